/*
 * Writes ItemConfig rows to the question bank database that OlqbankDatabase.get returns for the
 * context; the class offers no queries.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.List;

/**
 * The entry questions' accounts, as the question data fetched for synced records are saved.
 */
public class ItemConfigDao {
    private final OlqbankDatabase db;

    public ItemConfigDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** Saves the ItemConfig rows in place of those of the same ids; a null list saves nothing. */
    public void saveList(List<?> list) {
        db.saveList(list);
    }
}
