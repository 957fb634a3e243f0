/* Stand-in for GrowingIO analytics (events go to the vendor's servers): records the call. */
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.util.Log;

public class GrowingIO {
    /**
     * Only logs the channel here, unlike GrowingIO, which starts collecting events and sending
     * them to its servers.
     */
    public static void startWithConfiguration(Application application, Configuration configuration) {
        Log.i("GrowingIO", "start, channel " + configuration.channel);
    }
}
