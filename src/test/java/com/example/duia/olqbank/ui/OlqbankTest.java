/*
 * Drives the question-bank screens under Robolectric against the local test server: the home
 * screen opened through its route, the second-level exam points, a past paper answered and graded,
 * and the messages shown for empty lists. server() starts the server once for the class, and
 * clear() empties the user tables before every test, so wrong-answer and progress counts always
 * begin at zero. Screens never chain on their own here. Each test takes the intent that a click
 * queued using TestServer.nextStarted and builds the next activity from it by hand, so the queued
 * intents must be consumed in the order the clicks produced them.
 */
package com.example.duia.olqbank.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbankbase.ui.qbanklist.QbankSpecialPracticeLiv2Activity;
import com.example.duia.olqbank.db.OlqbankDatabase;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.ui.find.OlqbankCollectActivity;
import com.example.duia.olqbank.ui.fragment.OlqbankTestingFragment;
import com.example.resources.R;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OlqbankTest {
    /**
     * Static and run once per class; TestServer.start() returns at once if another class already
     * started the server in this JVM.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void clear() {
        // Runs before each test, so a wrong answer stored by one test cannot change the wrong-list
        // sizes that another test asserts (for example the size of 1 after the past paper is
        // handed in).
        OlqbankDatabase.clearUserTables(RuntimeEnvironment.getApplication());
    }

    /** The question bank's home, opened as the home panel's "all" link opens it. */
    private static FragmentActivity home() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The action is the package name with "home" appended, and the data is the route URI; the
        // same intent is resolved first and then used to build the activity.
        Intent intent = new Intent(pkg + "home", Uri.parse("qbank://ssxqbank:8888/home"));
        // Fails early with a clear message if the manifest stops routing this intent to
        // QbankSpecialPracticeLiv2Activity; if nothing resolves at all, the null ResolveInfo makes
        // the test error instead.
        assertEquals(QbankSpecialPracticeLiv2Activity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // setup() runs create, start and resume, so the home fragments and their views exist when
        // get() returns.
        return Robolectric.buildActivity(QbankSpecialPracticeLiv2Activity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A ListView only creates its child rows during layout, so getChildAt returns null until this
     * runs; callers run it again after adding an entry row so that the new child exists.
     */
    private static ListView laidOut(ListView list) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void homeListsExamPointsWithTheAdAndOpensAPointOrSaysItHasNone() throws Exception {
        FragmentActivity home = home();
        OlqbankTestingFragment testing = (OlqbankTestingFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.olqbank_home_testing);
        ListView list = testing.lv_olqbank_testing;
        // The fragment holds three exam points. List positions 1 and 3 are clicked below, while
        // the view built for position 0 carries the header.
        assertEquals(3, testing.exampoints.size());
        View header = list.getAdapter().getView(0, null, list).findViewById(R.id.olqbank_testing_header);
        // The header becomes visible only after work posted to the main looper runs, so the check
        // polls for up to 5 s instead of reading the visibility once.
        assertTrue(TestServer.waitFor(() -> header.getVisibility() == View.VISIBLE, 5000));
        // Position 1 starts the second-level screen with parent id 101. Position 3 starts no
        // activity and only raises a toast, so the toast is read straight after the click.
        list.performItemClick(null, 1, 0);
        Intent second = TestServer.nextStarted(1000);
        assertEquals(OlqbankSecondTestingActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(101, second.getIntExtra("exampoint_parent_id", 0));
        list.performItemClick(null, 3, 0);
        assertEquals("暂无考点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondLevelPointsShowProgressAndPageLabel() {
        // Parent id 101 is the same id that the home list passes for its first point. Progress
        // reads 0/2 because clear() emptied the user tables.
        Intent intent = new Intent().putExtra("exampoint_parent_id", 101).putExtra("first_exampoint_name", "考点1");
        OlqbankSecondTestingActivity second = Robolectric.buildActivity(OlqbankSecondTestingActivity.class, intent).setup().get();
        assertEquals("考点1", text(second.getWindow().getDecorView(), R.id.olqbank_answer_bar_title));
        assertEquals("学习进度  0/2", text(second.getWindow().getDecorView(), R.id.olqbank_tv_progress));
        // The page label is the current page index plus one over the page count: page 0 shows
        // "1/2", and setCurrentItem(1) shows "2/2".
        assertEquals("1/2", second.olqbank_tv_pager_num.getText().toString());
        second.olqbank_vp_secondtesting.setCurrentItem(1);
        assertEquals("2/2", second.olqbank_tv_pager_num.getText().toString());
    }

    /** A past paper from home: the entry title answered right, the fill-in one wrong, handed in, the report, again. */
    @Test
    public void pastPaperIsAnsweredGradedAndReported() throws Exception {
        GridView papers = home().findViewById(R.id.olqbank_gridview_topic);
        // Grid position 0 opens paper 103 as a "topic" paper. The answer screen is then built from
        // that same intent, so both extras reach it.
        papers.performItemClick(null, 0, 0);
        Intent open = TestServer.nextStarted(1000);
        assertEquals(103, open.getIntExtra("paperid", 0));
        assertEquals("topic", open.getStringExtra("title_type"));
        OlqbankAnswerActivity answer = Robolectric.buildActivity(OlqbankAnswerActivity.class, open).setup().get();
        // Fragment 0 is the page for the paper's first title, which is the entry title with its
        // row list.
        View page = answer.getSupportFragmentManager().getFragments().get(0).getView();
        ListView rows = page.findViewById(R.id.fenlu_listivew);
        // The first row gets leaf 2 and 1000. The add flag then appends a second row, and laidOut
        // runs again so that child 1 exists before it is used.
        fenluRow(laidOut(rows).getChildAt(0), 2, "1000");
        rows.getChildAt(0).findViewById(R.id.olquank_answer_add_flag).performClick();
        View second = laidOut(rows).getChildAt(1);
        second.findViewById(R.id.dai_RadioButton).performClick();
        fenluRow(second, 1, "1000");
        // Committing page 0 grades the two rows at once against the title's answer rows.
        page.findViewById(R.id.olqbank_commit_layout).performClick();
        assertEquals("回答正确", text(page, R.id.tv_answer_result));

        // Page 1 is committed without an answer, which stores it as the only wrong title, so the
        // wrong list holds exactly 1.
        answer.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.olqbank_commit_layout).performClick();
        assertEquals(1, new UserTitleWrong_Dao(answer).getWrongList().size());
        // The right bar hands the paper in and starts the report: 2 titles, 1 right, 1 wrong.
        answer.findViewById(R.id.tv_right_bar).performClick();
        Intent report = TestServer.nextStarted(1000);
        OlqbankChapterReportActivity chapterReport = Robolectric.buildActivity(OlqbankChapterReportActivity.class, report).setup().get();
        assertEquals("共2题，答对1题，答错1题", text(chapterReport.getWindow().getDecorView(), R.id.tv_report_score));

        // Once the paper has been handed in, the same grid click starts the report instead of the
        // answer screen; againTest then reopens paper 103 for answering.
        papers.performItemClick(null, 0, 0);
        assertEquals(OlqbankChapterReportActivity.class.getName(), TestServer.nextStarted(1000).getComponent().getClassName());
        chapterReport.againTest.performClick();
        Intent again = TestServer.nextStarted(1000);
        assertEquals(OlqbankAnswerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(103, again.getIntExtra("paperid", 0));
    }

    /** An entry is right only when every row matches one of the title's answer rows (side, account, amount). */
    @Test
    public void fenluWithAWrongAmountIsWrong() {
        // Same rows as the past-paper test except for the amount 999. This shows the amount alone
        // decides the grade, and title 1031 (the entry title on page 0) is then stored as wrong.
        OlqbankAnswerActivity answer = Robolectric.buildActivity(OlqbankAnswerActivity.class,
                new Intent().putExtra("paperid", 103).putExtra("title_type", "topic")).setup().get();
        View page = answer.getSupportFragmentManager().getFragments().get(0).getView();
        ListView rows = page.findViewById(R.id.fenlu_listivew);
        fenluRow(laidOut(rows).getChildAt(0), 2, "1000");
        rows.getChildAt(0).findViewById(R.id.olquank_answer_add_flag).performClick();
        View second = laidOut(rows).getChildAt(1);
        second.findViewById(R.id.dai_RadioButton).performClick();
        fenluRow(second, 1, "999");
        page.findViewById(R.id.olqbank_commit_layout).performClick();
        assertEquals("回答错误", text(page, R.id.tv_answer_result));
        assertEquals(1031, new UserTitleWrong_Dao(answer).getWrongList().get(0).getTitle_id());
    }

    /** Picks the account (资产类 > the leaf at position leaf) and types the amount of an entry row. */
    private static void fenluRow(View row, int leaf, String money) {
        row.findViewById(R.id.yijikemu).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView accounts = pop.getContentView().findViewById(R.id.qbank_answer_fenlu_subject_lv);
        accounts.performItemClick(null, 0, 0);
        accounts.performItemClick(null, leaf, leaf);
        ((EditText) row.findViewById(R.id.fenlu_money)).setText(money);
    }

    @Test
    public void emptyListsSayWhy() {
        // The sku must be stored before home() builds the screen, so both home lists load for sku
        // 99 and come back empty. The collect list is empty because clear() ran.
        PrefUtils.putInt(RuntimeEnvironment.getApplication(), "ssx_sku", 99);
        FragmentActivity home = home();
        assertEquals("本科目难度无考点", text(home.findViewById(R.id.olqbank_home_testing), R.id.tv_show));
        assertEquals("本科目暂无真题", text(home.findViewById(R.id.olqbank_home_topic), R.id.tv_show));
        FragmentActivity collects = Robolectric.buildActivity(OlqbankCollectActivity.class).setup().get();
        assertEquals("暂无收藏的题目", text(collects.getWindow().getDecorView(), R.id.tv_show));
    }
}
