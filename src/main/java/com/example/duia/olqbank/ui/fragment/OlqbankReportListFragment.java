/*
 * Lists every title of the paper id in the intent as 第n题 beside a mark taken from the user's
 * latest attempt, and reuses ErrorAdapter for the two columns.
 */
package com.example.duia.olqbank.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.find.ErrorAdapter;
import com.example.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles of the reported paper, each marked 对 (right), 错 (wrong) or 未答 (not answered).
 */
public class OlqbankReportListFragment extends OlqbankBaseFragment {
    ListView lv_report;

    @Override
    public View initView() {
        view = View.inflate(context, R.layout.fragment_olqbank_report_list, null);
        lv_report = (ListView) view.findViewById(R.id.lv_report);
        return view;
    }

    @Override
    public void initData() {
        int paperid = getActivity().getIntent().getIntExtra("paperid", 0);
        Userpaper userpaper = new Userpaper_Dao(context).findLastByPaperId(paperid);
        // With no attempt yet, answers stays null and every title shows 未答.
        List<UserPaperAnswer> answers = userpaper == null ? null
                : new UserPaperAnswer_Dao(context).findAll_By_UserpaperId(userpaper.getId());
        List<String> names = new ArrayList<String>();
        List<String> marks = new ArrayList<String>();
        List<Title> titles = new Title_Dao(context).getTitleListByPaperId(paperid);
        // Rows follow the DAO's title order and are numbered from 1 in that order.
        for (int i = 0; i < titles.size(); i++) {
            String mark = "未答";
            if (answers != null) {
                // Every answer is scanned for each title. If several answers share a title id, the
                // last one decides the mark.
                for (UserPaperAnswer answer : answers) {
                    if (answer.getTitle_id() == titles.get(i).getId()) {
                        // Only is_right 1 counts as right; any other value shows 错.
                        mark = answer.getIs_right() == 1 ? "对" : "错";
                    }
                }
            }
            names.add("第" + (i + 1) + "题");
            marks.add(mark);
        }
        // names and marks are built in step, so row i pairs title i with its mark.
        lv_report.setAdapter(new ErrorAdapter(context, names, marks));
    }
}
