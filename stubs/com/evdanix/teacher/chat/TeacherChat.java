/* Stand-in for the maker's teacher-chat module (it opens a QQ chat with a teacher, on QQ's servers): records the call. */
package com.evdanix.teacher.chat;

import android.content.Context;
import android.util.Log;

public class TeacherChat {
    public static void open(Context context) {
        Log.i("TeacherChat", "open");
    }
}
