/*
 * Read-only featured post. date is kept as the server's text and is not parsed, and images is null
 * when absent, so a post with no pictures may give either null or an empty list.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

import java.util.List;

/**
 * An elite (featured) forum post of the home tab: its author, text, pictures and counts.
 */
public class EliteBean {
    private long id;
    private String userImage;
    private String userName;
    private String date;
    private String title;
    /**
     * Picture URLs in the server's order; a consumer has to handle null as well as an empty list.
     */
    private List<String> images;
    private int viewNum;
    private int replyNum;
    private int upNum;

    public long getId() {
        return id;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImages() {
        return images;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getUpNum() {
        return upNum;
    }
}
