/*
 * Answer screen. onCreate takes its titles either from the "paperid" paper or from the collected
 * titles of an exam point, and on the paper path it finds or starts a Userpaper whose id it keeps
 * in userpaper_id. A FragmentPagerAdapter makes one page per title and picks the page's fragment
 * from the title's type code. The hand-in button stamps end_time and use_time on that same
 * Userpaper, saves it and opens the chapter report, and every click then closes this screen.
 */
package com.example.duia.olqbank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.constants.TitleType;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.UserTitleCollect_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.fragment.Olqbank_Fenlu_AnswerFragment;
import com.example.resources.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answer screen: pages the titles of the "paperid" paper (or, for title_type "collect", the
 * collected titles of the "exampoint_id" exam point). Entry and fill-in titles are answered on
 * Olqbank_Fenlu_AnswerFragment; other titles show their text. A paper is answered on the user's
 * paper left open, or a new one; 交卷 hands it in and opens its report.
 */
public class OlqbankAnswerActivity extends BaseActivity implements View.OnClickListener {
    /** The paper's answers by title id, and each answer's rows, kept for the commit. */
    public HashMap<UserPaperAnswer, ArrayList<UserPaperAnswerItem>> hanshList_userpaperanserItem = new HashMap<>();
    public Map<Integer, UserPaperAnswer> FenluUserPaperAnswerList = new HashMap<>();
    /**
     * Stays 0 on the collect path, where no Userpaper is made.
     */
    public int userpaper_id;
    List<Title> titles;
    /**
     * Null on the collect path; only the hand-in button reads it, and that button is hidden on
     * that path.
     */
    Userpaper userpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olqbank_answer);
        int paperid = getIntent().getIntExtra("paperid", 0);
        TextView handIn = (TextView) findViewById(R.id.tv_right_bar);
        // Calling equals on the literal copes with a missing extra: no title_type means the paper
        // path.
        if ("collect".equals(getIntent().getStringExtra("title_type"))) {
            titles = new ArrayList<Title>();
            // Each id is looked up on its own, so the pages follow the order queryInts returned
            // the ids.
            for (int id : new UserTitleCollect_Dao(this).getTitleIdBySecondExampointId(getIntent().getIntExtra("exampoint_id", 0))) {
                titles.add(new Title_Dao(this).findBy_id(id));
            }
            // Collected titles have no Userpaper to hand in, so the button is hidden.
            handIn.setVisibility(View.GONE);
        } else {
            titles = new Title_Dao(this).getTitleListByPaperId(paperid);
            // The latest attempt is reused while it is open (end_time 0); when there is none, or
            // it was handed in, a new row starts, so reopening a paper keeps its first begin_time.
            userpaper = new Userpaper_Dao(this).findLastByPaperId(paperid);
            if (userpaper == null || userpaper.getEnd_time() != 0) {
                userpaper = new Userpaper();
                userpaper.setPaper_id(paperid);
                userpaper.setBegin_time(System.currentTimeMillis());
                // Saving here, before getId below, gives userpaper_id a stored row.
                new Userpaper_Dao(this).save(userpaper);
            }
            userpaper_id = userpaper.getId();
            handIn.setOnClickListener(this);
        }
        findViewById(R.id.olqbank_answer_bar_back).setOnClickListener(this);
        ViewPager pager = (ViewPager) findViewById(R.id.olqbank_answer_viewpager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Title title = titles.get(position);
                // FENLU and TIANKONG titles get Olqbank_Fenlu_AnswerFragment; every other type
                // only shows its text.
                Fragment fragment = title.getType_code() == TitleType.FENLU.intValue()
                        || title.getType_code() == TitleType.TIANKONG.intValue()
                        ? new Olqbank_Fenlu_AnswerFragment() : new TitleFragment();
                Bundle args = new Bundle();
                // The title travels in the fragment's arguments, so a page the pager rebuilds
                // still has its title.
                args.putSerializable("title", title);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.size();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_bar) {
            // One timestamp feeds both fields, so use_time is exactly end_time minus begin_time:
            // begun at 1000 and handed in at 61000 gives 60000 ms.
            long now = System.currentTimeMillis();
            userpaper.setEnd_time(now);
            userpaper.setUse_time(now - userpaper.getBegin_time());
            new Userpaper_Dao(this).save(userpaper);
            // The report gets the paper's id, not the Userpaper id, along with the title_type this
            // screen was opened with.
            startActivity(new Intent(this, OlqbankChapterReportActivity.class)
                    .putExtra("paperid", userpaper.getPaper_id())
                    .putExtra("title_type", getIntent().getStringExtra("title_type")));
        }
        // Runs after every click, so both the back button and hand-in close the screen.
        finish();
    }

    /** A title answered elsewhere: its text, with its options when it has them. */
    public static class TitleFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Title title = (Title) getArguments().getSerializable("title");
            TextView text = (TextView) inflater.inflate(R.layout.olqbank_item_name, container, false);
            String itemA = title.getItemA();
            // Adding a String turns the Spanned from Html.fromHtml into plain text, tags stripped;
            // options are added only when itemA has text, and B to D are not checked on their own.
            text.setText(Html.fromHtml(title.getDes()) + (itemA == null || itemA.isEmpty() ? "" : "\nA " + itemA
                    + "\nB " + title.getItemB() + "\nC " + title.getItemC() + "\nD " + title.getItemD()));
            return text;
        }
    }
}
