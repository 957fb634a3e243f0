/*
 * Updates the second-testing screen's page label each time a page is selected.
 */
package com.example.duia.olqbank.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the second-level exam points' page label ("n/size") on the current page.
 */
public class SecondTestingPageListener implements ViewPager.OnPageChangeListener {
    private OlqbankSecondTestingActivity activity;

    public SecondTestingPageListener(OlqbankSecondTestingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // position starts at 0, so page index 2 of 5 exam points shows "3/5"; the size is read on
        // each call, so a changed list shows the next time a page is selected.
        activity.olqbank_tv_pager_num.setText((position + 1) + "/" + activity.exampoints.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
