/*
 * Writes the rows that tie questions to exam points into the question bank database got from the
 * context; nothing in this class reads them.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.List;

/**
 * The exam points of the questions, as the question data fetched for synced records are saved.
 */
public class TitleExampointDao {
    private final OlqbankDatabase db;

    public TitleExampointDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** Saves the TitleExampoint rows in place of those of the same ids; a null list saves nothing. */
    public void saveList(List<?> list) {
        db.saveList(list);
    }
}
