/*
 * Runs SyncService end to end under Robolectric against the test server: each test signs in a
 * user, seeds the local tables or the server, starts a sync the way the collects screen does, and
 * checks the result events and stored rows. The test object registers on the default EventBus
 * before each test and adds every ResultEvent result to a list, so sync can wait for its type's
 * outcome. After each test it unregisters, clears the user tables and logs out, so no rows carry
 * over between tests.
 */
package com.evdanix.online_qbank.service;

import android.app.Application;
import android.content.Intent;

import com.evdanix.online_qbank.bean.ResultEvent;
import com.evdanix.online_qbank.dao.UserTitleCollectDao;
import com.evdanix.online_qbank.dao.UserTitleWrongDao;
import com.evdanix.online_qbank.dao.UserPaperDao;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.OlqbankDatabase;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.UserTitleCollect_Dao;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * onEvent adds to this list while the polling in sync reads it; a copy-on-write list lets the
     * two run on different threads without a lock.
     */
    public final List<Integer> results = new CopyOnWriteArrayList<Integer>();

    /**
     * Once the object is registered, EventBus delivers each ResultEvent to this method by its
     * name, and the results are kept in arrival order.
     */
    public void onEvent(ResultEvent event) {
        results.add(event.getResult());
    }

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void signIn() {
        EventBus.getDefault().register(this);
        // The sku stored here is the 1 that ends every sync-time key the tests read or write, such
        // as "WrongSyncTime9302" + "1".
        PrefUtils.put(app, "ssx_sku", 1);
    }

    @After
    public void signOut() {
        EventBus.getDefault().unregister(this);
        OlqbankDatabase.clearUserTables(app);
        UserManager.logout(app);
    }

    /**
     * A User holding only an id is all these tests sign in with; that id then shows up in server
     * queries and sync-time keys, e.g. 9301 in "userId=9301" and "PaperSyncTime9301" + "1".
     */
    static void signIn(int userId) {
        User user = new User();
        user.setId(userId);
        UserManager.saveUser(user);
    }

    /** Starts the sync of the type as the collects screen does, runs it, and returns its last event. */
    int sync(int type) throws Exception {
        // Clearing first ensures the last element read at the end comes from this call and not
        // from an earlier sync.
        results.clear();
        SyncService.syncCollect(app, type);
        // syncCollect only requests the start; Robolectric records the intent without running it,
        // so the intent is fetched here and the service is built and started by hand.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(SyncService_.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(SyncService_.class, intent).create().startCommand(0, 1);
        // A sync of type t ends with t on success or -t on failure. Waiting up to ten seconds for
        // either lets the failure test use the same helper.
        assertTrue(TestServer.waitFor(() -> results.contains(type) || results.contains(-type), 10000));
        return results.get(results.size() - 1);
    }

    @Test
    public void eachTypeUploadsThenRestoresAfterWipe() throws Exception {
        signIn(9301);
        Userpaper paper = new Userpaper();
        paper.setPaper_id(102);
        paper.setBegin_time(System.currentTimeMillis());
        new Userpaper_Dao(app).save(paper);
        UserPaperAnswer answer = new UserPaperAnswer();
        answer.setUser_paper_id(paper.getId());
        answer.setTitle_id(1021);
        answer.setBegin_time("2026-12-01 10:00:00");
        answer.setEnd_time("2026-12-01 10:01:00");
        new UserPaperAnswer_Dao(app).save(answer);
        UserTitleCollect collect = new UserTitleCollect();
        collect.setTitle_id(1022);
        new UserTitleCollect_Dao(app).add(collect);
        UserTitleWrong wrong = new UserTitleWrong();
        wrong.setTitle_id(1031);
        wrong.setPaper_id(103);
        wrong.setJoin_time("2026-12-01 10:02:00");
        new UserTitleWrong_Dao(app).add(wrong);

        // Types 1, 2 and 3 are the papers with their answers, the collects and the wrongs,
        // matching the rows seeded above and the Paper, Collect and Wrong sync-time keys.
        assertEquals(1, sync(1));
        assertEquals(2, sync(2));
        assertEquals(3, sync(3));
        for (String held : new String[]{"collect/list?", "wrong/list?", "userpaper/list?pageSize=5&"}) {
            // The regex accepts any of 1022, 1031 or 1021. Each list must therefore hold one of
            // the seeded rows, but which one is not checked.
            assertTrue(held, TestServer.call("olqbank/" + held + "userId=9301&skuCode=1&since=0", null).matches(".*\"title_id\":10(22|31|21).*"));
        }

        // A new install: no local rows and no sync times; each sync brings the user's records back.
        OlqbankDatabase.clearUserTables(app);
        // Zeroing the three stored sync times makes the next syncs fetch everything since 0.
        for (String kind : new String[]{"Paper", "Collect", "Wrong"}) {
            PrefUtils.putLong(app, kind + "SyncTime9301" + "1", 0);
        }
        sync(1);
        sync(2);
        sync(3);
        // The answer is found through the paper restored for id 102. This checks that both tables
        // came back and that they are linked by the paper's new local id.
        assertEquals(1, new UserPaperAnswer_Dao(app).findAll_By_UserpaperId(new UserPaperDao(app).getUserPaperByPaperId(102).get(0).getId()).size());
        assertEquals(1022, new UserTitleCollectDao(app).getCollectList("chapter").get(0).getTitle_id());
        assertEquals(1031, new UserTitleWrongDao(app).getWrongListByPaperType(3).get(0).getTitle_id());
    }

    @Test
    public void downloadTakesOnlyWrongsAfterTheStoredSyncTime() throws Exception {
        signIn(9302);
        TestServer.call("olqbank/wrong/upload", "{userId:9302,wrongAnswer:[{id:1,title_id:1011,paper_id:101,sku_id:1,join_time:'2026-11-01 08:00:00'},"
                + "{id:2,title_id:1012,paper_id:101,sku_id:1,join_time:'2026-11-02 08:00:00'}],wrongAnswerItem:[]}");
        // Sync times are kept in seconds, so the parsed milliseconds are divided by 1000. The
        // parse uses the JVM's default time zone, the same zone as the join times sent.
        long first = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-11-01 08:00:00").getTime() / 1000;
        // The stored time equals the first wrong's join time. Only the wrong joined a day later
        // should therefore be downloaded.
        PrefUtils.putLong(app, "WrongSyncTime9302" + "1", first);
        assertEquals(3, sync(3));
        List<UserTitleWrong> wrongs = new UserTitleWrongDao(app).getWrongListByPaperType(1);
        assertEquals(1, wrongs.size());
        assertEquals(1012, wrongs.get(0).getTitle_id());
        // After the download the stored time moves to the newest fetched join time: first + 86400
        // seconds, one day later.
        assertEquals(first + 86400, PrefUtils.getLong(app, "WrongSyncTime9302" + "1", 0));
        // No practice history on the server: nothing new is a success.
        assertEquals(1, sync(1));
    }

    @Test
    public void failuresPostTheirFailureEvent() throws Exception {
        signIn(9303);
        // The server holds a wrong on a question it cannot serve: the title fetch fails, -3 is
        // posted, the sync time stays and so does the synced local wrong on the other title.
        UserTitleWrong held = new UserTitleWrong();
        held.setTitle_id(1011);
        // The local wrong is saved with sync set to 1; the check below shows that a failed
        // download leaves it in place.
        held.setSync(1);
        new UserTitleWrongDao(app).saveList(java.util.Collections.singletonList(held));
        TestServer.call("olqbank/wrong/upload", "{userId:9303,wrongAnswer:[{id:1,title_id:99999,paper_id:0,sku_id:1,join_time:'2026-11-01 08:00:00'},"
                + "{id:2,title_id:1011,paper_id:101,sku_id:1,join_time:'2026-11-01 08:00:00'}],wrongAnswerItem:[]}");
        assertEquals(-3, sync(3));
        // 0 is the default passed to getLong, so this asserts that the failed download stored no
        // sync time.
        assertEquals(0, PrefUtils.getLong(app, "WrongSyncTime9303" + "1", 0));
        assertEquals(1, new UserTitleWrongDao(app).findByTitleId(1011).size());
        // A collect the server refuses: -2.
        UserTitleCollect collect = new UserTitleCollect();
        collect.setTitle_id(99999);
        new UserTitleCollect_Dao(app).add(collect);
        assertEquals(-2, sync(2));
    }
}
