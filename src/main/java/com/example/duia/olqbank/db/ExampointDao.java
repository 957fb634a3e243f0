/*
 * Reads exam points from the shared OlqbankDatabase, which is fixed when the DAO is built. Every
 * query orders by id, so lists keep the asset's order.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.app.CurrentUser;
import com.example.duia.olqbank.bean.Exampoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam points of the current SKU: first-level points have parent_id 0.
 */
public class ExampointDao {
    private final OlqbankDatabase db;

    public ExampointDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The points under parent_id, as an ArrayList. */
    public List<Exampoint> getExampointByParentid(int parent_id) {
        // No SKU filter, so the parent id alone decides the children.
        return db.list(Exampoint.class, "parent_id = ? ORDER BY id", parent_id);
    }

    public List<Exampoint> getFirstExampoint() {
        return db.list(Exampoint.class, "parent_id = 0 AND sku_code = ? ORDER BY id", CurrentUser.getCurrentSku().getSkuCode());
    }

    /** The children of each first-level point, in the order of getFirstExampoint. */
    public List<ArrayList<Exampoint>> getSecondExampoint() {
        // Each entry is cast to ArrayList, which holds because OlqbankDatabase.list returns one.
        // E.g. first points with ids 1 and 5 give [children of 1, children of 5], and a point with
        // no children gives an empty list.
        List<ArrayList<Exampoint>> second = new ArrayList<ArrayList<Exampoint>>();
        for (Exampoint first : getFirstExampoint()) {
            second.add((ArrayList<Exampoint>) getExampointByParentid(first.getId()));
        }
        return second;
    }

    /** The first-level points of the current SKU's subjects, as an ArrayList (the data holds one difficulty). */
    public List<Exampoint> getExampointBySubjectAndDifficulty() {
        // Same rows as getFirstExampoint.
        return getFirstExampoint();
    }
}
