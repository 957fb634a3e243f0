/*
 * Binds each SubjectVo to an item_home_subject row, showing the subject's type name and marking
 * the checked subject.
 */
package com.garvador.app.Tiiku.Duia.KJZ.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.bean.SubjectVo;

import java.util.List;

/**
 * The subjects of the home tab's subject popup (for more than three subjects); the checked one is marked.
 */
public class HomeSubjectAdapter extends BaseQuickAdapter<SubjectVo, BaseViewHolder> {
    public HomeSubjectAdapter() {
        super(R.layout.item_home_subject);
    }

    /**
     * Returns the adapter's own backing list, so changes made through it appear only after a
     * notify call on the adapter.
     */
    public List<SubjectVo> getMDataList() {
        return mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectVo item) {
        helper.setText(R.id.tv_subject_name, item.getSubjectTypeName());
        // The row's selected state is the only mark of the checked subject; how it looks comes
        // from the row's drawables.
        helper.getView(R.id.tv_subject_name).setSelected(item.isCheck());
    }
}
