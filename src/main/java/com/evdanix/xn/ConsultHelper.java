/*
 * A thin front for XnHelper: setConsultSource stores the source in XnHelper's static state, and
 * the next startConsult reads that state when it opens the chat.
 */
package com.evdanix.xn;

import android.app.Activity;

/**
 * The consult entry of the app's screens: opens the Xiaoneng consult chat, tagged with where it
 * was opened from.
 */
public class ConsultHelper {
    /** Where the next consult comes from (0: the class consult). */
    public static void setConsultSource(int source) {
        XnHelper.setSourceType(source);
    }

    public static void startConsult(Activity activity) {
        XnHelper.startChat(activity);
    }
}
