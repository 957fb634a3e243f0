/*
 * Mutable holder filled through setters. sku and orderId are kept as text, unlike the int SKU ids
 * in other beans, so a caller with an int must convert it first, for example 3 to the text 3.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * The data of a free-login shop page: the app type, the SKU, the order and the goods.
 */
public class WapLoginFree {
    private int appType;
    private String sku;
    private String orderId;
    private String comId;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }
}
