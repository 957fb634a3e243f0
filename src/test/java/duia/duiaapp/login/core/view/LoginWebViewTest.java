/*
 * Follows the About screen's tv_yssm link into LoginWebViewActivity. Checks the URL it loads and
 * how its title follows the page title. Also checks that the activity finishes when started
 * without a URL.
 */
package duia.duiaapp.login.core.view;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.AboutActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import duia.duiaapp.login.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWebViewTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void theAboutPagesAgreementLinkOpensTheAgreement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_yssm).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class, intent).setup().get();
        // The WebView is looked up as the first child of rl_content, so a layout change there
        // breaks this cast.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.rl_content)).getChildAt(0);
        // Needs the app.server system property set for the run. The expected URL is its value
        // followed by app/showYs.
        assertEquals(System.getProperty("app.server") + "app/showYs", shadowOf(webView).getLastLoadedUrl());

        TextView title = page.findViewById(R.id.tv_title);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "用户注册协议");
        assertEquals("用户注册协议", title.getText().toString());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "");
        // An empty page title puts 《用户注册协议》 in the title bar instead of leaving it blank.
        assertEquals("《用户注册协议》", title.getText().toString());
    }

    @Test
    public void withoutAUrlItCloses() {
        // An empty Intent carries no URL, so setup must leave the activity finishing.
        assertTrue(Robolectric.buildActivity(LoginWebViewActivity.class, new Intent()).setup().get().isFinishing());
    }
}
