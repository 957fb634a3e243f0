/* Stand-in for the Xiaoneng SDK's unread-message badge on the launcher icon: records the count. */
package com.xiaoneng;

import android.content.Context;
import android.util.Log;

public class XnUnreadBadge {
    private static final XnUnreadBadge INSTANCE = new XnUnreadBadge();

    public static XnUnreadBadge with(Context context) {
        return INSTANCE;
    }

    public void setCount(int count) {
        Log.i("Xiaoneng", "unread badge " + count);
    }
}
