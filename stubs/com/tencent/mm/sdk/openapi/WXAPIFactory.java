/*
 * Stand-in for the WeChat SDK (not served; WeChat cannot be reached): a pay request is answered as
 * WeChat answers, by opening the app's <package>.wxapi.WXPayEntryActivity with the result, which
 * handleIntent hands to the activity. The answer is a cancelled payment (-2); only a test's own
 * call (setPayAnswer) gives another.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static int payAnswer = -2;

    /** For tests: the errCode the next payments answer (-2 restores the default). */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always true here.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Any request type is answered this way, as a payment result; the prepay id goes
                // along only for a PayReq.
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("_wxapi_command_type", req.getType()).putExtra("_wxapi_baseresp_errcode", payAnswer)
                        .putExtra("_wxapi_payresp_prepayid", req instanceof PayReq ? ((PayReq) req).prepayId : null)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_baseresp_errcode")) {
                    return false;
                }
                // Read as a PayResp whatever the command type.
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                resp.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
