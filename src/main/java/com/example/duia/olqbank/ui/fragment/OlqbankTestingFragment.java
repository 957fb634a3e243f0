/*
 * Shows the first-level exam points for the current subject and difficulty in a ListView, with a
 * header that holds an advertisement image. initView inflates the layout and the header, and
 * initData then uses them all: it loads the points from ExampointDao, shows the empty message when
 * there are none, builds the adapter and requests the advertisement. A tapped row is mapped back
 * past the header and checked for child points, and it opens OlqbankSecondTestingActivity only
 * when children exist.
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.resources.R;
import com.example.duia.olqbank.adapter.OlqbankTestingAdapter;
import com.example.duia.olqbank.api.VideoApi;
import com.example.duia.olqbank.app.CurrentUser;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.PushMessageInfo;
import com.example.duia.olqbank.db.ExampointDao;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.OlqbankSecondTestingActivity;
import com.example.duia.olqbank.view.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 在线题库 一级考点列表
 */
public class OlqbankTestingFragment extends OlqbankBaseFragment
{
    public ListView lv_olqbank_testing;// 一级考点listview
    private LinearLayout ll_layout_show_no;// 控制无数据显示布局
    public SimpleDraweeView imagevew_notest;
    public TextView tv_show,olqbank_view;

    /**
     * Backing list for the adapter, and after initData it is never null. Its indexes match adapter
     * positions, while ListView positions are one higher because of the header.
     */
    public ArrayList<Exampoint> exampoints;

    private  View header;
    SimpleDraweeView iv_qbank_home_advertisement;

    PushMessageInfo advertisementMsg;

    /**
     * Boolean.FALSE unboxes to false, so the body never runs and the branch only holds a reference
     * to AntilazyLoad.
     */
    public OlqbankTestingFragment() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Must run before initData, which uses every view and the header found here.
     */
    @Override
    public View initView() {
        view = View.inflate(context, R.layout.fragment_olqbank_testing, null);
        lv_olqbank_testing = (ListView) view.findViewById(R.id.lv_olqbank_testing);
        ll_layout_show_no = (LinearLayout) view
                .findViewById(R.id.ll_layout_show_no);
        imagevew_notest = (SimpleDraweeView) view.findViewById(R.id.imagevew_notest);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        olqbank_view = (TextView) view.findViewById(R.id.olqbank_view);
        //初始化header
        header = View.inflate(context, R.layout.fragment_olqbank_testing_header,null);
        iv_qbank_home_advertisement = (SimpleDraweeView) header.findViewById(R.id.olqbank_testing_header);
        return view;
    }


    @Override
    public void initData() {
        get_exampoints();// 获得一级考点

        if (exampoints != null && exampoints.size() > 0) {
            ll_layout_show_no.setVisibility(View.GONE);
        } else {
            ll_layout_show_no.setVisibility(View.VISIBLE);
            tv_show.setText("本科目难度无考点");
            // Replacing null with an empty list gives the adapter and later lookups a non-null
            // list even when the DAO returned nothing.
            exampoints=new ArrayList<Exampoint>();
        }
        update_listview();// 更新一级考点视图
        //更新广告
        initAdvertisement();

        // 一级考点接口回调 用于跳转
        lv_olqbank_testing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                getExampointList(position);


            }

        });
    }

    /**
     * Converts a ListView position into an exampoints index and opens the second level only if
     * that point has children. For example, tapping the first exam point gives position 1 and
     * index 0, and that point's id becomes the parent id for the child lookup.
     */
    public void getExampointList(int position) {
        // 列表有header，位置减一
        position = position - 1;
        // 判断是否有二级考点
        ExampointDao exampointDao = new ExampointDao(context);
        ArrayList<Exampoint> exampointList = (ArrayList<Exampoint>) exampointDao.getExampointByParentid(exampoints
                .get(position).getId());
        if(exampointList!=null&&exampointList.size()>0){
            // 跳转二级考点
            jump_OlqbankSecondTestingActivity(position);
        }else{
            // With no child points the user stays on this screen and only sees a short toast.
            ToastUtil.showToast(context, "暂无考点", Toast.LENGTH_SHORT);
        }
    }
    /**
     * Requests the advertisement for the current user's SKU code, and the response is handled
     * asynchronously by AdvertisementCallback, which is given this fragment.
     */
    public void initAdvertisement() {
        VideoApi videoApi = VideoApi.getInstance();
        String skuCode = String.valueOf(CurrentUser.getCurrentSku().getSkuCode());
        videoApi.getAdvertisement(skuCode, 2, 2).enqueue(new AdvertisementCallback(this));
    }

    /**
     * URL编码，空格转为%20，保留冒号和斜杠
     */
    public String getStringReplaceCN(String str){
        // Worked example: "a b:/c" encodes to "a+b%3A%2Fc", becomes "a%20b%3A%2Fc" after the plus
        // swap, then "a%20b:/c". If encoding throws, this empty string is returned.
        String sRet = "";
        try {
            sRet = URLEncoder.encode(str, "utf-8").replaceAll("\\+", "%20");
            sRet = sRet.replaceAll("%3A", ":").replaceAll("%2F", "/");
        } catch (Exception e) {

        }
        return sRet;
    }

    /**
     * 更新一级考点视图
     */
    public void update_listview() {
        int headCount=lv_olqbank_testing.getHeaderViewsCount();
        // Hides the header's advertisement image each time the list is rebuilt, even though the
        // header itself is kept.
        iv_qbank_home_advertisement.setVisibility(View.GONE);
        // initData can run more than once, so the header is added only if none is present. It is
        // added before setAdapter because older ListView versions reject addHeaderView after an
        // adapter is set. It is not selectable, so a tap on it reaches no exam point.
        if(headCount==0){
            lv_olqbank_testing.addHeaderView(header, null, false);
        }

        // A new adapter is built on every call, so the list shows whatever the exampoints field
        // holds at that moment.
        OlqbankTestingAdapter olqbankTestingAdapter = new OlqbankTestingAdapter(context,
                exampoints);
        lv_olqbank_testing.setAdapter(olqbankTestingAdapter);
    }

    /**
     * 从数据库取一级考点
     */
    public void get_exampoints() {
        ExampointDao exampointdao = new ExampointDao(context);
        // This may leave exampoints null or empty, and initData handles both cases right after
        // this call.
        exampoints = (ArrayList<Exampoint>) exampointdao.getExampointBySubjectAndDifficulty();
    }

    /**
     * 跳二级考点
     */
    public void jump_OlqbankSecondTestingActivity(int position) {
        Intent it = new Intent(context, OlqbankSecondTestingActivity.class);
        // position must already be an exampoints index, with the header offset removed by
        // getExampointList.
        it.putExtra("exampoint_parent_id", exampoints.get(position).getId());
        it.putExtra("first_exampoint_name", exampoints.get(position).getName());
        startActivity(it);
    }

}
