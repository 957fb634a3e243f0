/*
 * Keeps the lines of wrong answers. It lists and deletes lines not yet uploaded, saves lines, and
 * deletes all lines of one wrong by that wrong's id.
 */
package com.evdanix.online_qbank.dao;

import com.evdanix.online_qbank.bean.OnlineUserWrongAnswerItem;
import com.example.duia.olqbank.db.OlqbankDatabase;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;

import java.util.List;

/**
 * The lines of the user's wrong answers, in the application's question bank database.
 */
public class WrongAnswerItemDao {
    /**
     * The database comes from the application instance rather than a passed context, so this DAO
     * has a no-argument constructor and needs that instance set before it is created.
     */
    private final OlqbankDatabase db = OlqbankDatabase.get(SSXApplication.instance);

    /** The lines the server does not have yet, by id (the order the upload results are paired in). */
    public List<OnlineUserWrongAnswerItem> getUnsyncedItems() {
        return db.list(OnlineUserWrongAnswerItem.class, "sync = 0 ORDER BY id");
    }

    public void deleteUnsynced() {
        db.delete(OnlineUserWrongAnswerItem.class, "sync = 0");
    }

    public void saveList(List<OnlineUserWrongAnswerItem> items) {
        db.saveList(items);
    }

    public void deleteByAnswerId(int answer_id) {
        db.delete(OnlineUserWrongAnswerItem.class, "answer_id = ?", answer_id);
    }
}
