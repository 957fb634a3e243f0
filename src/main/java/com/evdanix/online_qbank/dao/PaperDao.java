/*
 * Reads one paper by id and saves fetched papers, both through the question bank database for the
 * given context.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.List;

/**
 * The papers of the question bank.
 */
public class PaperDao {
    private final OlqbankDatabase db;

    public PaperDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The paper, or null. */
    public Paper findBy_id(int id) {
        // The id is bound to the single ? of the filter, and only the first match is returned.
        return db.first(Paper.class, "id = ?", id);
    }

    public void saveList(List<Paper> papers) {
        db.saveList(papers);
    }
}
