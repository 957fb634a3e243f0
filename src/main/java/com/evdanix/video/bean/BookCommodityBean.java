/*
 * Filled by Gson; the list is null when the JSON lacks bookCommodityList.
 */
package com.evdanix.video.bean;

import java.util.List;

/**
 * The book goods (ids in the book shop) of one SKU.
 */
public class BookCommodityBean {
    private List<Integer> bookCommodityList;

    public List<Integer> getBookCommodityList() {
        return bookCommodityList;
    }
}
