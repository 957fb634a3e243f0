/*
 * One row of the UserTitleCollect table. Cancelling keeps the row and sets is_del, and sync is a
 * String here, stored as TEXT, unlike the int sync of the other user tables. An id of 0 lets save
 * give it a new row.
 */
package com.example.duia.olqbank.bean;

/**
 * A question the user collected; is_del 1 once cancelled, sync "1" once the server has the latest state.
 * Its SKU and source (chapter, topic or homework) are those of the question's paper.
 */
public class UserTitleCollect {
    private int id;
    private int title_id;
    private String join_time;
    private int is_del;
    private String sync;

    public int getId() {
        return id;
    }

    public int getTitle_id() {
        return title_id;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }
}
