/*
 * Keeps the error-records screen in step with its ViewPager by reading and writing the activity's
 * fields directly. On each page change it slides the activity's indicator line from its last
 * offset to the new tab's offset, remembers the page, and recolours the three tabs. The scroll
 * state tells the activity whether the pager is at rest. item_width must be set before the first
 * page change, or every offset is 0.
 */
package com.example.duia.olqbank.ui.find;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.example.duia.olqbank.util.ThemeUtil;
import com.example.resources.R;

/**
 * Slides the indicator under the selected tab of the error records and colours that tab.
 */
public class ErrorPageChangeListener implements ViewPager.OnPageChangeListener {
    private OlqbankErrorJLActivity activity;

    public ErrorPageChangeListener(OlqbankErrorJLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Offsets are whole tab widths: with item_width 240, page 2 ends at 480.
        activity.endPosition = activity.item_width * position;
        TranslateAnimation animation = new TranslateAnimation(activity.beginPosition, activity.endPosition, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(200);
        activity.iv_line.startAnimation(animation);
        // The next slide starts where this one ended, and setFillAfter keeps the line there in
        // between.
        activity.beginPosition = activity.endPosition;
        activity.currentFragmentIndex = position;
        // Mode 0 takes the main colour, and any other mode takes the night text colour.
        int selected = activity.getResources().getColor(new ThemeUtil(activity).getMode() == 0
                ? R.color.qbank_main_color : R.color.olqbank_text1_color_night);
        int normal = activity.getResources().getColor(R.color.olqbank_tab_text_color);
        TextView[] tabs = {activity.tv_error_left, activity.tv_error_middle, activity.tv_error_right};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? selected : normal);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // isEnd is true only while the pager is idle, not while it is dragging or settling.
        activity.isEnd = state == ViewPager.SCROLL_STATE_IDLE;
    }
}
