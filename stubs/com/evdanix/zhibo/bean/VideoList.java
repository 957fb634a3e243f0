/* Stand-in for the maker's live-class module: a live class of the live server's list. states:
 * 0 open for booking, 1 live now, 2 ended. */
package com.evdanix.zhibo.bean;

public class VideoList {
    public int id;
    public int states;
    public String livePicUrl;
    public String title;
    public String startTime;
    public String endTime;
    public int trueSubscribeNum;
}
