/*
 * Covers the account screens against the server: a WeChat login completing its profile with an SMS
 * code, profile and avatar changes followed by logout, the checks EditInfoActivity refuses, and
 * the user-info route. signIn() creates a user through the server and saves it locally, so the app
 * starts already logged in. Results are verified against the server by logging in with call()
 * rather than only by reading local state.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.request.ThirdLoginRequest;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the nickname, email and password into EditInfoActivity and confirms. */
    private static void edit(EditInfoActivity activity, String nickname, String email, String password) {
        // Every field is overwritten, including with empty strings, before tv_bar_right submits
        // the form.
        type(activity, R.id.username, nickname);
        type(activity, R.id.email, email);
        type(activity, R.id.passwd, password);
        activity.findViewById(R.id.tv_bar_right).performClick();
    }

    /** Signs in a QQ account with the email key@example.com and the password "old123". */
    private static void signIn(String key) throws Exception {
        // Logs in on the server with the platform key, then reads resInfo as the User.
        JsonObject account = new Gson().fromJson(TestServer.call("user/thirdLogin", "platformKey=" + key + "&nickname=q"), JsonObject.class);
        User user = new Gson().fromJson(account.get("resInfo"), User.class);
        // The email and password are set on the server, and the same password is put on the local
        // user, so both agree.
        TestServer.call("user/update", "userId=" + user.getId() + "&email=" + key + "@example.com&password=old123");
        user.setPassword("old123");
        // Replaces the saved user, so when signIn is called twice the later account is the
        // logged-in one.
        UserManager.saveUser(user);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "User_email", key + "@example.com");
    }

    @Test
    public void aWeChatAccountCompletesItsProfileWithTheCodeSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A WEIXIN key leads to PerfectActivity, and the user stays logged out until the profile
        // is completed.
        new ThirdLoginRequest().thirdLogin(login, "WEIXIN_p1", "微信用户", "", "", new LoginHandler(login));
        ActivityController<PerfectActivity> perfect = Robolectric.buildActivity(PerfectActivity.class, TestServer.nextStarted(5000)).setup();
        PerfectActivity activity = perfect.get();
        assertFalse(UserManager.isLogin());
        type(activity, R.id.perfect_name, "新同学");
        type(activity, R.id.perfect_pass, "secret7");
        type(activity, R.id.perfect_mobile, "13900000017");
        perfect.pause().stop().restart().resume(); // the user leaves and comes back: what was typed stays
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the countdown can be seen
        activity.getCodeButton.performClick();
        assertTrue(TestServer.waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // With frames paused, one second of idling shows the countdown running: the label ends in
        // 秒 and the button is disabled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.getCodeButton.getText().toString().endsWith("秒") && !activity.getCodeButton.isEnabled());
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The code is read from the server's outbox for the same phone number that was typed.
        type(activity, R.id.perfect_mobilecode, TestServer.smsCode("13900000017"));
        activity.findViewById(R.id.tv_bar_right).performClick();
        assertTrue(TestServer.waitFor(activity::isFinishing, 5000));
        assertTrue(UserManager.isLogin());
        // The server accepts the phone and password typed on the screen, so the profile really was
        // saved there.
        assertTrue(TestServer.call("user/login", "account=13900000017&password=secret7").contains("\"state\":0"));
    }

    @Test
    public void aUserChangesTheProfileAndAvatarThenLogsOut() throws Exception {
        signIn("QQ_e1");
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        edit(activity, "新昵称", "e1@example.com", "new123");
        assertTrue(TestServer.waitFor(activity::isFinishing, 5000));
        // The email is stored locally and on the server; the new password logs in and the old one
        // is refused.
        assertEquals("e1@example.com", SpUtils.getString(activity, "User_email", ""));
        assertTrue(TestServer.call("user/login", "account=e1@example.com&password=new123").contains("\"state\":0"));
        assertTrue(TestServer.call("user/login", "account=e1@example.com&password=old123").contains("密码错误"));

        // The avatar: camera, the screen recreated before the photo comes back, then crop.
        ActivityController<EditInfoActivity> controller = Robolectric.buildActivity(EditInfoActivity.class).setup();
        controller.get().findViewById(R.id.ed_up_headtu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_paizhao).performClick();
        // The camera intent's "output" URI is kept, and it must survive the recreation that
        // follows.
        Uri photo = shadowOf(controller.get()).getNextStartedActivityForResult().intent.getParcelableExtra("output");
        EditInfoActivity recreated = controller.recreate().get();
        // Request code 50 is the camera result; the recreated screen must start the crop with the
        // kept URI as its data.
        recreated.onActivityResult(50, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(recreated).getNextStartedActivityForResult().intent.getData());
        // The test writes a 48x48 PNG to the path the crop output is read from, before request
        // code 70 triggers the upload.
        try (FileOutputStream cropped = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "duiaSSX/photo/photo.png"))) {
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, cropped);
        }
        recreated.onActivityResult(70, Activity.RESULT_OK, new Intent().putExtra("crop", true));
        assertTrue(TestServer.waitFor(() -> UserManager.getLogoUrl().contains("/avatar/"), 5000));
        try (InputStream served = new URL(UserManager.getLogoUrl()).openStream()) {
            // The bytes the server returns must equal the app's photo/photos.jpg. The first
            // activity is used only to reach the app's files directory, which is shared.
            assertArrayEquals(Files.readAllBytes(new File(activity.getFilesDir(), "photo/photos.jpg").toPath()), served.readAllBytes());
        }

        // The quit button opens quitPopup; confirming it logs out and starts LoginActivity.
        recreated.findViewById(R.id.quit_bt).performClick();
        recreated.quitPopup.getContentView().findViewById(R.id.pop_confirm_tv).performClick();
        assertFalse(UserManager.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editInfoRefusesWhatItsChecksOrTheServerRefuse() throws Exception {
        // e2 is signed in first so its email exists on the server; e3 is signed in last and is the
        // one edited.
        signIn("QQ_e2");
        signIn("QQ_e3");
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // The local checks run in this order: an empty nickname, a 5-character password, then six
        // spaces. Each is refused with a toast and nothing is sent.
        edit(activity, "", "", "new123");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        edit(activity, "q3", "", "12345");
        assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
        edit(activity, "q3", "", "      ");
        assertEquals("密码不能为空格", ShadowToast.getTextOfLatestToast());
        // Taking e2's email passes the local checks and is refused by the server, whose code is
        // shown as the toast. The screen stays open and the local email is unchanged.
        edit(activity, "q3", "QQ_e2@example.com", "new123");
        assertTrue(TestServer.waitFor(() -> "10002".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(activity.isFinishing());
        assertEquals("QQ_e3@example.com", SpUtils.getString(activity, "User_email", ""));
    }

    @Test
    public void theUserInfoRouteOpensEditInfo() {
        // Restricted to the app's package, so only this app's manifest entry can resolve the
        // route.
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("duia://userinfo/scheme")).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(EditInfoActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(route, 0).activityInfo.name);
    }
}
