/*
 * Stand-in for the maker's NPS survey module (scores go to its survey server): asks the user's
 * score from 0 to 10 and records it as a log line; its feedback button sends the module's
 * "<package>.npsFeedbackShare" broadcast, type "nps_feedback", which opens the feedback screen.
 */
package com.evdanix.nps_sdk.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NpsHelper {
    private static final NpsHelper INSTANCE = new NpsHelper();
    private static final String[] SCORES = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    public static NpsHelper getInstance() {
        return INSTANCE;
    }

    public void showNps(Context context, int userId) {
        new AlertDialog.Builder(context)
                .setTitle("您有多大可能向朋友推荐我们？")
                .setItems(SCORES, (dialog, which) -> Log.i("NpsHelper", "user " + userId + " score " + which))
                .setNeutralButton("意见反馈", (dialog, which) -> context.sendBroadcast(
                        new Intent(context.getPackageName() + ".npsFeedbackShare")
                                .setPackage(context.getPackageName()).putExtra("nps_castType", "nps_feedback")))
                .setNegativeButton("关闭", null)
                .show();
    }
}
