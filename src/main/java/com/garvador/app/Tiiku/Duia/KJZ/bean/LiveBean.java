/*
 * Mutable live-class record filled through its setters. Each field stays null or 0 until it is
 * set, so a reader must expect a partly filled object.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * A live class from a live push: its time (HH:mm), teacher, room and the SKU's name.
 */
public class LiveBean {
    /**
     * Start and end are HH:mm text, so they compare correctly as strings only within one day.
     * Nothing here checks that the end comes after the start.
     */
    private String startTime;
    private String endTime;
    private int teacherId;
    /**
     * liveId is text while id and teacherId are ints, so the ids cannot be used in place of one
     * another.
     */
    private String liveId;
    private int id;
    private String title;
    private String ccRoomId;
    private int operatorCompany;
    private String skuName;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCcRoomId(String ccRoomId) {
        this.ccRoomId = ccRoomId;
    }

    public void setOperatorCompany(int operatorCompany) {
        this.operatorCompany = operatorCompany;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
