/*
 * Main-thread Handler for the profile update that RegisterCallback sends. A what of 1 stores the
 * username, password and mobile that were already written into activity.user, sets is_login and
 * finishes the screen. Any other what shows obj as text when there is one.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;

/**
 * Takes the answer to PerfectActivity's profile update: the completed profile is kept, the user
 * is signed in and the screen closes; otherwise the server's code is shown.
 */
class PerfectHandler extends Handler {
    private final PerfectActivity activity;

    PerfectHandler(PerfectActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Closes the upload progress dialog that RegisterCallback opened, before either branch
        // runs.
        activity.dismissLoading();
        if (msg.what == 1) {
            // These values come from activity.user, which RegisterCallback filled before sending,
            // so they match what was uploaded.
            SpUtils.putString(activity, "User_username", activity.user.getUsername());
            SpUtils.putString(activity, "User_password", activity.user.getPassword());
            SpUtils.putString(activity, "User_mobile", activity.user.getMobile());
            SpUtils.put(activity, "is_login", true);
            ToastUtils.showToast(activity, "资料完善成功");
            activity.finish();
        } else if (msg.obj != null) {
            ToastUtils.showToast(activity, String.valueOf(msg.obj));
        }
    }
}
