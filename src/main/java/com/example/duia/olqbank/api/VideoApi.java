/*
 * Declares two Retrofit calls and builds one shared client for them. Each method returns a Call
 * that does nothing until execute or enqueue is used. Gson turns the responses into
 * PushMessageInfo (by its image and url fields) or a raw JsonObject. getInstance and Holder make
 * sure the client is built once.
 */
package com.example.duia.olqbank.api;

import android.os.Handler;
import android.os.Looper;

import com.example.duia.olqbank.bean.PushMessageInfo;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The question bank's server calls: the advertisement of its home and the questions to a teacher.
 */
public interface VideoApi {
    /** The SKU's advertisement for a place (an empty answer when it has none). */
    @GET("olqbank/advertisement")
    Call<PushMessageInfo> getAdvertisement(@Query("skuCode") String skuCode, @Query("position") int position,
                                           @Query("type") int type);

    /** Asks a teacher about a question; the answer is the app's JSON answer (state 0 when kept). */
    @FormUrlEncoded
    @POST("olqbank/question/send")
    Call<JsonObject> sendQuestion(@Field("userId") String userId, @Field("artificialRole") String artificialRole,
                                  @Field("content") String content, @Field("body") String body,
                                  @Field("topicId") String topicId, @Field("source") String source,
                                  @Field("type") String type);

    /**
     * Reading Holder.api is the first use of Holder, so the Retrofit client is built lazily on the
     * first call and then reused.
     */
    static VideoApi getInstance() {
        return Holder.api;
    }

    /**
     * A class nested in an interface is implicitly static, and the JVM builds its static field
     * once, even when the first calls come from several threads.
     */
    class Holder {
        static final VideoApi api = new Retrofit.Builder().baseUrl(ApiClient.host("https://qbank.api.example/"))
                // Callbacks run on the main thread, where they touch the screens.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(VideoApi.class);
    }
}
