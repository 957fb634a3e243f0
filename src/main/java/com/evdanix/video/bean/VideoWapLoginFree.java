/*
 * A write-only holder whose fields are set one by one and have no getters here; comId, sku and
 * orderId are strings, while appType and xnNum are ints.
 */
package com.evdanix.video.bean;

/**
 * The data of a free-login shop page opened from the video screens.
 */
public class VideoWapLoginFree {
    private int appType;
    private String comId;
    private int xnNum;
    private String sku;
    private String orderId;

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public void setXnNum(int xnNum) {
        this.xnNum = xnNum;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
