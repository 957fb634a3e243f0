/*
 * One row of the Paper table, filled by OlqbankDatabase through its field names.
 */
package com.example.duia.olqbank.bean;

/**
 * A paper of the question bank; type 1 homework, 2 chapter, 3 past and mock papers, 4 VIP papers.
 */
public class Paper {
    private int id;
    private String name;
    private int type;
    private int sku_code;
    private int subject_code;
    private int need_getpaper;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getSku_code() {
        return sku_code;
    }

    public int getSubject_code() {
        return subject_code;
    }

    /**
     * need_getpaper has no getter here, so this value only matters once the bean is saved as a row
     * through Gson.
     */
    public void setNeed_getpaper(int need_getpaper) {
        this.need_getpaper = need_getpaper;
    }
}
