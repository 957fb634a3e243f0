/*
 * Binds collected-question items to the same qbank_item_list row layout that the error list uses.
 */
package com.evdanix.qbankbase.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.CollectListVo;

/**
 * The collect list's rows: each question's text.
 */
public class QbankCollectListAdapter extends BaseQuickAdapter<CollectListVo.CollectListItem, BaseViewHolder> {
    public QbankCollectListAdapter() {
        super(R.layout.qbank_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListVo.CollectListItem item) {
        // Shows field b, the question text; the paper, the type and the withdrawn flag are not
        // shown in the row.
        helper.setText(R.id.qbank_tv_item_title, item.b);
    }
}
