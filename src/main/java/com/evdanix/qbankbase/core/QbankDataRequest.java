package com.evdanix.qbankbase.core;

import com.evdanix.qbankbase.bean.ASList;
import com.evdanix.qbankbase.bean.BaseModle;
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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The question bank server's calls for the signed-in user (user 0 when nobody is signed in). Each
 * answer reaches the observer on the main thread while the owner's lifecycle lasts.
 */
public class QbankDataRequest {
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
    }

    private static Api api;

    private static synchronized Api api() {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(ApiClient.host("https://tk.api.example/"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Api.class);
        }
        return api;
    }

    private static int userId() {
        return UserManager.getUser().getId();
    }

    private static <T> void run(RxFragment owner, Observable<BaseModle<T>> call, Observer<BaseModle<T>> observer) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(owner.<BaseModle<T>>bindToLifecycle()).subscribe(observer);
    }

    /** The subject with its modules and the user's wrong-answer counts in each. */
    public void getSubjectList(RxFragment owner, int sku, int subjectId, int type, Observer<BaseModle<ASList<Subject>>> observer) {
        run(owner, api().subjects(userId(), sku, subjectId, type), observer);
    }

    public void getYatiPaperList(RxFragment owner, int sku, int subjectId, Observer<BaseModle<PaperList>> observer) {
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
}
