/*
 * Server reply handler for SelfNameActivity that saves a confirmed nickname and returns it to the
 * caller. On success it stores the name and a reloadLiving flag in NAME_SHARED preferences, sets
 * result 887 with a NickName extra, and finishes. Exceptions and failures only show the error text
 * as a short toast. SelfNameSubmitCallBack repeats these success steps on the ApiCallBack path.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.evdanix.living_sdk.living.http.ServerHandler;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class SelfNameServerHandler extends ServerHandler {
    final SelfNameActivity activity;
    SelfNameServerHandler(SelfNameActivity activity){
        super();
        this.activity=activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    @Override
    public void onSuccess(int requestCode, Bundle resultBundle) {
        super.onSuccess(requestCode, resultBundle);
        // Read before the switch, so a missing key yields 0, which counts as success for request
        // 2449.
        int state = resultBundle.getInt("state");
        switch (requestCode) {
            case 2449:
                // Other request codes or a nonzero state leave the screen open and do nothing
                // more.
                if (state == 0) {
                    //拿到存储的对象
                    activity.sp = activity.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = activity.sp.edit();//获取编辑器
                    ed.putString("name", activity.name).commit();
                    // Each commit writes synchronously, so the name is already saved before the
                    // reload flag is written.
                    ed.putBoolean("reloadLiving", true).commit();
                    //开直播页
                    Intent intent = new Intent(activity, LivingSDKActivity.class);
                    intent.putExtra("NickName", activity.name);
                    activity.setResult(887, intent);
                    activity.finish();
                }
                break;
        }
    }

    @Override
    public void onException(int requestCode, String errorMsg) {
        super.onException(requestCode, errorMsg);
        LivingToast.showToast(activity.ctx, errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onFail(String errorMsg) {
        super.onFail(errorMsg);
        LivingToast.showToast(activity.ctx, errorMsg, Toast.LENGTH_SHORT);
    }

}
