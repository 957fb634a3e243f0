/*
 * Counts, for one parent exam point, how many of its child points are tagged to at least one title
 * that has a row in UserPaperAnswer.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

/**
 * The second-level exam points the user has studied.
 */
public class SecondExampointDao {
    private final OlqbankDatabase db;

    public SecondExampointDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** How many points under parent_id have a question the user answered. */
    public int getSecondExampointNumByParentid(int parent_id) {
        // DISTINCT e.id counts a child once however many answers reach it, so point 11 with three
        // answered titles adds 1, not 3; COUNT always yields one row, so get(0) has a value, which
        // is 0 when nothing matches.
        return db.queryInts("SELECT COUNT(DISTINCT e.id) FROM Exampoint e JOIN TitleExampoint te ON te.exampoint_id = e.id"
                + " JOIN UserPaperAnswer a ON a.title_id = te.title_id WHERE e.parent_id = ?", parent_id).get(0);
    }
}
