/*
 * Robolectric tests of the live-class screens against a TestServer started once per class. Tests
 * build the activity with liveId and userId extras, click views by field or id, and run idle so
 * posted main-thread work finishes before assertions. Server answers arrive asynchronously, so
 * those checks poll with TestServer.waitFor using a 5000 limit.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.util.TimerActivity;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivingTest {
    /**
     * Set by live() so that close() can destroy whichever living activity a test started.
     */
    private ActivityController<LivingSDKActivity> live;

    @BeforeClass
    public static void server() throws Exception { TestServer.start(); }

    @After
    public void close() {
        if (live != null) live.destroy();
        // Clears the cached user so one test's user does not carry into the next.
        LivingCache.getInstance().setUserCache(null);
    }

    private <T extends Fragment> T live(String liveId, int userId, Class<T> page) {
        // setup() creates, starts and resumes the activity; the idle after it runs posted work
        // such as fragment transactions before the fragments are searched.
        live = Robolectric.buildActivity(LivingSDKActivity.class, new Intent().putExtra("liveId", liveId).putExtra("userId", userId)).setup();
        shadowOf(getMainLooper()).idle();
        // Returns the first attached fragment of the requested type, or null if there is none.
        for (Fragment fragment : live.get().getSupportFragmentManager().getFragments()) if (page.isInstance(fragment)) return page.cast(fragment);
        return null;
    }

    private static void idle() { shadowOf(getMainLooper()).idle(); }

    @Test
    public void chatBarOpensAndSends() {
        LivingChatFragment chat = live("live-chat", 3, LivingChatFragment.class);
        chat.chat_edittext_rl1.performClick();
        idle();
        chat.et_text.setText("老师好");
        // Entering text must switch the send button to the duia_zb_fasong_shuru drawable.
        assertEquals(R.drawable.duia_zb_fasong_shuru, shadowOf(chat.sendbutton.getDrawable()).getCreatedFromResId());
        chat.sendbutton.performClick();
        idle();
        // After sending, shuru_re must be gone and the message must be the first child of
        // chat_view.
        assertEquals(View.GONE, chat.shuru_re.getVisibility());
        assertEquals("老师好", ((TextView) ((ViewGroup) chat.view.findViewById(R.id.chat_view)).getChildAt(0)).getText().toString());
    }

    private static void changeAndConfirm(Activity dialog, Supplier<String> uuid, int code) throws Exception {
        TextView name = dialog.findViewById(R.id.tv_name);
        // Waits until the dialog has a uuid, then records the shown name so a change can be seen
        // after tv_change.
        assertTrue(TestServer.waitFor(() -> uuid.get() != null, 5000));
        String before = name.getText().toString();
        dialog.findViewById(R.id.tv_change).performClick();
        assertTrue(TestServer.waitFor(() -> !name.getText().toString().equals(before), 5000));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirm must return the given result code with the shown name and the same uuid as the
        // NickName and UUID extras.
        assertEquals(code, shadowOf(dialog).getResultCode());
        assertEquals(name.getText().toString(), shadowOf(dialog).getResultIntent().getStringExtra("NickName"));
        assertEquals(uuid.get(), shadowOf(dialog).getResultIntent().getStringExtra("UUID"));
    }

    @Test
    public void nicknameDialogsChangeTheName() throws Exception {
        Intent intent = new Intent().putExtra("userId", 4).putExtra("liveId", "live-name");
        ChatNameDialogActivity chat = Robolectric.buildActivity(ChatNameDialogActivity.class, intent).setup().get();
        changeAndConfirm(chat, () -> chat.uuid, 777);
        NameDialogActivity name = Robolectric.buildActivity(NameDialogActivity.class, intent).setup().get();
        changeAndConfirm(name, () -> name.uuid, 444);
    }

    @Test
    public void ownNicknameIsSubmittedButNotEmpty() throws Exception {
        Intent intent = new Intent().putExtra("userId", 5).putExtra("liveId", "live-own-name");
        SelfNameActivity self = Robolectric.buildActivity(SelfNameActivity.class, intent).setup().get();
        self.findViewById(R.id.btn_submit).performClick();
        // Submitting an empty nickname must show a dialog instead of finishing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        self.et_nickname.setText("小明");
        self.findViewById(R.id.btn_submit).performClick();
        assertTrue(TestServer.waitFor(self::isFinishing, 5000));
        assertEquals(887, shadowOf(self).getResultCode());
        assertEquals("小明", self.getSharedPreferences("NAME_SHARED", 0).getString("name", null));
        // Opens a living screen for the same live, so tv_exit on a new SelfNameActivity can be
        // checked to finish it.
        live("live-own-name", 5, Fragment.class);
        Robolectric.buildActivity(SelfNameActivity.class, intent).setup().get().findViewById(R.id.tv_exit).performClick();
        assertTrue(live.get().isFinishing());
    }

    private static String rate(LivingCommentFragment comment, int bars) {
        RatingBar[] all = {comment.ratingbar1, comment.ratingbar2, comment.ratingbar3, comment.ratingbar4, comment.ratingbar5};
        // Bar i gets rating i + 1, so bars = 4 rates the first four 1 to 4 and leaves the fifth as
        // it was; nothing resets the bars between calls.
        for (int i = 0; i < bars; i++) all[i].setRating(i + 1);
        comment.getView().findViewById(R.id.btn_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void commentNeedsFiveRatingsAndIsSentOnce() throws Exception {
        LivingCommentFragment comment = live("live-comment", 7, LivingCommentFragment.class);
        comment.tv_comment.performClick();
        comment.et_comment.setText("讲得清楚");
        // Closing the dialog must store the typed comment under pagerContent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        idle();
        assertEquals("讲得清楚", comment.sp.getString("pagerContent", null));
        assertEquals(comment.getString(R.string.living_res_all), rate(comment, 4));
        // The same five ratings are sent twice: the first must get living_res_success and the
        // second living_res_yet.
        for (int answer : new int[]{R.string.living_res_success, R.string.living_res_yet}) {
            rate(comment, 5);
            assertTrue(TestServer.waitFor(() -> comment.getString(answer).equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
    }

    @Test
    public void closingTheKeyboardHandsTheCommentBack() {
        ResDialogActivity res = Robolectric.buildActivity(ResDialogActivity.class).setup().get();
        View root = res.findViewById(R.id.res_dialog_root);
        res.et_comment.setText("很好");
        root.performClick();
        // The root goes from 800 to 300 px tall and back, as when a soft keyboard opens and
        // closes; after that the result must carry the typed comment.
        root.layout(0, 0, 480, 800);
        root.layout(0, 0, 480, 300);
        root.layout(0, 0, 480, 800);
        assertEquals("很好", shadowOf(res).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void timerTicksOnlyWhileShown() throws Exception {
        ActivityController<TimerActivity> timer = Robolectric.buildActivity(TimerActivity.class).setup();
        Handler handler = ReflectionHelpers.getField(timer.get(), "doActionHandler");
        idle();
        // Polls every 20 ms, up to 3000 ms, until doActionHandler (read by reflection) has a
        // message with what = 1 queued.
        for (long end = System.currentTimeMillis() + 3000; !handler.hasMessages(1) && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertTrue(handler.hasMessages(1));
        timer.pause();
        idle();
        // After the pause and 1200 ms of real time, no message 1 may be queued.
        Thread.sleep(1200);
        assertFalse(handler.hasMessages(1));
    }
}
