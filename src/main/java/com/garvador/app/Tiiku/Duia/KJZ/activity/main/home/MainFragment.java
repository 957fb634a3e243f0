/*
 * Runs the app's main screen. It holds four content child fragments (home, special area, live, me)
 * stacked in one container and two alternative tab bars, and it switches which one is visible in
 * response to event-bus events, view clicks and launch extras, recording the current choice in
 * tag. onCreate reads online-config flags, builds the child fragments and registers the receivers
 * and the event bus; onCreateView adds the fragments and shows home; onDestroy undoes the
 * registrations. Network callbacks load the sku list, a home message popup, book goods and sign-in
 * data into preferences and caches, which showTab and the title bar read later. Unread chat counts
 * from the chat SDK or a local broadcast drive vibration, a sound, badges and a delayed notice on
 * home.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.evdanix.config.BuildConfig;
import com.evdanix.duiba.base_core.eventbus.CustomerServiceNewMessageEvent;
import com.evdanix.library.fresco.FrescoUtils;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.puwmanager.helper.PopupHelper;
import com.evdanix.specialarea.model.bean.SignInBean;
import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;
import com.evdanix.video.utils.UploadServiceManager;
import com.evdanix.xn.ConsultHelper;
import com.evdanix.xn.MeiQiaConfig;
import com.evdanix.zhibo.util.ZhiboHelper;
import com.evdanix.zhibo.zhibo.ZhiboFragment;
import com.evdanix.zhibo.zhibo.ZhiboFragment_;
import com.example.welcome_banner.WelcomeBannerHelper;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.cache.ACache;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.PutongWebViewActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.SelectExamTypeactivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.WebMessageShowActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.home.HomeNFrament;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.MeFragment;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplicationLike;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiService;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BookCommodityListBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MessageEvent;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MsgBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MsgInfo;
import com.garvador.app.Tiiku.Duia.KJZ.bean.SignBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.TabBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.DrawableUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PathHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.DeviceHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.JumpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.StorageUtils;
import com.garvador.app.Tiiku.Duia.KJZ.db.MsgInfoDao;
import com.garvador.app.Tiiku.Duia.KJZ.dialog.AttentionWxDialog;
import com.garvador.app.Tiiku.Duia.KJZ.dialog.ShareDialog;
import com.garvador.app.Tiiku.Duia.KJZ.receiver.XnMsgOpenReceiver;
import com.garvador.app.Tiiku.Duia.KJZ.view.SlidingRelativeLayout;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ssx.library.bean.UserAreaBean;
import com.ssx.library.utils.UserAreaHelper;
import com.tencent.mars.xlog.Log;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click listener for its own views, as the chat SDK listener for unread counts and as
 * the MainContract view driven by its presenter.
 */
public class MainFragment extends RxFragment implements View.OnClickListener, XNSDKListener, MainContract.View {
	private HomeNFrament homefr;
	private SpecialAreaMainFragment specialFragment;
	private MeFragment mefr;
	private ZhiboFragment zhibofrg;
	private ImageView iv_title_msg, iv_title_wx, iv_living;
	private RelativeLayout rl_title, rl_home, rl_living, rl_me, rl_special;
	private RelativeLayout message_layout;
	private TextView tv_title;
	private View v_title_msg_dot;
	private SimpleDraweeView message_img;
	private LinearLayout message_anim;
	private SimpleDraweeView sdv_close_msg;
	private SlidingRelativeLayout rl_main;
	public boolean islive = false;
	/**
	 * -1 means no count has been received yet. MessageReceiver turns -1 into 1 on the first empty
	 * message list. onResume overwrites the value from the "config" preferences, where the default
	 * is 0.
	 */
	private int unreadcount = -1;
	private Vibrator vibrator;
	/**
	 * One player is reused for every notification sound. It is reset before each play, stopped in
	 * onStop and released in onDestroy.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();
	/**
	 * Stays true only until the first onResume finishes, so the iswel and isshowliving launch
	 * extras are acted on once.
	 */
	private boolean isfirst = true;
	/**
	 * Both flags become true in onCreateView once the fragments are added. changeSku and tab case
	 * 3 check them so the same fragment is not added twice.
	 */
	private boolean isZhiboAdded = false;
	private boolean isMeAdded = false;
	private Call<BaseModle<List<BigMainBean>>> mainCall;
	/**
	 * True between onResume and onPause. The delayed home notice for unread messages is scheduled
	 * only while this is true.
	 */
	private boolean isresume;
	private MainContract.Presenter mMainPresenter;
	private RelativeLayout rl_nodata;
	private SimpleDraweeView sv_refresh, sv_refreshbutton, sv_close,sv_tabziliao;
	private RelativeLayout rl_fresh_xiaoneng, rl_fresh_xiaoneng_content,rl_divider;
	private String xnimgurl;
	/**
	 * These online-config switches are read once in onCreate. Each becomes true only when its
	 * parameter is exactly the string "true".
	 */
	private boolean forceXn = false;
	private boolean xnziliao = false;
	private boolean xnziliaoclose = false;
	private boolean homeShare = false;

	/**
	 * Holds the first book goods id from the last successful getBookCommodityList. A value of 0
	 * means none is known; the book shortcut then refetches the list and shows a toast instead of
	 * opening goods.
	 */
	private int goodsId = 0;
	private Call<BaseModle<MsgBean>> msgCall;
	private FrameLayout fl_tab;
	private ThreeTabFragment threeTabFragment;
	private FourTabFragment fourTabFragment;
	private TextView tv_daka;

	/**
	 * Takes no arguments; the child fragments are built later in onCreate.
	 */
	public static MainFragment newInstance() {
		return new MainFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both local receivers are registered here and unregistered in onDestroy, so they live
		// exactly as long as the fragment.
		registerReceiver();
		String forcexn = OnlineConfigAgent.getInstance().getConfigParams(getActivity(),"forceXn");
		String xiaoneng = OnlineConfigAgent.getInstance().getConfigParams(getActivity(),"xnziliao");
		String xiaonengclose = OnlineConfigAgent.getInstance().getConfigParams(getActivity(),"xnziliaoclose");
		String homeshare = OnlineConfigAgent.getInstance().getConfigParams(getActivity(),"homeShare");
		xnimgurl = OnlineConfigAgent.getInstance().getConfigParams(getActivity(),"homeXnImgUrl");
		// Only the exact string "true" turns on a flag; any other value leaves it false.
		if (forcexn.equals("true")) {
			forceXn = true;
		}
		if(xiaoneng.equals("true")){
			xnziliao = true;
		}
		if(xiaonengclose.equals("true")){
			xnziliaoclose = true;
		}
		if(homeshare.equals("true")){
			homeShare = true;
		}
		// Every child fragment is created once here and reused. onCreateView and changeSku only
		// add these same instances.
		homefr = HomeNFrament.Companion.newInstance();
		specialFragment = new SpecialAreaMainFragment();
		mefr = MeFragment.newInstance();
		zhibofrg = new ZhiboFragment_();
		threeTabFragment = new ThreeTabFragment();
		fourTabFragment = new FourTabFragment();
		// Makes onUnReadMsg below receive the chat SDK's unread totals.
		Ntalker.getInstance().setSDKListener(this);
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		// 记录小能会话次数
		if (StorageUtils.getSku(getActivity()) != null) {
			// The counter key is "xn_" plus the current sku id, so each sku keeps its own count.
			// For example, sku 5 with a stored 2 becomes 3. onUnReadMsg and receiveMsg later
			// overwrite the same key with the unread total.
			int xnOpenCount = PrefUtils.get(getActivity(), "xn_" + StorageUtils.getSku(getActivity()).getSkuId(), 0);
			PrefUtils.put(getActivity(), "xn_" + StorageUtils.getSku(getActivity()).getSkuId(), xnOpenCount + 1);
		}

		// Pairs with unregister in onDestroy. The three onEvent overloads are dispatched by the
		// type of the posted event.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		// Refreshes the user area, the book goods id and the sign-in data. getUserArea and
		// getUserData run again on every onResume.
		getUserArea();
		getBookCommodityList();
		getUserData();
	}

	/**
	 * Dispatches on the integer what code. 1002 shows the live tab, 1003 toggles the side menu,
	 * 1007 refreshes through the presenter, 1008 hides the message dot, 1013 opens the special
	 * area or book goods, and 1016 opens book goods only.
	 */
	@Subscribe
	public void onEvent(MessageEvent msg) {
		if (1002 == msg.getWhat()) {
			rl_title.setVisibility(View.VISIBLE);
			tv_title.setText(getString(R.string.home_living));
			ZhiboHelper.refreshLiving();
			iv_living.setImageResource(R.drawable.livingselected);
			((HomeActivity) getActivity()).slidingMenuLeft.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			// The line above sets touch mode NONE so the side menu cannot be swiped open on the
			// live tab; home and me use MARGIN. commitAllowingStateLoss lets the switch run even
			// after the activity has saved its state.
			getChildFragmentManager().beginTransaction()
					.show(zhibofrg)
					.hide(homefr)
					.hide(mefr)
					.hide(specialFragment)
					.commitAllowingStateLoss();
			tag = 2;
			// Only one of the two tab bars is visible (see changeTabFragment), so the selection
			// goes to whichever bar the area setting enables.
			if(UserAreaHelper.isAreaEnabled(getContext())){
				fourTabFragment.selectLiving();
			}
			else{
				threeTabFragment.selectLiving();
			}
		} else if (1003 == msg.getWhat()) {
			toggle();
		} else if (1007 == msg.getWhat()) {
			mMainPresenter.refresh();
		} else if (1008 == msg.getWhat()) {
			v_title_msg_dot.setVisibility(View.GONE);
		}else if(1013 == msg.getWhat()){
			// If a special area exists, the special tab is shown. Otherwise the book goods page
			// opens when an id is known. With no id, the list is refetched and a toast says the
			// goods are being prepared.
			if(UserAreaHelper.hasSpecialArea(getContext())){
				rl_title.setVisibility(View.VISIBLE);
				tv_title.setText(getString(R.string.home_special));
				((HomeActivity)getActivity()).slidingMenuLeft.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
				getChildFragmentManager().beginTransaction()
						.show(specialFragment)
						.hide(zhibofrg)
						.hide(homefr)
						.hide(mefr)
						.commitAllowingStateLoss();
				tag = 4;
				fourTabFragment.selectSpecial();
			}
			else if(goodsId > 0){
				DeviceHelper.openBookGoods(getActivity(), String.valueOf(AppUtils.getSkuId()), String.valueOf(goodsId));
			}
			else{
				getBookCommodityList();
				Toast.makeText(getContext(), "图书商品正在整理，敬请期待", Toast.LENGTH_SHORT).show();
			}
		}else if(1016 == msg.getWhat()){
			if(goodsId > 0){
				DeviceHelper.openBookGoods(getActivity(), String.valueOf(AppUtils.getSkuId()), String.valueOf(goodsId));
			}
			else{
				getBookCommodityList();
				Toast.makeText(getContext(), "图书商品正在整理，敬请期待", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * A sign-in posted elsewhere refetches the sign data, so the counter on tv_daka is redrawn
	 * through showTab.
	 */
	@Subscribe
	public void onEvent(SignInBean singInBean){
		getUserData();
	}
	/**
	 * Records the visible content tab: 1 home, 2 live, 3 me, 4 special. The title click reads it,
	 * and opens the side menu only on 1; changeSku reads it to reselect the tab bar.
	 */
	private int tag = 1;
	/**
	 * Shows the content fragment for tab codes 1 to 4 and stores the code in tag. Any other code
	 * changes nothing.
	 */
	@Subscribe
	public void onEvent(TabBean tabBean){
		switch (tabBean.getTag()){
			case 1:
				//umengstatistical
				MobclickAgent.onEvent(getActivity(), "home","菜单-首页");
				rl_title.setVisibility(View.GONE);
				// Skips the transaction while the host activity is finishing.
				if (!getActivity().isFinishing())
					getChildFragmentManager().beginTransaction()
							.show(homefr)
							.hide(zhibofrg)
							.hide(mefr)
							.hide(specialFragment)
							.commitAllowingStateLoss();
				((HomeActivity) getActivity()).slidingMenuLeft
						.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
				tag = 1;
				// Once home is visible, posts MessageEvent 1017 with no payload for the other
				// subscribers.
				org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(1017,null));


				break;
			case 2:
				rl_title.setVisibility(View.VISIBLE);
				tv_title.setText(getString(R.string.home_living));
				ZhiboHelper.refreshLiving();
				iv_living.setImageResource(R.drawable.livingselected);
				((HomeActivity) getActivity()).slidingMenuLeft
						.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
				getChildFragmentManager().beginTransaction()
						.show(zhibofrg)
						.hide(homefr)
						.hide(mefr)
						.hide(specialFragment)
						.commitAllowingStateLoss();
				tag = 2;
				break;
			case 3:

				rl_title.setVisibility(View.VISIBLE);
				tv_title.setText(getString(R.string.home_me));
				// onCreateView already adds mefr and sets isMeAdded, so this add runs only if that
				// step was skipped.
				if (!isMeAdded) {
					getChildFragmentManager().beginTransaction()
							.add(R.id.fl_maincontent, mefr, "me").commit();
					isMeAdded = true;
				}
				((HomeActivity) getActivity()).slidingMenuLeft
						.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

				getChildFragmentManager().beginTransaction()
						.show(mefr)
						.hide(zhibofrg)
						.hide(homefr)
						.hide(specialFragment)
						.commitAllowingStateLoss();
				tag = 3;
				break;
			case 4:
				rl_title.setVisibility(View.VISIBLE);
				tv_title.setText(getString(R.string.home_special));
				((HomeActivity)getActivity()).slidingMenuLeft.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
				getChildFragmentManager().beginTransaction()
						.show(specialFragment)
						.hide(zhibofrg)
						.hide(homefr)
						.hide(mefr)
						.commitAllowingStateLoss();
				tag = 4;
				break;

		}
	}
	/**
	 * Binds every view and wires the clicks. It then adds the four content fragments to
	 * fl_maincontent and both tab bars to fl_tab, leaving only home visible.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(com.garvador.app.Tiiku.Duia.KJZ.R.layout.fragment_main, container, false);

		iv_title_msg = (ImageView) view.findViewById(com.garvador.app.Tiiku.Duia.KJZ.R.id.iv_title_msg);
		iv_title_wx = (ImageView) view.findViewById(com.garvador.app.Tiiku.Duia.KJZ.R.id.iv_title_wx);
		tv_title = (TextView) view.findViewById(com.garvador.app.Tiiku.Duia.KJZ.R.id.tv_title);
		v_title_msg_dot = view.findViewById(R.id.v_title_msg_dot);
		rl_home = (RelativeLayout) view.findViewById(R.id.rl_home);
		rl_living = (RelativeLayout) view.findViewById(R.id.rl_living);
		rl_me = (RelativeLayout) view.findViewById(R.id.rl_me);
		rl_special = (RelativeLayout)view.findViewById(R.id.rl_special);
		iv_living = (ImageView) view.findViewById(R.id.iv_living);
		message_layout = (RelativeLayout) view.findViewById(R.id.message_layout);
		message_img = (SimpleDraweeView) view.findViewById(R.id.message_img);
		message_anim = (LinearLayout) view.findViewById(R.id.message_anim);
		sdv_close_msg = (SimpleDraweeView) view.findViewById(R.id.sdv_close_msg);
		rl_main = (SlidingRelativeLayout) view.findViewById(R.id.rl_main);
		rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
		rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
		rl_fresh_xiaoneng = (RelativeLayout) view.findViewById(R.id.rl_fresh_xiaoneng);
		rl_fresh_xiaoneng_content = (RelativeLayout) view.findViewById(R.id.rl_fresh_xiaoneng_content);
		sv_close = (SimpleDraweeView) view.findViewById(R.id.sv_close);
		sv_refresh = (SimpleDraweeView) view.findViewById(R.id.sv_refresh);
		sv_refreshbutton = (SimpleDraweeView) view.findViewById(R.id.sv_refreshbutton);
		fl_tab = (FrameLayout)view.findViewById(R.id.fl_tab);
		sv_tabziliao = (SimpleDraweeView)view.findViewById(R.id.sv_tabziliao);
		rl_divider = (RelativeLayout)view.findViewById(R.id.rl_divider);
		tv_daka = (TextView)view.findViewById(R.id.tv_daka);
		// Must follow the findViewById calls, because it sets listeners on these fields and reads
		// sv_tabziliao's layout params.
		initView();
		// Each add is a separate transaction, but they execute in commit order, so the show/hide
		// below runs after all four fragments are present.
		getChildFragmentManager().beginTransaction().add(R.id.fl_maincontent, homefr, "home").commit();
		getChildFragmentManager().beginTransaction().add(R.id.fl_maincontent, specialFragment).commit();
		getChildFragmentManager().beginTransaction().add(R.id.fl_maincontent, mefr).commit();
		getChildFragmentManager().beginTransaction().add(R.id.fl_maincontent, zhibofrg).commit();
		// Both flags are set because zhibofrg and mefr were added just above.
		isZhiboAdded = true;
		isMeAdded = true;
		getChildFragmentManager().beginTransaction()
				.show(homefr)
				.hide(zhibofrg)
				.hide(mefr)
				.hide(specialFragment)
				.commit();
		// Both bars share fl_tab; changeTabFragment decides which one is visible.
		getChildFragmentManager().beginTransaction().add(R.id.fl_tab,threeTabFragment).commit();
		getChildFragmentManager().beginTransaction().add(R.id.fl_tab,fourTabFragment).commit();

		return view;
	}

	public void setTitle(String s) {
		tv_title.setText(s);
	}

	public void showMsgDot() {
		v_title_msg_dot.setVisibility(View.VISIBLE);
	}

	public void hideMsgDot() {
		v_title_msg_dot.setVisibility(View.GONE);
	}

	@Override
	public void toggle() {
		((HomeActivity) getActivity()).slidingMenuLeft.toggle();
	}

	public void changeSlindingState(boolean flag) {
		rl_main.canSlide = flag;
	}
	/**
	 * Fetches the current home message for the stored sku (default 1) and shows it as a popup at
	 * most once per message id. Ids already in the local message table are skipped. tagType picks
	 * the audience: 0 everyone, 1 VIP only, 2 non-VIP only; other values show nothing.
	 */
	@Override
	public void getMsg() {
		msgCall = ApiService.getInstance().getHomeMessage(PrefUtils.get(getActivity(), "ssx_sku", 1), BuildConfig.KJZ_SERVER_VERSION);
		msgCall.enqueue(new retrofit2.Callback<BaseModle<MsgBean>>() {
			@Override
			public void onResponse(Call<BaseModle<MsgBean>> call, Response<BaseModle<MsgBean>> response) {
				// An empty body or a detached fragment returns before msgbean or the database is
				// touched.
				if (response.body() == null) {
					return;
				}
				if (getActivity() == null) {
					return;
				}
				if (response.body().getResInfo() == null) {
					return;
				}
				// Kept in msgbean so that clickmessage_img acts on this same message later.
				msgbean = response.body().getResInfo();
				boolean exsit = MsgInfoDao.getInstance().isExist(msgbean.getId(), getActivity());
				if (exsit) {
					return;
				}
				boolean isVip = AppUtils.isVip();

				// The popup is shown only when the new-user welfare dialog is missing or not
				// showing, so the two never appear together.
				if (((HomeActivity) getActivity()).newUserWelfareDialogFragmennt==null || ((HomeActivity) getActivity()).newUserWelfareDialogFragmennt == null
						|| !(new PopupHelper()).isShowing(((HomeActivity) getActivity()).newUserWelfareDialogFragmennt)) {
					switch (msgbean.getTagType()) {
						case 0:
							addInfoToDB(msgbean);
							showMsg();
							break;
						case 1:
							if (isVip) {
								addInfoToDB(msgbean);
								showMsg();
							}
							break;
						case 2:
							if (!isVip) {
								addInfoToDB(msgbean);
								showMsg();
							}
							break;
						default:
							break;
					}
				}
			}

			@Override
			public void onFailure(Call<BaseModle<MsgBean>> call, Throwable t) {

			}
		});
	}

	/**
	 * Saves the message as unread, with typeContent used as both content and url. The existence
	 * check here means a duplicate id is never inserted, even if getMsg already checked.
	 */
	private void addInfoToDB(MsgBean msg) {
		if (getActivity() == null) {
			return;
		}
		MsgInfo msgInfo = new MsgInfo();
		msgInfo.setTitle(msg.getTitle());
		msgInfo.setSkuId(msg.getSku());
		msgInfo.setHasRead(false);
		msgInfo.setMsgId(msg.getId());
		msgInfo.setMsgImgUrl(msg.getImage());
		msgInfo.setPublishTime(msg.getCreateTime());
		msgInfo.setContent(msg.getTypeContent());
		msgInfo.setMsgType(msg.getType() + "");
		msgInfo.setUrl(msg.getTypeContent());
		if (!MsgInfoDao.getInstance().isExist(msg.getId(),
			getActivity())) {
			MsgInfoDao.getInstance().add(msgInfo,
				getActivity());
		}

	}

	/**
	 * Marks the popup as shown and loads the message image. The entry animation starts only in
	 * onFinalImageSet, and the close button appears only when that animation ends.
	 */
	public void showMsg() {
		isMsgShow = true;
		// isMsgShow is kept both in the field and in preferences. Both click handlers of the popup
		// set both back to false.
		PrefUtils.put(getActivity(), "isMsgShow", true);
		int unreadMsgCount = PrefUtils.get(SSXApplicationLike.ssxApplication, "ssx_openxn" + AppUtils.getSkuId(), 0);
		long firstTime = PrefUtils.getLong(SSXApplicationLike.ssxApplication, "ssx_lasttime" + AppUtils.getSkuId(), 0L);
		long currentTime = System.currentTimeMillis();
		int day = (int) ((currentTime - firstTime) / 1000 / 60 / 60);
		final Uri uri;
		if ("release".equals("test")) {
			uri = Uri.parse("http://img-test.example" + PathHelper.getImagePath(msgbean.getImage()));
		} else {
			uri = Uri.parse(ApiClient.host("http://img.example" + PathHelper.getImagePath(msgbean.getImage())));
		}
		message_img.setVisibility(View.VISIBLE);
		message_layout.setVisibility(View.VISIBLE);
		message_anim.setVisibility(View.VISIBLE);

		// Only a successfully set final image starts setMsgImgAnimation, so a failed load leaves
		// the layout visible with no animation.
		com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> controllerListener2 = new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
			@Override
			public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
				MobclickAgent.onEvent(getActivity(), "首页", "弹窗");
				setMsgImgAnimation();

			}

			@Override
			public void onIntermediateImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo) {
			}

			@Override
			public void onFailure(String id, Throwable throwable) {
			}
		};
		// The target size comes from message_img's layout params, so the view must already be laid
		// out with explicit sizes.
		DrawableUtils.loadImage(getActivity(), message_img, uri,
			message_img.getLayoutParams().width,
			message_img.getLayoutParams().height, null, null, false, 15, 0, 0, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY, controllerListener2);

	}

	/**
	 * Shows the title dot when the local table holds any unread message for the stored sku
	 * (default 1), and hides it otherwise.
	 */
	@Override
	public void checkMsgState() {
		if (MsgInfoDao.getInstance().hasUnread(
				PrefUtils.get(getActivity(), "ssx_sku", 1), getActivity())) {
			showMsgDot();
		} else {
			hideMsgDot();
		}
	}

	@Override
	public void checkIsHaveReply() {

	}

	@Override
	public void initTitle() {

	}

	/**
	 * Refreshes the sku list. When the cached "main" list is longer than the new one, the cached
	 * skus missing from the new list are compared with the selected sku. If the selected sku is
	 * gone, an off-shelf dialog forces a new choice; otherwise the new list is saved.
	 */
	@Override
	public void getsku() {
		mainCall = ApiService.getInstance().getSkuList(BuildConfig.KJZ_SERVER_VERSION);
		mainCall.enqueue(new retrofit2.Callback<BaseModle<List<BigMainBean>>>() {
			@Override
			public void onResponse(Call<BaseModle<List<BigMainBean>>> call, Response<BaseModle<List<BigMainBean>>> response) {
				if (response.body() == null) {
					return;
				}
				if (response.body().getResInfo() == null) {
					return;
				}
				if (getActivity() != null) {
					if (response.body().getResInfo().size() > 0) {
						// Opens the MyACache directory under the app files dir to read the earlier
						// list stored under "main".
						ACache mACache = ACache.get(new File(getActivity().getFilesDir(), "MyACache"), 50000000, Integer
								.MAX_VALUE);
						String bigCache = mACache.getAsString("main");
						Gson gson = new Gson();
						Type type = new TypeToken<List<BigMainBean>>() {
						}.getType();
						// A missing cache entry yields null here, which the check below treats as
						// having no earlier list.
						List<BigMainBean> bigMainBeans = gson.fromJson(bigCache, type);
						ArrayList<BigMainBean> neworder = CommonUtils.sortSkuList(response.body().getResInfo());
						// Example: the cache holds skus 1, 2 and 3, the new list holds 1 and 3,
						// and the selected sku is 2. Skus 1 and 3 are found and skipped; sku 2 is
						// missing and matches, so the dialog names it.
						if (bigMainBeans != null && bigMainBeans.size() > neworder.size()) {
							String skuName="";
							// each cached sku missing from the new list is checked until the current one is found
							for (int i = 0; i < bigMainBeans.size(); i++) {
								// j is declared outside the inner loop so it can be tested
								// afterwards: j below the size means the cached sku still exists.
								int j = 0;
								for (; j < neworder.size(); j++) {
									if (bigMainBeans.get(i).getSkuId() == neworder.get(j).getSkuId()) {
										break;
									}
								}
								if (j < neworder.size()) {
									continue;
								}
								if (PrefUtils.get(getActivity(), "ssx_sku", 1) == bigMainBeans.get(i).getSkuId()) {
									skuName=bigMainBeans.get(i).getSkuName();
									isSkuNo=true;
									break;
								}
							}
							// The isSkuNo field read here also makes the dialog's key listener
							// swallow the back key.
							if (isSkuNo){
								showSkuOffShelfDialog(skuName);
							}else {
								setSkuDataParams(neworder);
							}
						} else {
							setSkuDataParams(neworder);
						}
						// Once the list is handled, the id from the stored sku's getMeiQiaId
						// replaces the configured one whenever the two differ.
						String meiQiaId = MeiQiaConfig.getMeiQiaId(getContext());
						if (StorageUtils.getSku(getContext()).getMeiQiaId() != null && !StorageUtils.getSku(getContext()).getMeiQiaId().equals(meiQiaId)) {
							MeiQiaConfig.setMeiQiaId(getContext(), StorageUtils.getSku(getContext()).getMeiQiaId());
						}


					}
				}
			}

			@Override
			public void onFailure(Call<BaseModle<List<BigMainBean>>> call, Throwable t) {

			}
		});
	}

	/**
	 * Saves the list, then copies the fields of the sku that StorageUtils.getSku returns into the
	 * ssx_* preferences. The tag is parsed as JSON holding skuId and appType. A missing tag or a
	 * parse failure resets tag_sku and tag_appType to 0, and appType is stored only when it is
	 * positive.
	 */
	private void setSkuDataParams(ArrayList<BigMainBean> neworder) {
		if (neworder.size() > 0) {
			StorageUtils.saveSkuList(getActivity(), neworder);
			BigMainBean bigMainBean = StorageUtils.getSku(getActivity());
			// 记录tag页sku
			if (bigMainBean.getTag() != null) {
				try {
					JSONObject jsonObject = NBSJSONObjectInstrumentation.init(bigMainBean.getTag().toString());
					// A missing skuId makes getString throw, and a non-numeric one makes parseInt
					// throw. Both reach the catch before anything is stored, and the catch zeroes
					// both keys.
					String sku = jsonObject.getString("skuId");
					int apptype = jsonObject.getInt("appType");
					if (!TextUtils.isEmpty(sku)) {
						Log.e("Loginutils", "tag sku:" + sku);
						PrefUtils.put(getActivity(), "tag_sku", Integer.parseInt(sku));
					}
					if (apptype > 0) {
						Log.e("Loginutils", "tag appType:" + apptype);
						PrefUtils.put(getActivity(), "tag_appType", apptype);
					}
				} catch (Exception e) {
					PrefUtils.put(getActivity(), "tag_sku", 0);
					PrefUtils.put(getActivity(), "tag_appType", 0);
				}
			} else {
				PrefUtils.put(getActivity(), "tag_sku", 0);
				PrefUtils.put(getActivity(), "tag_appType", 0);
			}
			PrefUtils.put(getActivity(), "ssx_sku", bigMainBean.getSkuId());
			PrefUtils.put(getActivity(), "ssx_skuName", bigMainBean.getSkuName());
			PrefUtils.put(getActivity(), "ssx_xiaoneng", bigMainBean.getXiaoneng());
			PrefUtils.put(getActivity(), "ssx_groupId", bigMainBean.getGroupId());
			PrefUtils.put(getActivity(), "ssx_topic", bigMainBean.getTopic());
			PrefUtils.put(getActivity(), "ssx_visku", bigMainBean.getId());
		}
	}

	/**
	 * Created fresh on each showSkuOffShelfDialog call; the confirm listener dismisses it.
	 */
	private AlertDialog dialog;
	/**
	 * Stays true while the off-shelf dialog requires a new sku. isShowDropSku exposes it, and only
	 * the confirm button clears it.
	 */
	boolean isSkuNo=false;
	/**
	 * Shows a dialog that cannot be cancelled by touching outside and that names the removed sku
	 * (a generic text when the name is empty). Confirm clears isSkuNo, sets ssx_position to 0,
	 * opens exam-type selection and finishes the host activity.
	 */
	private void showSkuOffShelfDialog(String str) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.dialog_sure, null);
		dialog = new AlertDialog.Builder(getContext()).create();
		TextView tv_title = (TextView) view.findViewById(R.id.pop_title_tv);
		if (TextUtils.isEmpty(str)) {
			tv_title.setText("“sku”已下架");
		} else {
			tv_title.setText("\"" + str + "\"已下架");
		}

		// The width and the content view are applied after show, when the dialog's window has been
		// set up; the width is 260dp converted to pixels.
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = CommonUtils.dp2px(getContext(), 260);
		dialog.getWindow().setAttributes(params);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听按键
					// Returning true consumes the back key, so the dialog cannot be closed that
					// way while isSkuNo is set.
					if (isShowDropSku()){
						return true;
					}
				}
				return false;
			}
		});
		dialog.getWindow().setContentView(view);
		// 确定按钮
		LinearLayout confirm = (LinearLayout) view.findViewById(R.id.pop_confirm_lauout);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Instrumented
			@Override
			public void onClick(View v) {
				// Passes the click to the analytics agent, as onClick does below.
				VdsAgent.onClick(this, v);
				isSkuNo=false;
				PrefUtils.put(getContext(), "ssx_position", 0);
				startActivity(new Intent(getContext(), SelectExamTypeactivity.class));
				dialog.dismiss();
				if (getActivity() != null) {
					getActivity().finish();
				}

			}
		});
	}

	public boolean isShowDropSku(){
		return isSkuNo;
	}

	/**
	 * Handles the extra tab button. A logged-out user is sent to login through a scheme jump. With
	 * the area open, it acts like event 1013 but keeps the side menu in MARGIN touch mode. With
	 * the area closed, it opens a consult web page tagged with a session id.
	 */
	public void clicksv_tabziliao() {
		if(UserAreaHelper.isLogin()){
			if(UserAreaHelper.isAreaOpen(getContext())){
				if(UserAreaHelper.hasSpecialArea(getContext())){
					rl_title.setVisibility(View.VISIBLE);
					tv_title.setText(getString(R.string.home_special));
					((HomeActivity)getActivity()).slidingMenuLeft.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
					getChildFragmentManager().beginTransaction()
							.show(specialFragment)
							.hide(zhibofrg)
							.hide(homefr)
							.hide(mefr)
							.commitAllowingStateLoss();
					tag = 4;
					fourTabFragment.selectSpecial();
				}
				else if(goodsId > 0){
					DeviceHelper.openBookGoods(getActivity(), String.valueOf(AppUtils.getSkuId()), String.valueOf(goodsId));
				}
				else{
					getBookCommodityList();
					Toast.makeText(getContext(), "图书商品正在整理，敬请期待", Toast.LENGTH_SHORT).show();
				}
			}
			else{
				String corfromurl = AppUtils.getSessionId();
				// The scene, position and session id are stored both through saveXnScene and as
				// plain preferences before the page opens.
				AppUtils.saveXnScene( "home_page", "c_b_consult", corfromurl);
				PrefUtils.put(SSXApplicationLike.ssxApplication, "scene", "home_page");
				PrefUtils.put(SSXApplicationLike.ssxApplication, "position", "c_b_consult");
				PrefUtils.put(SSXApplicationLike.ssxApplication, "time", corfromurl);
				Intent intent = new Intent(getContext(),PutongWebViewActivity.class);
				intent.putExtra("url",DeviceHelper.getConsultUrl("home_page", "wx_c_b_consult", corfromurl));
				startActivity(intent);
			}
		}
		else{
			Bundle bundle = new Bundle();
			bundle.putString("task", "finish");
			JumpUtils.jumpByScheme(getContext(), "duia", "login", "scheme", bundle,
					"other", "r_other");
		}
	}

	/**
	 * Hides the pull-down popup, records the c_t_popup scene with a fresh session id, logs the
	 * click and starts a consult.
	 */
	public void clicksv_refresh() {
		String corfromurl = AppUtils.getSessionId();
		AppUtils.saveXnScene("home_page", "c_t_popup", corfromurl);
		MobclickAgent.onEvent(getActivity(), "window_clicktimes",
				"首页下拉弹窗点击咨询次数");
		rl_fresh_xiaoneng.setVisibility(View.GONE);
		ConsultHelper.setConsultSource(0);
		AppUtils.statXnChat(0, "报班咨询",
				"home_page", "c_t_popup", corfromurl);
		ConsultHelper.startConsult(getActivity());
	}

	/**
	 * Does exactly what clicksv_refresh does, for the popup's separate button.
	 */
	public void clicksv_refreshbutton() {
		String corfromurl = AppUtils.getSessionId();
		AppUtils.saveXnScene("home_page", "c_t_popup", corfromurl);
		MobclickAgent.onEvent(getActivity(), "window_clicktimes",
				"首页下拉弹窗点击咨询次数");
		rl_fresh_xiaoneng.setVisibility(View.GONE);
		ConsultHelper.setConsultSource(0);
		AppUtils.statXnChat(0, "报班咨询",
				"home_page", "c_t_popup", corfromurl);
		ConsultHelper.startConsult(getActivity());
	}

	/**
	 * Shows the pull-down consult popup. If an image url is configured and the image is cached, it
	 * loads at once with a built-in placeholder. An uncached image is fetched first, and the popup
	 * appears with the image on success or with the built-in drawable on failure. Without a url,
	 * the built-in drawable is used. Every path except a cancelled fetch ends with the popup
	 * visible and animated.
	 */
	@Override
	public void showRefreshXn() {
		if (!xnimgurl.isEmpty()) {
			if (FrescoUtils.isCached(FrescoUtils.getUri(xnimgurl))) {
				DrawableUtils.loadImage(getActivity(), sv_refresh, xnimgurl,
						getActivity().getResources()
								.getDrawable(R.drawable.refreshxiaoneng));
				rl_fresh_xiaoneng.setVisibility(View.VISIBLE);
				setXnRefreshAnimation();
			} else {
				FrescoUtils.fetchImage(getActivity(), FrescoUtils.getUri(xnimgurl), new DataSubscriber() {
					@Override
					public void onNewResult(com.facebook.datasource.DataSource dataSource) {
						DrawableUtils.loadImage(getActivity(), sv_refresh, xnimgurl);
						rl_fresh_xiaoneng.setVisibility(View.VISIBLE);
						setXnRefreshAnimation();
					}

					@Override
					public void onFailure(com.facebook.datasource.DataSource dataSource) {
						FrescoUtils.setImage(getActivity(), sv_refresh,
								FrescoUtils.getResUri(R.drawable.refreshxiaoneng));
						rl_fresh_xiaoneng.setVisibility(View.VISIBLE);
						setXnRefreshAnimation();
					}

					@Override
					public void onCancellation(com.facebook.datasource.DataSource dataSource) {

					}

					@Override
					public void onProgressUpdate(com.facebook.datasource.DataSource dataSource) {

					}
				});
			}
		} else {
			FrescoUtils.setImage(getActivity(), sv_refresh,
					FrescoUtils.getResUri(R.drawable.refreshxiaoneng));
			rl_fresh_xiaoneng.setVisibility(View.VISIBLE);
			setXnRefreshAnimation();
		}
	}

	@Override
	public void setPresenter(MainContract.Presenter presenter) {
		this.mMainPresenter = presenter;
	}

	/**
	 * Returns the flattened ComponentName of the top activity in the most recent task, or null
	 * when no task is listed. MessageReceiver matches the result by substring.
	 */
	public static String getTopActivity(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = am
				.getRunningTasks(1);
		if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
			ComponentName cn = runningTaskInfo.get(0).topActivity;
			return cn.toString();
		} else
			return null;
	}

	/**
	 * Refreshes user data, the user area, online config and the tab button. It then sets the chat
	 * notice and the title icon from the stored unread count, VIP state and homeShare. Last, it
	 * starts the presenter, acting on launch extras only on the first resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getUserData();
		getUserArea();
		OnlineConfigAgent.getInstance().update(getActivity());
		showTab();
		isresume = true;
		// The count stored by onUnReadMsg or receiveMsg; 0 if none has been stored.
		unreadcount = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE).getInt("unreadcount", 0);
		if (AppUtils.isVip()) {
			homefr.hideXnMsg();
		} else {
			if (StorageUtils.getSku(getActivity()) != null) {
				if (unreadcount > 0) {
					homefr.showXnMsg(unreadcount);
				} else {
					homefr.hideXnMsg();
				}

				// The first time the "xiaohuangtiao" marker is checked while show_xn is set, the
				// notice is forced to show at least 1; for example, a stored 0 shows 1.
				// setNotFirst makes this a one-time display.
				if (PrefUtils.get(getActivity(), "show_xn", false) && CommonUtils.isFirst("xiaohuangtiao")) {
					if (unreadcount == 0) {
						unreadcount = 1;
					}
					homefr.showXnMsg(unreadcount);
					CommonUtils.setNotFirst("xiaohuangtiao");
				}

			} else {
				homefr.hideXnMsg();
			}
		}
		// homeShare turns the title icon into a share button and hides the dot. clickiv_title_msg
		// checks the same flag to open the share dialog instead of a consult.
		if(homeShare){
			iv_title_msg.setVisibility(View.VISIBLE);
			iv_title_msg.setImageResource(R.drawable.iv_share);
			v_title_msg_dot.setVisibility(View.GONE);
		}
		else{
			iv_title_msg.setImageResource(R.drawable.home_zixun);
			if (AppUtils.isVip()) {
				iv_title_msg.setVisibility(View.GONE);
				v_title_msg_dot.setVisibility(View.GONE);
			} else {
				iv_title_msg.setVisibility(View.VISIBLE);
				showRedDot();
			}
		}

		// Creates the presenter lazily when setPresenter was not called first. Every branch below
		// calls start on it.
		if (mMainPresenter == null) {
			mMainPresenter = new MainPresenter(this);
		}
		if(getActivity() != null){
			// With iswel, the code only logs before start. With isshowliving, it also posts tab 2
			// and selects live in the active bar. Both branches need the welcome banner to have
			// been shown, and both run on the first resume only.
			if (getActivity().getIntent().getBooleanExtra("iswel", false) && WelcomeBannerHelper.hasShown(getActivity()) && isfirst) {
				Log.e("MainFragment", "iswel .......");
				mMainPresenter.start();
			} else if (getActivity().getIntent().getBooleanExtra("isshowliving", false) && WelcomeBannerHelper.hasShown(getActivity()) && isfirst) {
				mMainPresenter.start();
				org.greenrobot.eventbus.EventBus.getDefault().post(new TabBean(2));
				if(UserAreaHelper.isAreaEnabled(SSXApplicationLike.ssxApplication)){
					fourTabFragment.selectLiving();
				}
				else{
					threeTabFragment.selectLiving();
				}
			} else {
				mMainPresenter.start();
			}
		}
		// Cleared here, so every later resume takes the plain start branch.
		isfirst = false;

		// For a logged-in user, the upload service is started under the user's id on every resume.
		if (AppUtils.isLogin()) {
			UploadServiceManager.getInstance(getActivity()).startUpload(AppUtils.getUser().getId(), null);
		}
	}

	@Override
	public void onPause() {
		isresume = false;
		super.onPause();
	}

	/**
	 * With homeShare, replaces any existing share dialog. Otherwise it starts a consult, hides the
	 * dot, posts event 1009 and stores today's date, which keeps showRedDot from showing the dot
	 * again that day.
	 */
	public void clickiv_title_msg() {
		if(homeShare){
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// An earlier dialog with the same tag is removed in the same transaction, so only one
			// copy is ever shown.
			Fragment prev = getFragmentManager().findFragmentByTag("share_dialog");
			if (prev != null) {
				ft.remove(prev);
			}
			ShareDialog shareDialog = new ShareDialog();
			shareDialog.show(ft, "share_dialog");

		}
		else{
			String corfromurl = AppUtils.getSessionId();
			AppUtils.saveXnScene( "home_page", "c_rt_consult",
					corfromurl);
			v_title_msg_dot.setVisibility(View.GONE);
			ConsultHelper.setConsultSource(0);
			AppUtils.statXnChat(0, "报班咨询",
					"home_page", "c_rt_consult", corfromurl);
			PrefUtils.put(SSXApplicationLike.ssxApplication, "xnisask", 1);
			ConsultHelper.startConsult(getActivity());
			org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(1009, null));
			// The yyyy-MM-dd pattern must match the one in showRedDot, which compares the two
			// strings for equality.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String time = sdf.format(new Date(System.currentTimeMillis()));
			PrefUtils.put(SSXApplicationLike.ssxApplication, "reddottime", time);
		}
	}

	public void clickiv_title_wx() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag("wx_dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		AttentionWxDialog wxDialog = new AttentionWxDialog();
		wxDialog.show(ft, "wx_dialog");
	}
	/**
	 * Closes the popup and opens the message's target. The type string is tested with contains in
	 * the order 3, 4, 1, 2, 5, so the first digit found in that order wins. For example, a type of
	 * 13 opens as a link (3), not as type 1. A null msgbean only closes the popup.
	 */
	void clickmessage_img() {
		isMsgShow = false;
		PrefUtils.put(getActivity(), "isMsgShow", false);
		MobclickAgent.onEvent(getActivity(), "ads", "弹窗广告");
		message_layout.setVisibility(View.GONE);
		message_anim.setVisibility(View.GONE);
		message_img.setVisibility(View.GONE);
		sdv_close_msg.setVisibility(View.INVISIBLE);
		if (msgbean != null) {
			String content = msgbean.getTypeContent();

			// This MsgInfo is marked read but is used only to hold the type string for the checks
			// below.
			MsgInfo msgInfo = new MsgInfo();
			msgInfo.setMsgId(msgbean.getId());
			msgInfo.setHasRead(true);
			msgInfo.setSkuId(msgbean.getSku());
			msgInfo.setTitle(msgbean.getTitle());
			msgInfo.setContent(content);
			msgInfo.setMsgType(msgbean.getType() + "");
			msgInfo.setUrl(msgbean.getTypeContent());
			msgInfo.setPublishTime(System.currentTimeMillis());
			if (msgInfo.getMsgType() != null
					&& msgInfo.getMsgType().contains("3")) {
				// Type 3 opens only when PathHelper.isValid accepts the content; otherwise the
				// click just closes the popup.
				if (PathHelper.isValid(content)) {
					DeviceHelper.openMessageLink(getActivity(), "",
							content, false, 2);
				}
			} else if (msgInfo.getMsgType() != null
					&& msgInfo.getMsgType().contains("4")) {
				DeviceHelper.openWebPage(getActivity(), content, false, PrefUtils
						.get(getActivity(), "ssx_sku", 1)
						+ "", 2);
			} else if (msgInfo.getMsgType() != null
					&& msgInfo.getMsgType().contains("1")) {
				Intent intent = new Intent(getActivity(),
						WebMessageShowActivity.class);
				intent.putExtra("isfromhome", true);
				intent.putExtra("htmlID", msgbean.getId());
				intent.putExtra("title", msgbean.getTitle());
				intent.putExtra("sku", msgbean.getSku());
				intent.putExtra("publishtime", msgbean.getCreateTime());
				startActivity(intent);
			} else if (msgInfo.getMsgType() != null
					&& msgInfo.getMsgType().contains("2")) {
				Intent intent = new Intent(getActivity(),
						WebMessageShowActivity.class);
				intent.putExtra("isfromhome", true);
				intent.putExtra("htmlID", msgbean.getId());
				intent.putExtra("htmlUrl", msgbean.getTypeContent());
				intent.putExtra("msgType", msgInfo.getMsgType());
				intent.putExtra("title", msgbean.getTitle());
				intent.putExtra("sku", msgbean.getSku());
				intent.putExtra("publishtime", msgbean.getCreateTime());
				startActivity(intent);
			} else if (msgInfo.getMsgType() != null
					&& msgInfo.getMsgType().contains("5")){
				String corfromurl = AppUtils.getSessionId();
				AppUtils.saveXnScene("other", "c_xn_message", corfromurl);
				MobclickAgent.onEvent(getActivity(),
					"Importantnotice_xiaoneng", "重要通知（配小能）咨询");
				ConsultHelper.setConsultSource(0);
				AppUtils.statXnChat(0, "报班咨询",
					"other", "c_xn_message", corfromurl);
				PrefUtils.put(SSXApplicationLike.ssxApplication, "xnisask", 1);
				ConsultHelper.startConsult(getActivity());
			}
		}
	}
	/**
	 * Hides the popup the same way clickmessage_img does, without opening anything. The close
	 * button becomes INVISIBLE and keeps its space, while the other views become GONE.
	 */
	void clicksdv_close_msg() {
		isMsgShow = false;
		PrefUtils.put(getActivity(), "isMsgShow", false);
		MobclickAgent.onEvent(getActivity(), "弹窗", "取消弹窗");
		message_layout.setVisibility(View.GONE);
		message_anim.setVisibility(View.GONE);
		message_img.setVisibility(View.GONE);
		sdv_close_msg.setVisibility(View.INVISIBLE);

	}

	/**
	 * Makes this fragment the listener for every clickable view, with dispatch in onClick. It
	 * picks the tab bar and the tab button, and shows the no-data layout until initial sku data
	 * exists.
	 */
	public void initView() {
		sv_tabziliao.setOnClickListener(this);
		sv_close.setOnClickListener(this);
		sv_refresh.setOnClickListener(this);
		sv_refreshbutton.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		iv_title_msg.setOnClickListener(this);
		iv_title_wx.setOnClickListener(this);
		rl_home.setOnClickListener(this);
		rl_special.setOnClickListener(this);
		rl_living.setOnClickListener(this);
		rl_me.setOnClickListener(this);
		message_img.setOnClickListener(this);
		sdv_close_msg.setOnClickListener(this);
		rl_nodata.setOnClickListener(this);

		changeTabFragment();
		showTab();
		// clickrl_nodata writes to mACache, so that handler depends on initView having run first.
		mACache = ACache.get(getActivity());
		// The no-data view shows when ssx_initdata was never set or no sku is stored. A successful
		// clickrl_nodata hides it and sets the flag.
		if (!PrefUtils.get(getActivity(), "ssx_initdata", false)
				|| StorageUtils.getSku(getActivity()) == null) {
			rl_nodata.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Runs after the sku changes. It resets goodsId, refetches goods and sign data, and updates
	 * the message dot, tab bar and title. It refreshes home (the slide-menu variant when
	 * KJZ_SERVER_VERSION is 8), reinitialises live for the stored sku, and reselects the bar entry
	 * that matches tag.
	 */
	public void changeSku() {
		// Cleared so the book shortcut cannot open the previous sku's goods before the new list
		// arrives.
		goodsId = 0;
		getBookCommodityList();
		getUserData();
		checkMsgState();
		changeTabFragment();
		showTab();
		if (!mefr.isHidden()) {
			tv_title.setText("我");
		}
		// With server version 8, the home title gets one of two fixed prefixes, chosen by whether
		// getCategoryTeacher() is 1, followed by the virtual sku name.
		if (!homefr.isHidden() && BuildConfig.KJZ_SERVER_VERSION==8) {
			if(StorageUtils.getSku(getActivity()).getCategoryTeacher()==1){
				setTitle("教师资格证·" + StorageUtils.getSku(getActivity()).getVirtualSkuName());
			}else{
				setTitle("教师招聘·" + StorageUtils.getSku(getActivity()).getVirtualSkuName());
			}
		}
		if (BuildConfig.KJZ_SERVER_VERSION==8) {
			homefr.changeSkuRefreshBySlindMenu();
		} else {
			homefr.changeSkuRefresh();
		}

		if (!mefr.isHidden()) {
			mefr.refreshMe();
		}
		// If live is already added, only its helper is reinitialised with the stored sku (default
		// 1). Otherwise it is added under the tag "zhibo".
		if (zhibofrg != null && isZhiboAdded) {
			ZhiboHelper.init(PrefUtils.get(getActivity(), "ssx_sku", 1),
					"release");
		} else if (zhibofrg != null && !isZhiboAdded) {
			getChildFragmentManager().beginTransaction()
					.add(R.id.fl_maincontent, zhibofrg, "zhibo").commit();
			isZhiboAdded = true;
		}
		if (AppUtils.isVip()) {
			homefr.hideXnMsg();
		} else {
			Log.e("xiaohaungtiao", "" + PrefUtils.get(getActivity(), "show_xn", false));
			Log.e("xiaohaungtiao", "" + PrefUtils.get(getActivity(), "xn_" + StorageUtils.getSku(getActivity()).getSkuId(), 0));

		}
		if(mefr!=null) {
			mefr.changeRedDot();
		}
		// The three-tab bar has no case 4, so a tag of 4 leaves that bar's selection unchanged.
		if(UserAreaHelper.isAreaEnabled(SSXApplicationLike.ssxApplication)){
			switch (tag){
				case 1:
					fourTabFragment.selectHome();
					break;
				case 2:
					fourTabFragment.selectLiving();
					break;
				case 3:
					fourTabFragment.selectMe();
					break;
				case 4:
					fourTabFragment.selectSpecial();
					break;
			}
		}
		else{
			switch (tag){
				case 1:
					threeTabFragment.selectHome();
					break;
				case 2:
					threeTabFragment.selectLiving();
					break;
				case 3:
					threeTabFragment.selectMe();
					break;
				default:
					break;

			}
		}
	}
	/**
	 * Retry from the no-data layout. It loads the sku list, caches it as JSON under "main" and
	 * writes the fields of the entry chosen by ssx_position to preferences. It runs first-time
	 * init while ssx_initdata is unset, then hides the no-data view, starts the presenter and
	 * reinitialises the side menu.
	 */
	public void clickrl_nodata() {
		mainCall = ApiService.getInstance().getSkuList(BuildConfig.KJZ_SERVER_VERSION);
		mainCall.enqueue(new retrofit2.Callback<BaseModle<List<BigMainBean>>>() {
			@Override
			public void onResponse(Call<BaseModle<List<BigMainBean>>> call, Response<BaseModle<List<BigMainBean>>> response) {
				if (response.body() == null) {
					return;
				}
				if (response.body().getResInfo() == null) {
					return;
				}
				if (getActivity() == null) {
					return;
				}
				if (response.body().getResInfo().size() > 0) {
					List<BigMainBean> list = CommonUtils.sortSkuList(response.body().getResInfo());
					mACache.remove("main");
					Gson gson = new Gson();
					mACache.put("main", gson.toJson(list));

					// ssx_position 2 picks the second sku only when the list has at least two
					// entries. Any other position, or a one-item list, falls back to the first;
					// for example, position 2 with one sku stores list[0].
					if (PrefUtils.get(getActivity(), "ssx_position", 1) == 1) {
						PrefUtils.put(getActivity(), "ssx_sku", list.get(0).getSkuId());
						PrefUtils.put(getActivity(), "ssx_skuName",
								list.get(0).getSkuName());
						PrefUtils.put(getActivity(), "ssx_xiaoneng",
								list.get(0).getXiaoneng());
						PrefUtils.put(getActivity(), "ssx_groupId",
								list.get(0).getGroupId());
						PrefUtils.put(getActivity(), "ssx_topic",
								list.get(0).getTopic());
					} else if (PrefUtils.get(getActivity(), "ssx_position", 1) == 2 && list.size() > 1) {
						PrefUtils.put(getActivity(), "ssx_sku", list.get(1).getSkuId());
						PrefUtils.put(getActivity(), "ssx_skuName",
								list.get(1).getSkuName());
						PrefUtils.put(getActivity(), "ssx_xiaoneng",
								list.get(1).getXiaoneng());
						PrefUtils.put(getActivity(), "ssx_groupId",
								list.get(1).getGroupId());
						PrefUtils.put(getActivity(), "ssx_topic",
								list.get(1).getTopic());
					} else {
						PrefUtils.put(getActivity(), "ssx_sku", list.get(0).getSkuId());
						PrefUtils.put(getActivity(), "ssx_skuName",
								list.get(0).getSkuName());
						PrefUtils.put(getActivity(), "ssx_xiaoneng",
								list.get(0).getXiaoneng());
						PrefUtils.put(getActivity(), "ssx_groupId",
								list.get(0).getGroupId());
						PrefUtils.put(getActivity(), "ssx_topic",
								list.get(0).getTopic());
					}

					// Runs before ssx_initdata is set to true below, so AppUtils.init and the
					// ssx_openxn counter bump happen only while the flag is unset.
					if (!PrefUtils.get(getActivity(), "ssx_initdata", false)) {
						AppUtils.init(getActivity());
						AppUtils.initConfig();
						int xnOpenCount = PrefUtils.get(getActivity(),
								"ssx_openxn" + AppUtils.getSkuId(), 0);
						PrefUtils.put(getActivity(), "ssx_openxn" + AppUtils.getSkuId(),
								xnOpenCount + 1);
					}
					if (list != null && list.size() > 0) {
						StorageUtils.saveSkuList(getActivity(), list);
						// Uses the same index rule as above to choose both the main bean and the
						// ssx_visku id.
						StorageUtils.saveMainBean(list.get(PrefUtils.get(getActivity(), "ssx_position", 1) == 2 && list.size() > 1 ? 1 : 0), getActivity());
						PrefUtils.put(getActivity(), "ssx_visku", list
								.get(PrefUtils.get(getActivity(), "ssx_position", 1) == 2 && list.size() > 1 ? 1 : 0).getId());
					}

					// From now on, initView does not show the no-data view as long as a sku is
					// stored.
					PrefUtils.put(getActivity(), "ssx_initdata", true);
					rl_nodata.setVisibility(View.GONE);
					mMainPresenter.start();
					tv_title.setText(PrefUtils.get(getActivity(), "ssx_skuName",getString(R.string.home_title)));

					((HomeActivity) getActivity()).slindingMenufr.initView();
					OnlineConfigAgent.getInstance().update(getActivity());
				}
			}

			@Override
			public void onFailure(Call<BaseModle<List<BigMainBean>>> call, Throwable t) {

			}
		});
	}

	public void setliving(boolean islive) {
		this.islive = islive;
	}

	/**
	 * Kept as fields so that the first set's end listener can start the second.
	 */
	private com.nineoldandroids.animation.AnimatorSet animatorSet1;
	private com.nineoldandroids.animation.AnimatorSet animatorSet2;

	/**
	 * 设置消息图标动画
	 */
	private void setMsgImgAnimation() {
		// Plays msg_in_anim1 with acceleration and then msg_in_anim2 with a bounce, both on
		// message_anim. When the second ends, it shows the dot, stores unreadmsg as false and
		// reveals the close button.
		animatorSet1 = (com.nineoldandroids.animation.AnimatorSet) com.nineoldandroids.animation.AnimatorInflater.loadAnimator(getActivity(),
				R.animator.msg_in_anim1);
		animatorSet1.setTarget(message_anim);
		animatorSet1.setInterpolator(new AccelerateInterpolator());

		animatorSet2 = (com.nineoldandroids.animation.AnimatorSet) com.nineoldandroids.animation.AnimatorInflater.loadAnimator(getActivity(),
				R.animator.msg_in_anim2);
		animatorSet2.setTarget(message_anim);
		animatorSet2.setInterpolator(new BounceInterpolator());

		animatorSet1.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
				animatorSet2.start();
			}

			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

			}

			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

			}

		});

		animatorSet2.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
				showMsgDot();
				PrefUtils.put(getActivity(), "unreadmsg", false);
				if (sdv_close_msg != null) {
					sdv_close_msg.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
			}

			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
			}
		});
		animatorSet1.start();
	}

	@Override
	public void onClickUrlorEmailorNumber(int type, String content) {
	}

	/**
	 * Chat SDK callback with the new unread total. It persists the total and sets show_xn when it
	 * is positive. For a non-VIP user with a positive count, it broadcasts the count, sets the
	 * badge, vibrates, plays the notification sound, posts a CustomerServiceNewMessageEvent,
	 * stores the count per sku and broadcasts the tips action.
	 */
	@Override
	public void onUnReadMsg(String arg0, String arg1, String arg2,
							int unreadcount) {
		this.unreadcount = unreadcount;
		getActivity()
				.getSharedPreferences("config", Context.MODE_PRIVATE)
				.edit().putInt("unreadcount", this.unreadcount).commit();

		if (this.unreadcount > 0) {
			PrefUtils.put(getActivity(), "show_xn", true);
		}
		if (!AppUtils.isVip()) {
			if (this.unreadcount > 0) {
				getActivity().sendBroadcast(
						new Intent()
								.putExtra("total", this.unreadcount)
								.setAction(
										getActivity().getPackageName()
												+ "XN_FRAMMAINF")
				);
				com.xiaoneng.XnUnreadBadge.with(getActivity()).setCount(
						this.unreadcount);
				// The pattern waits 100 ms, vibrates 200, waits 100 and vibrates 200; a repeat
				// index of -1 plays it once.
				long[] pattern = { 100, 200, 100, 200 };
				vibrator.vibrate(pattern, -1);
				// reset returns the shared player to idle, so setDataSource can be called again
				// after an earlier sound. Failures are only printed, and the rest of the steps
				// still run.
				mMediaPlayer.reset();
				Uri notification2 = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				try {
					mMediaPlayer.setDataSource(getActivity(), notification2);
					mMediaPlayer.prepare();
					mMediaPlayer.start();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				org.greenrobot.eventbus.EventBus.getDefault().post(new CustomerServiceNewMessageEvent(this.unreadcount));
				// Overwrites the xn_<skuId> key that onCreate increments, replacing that count
				// with the unread total.
				PrefUtils.put(getContext(), "xn_" + StorageUtils.getSku(getContext()).getSkuId(), this.unreadcount);

				Intent notifyintent = new Intent();
				notifyintent.setAction(getActivity().getPackageName() + ".livingsdk.action.xntips");
				notifyintent.putExtra("total", this.unreadcount);
				getActivity().sendBroadcast(notifyintent);
			}

			if (isresume && this.unreadcount > 0 && !AppUtils.isVip()) {
				// The home notice is shown 500 ms later through handler with message 888, and only
				// while the fragment is resumed.
				handler.sendEmptyMessageDelayed(888, 500);
			}
		}
	}

	/**
	 * In-memory copy of the isMsgShow preference. showMsg sets it, and either popup click handler
	 * clears it.
	 */
	boolean isMsgShow;

	@Override
	public void onClickMatchedStr(String arg0, String arg1) {

	}

	@Override
	public void onClickShowGoods(int arg0, int arg1, String arg2, String arg3,
			String arg4, String arg5, String arg6, String arg7) {

	}

	@Override
	public void onError(int arg0) {

	}

	@Override
	public void onChatMsg(boolean arg0, String arg1, String arg2, String arg3,
			long arg4, boolean arg5, int arg6, String arg7) {
	}

	/**
	 * Both receivers are created with the fragment, registered in onCreate through
	 * registerReceiver and unregistered in onDestroy.
	 */
	private MessageReceiver messageReceiver = new MessageReceiver();
	private XnMsgOpenReceiver xnMsgOpenReceiver = new XnMsgOpenReceiver();
	/**
	 * Stops any vibration and sound once the fragment is no longer visible. The next play resets
	 * the player first.
	 */
	@Override
	public void onStop() {
		super.onStop();
		vibrator.cancel();
		mMediaPlayer.stop();
	}
	/**
	 * Undoes what onCreate set up: both receivers, the media player, the pending sku and message
	 * calls and the event-bus subscription, before super runs.
	 */
	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(
				messageReceiver);
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(
				xnMsgOpenReceiver);
		if(mMediaPlayer!=null) {
			mMediaPlayer.release();
		}
		if(msgCall!=null){
			msgCall.cancel();
		}
		if(mainCall!=null){
			mainCall.cancel();
		}
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Bound to the looper of the thread that creates the fragment. It shows the home notice with
	 * the current unreadcount when message 888 arrives, and ignores any other message.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 888:
					homefr.showXnMsg(unreadcount);
					break;

				default:
					break;
			}
		}

	};

	/**
	 * Registers MessageReceiver for the listed chat actions and XnMsgOpenReceiver for the package
	 * name plus ".xnopen". Both use LocalBroadcastManager, so only broadcasts sent through it
	 * inside the app arrive.
	 */
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("agent_inputting_action");
		intentFilter.addAction("new_msg_received_action");
		intentFilter.addAction("agent_change_action");
		intentFilter.addAction("invite_evaluation");
		intentFilter.addAction("action_agent_status_update_event");
		intentFilter.addAction("action_black_add");
		intentFilter.addAction("action_black_del");
		intentFilter.addAction("action_queueing_remove");
		intentFilter.addAction("action_queueing_init_conv");
		intentFilter.addAction("end_conv_agent");
		intentFilter.addAction("end_conv_timeout");
		intentFilter.addAction("socket_open");
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(
				messageReceiver, intentFilter);
		IntentFilter filter = new IntentFilter();
		filter.addAction(getContext().getPackageName() + ".xnopen");
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(
				xnMsgOpenReceiver, filter);
	}

	/**
	 * On a new-message broadcast, asks the chat SDK for unread messages. Unless a chat screen is
	 * on top, it passes the count to receiveMsg and then posts it on the event bus. An empty list
	 * still counts as one more message: -1 becomes 1, and otherwise unreadcount rises by one, so 3
	 * becomes 4.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.e("meiqiaaction", action);
			if ("new_msg_received_action".equals(action)) {
				String msg =intent.getStringExtra("msgId");
				com.meiqia.core.MQMessageManager.getInstance(context).getMQMessage(msg);
				com.meiqia.core.MQManager.getInstance(context).getUnreadMessages(new com.meiqia.core.callback.OnGetMessageListCallback() {
					@Override
					public void onFailure(int i, String errormessage) {
						android.util.Log.e("meiqiareceiver","failure");
					}
					@Override
					public void onSuccess(List<com.meiqia.core.bean.MQMessage> messages) {
						android.util.Log.e("meiqiareceiver",messages.size()+getTopActivity(getContext()));

						String topActivity = getTopActivity(getContext());
						// A null top activity also counts as no chat screen on top, so the notice
						// is raised.
						if(topActivity==null||!(topActivity.contains("MQConversationActivity"))&&!(topActivity.contains("MeiQiaActivity"))){
							int count=messages.size();
							if(count==0){
								if(unreadcount==-1){
									unreadcount=1;
								}
								else{
									unreadcount++;
								}
								count=unreadcount;
							}
							receiveMsg(count);
							org.greenrobot.eventbus.EventBus.getDefault().post(new CustomerServiceNewMessageEvent(count));
						}
					}
				});
			} else if ("socket_open".equals(action)) {

			}
		}
	}
	/**
	 * Performs the same notification steps as onUnReadMsg for a count from MessageReceiver. It
	 * posts no event itself, because the receiver posts one right after calling this.
	 */
	private void receiveMsg(int unreadcount) {

		this.unreadcount = unreadcount;
		getActivity()
				.getSharedPreferences("config", Context.MODE_PRIVATE)
				.edit().putInt("unreadcount", this.unreadcount).commit();

		if (this.unreadcount > 0) {
			PrefUtils.put(getActivity(), "show_xn", true);
		}
		if (!AppUtils.isVip()) {
			if (this.unreadcount > 0) {
				getActivity().sendBroadcast(
						new Intent()
								.putExtra("total", this.unreadcount)
								.setAction(
										getActivity().getPackageName()
												+ "XN_FRAMMAINF")
				);
				com.xiaoneng.XnUnreadBadge.with(getActivity()).setCount(
						this.unreadcount);
				long[] pattern = { 100, 200, 100, 200 };
				vibrator.vibrate(pattern, -1);
				mMediaPlayer.reset();
				Uri notification2 = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				try {
					mMediaPlayer.setDataSource(getActivity(), notification2);
					mMediaPlayer.prepare();
					mMediaPlayer.start();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				PrefUtils.put(getContext(), "xn_" + StorageUtils.getSku(getContext()).getSkuId(), this.unreadcount);

				Intent notifyintent = new Intent();
				notifyintent.setAction(getActivity().getPackageName() + ".livingsdk.action.xntips");
				notifyintent.putExtra("total", this.unreadcount);
				getActivity().sendBroadcast(notifyintent);
				}

			if (isresume && this.unreadcount > 0 && !AppUtils.isVip()) {
				handler.sendEmptyMessageDelayed(888, 500);
			}
		}
	}
	/**
	 * Assigned in initView and written by clickrl_nodata.
	 */
	private ACache mACache;
	/**
	 * Last home message accepted by getMsg. clickmessage_img reads it and does nothing more when
	 * it is null.
	 */
	private MsgBean msgbean;

	/**
	 * Sets the extra tab button only when the area is enabled: the sign-in counter plus one icon
	 * when the area is open with a special area, another icon when it is open without one, and a
	 * third when it is closed. The counter comes from the SignBean JSON that getUserData caches
	 * under userAreaData plus the sku id, and it stays unchanged when nothing is cached.
	 */
	private void showTab() {
		if(UserAreaHelper.isAreaEnabled(SSXApplicationLike.ssxApplication)) {
			if(UserAreaHelper.isAreaOpen(SSXApplicationLike.ssxApplication)) {
				if(UserAreaHelper.hasSpecialArea(SSXApplicationLike.ssxApplication)){
					tv_daka.setVisibility(View.VISIBLE);
					Gson gson = new Gson();
					String userArea = StorageUtils.getACache().getAsString("userAreaData"+UserAreaHelper.getSkuId());
					SignBean signBean = gson.fromJson(userArea,SignBean.class);
					if(signBean!=null){
						tv_daka.setText(""+signBean.getMySignInTotal());
					}

					DrawableUtils.loadImage(SSXApplicationLike.ssxApplication,sv_tabziliao,DrawableUtils.getResUri(R.drawable.daka),
							sv_tabziliao.getLayoutParams().width
							, sv_tabziliao.getLayoutParams().height, null,null,
							false, 10
							, 0, 0
							, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP, null);
				}
				else{
					tv_daka.setVisibility(View.GONE);
					DrawableUtils.loadImage(SSXApplicationLike.ssxApplication,sv_tabziliao,DrawableUtils.getResUri(R.drawable.maishu),
							sv_tabziliao.getLayoutParams().width
							, sv_tabziliao.getLayoutParams().height, null,null,
							false, 10
							, 0, 0
							, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP, null);
				}
			}
			else{
				tv_daka.setVisibility(View.GONE);
				DrawableUtils.loadImage(SSXApplicationLike.ssxApplication,sv_tabziliao,DrawableUtils.getResUri(R.drawable.lingquziliao),
						sv_tabziliao.getLayoutParams().width
						, sv_tabziliao.getLayoutParams().height, null,null,
						false, 10
						, 0, 0
						, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP, null);
			}
		}
	}

	/**
	 * With the area enabled, shows the four-tab bar along with the extra button and divider;
	 * otherwise it shows the three-tab bar and hides them. Uses commitAllowingStateLoss because
	 * changeSku may call it at any time.
	 */
	public void changeTabFragment(){
		if(UserAreaHelper.isAreaEnabled(SSXApplicationLike.ssxApplication)) {
			getChildFragmentManager().beginTransaction()
					.show(fourTabFragment)
					.hide(threeTabFragment)
					.commitAllowingStateLoss();
			sv_tabziliao.setVisibility(View.VISIBLE);
			rl_divider.setVisibility(View.VISIBLE);
		}
		else{
			tv_daka.setVisibility(View.GONE);
			getChildFragmentManager().beginTransaction()
					.show(threeTabFragment)
					.hide(fourTabFragment)
					.commitAllowingStateLoss();
			sv_tabziliao.setVisibility(View.GONE);
			rl_divider.setVisibility(View.GONE);
		}
	}
	/**
	 * For a logged-in user, requests the area data on an io thread and receives it on the main
	 * thread; bindToLifecycle disposes the request with the fragment. A non-empty result replaces
	 * the cached "userArea" JSON. showTab and the special tab text are refreshed even when the
	 * result is empty.
	 */
	public void getUserArea(){
		if(UserAreaHelper.isLogin()){
			ApiService.getInstance()
					.getUserArea(UserAreaHelper.getUser().id, BuildConfig.KJZ_SERVER_VERSION)
					.subscribeOn(Schedulers.io())
					.compose(this.bindToLifecycle())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Object o) {
							onResult((BaseModle) o);
						}

						public void onError(Throwable e) {

						}

						@Override
						public void onComplete() {

						}

						private void onResult(BaseModle<UserAreaBean> userAreaBeanBaseModle) {
							if (userAreaBeanBaseModle != null && userAreaBeanBaseModle.getResInfo() != null) {
								UserAreaBean userAreaBean = userAreaBeanBaseModle.getResInfo();
								ACache cache = StorageUtils.getACache();
								cache.remove("userArea");
								Gson mGson = new Gson();
								// 把bean转换成JSON后，直接用put（）保存
								cache.put("userArea", mGson.toJson(userAreaBean));
							}
							showTab();
							if(fourTabFragment!=null) {
								fourTabFragment.setSpecialText();
							}

						}
					});
		}
	}
	/**
	 * Fetches book goods for the current sku. Only a non-empty list changes goodsId, which takes
	 * the first id and is stored as bookgoodsId. An empty result or an error keeps the previous
	 * value, which is 0 after changeSku.
	 */
	public void getBookCommodityList() {
		ApiService.getInstance().getBookCommodityList(UserAreaHelper.getSkuId())
				.subscribeOn(Schedulers.io())
				.compose(this.<BaseModle<BookCommodityListBean>>bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseModle<BookCommodityListBean>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseModle<BookCommodityListBean> bookCommodityListBeanBaseModle) {
						Log.e("booklist", "onnext");
						if (bookCommodityListBeanBaseModle != null
								&& bookCommodityListBeanBaseModle.getResInfo() != null
								&& bookCommodityListBeanBaseModle.getResInfo().getBookCommodityList() != null
								&& bookCommodityListBeanBaseModle.getResInfo().getBookCommodityList().size() > 0) {
							// Only the first id in the list is used.
							goodsId = bookCommodityListBeanBaseModle.getResInfo().getBookCommodityList().get(0);
							PrefUtils.put(getContext(), "bookgoodsId", goodsId);

						}
					}

					@Override
					public void onError(Throwable e) {
						Log.e("booklist", e.toString());
					}

					@Override
					public void onComplete() {

					}
				});
	}
	/**
	 * For a logged-in user, fetches sign-in data and replaces the userAreaData plus sku id entry
	 * that showTab reads, then redraws the tab button.
	 */
	public void getUserData(){
		if(UserAreaHelper.isLogin()){
			ApiService.getInstance()
					.getSignData(UserAreaHelper.getUser().id, UserAreaHelper.getSkuId())
					.subscribeOn(Schedulers.io())
					.compose(this.bindToLifecycle())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Object o) {
							onResult((BaseModle) o);
						}

						public void onError(Throwable e) {

						}

						@Override
						public void onComplete() {

						}

						private void onResult(BaseModle<SignBean> signBeanBaseModle) {
							if (signBeanBaseModle != null && signBeanBaseModle.getResInfo() != null) {
								ACache cache = StorageUtils.getACache();
								cache.remove("userAreaData"+UserAreaHelper.getSkuId());
								cache.put("userAreaData"+UserAreaHelper.getSkuId(), new Gson().toJson(signBeanBaseModle.getResInfo()));
							}
							showTab();
						}
					});
		}

	}
	/**
	 * Shows the dot when today's yyyy-MM-dd date differs from reddottime, the date
	 * clickiv_title_msg stores. A click therefore keeps the dot away for the rest of that calendar
	 * day.
	 */
	private void showRedDot() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String time = sdf.format(new Date(System.currentTimeMillis()));
		String lasttime = PrefUtils.get(getActivity(), "reddottime", "");
		if (!time.equals(lasttime)) {
			v_title_msg_dot.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Runs the same two-stage entry as setMsgImgAnimation, but with framework animators on
	 * rl_fresh_xiaoneng_content; nothing happens when the second stage ends.
	 */
	private void setXnRefreshAnimation() {

		final AnimatorSet animatorSet1 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.banner_msg_in_anim1);
		animatorSet1.setTarget(rl_fresh_xiaoneng_content);
		animatorSet1.setInterpolator(new AccelerateInterpolator());

		final AnimatorSet animatorSet2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.banner_msg_in_anim2);
		animatorSet2.setTarget(rl_fresh_xiaoneng_content);
		animatorSet2.setInterpolator(new BounceInterpolator());

		animatorSet1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animatorSet2.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		animatorSet2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		animatorSet1.start();
	}
	/**
	 * Single dispatcher for every view wired in initView. Clicks on the four tabs only log
	 * analytics; the visible fragment is changed by onEvent(TabBean).
	 */
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.rl_home:
				//umengstatistical
				MobclickAgent.onEvent(getActivity(), "home","菜单-首页");
				break;
			case R.id.rl_special:
				MobclickAgent.onEvent(getActivity(),"special","菜单-专区");
				break;
			case R.id.rl_living:
				MobclickAgent.onEvent(getActivity(),"direct","菜单-直播");
				break;
			case R.id.rl_me:
				MobclickAgent.onEvent(getActivity(),"me","菜单-我");
				break;
			case R.id.sv_tabziliao:
				clicksv_tabziliao();
				break;
			case R.id.sdv_close_msg:
				clicksdv_close_msg();
				break;
			case R.id.message_img:
				clickmessage_img();
				break;
			case R.id.tv_title:
				// The title opens the side menu through the presenter only while home is the
				// current tab.
				if (tag == 1) {
					MobclickAgent.onEvent(getActivity(),"side_bar","首页-侧栏");
					mMainPresenter.toggleSlidingMenu(true);
				}
				break;
			case R.id.rl_nodata:
				clickrl_nodata();
				break;

			// Closing only hides the popup; no consult is started.
			case R.id.sv_close:
				rl_fresh_xiaoneng.setVisibility(View.GONE);
				break;

			case R.id.sv_refresh:
				clicksv_refresh();
				break;
			case R.id.sv_refreshbutton:
				clicksv_refreshbutton();
				break;
			case R.id.iv_title_msg:
				clickiv_title_msg();
				break;
			case R.id.iv_title_wx:
				clickiv_title_wx();
				break;
			default:
				break;
		}
	}
}
