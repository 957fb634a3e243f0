/*
 * Page listener for the chapter report's pager that marks which of the activity's two indicator
 * views is selected.
 */
package com.example.duia.olqbank.ui;

import android.support.v4.view.ViewPager;

/**
 * Marks the report screen's page indicator: report_one for the report, report_two for the list.
 */
public class ReportPageChangeListener implements ViewPager.OnPageChangeListener {
    private OlqbankChapterReportActivity activity;

    public ReportPageChangeListener(OlqbankChapterReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Both views are set on every change, so page 0 or 1 selects exactly one and any other
        // page clears both.
        activity.selectLeft.setSelected(position == 0);
        activity.selectRight.setSelected(position == 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
