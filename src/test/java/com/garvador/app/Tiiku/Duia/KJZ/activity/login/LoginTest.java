/*
 * Tests LoginActivity through Robolectric against the local TestServer. An account login must
 * finish the screen and leave the user in UserManager. A rejected login must show the server's own
 * error text as a toast. A QQ sign-in must reach the screen's cancel and complete callbacks. The
 * screen's links must open the forgotten-password, registration and privacy screens. The test
 * account is registered once per class.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
        TestServer.register("13900000001", "secret1");
    }

    /**
     * Builds a fresh screen, fills the account and password fields and taps login without waiting,
     * so callers decide what outcome to wait for.
     */
    private LoginActivity login(String account, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(account);
        ((EditText) activity.findViewById(R.id.passwd)).setText(password);
        activity.findViewById(R.id.login_bt).performClick();
        return activity;
    }

    @Test
    public void accountLoginKeepsTheUser() throws Exception {
        LoginActivity activity = login("13900000001", "secret1");
        // The screen finishes only on success, so UserManager is checked after that point. The
        // username is the one the server holds for this account.
        assertTrue(TestServer.waitFor(activity::isFinishing, 5000));
        assertTrue(UserManager.isLogin());
        assertEquals("13900000001", UserManager.getUser().getMobile());
        assertEquals("u13900000001", UserManager.getUser().getUsername());
    }

    @Test
    public void wrongPasswordOrUnknownUserShowsTheServersAnswer() throws Exception {
        LoginActivity activity = login("13900000001", "wrong");
        // Each wait names the exact toast text, because the latest toast changes between the two
        // attempts. The first attempt uses a wrong password and the second an unknown account.
        assertTrue(TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        login("13900009999", "secret1");
        assertTrue(TestServer.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The first screen is still open and no user was kept, so neither failure counts as a
        // login.
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void cancelledQqSignInReachesTheScreensHandling() throws Exception {
        // Registering a package with this name makes the QQ client appear installed, so the click
        // goes on to authorization.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(qq);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_qq).performClick();
        // A dialog is showing right after the click, and it must close within 2 s once the sign-in
        // ends as cancelled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 2000));
        // The screen logs the cancellation under the KjbLauncher tag. Reading entry 0 assumes no
        // earlier log under that tag.
        assertEquals("login cancelled in LoginActivity", ShadowLog.getLogsForTag("KjbLauncher").get(0).msg);
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void qqSignInWithoutANicknameSignsIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
        // Only the platform's stored userID is set. The empty map passed to onComplete carries no
        // nickname.
        qq.getDb().put("userID", "q30");
        activity.onComplete(qq, Platform.ACTION_AUTHORIZING, new HashMap<>());
        assertTrue(TestServer.waitFor(activity::isFinishing, 5000));
        // Without a nickname, the screen sends the user to PerfectActivity to complete the
        // profile, and the user is still logged in.
        assertEquals(PerfectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManager.isLogin());
    }

    @Test
    public void linksOpenTheirScreens() {
        // The "index" extra given to the login screen must be passed on to RegistActivity.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("index", 2)).setup().get();
        activity.findViewById(R.id.tv_bar_right).performClick();
        assertEquals(Forget01Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.zhuce).performClick();
        Intent regist = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), regist.getComponent().getClassName());
        assertEquals(2, regist.getIntExtra("index", -1));
        activity.findViewById(R.id.ll_yssm).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
