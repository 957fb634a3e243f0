/*
 * Reads and writes collected questions. add keeps one row per title, marked unsynced, and the two
 * queries list collected title ids under an exam point through TitleExampoint, leaving out rows
 * whose is_del is set.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.bean.UserTitleCollect;

import java.util.List;

/**
 * The user's collected questions by exam point.
 */
public class UserTitleCollect_Dao {
    private final OlqbankDatabase db;

    public UserTitleCollect_Dao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The collected questions of a first-level point and of the points under it. */
    public List<Integer> getTitleIdByFirstExampointId(int id) {
        // The id is bound twice, once for the point itself and once for its children, so a title
        // tagged to point 5 or to its child 11 is listed; DISTINCT lists a title once even when
        // several of its points match.
        return db.queryInts("SELECT DISTINCT c.title_id FROM UserTitleCollect c JOIN TitleExampoint te ON te.title_id = c.title_id"
                + " JOIN Exampoint e ON e.id = te.exampoint_id WHERE c.is_del = 0 AND (e.id = ? OR e.parent_id = ?)", id, id);
    }

    /** Keeps the collect as the only row of its title, waiting for the next sync. */
    public void add(UserTitleCollect collect) {
        // Every row of the title is deleted first, so collecting a title again leaves one row; the
        // caller's object is then saved with sync "0".
        db.delete(UserTitleCollect.class, "title_id = ?", collect.getTitle_id());
        collect.setSync("0");
        db.save(collect);
    }

    /**
     * Matches only titles tagged directly to this point, not to its children; the answer screen
     * builds its collect pages from this list.
     */
    public List<Integer> getTitleIdBySecondExampointId(int id) {
        return db.queryInts("SELECT DISTINCT c.title_id FROM UserTitleCollect c JOIN TitleExampoint te ON te.title_id = c.title_id"
                + " WHERE c.is_del = 0 AND te.exampoint_id = ?", id);
    }
}
