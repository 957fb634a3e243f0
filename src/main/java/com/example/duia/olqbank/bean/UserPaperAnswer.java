/*
 * One row of the UserPaperAnswer table, with getters and setters for everything except answer and
 * sync. An id of 0 lets OlqbankDatabase.save give it a new row id, and save writes that id back. A
 * row with an existing id replaces the old one, so saving the same answer twice keeps one row.
 */
package com.example.duia.olqbank.bean;

/**
 * The user's answer to one question of a user paper; times as yyyy-MM-dd HH:mm:ss.
 */
public class UserPaperAnswer {
    private int id;
    private int user_paper_id;
    private int title_id;
    private String answer;
    private int is_right;
    private String begin_time;
    private String end_time;
    /**
     * Written only through setSync, and stored with the row.
     */
    private int sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_paper_id() {
        return user_paper_id;
    }

    public void setUser_paper_id(int user_paper_id) {
        this.user_paper_id = user_paper_id;
    }

    public int getTitle_id() {
        return title_id;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /** 1 right, 0 wrong. */
    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
