/*
 * Read-only popup record with no setters. Its int id and sku have the same types as MsgInfo's
 * msgId and skuId.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * The home message popup of a SKU. tagType: 0 all users, 1 VIP only, 2 non-VIP only. type: 1 notice
 * page, 2 notice with its own page URL, 3 link, 4 SKU link, 5 consult; typeContent holds the URL or text.
 */
public class MsgBean {
    private int id;
    private int tagType;
    private String title;
    private int sku;
    private String image;
    /**
     * A long, unlike the text dates of the forum beans, so it is a numeric timestamp; its unit is
     * not fixed here.
     */
    private long createTime;
    private String typeContent;
    private int type;

    public int getId() {
        return id;
    }

    public int getTagType() {
        return tagType;
    }

    public String getTitle() {
        return title;
    }

    public int getSku() {
        return sku;
    }

    public String getImage() {
        return image;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public int getType() {
        return type;
    }
}
