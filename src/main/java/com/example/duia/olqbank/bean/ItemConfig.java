/*
 * One row of the ItemConfig table, filled by OlqbankDatabase. The getters let callers walk the
 * tree from parent_id 0 down.
 */
package com.example.duia.olqbank.bean;

/**
 * An account of the entry questions' account tree; is_leaf -1 for a folder, 1 for an account.
 */
public class ItemConfig {
    private int id;
    private int parent_id;
    private String item_name;
    private int is_leaf;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getIs_leaf() {
        return is_leaf;
    }

    public String getItem_name() {
        return item_name;
    }
}
