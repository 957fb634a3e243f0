package com.evdanix.qbankbase.ui.qbanklist.contract;

import com.evdanix.qbankbase.bean.PaperList;

public interface RecordListContract {
    interface View2 {
        default void sepecialPracticeScuccess(PaperList list) {
        }

        void pagerListSuccess(PaperList paperList);
    }
}
