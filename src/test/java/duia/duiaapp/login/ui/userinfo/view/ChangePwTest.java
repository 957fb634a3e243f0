/*
 * Tests the change-password screen against TestServer, with a fresh phone number per test so
 * accounts never clash. open registers and logs in the account, saves the returned user and builds
 * ChangePwActivity. change fills the three fields and clicks the title bar's 确定. Results are read
 * from toasts and from logging in again.
 */
package duia.duiaapp.login.ui.userinfo.view;

import android.view.View;
import android.widget.EditText;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.login.EditInfoActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import duia.duiaapp.login.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePwTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** Signs in a new account registered with phone and password "old123", and opens the screen. */
    private static ChangePwActivity open(String phone) throws Exception {
        TestServer.register(phone, "old123");
        // The resInfo object of the login answer is read as the User to save.
        JsonObject answer = new Gson().fromJson(TestServer.call("user/login", "account=" + phone + "&password=old123"), JsonObject.class);
        User user = new Gson().fromJson(answer.get("resInfo"), User.class);
        user.setPassword("old123"); // the login screen keeps the password it signed in with
        UserManager.saveUser(user);
        return Robolectric.buildActivity(ChangePwActivity.class).setup().get();
    }

    private static void change(ChangePwActivity activity, String old, String newPassword, String repeat) {
        ((EditText) activity.findViewById(R.id.act_edit_user_password_old)).setText(old);
        ((EditText) activity.findViewById(R.id.act_edit_user_password_new)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.act_edit_user_password_reword)).setText(repeat);
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its text inside changepw_title, not by id.
        activity.findViewById(R.id.changepw_title).findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    @Test
    public void theNewPasswordReplacesTheOld() throws Exception {
        ChangePwActivity activity = open("13900000020");
        change(activity, "old123", "new456", "new456");
        // The save is asynchronous, and the activity finishing marks it done. Only then do the
        // toast and both logins confirm that the server swapped the password.
        assertTrue(TestServer.waitFor(activity::isFinishing, 5000));
        assertEquals("新密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.call("user/login", "account=13900000020&password=new456").contains("\"state\":0"));
        assertTrue(TestServer.call("user/login", "account=13900000020&password=old123").contains("密码错误"));
        // A later profile edit of the nickname alone keeps the new password.
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.username)).setText("新昵称");
        edit.findViewById(R.id.tv_bar_right).performClick();
        assertTrue(TestServer.waitFor(edit::isFinishing, 5000));
        assertTrue(TestServer.call("user/login", "account=13900000020&password=new456").contains("\"state\":0"));
    }

    @Test
    public void blankShortMismatchedOrWrongOldPasswordsAreRefused() throws Exception {
        ChangePwActivity activity = open("13900000021");
        // The first three cases each break one rule: a new password of one space, new45 with 5
        // characters against the 6 minimum, and a repeat that differs. Their toasts are read at
        // once, with no wait.
        change(activity, "old123", " ", "new456");
        assertEquals("请填写您的密码", ShadowToast.getTextOfLatestToast());
        change(activity, "old123", "new45", "new45");
        assertEquals("请输入至少6位的密码", ShadowToast.getTextOfLatestToast());
        change(activity, "old123", "new456", "new789");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // The wrong old password is answered asynchronously, so its toast is waited for.
        // Afterwards the screen stays open and old123 still logs in.
        change(activity, "wrong1", "new456", "new456");
        assertTrue(TestServer.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(activity.isFinishing());
        assertTrue(TestServer.call("user/login", "account=13900000021&password=old123").contains("\"state\":0"));
    }
}
