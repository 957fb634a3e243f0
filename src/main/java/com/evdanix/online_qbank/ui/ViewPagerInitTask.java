/*
 * Wraps the wrong-question screen's show_menu call in a Runnable so it can be posted and run
 * later.
 */
package com.evdanix.online_qbank.ui;

/**
 * The wrong-question screen's deferred pager set-up: its title bar and the pager's adapter.
 */
public class ViewPagerInitTask implements Runnable {
    private final Online_qbankWrongActivity activity;

    public ViewPagerInitTask(Online_qbankWrongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.show_menu();
    }
}
