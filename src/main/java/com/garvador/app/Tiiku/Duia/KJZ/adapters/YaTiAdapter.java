/*
 * Binds each YaTiBean to an item_yati row with the title, a question/point line and the pass
 * share.
 */
package com.garvador.app.Tiiku.Duia.KJZ.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.bean.YaTiBean;

/**
 * The home panel's predicted papers: title, questions, points and pass share.
 */
public class YaTiAdapter extends BaseQuickAdapter<YaTiBean, BaseViewHolder> {
    public YaTiAdapter() {
        super(R.layout.item_yati);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaTiBean item) {
        // home_yati_num takes two arguments, question count then point count. getPercent's text
        // goes in as it is, with no formatting.
        helper.setText(R.id.tv_yati_title, item.getTitle())
                .setText(R.id.tv_yati_num, helper.itemView.getContext().getString(R.string.home_yati_num, item.getSubjectNum(), item.getPointNum()))
                .setText(R.id.tv_yati_percent, item.getPercent());
    }
}
