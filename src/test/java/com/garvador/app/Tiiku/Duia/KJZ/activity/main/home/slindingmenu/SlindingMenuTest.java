/*
 * Drives the home screen's left sliding menu. One test clicks every menu entry and checks the
 * screen or market link it starts. The other switches SKU from the menu and checks the saved
 * preferences, the home title and the push tags. Both open home through
 * MainFragmentTest.openHome(0) and open the menu by clicking the title before a menu click.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.video.ui.OfflineCacheActivity;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.WXActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.MainFragmentTest;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.AboutActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.DuiaActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.ProductActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.SettingActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.UmengResActivity;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SlindingMenuTest {
    /**
     * Runs once, before either test opens HomeActivity.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void eachMenuItemReachesItsScreen() throws Exception {
        HomeActivity home = MainFragmentTest.openHome(0);
        // Each row pairs a menu view id with the activity class its click must start. The loop
        // reads item[0] as the id and item[1] as the class, so every row must keep that order.
        Object[][] items = {{R.id.tv_slindingmenu_cache, OfflineCacheActivity.class}, {R.id.tv_slindingmenu_setting, SettingActivity.class},
                {R.id.tv_slindingmenu_duia, DuiaActivity.class}, {R.id.tv_slindingmenu_about, AboutActivity.class},
                {R.id.tv_slindingmenu_res, UmengResActivity.class}, {R.id.tv_slindingmenu_more, ProductActivity.class},
                {R.id.tv_slindingmenu_wx, WXActivity.class}};
        for (Object[] item : items) {
            // Clicking the title opens the menu. Every round needs this, because the previous
            // entry's click closed it, as the last assert of each round checks.
            home.findViewById(R.id.tv_title).performClick();
            assertTrue(home.slidingMenuLeft.isMenuShowing());
            home.findViewById((Integer) item[0]).performClick();
            assertEquals(((Class<?>) item[1]).getName(), TestServer.nextStarted(1000).getComponent().getClassName());
            assertFalse(home.slidingMenuLeft.isMenuShowing());
        }
        home.findViewById(R.id.tv_slindingmenu_kjb).performClick();
        assertEquals("market://details?id=com.evdanix.duiba", TestServer.nextStarted(1000).getDataString());
        home.findViewById(R.id.tv_slindingmenu_zan).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), TestServer.nextStarted(1000).getDataString());
    }

    @Test
    public void skuSwitchTakesTheSecondCachedSku() throws Exception {
        HomeActivity home = MainFragmentTest.openHome(0);
        Application app = RuntimeEnvironment.getApplication();
        home.findViewById(R.id.tv_title).performClick();
        // The asserts below read what this click stored: position and sku both 2, plus that SKU's
        // name, group id and topic id.
        home.findViewById(R.id.tv_sku2).performClick();
        assertFalse(home.slidingMenuLeft.isMenuShowing());
        assertEquals(2, PrefUtils.getInt(app, "ssx_position", 0));
        assertEquals(2, PrefUtils.getInt(app, "ssx_sku", 0));
        assertEquals("自考·学前教育", PrefUtils.getString(app, "ssx_skuName", ""));
        assertEquals(12, PrefUtils.getInt(app, "ssx_groupId", 0));
        assertEquals(22, PrefUtils.getInt(app, "ssx_topic", 0));
        // changeSku retitles the home tab (server version 8: exam category · SKU)
        assertEquals("教师招聘·学前教育", ((TextView) home.getMainfr().getView().findViewById(R.id.tv_title)).getText().toString());
        // JPushInterface.setTags logs its tag set under the JPush tag. A line holding both _2 tags
        // shows that the switch re-tagged push for SKU 2.
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.contains("OPEN_LIVE_2") && l.msg.contains("SYSMSG_VIP0_2")));
        // the same SKU again changes nothing; SKU 1 goes back
        home.findViewById(R.id.tv_sku1).performClick();
        // After SKU 1 is picked, both the sku and position preferences read 1 again.
        assertEquals(1, PrefUtils.getInt(app, "ssx_sku", 0));
        assertEquals(1, PrefUtils.getInt(app, "ssx_position", 0));
    }
}
