/*
 * Stores the lines of one UserPaperAnswer as a whole set, so each save replaces every earlier line
 * of that answer.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.bean.UserPaperAnswerItem;

import java.util.List;

/**
 * The lines of the user's answers to entry and fill-in questions.
 */
public class UserPaperAnswerItem_Dao {
    private final OlqbankDatabase db;

    public UserPaperAnswerItem_Dao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** Replaces the lines of the answer user_paper_answer_id with items. */
    public void saveItems(int user_paper_answer_id, List<UserPaperAnswerItem> items) {
        // Deleting first keeps lines the user removed from lingering: saving two lines over an
        // earlier three leaves two rows.
        db.delete(UserPaperAnswerItem.class, "answer_id = ?", user_paper_answer_id);
        for (UserPaperAnswerItem item : items) {
            item.setAnswer_id(user_paper_answer_id);
            // Each item is tied to the answer and loses any id it kept from an earlier save, so
            // the list is written afresh after the delete.
            item.setId(0);
        }
        db.saveList(items);
    }
}
