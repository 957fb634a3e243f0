/* Stand-in for the Xiaoneng chat SDK (its chat runs on the vendor's servers): keeps the listener it is given. */
package cn.xiaoneng.uiapi;

import android.content.Context;
import android.util.Log;

public class Ntalker {
    private static final Ntalker INSTANCE = new Ntalker();
    private XNSDKListener listener;

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public int startChat(Context context, String settingId, int sourceType) {
        Log.i("Ntalker", "chat " + settingId + " source " + sourceType);
        return 0;
    }
}
