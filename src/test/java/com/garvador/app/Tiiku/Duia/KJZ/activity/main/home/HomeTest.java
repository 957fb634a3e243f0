/*
 * Tests HomeActivity's welfare dialog through Robolectric against the local TestServer. A new user
 * gets the dialog as the "newuserWel" fragment. With the "isMsgShow" preference set, the dialog
 * fragment is still built with a title, but it is never shown.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void welfareDialogShowsForANewUser() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        // The fragment is added only after the server data arrives, so the test polls for up to 5
        // s.
        assertTrue(TestServer.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("newuserWel") != null, 5000));
    }

    @Test
    public void welfareDialogStaysHiddenOnceAMessageWasShown() throws Exception {
        // Marks that a message was already shown before home opens, which keeps the dialog hidden.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isMsgShow", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        assertTrue(TestServer.waitFor(() -> home.newUserWelfareDialogFragmennt != null, 5000));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("newuserWel"));
        // The dialog was still built from server data, with a title argument, even though it was
        // not shown.
        assertNotNull(home.newUserWelfareDialogFragmennt.getArguments().getString("title"));
    }
}
