/*
 * Main-thread Handler fed by a login request. A what of 1 carries the User in obj; any other what
 * carries the error text in obj. On success it stores the user, may notify the book page, then
 * either opens PerfectActivity or shows a toast, and in both cases finishes the current screen.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BookWxPayEvent;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes ThirdLoginRequest's answer for the login and registration screens: a signed-in user is
 * kept and the screen closes (a QQ or WeChat account with no mobile goes on to PerfectActivity);
 * otherwise the server's reason is shown. A sign-in that the book page started (its goods kept as
 * bookComId) has that page opened again for the user.
 */
class LoginHandler extends Handler {
    private final BaseActivity activity;

    LoginHandler(BaseActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog closes first, on both the success and the failure branch.
        activity.dismissLoading();
        if (msg.what == 1) {
            User user = (User) msg.obj;
            UserManager.saveUser(user);
            // An empty default means no pending book purchase. Any stored id is posted with event
            // code 5 on the default EventBus, before the screen changes.
            String bookComId = PrefUtils.getString(activity, "bookComId", "");
            if (!TextUtils.isEmpty(bookComId)) {
                EventBus.getDefault().post(new BookWxPayEvent(5, bookComId));
            }
            // The fromre extra tells PerfectActivity whether this login came from RegistActivity
            // or from another BaseActivity.
            if (TextUtils.isEmpty(user.getMobile())) {
                // A QQ or WeChat account with no mobile yet completes its profile first.
                activity.startActivity(new Intent(activity, PerfectActivity.class).putExtra("fromre", activity instanceof RegistActivity));
            } else {
                activity.showToast("登录成功");
            }
            // Finishing after startActivity leaves PerfectActivity, or the previous screen, on
            // top, with this one removed from the back stack.
            activity.finish();
        } else {
            // On failure obj must be a String; it is cast directly, not converted.
            activity.showToast((String) msg.obj);
        }
    }
}
