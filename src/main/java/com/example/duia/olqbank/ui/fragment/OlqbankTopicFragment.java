/*
 * Lists past exam papers from Paper_Dao in a grid and handles taps through TopicItemClickListener,
 * which is given this fragment. initView must run first to find the grid and empty-state views.
 * initData then loads the papers, shows the empty message when there are none, and sets the
 * adapter and click listener. The two jump methods start either the answering screen or the report
 * screen for a paper id, both tagged with title_type "topic".
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.resources.R;
import com.example.duia.olqbank.adapter.OlqbankTopicAdapter;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.OlqbankChapterReportActivity;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;

/**
 * 真题试卷列表
 */
public class OlqbankTopicFragment extends OlqbankBaseFragment {
    private GridView olqbank_gridview_topic;// 试卷网格
    public ArrayList<Paper> topicList;// 试卷列表
    private LinearLayout ll_layout_show_no;// 控制无数据显示布局
    TextView tv_show;

    /**
     * Boolean.FALSE unboxes to false, so the body never runs and the branch only holds a reference
     * to AntilazyLoad.
     */
    public OlqbankTopicFragment() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public View initView() {
        view = View.inflate(context,
                R.layout.fragment_olqbank_topic, null);
        olqbank_gridview_topic = (GridView) view
                .findViewById(R.id.olqbank_gridview_topic);
        ll_layout_show_no = (LinearLayout) view
                .findViewById(R.id.ll_layout_show_no);
        tv_show=(TextView) view
                .findViewById(R.id.tv_show);
        return view;
    }

    @Override
    public void initData() {

        topicList = (ArrayList<Paper>) new Paper_Dao(context)
                .getPaperListByTopic();
        // Unlike the exam-point fragment, a null list is not replaced, so the adapter receives
        // null when the DAO returns none.
        if (topicList != null && topicList.size() > 0) {
            ll_layout_show_no.setVisibility(View.GONE);
        } else {
            ll_layout_show_no.setVisibility(View.VISIBLE);
            show_nodateview();
        }

        OlqbankTopicAdapter olqbankTopicAdapter = new OlqbankTopicAdapter(
                context, topicList);
        olqbank_gridview_topic.setAdapter(olqbankTopicAdapter);

        olqbank_gridview_topic.setOnItemClickListener(getItemClickListener());

    }


    /**
     * A new listener is created on each call, and it holds a reference to this fragment.
     */
    public AdapterView.OnItemClickListener getItemClickListener()
    {
        return new TopicItemClickListener(this);
    }

    /**
     * 显示无数据页面
     */
    public void show_nodateview() {

        tv_show.setText("本科目暂无真题");

    }
    /**
     * 跳真题答题页面
     */
    public void jump_OlqbankAnswerActivity(int paperId) {
        // Starts the activity through the host context rather than the fragment. The paper id and
        // title_type extras are the same as for the report screen, and only the target activity
        // differs.
        context.startActivity(new Intent(context,
                OlqbankAnswerActivity.class).putExtra("paperid",
                paperId).putExtra("title_type", "topic"));
    }

    /**
     * 跳真题报告页面
     */
    public void jump_OlqbankChapterReportActivity(final int paperId) {

        context.startActivity(new Intent(context,
                OlqbankChapterReportActivity.class).putExtra("paperid",
                paperId).putExtra("title_type", "topic"));

    }

}
