/*
 * Full-screen variant of the chat screen. It replaces the compact top bar with a header whose
 * colours, icons and visibility come from "xnsetting" preferences, each with a default. The chat
 * area sits between the header and the input bar with no top margin and scrolls to the last
 * message. Back hides the keyboard and finishes at once.
 */
package com.evdanix.xn;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.evdanix.living_sdk.living.View.InputMethodLayout;
import com.lidroid.xutils.util.LogUtils;
import com.xnkit.res.R;

public class XNFullActivity extends ChatActivity {
	private InputMethodLayout rootLayout;
	private RelativeLayout topBar;
	private RelativeLayout topLayout;
	private RelativeLayout rlTop;
	private RelativeLayout finishLayout;

	private ListView chatList;

	private TextView usernameText;

	private ImageView finishImage;
	private ImageView overImage;

	private TextView finishText;

	private int screenWidth;
	private int screenHeight;
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();
		initViews();
	}

	public void initViews() {
		screenWidth = ViewUtil.getScreenWidth(this);
		screenHeight = ViewUtil.getScreenHeight(this);

		rootLayout = (InputMethodLayout) findViewById(R.id.root_layout);

		topLayout = (RelativeLayout) findViewById(R.id.sdk_chat_top);
		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		rlTop = (RelativeLayout) findViewById(R.id.rl_top);
		chatList = (ListView) findViewById(R.id.chatListView);
		usernameText = (TextView) findViewById(R.id.tv_chat_username);

		finishImage = (ImageView) findViewById(R.id.sdk_chat_finsh);
		overImage = (ImageView) findViewById(R.id.over_chat);
		finishText = (TextView) findViewById(R.id.sdk_chat_finsh_txt);
		finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);

		topLayout.setVisibility(View.VISIBLE);

		// The header shown above takes the compact bar's place, so only one top bar is visible.
		topBar.setVisibility(View.GONE);

		// 设置聊天区域文字头背景
		SharedPreferences spref = getSharedPreferences("xnsetting", MODE_PRIVATE);
		// Without a stored value, the header is black with white title text.
		int barlayoutcolor = spref.getInt("barlayoutcolor", Color.BLACK);
		topLayout.setBackgroundColor(barlayoutcolor);

		int bartitlecolor = spref.getInt("bartitlecolor", Color.WHITE);
		usernameText.setTextColor(bartitlecolor);

		// Stored values are drawable resource ids. When none are stored, the bundled return and
		// over icons are used.
		int barbackimg = spref.getInt("barbackimg", R.drawable.xn_topreturn);
		// 设置关闭按钮的图标
		finishImage.setImageResource(barbackimg);
		overImage.setImageResource(spref.getInt("baroverimg", R.drawable.over));
		// 设置关闭文字的颜色
		finishText.setTextColor(spref.getInt("bartitlecolor", Color.WHITE));
		// 设置关闭文字和结束会话图标是否显示
		if (spref.getBoolean("bbtvisible", false)) {
			finishText.setVisibility(View.VISIBLE);
		} else {
			finishText.setVisibility(View.GONE);
		}
		if (spref.getBoolean("baroverimgvisible", true)) {
			overImage.setVisibility(View.VISIBLE);
		} else {
			overImage.setVisibility(View.GONE);
		}
		finishLayout.setOnClickListener(new FinishClickListener(this));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_input);
		// The two rules keep the chat area between the header and the input bar.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.sdk_chat_top);
		resetTopMargin(layoutParams);
		rootLayout.setBackgroundColor(0xfff3f3f7);
		chatList.setBackgroundColor(0xfff0f0f0);

		// 聊天列表区域长按事件
		chatList.setOnItemLongClickListener(new ChatLongClickListener(this));
	}

	private void resetTopMargin(final RelativeLayout.LayoutParams layoutParams) {
		// A zero top margin removes any offset left from the compact layout.
		layoutParams.setMargins(0, 0, 0, 0);
		rlTop.setLayoutParams(layoutParams);
		scrollToBottom();

	}

	private void scrollToBottom() {
		try {
			int ccount = chatList.getCount();
			if (ccount > 0) {
				// With 5 rows, selection moves to index 4. An empty list is left alone, and errors
				// are only logged.
				chatList.setSelection(ccount - 1);
			}
		} catch (Exception e) {
			LogUtils.e("e:" + e);
		}
	}

	final void exitChat() {
		// The keyboard is hidden before finish so it does not stay open over the previous screen.
		ViewUtil.hideKeyboard(XNFullActivity.this);
		XNFullActivity.this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitChat();
			// Back is consumed here, so exitChat alone closes the screen.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
