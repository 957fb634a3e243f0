/*
 * Connects CollectListView and QbankDataRequest. Each call starts a fresh request and binds it to
 * a lifecycle, so it stops with its screen, and then reports back to the view. Loading reports
 * both success and failure, while removal reports success only.
 */
package com.evdanix.qbankbase.ui.qbanklist.presenter;

import com.evdanix.qbankbase.bean.BaseModle;
import com.evdanix.qbankbase.bean.CollectListVo;
import com.evdanix.qbankbase.core.QbankDataRequest;
import com.evdanix.qbankbase.observer.ResultObserver;
import com.evdanix.qbankbase.ui.qbanklist.contract.CollectListContract;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

/**
 * Loads the user's collected questions for the collect list, and takes one off it.
 */
public class CollectListPresenter {
    private final CollectListContract.CollectListView view;

    public CollectListPresenter(CollectListContract.CollectListView view) {
        this.view = view;
    }

    /**
     * The caller builds the transformer, for example from its fragment, so the request is cut off
     * when that lifecycle ends; loadMore is handed unchanged to whichever callback fires, so the
     * view knows which kind of load finished.
     */
    public void loadCollectList(LifecycleTransformer<BaseModle<CollectListVo>> lifecycle, Map<String, Object> params, final boolean loadMore) {
        new QbankDataRequest().getCollectList(params).compose(lifecycle)
                .subscribe(model -> view.collectListSuccess(model.getData(), loadMore), e -> view.collectListFailure(loadMore));
    }

    public void removeCollect(RxFragment owner, Map<String, Object> params) {
        // Passes the kind "collect" to remove; only onSuccess is overridden, so a failed removal
        // never reaches the view from here.
        new QbankDataRequest().remove("collect", params).compose(owner.<BaseModle<Object>>bindToLifecycle())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.removeSuccess();
                    }
                });
    }
}
