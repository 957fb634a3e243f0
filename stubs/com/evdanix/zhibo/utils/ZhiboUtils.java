/* Stand-in for the maker's live-class module: the SKU's next live class from the live server, and
 * the user's bookings, kept on this device. */
package com.evdanix.zhibo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObservable;
import android.preference.PreferenceManager;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.zhibo.bean.VideoList;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ZhiboUtils {
    /** Told when a booking is added. */
    public static final DataSetObservable subscribeNotifier = new DataSetObservable();

    public interface LiveCallback {
        /** live is null when the SKU has no live class to come. */
        void onLiveResult(VideoList live, int sku);
    }

    /** The live server's answer. */
    public static class Answer {
        public int state;
        public VideoList resInfo;
    }

    interface Api {
        @GET("live/recent")
        Observable<Answer> recent(@Query("sku") int sku);
    }

    private static Api api;

    public static void getRecentLive(Context context, final LiveCallback callback, LifecycleTransformer<Answer> lifecycle) {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(ApiClient.host("https://live.api.example/"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        }
        final int sku = PreferenceManager.getDefaultSharedPreferences(context).getInt("ssx_sku", 1);
        api.recent(sku).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycle)
                .subscribe(answer -> callback.onLiveResult(answer.resInfo, sku), error -> callback.onLiveResult(null, sku));
    }

    private static SharedPreferences prefs() {
        return ApplicationHelper.Companion.getMAppContext().getSharedPreferences("zhibo", Context.MODE_PRIVATE);
    }

    public static boolean isSubscribed(String id) {
        return prefs().getStringSet("subscribed", new HashSet<String>()).contains(id);
    }

    public static void subscribe(VideoList live) {
        Set<String> ids = new HashSet<>(prefs().getStringSet("subscribed", new HashSet<String>()));
        ids.add(String.valueOf(live.id));
        prefs().edit().putStringSet("subscribed", ids).apply();
    }
}
