/*
 * Opens the feedback screen when the action equals the one PathHelper builds from the package name
 * plus ".npsFeedbackShare" and the "nps_castType" extra is "nps_feedback". Any other combination
 * does nothing.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvador.app.Tiiku.Duia.KJZ.utils.FeedbackHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PathHelper;

/**
 * NPS  反馈的广播
 */

public class NPSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(PathHelper.buildAction(context.getPackageName(), ".npsFeedbackShare"))) {
            String nps_castType = intent.getStringExtra("nps_castType");
            // Expects the extra to be present whenever the action matches, since equals is called
            // on it directly.
            if (nps_castType.equals("nps_feedback")) {
                FeedbackHelper.getInstance().openFeedback(context, false);
            }
        }
    }
}
