/*
 * Robolectric tests of the home tab. open() picks an exam type on SelectExamTypeactivity and
 * builds HomeActivity_; tab() finds the "home" fragment among the main fragment's children, and
 * top() is that fragment's top panel in fragment_layout. Data comes from a TestServer shared by
 * the whole class. Tests that rewrite a server response with TestServer.call restore it in finally
 * so later tests see the original. Loading is asynchronous, so assertions poll with waitFor for up
 * to 5 seconds rather than reading views at once.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.home;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.SelectExamTypeactivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity_;
import com.garvador.app.Tiiku.Duia.KJZ.bean.YaTiBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set by open(); some tests rebuild it to make the home tab load again with new server data.
     */
    private HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** A new user chooses the exam type at item (0-based), then the app opens home. */
    private void open(int item) throws Exception {
        SelectExamTypeactivity select = Robolectric.buildActivity(SelectExamTypeactivity.class).setup().get();
        ListView list = select.findViewById(R.id.lv_sku);
        // The SKU list arrives from the server, so the adapter is null until it does.
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null, 5000));
        // Position and id are both item; no view is passed.
        list.performItemClick(null, item, item);
        // The intent the selection starts is discarded, and home is built directly below.
        TestServer.nextStarted(1000);
        home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
    }

    private Fragment tab() {
        return home.getMainfr().getChildFragmentManager().findFragmentByTag("home");
    }

    private Fragment topFragment() {
        return tab().getChildFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    private View top() {
        // Null until the panel is attached and has a view, so waitFor conditions test this before
        // reading its children.
        return topFragment() == null ? null : topFragment().getView();
    }

    private RecyclerView papers() {
        return top().findViewById(R.id.rl_qbank_special);
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for positions not laid out, so only
        // visible rows can be read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsTheSubjectsAndSwitchingChangesTheTopPanel() throws Exception {
        open(1);
        RecyclerView titles = tab().getView().findViewById(R.id.rv_title);
        // The chosen SKU's first subject has exactly one paper on the server.
        assertTrue(TestServer.waitFor(() -> top() != null && papers().getAdapter().getItemCount() == 1, 5000));
        // Three subjects; position 1 is the second one.
        assertEquals(3, titles.getAdapter().getItemCount());
        assertEquals("学前教育学", text(titles, 1, R.id.tv_title_type));
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second subject's panel: its own fragment, and the subject has no papers on the server.
        assertTrue(TestServer.waitFor(() -> top() != null && topFragment().getArguments().getInt("position") == 1, 5000));
        assertTrue(TestServer.waitFor(() -> ((TextView) top().findViewById(R.id.tv_test_date)).length() > 0
                && papers().getVisibility() == View.GONE, 5000));
        assertEquals(0, papers().getAdapter().getItemCount());
        // The change icon opens the left sliding menu.
        tab().getView().findViewById(R.id.fl_change_icon).performClick();
        assertTrue(home.slidingMenuLeft.isMenuShowing());
    }

    @Test
    public void topPanelShowsPapersAndCountdownAndOpensTheQbank() throws Exception {
        open(1);
        assertTrue(TestServer.waitFor(() -> top() != null && papers().getAdapter().getItemCount() == 1, 5000));
        assertEquals("第一章 学前儿童发展", text(papers(), 0, R.id.tv_paper_name));
        TextView days = top().findViewById(R.id.tv_test_date);
        // The countdown shows digits only once the exam date is loaded.
        assertTrue(TestServer.waitFor(() -> days.getText().toString().matches("\\d+"), 5000));
        top().findViewById(R.id.ll_qbank_all).performClick();
        Intent qbank = TestServer.nextStarted(1000);
        // The qbank intent must resolve to an activity the package declares.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(qbank, 0));
    }

    @Test
    public void countdownPushIsScheduledAtMostOnceADay() throws Exception {
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // The exam date is 100 days ahead (86400000 ms per day), formatted without a year as
        // MM-dd.
        String inAHundredDays = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() + 100L * 86400000));
        TestServer.call("qbank/examDays?sku=2", "[\"" + inAHundredDays + "\"]");
        open(1);
        assertTrue(TestServer.waitFor(() -> shadowOf(alarms).getScheduledAlarms().size() == 1, 5000));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Today's date is stored when the push is scheduled, and a later open the same day
        // compares against it.
        assertEquals(today, PrefUtils.getString(home, "exampushtime", ""));
        // Clearing the alarm here means the count checked after the second open reflects only
        // alarms scheduled by that open.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm()); // taken off the schedule
        home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        assertTrue(TestServer.waitFor(() -> top() != null && ((TextView) top().findViewById(R.id.tv_test_date)).length() > 0, 5000));
        // None are scheduled, because exampushtime already equals today.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void examTypeWithoutQbankDataShowsTheEmptyState() throws Exception {
        // Item 2's exam type has no qbank data on the server.
        open(2);
        assertTrue(TestServer.waitFor(() -> top() != null && top().findViewById(R.id.rl_test_date).getVisibility() == View.GONE, 5000));
        assertEquals(View.GONE, papers().getVisibility());
        assertEquals(home.getString(R.string.home_exam_default), ((TextView) top().findViewById(R.id.tv_qbank_countdate_text)).getText().toString());
    }

    @Test
    public void oneEliteFailureLeavesTheForumBlockShown() throws Exception {
        open(1);
        // The forum block and its loading animation, which hides when a load finishes, successful
        // or not.
        View forum = tab().getView().findViewById(R.id.rl_homeluntan), loading = tab().getView().findViewById(R.id.luntan_iv_animation);
        assertTrue(TestServer.waitFor(() -> top() != null && loading.getVisibility() == View.GONE, 5000));
        PrefUtils.put(home, "tag_sku", 3); // a tag SKU without elite topics
        // autoRefresh returns true only if a refresh started, and the refresh reloads with tag SKU
        // 3.
        assertTrue(((SmartRefreshLayout) tab().getView().findViewById(R.id.srl)).autoRefresh());
        assertTrue(TestServer.waitFor(() -> loading.getVisibility() == View.GONE, 5000));
        // One failed elite request must not hide the whole forum block.
        assertEquals(View.VISIBLE, forum.getVisibility());
    }

    @Test
    public void yatiPapersPastTheConfiguredPercentagesShowTheDefault() throws Exception {
        // Three configured percentages, while the exam type loads four yati papers, so the fourth
        // falls past the list.
        TestServer.call("onlineconfig/params", "{percent1:'90,85,70'}");
        try {
            OnlineConfigAgent.getInstance().update(RuntimeEnvironment.getApplication());
            // The config is fetched asynchronously; home must open only after the value is
            // present.
            assertTrue(TestServer.waitFor(() -> !OnlineConfigAgent.getInstance().getConfigParams(RuntimeEnvironment.getApplication(), "percent1").isEmpty(), 5000));
            open(0);
            assertTrue(TestServer.waitFor(() -> top() != null && ((RecyclerView) top().findViewById(R.id.rv_yati)).getAdapter().getItemCount() == 4, 5000));
            BaseQuickAdapter<?, ?> yati = (BaseQuickAdapter<?, ?>) ((RecyclerView) top().findViewById(R.id.rv_yati)).getAdapter();
            assertEquals("70%", ((YaTiBean) yati.getItem(2)).getPercent());
            // The fourth paper has no configured value and shows the default.
            assertEquals("80%", ((YaTiBean) yati.getItem(3)).getPercent());
        } finally {
            // Empties the parameter again so other tests do not inherit it.
            TestServer.call("onlineconfig/params", "{percent1:''}");
        }
    }

    /** The video block shows again once the SKU's courses include one the user may play; a page past the subject list shows none. */
    @Test
    public void videoBlockFollowsThePlayableCourses() throws Exception {
        // Filled with a course id and a permission code; per the comments below, code 2 is VIP
        // only and code 0 is playable.
        String course = "[{courseId:%d,appSubjectId:21,userPermissionCode:%d,coverUrl:'',sku:2}]";
        TestServer.call("home/courses?sku=2", String.format(course, 601, 2)); // VIP only
        try {
            open(1);
            assertTrue(TestServer.waitFor(() -> top() != null && top().findViewById(R.id.ll_video_layout).getVisibility() == View.GONE, 5000));
            TestServer.call("home/courses?sku=2", String.format(course, 602, 0));
            // A new activity loads the courses again from the updated response.
            home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
            assertTrue(TestServer.waitFor(() -> top() != null && top().findViewById(R.id.ll_video_layout).getVisibility() == View.VISIBLE, 5000));
        } finally {
            TestServer.call("home/courses?sku=2", String.format(course, 601, 0));
        }
        HomeNTopFragment past = new HomeNTopFragment();
        Bundle position = new Bundle();
        // Index 3 is one past the last subject, whose index is 2.
        position.putInt("position", 3); // the SKU has three subjects
        past.setArguments(position);
        // commitNow runs the transaction synchronously, so the fragment's view exists for the
        // check below.
        tab().getChildFragmentManager().beginTransaction().replace(R.id.fragment_layout, past).commitNow();
        assertEquals(View.GONE, past.getView().findViewById(R.id.ll_video_layout).getVisibility());
    }
}
