/*
 * Tracks the user's attempts at papers: a row with end_time 0 is still open. The answer screen
 * reuses the latest open row or saves a new one, and on hand-in it stamps end_time and saves the
 * row again.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.app.CurrentUser;
import com.example.duia.olqbank.bean.Userpaper;

import java.util.List;

/**
 * The papers the user started.
 */
public class Userpaper_Dao {
    private final OlqbankDatabase db;

    public Userpaper_Dao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The papers of the current SKU the user started and has not handed in (end_time 0). */
    public List<Userpaper> getUserPaper() {
        // The subquery keeps only papers whose sku_code is the current SKU; the earliest started
        // attempt comes first.
        return db.list(Userpaper.class, "end_time = 0 AND paper_id IN (SELECT id FROM Paper WHERE sku_code = ?) ORDER BY begin_time",
                CurrentUser.getCurrentSku().getSkuCode());
    }

    /** The user's latest row for the paper, or null. */
    public Userpaper findLastByPaperId(int paper_id) {
        // Ties on begin_time go to the higher id, so of two rows begun in the same millisecond the
        // one saved later wins.
        return db.first(Userpaper.class, "paper_id = ? ORDER BY begin_time DESC, id DESC", paper_id);
    }

    /** Inserts the paper when its id is 0, else updates it; returns its id. */
    public int save(Userpaper userpaper) {
        db.save(userpaper);
        return userpaper.getId();
    }
}
