/*
 * Fetches practice records with the caller's params and hands the PaperList to the view; the
 * caller supplies the lifecycle transformer that cancels the request when its screen goes away.
 */
package com.evdanix.qbankbase.ui.qbanklist.presenter;

import com.evdanix.qbankbase.bean.BaseModle;
import com.evdanix.qbankbase.bean.PaperList;
import com.evdanix.qbankbase.core.QbankDataRequest;
import com.evdanix.qbankbase.observer.ResultObserver;
import com.evdanix.qbankbase.ui.qbanklist.contract.RecordListContract;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.Map;

/**
 * Loads the papers the user practised, for the practice record.
 */
public class TestRecordPresenter {
    private final RecordListContract.RecordListView view;

    public TestRecordPresenter(RecordListContract.RecordListView view) {
        this.view = view;
    }

    public void loadRecords(LifecycleTransformer<BaseModle<PaperList>> lifecycle, Map<String, Object> params) {
        // Only onSuccess is overridden, so on failure the view gets no call, and
        // sepecialPracticeScuccess is never called from this presenter.
        new QbankDataRequest().getRecordList(params).compose(lifecycle).subscribe(new ResultObserver<PaperList>() {
            @Override
            public void onSuccess(PaperList paperList) {
                view.pagerListSuccess(paperList);
            }
        });
    }
}
