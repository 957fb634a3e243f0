/*
 * Saves exam point rows through the question bank database that OlqbankDatabase.get returns for
 * the context; this class only writes them and offers no reads.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.List;

/**
 * The exam points, as the question data fetched for synced records are saved.
 */
public class ExampointDao {
    private final OlqbankDatabase db;

    public ExampointDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** Saves the Exampoint rows in place of those of the same ids; a null list saves nothing. */
    public void saveList(List<?> list) {
        db.saveList(list);
    }
}
