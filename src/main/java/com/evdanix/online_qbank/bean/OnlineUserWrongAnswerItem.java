/*
 * Stores one line of a wrong answer, both as a database row and as a JSON item, linked to its
 * wrong by answer_id.
 */
package com.evdanix.online_qbank.bean;

/**
 * One line of the user's wrong answer (answer_id is the id of its UserTitleWrong); sync 1 once the
 * server has it.
 */
public class OnlineUserWrongAnswerItem {
    private int id;
    private int answer_id;
    private String answer;
    /**
     * WrongAnswerItemDao treats rows with sync 0 as not yet uploaded.
     */
    private int sync;

    public void setId(int id) {
        this.id = id;
    }

    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
