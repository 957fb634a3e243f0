/* Stand-in for the maker's live-class module: a live class of the live server's list. states:
 * 0 open for booking, 1 live now, 2 ended. */
package com.evdanix.zhibo.bean;

public class VideoList implements java.io.Serializable {
    public int id;
    public int states;
    public String livePicUrl;
    public String title;
    public String startTime;
    public String endTime;
    public int trueSubscribeNum;
    /** A live push's room, its CC room and the live operator. */
    public String liveId;
    public String ccliveId;
    public int operatorCompany;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCcliveId(String ccliveId) {
        this.ccliveId = ccliveId;
    }

    public void setOperatorCompany(int operatorCompany) {
        this.operatorCompany = operatorCompany;
    }
}
