/*
 * Checks the application's startup and the three paths WelcomeActivity takes: no saved exam type,
 * a saved one, and a saved one with a banner. Preferences and stored sku lists are seeded before
 * the welcome screen is built, and nextStarted waits up to 6 s for the screen it starts next. The
 * banner test changes shared server state and resets it in a finally block.
 */
package com.garvador.app.Tiiku.Duia.KJZ;

import android.app.Application;
import android.content.Intent;

import com.example.welcome_banner.WelcomeBannerHelper;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.SelectExamTypeactivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.WelcomeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity_;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplicationLike;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.StorageUtils;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void appInitRunsAndTheAppStartsAgain() {
        // The application must be SSXApplication, and the static ssxApplication must point at that
        // same instance after initialisation.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SSXApplication);
        assertSame(app, SSXApplicationLike.ssxApplication);
        // After the first initialisation, the blank preference key already holds true.
        assertTrue(PrefUtils.getBoolean(app, "", false));
        // Later starts read the blank key, which now holds a boolean, as an int too.
        SSXApplicationLike.ssxApplicationLike.onCreate();
        // The test passes only if both repeat calls complete without throwing; afterwards show_xn
        // must be true.
        SSXApplicationLike.ssxApplicationLike.onCreate();
        assertTrue(PrefUtils.getBoolean(app, "show_xn", false));
        // a release build opens no debug inspector on its data
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("StethoListener")));
    }

    @Test
    public void firstStartLeadsToExamTypeChoice() throws Exception {
        // With no sku stored, the welcome screen must start the exam-type choice.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = TestServer.nextStarted(6000);
        assertEquals(SelectExamTypeactivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartRefreshesTheSkuAndGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gson reads the JSON into a raw List of maps, a one-entry list with skuId 2 and the name
        // "old".
        StorageUtils.saveSkuList(app, new Gson().fromJson("[{\"skuId\":2,\"skuName\":\"old\"}]", java.util.List.class));
        // Position 2 and sku 2 mark a choice made earlier, so welcome goes home and refreshes the
        // list: afterwards it has 3 entries and the sku name comes from the server.
        PrefUtils.put(app, "ssx_position", 2);
        PrefUtils.put(app, "ssx_sku", 2);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = TestServer.nextStarted(6000);
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        // Home is started with iswel set to true.
        assertTrue(next.getBooleanExtra("iswel", false));
        assertEquals(3, StorageUtils.load(app).size());
        assertEquals("自考·学前教育", PrefUtils.getString(app, "ssx_skuName", ""));
    }

    @Test
    public void bannerShowsBeforeHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StorageUtils.saveSkuList(app, new Gson().fromJson("[{\"skuId\":1}]", java.util.List.class));
        PrefUtils.put(app, "ssx_position", 1);
        // The posted body sets the banner that the server returns to welcome; with it set,
        // WelcomeBannerHelper records the banner as shown before home starts.
        TestServer.call("welcome/banner", "{\"id\":1,\"image\":\"http://img.example/banner.png\"}");
        try {
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            Intent next = TestServer.nextStarted(6000);
            assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
            assertTrue(WelcomeBannerHelper.hasShown(app));
        } finally {
            // Resets the banner whether or not the test passed. The server lives for the whole
            // run, so a leftover banner would alter later welcome tests.
            TestServer.call("welcome/banner", "null");
        }
    }
}
