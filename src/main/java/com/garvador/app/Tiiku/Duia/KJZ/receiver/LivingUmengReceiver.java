/*
 * Any broadcast to this receiver, whatever its action or extras, opens the feedback screen through
 * FeedbackHelper with false as the second argument.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvador.app.Tiiku.Duia.KJZ.utils.FeedbackHelper;

public class LivingUmengReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FeedbackHelper.getInstance().openFeedback(context,false);
    }
}
