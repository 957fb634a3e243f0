/*
 * Holds the parsed answer of getCollections; resInfo is the list of collects, read through
 * getResInfo.
 */
package com.evdanix.online_qbank.bean;

import com.example.duia.olqbank.bean.UserTitleCollect;

import java.util.List;

/**
 * The user's collects (and cancelled collects) of a SKU that the server holds, newer than the asked time.
 */
public class OnlineGetCollectionsBean extends OnlineHttpBean {
    private List<UserTitleCollect> resInfo;

    public List<UserTitleCollect> getResInfo() {
        return resInfo;
    }
}
