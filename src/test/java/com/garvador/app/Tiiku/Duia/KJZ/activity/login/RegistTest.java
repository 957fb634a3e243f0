/*
 * Tests RegistActivity's phone registration through Robolectric against the local TestServer.
 * askCode asks for an SMS code and waits for the countdown, and register submits a code with a
 * fixed password. The tests check that the server's code creates an account, and that an empty or
 * wrong code does not. The screen's controller is kept so that @After can destroy it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.widget.EditText;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegistTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    private ActivityController<RegistActivity> shown;

    /** Ends the code's countdown, whose ticks would otherwise reach later tests' screens for 120 s. */
    @After
    public void closeTheScreen() {
        shown.destroy();
    }

    /**
     * Fills the name and phone and taps get-code. A countdown above zero shows that the send went
     * through, and the button stays disabled while it runs.
     */
    private RegistActivity askCode(String phone) throws Exception {
        shown = Robolectric.buildActivity(RegistActivity.class).setup();
        RegistActivity activity = shown.get();
        ((EditText) activity.findViewById(R.id.username)).setText("新同学");
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        assertTrue(activity.getCodeButton.isEnabled());
        activity.getCodeButton.performClick();
        assertTrue(TestServer.waitFor(() -> activity.countdownRemaining > 0, 5000));
        assertFalse(activity.getCodeButton.isEnabled());
        return activity;
    }

    /**
     * Always uses the password "secret2", which the tests later log in with to check whether the
     * account exists.
     */
    private void register(RegistActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.code)).setText(code);
        ((EditText) activity.findViewById(R.id.passwd)).setText("secret2");
        activity.findViewById(R.id.regist_bt).performClick();
    }

    @Test
    public void registersWithTheCodeTheServerSent() throws Exception {
        RegistActivity activity = askCode("13900000002");
        register(activity, TestServer.smsCode("13900000002"));
        assertTrue(TestServer.waitFor(activity::isFinishing, 5000));
        assertTrue(TestServer.call("user/login", "account=13900000002&password=secret2").contains("\"state\":0"));
    }

    @Test
    public void aWrongOrMissingCodeCreatesNoAccount() throws Exception {
        RegistActivity activity = askCode("13900000003");
        // An empty code is rejected on the screen itself, so the toast is read without waiting.
        register(activity, "");
        assertEquals("请输入六位数验证码", ShadowToast.getTextOfLatestToast());
        // Chooses a code that cannot match the real one. If the server sent 000000, 111111 is
        // used; otherwise 000000 is used.
        String wrong = TestServer.smsCode("13900000003").equals("000000") ? "111111" : "000000";
        register(activity, wrong);
        assertTrue(TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(activity.isFinishing());
        // No account exists: a login with the form's password gets the unknown-user answer.
        assertTrue(TestServer.call("user/login", "account=13900000003&password=secret2").contains("用户不存在"));
    }
}
