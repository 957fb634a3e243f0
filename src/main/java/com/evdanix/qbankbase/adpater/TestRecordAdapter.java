/*
 * Binds practice-record papers to qbank_item_test_record cells, each showing the paper's name and
 * its number of questions; setData swaps in a whole new list.
 */
package com.evdanix.qbankbase.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.PaperList;

import java.util.List;

/**
 * The practice record's cells: each paper's name and its questions' count.
 */
public class TestRecordAdapter extends BaseQuickAdapter<PaperList.PaperListItem, BaseViewHolder> {
    private int filterType;

    public TestRecordAdapter() {
        super(R.layout.qbank_item_test_record);
    }

    /** The paper type the shown papers were loaded for. */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setData(List<PaperList.PaperListItem> data) {
        // setNewData replaces the current items instead of appending to them, so after each load
        // the adapter holds only the latest data.
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperList.PaperListItem item) {
        helper.setText(R.id.qbank_tv_paper_name, item.getPaperName());
        // paramC is shown with the suffix 道题; for example, 20 is shown as 20道题.
        helper.setText(R.id.qbank_tv_paper_num, item.getParamC() + "道题");
    }
}
