/*
 * Read-only forum topic with a title, an id and three counters and no setters, so every value
 * comes from the parsed reply and stays 0 or null when the reply leaves it out.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * A forum topic of the home tab's forum list, with its counts.
 */
public class AnswerBean {
    private long id;
    private String title;
    private int replyNum;
    private int upNum;
    private int viewNum;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getViewNum() {
        return viewNum;
    }
}
