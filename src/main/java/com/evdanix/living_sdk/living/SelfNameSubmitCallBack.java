/*
 * Reply callback for the nickname request that SelfNameSubmitListener sends through
 * ServerApi.setLiveNickName. It reaches SelfNameActivity only through the listener's activity
 * field. The name it saves is therefore whatever the listener stored in activity.name just before
 * the request. On success it writes the name and reloadLiving=true to the NAME_SHARED preferences,
 * returns the name as result 887 with a NickName extra, and finishes the activity.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.http.ApiCallBack;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class SelfNameSubmitCallBack extends ApiCallBack<BaseModle<String>>{
  final SelfNameSubmitListener submitListener;
        SelfNameSubmitCallBack(SelfNameSubmitListener submitListener,Context context){
            super(context);
            this.submitListener = submitListener;
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
        @Override
        public void onSuccess(BaseModle<String> baseModle) {
            //拿到存储的对象
            submitListener.activity.sp = submitListener.activity.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = submitListener.activity.sp.edit();//获取编辑器
            // Each commit writes immediately, and the name is committed before the reload flag.
            ed.putString("name", submitListener.activity.name).commit();
            ed.putBoolean("reloadLiving", true).commit();
            //开直播页
            Intent intent = new Intent(submitListener.activity, LivingSDKActivity.class);
            intent.putExtra("NickName", submitListener.activity.name);
            submitListener.activity.setResult(887, intent);
            submitListener.activity.finish();
        }

        /**
         * Failure and exception replies keep the screen open and say why: no answer, or the
         * server's reason.
         */
        @Override
        public void onFailure() {
            LivingToast.showToast(submitListener.activity.ctx, submitListener.activity.getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
        }

        @Override
        public void onException(BaseModle baseModle) {
            LivingToast.showToast(submitListener.activity.ctx, baseModle.getStateInfo(), Toast.LENGTH_SHORT);
        }
    }
