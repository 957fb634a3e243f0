/*
 * Binds each SubjectVo to an item_home_title_type tab, showing its name and an underline.
 */
package com.garvador.app.Tiiku.Duia.KJZ.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.bean.SubjectVo;

/**
 * The home tab's subject tabs (for one to three subjects); the checked one is marked.
 */
public class HomeTitleTypeAdapter extends BaseQuickAdapter<SubjectVo, BaseViewHolder> {
    public HomeTitleTypeAdapter() {
        super(R.layout.item_home_title_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectVo item) {
        helper.setText(R.id.tv_title_type, item.getSubjectTypeName());
        // BaseViewHolder.setGone's flag means visible, so the underline shows for the checked
        // subject and is removed from layout for all others.
        helper.setGone(R.id.v_title_type_line, item.isCheck());
    }
}
