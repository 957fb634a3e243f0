/*
 * Shows the wrong-question page for one paper type, read from the "paper_type" argument. 0 is
 * chapter, 1 is topic, 2 is homework and 3 is VIP. onCreate picks the matching pager, and
 * onCreateView returns that pager's view. For type 3 and a user whose VIP value is "0", it returns
 * a web shop page instead. onResume reloads type 0 with loadData and calls refresh for the other
 * types.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.adapter.ChapterErrorPager;
import com.evdanix.online_qbank.adapter.HomeworkErrorPager;
import com.evdanix.online_qbank.adapter.TopicErrorPager;
import com.evdanix.online_qbank.adapter.VipErrorPager;
import com.evdanix.online_qbank.helper.NoVipWebHelper;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.find.ErrorAdapter;
import com.example.duia.olqbank.ui.find.ScorePage;
import com.example.duia.olqbank.app.CurrentUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题
 */
public class Online_WrongFragment extends OlqbankBaseFragment {
    ScorePage qlqbankBasePager;
    int paper_type;
    public ErrorAdapter adapter;
    public List<String> wrongs;
    public List<String> titles;
    public ArrayList<ArrayList<Integer>> titleIDs;
    public TextView online_count;
    public ListView error_jl_list;
    public List<Integer> topicPaperId;
    public LinearLayout ll_layout_show_no;
    public LinearLayout user_noVip;
    public TextView tv_show;
    WebView userno_vip_webview;
    Button jump_xiaoneng;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is absent, so a fragment without arguments data falls to
        // the chapter pager.
        paper_type = getArguments().getInt("paper_type");
        if (paper_type == 0) {
            qlqbankBasePager=new ChapterErrorPager(getActivity());
        } else if (paper_type == 1) {
            qlqbankBasePager=new TopicErrorPager(getActivity());
        } else if (paper_type == 2) {
            qlqbankBasePager=new HomeworkErrorPager(getActivity());
        }else if(paper_type==3){
            qlqbankBasePager=new VipErrorPager(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only type 3 is gated by VIP status. Types 0 to 2 always show their pager.
        if(paper_type==3){
            //如果是VIP试卷
                //判断是否是非Vip用户，如果是非Vip用户则显示webview店面
                if(CurrentUser.getInstance().getVip().equals("0")){
                    //如果是非vip用户，显示webView店面
                    view=inflater.inflate(R.layout.online_user_novip_layout, container, false);
                    user_noVip=(LinearLayout)view.findViewById(R.id.user_noVip);
                    userno_vip_webview=(WebView)view.findViewById(R.id.userno_vip_webview);
                    jump_xiaoneng=(Button)view.findViewById(R.id.jump_xiaoneng);
                    jump_xiaoneng.setOnClickListener(new NoVipJumpListener(this));
                    NoVipWebHelper.load(context,userno_vip_webview);
                    user_noVip.setVisibility(View.VISIBLE);
                    // This layout is returned instead of the pager view, so the pager's own view
                    // is never attached for non-VIP users.
                    return view;
                }else{
                    return qlqbankBasePager.getView();
                }
        }else{
            //直接返回错题页面
            return qlqbankBasePager.getView();
        }
    }

    @Override
    public View initView() {
        // The view comes from onCreateView, so the base-class initView hook returns nothing here.
        return null;
    }

    @Override
    public void initData() {
        // Type 3 checks VIP status again before loading, so a VIP user loads the pager and a
        // non-VIP user gets the web page.
        if(paper_type!=3){
            qlqbankBasePager.loadData();
        }else{
            shwo_webview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 0 does a full loadData on each resume, while the other types call refresh on data
        // they already hold.
        if (paper_type != 0) {
            qlqbankBasePager.refresh();
        }else{
            qlqbankBasePager.loadData();
        }
    }
    public void shwo_webview(){
        if(CurrentUser.getInstance().getVip().equals("0")){
            //如果是非vip用户，显示webView店面
            userno_vip_webview=(WebView)view.findViewById(R.id.userno_vip_webview);
            jump_xiaoneng=(Button)view.findViewById(R.id.jump_xiaoneng);
            jump_xiaoneng.setOnClickListener(new NoVipWebListener(this));
            NoVipWebHelper.load(context,userno_vip_webview);
            user_noVip.setVisibility(View.VISIBLE);
        }else{
            //如果是vip用户，显示错题页面
            qlqbankBasePager.loadData();
        }
    }

}
