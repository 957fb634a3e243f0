/*
 * Covers the find screens (collected titles, error records, unfinished papers) and asking a
 * teacher about a title. Each test seeds the user tables directly through the DAOs after clear()
 * has emptied them, then builds the activity and checks what it lists and which intent a click
 * starts. ask() is shared by the question test: it opens the send screen for a title, types a
 * question and submits it. The server's question list, read over HTTP, shows whether a submission
 * actually reached the server.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.db.OlqbankDatabase;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.UserTitleCollect_Dao;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.resources.R;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;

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
public class OlqbankFindTest {
    /**
     * An instance field, so it is read again for each test's freshly created application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void clear() {
        OlqbankDatabase.clearUserTables(context);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void collectsAreCountedByExamPointAndOpenInTheAnswerScreen() throws Exception {
        UserTitleCollect collect = new UserTitleCollect();
        collect.setTitle_id(1032);
        // A single collected title, 1032, gives exam-point group 0 a count of "1".
        new UserTitleCollect_Dao(context).add(collect);
        OlqbankCollectActivity collects = Robolectric.buildActivity(OlqbankCollectActivity.class).setup().get();
        ExpandableListView list = collects.findViewById(R.id.list);
        assertEquals("1", text(collects.jiaExpandableAdapter.getGroupView(0, false, null, list), R.id.tv_item_count));
        // ExpandableListView clicks use flat positions that count group rows and visible children,
        // so position 2 only exists after group 0 is expanded. It opens exam point 112.
        list.expandGroup(0);
        list.performItemClick(null, 2, 0);
        Intent open = TestServer.nextStarted(1000);
        assertEquals(112, open.getIntExtra("exampoint_id", 0));
        OlqbankAnswerActivity answer = Robolectric.buildActivity(OlqbankAnswerActivity.class, open).setup().get();
        // The answer screen built from that intent holds one page, for the one collected title.
        assertEquals(1, answer.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void errorRecordsListThePapersOfEachTabAndTabsSwitchPages() {
        UserTitleWrong wrong = new UserTitleWrong();
        // The wrong record carries paper 103, so the middle (past papers) page lists that paper
        // once. The left page has nothing to list, so its tv_show is visible.
        wrong.setTitle_id(1032);
        wrong.setPaper_id(103);
        new UserTitleWrong_Dao(context).add(wrong);
        OlqbankErrorJLActivity errors = Robolectric.buildActivity(OlqbankErrorJLActivity.class).setup().get();
        ListView pastPapers = errors.middlePager.getView().findViewById(R.id.list);
        assertEquals(1, pastPapers.getAdapter().getCount());
        assertEquals("中国古代文学史 真题", pastPapers.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, errors.leftPager.getView().findViewById(R.id.tv_show).getVisibility());
        // Clicking the middle tab moves the pager to index 1.
        errors.tv_error_middle.performClick();
        assertEquals(1, errors.viewpager_error.getCurrentItem());
    }

    @Test
    public void unfinishedPapersAreListedAndOpenAgain() throws Exception {
        OlqbankNoFinishActivity none = Robolectric.buildActivity(OlqbankNoFinishActivity.class).setup().get();
        // Checked before any paper is opened; the unfinished list is then empty.
        assertEquals("暂无未完成的试卷,快去挑战新题吧", text(none.getWindow().getDecorView(), R.id.tv_show));
        // Only opening paper 103, without answering it, is enough to leave it unfinished. A
        // second, new screen is built because the first one already loaded its empty list.
        Robolectric.buildActivity(OlqbankAnswerActivity.class, new Intent().putExtra("paperid", 103)).setup();
        OlqbankNoFinishActivity noFinish = Robolectric.buildActivity(OlqbankNoFinishActivity.class).setup().get();
        ListView list = noFinish.findViewById(R.id.list);
        assertEquals("模拟题和真题  中国古代文学史 真题", text(list.getAdapter().getView(0, null, list), R.id.tv_item_name));
        list.performItemClick(null, 0, 0);
        assertEquals(103, TestServer.nextStarted(1000).getIntExtra("paperid", 0));
    }

    private OlqbankSendQuesActivity ask(int titleId, String question) throws Exception {
        // The screen's own double-tap guard is 500 ms on the wall clock.
        Thread.sleep(510);
        // The title object loaded by id is passed as the "title_send" extra. The submit is not
        // awaited here, so callers either read the toast or poll isFinishing.
        Intent intent = new Intent().putExtra("title_send", new Title_Dao(context).findBy_id(titleId));
        OlqbankSendQuesActivity send = Robolectric.buildActivity(OlqbankSendQuesActivity.class, intent).setup().get();
        ((EditText) send.findViewById(R.id.et_answer_content)).setText(question);
        send.findViewById(R.id.btn_submit).performClick();
        return send;
    }

    @Test
    public void askingATeacherKeepsTheQuestionOnceAndChecksItFirst() throws Exception {
        // Splitting on "content" gives the number of stored questions plus one. For example, two
        // questions give 3 pieces and 4 after a successful ask, which is why before + 1 is
        // compared.
        int before = TestServer.call("olqbank/question/list?userId=0", null).split("\"content\"").length;
        OlqbankSendQuesActivity send = ask(1031, "这道分录题的贷方为什么是银行存款");
        assertTrue(text(send.getWindow().getDecorView(), R.id.tv_title).startsWith("[会计分录题]题库试题"));
        assertTrue(TestServer.waitFor(send::isFinishing, 5000));
        String asked = TestServer.call("olqbank/question/list?userId=0", null);
        assertEquals(before + 1, asked.split("\"content\"").length);
        assertTrue(asked.contains("这道分录题的贷方为什么是银行存款"));

        // A second question on the same title 1031 is refused with send_forbidden, so a title can
        // be asked only once.
        ask(1031, "还是不明白这道题怎么做");
        assertEquals(context.getString(R.string.send_forbidden), ShadowToast.getTextOfLatestToast());
        // Title 1032 with a two-character question is refused on length, before any network check.
        ask(1032, "不懂");
        assertEquals("试着将问题尽可能、清晰、详细的描述出来,至少5个汉字", ShadowToast.getTextOfLatestToast());
        // With no active network the submit stops with qbank_no_net. The final equality proves
        // that neither refused attempt changed the server's list.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ask(1032, "这道填空题考的是什么");
        assertEquals(context.getString(R.string.qbank_no_net), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, TestServer.call("olqbank/question/list?userId=0", null));
    }
}
