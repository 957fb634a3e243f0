/*
 * Sets up a ViewPager of three pages (posts, replies and stored posts) and keeps the bar title in
 * step with the page by reading discuss_titles at the selected position. The back button's click
 * ends the activity.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.adapters.MyFragmentPagerAdapter;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The discussion area: the user's posts, replies and stored posts as pages, opened on the page
 * the int extra "index" names (0, 1, 2).
 */
public class MyDiscussionAreaActivity extends BaseActivity {
    private ViewPager pager;
    private TextView title;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_discussion_area);
    }

    @Override
    public void findViews() {
        pager = findViewById(R.id.vp_discuss);
        title = findViewById(R.id.bar_title);
    }

    @Override
    public void initViews() {
        // discuss_titles is indexed by the same positions, so its entries follow this page order.
        ArrayList<Fragment> pages = new ArrayList<Fragment>(Arrays.asList(DiscussPostFragment.newInstance(),
                DiscussReplyFragment.newInstance(), DiscussStordedPostFragment.newInstance()));
        pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText(getResources().getStringArray(R.array.discuss_titles)[position]);
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        pager.setCurrentItem(index);
        // The title is also set directly, so it is right for the starting page whether or not the
        // page listener fires.
        title.setText(getResources().getStringArray(R.array.discuss_titles)[index]);
    }

    @Override
    public void setListeners() {
        findViewById(R.id.action_bar_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only listened click is the back button, so every click closes the screen.
        finish();
    }
}
