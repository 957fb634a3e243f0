/*
 * View callbacks for the practice record; only pagerListSuccess is abstract, and
 * TestRecordPresenter calls only that one.
 */
package com.evdanix.qbankbase.ui.qbanklist.contract;

import com.evdanix.qbankbase.bean.PaperList;

public interface RecordListContract {
    interface RecordListView {
        default void sepecialPracticeScuccess(PaperList list) {
        }

        void pagerListSuccess(PaperList paperList);
    }
}
