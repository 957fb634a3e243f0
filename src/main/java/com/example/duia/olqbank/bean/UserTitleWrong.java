/*
 * One row of the UserTitleWrong table, which copies the paper, SKU and subject at the time it was
 * saved, so reads need no join. An id of 0 makes OlqbankDatabase.save add a new row and write the
 * row id back. An existing id replaces that row.
 */
package com.example.duia.olqbank.bean;

/**
 * A question the user answered wrong, with its paper, SKU and subject; join_time as yyyy-MM-dd HH:mm:ss,
 * sync 1 once the server has it.
 */
public class UserTitleWrong {
    private int id;
    private int title_id;
    private int paper_id;
    private int sku_id;
    private int subject_code;
    private String join_time;
    private int sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitle_id() {
        return title_id;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public int getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
