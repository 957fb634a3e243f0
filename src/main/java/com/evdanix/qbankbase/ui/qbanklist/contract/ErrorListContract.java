/*
 * Same shape as the collect list's view: error-list results carry back loadMore, and removeSuccess
 * reports a successful removal.
 */
package com.evdanix.qbankbase.ui.qbanklist.contract;

import com.evdanix.qbankbase.bean.ErrorListVo;

public interface ErrorListContract {
    interface ErrorListView {
        void errorListSuccess(ErrorListVo vo, boolean loadMore);

        void errorListFailure(boolean loadMore);

        void removeSuccess();
    }
}
