/*
 * Shows the wrong-question page of paper type 4 by passing that type to WrongListPager.
 */
package com.evdanix.online_qbank.adapter;

import android.app.Activity;

/**
 * The user's wrong questions on VIP papers.
 */
public class VipErrorPager extends WrongListPager {
    public VipErrorPager(Activity activity) {
        super(activity, 4);
    }
}
