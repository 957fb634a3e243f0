/*
 * Lets the user pick an exam province and city on two linked wheels and save them, together with
 * exam date extras, into per-user preferences. onCreate binds the views, sets up the title bar,
 * attaches listeners and then fills the wheels, and this order matters because each later step
 * uses views found by initViews. Turning the province wheel rebuilds the city list from the
 * inherited cityMap, while turning the city wheel updates defaultCity. The wheel positions are
 * stored as a "province-city" index string that restoreSelection reads back on the next open. Save
 * writes values under keys prefixed by the user id, records the positions and opens HomeActivity_.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.duiba.kjb_lib.navigation.PostNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity_;
import com.garvador.app.Tiiku.Duia.KJZ.mypicker.ArrayWheelAdapter;
import com.garvador.app.Tiiku.Duia.KJZ.mypicker.OnWheelChangedListener;
import com.garvador.app.Tiiku.Duia.KJZ.mypicker.PickerBaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.mypicker.WheelView;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ActivityNavigator;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.umeng.analytics.MobclickAgent;

import duia.exem_time_select.ExamTimeSelector;
import io.github.bunnyblue.droidfix.AntilazyLoad;

public class AreaPickerActivity extends PickerBaseActivity implements View.OnClickListener, OnWheelChangedListener {
    // action bar back
    private LinearLayout actionBarBack;
    // bar title
    private TextView barTitle;
    // bar right
    private TextView barRight;

    private ImageView barRightIcon;
    private TextView backTitle;

    // 省级区域
    private WheelView provinceWheel;
    // 市级区域
    private WheelView cityWheel;
    // 数据全部选择完毕后，所需的提交按钮
    private Button saveButton;
    //考试时间选择按钮
    private Button timeButton;
    //考试查询布局
    private RelativeLayout examQueryLayout;

    // 省级区域索引
    private int provinceIndex;
    // 市级区域索引
    private int cityIndex;

    /**
     * Stored wheel positions in the form "provinceIndex-cityIndex", for example "3-1"; an empty
     * string means none were stored.
     */
    private String savedProvinceAndCities;

    public AreaPickerActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews calls findViewById, or every lookup returns
        // null.
        setContentView(R.layout.activity_area_picker);
        initViews();

        initTitle();

        initListeners();

        initWheels();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // 设置标题栏标题
        barTitle.setText("考试地区");
        // Only the title text shows on the right side; both the right icon and the right text are
        // hidden.
        barRightIcon.setVisibility(View.INVISIBLE);
        barRight.setVisibility(View.GONE);
        backTitle.setText("  ");
    }

    /**
     * 初始化自己Views
     */
    private void initViews() {
        //原数据（p,c）
        savedProvinceAndCities = SpUtils.getString(this, "SaveProvinceAndCities", "");

        barTitle = (TextView) findViewById(R.id.bar_title);
        backTitle = (TextView) findViewById(R.id.back_title);
        barRight = (TextView) findViewById(R.id.tv_bar_right);
        barRightIcon = (ImageView) findViewById(R.id.iv_bar_right);
        actionBarBack = (LinearLayout) findViewById(R.id.action_bar_back);
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        saveButton = (Button) findViewById(R.id.btn_save);
        timeButton = (Button) findViewById(R.id.btn_time);
        // Resets the province wheel to index 0 before it has an adapter; restoreSelection may move
        // it later.
        provinceWheel.setCurrentItem(0);
        examQueryLayout = (RelativeLayout) findViewById(R.id.rl_examquery);
        // The exam query row is kept hidden on this screen.
        examQueryLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化自己View相应事件
     */
    private void initListeners() {
        // Both wheels report to onChanged, which tells them apart by identity.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        // The save, back and time views all route through onClick, which chooses the action by
        // view id.
        saveButton.setOnClickListener(this);
        actionBarBack.setOnClickListener(this);
        timeButton.setOnClickListener(this);
    }

    /**
     * 初始化省、市级联选择圈
     */
    private void initWheels() {
        // 加载省市数据
        loadProvinceData();
        // 设置省市滚动名单
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        // 设置可见条目数量
        provinceWheel.setVisibleItems(5);
        // Both wheels show five rows at a time.
        cityWheel.setVisibleItems(5);
        //动态更新城市滚动列表
        updateCityList();
        //更新选中的城市
        updateSelectedCity();
        // Runs last so that stored positions override the default index 0 set by updateCityList.
        restoreSelection();
    }

    /**
     * 恢复上次弹出选择器的时候的位置（p,c）
     */
    private void restoreSelection() {
        // For "3-1", the province wheel goes to 3 and the city wheel to 1; a value without "-" or
        // with non-numeric parts throws.
        if (!"".equals(savedProvinceAndCities)) {
            String[] parts = savedProvinceAndCities.split("-");
            // The province is restored before the city because the city index refers to that
            // province's list.
            provinceWheel.setCurrentItem(Integer.parseInt(parts[0]));
            cityWheel.setCurrentItem(Integer.parseInt(parts[1]));
        }
    }

    /**
     * 滚动选择器滚动时回调该方法
     */
    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if (wheelView == provinceWheel) {
            updateCityList();
        } else if (wheelView == cityWheel) {
            updateSelectedCity();
        }
    }

    /**
     * 更新选中的城市
     */
    private void updateSelectedCity() {
        // The index is kept in cityIndex so that the save action can store it.
        cityIndex = cityWheel.getCurrentItem();
        // The index is read against cityMap's array; a province with no entry has the blank city.
        String[] cities = cityMap.get(defaultProvince);
        defaultCity = cities == null ? "" : cities[cityIndex];
        String[] districts = areaMap.get(defaultCity);
    }

    /**
     * 更新城市列表
     */
    private void updateCityList() {
        // Reads the province name at the wheel's index, so provinceNames must already be filled by
        // loadProvinceData.
        provinceIndex = provinceWheel.getCurrentItem();
        defaultProvince = provinceNames[provinceIndex];
        String[] cities = cityMap.get(defaultProvince);
        if (cities == null) {
            // A province with no cities gets a single blank entry, so the city wheel is never
            // empty.
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        // The city wheel is reset to 0 because the old index may exceed the new list; for example,
        // index 5 with a three-city province goes to 0.
        cityWheel.setCurrentItem(0);
        // Refreshes defaultCity so that it matches the newly rebuilt list.
        updateSelectedCity();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Paired with onClickEventExit at the end, so every branch is traced.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.action_bar_back://返回(退出)
                finish();
                break;
            case R.id.tv_bar_right:
                MobclickAgent.onEvent(this, "find_time");
                PostNavigator.openPostDetail(this,24380,false,0,0,0);
                break;
            case R.id.btn_save://保存
                String userId = UserManager.getUserId();
                // "".equals(null) is false, so the null test that follows it raises no exception;
                // a null or empty province stores a blank province name and shows a failure toast.
                if ("".equals(defaultProvince) || defaultProvince == null) {
                    SpUtils.putString(this, userId + "-" + "UserProviceName", "");
                    ToastUtils.show(this, "设置失败", Toast.LENGTH_SHORT);
                } else {
                    // The exam date comes from the launching intent; a missing extra yields null,
                    // which is then written as is.
                    String test_time_year = getIntent().getStringExtra("test_time_year");
                    String test_time_monthOfYear = getIntent().getStringExtra("test_time_monthOfYear");
                    String test_time_dayOfMonth = getIntent().getStringExtra("test_time_dayOfMonth");
                    // Prefixing each key with the user id and "-" keeps each user's values
                    // separate.
                    SpUtils.putString(this, userId + "-" + "test_time_year", test_time_year);
                    SpUtils.putString(this, userId + "-" + "test_time_monthOfYear", test_time_monthOfYear);
                    SpUtils.putString(this, userId + "-" + "test_time_dayOfMonth", test_time_dayOfMonth);
                    SpUtils.putString(this, userId + "-" + "UserProviceName", defaultProvince);
                    SpUtils.putString(this, userId + "-" + "UserCitiesName", defaultCity);
                    //友盟统计
                    MobclickAgent.onEvent(this, "倒计时设置", "倒计时设置成功");
                }
                // The positions are saved on both success and failure, so the next open restores
                // them either way.
                SpUtils.putString(this, "SaveProvinceAndCities", provinceIndex + "-" + cityIndex);
                // The home screen opens after both outcomes of the save branch.
                ActivityNavigator.startActivity(this, HomeActivity_.class);//记录地区，进入首页显示
                break;
            case R.id.btn_time://直接进入设置
                ExamTimeSelector.show(this);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
