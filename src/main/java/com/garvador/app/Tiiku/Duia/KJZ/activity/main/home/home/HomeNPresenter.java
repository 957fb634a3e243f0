/*
 * Wraps each ApiService call in a shared request helper. The helper subscribes on the io
 * scheduler, delivers on the main thread and binds the subscription to the asking fragment's
 * lifecycle. Each public method maps the helper's two outcomes onto the matching HomeNView
 * callbacks. The two forum loads also start the loading animation before the call and stop it on
 * either outcome.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.home;

import android.content.Context;

import com.garvador.app.Tiiku.Duia.KJZ.api.ApiService;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseFragment;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab's server calls; each answer goes to the tab, on the main thread, while the
 * fragment that asked is alive.
 */
public class HomeNPresenter {
    private final HomeNContract.HomeNView view;

    public HomeNPresenter(HomeNContract.HomeNView view) {
        this.view = view;
    }

    /** Asks call; hands a state-0 answer's data to onData, and anything else's reason to onFail. */
    private <T> void request(BaseFragment fragment, Observable<BaseModle<T>> call, Consumer<T> onData, Consumer<String> onFail) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<BaseModle<T>>bindToLifecycle())
                .subscribe(answer -> {
                    // A state-0 answer with a null resInfo counts as a failure, so onData never
                    // receives null.
                    if (answer.getState() == 0 && answer.getResInfo() != null) {
                        onData.accept(answer.getResInfo());
                    } else {
                        // String.valueOf turns a null stateInfo into the text "null" instead of
                        // throwing.
                        onFail.accept(String.valueOf(answer.getStateInfo()));
                    }
                }, error -> onFail.accept(String.valueOf(error.getMessage())));
    }

    public void getEliteTopic(BaseFragment fragment, int userId, int sku, int page) {
        // The four-argument form always asks the tab to advance the page.
        getEliteTopic(fragment, userId, sku, page, true);
    }

    /** Elite posts page page; pageAdd tells the tab to move on to the next page afterwards. */
    public void getEliteTopic(BaseFragment fragment, int userId, int sku, int page, boolean pageAdd) {
        view.startLunTanAnimation();
        request(fragment, ApiService.getInstance().getEliteTopic(userId, sku, page), list -> {
            view.stopLunTanAnimation();
            // An empty page goes to the failure callback with a fixed message, not to success with
            // an empty list.
            if (list.isEmpty()) {
                view.getEliteToicFail("没有精选帖");
            } else {
                view.getEliteToicSuccess(list, pageAdd);
            }
        }, message -> {
            view.stopLunTanAnimation();
            view.getEliteToicFail(message);
        });
    }

    public void getAnswerTopic(BaseFragment fragment, int userId, int sku) {
        view.startLunTanAnimation();
        request(fragment, ApiService.getInstance().getAnswerTopic(userId, sku), list -> {
            view.stopLunTanAnimation();
            view.getAnswerTipicSuccess(list);
        }, message -> {
            view.stopLunTanAnimation();
            view.getAnswerTipicFail(message);
        });
    }

    public void findCourseList(BaseFragment fragment, int sku) {
        request(fragment, ApiService.getInstance().findCourseList(sku), list -> view.findCourseListSuccess(list, sku),
                view::findCourseListFail);
    }

    public void findBanner(BaseFragment fragment, int sku, int type) {
        // The failure text is dropped here because findBannerFail takes no message.
        request(fragment, ApiService.getInstance().findBanner(sku, type), view::findBannerSuccess, message -> view.findBannerFail());
    }

    public void findInspiration(BaseFragment fragment, int sku, Context context) {
        request(fragment, ApiService.getInstance().findInspiration(sku), list -> {
            // An empty category list hides the inspiration view, just as a failed call does.
            if (list.isEmpty()) {
                view.hidenLingGanView();
            } else {
                view.showLingGanView(list);
            }
        }, message -> view.hidenLingGanView());
    }
}
