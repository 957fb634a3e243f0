/*
 * Read-only. The tx pair serves both QQ and WeChat, so changing it changes both shares, while the
 * weibo pair is separate. Any field the server leaves out reads as null.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * What the server gives to share for one kind of page: the text and image URL for QQ/WeChat, and
 * the text and link for Weibo.
 */
public class ShareContentVo {
    private String txContent;
    private String txUrl;
    private String weiboContent;
    private String weiboLink;

    public String getTxContent() {
        return txContent;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public String getWeiboContent() {
        return weiboContent;
    }

    public String getWeiboLink() {
        return weiboLink;
    }
}
