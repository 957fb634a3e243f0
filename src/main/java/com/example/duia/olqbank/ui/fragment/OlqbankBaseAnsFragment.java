/*
 * Provides the shared base for answer pages. onCreate reads the Title from the arguments and takes
 * the answer screen's shared maps and userpaper_id, so the host must be an OlqbankAnswerActivity
 * whose fields are already set. Answers live in FenluUserPaperAnswerList keyed by title id.
 * answer_right and answer_wrong create the answer on first use and set its result. A commit click
 * runs the subclass's kaodian_panfen and, when that returns true, refreshes fenLuAdapter and
 * stores the answer with its rows. A subclass must set LayoutView and fenLuAdapter before
 * baseInitView and commit use them.
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.Title_item;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.constants.TitleType;
import com.example.duia.olqbank.db.Titleitem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswerItem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.resources.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of an answer page: the title in the "title" argument, the paper's answers kept by the
 * answer screen (by title id, and each answer's rows), the commit that grades the title and saves
 * its answer, and the analysis shown after it.
 */
public abstract class OlqbankBaseAnsFragment extends Fragment implements View.OnClickListener {
    Context mcontext;
    View LayoutView;
    Title title;
    HashMap<UserPaperAnswer, ArrayList<UserPaperAnswerItem>> hanshList_userpaperanserItem;
    UserPaperAnswer userPaperAnswer;
    int userpaper_id;
    int title_typeCode;
    Map<Integer, UserPaperAnswer> FenluUserPaperAnswerList;
    BaseAdapter fenLuAdapter;
    ListView fenlu_listivew;
    View jiexi_layout;
    View olqbank_commit_layout;
    boolean is_hidder;
    TextView tv_answer_result;
    TextView tv_jiexi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getActivity();
        // The argument must hold a Title under "title", and its type code later decides how
        // jiexi_info formats the right answers.
        title = (Title) getArguments().getSerializable("title");
        title_typeCode = title.getType_code();
        OlqbankAnswerActivity activity = (OlqbankAnswerActivity) getActivity();
        // These assignments share the activity's own objects, so answers kept here are seen by the
        // activity and by other pages.
        hanshList_userpaperanserItem = activity.hanshList_userpaperanserItem;
        FenluUserPaperAnswerList = activity.FenluUserPaperAnswerList;
        userpaper_id = activity.userpaper_id;
    }

    /** This title's answer so far, if the user already wrote into it. */
    void baseInjectView() {
        userPaperAnswer = FenluUserPaperAnswerList.get(title.getId());
    }

    /**
     * Renders the title's description as HTML and wires the commit area to onClick below.
     */
    void baseInitView() {
        ((TextView) LayoutView.findViewById(R.id.tv_title_des)).setText(Html.fromHtml(title.getDes()));
        fenlu_listivew = (ListView) LayoutView.findViewById(R.id.fenlu_listivew);
        jiexi_layout = LayoutView.findViewById(R.id.jiexi_layout);
        olqbank_commit_layout = LayoutView.findViewById(R.id.olqbank_commit_layout);
        tv_answer_result = (TextView) LayoutView.findViewById(R.id.tv_answer_result);
        tv_jiexi = (TextView) LayoutView.findViewById(R.id.tv_jiexi);
        olqbank_commit_layout.setOnClickListener(this);
    }

    /** The time as the sync reads it (yyyy-MM-dd HH:mm:ss). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** This title's answer in the paper, made and kept on first use. */
    UserPaperAnswer init_answer() {
        // The lookup is by title id, so every call for the same title returns one answer object,
        // and begin_time is stamped only when that object is first made.
        UserPaperAnswer answer = FenluUserPaperAnswerList.get(title.getId());
        if (answer == null) {
            answer = new UserPaperAnswer();
            answer.setUser_paper_id(userpaper_id);
            answer.setTitle_id(title.getId());
            answer.setBegin_time(now());
            FenluUserPaperAnswerList.put(title.getId(), answer);
        }
        return answer;
    }

    void answer_right() {
        userPaperAnswer = init_answer();
        // The report screens count is_right 1 as right.
        userPaperAnswer.setIs_right(1);
        tv_answer_result.setText("回答正确");
    }

    /** Marks the answer wrong and puts the title among the user's wrong questions. */
    void answer_wrong() {
        userPaperAnswer = init_answer();
        userPaperAnswer.setIs_right(0);
        tv_answer_result.setText("回答错误");
        // A new record is added on every wrong commit, and the error pages count records per
        // paper.
        UserTitleWrong wrong = new UserTitleWrong();
        wrong.setTitle_id(title.getId());
        wrong.setPaper_id(title.getPaper_id());
        wrong.setJoin_time(now());
        new UserTitleWrong_Dao(mcontext).add(wrong);
    }

    /** Shows the user's answer rows beside the right answer. */
    void jiexi_info(ArrayList<String> userAnswers) {
        List<String> rights = new ArrayList<String>();
        // Each stored title item gives one right-answer line, in the order the DAO returns them.
        for (Title_item item : getTitleitem_Dao().getTitlitemBytId(title.getId())) {
            // Fenlu titles show the side, the account name and the price followed by 元. Other
            // types show the item's answer.
            rights.add(title_typeCode == TitleType.FENLU.intValue()
                    ? item.getLoan_type() + "  " + item.getItem_name() + "  " + item.getPrice() + "元" : item.getAnswer());
        }
        // Both lists are joined one entry per line under their headings. An empty list leaves its
        // heading with nothing below it.
        tv_jiexi.setText("你的答案：\n" + TextUtils.join("\n", userAnswers) + "\n正确答案：\n" + TextUtils.join("\n", rights));
    }

    /** Commit: grades the title, then saves its answer and rows to the user's paper. */
    @Override
    public void onClick(View v) {
        // Nothing happens unless the click is on the commit area and grading returns true.
        // userPaperAnswer must be set by then, because the save reads it.
        if (v.getId() == R.id.olqbank_commit_layout && kaodian_panfen()) {
            // is_hidder is set before the refresh, so the adapter sees it when it redraws.
            is_hidder = true;
            fenLuAdapter.notifyDataSetChanged();
            // With userpaper_id 0 nothing is written to the database, and the grading stays in
            // memory only.
            if (userpaper_id != 0) {
                userPaperAnswer.setEnd_time(now());
                int answerId = new UserPaperAnswer_Dao(mcontext).save(userPaperAnswer);
                // The rows are looked up by the answer object itself and saved under the id the
                // answer save returned.
                getUserPaperAnswerItem_Dao().saveItems(answerId, hanshList_userpaperanserItem.get(userPaperAnswer));
            }
        }
    }

    /**
     * Grades the page; a true result lets the commit go on to save.
     */
    public abstract Boolean kaodian_panfen();

    /**
     * Each subclass chooses which DAO reads the right title items and which one saves the answer
     * rows.
     */
    public abstract Titleitem_Dao getTitleitem_Dao();

    public abstract UserPaperAnswerItem_Dao getUserPaperAnswerItem_Dao();
}
