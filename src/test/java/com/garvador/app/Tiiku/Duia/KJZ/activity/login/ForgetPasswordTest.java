/*
 * Drives the forgotten-password flow through Robolectric against the local TestServer.
 * Forget01Activity takes a phone number and starts SendEmailActivity, which takes the SMS code and
 * starts NewPsdActivity, which sets the new password; the phone travels between screens in the
 * "phonenum" extra. One server account is registered per class and shared by all tests. Other
 * tests cover rejected input, shown as toasts, and the 120-second resend guard, whose last-send
 * time lives in preferences. The code screen's controller is kept in a field so that @After can
 * destroy it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    /**
     * Runs once per class, before any test. The account starts with "oldpass", and only the full
     * reset test moves it to "newpass". The other tests never log in, so their order does not
     * matter.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
        TestServer.register("13900000004", "oldpass");
    }

    private ActivityController<SendEmailActivity> codeScreen;

    /** Ends the code screen's countdown, whose ticks would otherwise reach later tests' screens for 120 s. */
    @After
    public void closeTheCodeScreen() {
        if (codeScreen != null) {
            codeScreen.destroy();
        }
    }

    /**
     * Builds a fresh Forget01Activity, puts the phone into the field with id email and taps next.
     * It returns without waiting, because the server answer arrives asynchronously and callers
     * wait for the effect they expect.
     */
    private Forget01Activity next(String phone) {
        Forget01Activity activity = Robolectric.buildActivity(Forget01Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(phone);
        activity.findViewById(R.id.forget_passwd_next).performClick();
        return activity;
    }

    /**
     * The intent must carry the "phonenum" extra, because the screen gets the account from it.
     * Both fields are filled before confirm is tapped, so length and match checks run together.
     */
    private NewPsdActivity newPassword(Intent intent, String password, String repeat) {
        NewPsdActivity activity = Robolectric.buildActivity(NewPsdActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.new_passwd)).setText(password);
        ((EditText) activity.findViewById(R.id.new_passwd_repeat)).setText(repeat);
        activity.findViewById(R.id.new_passwd_affirm).performClick();
        return activity;
    }

    @Test
    public void resetsThePasswordThroughTheCodeSent() throws Exception {
        Forget01Activity forget = next("13900000004");
        // Polls for up to 5000 ms. The peek leaves the intent queued, so the next line can still
        // take it.
        assertTrue(TestServer.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null, 5000));
        Intent sendEmail = shadowOf(forget).getNextStartedActivity();
        assertEquals(SendEmailActivity.class.getName(), sendEmail.getComponent().getClassName());

        codeScreen = Robolectric.buildActivity(SendEmailActivity.class, sendEmail).setup();
        SendEmailActivity code = codeScreen.get();
        // A fresh send starts the countdown near 120 s, so more than 100 s must remain right after
        // setup.
        assertTrue(code.countdownRemaining > 100);
        ((EditText) code.findViewById(R.id.checkCode)).setText(TestServer.smsCode("13900000004"));
        code.findViewById(R.id.ok).performClick();
        // The screen finishes only once the server accepts the code, so finishing is the success
        // signal.
        assertTrue(TestServer.waitFor(code::isFinishing, 5000));
        Intent newPsd = shadowOf(code).getNextStartedActivity();
        assertEquals("13900000004", newPsd.getStringExtra("phonenum"));

        NewPsdActivity reset = newPassword(newPsd, "newpass", "newpass");
        assertTrue(TestServer.waitFor(reset::isFinishing, 5000));
        // The server is the judge: the new password logs in with state 0, and the old one now gets
        // the wrong-password answer.
        assertTrue(TestServer.call("user/login", "account=13900000004&password=newpass").contains("\"state\":0"));
        assertTrue(TestServer.call("user/login", "account=13900000004&password=oldpass").contains("密码错误"));
    }

    @Test
    public void aCodeSentWithin120SecondsIsNotSentAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Records a send 30 s ago. That leaves 120 − 30 = 90 s, so the countdown must fall in (80,
        // 90], which allows for elapsed run time.
        SpUtils.putLong(app, "forgetcodelasttime", System.currentTimeMillis() - 30000);
        Forget01Activity forget = next("13900000004");
        // Taken without waiting: with a recent send on record, the next screen must already be
        // started when the click returns.
        Intent sendEmail = shadowOf(forget).getNextStartedActivity();
        assertEquals("13900000004", sendEmail.getStringExtra("phonenum"));
        codeScreen = Robolectric.buildActivity(SendEmailActivity.class, sendEmail).setup();
        SendEmailActivity code = codeScreen.get();
        assertTrue(code.countdownRemaining <= 90 && code.countdownRemaining > 80);
        // The resend label's text must start with the current remaining seconds once a countdown
        // tick has run, within 2 s.
        assertTrue(TestServer.waitFor(() -> code.resendText.getText().toString().startsWith(code.countdownRemaining + "秒"), 2000));
        assertFalse(code.resendButton.isEnabled());
    }

    @Test
    public void anUnknownPhoneGetsNoCode() throws Exception {
        Forget01Activity forget = next("13900009998");
        // An unknown phone gets the server's no-such-account toast, and no screen is started.
        assertTrue(TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("没有这个邮箱账号，请检查", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void newPasswordsMustBeLongEnoughAndMatch() {
        Intent intent = new Intent().putExtra("phonenum", "13900000004");
        // Five characters fall below the six-character minimum. The check is local, so the toast
        // is read without waiting.
        newPassword(intent, "abc12", "abc12");
        assertEquals("请输入至少6位的密码", ShadowToast.getTextOfLatestToast());
        // Six characters pass the length check, but the last characters differ, so the mismatch
        // toast shows and the screen stays open.
        NewPsdActivity activity = newPassword(intent, "abcdef", "abcdeg");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
