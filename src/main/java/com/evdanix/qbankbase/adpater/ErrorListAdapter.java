/*
 * Binds wrong-answer items to rows of the shared qbank_item_list layout, one line of title text
 * per row.
 */
package com.evdanix.qbankbase.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.ErrorListVo;

/**
 * The error list's rows: each question's text.
 */
public class ErrorListAdapter extends BaseQuickAdapter<ErrorListVo.ErrorListItem, BaseViewHolder> {
    public ErrorListAdapter() {
        super(R.layout.qbank_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorListVo.ErrorListItem item) {
        // Only field b is shown; the paper type, the keys and the withdrawn flag are not drawn in
        // the row.
        helper.setText(R.id.qbank_tv_item_title, item.b);
    }
}
