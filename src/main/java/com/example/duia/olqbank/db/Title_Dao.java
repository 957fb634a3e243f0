/*
 * Loads Title rows through the shared OlqbankDatabase, either one by id or all the titles of one
 * paper.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.bean.Title;

import java.util.List;

/**
 * The questions of the question bank.
 */
public class Title_Dao {
    private final OlqbankDatabase db;

    public Title_Dao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The title, or null. */
    public Title findBy_id(int id) {
        return db.first(Title.class, "id = ?", id);
    }

    /**
     * Titles come back in id order, which becomes the page order of the answer screen's pager; a
     * paper with no titles gives an empty list and a pager with no pages.
     */
    public List<Title> getTitleListByPaperId(int paper_id) {
        return db.list(Title.class, "paper_id = ? ORDER BY id", paper_id);
    }
}
