/*
 * Read-only holder for one banner with no setters, so its fields are only set by reflection-based
 * parsing such as Gson.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * The home tab's banner ad: its picture, and where a tap leads (type 4: the consult chat; else its url).
 */
public class AdvertisingVo {
    private int type;
    private String image;
    private String url;

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
