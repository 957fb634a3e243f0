/*
 * Customises the chat screen inherited from ChatActivity. It finds its views, applies a stored
 * background, and moves the top chat area when the keyboard opens or closes. It keeps keyboard
 * state in XnPrefs under "open_keybroad", and exitChat reads it. Back first hides an open
 * keyboard. Otherwise it finishes, except when the leave layout shows during the first five
 * seconds after onCreate.
 */
package com.evdanix.xn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.xiaoneng.activity.ChatActivity;

import com.evdanix.living_sdk.living.View.InputMethodLayout;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.xnkit.res.R;

public class XNActivity extends ChatActivity {
	private InputMethodLayout rootLayout;
	private RelativeLayout topBar;
	RelativeLayout rlTop;
	private FrameLayout leaveLayout;
	private ListView chatList;
	private EditText inputEdit;
	int screenWidth;
	int screenHeight;
	int marginTop = 0;
	private long startTime;
	private long endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The start time lets exitChat block leaving during the first five seconds.
		startTime = System.currentTimeMillis();

		initViews();
	}

	public void initViews() {
		screenWidth = ViewUtil.getScreenWidth(this);
		screenHeight = ViewUtil.getScreenHeight(this);

		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		rlTop = (RelativeLayout) findViewById(R.id.rl_top);
		leaveLayout = (FrameLayout) findViewById(R.id.leave_sf);
		chatList = (ListView) findViewById(R.id.chatListView);
		inputEdit = (EditText) findViewById(R.id.et_sendmessage);
		ViewUtil.configureInput(inputEdit);

		// A single params object is passed to the keyboard listener and reused on each open and
		// close. The ABOVE rule keeps rl_top above the input bar.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_input);

		rootLayout = (InputMethodLayout) findViewById(R.id.root_layout);
		SharedPreferences spref = getSharedPreferences("xnsetting", MODE_PRIVATE);
		// 设置聊天背景
		String bgurlString = spref.getString("bgurl", "");
		// An empty or missing "bgurl" skips loading any background into the chat list.
		if (!bgurlString.equals("")) {
			BitmapUtils bitmapUtils = new BitmapUtils(this);
			bitmapUtils.display(chatList, bgurlString);
		}
		rootLayout.setOnkeyboarddStateListener(new KeyboardStateListener(this, layoutParams));
		// 聊天区域
		rootLayout.setOnClickListener(new RootClickListener(this));
		topBar.setOnClickListener(new TopBarClickListener(this));

		// 聊天列表区域长按事件
		chatList.setOnItemLongClickListener(new ListLongClickListener(this));
	}

	void onKeyboardOpen(final RelativeLayout.LayoutParams layoutParams) {
		// This flag tells exitChat that back should close the keyboard rather than the screen.
		XnPrefs.save(XNActivity.this, "open_keybroad", "open");
		layoutParams.setMargins(0, 0, 0, 0);
		rlTop.setLayoutParams(layoutParams);
		// The follow-up work runs in OpenKeyboardRunnable on a new thread, after the margin is
		// reset to zero.
		Thread thread = new Thread(new OpenKeyboardRunnable(this, layoutParams));
		thread.start();
	}

	void onKeyboardClose(final RelativeLayout.LayoutParams layoutParams) {
		SharedPreferences spref = getSharedPreferences("xnsetting", MODE_PRIVATE);
		// -1 marks a missing "margintop" value. It falls back to 280 dp converted to pixels for
		// this screen.
		marginTop = spref.getInt("margintop", -1);
		if (marginTop == -1) {
			marginTop = ViewUtil.dp2px(this, 280.0F);
		}
		XnPrefs.save(XNActivity.this, "open_keybroad", "close");
		layoutParams.setMargins(0, marginTop, 0, 0);
		rlTop.setLayoutParams(layoutParams);
		Thread thread = new Thread(new CloseKeyboardRunnable(this, layoutParams));
		thread.start();
	}

	/**
	 * 把ListView 的选择项设置为最后一行
	 */
	final void scrollToBottom() {
		try {
			// Scrolling is skipped when the list is empty. With 5 rows, selection moves to index
			// 4.
			int ccount = chatList.getCount();
			if (ccount > 0) {
				chatList.setSelection(ccount - 1);
			}
		} catch (Exception e) {
			LogUtils.e("e:" + e);
		}
	}

	public void exitChat() {
		// With no stored value, the keyboard is treated as closed.
		String openString = XnPrefs.get(this, "open_keybroad", "close");
		if ("open".equals(openString)) {
			ViewUtil.hideKeyboard(XNActivity.this);
		} else {
			if (leaveLayout.getVisibility() == View.VISIBLE) {
				endTime = System.currentTimeMillis();
				// For example, 3000 ms after onCreate shows the wait toast and stays, while 6000
				// ms finishes the screen.
				if ((endTime - startTime) < 5 * 1000) {
					Toast.makeText(XNActivity.this, "正在连接，请稍等...", Toast.LENGTH_SHORT).show();
				} else {
					finish();
					overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				}
			} else {
				finish();
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.exitChat();
			// Returning true consumes back, so the default finish does not run and exitChat
			// decides.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
