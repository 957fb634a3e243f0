/*
 * Builds one shared Retrofit service for the video server, with RxJava2 call adaptation and Gson
 * parsing into the module's BaseModle; getSign derives the payment notify address from the same
 * base.
 */
package com.evdanix.video.api;

import android.content.Context;

import com.evdanix.video.bean.BaseModle;
import com.evdanix.video.bean.BookCommodityBean;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video module's server calls.
 */
public class VideoApi {
    public interface Service {
        /** The book goods of a SKU. */
        @GET("book/commodity/list")
        Observable<BaseModle<BookCommodityBean>> fetchBookCommodity(@Query("skuId") int skuId);

        /** Whether the user bought the SKU's book ("paid" or "unpaid"). */
        @GET("book/order/status")
        Observable<BaseModle<String>> queryOrderStatus(@Query("userId") int userId, @Query("skuId") int skuId);
    }

    private static Service service;

    /**
     * Synchronized and lazy: the first call builds the service and every later call returns that
     * same instance, so concurrent first calls build it only once.
     */
    public static synchronized Service getService(Context context) {
        if (service == null) {
            service = new Retrofit.Builder().baseUrl(ApiClient.host("https://video.api.example/"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Service.class);
        }
        return service;
    }

    /** The video module's mark on the payments it starts (the pay module's notify argument). */
    public static String getSign() {
        // Built from the same host call as the service base, with pay/notify appended.
        return ApiClient.host("https://video.api.example/") + "pay/notify";
    }
}
