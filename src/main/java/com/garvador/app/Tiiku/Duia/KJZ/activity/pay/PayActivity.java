/*
 * Runs a payment screen where each of two buttons first creates an order on the server and then
 * starts a payment through one of two client SDKs. The `zfb` path creates the order and hands its
 * name, description and pay number to `AlipayTask`, whose outcome comes back as messages on
 * `zfbClientHandler`. The `wx` path creates the order, fetches a pay package for its id in
 * `wxpre`, copies that package into `req` in `genPayReq`, and sends it through `msgApi`. Errors
 * and non-zero server states end each chain silently, with no toast.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.OrderForGoods;
import com.garvador.app.Tiiku.Duia.KJZ.bean.WxPayBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import pay.clientZfb.AlipayTask;
import pay.clientZfb.PayConfig;
import pay.clientZfb.PayResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class PayActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Created and registered in `initResources`, then recreated in `genPayReq`; `sendPayReq` must
     * only run after one of those has set it.
     */
    private IWXAPI msgApi = null;
    /**
     * Payment request shared by `genPayReq`, which fills it from the server package, and
     * `sendPayReq`, which sends it.
     */
    private PayReq req;
    private Button zfb,wx;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay);
        zfb=findViewById(R.id.zfb);
        wx=findViewById(R.id.wx);

        // `throttleFirst` passes the first click and drops any others within the next 2 seconds,
        // so a double tap does not create two orders; clicks at 0 s, 1.5 s and 2.5 s start payment
        // at 0 s and 2.5 s only.
        RxView.clicks(zfb).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            public void accept(Object o) throws Exception {
                zfb();
            }
        });
        RxView.clicks(wx).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            public void accept(Object o) throws Exception {
                wx();
            }
        });
    }

    @Override
    public void initResources() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        req = new PayReq();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initOpration() {
    }

    @Override
    public void initListener() {

    }

    /**
     * Only reports the click to the tracking agents; the two buttons are handled by the `RxView`
     * subscriptions, not by this method.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
    //微信
    private void genPayReq(WxPayBean wxPayBean) {
        // Rebuilds the API handle and the request, then copies app id, partner id, prepay id,
        // nonce, timestamp and signature unchanged from the server's package; only `packageValue`
        // is a fixed string.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getPartnerid();
        req.prepayId = wxPayBean.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayBean.getNoncestr();
        req.timeStamp = wxPayBean.getTimestamp();
        req.sign = wxPayBean.getSign();
        sendPayReq();
    }

    /**
     * Sends whatever `req` holds, so it must follow `genPayReq` filling the request.
     */
    private void sendPayReq() {
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        msgApi.sendReq(req);
    }
//支付宝客户端的通信handler
    private Handler zfbClientHandler = new Handler() {
        // Receives the payment outcome from the handler passed to `AlipayTask`; `what` 1 carries a
        // raw result string that `PayResult` parses, and `what` 2 carries a value shown as-is.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    // `TextUtils.equals` accepts null, so a missing status falls through to the
                    // final failure toast; 9000, 8000 and 6001 pick the success,
                    // pending-confirmation and cancelled toasts.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showToast("支付取消");
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                case 2:{
                    showToast("检查结果为：" + msg.obj);
                }
            }
        }
    };
    /**
     * Creates an order with fixed arguments and, when the server reports state 0, starts
     * `AlipayTask` with the order's name, description, pay number and an amount of "0.01"; the
     * result arrives later on `zfbClientHandler`.
     */
    public void zfb(){
        ApiClient.getService().createOrder("7201054","2876").enqueue(new Callback<BaseModle<OrderForGoods>>() {
            @Override
            public void onResponse(Call<BaseModle<OrderForGoods>> call, Response<BaseModle<OrderForGoods>> response) {
                // Retrofit gives a null body for non-2xx replies, so this check also skips HTTP
                // errors; only state 0 continues the payment.
                if(response!=null&&response.body()!=null&&response.body().getState()==0){
                            showToast("成功");
                            new AlipayTask(PayActivity.this, PayConfig.PayChannel.duia,zfbClientHandler,
                                    getResources().getString(R.string.private_seller),
                                    getResources().getString(R.string.public_zfb),
                                    response.body().getResInfo().getProgramName(), response.body().getResInfo().getDescription(), "0.01",
                                    response.body().getResInfo().getPayNum(),"http://api.test.appsite.example/");
                }
            }
            @Override
            public void onFailure(Call<BaseModle<OrderForGoods>> call, Throwable t) {
            }
        });
    }

    /**
     * First step of the two-request flow: creates the same order as `zfb`, then passes its id to
     * `wxpre`.
     */
    public void wx(){
        ApiClient.getService().createOrder("7201054","2876").enqueue(new Callback<BaseModle<OrderForGoods>>() {
            @Override
            public void onResponse(Call<BaseModle<OrderForGoods>> call, Response<BaseModle<OrderForGoods>> response) {
                if(response!=null&&response.body()!=null&&response.body().getState()==0){
                    showToast("成功");
                    wxpre( response.body().getResInfo().getId());
                }
            }
            @Override
            public void onFailure(Call<BaseModle<OrderForGoods>> call, Throwable t) {
            }
        });
    }
/**
 * Second step: asks the server for the pay package of the given order and, on state 0, hands it to
 * `genPayReq`, which sends the request.
 */
public void wxpre(int orderId){
        ApiClient.getService().getWxPayPackage(orderId).enqueue(new Callback<BaseModle<WxPayBean>>() {
            @Override
            public void onResponse(Call<BaseModle<WxPayBean>> call, Response<BaseModle<WxPayBean>> response) {
                if(response!=null&&response.body()!=null&&response.body().getState()==0){
                    genPayReq(response.body().getResInfo());
                }
            }
            @Override
            public void onFailure(Call<BaseModle<WxPayBean>> call, Throwable t) {
            }
        });
}
    /**
     * 友盟回调
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one passed to `onPageEnd` in `onPause` so the two
        // calls pair up.
        MobclickAgent.onPageStart("支付页面"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Tracking hooks are called before the superclass method in each of these lifecycle
        // overrides.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();

    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
