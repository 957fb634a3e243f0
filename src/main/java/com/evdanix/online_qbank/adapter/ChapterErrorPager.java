/*
 * A WrongListPager built with the value 2, for the wrong-question list of chapter papers.
 */
package com.evdanix.online_qbank.adapter;

import android.app.Activity;

/**
 * The user's wrong questions on chapter papers.
 */
public class ChapterErrorPager extends WrongListPager {
    public ChapterErrorPager(Activity activity) {
        super(activity, 2);
    }
}
