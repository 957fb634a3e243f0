/*
 * Tests the customer-chat screens: XNActivity, opened through the qbank consult broadcast, and
 * XNFullActivity, built directly. The background and keyboard settings live in the "xnsetting"
 * preferences and are removed after each test, so one test's background cannot appear in another.
 * The broadcast path needs the default preference "online_DUIA_CHAT" set to "XNChat" before
 * sending. The intent it starts is taken from TestServer.nextStarted and used to build the
 * activity.
 */
package com.evdanix.xn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.receiver.QBankOpenZiXunReceiver;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XnChatTest {
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @After
    public void clearSettings() {
        app.getSharedPreferences("xnsetting", 0).edit().remove("bgurl").remove("open_keybroad").commit();
    }

    /** A qbank page asks for consult by broadcast: the chat screen it starts. */
    XNActivity openChatByBroadcast() throws Exception {
        // With "XNChat" under this key the receiver starts XNActivity, as the component check
        // below confirms.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("online_DUIA_CHAT", "XNChat").commit();
        app.sendBroadcast(new Intent().setClass(app, QBankOpenZiXunReceiver.class).putExtra("QBANK_XN_SOURCE", "r_report"));
        Intent chat = TestServer.nextStarted(1000);
        assertEquals(XNActivity.class.getName(), chat.getComponent().getClassName());
        return Robolectric.buildActivity(XNActivity.class, chat).setup().get();
    }

    @Test
    public void consultOpensTheChatWithTheSettingsBackground() throws Exception {
        // A 4 by 4 PNG is written to a temp file and its file: URI is stored as "bgurl", so
        // loading the background needs no network.
        File png = File.createTempFile("xnbg", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.getSharedPreferences("xnsetting", 0).edit().putString("bgurl", png.toURI().toString()).commit();
        View list = openChatByBroadcast().findViewById(R.id.chatListView);
        // The background is applied after setup, so it is polled for up to three seconds.
        assertTrue(TestServer.waitFor(() -> list.getBackground() != null, 3000));
    }

    @Test
    public void fullChatShowsTheBarTheInitSetAndCloses() {
        XNFullActivity chat = Robolectric.buildActivity(XNFullActivity.class).setup().get();
        assertEquals(0xFF35D48F, ((ColorDrawable) chat.findViewById(R.id.sdk_chat_top).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) chat.findViewById(R.id.tv_chat_username)).getCurrentTextColor());
        assertEquals(View.GONE, chat.findViewById(R.id.sdk_chat_finsh_txt).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.over_chat).getVisibility());
        chat.findViewById(R.id.rl_finish).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void backWithTheKeyboardUpHidesItThenWaitsFiveSecondsWhileConnecting() throws Exception {
        XNActivity chat = openChatByBroadcast();
        long opened = System.currentTimeMillis();
        View root = chat.findViewById(R.id.root_layout);
        View top = chat.findViewById(R.id.rl_top);
        // The size after setup is kept so the root can be laid out at half height, which the
        // screen reads as the keyboard being up, and then restored.
        int width = root.getWidth(), height = root.getHeight();
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(chat.findViewById(R.id.et_sendmessage), 0);
        root.layout(0, 0, width, height / 2);
        // With the keyboard up the top bar's top margin is 0. Once the keyboard is hidden and the
        // full height restored, it returns to 280dp.
        assertEquals(0, ((RelativeLayout.LayoutParams) top.getLayoutParams()).topMargin);
        // The first back only hides the keyboard: the activity does not finish and no toast
        // appears.
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertFalse(chat.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        root.layout(0, 0, width, height);
        assertEquals(ViewUtil.dp2px(chat, 280), ((RelativeLayout.LayoutParams) top.getLayoutParams()).topMargin);
        // A second back within five seconds of opening, while still connecting, shows the
        // connecting toast instead of closing.
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertFalse(chat.isFinishing());
        assertEquals("正在连接，请稍等...", ShadowToast.getTextOfLatestToast());
        // Waits until five seconds have passed since opening; only then does back finish the
        // activity.
        assertTrue(TestServer.waitFor(() -> System.currentTimeMillis() - opened >= 5000, 6000));
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(chat.isFinishing());
    }
}
