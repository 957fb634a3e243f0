/*
 * Binds each PaperList item to one item_home_qbank row, showing the paper name and its question
 * count.
 */
package com.garvador.app.Tiiku.Duia.KJZ.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.qbankbase.bean.PaperList;
import com.garvador.app.Tiiku.Duia.KJZ.R;

/**
 * The home panel's question bank papers: name and question count.
 */
public class HomeQbankAdapter extends BaseQuickAdapter<PaperList.PaperListItem, BaseViewHolder> {
    public HomeQbankAdapter() {
        super(R.layout.item_home_qbank);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperList.PaperListItem item) {
        // The count from getParamC is formatted into the home_paper_num string, so the row's
        // wording lives in resources.
        helper.setText(R.id.tv_paper_name, item.getPaperName())
                .setText(R.id.tv_paper_num, helper.itemView.getContext().getString(R.string.home_paper_num, item.getParamC()));
    }
}
