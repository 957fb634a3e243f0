/*
 * Reads and writes the user's answers; save keeps at most one row per pair of user paper and
 * title, and findAll_By_UserpaperId lists them.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.bean.UserPaperAnswer;

import java.util.List;

/**
 * The user's answers to the questions of a user paper.
 */
public class UserPaperAnswer_Dao {
    private final OlqbankDatabase db;

    public UserPaperAnswer_Dao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /**
     * All answers of one user paper, in no stated order; the list is empty when none were saved.
     */
    public List<UserPaperAnswer> findAll_By_UserpaperId(int user_paper_id) {
        return db.list(UserPaperAnswer.class, "user_paper_id = ?", user_paper_id);
    }

    /** Saves the answer in place of the user paper's earlier answer to the same title; returns its id. */
    public int save(UserPaperAnswer answer) {
        // The lookup matches user paper and title together, so the same title answered in two user
        // papers keeps two rows.
        UserPaperAnswer earlier = db.first(UserPaperAnswer.class, "user_paper_id = ? AND title_id = ?", answer.getUser_paper_id(), answer.getTitle_id());
        // Only a new answer (id 0) takes the earlier row's id; an answer that already has an id is
        // saved under that id.
        if (earlier != null && answer.getId() == 0) {
            answer.setId(earlier.getId());
        }
        db.save(answer);
        // The id is read after db.save, so it is the id the answer has once stored.
        return answer.getId();
    }
}
