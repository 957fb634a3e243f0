/*
 * Stand-in for the maker's exam-time module (duia.exem_time_select), which is not in this build:
 * the exam date is picked with the platform's DatePickerDialog and handed back on the calling
 * screen's intent, as test_time_year, test_time_monthOfYear and test_time_dayOfMonth (text, the
 * month counted from 0 as the dialog gives it).
 */
package duia.exem_time_select;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class ExamTimeSelector {
    public static void show(final Activity activity) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                activity.getIntent().putExtra("test_time_year", String.valueOf(year))
                        .putExtra("test_time_monthOfYear", String.valueOf(monthOfYear))
                        .putExtra("test_time_dayOfMonth", String.valueOf(dayOfMonth));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
