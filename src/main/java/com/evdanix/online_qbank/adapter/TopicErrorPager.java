/*
 * Shows the wrong-question page of paper type 3 by passing that type to WrongListPager.
 */
package com.evdanix.online_qbank.adapter;

import android.app.Activity;

/**
 * The user's wrong questions on past and mock papers.
 */
public class TopicErrorPager extends WrongListPager {
    public TopicErrorPager(Activity activity) {
        super(activity, 3);
    }
}
