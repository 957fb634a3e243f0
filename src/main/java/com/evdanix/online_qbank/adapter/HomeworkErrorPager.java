/*
 * Shows the wrong-question page of paper type 1 by passing that type to WrongListPager.
 */
package com.evdanix.online_qbank.adapter;

import android.app.Activity;

/**
 * The user's wrong questions on homework papers.
 */
public class HomeworkErrorPager extends WrongListPager {
    public HomeworkErrorPager(Activity activity) {
        super(activity, 1);
    }
}
