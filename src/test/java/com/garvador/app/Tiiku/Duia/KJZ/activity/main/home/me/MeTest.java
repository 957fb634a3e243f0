/*
 * Robolectric tests of the me tab inside HomeActivity_. openMe sets exam SKU 1 and group 11,
 * optionally saves a user, sets qbank subject 101, builds home and posts TabBean(3) so the me tab
 * is shown, then returns MeFragment's view. User 1's statistics are seeded once on the shared
 * TestServer for the whole class, and the counts checked below come from them. The network failure
 * test borrows DiscussionTest.unreachable.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.login.LoginActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity_;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea.DiscussionTest;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea.MyDiscussionAreaActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.TabBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
        // user 1 answered 12 questions of SKU 1's subject 101, 3 of them wrong
        TestServer.call("qbank/user/statistics?userId=1&sku=1&subjectId=101", "{\"userTotalNum\":12,\"wrong\":{\"1\":2,\"2\":1}}");
    }

    /** Signs userId in (as LoginActivity keeps the user; 0: nobody), in exam SKU 1, and opens the me tab. */
    static View openMe(int userId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.put(app, "ssx_sku", 1);
        PrefUtils.put(app, "ssx_groupId", 11);
        if (userId > 0) {
            signIn(userId);
        }
        // The subject must be 101 to match the seeded statistics path.
        com.evdanix.qbankbase.core.QbankCourseInfo.setSubjectId(101);
        Fragment main = Robolectric.buildActivity(HomeActivity_.class).setup().get().getMainfr();
        EventBus.getDefault().post(new TabBean(3));
        // MeFragment is looked up right after the post, so it must be among the main fragment's
        // children by then.
        return main.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).findFirst().get().getView();
    }

    private static void signIn(int userId) {
        User user = new User();
        user.setId(userId);
        user.setUsername("u" + userId);
        // A path on the test server; the tab loads it as the avatar, checked below as a
        // BitmapDrawable.
        user.setPicUrl("/home/msg/" + userId + ".png");
        UserManager.saveUser(user);
    }

    private static View today(View me) {
        int[] days = {R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wendsday, R.id.tv_thirdsday, R.id.tv_firyday, R.id.tv_saturday, R.id.tv_sunday};
        // DayOfWeek ordinal 0 is Monday, matching the array's Monday-to-Sunday order.
        return me.findViewById(days[java.time.LocalDate.now().getDayOfWeek().ordinal()]);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void meTabShowsProfileCountsAndMyPosts() throws Exception {
        View me = openMe(1);
        assertEquals("u1", text(me, R.id.click_log));
        View today = today(me);
        // Right answers are 9: 12 answered minus the 2 + 1 wrong from the seeded statistics.
        assertTrue(TestServer.waitFor(() -> ((ImageView) me.findViewById(R.id.person_img)).getDrawable() instanceof BitmapDrawable
                && text(me, R.id.learned_classes_num).equals("4")
                && text(me, R.id.right_subject_num).equals("9") && rows(me, R.id.recycler_mypost) == 3 && today.isSelected(), 5000));
        assertEquals("3", text(me, R.id.knowledge_num));
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_lookall).getVisibility());
    }

    @Test
    public void pagesListMyRepliesAndStoredPostsAndOpenThem() throws Exception {
        View me = openMe(1);
        me.findViewById(R.id.rl_myreply).performClick();
        assertTrue(TestServer.waitFor(() -> rows(me, R.id.recycler_reply) == 3, 5000));
        me.findViewById(R.id.tv_storedpost).performClick();
        assertTrue(TestServer.waitFor(() -> rows(me, R.id.recycler_stored) == 3, 5000));
        RecyclerView stored = me.findViewById(R.id.recycler_stored);
        // Measuring and laying out creates view holders, without which
        // findViewHolderForAdapterPosition returns null.
        stored.measure(0, 0);
        stored.layout(0, 0, 1000, 1000);
        stored.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = TestServer.nextStarted(1000);
        assertEquals(TopicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(27, post.getLongExtra("topicId", 0));
        me.findViewById(R.id.rl_lookall).performClick();
        Intent area = TestServer.nextStarted(1000);
        assertEquals(MyDiscussionAreaActivity.class.getName(), area.getComponent().getClassName());
        // The look-all link opens the discussion area on index 2, the stored-posts page.
        assertEquals(2, area.getIntExtra("index", -1));
    }

    @Test
    public void signedOutShowsThePromptAndSigningInFromTheTabLoadsMyPosts() throws Exception {
        View me = openMe(0);
        assertEquals("点击登录", text(me, R.id.click_log));
        assertTrue(TestServer.waitFor(() -> me.findViewById(R.id.tv_postnodata).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, me.findViewById(R.id.rl_lookall).getVisibility());
        me.findViewById(R.id.rl_log).performClick();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, TestServer.nextStarted(1000)).setup();
        signIn(1); // as the login screen keeps the user it signed in
        login.get().finish();
        // The tab is expected to reload by itself once the login screen is gone, without being
        // opened again.
        login.pause().stop().destroy();
        assertTrue(TestServer.waitFor(() -> rows(me, R.id.recycler_mypost) == 3 && today(me).isSelected()
                && me.findViewById(R.id.rl_lookall).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void unreachableServerShowsNoNetPages() throws Exception {
        DiscussionTest.unreachable(true);
        try {
            View me = openMe(1);
            assertTrue(TestServer.waitFor(() -> me.findViewById(R.id.iv_nonet).getVisibility() == View.VISIBLE, 5000));
            // The no-net view takes the place of the no-data prompt.
            assertEquals(View.GONE, me.findViewById(R.id.tv_postnodata).getVisibility());
            assertEquals(View.GONE, me.findViewById(R.id.rl_lookall).getVisibility());
        } finally {
            DiscussionTest.unreachable(false);
        }
    }
}
