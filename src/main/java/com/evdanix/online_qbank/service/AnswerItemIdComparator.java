/*
 * Orders answer lines by ascending local id, so after sorting they line up with upload results
 * sorted by oldId.
 */
package com.evdanix.online_qbank.service;

import com.example.duia.olqbank.bean.UserPaperAnswerItem;

import java.util.Comparator;

/**
 * The sync service's order of answer lines: by local id, the order of the sorted upload results.
 */
class AnswerItemIdComparator implements Comparator<UserPaperAnswerItem> {
    @Override
    public int compare(UserPaperAnswerItem first, UserPaperAnswerItem second) {
        // Integer.compare cannot overflow, unlike subtracting the ids would.
        return Integer.compare(first.getId(), second.getId());
    }
}
