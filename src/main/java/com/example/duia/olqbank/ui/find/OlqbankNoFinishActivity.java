/*
 * Lists the user's unfinished papers. Each time the screen resumes, it loads the saved user papers
 * and, for each one, looks up the paper's type, name and title count, plus the number of answers
 * stored for that user paper. These parallel lists go to NoFinishPaperAdapter. When no user papers
 * come back, the list is hidden and a placeholder message is shown instead. Tapping the title bar
 * closes the screen, and tapping a row is handled by NoFinishItemClickListener.
 */
package com.example.duia.olqbank.ui.find;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.resources.R;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;
import java.util.List;

public class OlqbankNoFinishActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout title_bar_qb;
    private SimpleDraweeView olqbank_answer_right_bar; // 右图标
    private TextView olqbank_answer_bar_title; // 标题
    private ListView list;
    private NoFinishPaperAdapter adapter;
    /**
     * Rows of the list. The parallel lists below are rebuilt from it on each initData call and are
     * read at the same positions.
     */
    List<Userpaper> userPaper;
    List<String> types;
    List<String> names;
    /**
     * finishs holds each user paper's stored answer count, while noFinishs holds the paper's total
     * title count, not a remaining count.
     */
    List<Integer> finishs;
    List<Integer> noFinishs;
    List<Integer> paperIDs;
    private LinearLayout ll_layout_show_no;
    private TextView tv_show;
    OlqbankNoFinishActivity mContext;

    public OlqbankNoFinishActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Only binds views and the back listener here. Data loading happens in onResume, so the rows
     * reflect answers saved while another screen was open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {// 在被create时调用
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_finish);
        mContext = this;
        initView();
        initListener();
    }

    /**
     * A fresh adapter is built over the newly rebuilt lists on every reload, replacing the
     * previous one, so adapter positions match the current lists.
     */
    private void initAdapter() {
        adapter = new NoFinishPaperAdapter(mContext, userPaper, types, names, noFinishs, finishs);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new NoFinishItemClickListener(this));
    }

    private void initView() {
        olqbank_answer_bar_title = (TextView) findViewById(R.id.olqbank_answer_bar_title);
        olqbank_answer_right_bar = (SimpleDraweeView) findViewById(R.id.olqbank_answer_right_bar);
        title_bar_qb = (LinearLayout) findViewById(R.id.title_bar_qb);
        list = (ListView) findViewById(R.id.list);
        ll_layout_show_no = (LinearLayout) findViewById(R.id.ll_layout_show_no);
        tv_show = (TextView) findViewById(R.id.tv_show);
    }

    private void initData() {
        olqbank_answer_bar_title.setText("未完成试卷");

        olqbank_answer_right_bar.setVisibility(View.GONE);
        // A null result and an empty result both lead to the placeholder branch.
        userPaper = new Userpaper_Dao(mContext).getUserPaper();
        if (userPaper != null && userPaper.size() > 0) {
            ll_layout_show_no.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            types = new ArrayList<String>();
            names = new ArrayList<String>();
            finishs = new ArrayList<Integer>();
            noFinishs = new ArrayList<Integer>();
            paperIDs = new ArrayList<Integer>();
            // Each user paper adds one entry to types (empty for other types), names, noFinishs and
            // finishs, in the same order as userPaper, so the adapter can read them by position.
            for (int i = 0; i < userPaper.size(); i++) {
                int paper_id = userPaper.get(i).getPaper_id();
                int userpaperId = userPaper.get(i).getId();
                // A new DAO is created per row. The paper's type code picks the label: 1 is
                // homework, 2 is chapter practice, 3 is mock and past exams, and any other code
                // gets an empty label.
                Paper paper = new Paper_Dao(mContext).findBy_id(paper_id);
                paperIDs.add(paper.getId());
                int type = paper.getType();
                if (1 == type) {
                    types.add("家庭作业");
                } else if (2 == type) {
                    types.add("章节练习");
                } else if (3 == type) {
                    types.add("模拟题和真题");
                } else {
                    types.add("");
                }
                names.add(paper.getName());
                // The paper's total title count goes into noFinishs and the stored answer count
                // into finishs. For example, a paper with 20 titles and 8 saved answers adds 20
                // and 8.
                List<Title> titleList = new Title_Dao(mContext).getTitleListByPaperId(paper_id);
                int titleNum = titleList.size();
                noFinishs.add(titleNum);
                List<UserPaperAnswer> userPaperAndweList = new UserPaperAnswer_Dao(
                        mContext).findAll_By_UserpaperId(userpaperId);
                // A null answer list is counted as zero answered.
                if (userPaperAndweList == null) {
                    finishs.add(0);
                } else {
                    int length = userPaperAndweList.size();
                    finishs.add(length);
                }
            }
            initAdapter();
        } else {
            ll_layout_show_no.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            tv_show.setText("暂无未完成的试卷,快去挑战新题吧");
        }
    }

    private void initListener() {
        title_bar_qb.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The trace engine calls bracket the handler: enter runs before the branch and exit after
        // it, whichever branch is taken.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.title_bar_qb) { // 返回
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Because initData runs on every resume, each return to this screen re-queries all four DAOs
     * and replaces the adapter.
     */
    @Override
    protected void onResume() {

        super.onResume();
        initData();
    }

}
