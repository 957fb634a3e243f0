/*
 * Keeps the user's wrong questions. It lists and deletes the ones not yet uploaded, saves
 * downloaded ones, finds or deletes them by question, and lists the current SKU's wrongs of one
 * paper type for the wrong-question pages.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.example.duia.olqbank.app.CurrentUser;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.List;

/**
 * The user's wrong questions, as the sync service uploads and downloads them and the wrong-question
 * pages list them.
 */
public class UserTitleWrongDao {
    private final OlqbankDatabase db;

    public UserTitleWrongDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The wrongs the server does not have yet, by id (the order the upload results are paired in). */
    public List<UserTitleWrong> getUnsyncedWrongs() {
        return db.list(UserTitleWrong.class, "sync = 0 ORDER BY id");
    }

    public void deleteUnsynced() {
        // Deletes every row with sync 0, whatever its SKU.
        db.delete(UserTitleWrong.class, "sync = 0");
    }

    public void saveList(List<UserTitleWrong> wrongs) {
        db.saveList(wrongs);
    }

    public List<UserTitleWrong> findByTitleId(int title_id) {
        return db.list(UserTitleWrong.class, "title_id = ?", title_id);
    }

    public void deleteByTitleId(int title_id) {
        db.delete(UserTitleWrong.class, "title_id = ?", title_id);
    }

    /** The current SKU's wrongs on papers of the type (1 homework, 2 chapter, 3 topic, 4 VIP), newest first. */
    public List<UserTitleWrong> getWrongListByPaperType(int type) {
        // The inner join drops wrongs whose paper row is missing, and the SKU code is bound to
        // w.sku_id. The newest-first order is what lets WrongListPager list the paper with the
        // latest wrong first.
        return db.query(UserTitleWrong.class, "SELECT w.* FROM UserTitleWrong w JOIN Paper p ON p.id = w.paper_id"
                + " WHERE w.sku_id = ? AND p.type = ? ORDER BY w.join_time DESC", CurrentUser.getCurrentSku().getSkuCode(), type);
    }
}
