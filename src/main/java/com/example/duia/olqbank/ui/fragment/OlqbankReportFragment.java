/*
 * Fills a report header for the paper id in the host activity's intent. It shows the paper's name,
 * the number of titles, and how many of them the user's latest attempt got right and wrong.
 */
package com.example.duia.olqbank.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.resources.R;

import java.util.List;

/**
 * The report of the user's last paper of the "paperid" in the screen's intent: its name and how
 * many of its titles were answered right.
 */
public class OlqbankReportFragment extends OlqbankBaseFragment {
    TextView tv_report_name, tv_report_score;

    @Override
    public View initView() {
        view = View.inflate(context, R.layout.fragment_olqbank_report, null);
        tv_report_name = (TextView) view.findViewById(R.id.tv_report_name);
        tv_report_score = (TextView) view.findViewById(R.id.tv_report_score);
        return view;
    }

    @Override
    public void initData() {
        // A missing extra gives paper id 0.
        int paperid = getActivity().getIntent().getIntExtra("paperid", 0);
        tv_report_name.setText(new Paper_Dao(context).findBy_id(paperid).getName());
        int right = 0, answered = 0;
        Userpaper userpaper = new Userpaper_Dao(context).findLastByPaperId(paperid);
        // With no attempt yet, answers stays null and both counts stay 0.
        List<UserPaperAnswer> answers = userpaper == null ? null
                : new UserPaperAnswer_Dao(context).findAll_By_UserpaperId(userpaper.getId());
        if (answers != null) {
            for (UserPaperAnswer answer : answers) {
                answered++;
                // is_right is summed, so it must be 1 for right and 0 for wrong.
                right += answer.getIs_right();
            }
        }
        int total = new Title_Dao(context).getTitleListByPaperId(paperid).size();
        // Wrong is answered minus right, and unanswered titles fall in neither count: 10 titles, 6
        // answers and 4 right give 共10题，答对4题，答错2题.
        tv_report_score.setText("共" + total + "题，答对" + right + "题，答错" + (answered - right) + "题");
    }
}
