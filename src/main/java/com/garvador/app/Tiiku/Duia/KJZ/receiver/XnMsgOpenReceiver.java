/*
 * Resets the stored unread count to 0 and sets show_xn to false, which AppUtils.isXnEnabled then
 * reads back as false.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;

/**
 * Hears that the consult chat was opened (local broadcast "<package>.xnopen"): its messages are
 * read, so the unread count and the consult alert are cleared.
 */
public class XnMsgOpenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Written straight to the "config" preferences file; apply saves in the background, so
        // onReceive does not wait on disk.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("unreadcount", 0).apply();
        PrefUtils.put(context, "show_xn", false);
    }
}
