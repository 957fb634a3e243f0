/*
 * Wraps the question bank server's HTTP API with Retrofit, Gson parsing and RxJava 2 observables.
 * The Retrofit service is built once, on first use, and then shared, and every call adds the
 * signed-in user's id. The subject, paper and statistics methods subscribe at once, bound to the
 * owning RxFragment's lifecycle, and pass results to the given observer. The collect, error,
 * record and remove methods return an observable that the caller must subscribe to. Both kinds run
 * the request on the io scheduler and deliver results on the Android main thread.
 */
package com.evdanix.qbankbase.core;

import com.evdanix.qbankbase.bean.ASList;
import com.evdanix.qbankbase.bean.BaseModle;
import com.evdanix.qbankbase.bean.CollectListVo;
import com.evdanix.qbankbase.bean.ErrorListVo;
import com.evdanix.qbankbase.bean.PaperList;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.bean.UserSubjectStatistics;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The question bank server's calls for the signed-in user (user 0 when nobody is signed in). Each
 * answer reaches the observer on the main thread while the owner's lifecycle lasts.
 */
public class QbankDataRequest {
    /**
     * Retrofit service interface; each method's annotations set the path and query, and the
     * returned observable sends the request when it is subscribed.
     */
    interface Api {
        @GET("qbank/subject/list")
        Observable<BaseModle<ASList<Subject>>> subjects(@Query("userId") int userId, @Query("sku") int sku,
                                                        @Query("subjectId") int subjectId, @Query("type") int type);

        /** kind: yati (predicted papers), special (special practice) or chapter. */
        @GET("qbank/paper/{kind}")
        Observable<BaseModle<PaperList>> papers(@Path("kind") String kind, @Query("userId") int userId,
                                                @Query("sku") int sku, @Query("subjectId") int subjectId);

        @GET("qbank/user/statistics")
        Observable<BaseModle<UserSubjectStatistics>> statistics(@Query("userId") int userId, @Query("sku") int sku,
                                                                @Query("subjectId") int subjectId);

        /** The user's collects, errors or practice records (list: collect, error or record): a sku, b subject or paper, c types, d page, e size. */
        @GET("qbank/{list}/list")
        Observable<BaseModle<CollectListVo>> collects(@Path("list") String list, @Query("userId") int userId, @QueryMap Map<String, Object> params);

        /**
         * Same endpoint shape as collects, but with a different Gson target type, so callers pick
         * the method that matches the list they ask for.
         */
        @GET("qbank/{list}/list")
        Observable<BaseModle<ErrorListVo>> errors(@Path("list") String list, @Query("userId") int userId, @QueryMap Map<String, Object> params);

        @GET("qbank/{list}/list")
        Observable<BaseModle<PaperList>> records(@Path("list") String list, @Query("userId") int userId, @QueryMap Map<String, Object> params);

        /** Takes an item off the user's collects or errors: f is its key. */
        @FormUrlEncoded
        @POST("qbank/{list}/remove")
        Observable<BaseModle<Object>> remove(@Path("list") String list, @Query("userId") int userId, @FieldMap Map<String, Object> params);
    }

    /**
     * Built lazily by api() and reused for every later call.
     */
    private static Api api;

    /**
     * synchronized so that two first calls on different threads cannot each build their own
     * Retrofit instance.
     */
    private static synchronized Api api() {
        if (api == null) {
            // The RxJava 2 call adapter lets the interface methods return Observable, and the Gson
            // converter maps JSON bodies onto the bean classes.
            api = new Retrofit.Builder().baseUrl(ApiClient.host("https://tk.api.example/"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Api.class);
        }
        return api;
    }

    /**
     * Reads the current user on every call, so a sign-in or sign-out applies to the next request
     * without rebuilding the service.
     */
    private static int userId() {
        return UserManager.getUser().getId();
    }

    /**
     * subscribeOn moves the network work to the io pool, and observeOn delivers onNext, onError
     * and onComplete on the main thread so callers can touch views.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same threading as onMain, plus bindToLifecycle, which ends the stream at the
     * fragment's matching teardown event so no result is delivered after it.
     */
    private static <T> void run(RxFragment owner, Observable<BaseModle<T>> call, Observer<BaseModle<T>> observer) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(owner.<BaseModle<T>>bindToLifecycle()).subscribe(observer);
    }

    /** The subject with its modules and the user's wrong-answer counts in each. */
    public void getSubjectList(RxFragment owner, int sku, int subjectId, int type, Observer<BaseModle<ASList<Subject>>> observer) {
        run(owner, api().subjects(userId(), sku, subjectId, type), observer);
    }

    public void getYatiPaperList(RxFragment owner, int sku, int subjectId, Observer<BaseModle<PaperList>> observer) {
        // The three paper lists differ only in the kind path segment: yati, special or chapter.
        run(owner, api().papers("yati", userId(), sku, subjectId), observer);
    }

    public void getSpecialPaperList(RxFragment owner, int sku, int subjectId, Observer<BaseModle<PaperList>> observer) {
        run(owner, api().papers("special", userId(), sku, subjectId), observer);
    }

    public void getChapterPaperList(RxFragment owner, int sku, int subjectId, Observer<BaseModle<PaperList>> observer) {
        run(owner, api().papers("chapter", userId(), sku, subjectId), observer);
    }

    public void getUserSubjectStatistics(RxFragment owner, int sku, int subjectId, Observer<BaseModle<UserSubjectStatistics>> observer) {
        run(owner, api().statistics(userId(), sku, subjectId), observer);
    }

    /**
     * Nothing subscribes here; the caller subscribes and owns disposal, since this stream is not
     * bound to any lifecycle.
     */
    public Observable<BaseModle<CollectListVo>> getCollectList(Map<String, Object> params) {
        return onMain(api().collects("collect", userId(), params));
    }

    public Observable<BaseModle<ErrorListVo>> getErrorList(Map<String, Object> params) {
        return onMain(api().errors("error", userId(), params));
    }

    public Observable<BaseModle<PaperList>> getRecordList(Map<String, Object> params) {
        return onMain(api().records("record", userId(), params));
    }

    /** list: collect or error. */
    public Observable<BaseModle<Object>> remove(String list, Map<String, Object> params) {
        // params must hold the item's key under f; the answer carries only a state, with its data
        // parsed as a plain Object.
        return onMain(api().remove(list, userId(), params));
    }
}
