/*
 * Read-only row of ForumApi.getUserPosts, parsed inside BaseModle by the Gson converter, which
 * fills the private fields directly. @EBean also lets AndroidAnnotations create it as an
 * injectable bean.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

import org.androidannotations.annotations.EBean;

/**
 * A row of the user's forum lists: a post, or for replies the post replied to with the reply's
 * text and time.
 */
@EBean
public class PersonPostBean {
    private long id;
    private String title;
    private String content;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
