/*
 * Stand-in for the Xiaoneng chat SDK's chat screen (its chat runs on the vendor's servers): shows the
 * SDK's chat layout; the "connecting" frame (leave_sf) stays up, since no chat server is reached here.
 */
package cn.xiaoneng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.xnkit.res.R;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_chatpage);
        Log.i("Ntalker", "chat screen " + getClass().getSimpleName());
    }
}
