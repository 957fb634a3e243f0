/*
 * View callbacks for the collect list: each result echoes the caller's loadMore flag, and
 * removeSuccess follows a successful removal.
 */
package com.evdanix.qbankbase.ui.qbanklist.contract;

import com.evdanix.qbankbase.bean.CollectListVo;

public interface CollectListContract {
    interface CollectListView {
        void collectListSuccess(CollectListVo vo, boolean loadMore);

        void collectListFailure(boolean loadMore);

        void removeSuccess();
    }
}
