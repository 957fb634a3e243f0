/*
 * Loads the Title_item rows of one question, sorted by id so the lines come back in the same order
 * on every call.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.bean.Title_item;

import java.util.List;

/**
 * The right-answer lines of the questions.
 */
public class Titleitem_Dao {
    private final OlqbankDatabase db;

    public Titleitem_Dao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The lines of the question title_id. */
    public List<Title_item> getTitlitemBytId(int title_id) {
        return db.list(Title_item.class, "title_id = ? ORDER BY id", title_id);
    }
}
