/*
 * Handles the newer nickname answer for NameDialogActivity. A non-empty resInfo becomes the shown
 * nickname, and a refusal that carries a reason shows that reason as a toast.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.widget.Toast;

import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.http.ApiCallBack;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Callback that fills the nickname from the response's resInfo.
 */
class NameDialogCallBack
        extends ApiCallBack<BaseModle<String>> {
    final NameDialogActivity activity;

    NameDialogCallBack(NameDialogActivity activity, Context context) {
        super(context);
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * ApiCallBack reaches this only when state is not 0 and stateInfo is not null, so the toast
     * always has text.
     */
    public void onException(BaseModle modle) {
        LivingToast.showToast(activity.ctx, modle.getStateInfo(), Toast.LENGTH_SHORT);
    }

    /**
     * No answer, or a refusal without a reason, changes nothing on screen.
     */
    public void onFailure() {
    }

    public void onSuccess(BaseModle<String> modle) {
        // An empty or null name leaves whatever the other nickname load has already shown.
        if (!LivingUtils.isNull(modle.getResInfo())) {
            activity.nickName = modle.getResInfo();
            activity.tv_name.setText(activity.nickName);
        }
    }
}
