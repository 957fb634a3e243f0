/*
 * Shows the second-level exam points under one first-level point as swipeable pages, with a seek
 * bar for study progress. onCreate binds the views. initData then reads the parent id and title
 * from the Intent, loads the child points into exampoints and installs the adapter. Finally
 * onCreate registers a receiver for the CurrentItem broadcast, which onDestroy unregisters. On
 * every resume, onResume recounts progress through SecondExampointDao and notifies the adapter.
 * The adapter, the page counter and the seek bar maximum all read the same exampoints list.
 */
package com.example.duia.olqbank.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.resources.R;
import com.example.duia.olqbank.adapter.OlqbankSecondTestingAdapter;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.util.TestingUtil;
import com.example.duia.olqbank.db.ExampointDao;
import com.example.duia.olqbank.db.SecondExampointDao;
import com.example.duia.olqbank.view.BanSlidingSeekBar;
import com.example.duia.olqbank.view.MyPageTransformer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;

/**
 * 依据父类id查询数据库，展示子类的考点
 */
public class OlqbankSecondTestingActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Loaded once in initData; its size is both the page total and the seek bar maximum.
     */
    public ArrayList<Exampoint> exampoints;

    /**
     * Falls back to 3334 when the extra is absent; initProgress reuses it on every resume.
     */
    public int parent_id;

    private TextView olqbank_answer_bar_title;

    private SimpleDraweeView olqbank_answer_bar_back;

    private SimpleDraweeView olqbank_answer_right_bar;

    private LinearLayout olqbank_ll_container;

    private BanSlidingSeekBar olqbank_bssb_seekbar;

    private TextView olqbank_tv_progress;

    /**
     * Set during construction and used as the Context for both DAOs.
     */
    private Context mContext = this;

    /**
     * Created with a reference to this activity; registered once in onCreate and unregistered in
     * onDestroy, so the two calls stay paired.
     */
    private BroadcastReceiver currentItemReceiver = new CurrentItemReceiver(this);

    ViewPager olqbank_vp_secondtesting;

    TextView olqbank_tv_pager_num;

    public OlqbankSecondTestingActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because initData writes to the views it binds.
        initView();
        initData();
        registerReceiver();

    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.duia.olqbank.intent.CurrentItem");
        registerReceiver(currentItemReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; Android reports a leaked receiver if an activity
        // is destroyed while still registered.
        unregisterReceiver(currentItemReceiver);
        super.onDestroy();
    };


    @Override
    protected void onResume() {
        // Also runs right after onCreate on first start, when parent_id and exampoints are already
        // set.
        initProgress(parent_id);
        olqbank_vp_secondtesting.getAdapter().notifyDataSetChanged();
        super.onResume();
    }

    /**
     * 配置seekBar
     */
    public void initProgress(int _parent_id) {
        // Counts the children of this parent known to SecondExampointDao; with 10 points and 4
        // counted, the bar sits at 4 of 10 and the label reads 4/10.
        int second = new SecondExampointDao(mContext)
                .getSecondExampointNumByParentid(_parent_id);
        // ProgressBar clamps progress to the max in effect at the time, so the max is set first.
        olqbank_bssb_seekbar.setMax(exampoints.size());
        olqbank_bssb_seekbar.setProgress(second);
        olqbank_tv_progress.setText("学习进度  " + second + "/" + exampoints.size());
    }

    private void initData() {
        parent_id = getIntent().getIntExtra("exampoint_parent_id", 3334);
        String first_exampoint_name = getIntent().getStringExtra(
                "first_exampoint_name");
        olqbank_answer_bar_title.setText(first_exampoint_name);
        // 设置当前页
        get_getExampointByParentid();
        // The counter is 1-based; with 7 points it starts at 1/7.
        olqbank_tv_pager_num.setText("1/" + exampoints.size());

        olqbank_vp_secondtesting
                .setOnPageChangeListener(new SecondTestingPageListener(this));

        olqbank_vp_secondtesting.setAdapter(get_OlqbankSecondTestingAdapter());
    }

    public OlqbankSecondTestingAdapter get_OlqbankSecondTestingAdapter() {
        // Each call builds a new adapter over the current exampoints list.
        return new OlqbankSecondTestingAdapter(this, exampoints);

    }

    private void initView() {
        setContentView(R.layout.activity_olqbank_second_testing);
        olqbank_vp_secondtesting = (ViewPager) findViewById(R.id.olqbank_vp_secondtesting);
        olqbank_ll_container = (LinearLayout) findViewById(R.id.olqbank_ll_container);
        olqbank_bssb_seekbar = (BanSlidingSeekBar) findViewById(R.id.olqbank_bssb_seekbar);
        olqbank_tv_progress = (TextView) findViewById(R.id.olqbank_tv_progress);
        olqbank_tv_pager_num = (TextView) findViewById(R.id.olqbank_tv_pager_num);
        olqbank_answer_bar_title = (TextView) findViewById(R.id.olqbank_answer_bar_title);
        olqbank_answer_bar_back = (SimpleDraweeView) findViewById(R.id.olqbank_answer_bar_back);
        olqbank_answer_right_bar = (SimpleDraweeView) findViewById(R.id.olqbank_answer_right_bar);
        olqbank_answer_right_bar.setVisibility(View.GONE);
        //设置返回键
        olqbank_answer_bar_back.setOnClickListener(this);
        // Keeps three pages on each side of the current one alive, so nearby pages are not rebuilt
        // while swiping.
        olqbank_vp_secondtesting.setOffscreenPageLimit(3);
        // 设置翻页动画
        olqbank_vp_secondtesting.setPageTransformer(true,
                new MyPageTransformer());
        // 设置页间距
        olqbank_vp_secondtesting.setPageMargin(TestingUtil.dip2px(this, 5.0F));

        // seekBar禁止传递
        olqbank_ll_container.setOnTouchListener(new SecondTestingTouchListener(this));
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls wrap every click, including clicks on ids this method
        // does not handle.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.olqbank_answer_bar_back) {
            finish();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取当前Pager的下标
     */
    public int getCurrentPagerIdx() {
        // Zero-based, while the on-screen counter starts at 1.
        return olqbank_vp_secondtesting.getCurrentItem();
    }

    public void get_getExampointByParentid() {
        // The cast requires the DAO to return an ArrayList; any other List type would throw
        // ClassCastException here.
        exampoints = (ArrayList<Exampoint>) new ExampointDao(mContext)
                .getExampointByParentid(parent_id);
    }
}
