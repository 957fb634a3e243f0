/*
 * Orders wrong-question records by comparing their join-time text.
 */
package com.evdanix.online_qbank.service;

import com.example.duia.olqbank.bean.UserTitleWrong;

import java.util.Comparator;

/**
 * The sync service's order of wrong questions: by join time (yyyy-MM-dd HH:mm:ss), oldest first.
 */
class WrongJoinTimeComparator implements Comparator<UserTitleWrong> {
    @Override
    public int compare(UserTitleWrong first, UserTitleWrong second) {
        // Plain string comparison works because the format is fixed-width and zero-padded and runs
        // from year down to second, so character order matches time order.
        return String.valueOf(first.getJoin_time()).compareTo(String.valueOf(second.getJoin_time()));
    }
}
