/*
 * Configures the wrong-question screen with two tabs, chapter and real exam. Each tab is an
 * Online_WrongFragment with paper_type 0 or 1, and the title colours come from this app's
 * resources.
 */
package com.evdanix.ssxqbank.ui;

import android.os.Bundle;

import com.evdanix.online_qbank.ui.Online_qbankBaseActivity;
import com.evdanix.online_qbank.ui.Online_qbankWrongActivity;
import com.evdanix.online_qbank.ui.fragment.Online_WrongFragment;
import com.evdanix.ssxqbank.R;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

import org.androidannotations.annotations.EActivity;

@EActivity
public class OlqbankSsxWrongActivity extends Online_qbankWrongActivity {

    @Override
	public void online_initData() {
     	// The tab order must match getItemFragment. Index 0 is chapter (paper_type 0) and index 1
     	// is real exam (paper_type 1).
     	taps_array=new String[]{"章节","真题"};
    	fragmentPagerAdapter=new Online_qbankBaseActivity.MyFragmentPagerAdapter(getSupportFragmentManager());
	}
   
	@Override
	public void show_menu() {
		super.show_menu();
		// The base show_menu builds the bar first, so these colours override its defaults.
		bar_title.setTextColor(getResources().getColor(R.color.color2));
		online_home_taps.setTextColor(getResources().getColor(R.color.color6));
	}

	@Override
	public OlqbankBaseFragment getItemFragment(int index) {
		// Each call makes a new fragment with its own arguments. An index other than 0 or 1
		// returns whatever fragment already holds.
		if(index==0){
			//章节
			fragment=new Online_WrongFragment();
			Bundle bundle=new Bundle();
			bundle.putInt("paper_type", 0);
			fragment.setArguments(bundle);
		}else if(index==1){
			//真题
			fragment=new Online_WrongFragment();
			Bundle bundle=new Bundle();
			bundle.putInt("paper_type", 1);
			fragment.setArguments(bundle);
		}
		return fragment;
	}
   
}
