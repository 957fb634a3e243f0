/*
 * Download callback whose only effect is logging. On success it logs the File the response holds;
 * on failure it logs the error message. Nothing is shown to the user.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

/**
 * Logs how the download of the privacy statement's offline copy went.
 */
class PrivacyDownloadCallback extends RequestCallBack<File> {
    PrivacyDownloadCallback(PrivacyActivity activity) {
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // responseInfo.result is the downloaded File, joined into the text through its toString.
        LogUtils.e("隐私声明已保存: " + responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.e("隐私声明保存失败: " + msg);
    }
}
