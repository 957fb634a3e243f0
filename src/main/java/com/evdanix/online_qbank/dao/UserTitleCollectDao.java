/*
 * Keeps the user's collected questions. It lists new collects and cancellations not yet uploaded,
 * saves and deletes rows, and finds the current SKU's collects by joining each collect to its
 * question and that question's paper. The SKU is read from CurrentUser on every query, so a change
 * of SKU changes the results without a new DAO. Cancellations are the unsynced rows with is_del 1,
 * which fit uploadCollects with type 0; new collects have is_del 0, which fit type 1.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.example.duia.olqbank.app.CurrentUser;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.List;

/**
 * The user's collected questions; a collect's SKU and source are those of its question's paper
 * (paper type 2 chapter, 3 topic, 1 homework).
 */
public class UserTitleCollectDao {
    /**
     * The shared query selects collects not marked deleted whose question's paper has the SKU and
     * type bound to the two ? marks, newest join first.
     */
    private static final String OF_PAPER_TYPE = "SELECT c.* FROM UserTitleCollect c JOIN Title t ON t.id = c.title_id"
            + " JOIN Paper p ON p.id = t.paper_id WHERE c.is_del = 0 AND p.sku_code = ? AND p.type = ? ORDER BY c.join_time DESC";
    private final OlqbankDatabase db;

    public UserTitleCollectDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The new collects the server does not have yet. */
    public List<UserTitleCollect> getUnsyncedCollects() {
        return db.list(UserTitleCollect.class, "sync = '0' AND is_del = 0 ORDER BY id");
    }

    /** The cancelled collects the server does not know of yet. */
    public List<UserTitleCollect> getUnsyncedCancels() {
        return db.list(UserTitleCollect.class, "sync = '0' AND is_del = 1 ORDER BY id");
    }

    public void updateList(List<UserTitleCollect> collects) {
        db.saveList(collects);
    }

    public void deleteByTitleId(int title_id) {
        db.delete(UserTitleCollect.class, "title_id = ?", title_id);
    }

    public void saveList(List<UserTitleCollect> collects) {
        db.saveList(collects);
    }

    /** The collect of the current SKU with the latest join time, or null. */
    public UserTitleCollect getLatestCollect() {
        // Unlike OF_PAPER_TYPE, this query does not filter is_del, so a cancelled collect can be
        // the latest one.
        List<UserTitleCollect> latest = db.query(UserTitleCollect.class, "SELECT c.* FROM UserTitleCollect c JOIN Title t ON t.id = c.title_id"
                + " JOIN Paper p ON p.id = t.paper_id WHERE p.sku_code = ? ORDER BY c.join_time DESC LIMIT 1", CurrentUser.getCurrentSku().getSkuCode());
        // An empty result gives null rather than an exception from get(0).
        return latest.isEmpty() ? null : latest.get(0);
    }

    /** The current SKU's collects of the source "chapter" or "topic". */
    public List<UserTitleCollect> getCollectList(String source) {
        // Only "chapter" maps to paper type 2; any other source, such as "topic", maps to type 3.
        return db.query(UserTitleCollect.class, OF_PAPER_TYPE, CurrentUser.getCurrentSku().getSkuCode(), source.equals("chapter") ? 2 : 3);
    }

    /** The current SKU's collects of homework papers (source "4"). */
    public List<UserTitleCollect> getHomeworkCollectList(String source) {
        return db.query(UserTitleCollect.class, OF_PAPER_TYPE, CurrentUser.getCurrentSku().getSkuCode(), 1);
    }
}
