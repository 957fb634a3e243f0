/*
 * Binds each MyAnswerBean to an item_home_luntan row with a hot/new label, the wrapped topic's
 * title and its reply count.
 */
package com.garvador.app.Tiiku.Duia.KJZ.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MyAnswerBean;

/**
 * The home tab's forum topics: title and reply count, marked hot (group 0) or new (group 1).
 */
public class LunTanAdapter extends BaseQuickAdapter<MyAnswerBean, BaseViewHolder> {
    public LunTanAdapter() {
        super(R.layout.item_home_luntan);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAnswerBean item) {
        // Any type other than 0 gets the new label, not only type 1.
        helper.setText(R.id.tv_luntan_tag, helper.itemView.getContext().getString(item.getType() == 0 ? R.string.home_luntan_hot : R.string.home_luntan_new));
        helper.setText(R.id.tv_luntan_title, item.getBean().getTitle());
        // The count is turned into text first; a bare int passed to setText would be read as a
        // string resource id.
        helper.setText(R.id.tv_luntan_reply, String.valueOf(item.getBean().getReplyNum()));
    }
}
