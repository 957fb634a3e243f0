/*
 * Cuts one page out of a list, wrapping page numbers past the end back to the start.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list in turn: after the last page comes the first again.
 */
public class ListPager {
    /** Page number page (from 1) of list in pages of pageSize items; empty for an empty list. */
    public static <T> List<T> getPage(List<T> list, int pageSize, int page) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        // Example: 7 items with pageSize 3 make 3 pages. Page 3 is item 6 alone, and page 4 wraps
        // to items 0-2. The result is a copy, not a view of the list.
        int pages = (list.size() + pageSize - 1) / pageSize;
        int from = ((page - 1) % pages) * pageSize;
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }
}
