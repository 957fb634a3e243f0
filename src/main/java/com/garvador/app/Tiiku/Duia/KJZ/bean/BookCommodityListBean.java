/*
 * Holder for one SKU's list of book goods ids; the list is null when nothing has filled it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

import java.util.List;

/**
 * The book goods (ids in the book shop) of one SKU.
 */
public class BookCommodityListBean {
    private List<Integer> bookCommodityList;

    public List<Integer> getBookCommodityList() {
        return bookCommodityList;
    }
}
