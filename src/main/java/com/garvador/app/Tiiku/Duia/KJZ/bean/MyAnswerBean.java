/*
 * Immutable wrapper that tags a topic with its group, so topics from both groups can share one
 * list and still be told apart.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * A forum topic of the home tab with the group it came in (0: the first group, 1: the second).
 */
public class MyAnswerBean {
    private AnswerBean bean;
    private int type;

    public MyAnswerBean(AnswerBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public AnswerBean getBean() {
        return bean;
    }

    public int getType() {
        return type;
    }
}
