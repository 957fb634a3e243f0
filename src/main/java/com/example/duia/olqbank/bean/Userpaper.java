/*
 * One row of the Userpaper table. The long times become INTEGER columns, so milliseconds keep
 * their full range. An id of 0 makes save give it a new row id, and its answers point to that id
 * through user_paper_id.
 */
package com.example.duia.olqbank.bean;

/**
 * A paper the user started: times in milliseconds, end_time 0 until handed in, sync 1 once the server has it.
 */
public class Userpaper {
    private int id;
    private int paper_id;
    private long begin_time;
    private long end_time;
    private long use_time;
    private int sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getUse_time() {
        return use_time;
    }

    public void setUse_time(long use_time) {
        this.use_time = use_time;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
