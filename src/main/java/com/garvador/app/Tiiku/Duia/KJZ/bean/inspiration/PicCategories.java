/*
 * Read-only gallery category: an int id, a display name and a cover URL, each null or 0 when the
 * server leaves it out.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean.inspiration;

/**
 * A picture category of the inspiration gallery, shown on the home tab.
 */
public class PicCategories {
    private int id;
    private String name;
    private String coverUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
