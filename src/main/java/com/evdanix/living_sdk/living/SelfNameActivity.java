/*
 * Asks the user to pick their own nickname for a live class. onCreate reads userId, liveId, isBang
 * and packageName from the intent, falling back to duiaAppPackage when no package is given. It
 * then wires the submit, exit and root-tap listeners, which work on these package-visible fields.
 * showAlertDialog shows the empty-name alert, and SelfNameDismissListener handles its close button
 * through the dialog field.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.evdanix.living_sdk.R;

import de.greenrobot.event.EventBus;

/**
 * The user's own nickname in the live ("userId", "liveId" extras): an empty one shows an alert, a
 * real one is sent and returned (result 887). Exit leaves the live class for the app in the
 * "packageName" extra (or, with "isBang", just closes).
 */
public class SelfNameActivity extends Activity {
    Dialog dialog;
    boolean isBang;
    boolean isKeyBoardShow;
    String packageName;
    String name;
    Intent intent;
    EventBus eventBus;
    Context ctx;
    EditText et_nickname;
    SharedPreferences sp;
    int userId;
    String liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        eventBus = EventBus.getDefault();
        setContentView(R.layout.living_activity_self_name);
        userId = getIntent().getIntExtra("userId", 0);
        liveId = getIntent().getStringExtra("liveId");
        isBang = getIntent().getBooleanExtra("isBang", false);
        packageName = getIntent().getStringExtra("packageName");
        // The extra is null when LivingSDKActivity itself was started without "packageName",
        // because it forwards getPacageMsg as it is.
        if (packageName == null) {
            packageName = LivingSDKActivity.duiaAppPackage;
        }
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        findViewById(R.id.btn_submit).setOnClickListener(new SelfNameSubmitListener(this));
        findViewById(R.id.tv_exit).setOnClickListener(new SelfNameExitListener(this));
        findViewById(R.id.self_name_root).setOnClickListener(new SelfNameHideKeyboardListener(this));
    }

    /** The alert that the nickname is empty. */
    void showAlertDialog() {
        // Each call makes a new Dialog and overwrites the field, so the dismiss listener reaches
        // only the latest one.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.living_dialog_name_alert);
        dialog.findViewById(R.id.tv_close).setOnClickListener(new SelfNameDismissListener(this));
        dialog.show();
    }
}
