/*
 * A second listener on the same nickname request as ChatNameServerHandler. On success it copies
 * resInfo into the dialog's nickName and label, so whichever of the two answers arrives last
 * decides the name shown.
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
class ChatNameCallBack
        extends ApiCallBack<BaseModle<String>> {
    final ChatNameDialogActivity activity;

    ChatNameCallBack(ChatNameDialogActivity activity, Context context) {
        super(context);
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void onException(BaseModle modle) {
        // An exception answer shows the model's stateInfo as a short toast in the dialog's
        // context.
        LivingToast.showToast(activity.ctx, modle.getStateInfo(), Toast.LENGTH_SHORT);
    }
    
    /**
     * A failure is ignored, so the shown name stays as it was.
     */
    public void onFailure() {
    }
    
    public void onSuccess(BaseModle<String> modle) {
        String resInfo = modle.getResInfo();
        // When LivingUtils.isNull rejects resInfo, the previous nickname and label stay unchanged.
        if (!LivingUtils.isNull(resInfo)) {
            activity.nickName = resInfo;
            activity.tv_name.setText(activity.nickName);
        }
    }
}
