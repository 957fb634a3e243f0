/*
 * Records and lists wrongly answered questions, one row per title, each tagged with a SKU and a
 * sync flag of 0.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.app.CurrentUser;
import com.example.duia.olqbank.bean.UserTitleWrong;

import java.util.List;

/**
 * The questions the user answered wrong.
 */
public class UserTitleWrong_Dao {
    private final OlqbankDatabase db;

    public UserTitleWrong_Dao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** Keeps the wrong as the only row of its title, waiting for the next sync. */
    public void add(UserTitleWrong wrong) {
        db.delete(UserTitleWrong.class, "title_id = ?", wrong.getTitle_id());
        // A sku_id of 0 or below counts as unset and takes the current SKU; a positive sku_id from
        // the caller is kept.
        if (wrong.getSku_id() <= 0) {
            wrong.setSku_id(CurrentUser.getCurrentSku().getSkuCode());
        }
        wrong.setSync(0);
        db.save(wrong);
    }

    /** The wrongs of the current SKU, newest first. */
    public List<UserTitleWrong> getWrongList() {
        // Uses the same SKU source as add, so rows that took the default sku_id show here while
        // that SKU stays current.
        return db.list(UserTitleWrong.class, "sku_id = ? ORDER BY join_time DESC", CurrentUser.getCurrentSku().getSkuCode());
    }
}
