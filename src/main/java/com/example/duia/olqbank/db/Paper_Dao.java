/*
 * Reads Paper rows through the shared OlqbankDatabase, either one paper by id or the type 3 papers
 * of the SKU that CurrentUser holds at the time of the call.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.app.CurrentUser;
import com.example.duia.olqbank.bean.Paper;

import java.util.List;

/**
 * The papers of the question bank.
 */
public class Paper_Dao {
    private final OlqbankDatabase db;

    public Paper_Dao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The paper, or null. */
    public Paper findBy_id(int id) {
        return db.first(Paper.class, "id = ?", id);
    }

    /** The past and mock papers (type 3) of the current SKU, as an ArrayList. */
    public List<Paper> getPaperListByTopic() {
        // The SKU is read on every call, so after a SKU switch the next load lists the new SKU's
        // papers without a new DAO.
        return db.list(Paper.class, "type = 3 AND sku_code = ? ORDER BY id", CurrentUser.getCurrentSku().getSkuCode());
    }
}
