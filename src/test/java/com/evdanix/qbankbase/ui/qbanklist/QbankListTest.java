/*
 * Tests the qbank error, collect and test-record lists against the test server. Each test signs in
 * a fresh user on sku 1, subject 101, seeds that user's lists on the server, opens the screen and
 * waits for the RecyclerView to hold the expected number of rows. Item clicks are checked through
 * the intent the screen starts, taken from TestServer.nextStarted, or through the dialog it shows.
 * The sku and subject read when the test object is built are put back after each test, since
 * QbankCourseInfo holds them statically.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.core.QbankCourseInfo;
import com.evdanix.qbankbase.utils.FilterUtils;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QbankListTest {
    /**
     * Static and pre-incremented in signIn, so each test gets a new id from 7101 up and never sees
     * server data left by an earlier test.
     */
    private static int user = 7100;
    /**
     * Read when JUnit builds the instance for a test, before signIn changes them. restore puts
     * these values back.
     */
    private final int sku = QbankCourseInfo.getSku(), subject = QbankCourseInfo.getCourseId();
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** A new user signs in, on SKU 1's subject 101 (VIP modules 3 and 10). */
    @Before
    public void signIn() {
        QbankCourseInfo.setSku(1);
        QbankCourseInfo.setSubjectId(101);
        User account = new User();
        account.setId(++user);
        UserManager.saveUser(account);
        PrefUtils.putBoolean(app, "is_login", true);
    }

    @After
    public void restore() {
        QbankCourseInfo.setSku(sku);
        QbankCourseInfo.setSubjectId(subject);
    }

    /** Adds questions ("type:titleId") of paper 10101 to the user's collects or errors. */
    static void add(String list, String... questions) throws Exception {
        // Builds one JSON object per "type:titleId" argument, all on paper 10101, with commas only
        // between objects; e.g. "2:501" gives {"type":2,"paperId":10101,"titleId":501,"text":"题"}.
        StringBuilder items = new StringBuilder();
        for (String q : questions) {
            String[] t = q.split(":");
            items.append(items.length() > 0 ? "," : "").append("{\"type\":" + t[0] + ",\"paperId\":10101,\"titleId\":" + t[1] + ",\"text\":\"题\"}");
        }
        // list is "errors" or "collects" here. The query names the current user, sku 1 and subject
        // 101.
        TestServer.call("qbank/user/" + list + "?userId=" + user + "&sku=1&subjectId=101", "[" + items + "]");
    }

    /**
     * Waits up to five seconds for the adapter count to equal rows, then measures and lays the
     * list out at 480 by 2000. Without that layout findViewHolderForAdapterPosition would find no
     * holders to click.
     */
    static RecyclerView rows(View root, int id, int rows) throws Exception {
        RecyclerView list = root.findViewById(id);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == rows, 5000));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    View errorList() {
        Intent home = new Intent(app.getPackageName() + "errorlist", Uri.parse("qbank://ssxqbank:8888/errorlist"));
        assertEquals(QbankSpecialPracticeLiv2Activity.class.getName(), app.getPackageManager().resolveActivity(home, 0).activityInfo.name);
        return Robolectric.buildActivity(QbankSpecialPracticeLiv2Activity.class, home).setup().get().findViewById(android.R.id.content);
    }

    static View open(Class<? extends android.app.Activity> host) {
        return Robolectric.buildActivity(host).setup().get().findViewById(android.R.id.content);
    }

    @Test
    public void errorListFromHomeOpensAQuestion() throws Exception {
        add("errors", "2:501", "3:502");
        rows(errorList(), R.id.qbank_rc_error_list, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking an error row starts the answer screen with paper source 6. A collect row gives
        // 7 and also passes the paper id as a string.
        assertEquals(6, TestServer.nextStarted(1000).getIntExtra("QBANK_PAPER_SOURCE", 0));
    }

    @Test
    public void collectListOpensAQuestion() throws Exception {
        add("collects", "2:511");
        rows(open(QbankCollectListActivity.class), R.id.qbank_rc_collect_list, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent answer = TestServer.nextStarted(1000);
        assertEquals(7, answer.getIntExtra("QBANK_PAPER_SOURCE", 0));
        assertEquals("10101", answer.getStringExtra("QBANK_COLLECT_PAPER_ID"));
    }

    @Test
    public void testRecordShowsThePractisedPapers() throws Exception {
        TestServer.call("qbank/user/records?userId=" + user + "&sku=1&subjectId=101",
                "[{\"type\":2,\"paperName\":\"第一章\",\"paramC\":20},{\"type\":3,\"paperName\":\"第二章\",\"paramC\":25}]");
        rows(open(QbankTestRecordActivity.class), R.id.qbank_rc_test_record, 2);
    }

    @Test
    public void aShortPageTurnsLoadMoreOff() throws Exception {
        for (int i = 0; i < 12; i++) {
            add("errors", "2:" + (520 + i));
        }
        View root = errorList();
        // The server holds twelve errors but ten rows come first, so the list loads ten per page.
        // Loading more brings the last two, and that short page turns load-more off.
        rows(root, R.id.qbank_rc_error_list, 10);
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        assertTrue(refresh.isEnableLoadMore());
        refresh.autoLoadMore();
        rows(root, R.id.qbank_rc_error_list, 12);
        assertFalse(refresh.isEnableLoadMore());
    }

    @Test
    public void aWithdrawnQuestionIsTakenOffAfterTheDialog() throws Exception {
        add("collects", "2:541", "2:542");
        // With title 541 marked withdrawn on the server, clicking its row shows the dialog instead
        // of opening the question.
        TestServer.call("qbank/title/withdraw?titleId=541", "");
        View root = open(QbankCollectListActivity.class);
        rows(root, R.id.qbank_rc_collect_list, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该题已被下架", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button the withdrawn row is gone, leaving one, and no activity has
        // been started.
        rows(root, R.id.qbank_rc_collect_list, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void filterOffersTheVipModulesTypes() throws Exception {
        add("errors", "1:551", "2:552", "3:553");
        View root = errorList();
        rows(root, R.id.qbank_rc_error_list, 3);
        // The filter items depend on the server's module list, so the test waits for all three
        // before opening the popup.
        assertTrue(TestServer.waitFor(() -> FilterUtils.getFilterItems(app).size() == 3, 5000));
        root.findViewById(R.id.rl_right).performClick();
        ViewGroup filter = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        // module 3 keeps its type, module 10 is the chapter type
        String[] names = {"全部", "考点练习", "章节测试"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) filter.getChildAt(i)).getText().toString());
        }
        // Choosing the third item, the chapter type, leaves one of the three errors.
        filter.getChildAt(2).performClick();
        rows(root, R.id.qbank_rc_error_list, 1);

        // A subject the server lists no modules for: the filter is still built and opens.
        QbankCourseInfo.setSubjectId(109);
        View other = errorList();
        // Clicks are retried until the popup shown differs from the first screen's, because the
        // new screen's filter may not be ready at once.
        assertTrue(TestServer.waitFor(() -> {
            other.findViewById(R.id.rl_right).performClick();
            return shadowOf(app).getLatestPopupWindow().getContentView() != filter;
        }, 5000));
    }
}
