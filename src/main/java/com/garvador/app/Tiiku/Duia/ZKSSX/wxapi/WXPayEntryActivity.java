/*
 * Receives WeChat SDK callbacks. onCreate hands its intent to an IWXAPI, which reports the result
 * to onResp on this activity. Only pay responses are forwarded, as a BookWxPayEvent carrying the
 * SDK's errCode on the default EventBus. The activity finishes after any response.
 */
package com.garvador.app.Tiiku.Duia.ZKSSX.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garvador.app.Tiiku.Duia.KJZ.bean.BookWxPayEvent;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The WeChat pay result screen the WeChat SDK opens (<package>.wxapi.WXPayEntryActivity): it
 * posts the payment's result to the book page (BookWxPayEvent) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new BookWxPayEvent(resp.errCode, null));
        }
        finish();
    }
}
