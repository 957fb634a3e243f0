/*
 * Builds the nickname dialog. It wires the change, open-app and confirm buttons to listeners that
 * share this activity's fields, then starts two nickname requests for the userId and liveId it was
 * given. Both answers write nickName and tv_name, but only one of them can fill uuid.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.api.ServerApi;

/**
 * The live chat's nickname: shows the user's nickname in the live, gives it another name on
 * request and returns the one shown (result 777).
 */
public class ChatNameDialogActivity extends Activity {
    Context ctx;
    String nickName;
    TextView tv_name;
    /**
     * Stays null until a NICKNAME_INFO answer with state 0 arrives. ChatNameChangeListener sends
     * nothing while it is null.
     */
    String uuid;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.living_dialog_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        findViewById(R.id.tv_change).setOnClickListener(new ChatNameChangeListener(this));
        findViewById(R.id.tv_open_app).setOnClickListener(new ChatNameOpenAppListener(this));
        findViewById(R.id.btn_confirm).setOnClickListener(new ChatNameConfirmListener(this));
        // A missing userId extra becomes 0 and a missing liveId becomes null, and both are passed
        // on unchanged.
        int userId = getIntent().getIntExtra("userId", 0);
        String liveId = getIntent().getStringExtra("liveId");
        // The older answer also brings the uuid that a change of name needs.
        new ServerApi().getLiveNickName(userId, liveId, new ChatNameServerHandler(this));
        new ServerApi().getLiveNickName(userId, liveId, new ChatNameCallBack(this, ctx));
    }
}
