/*
 * Orders answers by ascending local id, so after sorting they line up with upload results sorted
 * by oldId.
 */
package com.evdanix.online_qbank.service;

import com.example.duia.olqbank.bean.UserPaperAnswer;

import java.util.Comparator;

/**
 * The sync service's order of answers: by local id, the order of the sorted upload results.
 */
class AnswerIdComparator implements Comparator<UserPaperAnswer> {
    @Override
    public int compare(UserPaperAnswer first, UserPaperAnswer second) {
        // Integer.compare cannot overflow, unlike subtracting the ids.
        return Integer.compare(first.getId(), second.getId());
    }
}
