/*
 * Stand-in for the maker's pay module's presenter: an order's pay details and its WeChat pay
 * package come from the pay server (the stand-in server); Alipay orders go to successCallZfbPay,
 * WeChat ones to callwxPay, and wxBookWapPayPackage sends the package through the WeChat SDK.
 */
package pay.clientZfb.paypost;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import pay.clientZfb.net.BaseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * One Retrofit client, built by the first presenter and shared by all, runs both calls and posts
 * their callbacks on the main thread. An empty body or nonzero state goes to postException,
 * possibly with null; a WeChat order passes its payNum as the prepay id; package answers failing
 * or nonzero are dropped.
 */
public class PayPresenter {
    /** A WeChat pay package as the pay server gives it. */
    static class WxPackage {
        String appid, partnerid, prepayid, noncestr, timestamp, sign;
    }

    interface Api {
        @GET("pay/book/details")
        Call<BaseModel<PayListEntity>> bookPayDetails(@Query("orderId") String orderId);

        @GET("pay/wx/package")
        Call<BaseModel<WxPackage>> wxPayPackage(@Query("orderId") String orderId);
    }

    private static Api api;
    private final Activity activity;

    public PayPresenter(Activity activity) {
        this.activity = activity;
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(ApiClient.host("https://pay.api.example/"))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        }
    }

    public void findBookPayDetails(String orderId, final PayDetailsCallBack callBack) {
        api.bookPayDetails(orderId).enqueue(new Callback<BaseModel<PayListEntity>>() {
            @Override
            public void onResponse(Call<BaseModel<PayListEntity>> call, Response<BaseModel<PayListEntity>> response) {
                BaseModel<PayListEntity> model = response.body();
                if (model == null || model.getState() != 0) {
                    callBack.postException(model);
                } else if (model.getResInfo().getPayType() == 2) {
                    callBack.callwxPay(model.getResInfo().getPayNum());
                } else {
                    callBack.successCallZfbPay(model.getResInfo());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<PayListEntity>> call, Throwable t) {
                callBack.postErro(t);
            }
        });
    }

    public void wxBookWapPayPackage(String orderId) {
        api.wxPayPackage(orderId).enqueue(new Callback<BaseModel<WxPackage>>() {
            @Override
            public void onResponse(Call<BaseModel<WxPackage>> call, Response<BaseModel<WxPackage>> response) {
                if (response.body() == null || response.body().getState() != 0) {
                    return;
                }
                WxPackage wxPackage = response.body().getResInfo();
                IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, wxPackage.appid);
                wxApi.registerApp(wxPackage.appid);
                PayReq req = new PayReq();
                req.appId = wxPackage.appid;
                req.partnerId = wxPackage.partnerid;
                req.prepayId = wxPackage.prepayid;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wxPackage.noncestr;
                req.timeStamp = wxPackage.timestamp;
                req.sign = wxPackage.sign;
                wxApi.sendReq(req);
            }

            @Override
            public void onFailure(Call<BaseModel<WxPackage>> call, Throwable t) {
            }
        });
    }
}
