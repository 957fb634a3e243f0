/*
 * Builds one Retrofit service for the live server on first use and sends every nickname and rating
 * call through it. Answers come back on the main thread because the callback executor posts to the
 * main looper. Most methods enqueue and hand an ApiCallBack straight to Retrofit. The older
 * getLiveNickName instead turns the answer into a Message for a ServerHandler, with arg1 set to 0,
 * 1 or 2 for success, refusal or failed request.
 */
package com.evdanix.living_sdk.living.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.http.ServerHandler;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;

import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The live server's calls: the user's nickname in a live class and the class's rating.
 */
public class ServerApi {
    /** The request code of the older nickname answer, which also carries the nickname's uuid. */
    public static final int NICKNAME_INFO = 514;

    /**
     * Paths are relative to the base URL, and the form-encoded calls send their fields in the POST
     * body.
     */
    interface Service {
        /** The user's nickname in the live and its uuid (made on the first call). */
        @GET("live/nickname/info")
        Call<BaseModle<Map<String, String>>> nickNameInfo(@Query("userId") int userId, @Query("liveId") String liveId);

        /**
         * The newer nickname call, whose resInfo is the nickname alone.
         */
        @GET("live/nickname")
        Call<BaseModle<String>> nickName(@Query("userId") int userId, @Query("liveId") String liveId);

        /** Gives the nickname with this uuid another name; answers the new one. */
        @FormUrlEncoded
        @POST("live/nickname/change")
        Call<BaseModle<String>> changeNickName(@Field("uuid") String uuid);

        /** Sets the name the user chose as the nickname in the live. */
        @FormUrlEncoded
        @POST("live/nickname/set")
        Call<BaseModle<String>> setNickName(@Field("type") int type, @Field("userId") int userId, @Field("liveId") String liveId,
                                            @Field("name") String name);

        /** The user's five ratings and comment of the live; a second one on the same live is refused. */
        @FormUrlEncoded
        @POST("live/comment")
        Call<BaseModle<String>> pushComment(@Field("type") int type, @Field("userId") int userId, @Field("liveId") String liveId,
                                            @Field("score1") int score1, @Field("score2") int score2, @Field("score3") int score3,
                                            @Field("score4") int score4, @Field("score5") int score5, @Field("content") String content);
    }

    /**
     * Created lazily and shared by all ServerApi instances, so making a new ServerApi for each
     * request does not build a new client.
     */
    private static Service service;

    /**
     * synchronized so that two first calls from different threads still build a single service.
     */
    private static synchronized Service getService() {
        if (service == null) {
            // One call at a time, in the order made: a screen's loads answer before a change it sends after them.
            Dispatcher dispatcher = new Dispatcher();
            // With this limit, a slow call delays every later one, including a rating push.
            dispatcher.setMaxRequests(1);
            // The executor is the main-thread Handler's post method, so every Callback method, and
            // therefore every ApiCallBack, runs on the main thread.
            service = new Retrofit.Builder().baseUrl(ApiClient.host("https://live.api.example/"))
                    .client(new OkHttpClient.Builder().dispatcher(dispatcher).build())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Service.class);
        }
        return service;
    }

    /** The older form: answers NICKNAME_INFO with "state", "nickName" and "uuid" to handler. */
    public void getLiveNickName(int userId, String liveId, final ServerHandler handler) {
        getService().nickNameInfo(userId, liveId).enqueue(new Callback<BaseModle<Map<String, String>>>() {
            @Override
            public void onResponse(Call<BaseModle<Map<String, String>>> call, Response<BaseModle<Map<String, String>>> response) {
                // obtainMessage sets what to NICKNAME_INFO and the handler as the target, and
                // getData creates an empty Bundle when the message has none.
                Message message = handler.obtainMessage(NICKNAME_INFO);
                Bundle bundle = message.getData();
                BaseModle<Map<String, String>> modle = response.body();
                // A response without a body, such as any non-2xx response, is reported as a failed
                // request carrying the HTTP reason phrase, and "state" is not set.
                if (modle == null) {
                    message.arg1 = 2;
                    bundle.putString("stateInfo", response.message());
                } else {
                    // Example: state 3 gives arg1 1, so ServerHandler calls onException(3,
                    // stateInfo), while state 0 gives arg1 0 and onSuccess.
                    message.arg1 = modle.getState() == 0 ? 0 : 1;
                    bundle.putInt("state", modle.getState());
                    bundle.putString("stateInfo", modle.getStateInfo());
                    // A key missing from resInfo is stored as null. With no resInfo at all,
                    // nickName and uuid are absent, and Bundle.getString returns null for both.
                    if (modle.getResInfo() != null) {
                        bundle.putString("nickName", modle.getResInfo().get("nickName"));
                        bundle.putString("uuid", modle.getResInfo().get("uuid"));
                    }
                }
                // Sending the message rather than calling the handler directly means the handler
                // runs on a later main-loop turn, after this callback returns.
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(Call<BaseModle<Map<String, String>>> call, Throwable t) {
                Message message = handler.obtainMessage(NICKNAME_INFO);
                // Network errors and bodies the Gson converter could not read both land here, with
                // only "stateInfo" set.
                message.arg1 = 2;
                message.getData().putString("stateInfo", t.getMessage());
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Overload picked by the callback type: an ApiCallBack gets the newer answer and a
     * ServerHandler gets the older one.
     */
    public void getLiveNickName(int userId, String liveId, ApiCallBack<BaseModle<String>> callBack) {
        getService().nickName(userId, liveId).enqueue(callBack);
    }

    public void changeLiveNickname(String uuid, ApiCallBack<BaseModle<String>> callBack) {
        getService().changeNickName(uuid).enqueue(callBack);
    }

    public void setLiveNickName(int type, int userId, String liveId, String name, ApiCallBack<BaseModle<String>> callBack) {
        getService().setNickName(type, userId, liveId, name).enqueue(callBack);
    }

    public void pushLiveComment(int type, int userId, String liveId, int score1, int score2, int score3, int score4, int score5,
                                String content, ApiCallBack<BaseModle<String>> callBack) {
        // type and the five scores are sent unchanged; this code checks no range.
        getService().pushComment(type, userId, liveId, score1, score2, score3, score4, score5, content).enqueue(callBack);
    }
}
