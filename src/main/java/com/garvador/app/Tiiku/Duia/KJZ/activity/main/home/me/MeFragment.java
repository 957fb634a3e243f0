/*
 * Builds the "me" tab: a profile header, a seven-day study strip, three study counters, a
 * three-page pager of the user's posts, replies and saved posts, and a list of rows that open
 * other screens. onCreateView finds the views and calls FillViews, which creates the
 * MePresenterImpl, sizes the pager's underline and hides rows according to AppConfig.appType; the
 * presenter answers through the MeView callbacks FillWeekLearns, setFinishedNum and showReddot.
 * onResume, onHiddenChanged, refreshMe and changeRedDot re-query the counts for the current user
 * id, treating an empty or "0" id as a guest whose lesson count is read locally. getQbankData
 * fills the other two counters from two question-bank requests, and an EventBus registration held
 * from onCreate to onDestroy reloads the strip and the shown page when a login event arrives.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.config.AppConfig;
import com.evdanix.nps_sdk.helper.NpsHelper;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.qbankbase.core.QbankCourseInfo;
import com.evdanix.qbankbase.core.QbankDataRequest;
import com.evdanix.qbankbase.bean.ASList;
import com.evdanix.qbankbase.bean.BaseModle;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.bean.UserSubjectStatistics;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.utils.AppConfigHelper;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.activity.inspiration.InspirationMyLikeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.MessageListActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.WXActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea.MyDiscussionAreaActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.presenter.MePresenterImpl;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.view.MeView;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.AboutActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.SettingActivity;
import com.garvador.app.Tiiku.Duia.KJZ.adapters.MyFragmentPagerAdapter;
import com.garvador.app.Tiiku.Duia.KJZ.handler.ServerHandler;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.BitmapHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.DateUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.DeviceHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.FeedbackHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.JumpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.MessageUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PathUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.RedDotUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.view.CircleImageView;
import com.garvador.app.Tiiku.Duia.KJZ.view.HomeScrollView;
import com.garvador.app.Tiiku.Duia.KJZ.view.QrCodePopupWindow;
import com.garvador.app.Tiiku.Duia.KJZ.view.WrapContentViewPager;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import duia.duiaapp.login.core.helper.LoginSession;
import com.garvador.app.Tiiku.Duia.KJZ.bean.LogintoPersonBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import duia.duiaapp.login.core.util.ImageUrlUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName 我的
 */

public class MeFragment extends RxFragment implements View.OnClickListener, MeView {
    private static final File PHOTO_DIR = new File(PathUtils.getPhotoDir() + "/");

    private static final int CAMERA_WITH_DATA = 50;
    private static final int PHOTO_PICKED_WITH_DATA = 60;
    private static final int CUT_PHOTO = 70;
    /**是否登录*/
    private boolean is_login;
    /**当前用户*/
    private User user;
    /**显示用户图像*/
    private CircleImageView person_img;

    /**
     * Scroll view wrapping the whole tab; gotoTop scrolls it back to its origin.
     */
    private HomeScrollView mMeScrollView;

    /**您刚学完N课*/
    private TextView learned_classes_num;
    /**累计答对了N道题*/
    private TextView right_subject_num;
    /**已经掌握N知识点*/
    private TextView knowledge_num;
    private TextView tv_monday,tv_tuesday,tv_wendsday,
                     tv_thirdsday,tv_firyday,tv_saturday,tv_sunday;
    /**
     * The seven weekday labels, Monday first, built in FillViews; FillWeekLearns indexes this
     * array directly, so a flag at index i styles the i-th day.
     */
    private TextView []tv_weekdays;
    private RelativeLayout rl_lookall;
    /**
     * Pager holding the three list fragments in the order set up by InitMyPostViewPage: 0 posts, 1
     * replies, 2 saved posts.
     */
    private WrapContentViewPager mViewPage;
    private RelativeLayout rltv;
    /**显示用户昵称*/
    private TextView mTvName;
    /**用户描述信息*/
    private TextView mTvDesc;
    private ImageView mImageRight;
    /**我的帖子*/
    private TextView tv_mypost;
    /**我的回复*/
    private TextView tv_myreply;
    /**收藏的帖子*/
    private TextView tv_storedpost;
    /**
     * Dot beside the replies row; showReddot sets it from the server count, and it is hidden for
     * guests.
     */
    private ImageView reply_reddot;
    private RelativeLayout rl_weixin,rl_orderlist,rl_offline,rl_setting,rl_notify,rl_good_price,rl_nps;
    private RelativeLayout rl_like,rl_myreply,rl_feedback,rl_about,rl_study1,rl_study2,rl_study3,
                           rl_study4,rl_learn1,rl_learn2,rl_learn3,rl_learn4,rl_learn5,rl_learn6;
    /**
     * ll_learn is shown as laid out except for appType 2 and 15, and the online "true" flag in
     * FillViews hides it too.
     */
    private LinearLayout ll_learn;
    /**
     * Alternative panel that FillViews hides first and shows only for appType 2; the null checks
     * allow layouts that lack it.
     */
    private LinearLayout ll_learn_accounting;
    private LinearLayout ll_task;
    private LinearLayout ll_studytools;
    private LinearLayout going;
    private RelativeLayout rl_me_kjb_1;
    /**
     * Underline under the three tabs; the page listener moves it with zero-length
     * TranslateAnimations that keep their end position.
     */
    private LinearLayout ll_line;
    private QrCodePopupWindow ewm_Window;
    /**
     * Bitmap the upload handler saves and shows on success; while it is null the handler only
     * hides the progress layout.
     */
    private Bitmap picBitmap;
    /**
     * Running sum of wrong answers over the first subject's modules, reset to 0 at the start of
     * each getQbankData call.
     */
    private int qbankErrorCount=0;
    /**
     * Subscription handed in by the presenter through setDisposable and disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Id of the logged-in user, set in showUserInfo; stays 0 until then, and is passed to the NPS
     * survey and used in the avatar file name.
     */
    private int user_Id;
    private String drr;
    private File finalfile;
    private File tempFile;
    private String temppath;
    private Uri tempuri;

    public static MeFragment newInstance(){
        return new MeFragment();
    }

    private int createnum=0;
    private int mScreenWidth;
    PeronpostFragment postfragement;
    PersonReplyFragment replyfragement;
    PeronStordedPostFragment storedfragement;
    /**
     * Page index last reported by onPageSelected; it positions the underline and tells the
     * discussion screen which tab to open.
     */
    private int currentFragmentIndex;
    private ArrayList<Fragment> fragments;
    private MyFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * beginPosition and endPosition are x offsets in pixels of the underline, used as the start
     * and end of the next TranslateAnimation so each frame starts where the previous one stopped.
     */
    private int beginPosition;
    private int endPosition;
    private View v_task_line;

    /**
     * Decodes the file at path into a bitmap; returns null when the file cannot be opened or read
     * (the IOException is only printed) or when its bytes do not decode, and try-with-resources
     * closes the stream in every case.
     */
    public static Bitmap getLoacalBitmap(String path) {
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so events can arrive while presenterimpl is still
        // null; onEvent, refreshMe and changeRedDot return early in that case. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The login, registration and profile screens post this as they close: reload the week strip and
     * the shown post page (onResume reloads the profile and counts).
     */
    public void onEvent(LogintoPersonBean bean) {
        // presenterimpl is created in FillViews during onCreateView, so an event posted before the
        // first view creation is dropped.
        if (presenterimpl == null) return;
        presenterimpl.loadWeekLearns();
        refreshShownPage();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every lookup below must finish before FillViews at the end of this method, because
        // FillViews reads most of these fields.
        View view = inflater.inflate(R.layout.fragment_me,container,false);
        mMeScrollView = view.findViewById(R.id.me_sv);
        person_img = view.findViewById(R.id.person_img);
        rltv = view.findViewById(R.id.rl_log);
        mTvName = view.findViewById(R.id.click_log);
        mTvDesc = view.findViewById(R.id.center_desc);
        mImageRight = view.findViewById(R.id.to_log);
        going = (LinearLayout) view.findViewById(R.id.going);
        learned_classes_num = (TextView) view.findViewById(R.id.learned_classes_num);
        right_subject_num = (TextView) view.findViewById(R.id.right_subject_num);
        knowledge_num = (TextView) view.findViewById(R.id.knowledge_num);
        tv_monday = (TextView) view.findViewById(R.id.tv_monday);
        tv_tuesday = (TextView) view.findViewById(R.id.tv_tuesday);
        tv_wendsday = (TextView) view.findViewById(R.id.tv_wendsday);
        tv_thirdsday = (TextView) view.findViewById(R.id.tv_thirdsday);
        tv_firyday = (TextView) view.findViewById(R.id.tv_firyday);
        tv_saturday = (TextView) view.findViewById(R.id.tv_saturday);
        tv_sunday = (TextView) view.findViewById(R.id.tv_sunday);
        rl_me_kjb_1 = view.findViewById(R.id.rl_me_kjb_1);
        tv_mypost = (TextView) view.findViewById(R.id.tv_mypost);
        tv_myreply = (TextView) view.findViewById(R.id.tv_myreply);
        tv_storedpost = (TextView) view.findViewById(R.id.tv_storedpost);
        rl_lookall = (RelativeLayout) view.findViewById(R.id.rl_lookall);
        reply_reddot=view.findViewById(R.id.reply_reddot);
        ll_learn_accounting=view.findViewById(R.id.ll_learn_accounting);
        ll_learn = view.findViewById(R.id.ll_learn);
        rl_study1 = view.findViewById(R.id.rl_study1);
        rl_study2 = view.findViewById(R.id.rl_study2);
        rl_study3 = view.findViewById(R.id.rl_study3);
        rl_study4 = view.findViewById(R.id.rl_study4);
        rl_like = view.findViewById(R.id.rl_like);
        ll_task = view.findViewById(R.id.ll_task);
        v_task_line = view.findViewById(R.id.v_task_line);
        rl_learn1 = view.findViewById(R.id.rl_learn1);
        rl_learn2 = view.findViewById(R.id.rl_learn2);
        rl_learn3 = view.findViewById(R.id.rl_learn3);
        rl_learn4 = view.findViewById(R.id.rl_learn4);
        rl_learn5 = view.findViewById(R.id.rl_learn5);
        rl_learn6 = view.findViewById(R.id.rl_learn6);
        rl_weixin = view.findViewById(R.id.rl_weixin);
        mViewPage = view.findViewById(R.id.pager);
        ll_line = (LinearLayout) view.findViewById(R.id.ll_line);
        rl_orderlist = view.findViewById(R.id.rl_orderlist);
        ll_studytools = view.findViewById(R.id.ll_studytools);
        rl_offline = view.findViewById(R.id.rl_offline);
        rl_myreply = view.findViewById(R.id.rl_myreply);
        rl_notify = view.findViewById(R.id.rl_notify);
        rl_good_price = view.findViewById(R.id.rl_good_price);
        rl_feedback = view.findViewById(R.id.rl_feedback);
        rl_nps = view.findViewById(R.id.rl_nps);
        rl_about = view.findViewById(R.id.rl_about);
        rl_setting = view.findViewById(R.id.rl_setting);
        // Each registered view routes to onClick, which switches on the view id; a view not
        // registered here never reaches it.
        rl_orderlist.setOnClickListener(this);
        rltv.setOnClickListener(this);
        rl_offline.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        tv_mypost.setOnClickListener(this);
        person_img.setOnClickListener(this);
        mImageRight.setOnClickListener(this);
        rl_myreply.setOnClickListener(this);
        tv_storedpost.setOnClickListener(this);
        rl_lookall.setOnClickListener(this);
        rl_notify.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_good_price.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_nps.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_like.setOnClickListener(this);
        rl_study1.setOnClickListener(this);
        rl_study2.setOnClickListener(this);
        rl_study3.setOnClickListener(this);
        rl_study4.setOnClickListener(this);
        rl_learn1.setOnClickListener(this);
        rl_learn2.setOnClickListener(this);
        rl_learn3.setOnClickListener(this);
        rl_learn4.setOnClickListener(this);
        rl_learn5.setOnClickListener(this);
        rl_learn6.setOnClickListener(this);
        FillViews();
        return view;
    }

    @Override
    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * One-time setup per view creation. Order matters: InitMyPostViewPage computes item_width,
     * which the underline sizing at the end reads; run before it, item_width would still be 0 and
     * the width would become 0 - 1 = -1.
     */
    void FillViews() {
        AppUtils.getUser();
        String appId = OnlineConfigAgent.getInstance().getConfigParams(getActivity(),"wxPayAppId");
        rl_orderlist.setVisibility(View.VISIBLE);
        // appType 29 hides the WeChat row; onClick also guards that app type with a toast in case
        // the row is reached.
        if(AppConfig.appType==29){
            rl_weixin.setVisibility(View.GONE);
        }
        if (AppConfig.appType==23){
            rl_me_kjb_1.setVisibility(View.GONE);
        }
        // The presenter starts with the sku stored under "ssx_sku" (1 when absent); refreshMe
        // later pushes a newer value through updateSku.
        presenterimpl=new MePresenterImpl(this,getActivity(),PrefUtils.getInt(getActivity(), "ssx_sku", 1));
        tv_weekdays = new TextView[] { tv_monday, tv_tuesday, tv_wendsday,
                tv_thirdsday, tv_firyday, tv_saturday, tv_sunday };
        // The presenter replies through FillWeekLearns, which needs tv_weekdays, so the array must
        // be built on the line above first.
        presenterimpl.loadWeekLearns();
        InitMyPostViewPage();
        ewm_Window = new QrCodePopupWindow(getActivity());

        // Initial dot state comes from a locally stored flag; onResume then replaces it with the
        // server result for a user or hides it for a guest.
        if (RedDotUtils.hasReplyRedDot()) {
            reply_reddot.setVisibility(View.VISIBLE);
        } else {
            reply_reddot.setVisibility(View.INVISIBLE);
        }
        // The accounting panel starts hidden so that only the appType 2 case below can show it.
        if (ll_learn_accounting!=null){
            ll_learn_accounting.setVisibility(View.GONE);
        }
        // Per-app trimming: each case only hides or shows rows, and app types without a case keep
        // the layout defaults; for example 16 and 20 both hide study rows 3 and 4.
        switch (AppConfig.appType) {
            case 2:
                ll_learn.setVisibility(View.GONE);
                if (ll_learn_accounting!=null){
                    ll_learn_accounting.setVisibility(View.VISIBLE);
                }
                break;
            case 12:
                rl_like.setVisibility(View.VISIBLE);
                ll_task.setVisibility(View.GONE);
                rl_study4.setVisibility(View.GONE);
                v_task_line.setVisibility(View.GONE);
                break;
            case 16:
                rl_study3.setVisibility(View.GONE);
                rl_study4.setVisibility(View.GONE);
                break;
            case 20:
                rl_study3.setVisibility(View.GONE);
                rl_study4.setVisibility(View.GONE);
                break;
            case 19:
                rl_study4.setVisibility(View.GONE);

                break;
            case 23:
                rl_study4.setVisibility(View.GONE);
                break;
            case 29:
                rl_me_kjb_1.setVisibility(View.GONE);
                break;
            case 32:
                rl_study4.setVisibility(View.GONE);
                break;
            case 15:
                ll_learn.setVisibility(View.GONE);
                break;
        }
        // Online config value; when it equals "true", both learn panels are hidden regardless of
        // the appType case above.
        String isVisible = OnlineConfigAgent.getInstance().getConfigParams(getActivity(),"xiaomi");
        if (!TextUtils.isEmpty(isVisible)||isVisible!=null) {
            if (isVisible.equals("true")) {
                ll_learn.setVisibility(View.GONE);
                if (ll_learn_accounting!=null){
                    ll_learn_accounting.setVisibility(View.GONE);
                }
            }
        }
        lastsku = PrefUtils.getInt(getActivity(), "ssx_sku", 1);
        // The underline is one pixel narrower than a tab: a 1080 px wide screen gives item_width
        // 360 and a 359 px line.
        RelativeLayout.LayoutParams cursor_Params = (RelativeLayout.LayoutParams) ll_line
        .getLayoutParams();
        cursor_Params.width = item_width - 1;
        ll_line.setLayoutParams(cursor_Params);
    }
    private int item_width;
    /**
     * The three fragments are added in fixed order, posts, replies, saved, which the tab methods,
     * refreshShownPage and the listener's page indices all rely on; listeners are attached before
     * the adapter hands the fragments to the pager, and the pager starts on page 0 with the posts
     * label bold.
     */
    private void InitMyPostViewPage() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        // Integer third of the screen width, truncated: 1080 px gives 360, and 1081 px also gives
        // 360.
        item_width = (int) (mScreenWidth / 3.0);// 1/3屏幕宽
        fragments =new  ArrayList<Fragment>(); 
        postfragement = PeronpostFragment.newInstance();
        replyfragement = PersonReplyFragment.newInstance();
        storedfragement = PeronStordedPostFragment.newInstance();
        intiLister();
        fragments.add(postfragement);
        fragments.add(replyfragement);
        fragments.add(storedfragement);

        // The child fragment manager makes these pages belong to this fragment rather than to the
        // activity.
        fragmentPagerAdapter=new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPage.setAdapter(fragmentPagerAdapter);
        fragmentPagerAdapter.setFragments(fragments);
        mViewPage.setOnPageChangeListener(new MyOnPageChangeListener());
        mViewPage.setCurrentItem(0);
        tv_mypost.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 回调事件
     */
    private void intiLister() {
        // Each list fragment reports whether it has data, and the "look all" row is shown or
        // hidden to match.
        postfragement.setonPostDataCallback(new PeronpostFragment.PostDataCallback() {
            @Override
            public void onNoData() {
                AllLookInVivible();
            }

            @Override
            public void onHasData() {
                AllLookVisible();
            }
        });
        replyfragement.setonReplyDatasSumCallback(new PersonReplyFragment.ReplyDatasSumCallback() {
            @Override
            public void onNoData() {
                // Reply-list reports change the row only while the replies page (index 1) is
                // current, so a late reply load cannot hide the row on another page; the post and
                // saved-post callbacks apply whatever page is shown.
                if (mViewPage!=null&&mViewPage.getCurrentItem()==1)
                AllLookInVivible();
            }

            @Override
            public void onHasData() {
                if (mViewPage!=null&&mViewPage.getCurrentItem()==1)
                AllLookVisible();
            }

        });
        storedfragement.setonStoredDatasSumCallback(new PeronStordedPostFragment.StoredDatasSumCallback() {
            @Override
            public void onNoData() {
                AllLookInVivible();
            }

            @Override
            public void onHasData() {
                AllLookVisible();
            }
        });

    }

    /**
     * Skips the view when the fragment has no activity, as when a list finishes loading after the
     * fragment detached.
     */
    private void AllLookVisible() {
        if (getActivity()!=null)
        rl_lookall.setVisibility(View.VISIBLE);
    }
    private void AllLookInVivible() {
        if (getActivity()!=null)
        rl_lookall.setVisibility(View.GONE);
    }

    public void BeforeLoading() {

    }

    public void LoadingFinish() {

    }

    public void LoadFialed() {

    }

    public void WeekLearned() {

    }

    /**发帖事件*/
    public void MypostSelected(){
        // The label is also bolded directly because setCurrentItem to the page already shown fires
        // no onPageSelected.
        mViewPage.setCurrentItem(0);
        TextColorChangePost();
    }

    /**加粗我的帖子标签*/
    private void TextColorChangePost(){
        tv_mypost.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_myreply.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_storedpost.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**回复列表*/
    public void MyReplySelected(){
        mViewPage.setCurrentItem(1);
        TextColorChangeReply();
    }

    /**加粗我的回复标签*/
    private void TextColorChangeReply(){
        tv_myreply.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_storedpost.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_mypost.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**收藏列表*/
    public void StoredPost(){
        mViewPage.setCurrentItem(2);
        TextColorChangeStoredPost();
    }

    private void TextColorChangeStoredPost(){
        tv_storedpost.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_myreply.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_mypost.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Presenter callback with one flag per day, Monday at index 0; a null or empty array leaves
     * the strip unchanged, and at most seven entries fit tv_weekdays. True days get the selected
     * state and highlight background, false days only have their background cleared.
     */
    @Override
    public void FillWeekLearns(boolean[]b) {
        if (b == null || b.length <= 0)
            return;
        for (int i = 0; i < b.length; i++) {
            if (b[i]) {
                tv_weekdays[i].setSelected(true);
                tv_weekdays[i].setBackground(getResources().getDrawable(R.drawable.dateselecte));
            } else {
                tv_weekdays[i].setBackground(null);
            }
        }
    }

    /**
     * Guests see the login prompt and default avatar; logged-in users get their profile and the
     * two question-bank counters, then both cases fall through to the lesson count and reply dot
     * below.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的");
        MobclickAgent.onResume(getActivity());
        if (!LoginSession.getInstance().isLogin()){
            mTvName.setText("点击登录");
            mTvDesc.setText("获取更多惊喜");
            person_img.setImageResource(R.drawable.touxiang2x);
        } else {
            showUserInfo();
            getQbankData();
        }
        String uid = AppUtils.getUserId();
        // An empty id or "0" means no account: the lesson count comes from the local video config
        // and the reply dot is hidden because there is nothing to query.
        if ("".equals(uid) || "0".equals(uid)) {
            int count = AppConfigHelper.getInstance().getLearnedCount(getActivity());
            if (learned_classes_num != null) {
                learned_classes_num.setText("" + count);
            }
            reply_reddot.setVisibility(View.GONE);
        }else {
            // map and mapred are fields reused on every call; put replaces the same keys each
            // time, so they never hold more than two entries. Sku and group id default to 1 when
            // unset.
            map.put("skuId",String.valueOf(PrefUtils.getInt(getActivity(),"ssx_sku",1)));
            map.put("userId", uid);
            presenterimpl.loadFinishedNum(map);
            mapred.put("userId",uid);
            mapred.put("groupIds", String.valueOf(PrefUtils.getInt(getActivity(),"ssx_groupId",1)));
            presenterimpl.loadReplyRedDot(mapred);
        }
    }

    private void showUserInfo() {
        // Login is checked again here through AppUtils, separately from the LoginSession check in
        // onResume.
        is_login = AppUtils.isLogin();
        if (is_login) {
            user = AppUtils.getUser();
            final String username = user.getUsername();
            String description = DateUtils.formatRegistDate(user.getRegistDate());
            user_Id = user.getId();
            String path = PathUtils.getAvatarPath(user_Id);
            // Without network the avatar is decoded from the saved avatar path, falling back to
            // the bundled default image when nothing decodes.
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                Bitmap bitmap = BitmapHelper.loadBitmap(path);
                if (bitmap == null) {
                    person_img.setImageResource(R.drawable.touxiang2x);
                } else {
                    person_img.setImageBitmap(bitmap);
                }
            } else {
                String imageUrl;
                imageUrl = ImageUrlUtils.getFullUrl(user.getPicUrl());
                BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils(getActivity());
                bitmapUtils.closeCache();
                bitmapUtils.display(person_img, imageUrl, new
                        BitmapLoadCallBack() {
                            @Override
                            public void onLoadCompleted(View view, String uri, Bitmap
                                    bitmap, BitmapDisplayConfig config, BitmapLoadFrom fromFormat) {
                                // The display target is person_img, so the callbacks cast the view
                                // to ImageView and delegate to the two helpers below.
                                onAvatarLoaded((ImageView) view, uri, bitmap, config, fromFormat);
                            }

                            @Override
                            public void onLoadFailed(View view, String uri, Drawable drawable) {
                                onAvatarFailed((ImageView) view, uri, drawable);
                            }

                            public void onAvatarLoaded(ImageView view, String uri, Bitmap bitmap,
                                          BitmapDisplayConfig config, BitmapLoadFrom fromFormat) {
                                view.setImageBitmap(bitmap);
                                // The loaded avatar is also written to the photo directory as "p"
                                // + id + ".jpg", for example p1024.jpg for id 1024; user_Id is
                                // read when the load completes, not when it started.
                                BitmapHelper.saveBitmap(bitmap, PathUtils.getPhotoDir(), "p" + user_Id + ".jpg");
                            }

                            public void onAvatarFailed(ImageView view, String uri, Drawable drawable) {
                                view.setImageResource(R.drawable.touxiang2x);
                            }
                        });

            }
            mTvName.setText(username);
            // Description is the registration date as formatted by DateUtils followed by a fixed
            // suffix.
            mTvDesc.setText(description+",我们相识");
        } else {
            // Not logged in: the bundled default avatar is decoded from resources and shown.
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            GenericDraweeHierarchyBuilder build = GenericDraweeHierarchyBuilder.newInstance(this
                    .getResources());
            build.setRoundingParams(roundingParams);
            build.build();
            Bitmap bitmap =
                    NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R
                            .drawable.touxiang2x);
            person_img.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the tab becomes visible again after a hide transaction, counts and the shown list
        // are reloaded; the question-bank counters only for a logged-in user.
        super.onHiddenChanged(hidden);
        if (mViewPage!=null)
        mViewPage.setFocusable(false);
        if (!hidden) {
            refreshMe();
            if (AppUtils.isLogin()) {
                getQbankData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing begun in onResume under the same page name.
        MobclickAgent.onPageEnd("我的");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (disposable != null) {
            // Disposing stops the subscription passed to setDisposable from delivering results
            // after destruction.
            disposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // Most cases log an analytics event and then open a screen. Several go through
        // getParentFragment().getActivity(), so this fragment must be nested in a parent fragment
        // for those rows.
        switch (v.getId()) {
            case R.id.rl_notify: {
                // 重要通知
                MobclickAgent.onEvent(getActivity(), "important_notice", "我-重要通知");
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rl_weixin: {
                // appType 29 shows a toast and leaves before the analytics event and navigation.
                if (AppConfig.appType ==29){
                    ToastUtils.showToast(getActivity(),"关注微信订阅号暂未开通，敬请期待",Toast.LENGTH_LONG);
                    break;
                }
                // 关注微信号
                MobclickAgent.onEvent(getActivity(), "weixin_me", "我-关注微信号");
                JumpUtils.jumpToActivity(getParentFragment().getActivity(), WXActivity.class);
            }
            break;
            case R.id.rl_setting: {
                MobclickAgent.onEvent(getActivity(), "set_up_me", "我-设置");
                JumpUtils.jumpToActivity(getParentFragment().getActivity(), SettingActivity.class);
            }
            break;
            case R.id.rl_offline: {
                // 离线视频
                MobclickAgent.onEvent(getActivity(), "offline_video", "我-离线视频");
                // -1 stands for "not logged in" in the video info; a logged-in user's id string is
                // parsed to int.
                int userId = -1;
                if (AppUtils.isLogin()) {
                    userId = Integer.valueOf(AppUtils.getUserId());
                }
                UserVideoInfo mInfo = new UserVideoInfo();
                mInfo.setUserId(userId);// 如果没登录， userId设为-1
                mInfo.setBroadCastAction(getActivity().getPackageName() + ".video");
                mInfo.setVipUser(AppUtils.isVip());
                mInfo.setLoginOfDownload(true);
                mInfo.setIsAllowDownload(true);
                mInfo.setShowChapterName(true);
                // setDeleteBaoban gets false only for a non-VIP user whose "ssx_topic" preference
                // is nonzero; VIP users, and any user with a zero or absent topic, get true.
                if (!mInfo.isVipUser() && PrefUtils.getInt(getParentFragment().getActivity(),"ssx_topic", 0)!=0
                  ) {
                    mInfo.setDeleteBaoban(false);
                } else {
                    mInfo.setDeleteBaoban(true);
                }
                mInfo.setDeleteShare(false);
                mInfo.setDeleteXiaoNeng(false);
                // appType 8 reads the sku from "ssx_visku", every other type from "ssx_sku", both
                // defaulting to 1.
                if (AppConfig.appType == 8) {
                    mInfo.setSkuId(PrefUtils.getInt(getActivity(),"ssx_visku", 1));
                } else {
                    mInfo.setSkuId(PrefUtils.getInt(getActivity(),"ssx_sku", 1));
                }
                AppConfigHelper.getInstance().openOfflineVideo(getParentFragment().getActivity(), mInfo);
                break;
            }
            case R.id.rl_nps: {
                // user_Id is still 0 here if showUserInfo has not run for a logged-in user.
                NpsHelper.getInstance().showNps(getContext(), user_Id);
                break;
            }
            case R.id.rl_about: {
                // 关于
                MobclickAgent.onEvent(getActivity(), "about_me", "我-关于");
                JumpUtils.jumpToActivity(getParentFragment().getActivity(), AboutActivity.class);
                break;
            }
            case R.id.rl_good_price: {
                MobclickAgent.onEvent(getActivity(), "praise_me", "我-给个好评呗");
                // Opens this app's store page through the market scheme; any exception, such as no
                // app handling the intent, is caught and printed, so the tap then does nothing.
                try {
                    // 从market中打开
                    Uri uri = Uri.parse("market://details?id=" +
                            getActivity().getPackageName());// 这里的参数对应你的包名
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.rl_feedback: {
                MobclickAgent.onEvent(getActivity(), "feedback_me", "我-意见反馈");
                // Feedback requires network; without it a short toast is shown instead.
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    FeedbackHelper.getInstance().openFeedback(getActivity(), true);
                } else {
                    Toast.makeText(getActivity(), R.string.res_net, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.rl_orderlist: {
                // Guests are sent to the login screen through the scheme jump with a "task" =
                // "finish" extra; the trailing arguments are passed as they stand.
                if (AppUtils.isLogin()){
                    DeviceHelper.openOrderList(getActivity());
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("task","finish");
                    JumpUtils.jumpByScheme(getActivity(),
                            "duia", "login", "scheme",bundle,
                            "my_index", "r_wddszc_myregister");
                }

                break;
            }
            case R.id.tv_mypost: {
                // 发布的列表
                MobclickAgent.onEvent(getActivity(), "我的", "我的帖子");
                // Each tab throttles taps to one per 2000 ms with its own timestamp, which starts
                // at 0 so the first tap always passes. A tap at 10,000 ms passes and is stored,
                // one at 11,500 ms is 1,500 ms later and only toasts, one at 12,100 ms passes.
                long clickTime = System.currentTimeMillis();
                if (clickTime - clickMetopTime > 2000) {
                    clickMetopTime = clickTime;
                    MypostSelected();
                }else {
                    ToastUtils.showToast(getContext(),"别着急，别点那么快...",Toast.LENGTH_SHORT);
                }
                break;
            }
            case R.id.rl_myreply: {
                MobclickAgent.onEvent(getActivity(), "我的", "我的回复");
                long clickTime = System.currentTimeMillis();
                if (clickTime - clickMeReplyTime > 2000) {
                    clickMeReplyTime = clickTime;
                    MyReplySelected();
                }else {
                    ToastUtils.showToast(getContext(),"别着急，别点那么快...",Toast.LENGTH_SHORT);
                }
                break;
            }
            case R.id.tv_storedpost: {
                // 收藏的帖子
                MobclickAgent.onEvent(getActivity(), "我的", "收藏帖子");
                long clickTime = System.currentTimeMillis();
                if (clickTime - clickMeStoreTime > 2000) {
                    clickMeStoreTime = clickTime;
                    StoredPost();
                }else {
                    ToastUtils.showToast(getContext(),"别着急，别点那么快...",Toast.LENGTH_SHORT);
                }
                break;
            }
            case R.id.rl_lookall:{
                MobclickAgent.onEvent(getActivity(), "我的", "查看全部");
                Intent intent = new Intent(getActivity(),MyDiscussionAreaActivity.class);
                // The discussion screen opens on the tab index shown here: 0 posts, 1 replies, 2
                // saved posts.
                intent.putExtra("index",currentFragmentIndex);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.person_img: {
                // The avatar opens the profile screen for a logged-in user, with empty trailing
                // arguments, and the login screen for a guest.
                if (AppUtils.isLogin()){
                    Bundle bundle = new Bundle();
                    bundle.putString("task","finish");
                    JumpUtils.jumpByScheme(getActivity(),
                            "duia", "userinfo", "scheme",bundle,
                            "", "");
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("task","finish");
                    JumpUtils.jumpByScheme(getActivity(),
                            "duia", "login", "scheme",bundle,
                            "my_index", "r_wdzcwz_myregister");
                }

            }
            break;
            // to_log and rl_log share this handler, which differs from the avatar case only in the
            // trailing arguments for a logged-in user.
            case R.id.to_log:
            case R.id.rl_log: {
                if (AppUtils.isLogin()){
                    Bundle bundle = new Bundle();
                    bundle.putString("task","finish");
                    JumpUtils.jumpByScheme(getActivity(),
                            "duia", "userinfo", "scheme",bundle,
                            "my_index", "r_wdzcwz_myregister");
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("task","finish");
                    JumpUtils.jumpByScheme(getActivity(),
                            "duia", "login", "scheme",bundle,
                            "my_index", "r_wdzcwz_myregister");
                }

            }
            break;
            case R.id.rl_study1:
                clickrl_study1();
                break;
            case R.id.rl_study2:
                clickrl_study2();
                break;
            case R.id.rl_study3:
                clickrl_study3();
                break;
            case R.id.rl_study4:
                clickrl_study4();
                break;
            case R.id.rl_like://灵感小屋
                // The liked-inspirations list needs a login; guests go to the login screen with
                // the "other" arguments.
                if (AppUtils.isLogin())
                JumpUtils.jumpToActivity(getParentFragment().getActivity(), InspirationMyLikeActivity.class);
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("task","finish");
                    JumpUtils.jumpByScheme(getActivity(),
                            "duia", "login", "scheme",bundle,
                            "other", "r_other");
                }
                break;
            case R.id.rl_learn1:
                clickrl_learn1();
                break;
            case R.id.rl_learn2:
                clickrl_learn2();
                break;
            case R.id.rl_learn3:
                clickrl_learn3();
                break;
            case R.id.rl_learn4:
                clickrl_learn4();
                break;
            case R.id.rl_learn5:
                clickrl_learn5();
                break;
            case R.id.rl_learn6:
                clickrl_learn6();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the URI held in the study_click1 string resource with a VIEW intent; a failure to
     * parse or resolve it is caught and printed. The other three study handlers differ only in the
     * resource they read.
     */
    void clickrl_study1() {
        try {
            Uri uri = Uri.parse(getString(R.string.study_click1));
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clickrl_study2() {
        try {
            Uri uri = Uri.parse(getString(R.string.study_click2));
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clickrl_study3() {
        try {
            Uri uri = Uri.parse(getString(R.string.study_click3));
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clickrl_study4() {
        try {
            Uri uri = Uri.parse(getString(R.string.study_click4));
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens an app-store detail page for a fixed package id; the six learn handlers differ only in
     * that id, and each catches and prints the exception when no app handles the market scheme.
     */
    void clickrl_learn1() {
        try {
            Uri uri = Uri.parse("market://details?id=com.evdanix.duiaapp");
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clickrl_learn2() {
        try {
            Uri uri = Uri.parse("market://details?id=com.evdanix.duiba");
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clickrl_learn3() {
        try {
            Uri uri = Uri.parse("market://details?id=com.garvador.app.Tiiku.Duia.GWYSSX");
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clickrl_learn4() {
        try {
            Uri uri = Uri.parse("market://details?id=com.evdanix.jsssx");
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clickrl_learn5() {
        try {
            Uri uri = Uri.parse("market://details?id=com.evdanix.duiba.teacherCard");
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clickrl_learn6() {
        try {
            Uri uri = Uri.parse("market://details?id=com.evdanix.offline_tc_qbank");
            Intent data = new Intent(Intent.ACTION_VIEW, uri);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result handler for the avatar upload: what == 1 is the success case, other codes are
     * ignored, and both success and failure hide the "going" progress layout; failure shows the
     * server message before delegating to the base handler.
     */
    private Handler serverHandler = new ServerHandler() {

        @Override
        public void handleSuccess(int what, Bundle bundle) {
            super.handleSuccess(what, bundle);
            switch (what) {
                case 1:
                    MessageUtils.show(getActivity(), "---头像上传成功---");
                    // With no bitmap to save, the success path still hides the progress layout.
                    if (picBitmap != null) {
                        BitmapHelper.saveBitmap(picBitmap, PathUtils.getPhotoDir(), "p" + user_Id
                                + ".jpg");
                        person_img.setImageBitmap(picBitmap);
                    }
                    going.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void handleFailure(String info) {
            MessageUtils.show(getActivity(), info);
            going.setVisibility(View.GONE);
            super.handleFailure(info);
        }
    };
    private int lastsku;

    /**
     * The counter views stay null until onCreateView runs, so a result that arrives earlier is
     * dropped instead of crashing.
     */
    public void setRightNums(int count) {
        if (right_subject_num != null) {
            right_subject_num.setText("" + count);
        }
    }

    public void setLearnedKnowledge(int learned) {
        if (knowledge_num != null) {
            knowledge_num.setText("" + learned);
        }
    }

    @Override
    public void setFinishedNum(int count) {
        if (learned_classes_num != null) {
            learned_classes_num.setText("" + count);
        }
    }

    /**
     * Any positive count shows the dot; 0 or a negative count hides it.
     */
    @Override
    public void showReddot(int size) {
        if (reply_reddot != null) {
            if (size > 0) {
                reply_reddot.setVisibility(View.VISIBLE);
            } else {
                reply_reddot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * map carries skuId and userId for the finished-lesson query, mapred carries userId and
     * groupIds for the reply-dot query; the same objects are refilled on every refresh.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private Map<String, String> mapred = new HashMap<String, String>();

    public void refreshMe() {
        if (presenterimpl == null) return; // MainFragment may call this before the tab was ever shown
        // The presenter is given the current "ssx_sku" value before the loads below, since the
        // user may have switched sku since FillViews.
        presenterimpl.updateSku(PrefUtils.getInt(getActivity(), "ssx_sku", 1));
        String uid = AppUtils.getUserId();
        if ("".equals(uid) || "0".equals(uid)) {
            int count = AppConfigHelper.getInstance().getLearnedCount(getActivity());
            if (learned_classes_num != null) {
                learned_classes_num.setText("" + count);
            }
        }else {
            //注意重复代码
            map.put("skuId",""+PrefUtils.getInt(getActivity(),"ssx_sku",1));
        }
        if ("".equals(uid) || "0".equals(uid)) {
            int count = AppConfigHelper.getInstance().getLearnedCount(getActivity());
            if (learned_classes_num != null) {
                learned_classes_num.setText("" + count);
            }
            reply_reddot.setVisibility(View.GONE);
        }else {
            map.put("skuId", String.valueOf(PrefUtils.getInt(getActivity(), "ssx_sku", 1)));
            map.put("userId", uid);
            presenterimpl.loadFinishedNum(map);
            mapred.put("userId",uid);
            mapred.put("groupIds", String.valueOf(PrefUtils.getInt(getActivity(), "ssx_groupId", 1)));
            presenterimpl.loadReplyRedDot(mapred);
        }
        // After the counts, only the list on the page now shown is reloaded.
        refreshShownPage();
    }

    /**
     * Reloads just the fragment on the current page, using the 0, 1, 2 order from
     * InitMyPostViewPage; other pages are left as they are. Callers reach it only after
     * presenterimpl is set, which happens in the same FillViews run that builds the pager.
     */
    private void refreshShownPage() {
        switch (mViewPage.getCurrentItem()){
            case 0:
                postfragement.refreshData();
                break;
            case 1:
                replyfragement.refreshData();
                break;
            case 2:
                storedfragement.refreshData();
                break;
            default:
                break;
        }
    }

    private long clickMetopTime = 0;
    private long clickMeReplyTime = 0;
    private long clickMeStoreTime = 0;
    private MePresenterImpl presenterimpl = null;
    /**
     * Scrolls the whole tab back to its top with a smooth animation.
     */
    public void gotoTop() {
        mMeScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Reloads the lesson count and reply dot exactly as the second half of onResume does, without
     * touching the profile or the lists.
     */
    public void changeRedDot() {
        if (presenterimpl == null) return; // the same: the tab's views are made when it is first shown
        String uid = AppUtils.getUserId();
        if ("".equals(uid) || "0".equals(uid)) {
            int count = AppConfigHelper.getInstance().getLearnedCount(getActivity());
            if (learned_classes_num != null) {
                learned_classes_num.setText("" + count);
            }
            reply_reddot.setVisibility(View.GONE);
        }else {
            map.put("skuId", String.valueOf(PrefUtils.getInt(getActivity(), "ssx_sku", 1)));
            map.put("userId", uid);
            presenterimpl.loadFinishedNum(map);
            mapred.put("userId",uid);
            mapred.put("groupIds", String.valueOf(PrefUtils.getInt(getActivity(), "ssx_groupId", 1)));
            presenterimpl.loadReplyRedDot(mapred);
        }
    }

    /**
     * Moves the underline with the finger and snaps it to the settled page. With item_width 360,
     * the line sits at 0, 360 or 720 px for pages 0, 1 and 2.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging turns on frame tracking; settling turns it off and records the start. If
            // the pager settles back on the same page, the line returns there with a 1 ms
            // animation, for example from 250 px back to 360 px on page 1.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isEnd = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                isEnd = true;
                beginPosition = currentFragmentIndex * item_width;
                if (mViewPage.getCurrentItem() == currentFragmentIndex) {
                    ll_line.clearAnimation();
                    Animation animation = new TranslateAnimation(endPosition,
                            currentFragmentIndex * item_width, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(1);
                    ll_line.startAnimation(animation);
                    endPosition = currentFragmentIndex * item_width;
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Only while dragging. Moving right from page 0 with offset 0.5 gives 0 + 180 = 180
            // px; moving left from page 1 (position 0) with offset 0.25 gives 360 - (int)(360 ×
            // 0.75) = 90 px.
            if (isEnd == false) {
                if (currentFragmentIndex == position) {
                    endPosition = item_width * currentFragmentIndex
                            + (int) (item_width * positionOffset);
                }
                if (currentFragmentIndex == position + 1) {
                    endPosition = item_width * currentFragmentIndex
                            - (int) (item_width * (1 - positionOffset));
                }
                Animation animation = new TranslateAnimation(beginPosition,
                        endPosition, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(0);
                ll_line.startAnimation(animation);
                // The next frame's animation starts where this one ended, so the line moves
                // continuously.
                beginPosition = endPosition;
            }
        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position,this);
            // The line jumps from wherever dragging left it to the selected tab's offset, and the
            // index is stored in the "currentFragmentIndex" preference.
            Animation animation = new TranslateAnimation(endPosition,
                    item_width * position, 0, 0);
            beginPosition = item_width * position;
            currentFragmentIndex = position;
            PrefUtils.putInt(getContext(),"currentFragmentIndex",currentFragmentIndex);
            if (animation != null) {
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(0);
                ll_line.startAnimation(animation);
            }
            // Any position other than 0 or 1 bolds the saved-posts label.
            if (position==0){
                TextColorChangePost();
            }else
            if (position==1){
                TextColorChangeReply();
            }else {
                TextColorChangeStoredPost();
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

    }

    /**
     * True once the pager starts settling; onPageScrolled moves the line only while it is false.
     */
    private boolean isEnd;

    /**
     * Two independent requests for the stored sku and current course: the first sums wrong answers
     * over the first subject's modules into the knowledge counter, the second sets the
     * right-answer counter.
     */
    public void getQbankData(){
        // Reset before the request so repeated calls do not add onto an earlier sum.
        qbankErrorCount = 0;
        QbankDataRequest qbankRequest = new QbankDataRequest();
        qbankRequest.getSubjectList(this,PrefUtils.getInt(getActivity(),"ssx_sku", 1)
                , QbankCourseInfo.getCourseId() ,0,new Observer<BaseModle<ASList<Subject>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseModle<ASList<Subject>> value) {
                // With a null data object nothing is updated. Otherwise only the first subject
                // counts: modules with 3 and 5 wrong answers give 8; an empty list or no modules
                // shows 0.
                if (value.getData()!=null){
                    List<Subject> list=value.getData().getAs();
                    if (list!=null&&list.size()>0){
                        Subject subject=list.get(0);
                        if (subject!=null){
                            List<Subject.Module> moduleList=subject.getModules();
                            if (moduleList!=null){
                                for (Subject.Module module:moduleList){
                                    qbankErrorCount += module.getWrongNum();
                                }
                            }
                        }
                    }
                    setLearnedKnowledge(qbankErrorCount);
                }

            }

            // Errors are ignored, so both counters keep their previous text.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
      qbankRequest.getUserSubjectStatistics(this,PrefUtils.getInt(getActivity(),"ssx_sku", 1)
                , QbankCourseInfo.getCourseId(), new Observer<BaseModle<UserSubjectStatistics>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseModle<UserSubjectStatistics> value) {
              try{
                  // Right answers are total minus wrong, for example 120 - 20 = 100; a null data
                  // object throws the caught NullPointerException and the counter shows 0.
                  setRightNums(value.getData().getUserTotalNum()
                          -value.getData().getUserWrongNum());
              }catch (NullPointerException e){
                  setRightNums(0);
                  e.printStackTrace();
              }
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {
          }
      });
    }
}
