/*
 * Binds each PicCategories item to one item_home_inspiration row. It sets the name text and hands
 * the cover address to a Fresco SimpleDraweeView, which loads the image itself.
 */
package com.garvador.app.Tiiku.Duia.KJZ.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.bean.inspiration.PicCategories;

/**
 * The home tab's inspiration picture categories: cover and name.
 */
public class HomeInspirationAdapter extends BaseQuickAdapter<PicCategories, BaseViewHolder> {
    public HomeInspirationAdapter() {
        super(R.layout.item_home_inspiration);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicCategories item) {
        helper.setText(R.id.tv_linggan_name, item.getName());
        SimpleDraweeView cover = helper.getView(R.id.sv_linggan_cover);
        // Every bind sets a fresh address, so a recycled row swaps in the new cover instead of
        // keeping the old one.
        cover.setImageURI(item.getCoverUrl());
    }
}
