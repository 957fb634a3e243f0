/*
 * Declares the Retrofit calls to the question bank server and one shared client for them. Each
 * method returns a Call that the caller executes, and every answer is a Gson-parsed subclass of
 * OnlineHttpBean whose state tells whether the call worked. The list calls take a since time and
 * return only records newer than it. The uploads send local records and get back the server's ids
 * for them. The client is built on the first getService call, inside the Holder class.
 */
package com.evdanix.online_qbank.api;

import com.evdanix.online_qbank.bean.OnlineGetCollectionsBean;
import com.evdanix.online_qbank.bean.OnlineGetErrorsBean;
import com.evdanix.online_qbank.bean.OnlineGetTitlesBean;
import com.evdanix.online_qbank.bean.OnlineGetUserpapersBean;
import com.evdanix.online_qbank.bean.OnlineHttpBean;
import com.evdanix.online_qbank.bean.OnlineUploadErrorsBean;
import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The online question bank's server: the user's practice history, collects and wrong questions by SKU,
 * and the question data by title id. Times are in seconds. The sync service calls it off the main thread.
 */
public interface QbankApi {
    /**
     * The answer carries both the wrong titles and the lines of their wrong answers.
     */
    @GET("olqbank/wrong/list")
    Call<OnlineGetErrorsBean> getWrongTitles(@Query("userId") int userId, @Query("skuCode") int skuCode, @Query("since") long since);

    /**
     * ids selects which titles' question data to fetch.
     */
    @GET("olqbank/titles")
    Call<OnlineGetTitlesBean> getTitles(@Query("userId") int userId, @Query("skuCode") int skuCode, @Query("ids") String ids);

    /** Adds (type 1) or cancels (type 0) the collects of the comma-separated title ids. */
    @FormUrlEncoded
    @POST("olqbank/collect/upload")
    Call<OnlineHttpBean> uploadCollects(@Field("userId") int userId, @Field("ids") String ids, @Field("source") String source, @Field("type") int type);

    @GET("olqbank/collect/list")
    Call<OnlineGetCollectionsBean> getCollections(@Query("userId") int userId, @Query("skuCode") int skuCode, @Query("since") long since);

    /**
     * pageSize caps how many practice records one answer holds.
     */
    @GET("olqbank/userpaper/list")
    Call<OnlineGetUserpapersBean> getUserPapers(@Query("userId") int userId, @Query("skuCode") int skuCode, @Query("since") long since, @Query("pageSize") int pageSize);

    /**
     * Gson serializes the body map as a JSON object; the answer maps each uploaded local id to a
     * new server id.
     */
    @POST("olqbank/userpaper/upload")
    Call<OnlineUploadUserPapersBean> uploadUserPapers(@Body HashMap<String, Object> params);

    @POST("olqbank/wrong/upload")
    Call<OnlineUploadErrorsBean> uploadWrongAnswers(@Body HashMap<String, Object> params);

    static QbankApi getService() {
        return Holder.service;
    }

    /**
     * Holder is loaded, and the Retrofit client built, only when getService first reads
     * Holder.service; Java class initialization makes that happen once, even across threads.
     */
    class Holder {
        static final QbankApi service = new Retrofit.Builder().baseUrl(ApiClient.host("https://qbank.api.example/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(QbankApi.class);
    }
}
