/*
 * A read-only view of the ItemConfig table through the shared OlqbankDatabase, where a caller
 * walks the tree by parent_id and looks up one account by id.
 */
package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.bean.ItemConfig;

import java.util.List;

/**
 * The account tree of the entry questions.
 */
public class ItemConfig_Dao {
    private final OlqbankDatabase db;

    public ItemConfig_Dao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The accounts and folders under parent_id (0 for the top level). */
    public List<ItemConfig> getItemConfigByParentId(int parent_id) {
        // Children come in id order, and is_leaf tells folders from accounts.
        return db.list(ItemConfig.class, "parent_id = ? ORDER BY id", parent_id);
    }

    /** The account, or null. */
    public ItemConfig findBy_id(int id) {
        return db.first(ItemConfig.class, "id = ?", id);
    }
}
