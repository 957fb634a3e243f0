/*
 * createFilterPop calls this once per row tap with that row's type.
 */
package com.evdanix.qbankbase.utils;

/**
 * Told which paper type a list's filter selected (-1 for all).
 */
public interface FilterClickListener {
    void onFilterSelected(int type);
}
