/*
 * Mutable message row. MsgInfoDao.add stores each field in the column of the same name, keyed by
 * msgId, and hasRead is what MsgInfoDao.hasUnread checks for the message's SKU.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * A message (pushed or from the home popup) as the message store keeps it.
 */
public class MsgInfo {
    /**
     * The primary key in the store. Adding a message whose msgId already exists replaces the old
     * row, read state included.
     */
    private int msgId;
    private String msgImgUrl;
    /**
     * False by default, so a new message counts as unread for its skuId until this is set to true.
     * It is stored as 1 or 0.
     */
    private boolean hasRead;
    private int skuId;
    private String title;
    private String msgType;
    private String url;
    /**
     * Kept in an INTEGER column; its unit is not fixed by this code.
     */
    private long publishTime;
    private String content;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getMsgImgUrl() {
        return msgImgUrl;
    }

    public void setMsgImgUrl(String msgImgUrl) {
        this.msgImgUrl = msgImgUrl;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
