/*
 * Shows error records on three swipeable pages, with a row of three tabs and a sliding indicator
 * one third of the screen wide. onCreate binds the views and sets the title, coloring the left tab
 * according to the theme mode. It then attaches the click listeners and builds the three pager
 * objects into a ScorePagerAdapter, with ErrorPageChangeListener listening for page changes.
 * onResume refreshes all three pages, so it relies on initViewPager having created them in
 * onCreate. Tapping a tab selects page 0, 1 or 2 directly.
 */
package com.example.duia.olqbank.ui.find;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.resources.R;
import com.example.duia.olqbank.utils.ScreenUtils;
import com.example.duia.olqbank.util.ThemeUtil;
import com.example.duia.olqbank.ui.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;
import java.util.List;

public class OlqbankErrorJLActivity extends BaseActivity implements View.OnClickListener {
	public OlqbankErrorJLActivity mContext;
	public TextView olqbank_answer_bar_title;
	public SimpleDraweeView olqbank_answer_right_bar;
	public LinearLayout title_bar_qb;
	public List<ScorePage> lists;
	public ViewPager viewpager_error;
	public TextView tv_error_left, tv_error_middle, tv_error_right;
	public ErrorLeftPager leftPager;
	public ErrorMiddlePager middlePager;
	public ErrorRightPager rightPager;
	public ScorePagerAdapter myPagerAdapter;
	public int mScreenWidth;
	public SimpleDraweeView iv_line;
	public int item_width;
	public int beginPosition;
	public int endPosition;
	public int currentFragmentIndex;
	public boolean isEnd;

	public OlqbankErrorJLActivity() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_olqbank_error_jl);
		mContext = this;
		initView();
		initData();
		initListener();
		initViewPager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The pagers are created in initViewPager during onCreate, and onResume always follows
		// onCreate, so they are set here.
		leftPager.refresh();
		middlePager.refresh();
		rightPager.refresh();
	}

	private void initViewPager() {
		// 获取屏幕宽度 ，mScreenWidth/3
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// 滑块的描绘
		iv_line = (SimpleDraweeView) findViewById(R.id.iv_line);
		// 滑块的宽度
		item_width = (int) (mScreenWidth / 3.0);
		// item_width is a third of the screen width truncated to int: 360 on a 1080-pixel screen,
		// 333 on a 1000-pixel one.
		ViewGroup.LayoutParams lp = iv_line.getLayoutParams();
		lp.width = item_width;
		// 赋值进去
		iv_line.setLayoutParams(lp);
		// The order of the list sets the page indices: left is 0, middle is 1 and right is 2,
		// matching the tab clicks in onClick.
		lists = new ArrayList<ScorePage>();
		leftPager = new ErrorLeftPager(mContext);
		middlePager = new ErrorMiddlePager(mContext);
		rightPager = new ErrorRightPager(mContext);

		lists.add(leftPager);
		lists.add(middlePager);
		lists.add(rightPager);

		myPagerAdapter = new ScorePagerAdapter(lists);

		viewpager_error.setAdapter(myPagerAdapter);

		// 监听页面切换
		viewpager_error.addOnPageChangeListener(new ErrorPageChangeListener(this));
	}

	private void initView() {
		olqbank_answer_bar_title = (TextView) findViewById(R.id.olqbank_answer_bar_title);
		olqbank_answer_right_bar = (SimpleDraweeView) findViewById(R.id.olqbank_answer_right_bar);
		title_bar_qb = (LinearLayout) findViewById(R.id.title_bar_qb);
		viewpager_error = (ViewPager) findViewById(R.id.viewpager_error);
		tv_error_left = (TextView) findViewById(R.id.tv_error_left);
		tv_error_middle = (TextView) findViewById(R.id.tv_error_middle);
		tv_error_right = (TextView) findViewById(R.id.tv_error_right);
	}

	private void initData() {
		// 标题
		olqbank_answer_bar_title.setText("错题记录");
		olqbank_answer_right_bar.setVisibility(View.GONE);
		ThemeUtil themeUtil=new ThemeUtil(mContext);
		// Mode 0 gives the left tab the main color and any other mode the night text color; only
		// the left tab is colored, matching the pager's starting page 0.
		if(themeUtil.getMode()==0){
			tv_error_left.setTextColor(getResources().getColor(R.color.qbank_main_color));
		}else{
			tv_error_left.setTextColor(getResources().getColor(R.color.olqbank_text1_color_night));
		}
	}

	private void initListener() {
		title_bar_qb.setOnClickListener(this);
		tv_error_left.setOnClickListener(this);
		tv_error_middle.setOnClickListener(this);
		tv_error_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int id = v.getId();
		if (id == R.id.title_bar_qb) {
			finish();
		} else if (id == R.id.tv_error_left) {
			// Selecting a page in code still notifies the page-change listeners, just as a swipe
			// does.
			viewpager_error.setCurrentItem(0);
		} else if (id == R.id.tv_error_middle) {
			viewpager_error.setCurrentItem(1);
		} else if (id == R.id.tv_error_right) {
			viewpager_error.setCurrentItem(2);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
