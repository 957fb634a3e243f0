/*
 * Exercises the wrong-question and collect screens under Robolectric for user 9401 on sku 1. Rows
 * are written straight into the local tables, the activities are built and set up, and their pages
 * and lists are read back as text. The helpers texts, rows and page flatten views into
 * "|"-separated strings and wait for pager fragments, so assertions can match on substrings. After
 * each test the user tables, the login and the cached "vipsku" entry are cleared. The last matters
 * because one test makes the user a VIP by putting that entry.
 */
package com.evdanix.online_qbank.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.service.SyncService_;
import com.evdanix.ssxqbank.ui.OlqbankSsxWrongActivity_;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.db.OlqbankDatabase;
import com.example.duia.olqbank.db.UserTitleCollect_Dao;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.cache.ACache;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WrongAndCollectTest {
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void signIn() {
        PrefUtils.put(app, "ssx_sku", 1);
        User user = new User();
        user.setId(9401);
        UserManager.saveUser(user);
    }

    @After
    public void signOut() {
        OlqbankDatabase.clearUserTables(app);
        UserManager.logout(app);
        ACache.get(app).remove("vipsku");
    }

    /** The text of every TextView under view. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        // The instanceof check sits in the loop condition, so a plain View ends the loop at once
        // instead of failing the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The text of the list's rows. */
    static String rows(View list) {
        ListView listView = (ListView) list;
        StringBuilder text = new StringBuilder();
        // Each row is built through the adapter's getView, not taken from the ListView's children,
        // so rows outside any laid-out area are included too.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            text.append(texts(listView.getAdapter().getView(i, null, listView)));
        }
        return text.toString();
    }

    /** The view of the pager's page at position. */
    static View page(FragmentActivity activity, int position) throws Exception {
        ViewPager pager = activity.findViewById(R.id.online_home_viewPager);
        // The adapter may be set after setup, so this waits up to two seconds. The waitFor result
        // is not checked, so a timeout shows up as a failure further on.
        TestServer.waitFor(() -> pager.getAdapter() != null, 2000);
        pager.setCurrentItem(position);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". The
        // page's fragment is found by that tag once selecting the item has added it.
        String tag = "android:switcher:" + pager.getId() + ":" + position;
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 2000);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Writes a wrong through the Dao with just a title id and a paper id, so the screens read it
     * without any sync.
     */
    void wrong(int titleId, int paperId) {
        UserTitleWrong wrong = new UserTitleWrong();
        wrong.setTitle_id(titleId);
        wrong.setPaper_id(paperId);
        new UserTitleWrong_Dao(app).add(wrong);
    }

    @Test
    public void wrongRecordPagesListTheirKindAndGateVip() throws Exception {
        wrong(1021, 102);
        wrong(1031, 103);
        wrong(1011, 101);
        wrong(1041, 104);
        Online_qbankWrongActivity_ activity = Robolectric.buildActivity(Online_qbankWrongActivity_.class).setup().get();
        String[] kinds = {"章节练习", "真题", "家庭作业"};
        for (int i = 0; i < kinds.length; i++) {
            String text = texts(page(activity, i));
            // Each of the first three pages must show its kind with one question and a total of
            // one. "|1道" after the kind shows that the count is a separate TextView.
            assertTrue(text, text.contains("中国古代文学史 " + kinds[i] + "|1道") && text.contains("共错了1道"));
        }
        // Page 3 is the VIP page. For a user with no "vipsku" entry it shows the non-VIP layout
        // and loads the goods list for sku 1 into its WebView.
        View vip = page(activity, 3);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.user_noVip).getVisibility());
        assertTrue(shadowOf((WebView) vip.findViewById(R.id.userno_vip_webview)).getLastLoadedUrl().contains("goods/list?skuId=1"));
    }

    @Test
    public void ssxTabsShowChapterAndPastPaperWrongs() throws Exception {
        wrong(1021, 102);
        wrong(1031, 103);
        OlqbankSsxWrongActivity_ activity = Robolectric.buildActivity(OlqbankSsxWrongActivity_.class).setup().get();
        assertTrue(texts(page(activity, 0)).contains("章节练习|1道"));
        assertTrue(texts(page(activity, 1)).contains("真题|1道"));
    }

    /**
     * The "source" extra picks which collects are listed. Both names such as "chapter" and "topic"
     * and numbers such as "4" are passed.
     */
    static Online_qbankCollectActivity openCollects(String source) {
        return Robolectric.buildActivity(Online_qbankCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Online_qbankCollectActivity.class).putExtra("source", source)).setup().get();
    }

    @Test
    public void collectsOfEachSourceStoreForNonVipAndSyncForVip() throws Exception {
        for (int titleId : new int[]{1021, 1031, 1011}) {
            UserTitleCollect collect = new UserTitleCollect();
            collect.setTitle_id(titleId);
            collect.setJoin_time("2026-12-01 10:00:00");
            new UserTitleCollect_Dao(app).add(collect);
        }
        Online_qbankCollectActivity chapter = openCollects("chapter");
        // Of the three collects only one is listed under "chapter", and the count label agrees.
        assertTrue(rows(chapter.findViewById(R.id.list)).contains("章节练习第1题"));
        assertEquals("共收藏了1道", ((TextView) chapter.findViewById(R.id.online_collect_count)).getText().toString());
        assertEquals(View.VISIBLE, chapter.findViewById(R.id.userno_vip_layout).getVisibility());
        // For a non-VIP user the collects screen starts no sync service.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(rows(openCollects("4").findViewById(R.id.list)).contains("家庭作业第1题"));
        // Recreated by the system (as after the process was ended), the page comes back.
        Online_qbankCollectActivity again = Robolectric.buildActivity(Online_qbankCollectActivity.class,
                new Intent(app, Online_qbankCollectActivity.class).putExtra("source", "4")).setup().recreate().get();
        assertTrue(rows(again.findViewById(R.id.list)).contains("家庭作业第1题"));

        // A VIP user's screen syncs the collects and shows the one the server holds too.
        ACache.get(app).put("vipsku", "[1]");
        // The server now holds a collect on title 1032 that the device lacks, so the count reaches
        // two only after the sync has brought it down.
        TestServer.call("olqbank/collect/upload", "userId=9401&ids=1032&source=ANDROID&type=1");
        Online_qbankCollectActivity topic = openCollects("topic");
        Intent sync = shadowOf(app).getNextStartedService();
        // 2 is the collect sync type, the same one SyncServiceTest's sync(2) runs.
        assertEquals(2, sync.getIntExtra("sync_type", 0));
        Robolectric.buildService(SyncService_.class, sync).create().startCommand(0, 1);
        TextView count = topic.findViewById(R.id.online_collect_count);
        // The count changes only after the service has run, so it is polled for up to ten seconds.
        assertTrue(TestServer.waitFor(() -> "共收藏了2道".equals(count.getText().toString()), 10000));
        assertEquals(View.GONE, topic.findViewById(R.id.userno_vip_layout).getVisibility());
    }
}
