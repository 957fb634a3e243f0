/*
 * Gson target for the collect-list response: a list of items with single-letter fields.
 */
package com.evdanix.qbankbase.bean;

import java.util.List;

/**
 * A page of the user's collected questions.
 */
public class CollectListVo {
    /**
     * Stays null when the response has no list key, because Gson leaves missing fields unset.
     */
    private List<CollectListItem> list;

    public List<CollectListItem> getList() {
        return list;
    }

    /** A collected question: a its key, b its text, c the paper type, d the paper, e -1 when withdrawn, f the question. */
    public static class CollectListItem {
        public int a;
        public String b;
        public int c;
        public int d;
        public int e;
        public int f;
    }
}
