/*
 * Wrong-answer record screen of the online question bank, built on Online_qbankBaseActivity.
 * show_menu sets the bar title, hides the menu button and attaches the pager adapter.
 * getItemFragment builds an Online_WrongFragment for each of the first four positions, with a
 * paper_type argument equal to the position. Pager setup is deferred by a short post, so it runs
 * after the current message.
 */
package com.evdanix.online_qbank.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.evdanix.online_qbank.ui.fragment.Online_WrongFragment;
import com.evdanix.online_qbank.view.QbankMenuPopwindow;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import org.androidannotations.annotations.EActivity;

/**
 * 我的错题
 */
@EActivity
public class Online_qbankWrongActivity extends Online_qbankBaseActivity {

	public Online_qbankWrongActivity() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void show_menu() {
		bar_title.setText("错题记录");
		online_my_menu.setVisibility(View.GONE);
		online_home_viewPager.setAdapter(fragmentPagerAdapter);

	}
	
	@Override
	public void init_viewpager() {
		// Runs ViewPagerInitTask about 10 ms later on the creating thread's Looper instead of at
		// once.
		new Handler().postDelayed(new ViewPagerInitTask(this), 10L);
	}

	@Override
	public OlqbankBaseFragment getItemFragment(int position) {
		if (0 == position) {
			fragment = new Online_WrongFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("paper_type", 0);
			fragment.setArguments(bundle);
		} else if (1 == position) {
			fragment = new Online_WrongFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("paper_type", 1);
			fragment.setArguments(bundle);
		} else if (2 == position) {
			fragment = new Online_WrongFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("paper_type", 2);
			fragment.setArguments(bundle);
		} else if (3 == position) {
			fragment = new Online_WrongFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("paper_type", 3);
			fragment.setArguments(bundle);
		}
		// Positions outside 0 to 3 return the fragment field unchanged, that is, the last fragment
		// built or the field's initial value.
		return fragment;
	}
	
	@Override
	public void init_qbank_menuPopwindowp() {
		qbank_menuPopwindow = new QbankMenuPopwindow(Online_qbankWrongActivity.this, statusBarHeight, true);
	}

}
