/*
 * Backs the home screen's left sliding menu. After the views bind, initView reads the cached SKU
 * list and, for DuiaConfig.type values 15 and 16, hides some entries; for type 15 it also shows
 * the SKU row and highlights the stored SKU position. The plain menu clicks forward to the
 * presenter given through setPresenter, and the goto* contract methods close the menu through
 * HomeActivity and then open a screen. The two SKU buttons switch the SKU themselves: they write
 * its fields to preferences, relaunch the course, live and question-bank modules with it, store
 * the VIP flag, refresh the home page and re-register push tags.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evdanix.config.DuiaConfig;
import com.evdanix.duiba.kjb_lib.util.KjbLauncher;
import com.evdanix.ssxqbank.util.QbankHelper;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.util.VideoManager;
import com.evdanix.zhibo.util.LivingLauncher;
import com.google.gson.Gson;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.WXActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.AboutActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.DuiaActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.ProductActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.SettingActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.UmengResActivity;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.cache.ACache;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MainBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ActivityNavigator;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * sliding 左侧侧滑栏
 */
@EFragment(R.layout.fragment_slindingmenu)
@SuppressWarnings("all")
public class SlindingMenuFragment extends Fragment implements SlindingMenuContract.View {

    @ViewById
    TextView
            tv_slindingmenu_more,
            tv_slindingmenu_zan,
            tv_slindingmenu_cache,
            tv_slindingmenu_wx,
            tv_slindingmenu_res,
            tv_slindingmenu_about,
            tv_slindingmenu_duia,
            tv_slindingmenu_kjb,
            tv_slindingmenu_setting;
    /**
     * The SKU choice buttons show which one is selected through their background: colour34 marks
     * the chosen one and colour33 the other.
     */
    @ViewById
    TextView tv_sku1, tv_sku2;
    /**
     * Hidden by default as far as this code goes; only type 15 makes it visible in initView.
     */
    @ViewById
    RelativeLayout rl_sku;

    /**
     * The click handlers call this directly, so setPresenter must run before the menu can be used.
     */
    SlindingMenuContract.Presenter mPresenter;

    private ACache mACache;
    /**
     * Index 0 feeds tv_sku1 and index 1 feeds tv_sku2. It stays null when nothing is cached under
     * "main", because Gson's fromJson returns null for a null string.
     */
    private List<MainBean> list = null;//缓存的SKU集合

    public static SlindingMenuFragment_ newInstance() {
        return new SlindingMenuFragment_();
    }

    @AfterViews
    public void initView() {
        mACache = ACache.get(getActivity());
        //获取缓存数据，SKU数据，进行加载
        String jsonMain = mACache.getAsString("main");
        // A type token is needed because a plain class literal cannot carry the List<MainBean>
        // element type that Gson must rebuild.
        Type typeMain = new MainListTypeToken().getType();
        Gson gsonMain = new Gson();
        list = gsonMain.fromJson(jsonMain, typeMain);
        // Only types 15 and 16 change the menu; every other type keeps the layout's own
        // visibility.
        switch (DuiaConfig.type) {
            case 15:
                rl_sku.setVisibility(android.view.View.VISIBLE);
                tv_slindingmenu_kjb.setVisibility(android.view.View.GONE);
                tv_slindingmenu_duia.setVisibility(android.view.View.GONE);
                tv_slindingmenu_about.setVisibility(android.view.View.GONE);
                // This is the position saved by the last SKU click, 1 or 2, and it defaults to 1
                // so a first run highlights tv_sku1. Any other value leaves both backgrounds as
                // the layout sets them.
                int position = SpUtils.get(getActivity(), "ssx_position", 1);
                switch (position) {
                    case 1:
                        tv_sku1.setBackgroundColor((getResources().getColor(R.color.colour34)));
                        tv_sku2.setBackgroundColor((getResources().getColor(R.color.colour33)));
                        break;
                    case 2:
                        tv_sku2.setBackgroundColor((getResources().getColor(R.color.colour34)));
                        tv_sku1.setBackgroundColor((getResources().getColor(R.color.colour33)));
                        break;
                }
                break;
            case 16:
                tv_slindingmenu_kjb.setVisibility(android.view.View.GONE);
                break;
        }
    }

    @Click
    void tv_slindingmenu_cache() {
        // This logs an analytics event with a fixed id and label. Only the cache, feedback, WeChat
        // and rating clicks log one.
        MobclickAgent.onEvent(getActivity(), "侧栏", "离线");
        mPresenter.clickCache();
    }

    @Click
    void tv_slindingmenu_setting() {
        mPresenter.clickSetting();
    }

    @Click
    void tv_slindingmenu_kjb() {
        mPresenter.clickKjb();
    }

    @Click
    void tv_slindingmenu_duia() {
        mPresenter.clickDuia();

    }

    @Click
    void tv_slindingmenu_about() {
        mPresenter.clickAbout();
    }

    @Click
    void tv_slindingmenu_res() {
        MobclickAgent.onEvent(getActivity(), "侧栏", "反馈");
        mPresenter.clickRes();
    }

    @Click
    void tv_slindingmenu_more() {
        mPresenter.clickMore();
    }

    @Click
    void tv_slindingmenu_wx() {
        MobclickAgent.onEvent(getActivity(), "侧栏", "关注微信");
        mPresenter.clickWx();
    }

    @Click
    void tv_slindingmenu_zan() {
        MobclickAgent.onEvent(getActivity(), "侧栏", "好评");
        mPresenter.clickZan();
    }

    @Click
    void tv_sku1() {
        // This holds the SKU ids the user is VIP for. The empty ArrayList is replaced by the parse
        // result, which is null when "vipsku" isn't cached; the VIP check below allows for that.
        List<Integer> vipsku = new ArrayList<>();
        String jsonSku = mACache.getAsString("vipsku");
        Type typeSku = new VipSkuListTypeToken().getType();
        Gson gsonSku = new Gson();
        vipsku = gsonSku.fromJson(jsonSku, typeSku);
        tv_sku1.setBackgroundColor((getResources().getColor(R.color.colour34)));
        tv_sku2.setBackgroundColor((getResources().getColor(R.color.colour33)));
        // When the list is missing or empty, nothing is written, so the launches below use
        // whichever SKU was stored before, or the default 1.
        if (list != null) {
            if (list.size() > 0) {
                SpUtils.put(getActivity(), "ssx_sku", list.get(0).getSkuId());
                SpUtils.put(getActivity(), "ssx_skuName", list.get(0).getSkuName());
                SpUtils.put(getActivity(), "ssx_xiaoneng", list.get(0).getXiaoneng());
                SpUtils.put(getActivity(), "ssx_groupId", list.get(0).getGroupId());
                SpUtils.put(getActivity(), "ssx_topic", list.get(0).getTopic());
            }
        }
        String env;
        // The selector is the constant 3, so env is always "release".
        switch (3) {
            case 1:
                env = "test";
                break;
            case 2:
                env = "rdtest";
                break;
            case 3:
                env = "release";
                break;
            default:
                env = "release";
                break;
        }
        // Every branch passes the same SKU, group, type, user id and env; only the three trailing
        // colour arguments vary by type. An empty user id becomes "0", while a non-numeric one
        // would make parseInt throw NumberFormatException.
        switch (DuiaConfig.type) {
            case 2:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, 0xFF5DB7C0, 0xFF333333, 0xFFFFFFFF, "", "");
                break;
            case 13:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, getResources().getColor(R.color.maincolor), -1, -1, "", "");
                break;
            case 15:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, 0xFF353439, 0xFFFFFFFF, 0xFFFFFFFF, "", "");
                break;
            case 16:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, 0xFF048FE8, 0xFFFFFFFF, 0xFFFFFFFF, "", "");
                break;
            default:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, 0xFF5DB7C0, 0xFF333333, 0xFFFFFFFF, "", "");
                break;
        }


        // isvip is true only when the user is logged in, both cached lists exist, and a vipsku
        // entry equals the stored SKU. For example, vipsku [3, 7] with ssx_sku 7 gives true, and
        // [3] gives false. The loop has no break, so a later match just sets true again.
        boolean isvip = false;
        if (vipsku != null && UserManager.isLogin()) {
            if (list != null && list.size() > 0) {
                for (Integer vip : vipsku) {
                    // list.get(0)'s SKU id is only the fallback used when "ssx_sku" is unset;
                    // after the writes above, the stored value is what gets compared.
                    if (vip == SpUtils.get(getActivity(), "ssx_sku", list.get(0).getSkuId())) {
                        isvip = true;
                    }
                }
            }
        }
        // This must be stored before setJPushTag() and gotoCache() run, because both read "isvip"
        // back from preferences.
        SpUtils.put(getActivity(), "isvip", isvip);

        // The live module is relaunched with the newly stored SKU and the user name; the final
        // string is an action name handed to the launcher.
        LivingLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), UserManager.getUserName(), env, "com.garvador.zkssx.living.receiver");
        // The first update sends the user id (0 when empty) with the VIP flag as "true" or
        // "false"; the second sends the stored SKU.
        QbankHelper.update(Integer.valueOf(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), String.valueOf(isvip));
        QbankHelper.update(SpUtils.get(getActivity(), "ssx_sku", 1), "", 0);
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        // The previous position is read before it is overwritten, so the title change and
        // changeSku run only when switching from SKU 2. Clicking SKU 1 again just relaunches the
        // modules and re-sends the tags.
        if (SpUtils.get(getActivity(), "ssx_position", 1) != 1) {
            SpUtils.put(getActivity(), "ssx_position", 1);
            //选择sku1之前的fragment是sku2
            ((HomeActivity) getActivity()).getMainfr().setTitle("启明·一建");
            ((HomeActivity) getActivity()).getMainfr().changeSku();
        }
        SpUtils.put(getActivity(), "ssx_position", 1);
        // This runs last so it reads the SKU and isvip values written above.
        setJPushTag();
    }

    @Click
    void tv_sku2() {
        // Mirrors tv_sku1 but uses list index 1, position 2 and a different home title.
        List<Integer> vipsku = new ArrayList<>();
        String jsonSku = mACache.getAsString("vipsku");
        Type typeSku = new VipSkuListTypeToken().getType();
        Gson gsonSku = new Gson();
        vipsku = gsonSku.fromJson(jsonSku, typeSku);
        tv_sku2.setBackgroundColor((getResources().getColor(R.color.colour34)));
        tv_sku1.setBackgroundColor((getResources().getColor(R.color.colour33)));
        if (list != null) {
            // Index 1 needs at least two cached SKUs. With only one, the stored SKU is left as it
            // was.
            if (list.size() > 1) {
                SpUtils.put(getActivity(), "ssx_sku", list.get(1).getSkuId());
                SpUtils.put(getActivity(), "ssx_skuName", list.get(1).getSkuName());
                SpUtils.put(getActivity(), "ssx_xiaoneng", list.get(1).getXiaoneng());
                SpUtils.put(getActivity(), "ssx_groupId", list.get(1).getGroupId());
                SpUtils.put(getActivity(), "ssx_topic", list.get(1).getTopic());
            }
        }
        String env;


        switch (3) {
            case 1:
                env = "test";
                break;
            case 2:
                env = "rdtest";
                break;
            case 3:
                env = "release";
                break;
            default:
                env = "release";
                break;
        }
        switch (DuiaConfig.type) {
            case 2:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, 0xFF5DB7C0, 0xFF333333, 0xFFFFFFFF, "", "");
                break;
            case 13:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, getResources().getColor(R.color.maincolor), -1, -1, "", "");
                break;
            case 15:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, 0xFF353439, 0xFFFFFFFF, 0xFFFFFFFF, "", "");
                break;
            case 16:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, 0xFF048FE8, 0xFFFFFFFF, 0xFFFFFFFF, "", "");
                break;
            default:
                KjbLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), new int[]{SpUtils.get(getActivity(), "ssx_groupId", 1)}, DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), env, 0xFF5DB7C0, 0xFF333333, 0xFFFFFFFF, "", "");
                break;
        }
        boolean isvip = false;
        if (vipsku != null && UserManager.isLogin()) {
            if (list != null && list.size() > 0) {
                for (Integer vip : vipsku) {
                    if (vip == SpUtils.get(getActivity(), "ssx_sku", list.get(0).getSkuId())) {
                        isvip = true;
                    }
                }
            }
        }
        // As in tv_sku1, the flag is written before setJPushTag reads it at the end of this
        // method.
        SpUtils.put(getActivity(), "isvip", isvip);

        LivingLauncher.launch(getActivity(), SpUtils.get(getActivity(), "ssx_sku", 1), DuiaConfig.type, Integer.parseInt(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), UserManager.getUserName(), env, "com.garvador.zkssx.living.receiver");
        QbankHelper.update(Integer.valueOf(TextUtils.isEmpty(UserManager.getUserId()) ? "0" : UserManager.getUserId()), String.valueOf(isvip));
        QbankHelper.update(SpUtils.get(getActivity(), "ssx_sku", 1), "", 0);
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        // This switches the home page only when coming from position 1, for the same reason as in
        // tv_sku1.
        if (SpUtils.get(getActivity(), "ssx_position", 1) != 2) {
            SpUtils.put(getActivity(), "ssx_position", 2);
            //选择sku2之前的fragment是sku1
            ((HomeActivity) getActivity()).getMainfr().setTitle("启明·二建");
            ((HomeActivity) getActivity()).getMainfr().changeSku();
        }
        SpUtils.put(getActivity(), "ssx_position", 2);
        setJPushTag();
    }

    @Override
    public void setPresenter(SlindingMenuContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * The cast requires the host activity to be HomeActivity; any other host throws
     * ClassCastException here and in every goto method.
     */
    @Override
    public void gotoCache() {
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        // A logged-out user gets -1. A logged-in user's id is parsed with no empty fallback,
        // unlike the SKU handlers, which use 0.
        int userId;
        if (UserManager.isLogin()) {
            userId = Integer.valueOf(UserManager.getUserId());
        } else {
            userId = -1;
        }
        UserVideoInfo userInfo = new UserVideoInfo();
        userInfo.setUserId(userId);
        // The broadcast action is the app's package name plus ".video", so it differs per
        // installed app.
        userInfo.setBroadCastAction(getActivity().getPackageName() + ".video");
        // The VIP flag comes from preferences, so it reflects the most recent SKU click. Before
        // any click it is false, which also makes deleteBaoban false.
        userInfo.setVipUser(SpUtils.get(getActivity(), "isvip", false));
        userInfo.setLoginOfDownload(true);
        userInfo.setIsAllowDownload(true);
        userInfo.setShowChapterName(true);
        if (userInfo.isVipUser()) {
            userInfo.setDeleteBaoban(true);
        } else {
            userInfo.setDeleteBaoban(false);
        }
        userInfo.setDeleteShare(false);
        userInfo.setDeleteXiaoNeng(false);
        VideoManager.getInstance().start(getActivity(), userInfo);

    }

    /**
     * The menu is closed before the new screen starts, so it is already shut when the user comes
     * back. gotoDuia, gotoAbout, gotoUmengRes, gotoMore and gotoWx follow the same pattern.
     */
    @Override
    public void gotoSetting() {
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        ActivityNavigator.startActivity(getActivity(), SettingActivity.class);
    }


    @Override
    public void gotoKJB() {
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        try {
            // Opens the store listing for a fixed package through the market: scheme.
            // FLAG_ACTIVITY_NEW_TASK starts the store in its own task.
            Uri uri = Uri.parse("market://details?id=com.evdanix.duiba");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        } catch (Exception e) {
            // If no installed app handles market: URIs, startActivity throws
            // ActivityNotFoundException. It is only printed here, so the click does nothing
            // visible beyond closing the menu.
            e.printStackTrace();
        }
    }

    @Override
    public void gotoDuia() {
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        ActivityNavigator.startActivity(getActivity(), DuiaActivity.class);
    }

    @Override
    public void gotoAbout() {
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        ActivityNavigator.startActivity(getActivity(), AboutActivity.class);
    }

    @Override
    public void gotoUmengRes() {
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        ActivityNavigator.startActivity(getActivity(), UmengResActivity.class);
    }

    @Override
    public void gotoMarket() {
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        try {
            // Same store intent as gotoKJB, but for this app's own package name, so the user can
            // rate it.
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoMore() {
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        ActivityNavigator.startActivity(getActivity(), ProductActivity.class);
    }

    @Override
    public void gotoWx() {
        ((HomeActivity) getActivity()).slidingMenuLeft.toggle();
        ActivityNavigator.startActivity(getActivity(), WXActivity.class);
    }

    /**
     * Builds a new tag set on each call and registers it with JPush. For a VIP user on SKU 5 the
     * set is {"SYSMSG", "SYSMSG_VIP_5", "SYSMSG_VIP", "OPEN_LIVE_5"}; for a non-VIP user it is
     * {"SYSMSG", "SYSMSG_VIP0_5", "SYSMSG_VIP0", "OPEN_LIVE_5"}.
     */
    public void setJPushTag() {
        Set<String> tags = new HashSet<>();
        tags.add("SYSMSG");
        //VIP用户设置tag为SYSMSG_VIP/SYSMSG_VIP_sku，否则设置为SYSMSG_VIP0/SYSMSG_VIP0_sku
        boolean isvip = SpUtils.get(SSXApplication.context, "isvip", false);
        int skuid = SpUtils.get(SSXApplication.context, "ssx_sku", 1);
        if (isvip) {
            tags.add("SYSMSG_VIP_" + skuid);
            tags.add("SYSMSG_VIP");
            tags.add("OPEN_LIVE_" + skuid);
        } else {
            tags.add("SYSMSG_VIP0_" + skuid);
            tags.add("SYSMSG_VIP0");
            tags.add("OPEN_LIVE_" + skuid);
        }
        // JPushTagCallback receives the result of the registration. Because the whole set is
        // passed each time, any tag not added above is left out.
        JPushInterface.setTags(SSXApplication.context, tags, new JPushTagCallback());

    }
}
