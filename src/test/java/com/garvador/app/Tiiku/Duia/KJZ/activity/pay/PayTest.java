/*
 * Builds the pay screen and clicks each payment button. The zfb button must toast success for the
 * order and then the cancelled payment. The wx button must start WXPayEntryActivity carrying the
 * WeChat SDK's pay-response extras.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.pay;

import android.content.Intent;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @BeforeClass
    public static void server() throws Exception { TestServer.start(); }

    @Test
    public void alipayMakesTheOrderAndTheCancelledPaymentIsToasted() throws Exception {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.findViewById(R.id.zfb).performClick();
        // The cancel toast comes back asynchronously, so it is waited for. The success toast must
        // already have shown by the time it appears.
        assertTrue(TestServer.waitFor(() -> ShadowToast.showedToast("支付取消"), 5000));
        assertTrue(ShadowToast.showedToast("成功"));
    }

    @Test
    public void wechatSendsTheOrdersPayPackageAndWechatAnswersCancelled() throws Exception {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.findViewById(R.id.wx).performClick();
        Intent wechat = TestServer.nextStarted(5000);
        assertEquals("com.garvador.app.Tiiku.Duia.ZKSSX.wxapi.WXPayEntryActivity", wechat.getComponent().getClassName());
        assertTrue(wechat.getStringExtra("_wxapi_payresp_prepayid").startsWith("wxBK"));
        // -2 is the WeChat SDK's ERR_USER_CANCEL code.
        assertEquals(-2, wechat.getIntExtra("_wxapi_baseresp_errcode", 0));
    }
}
