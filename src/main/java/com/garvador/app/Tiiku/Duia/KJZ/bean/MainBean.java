package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * One SKU as the side menu reads it back from the cached "main" list (written as BigMainBean, so
 * the field names are the same).
 */
public class MainBean {
    private int skuId;
    private String skuName;
    private String xiaoneng;
    private int groupId;
    private int topic;

    public int getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getXiaoneng() {
        return xiaoneng;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getTopic() {
        return topic;
    }
}
