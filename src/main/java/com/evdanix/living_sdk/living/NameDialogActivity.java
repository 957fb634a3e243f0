package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.api.ServerApi;

/**
 * The user's nickname in the live: shows it, gives it another name on request and returns
 * the one shown (result 444).
 */
public class NameDialogActivity extends Activity {
    Context ctx;
    String nickName;
    TextView tv_name;
    String uuid;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.living_dialog_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        findViewById(R.id.tv_change).setOnClickListener(new NameDialogActivity$3(this));
        findViewById(R.id.tv_open_app).setOnClickListener(new NameDialogActivity$4(this));
        findViewById(R.id.btn_confirm).setOnClickListener(new NameDialogActivity$5(this));
        int userId = getIntent().getIntExtra("userId", 0);
        String liveId = getIntent().getStringExtra("liveId");
        // The older answer also brings the uuid that a change of name needs.
        new ServerApi().getLiveNickName(userId, liveId, new NameDialogActivity$1(this));
        new ServerApi().getLiveNickName(userId, liveId, new NameDialogActivity$2(this, ctx));
    }
}
