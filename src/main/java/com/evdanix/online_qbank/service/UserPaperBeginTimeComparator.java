/*
 * Sorts user papers from the earliest begin time to the latest.
 */
package com.evdanix.online_qbank.service;

import com.example.duia.olqbank.bean.Userpaper;

import java.util.Comparator;

/**
 * The sync service's order of user papers: by begin time, oldest first.
 */
class UserPaperBeginTimeComparator implements Comparator<Userpaper> {
    @Override
    public int compare(Userpaper first, Userpaper second) {
        // Long.compare is used instead of subtraction, which could overflow when a large
        // difference is cast to int.
        return Long.compare(first.getBegin_time(), second.getBegin_time());
    }
}
