/*
 * Same flow as the collect list, for wrong answers: requests are tied to the given fragment's
 * lifecycle through bindToLifecycle, so nothing is delivered after it ends; loading reports
 * success or failure with loadMore echoed, and removal reports success only.
 */
package com.evdanix.qbankbase.ui.qbanklist.presenter;

import com.evdanix.qbankbase.bean.BaseModle;
import com.evdanix.qbankbase.bean.ErrorListVo;
import com.evdanix.qbankbase.core.QbankDataRequest;
import com.evdanix.qbankbase.observer.ResultObserver;
import com.evdanix.qbankbase.ui.qbanklist.contract.ErrorListContract;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

/**
 * Loads the user's wrong answers for the error list, and takes one off it.
 */
public class ErrorListPresenter {
    private final ErrorListContract.ErrorListView view;

    public ErrorListPresenter(ErrorListContract.ErrorListView view) {
        this.view = view;
    }

    public void getErrorList(RxFragment owner, Map<String, Object> params, final boolean loadMore) {
        // The type witness on bindToLifecycle matches the transformer to the request's
        // BaseModle<ErrorListVo> stream; model.getData() goes to the view as it is.
        new QbankDataRequest().getErrorList(params).compose(owner.<BaseModle<ErrorListVo>>bindToLifecycle())
                .subscribe(model -> view.errorListSuccess(model.getData(), loadMore), e -> view.errorListFailure(loadMore));
    }

    public void removeError(RxFragment owner, Map<String, Object> params) {
        // Passes the kind "error" to remove; a failure is left to ResultObserver and the view
        // hears nothing.
        new QbankDataRequest().remove("error", params).compose(owner.<BaseModle<Object>>bindToLifecycle())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.removeSuccess();
                    }
                });
    }
}
