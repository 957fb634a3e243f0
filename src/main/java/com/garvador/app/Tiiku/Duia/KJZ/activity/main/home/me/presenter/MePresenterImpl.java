/*
 * Each load method runs its ApiService call through load, which subscribes on io, delivers on the
 * main thread and adds the subscription to requests. A state-0 answer with data reaches the view
 * only while the activity is not finishing. loadWeekLearns reads the sku at call time, so
 * updateSku affects only later loads. The view receives requests in the constructor.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.presenter;

import android.app.Activity;

import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.view.MeView;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiService;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.RedDotUtils;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the "me" tab's counts from the app server: this week's learning days, the finished
 * classes and the unread replies.
 */
public class MePresenterImpl {
    private final MeView view;
    private final Activity activity;
    /** The running requests, handed to the view, which ends them when it is destroyed. */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Not final, because updateSku changes it for later week loads.
     */
    private int sku;

    public MePresenterImpl(MeView view, Activity activity, int sku) {
        this.view = view;
        this.activity = activity;
        this.sku = sku;
        view.setDisposable(requests);
    }

    public void updateSku(int sku) {
        this.sku = sku;
    }

    /** Signed out, no day is marked. */
    public void loadWeekLearns() {
        String uid = AppUtils.getUserId();
        // Both the empty id and "0" take this branch, and the view gets seven false entries
        // without a request.
        if ("".equals(uid) || "0".equals(uid)) {
            view.FillWeekLearns(new boolean[7]);
            return;
        }
        load(ApiService.getInstance().getWeekLearns(uid, sku), days -> {
            // The array is sized from the server list, so its length follows the reply rather than
            // a fixed seven.
            boolean[] learned = new boolean[days.size()];
            for (int i = 0; i < learned.length; i++) {
                learned[i] = days.get(i);
            }
            view.FillWeekLearns(learned);
        });
    }

    /** params: skuId, userId. */
    public void loadFinishedNum(Map<String, String> params) {
        load(ApiService.getInstance().getFinishedNum(params), view::setFinishedNum);
    }

    /** params: userId, groupIds. The count is kept for the dot's next start. */
    public void loadReplyRedDot(Map<String, String> params) {
        load(ApiService.getInstance().getReplyRedDot(params), count -> {
            // The count is stored before showReddot, in the same main-thread callback.
            RedDotUtils.setReplyCount(count);
            view.showReddot(count);
        });
    }

    /** Failures leave the shown values as they are. */
    private <T> void load(Observable<BaseModle<T>> call, Consumer<T> show) {
        requests.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    // isFinishing is checked so that a reply arriving while the activity closes
                    // changes no view.
                    if (answer.getState() == 0 && answer.getResInfo() != null && !activity.isFinishing()) {
                        show.accept(answer.getResInfo());
                    }
                }, Throwable::printStackTrace));
    }
}
