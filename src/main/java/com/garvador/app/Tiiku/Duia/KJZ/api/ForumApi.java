/*
 * Builds one shared Retrofit client for the forum server and declares its calls. Gson parses each
 * reply into a BaseModle wrapper, and the callbacks of an enqueued Call run on the main thread.
 */
package com.garvador.app.Tiiku.Duia.KJZ.api;

import android.os.Handler;
import android.os.Looper;

import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.PersonPostBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The forum server's calls (its host goes through ApiClient.host like the app's).
 */
public interface ForumApi {
    /**
     * Built once, when the interface is first used. The callback executor posts every enqueue
     * callback to a main-looper Handler, so those callbacks can touch views directly.
     */
    ForumApi INSTANCE = new Retrofit.Builder()
            .baseUrl(ApiClient.host("https://forum.api.example/"))
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ForumApi.class);

    /** One page of the user's topics, replies or collects: userId, pageSize, pageIndex, appType, groupIds. */
    @GET("forum/user/{list}")
    Call<BaseModle<List<PersonPostBean>>> getUserPosts(@Path("list") String list, @QueryMap Map<String, String> params);
}
