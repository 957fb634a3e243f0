/*
 * Mutable paper record filled through setters. Each value is null, 0 or false until set, so a
 * reader must expect nulls for title, pointNum and percent.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * A predicted ("yati") paper on the home panel: its title, questions and points, the user's try
 * and state, whether WeChat is there to share it, and the share of users who passed with it.
 */
public class YaTiBean {
    private String title;
    private int subjectNum;
    /**
     * The points are text rather than a number, so they carry whatever format the server sends and
     * are never summed here.
     */
    private String pointNum;
    private int id;
    private int paperDoId;
    private int state;
    private boolean haswx;
    /**
     * Also text, so it holds exactly what the server wrote, with or without a percent sign, and is
     * never checked as a number.
     */
    private String percent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public void setSubjectNum(int subjectNum) {
        this.subjectNum = subjectNum;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPaperDoId() {
        return paperDoId;
    }

    public void setPaperDoId(int paperDoId) {
        this.paperDoId = paperDoId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getHaswx() {
        return haswx;
    }

    public void setHaswx(boolean haswx) {
        this.haswx = haswx;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
