/*
 * Tests SelectExamTypeactivity through Robolectric against the local TestServer. Picking a list
 * entry must store that exam type's identifiers in preferences, save the listed types through
 * StorageUtils, open the home screen and finish the chooser.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity_;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.StorageUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExamTypeTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void choosingAnExamTypeStoresItAndOpensHome() throws Exception {
        SelectExamTypeactivity activity = Robolectric.buildActivity(SelectExamTypeactivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_sku);
        // The adapter is set only after the server's list arrives, so the test waits for it.
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null, 5000));
        assertEquals("自考·学前教育", list.getAdapter().getItem(1));
        // Picking position 1 stores the values the server lists for that entry: position 2, SKU 2,
        // group 12 and visku 102.
        list.performItemClick(null, 1, 1);

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(2, PrefUtils.getInt(app, "ssx_position", 0));
        assertEquals(2, PrefUtils.getInt(app, "ssx_sku", 0));
        assertEquals(12, PrefUtils.getInt(app, "ssx_groupId", 0));
        assertEquals(102, PrefUtils.getInt(app, "ssx_visku", 0));
        // All three exam types from the list are saved, not only the chosen one.
        assertEquals(3, StorageUtils.load(app).size());
        Intent next = TestServer.nextStarted(1000);
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
