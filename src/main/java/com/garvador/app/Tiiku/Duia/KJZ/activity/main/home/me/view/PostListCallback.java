package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.view;

import com.garvador.app.Tiiku.Duia.KJZ.bean.PersonPostBean;

import java.util.List;

/** The answers of PostListPresenter.loadPostList. */
public interface PostListCallback {
    /** A page of rows; empty when a later page has none. */
    void addinfos(List<PersonPostBean> list);

    /** The request failed (no network or a server error). */
    void novalues();

    /** The first page is empty. */
    void noDatas();
}
