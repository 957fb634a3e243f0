/*
 * Builds a tabbed question-bank screen. onCreate inflates the layout, finds the title, menu
 * button, pager and tab strip, and reads the system status bar height. It then calls three hooks
 * in a fixed order: online_initData fills taps_array and creates the adapter,
 * init_qbank_menuPopwindowp builds the popup with the status bar height, and init_viewpager
 * attaches the adapter through show_menu. The adapter reads taps_array for its page count and
 * titles and asks getItemFragment for each page, so a subclass changes tabs and pages by
 * overriding these hooks.
 */
package com.evdanix.online_qbank.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.view.QbankMenuPopwindow;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

/**
 * The online question bank's tabbed screen: a title bar with the menu, and a pager of one fragment per
 * tab of taps_array (chapter, topic, homework and VIP unless a subclass sets its own).
 */
public class Online_qbankBaseActivity extends FragmentActivity {
    protected TextView bar_title;
    protected View online_my_menu;
    protected ViewPager online_home_viewPager;
    protected PagerTabStrip online_home_taps;
    protected FragmentPagerAdapter fragmentPagerAdapter;
    protected OlqbankBaseFragment fragment;
    protected QbankMenuPopwindow qbank_menuPopwindow;
    protected int statusBarHeight;
    protected String[] taps_array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_activity_qbank);
        bar_title = (TextView) findViewById(R.id.bar_title);
        online_my_menu = findViewById(R.id.online_my_menu);
        online_home_viewPager = (ViewPager) findViewById(R.id.online_home_viewPager);
        online_home_taps = (PagerTabStrip) findViewById(R.id.online_home_taps);
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists, so the height then falls back to 0.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        // online_initData must run before init_viewpager, because show_menu hands
        // fragmentPagerAdapter to the pager and the adapter's getCount reads taps_array; in the
        // other order the pager would get no adapter.
        online_initData();
        init_qbank_menuPopwindowp();
        init_viewpager();
    }

    /** The tabs and their adapter. */
    public void online_initData() {
        taps_array = new String[]{"章节练习", "真题", "家庭作业", "VIP"};
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
    }

    /** The title bar and the pager's adapter. */
    public void show_menu() {
        online_home_viewPager.setAdapter(fragmentPagerAdapter);
    }

    public void init_viewpager() {
        show_menu();
    }

    public void init_qbank_menuPopwindowp() {
        qbank_menuPopwindow = new QbankMenuPopwindow(this, statusBarHeight, false);
    }

    /** The fragment of the tab at position. */
    public OlqbankBaseFragment getItemFragment(int position) {
        return fragment;
    }

    /** One fragment per tab of taps_array, made by getItemFragment. */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getItemFragment(position);
        }

        @Override
        public int getCount() {
            // The page count follows taps_array, so a subclass that replaces the array also
            // changes the number of pages.
            return taps_array.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return taps_array[position];
        }
    }
}
