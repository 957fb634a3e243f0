/*
 * Checks the area picker for a logged-in user with id 7. Picking province and city on the wheels
 * and an exam date in the dialog, then saving, must store them under keys prefixed with the user
 * id and start HomeActivity_. A second picker must then open on the saved city.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity_;
import com.garvador.app.Tiiku.Duia.KJZ.mypicker.WheelView;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AreaPickerTest {
    @Test
    public void savesProvinceCityAndExamTimeForTheUserAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The saved keys read back below carry the "7-" prefix taken from this User_id.
        PrefUtils.putBoolean(app, "is_login", true);
        PrefUtils.put(app, "User_id", "7");
        AreaPickerActivity picker = Robolectric.buildActivity(AreaPickerActivity.class).setup().get();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(1);
        WheelView city = picker.findViewById(R.id.id_city);
        // Choosing province index 1 must refill the city wheel with that province's two cities.
        // Index 1 of those is 深圳市.
        assertArrayEquals(new String[]{"广州市", "深圳市"}, city.getDisplayedValues());
        city.setCurrentItem(1);

        picker.findViewById(R.id.btn_time).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, and the stored month below reads "3". So the
        // dialog's month value is saved unchanged.
        dialog.updateDate(2027, 3, 12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Flushes whatever the click queued on the main looper, so the chosen date is in place
        // before Save reads it.
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btn_save).performClick();

        assertEquals("广东省", PrefUtils.getString(app, "7-UserProviceName", ""));
        assertEquals("深圳市", PrefUtils.getString(app, "7-UserCitiesName", ""));
        assertEquals("2027-3-12", PrefUtils.getString(app, "7-test_time_year", "") + "-"
                + PrefUtils.getString(app, "7-test_time_monthOfYear", "") + "-" + PrefUtils.getString(app, "7-test_time_dayOfMonth", ""));
        assertEquals(HomeActivity_.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        // the next opening comes back to the saved province and city
        AreaPickerActivity again = Robolectric.buildActivity(AreaPickerActivity.class).setup().get();
        // Reads the city at the wheel's current index. It must be the saved one, not the wheel's
        // default.
        assertEquals("深圳市", ((WheelView) again.findViewById(R.id.id_city)).getDisplayedValues()[((WheelView) again.findViewById(R.id.id_city)).getCurrentItem()]);
    }
}
