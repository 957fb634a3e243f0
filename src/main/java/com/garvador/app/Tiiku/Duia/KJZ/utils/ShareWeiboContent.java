/*
 * Immutable holder: both fields are set once in the constructor and may be null.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

/**
 * The text and link of a share to Weibo.
 */
public class ShareWeiboContent {
    public final String content;
    public final String link;

    public ShareWeiboContent(String content, String link) {
        this.content = content;
        this.link = link;
    }
}
