/*
 * Looks up one question by id, so a caller can tell whether it is held locally, and saves fetched
 * questions in a batch.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.List;

/**
 * The questions of the question bank.
 */
public class TitleDao {
    private final OlqbankDatabase db;

    public TitleDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The title, or null when it is not held locally. */
    public Object findById(int id) {
        // The result is typed as Object, so a caller must cast it to use it as a Title.
        return db.first(Title.class, "id = ?", id);
    }

    public void saveList(List<?> titles) {
        db.saveList(titles);
    }
}
