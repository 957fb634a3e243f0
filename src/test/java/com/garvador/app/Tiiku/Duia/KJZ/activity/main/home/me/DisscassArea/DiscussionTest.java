/*
 * Robolectric tests of MyDiscussionAreaActivity, a ViewPager of post lists filled from the forum
 * API on a shared TestServer; the index extra chooses the page shown first. Helpers sign a user in
 * through UserManager, find the current page's ListView, and count its rows minus the header and
 * footer. unreachable() sends HTTP through a loopback port where nothing listens and drains the
 * forum client's connection pool, so the no-network views can be tested. It changes JVM-wide
 * system properties, so every test that calls it with true undoes it in finally; MeTest calls it
 * too.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.adapters.MyFragmentPagerAdapter;
import com.garvador.app.Tiiku.Duia.KJZ.api.ForumApi;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.presenter.PostListPresenter;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DiscussionTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** Signs userId in (0: nobody) in exam SKU 1 and opens the discussion area on page index. */
    static MyDiscussionAreaActivity open(int userId, int index) {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.put(app, "ssx_groupId", 11);
        if (userId > 0) {
            User user = new User();
            user.setId(userId);
            UserManager.saveUser(user);
        }
        // The index extra selects the page the pager starts on.
        return Robolectric.buildActivity(MyDiscussionAreaActivity.class, new Intent().putExtra("index", index)).setup().get();
    }

    /** The list of the page shown. */
    static ListView list(MyDiscussionAreaActivity area) {
        ViewPager pager = area.findViewById(R.id.vp_discuss);
        // getItem returns that page's fragment, which must already have created its view.
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.lv_myprepost);
    }

    /**
     * Makes the servers unreachable (down) or reachable again: new connections go through a proxy
     * where nothing listens, and the forum client's open connections are dropped once idle.
     */
    public static void unreachable(boolean down) throws Exception {
        String[] keys = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
        int port;
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening,
        // so connections through the proxy are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // An empty nonProxyHosts replaces the JDK default list, which excludes loopback hosts, so
        // requests to a local server also go through the proxy.
        String[] values = {InetAddress.getLoopbackAddress().getHostAddress(), String.valueOf(port), ""};
        for (int i = 0; i < keys.length; i++) {
            if (down) {
                System.setProperty(keys[i], values[i]);
            } else {
                // Clearing returns to the JDK defaults, not to any values set before.
                System.clearProperty(keys[i]);
            }
        }
        // ForumApi.INSTANCE is a dynamic proxy; its handler's this$0 field is read reflectively as
        // the Retrofit instance, whose call factory is cast to OkHttpClient to reach its pool.
        Object handler = Proxy.getInvocationHandler(ForumApi.INSTANCE);
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        okhttp3.ConnectionPool pool = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).connectionPool();
        // Pooled connections would bypass the new proxy settings. evictAll closes only idle
        // connections, so it is retried every 50 ms for up to 3 seconds.
        for (long end = System.currentTimeMillis() + 3000; pool.connectionCount() > 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            pool.evictAll(); // calls of earlier tests still in flight hand their connections back later
        }
    }

    /** Rows shown (without the header and footer rows). */
    static int rows(ListView list) {
        // The adapter counts the header and footer too: a count of 22 means 20 rows.
        return list.getAdapter().getCount() - 2;
    }

    static View footer(ListView list) {
        // The last adapter position is the footer; it is built fresh with no view to reuse.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void opensOnTheIndexedPageAndARowOpensThePost() throws Exception {
        MyDiscussionAreaActivity area = open(1, 2);
        assertEquals(2, ((ViewPager) area.findViewById(R.id.vp_discuss)).getCurrentItem());
        assertEquals("我的收藏", ((TextView) area.findViewById(R.id.bar_title)).getText().toString());
        ListView stored = list(area);
        // The stored-posts page of user 1 has four posts on the server.
        assertTrue(TestServer.waitFor(() -> rows(stored) == 4, 5000));
        // Position 1 is the first row after the header, and its post has topicId 27.
        stored.performItemClick(null, 1, 0);
        Intent post = TestServer.nextStarted(1000);
        assertEquals(TopicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(27, post.getLongExtra("topicId", 0));
    }

    @Test
    public void loadMorePagesUntilAShortPage() throws Exception {
        MyDiscussionAreaActivity area = open(1, 0);
        ListView posts = list(area);
        // The first page is full at 20 rows, so the footer offers more.
        assertTrue(TestServer.waitFor(() -> rows(posts) == 20, 5000));
        assertEquals(View.VISIBLE, footer(posts).getVisibility());
        footer(posts).performClick();
        // The next page adds only 3 rows, fewer than 20, so the footer hides.
        assertTrue(TestServer.waitFor(() -> rows(posts) == 23, 5000));
        assertEquals(View.GONE, footer(posts).getVisibility());
        // Away to the stored posts and back: the new list starts again from the first page.
        ViewPager pager = area.findViewById(R.id.vp_discuss);
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        // Switching away and back rebuilds the list, which starts again at the first page.
        assertTrue(TestServer.waitFor(() -> rows(list(area)) == 20, 5000));
        // A load-more that fails, then away and back: the first page is not appended to the rows.
        unreachable(true);
        try {
            footer(list(area)).performClick();
            assertTrue(TestServer.waitFor(() -> area.findViewById(R.id.rl_nonet).getVisibility() == View.VISIBLE, 5000));
        } finally {
            unreachable(false);
        }
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        assertTrue(TestServer.waitFor(() -> list(area).getVisibility() == View.VISIBLE, 5000));
        // Exactly 20 rows: the first page replaces the rows rather than being added after them.
        assertEquals(20, rows(list(area)));
    }

    @Test
    public void signedOutSendsNoUserIdAndShowsNoData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Page 1 with size 20 sends an empty userId when nobody is signed in.
        assertEquals("", PostListPresenter.params(app, 1, 20).get("userId"));
        MyDiscussionAreaActivity area = open(0, 0);
        assertTrue(TestServer.waitFor(() -> area.findViewById(R.id.rl_postnodata).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, area.findViewById(R.id.rl_nonet).getVisibility());
    }

    @Test
    public void unreachableServerShowsNoNet() throws Exception {
        unreachable(true);
        try {
            MyDiscussionAreaActivity area = open(1, 1);
            // The replies page (index 1) shows its own no-net view.
            assertTrue(TestServer.waitFor(() -> area.findViewById(R.id.rl_nonet_reply).getVisibility() == View.VISIBLE, 5000));
            assertEquals(View.GONE, list(area).getVisibility());
        } finally {
            unreachable(false);
        }
    }
}
