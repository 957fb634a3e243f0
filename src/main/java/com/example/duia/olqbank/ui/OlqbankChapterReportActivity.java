/*
 * Shows a two-page test report after a paper is handed in and lets the user take the paper again.
 * onCreate loads the layout and calls view(), which binds the widgets, attaches the click listener
 * and calls setView() to set the bar text and install a PagerAdapter whose pages come from
 * getfragment. It then records an analytics event chosen by the title_type extra. The retake
 * button reads title_type again, maps it through get_typeNew and starts OlqbankAnswerActivity with
 * the same paperid. The launching Intent carries all the data this screen needs.
 */
package com.example.duia.olqbank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.resources.R;
import com.example.duia.olqbank.ui.fragment.OlqbankReportFragment;
import com.example.duia.olqbank.ui.fragment.OlqbankReportListFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class OlqbankChapterReportActivity extends BaseActivity {
    public ViewPager viewpager;
    public TextView title;
    public SimpleDraweeView back;
    public SimpleDraweeView selctlist;
    public SimpleDraweeView share;
    public TextView againTest;
    public SimpleDraweeView selectLeft;
    public SimpleDraweeView selectRight;
    public PagerAdapter pagerAdapter;

    public OlqbankChapterReportActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only makes the
        // constructor refer to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView and throws if
        // this call comes after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chapter_report);
        // view() must follow setContentView, because findViewById returns null until the layout is
        // inflated.
        view();
        Intent intent = getIntent();
        String titleType = intent.getStringExtra("title_type");
        // Only chapter and topic send an event, each with its own label, and any other value sends
        // none; calling equals on the literal keeps a missing extra from throwing here.
        if ("chapter".equals(titleType)) {
            MobclickAgent.onEvent(this, "交卷", "章节");
        } else if ("topic".equals(titleType)) {
            MobclickAgent.onEvent(this, "交卷", "真题");
        }
    }

    public void data() {

    }

    public void view() {
        viewpager = (ViewPager) findViewById(R.id.paper_reportviewpager);
        title = (TextView) findViewById(R.id.olqbank_answer_bar_title);
        back = (SimpleDraweeView) findViewById(R.id.olqbank_answer_bar_back);
        selctlist = (SimpleDraweeView) findViewById(R.id.olqbank_answer_right_bar);
        share = (SimpleDraweeView) findViewById(R.id.olqbank_share_right_bar);
        againTest = (TextView) findViewById(R.id.tv_right_bar);
        selectLeft = (SimpleDraweeView) findViewById(R.id.report_one);
        selectRight = (SimpleDraweeView) findViewById(R.id.report_two);
        //继续做题，跳转到qbankanswer页面
        againTest.setOnClickListener(onclick);
        // All three buttons share one listener that branches on view id; selctlist gets no
        // listener and is hidden in setView.
        back.setOnClickListener(onclick);
        share.setOnClickListener(onclick);
        // setView uses the fields bound above, so it must stay last.
        setView();
    }

    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_right_bar) {
                // Example: title_type chapter_xiaomiewrong reopens the answer screen as chapter,
                // while chapter stays chapter.
                jump_OlqbankAnswerActivity(get_typeNew(getIntent().getStringExtra("title_type")));

            } else if (view.getId() == R.id.olqbank_answer_bar_back) {
                finish();
            } else if (view.getId() == R.id.olqbank_share_right_bar) {

            }
        }
    };

    public void setView() {
        title.setText(R.string.report);
        againTest.setText(R.string.exam_again);
        selctlist.setVisibility(View.GONE);
        share.setVisibility(View.VISIBLE);
        //viewpager做处理
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        // setOnPageChangeListener replaces any earlier listener rather than adding another one.
        viewpager.setOnPageChangeListener(new ReportPageChangeListener(this));
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager and calls
     * getItem only when a position has no fragment yet.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        FragmentManager fragmentManager;
        private SparseArray<Fragment> fragmentSparseArray;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return getfragment(position);
        }

        @Override
        public int getCount() {
            // The count is fixed at two: position 0 holds the report and position 1 holds the
            // list, matching getfragment.
            return 2;
        }
    }

    /**
     * Any position other than 0 or 1 falls back to a report fragment.
     */
    public Fragment getfragment(int position) {
        OlqbankBaseFragment fragment = new OlqbankReportFragment();
        if (position == 0) {
            fragment = new OlqbankReportFragment();
        } else if (position == 1) {
            fragment = new OlqbankReportListFragment();
        }
        return fragment;
    }

    public void jump_OlqbankAnswerActivity(String _type) {
        // Forwards this activity's own paperid, which defaults to 0 when absent, together with the
        // mapped title type.
        Intent intent = new Intent(OlqbankChapterReportActivity.this,
                OlqbankAnswerActivity.class).putExtra("paperid", getIntent().getIntExtra("paperid", 0)).putExtra(
                "title_type", _type);
        startActivity(intent);
    }

    /**
     * 将错题类型转换为对应的题目类型，其他类型取 Intent 中的 title_type
     */
    public String get_typeNew(String type) {
        // Example: topic_xiaomiewrong gives topic; any other value, such as chapter, returns the
        // raw extra, which is the argument itself when called from the retake click.
        if (type.equals("chapter_xiaomiewrong")) {
            return "chapter";
        } else if (type.equals("topic_xiaomiewrong")) {
            return "topic";
        }
        return getIntent().getStringExtra("title_type");
    }
}
