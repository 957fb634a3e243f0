/* Stand-in for Alibaba's feedback SDK (feedback goes to the vendor's servers): records the call. */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

public class FeedbackAPI {
    public static void init(Application application, String appKey, String appSecret) {
        Log.i("FeedbackAPI", "init");
    }

    public static void openFeedbackActivity() {
        // Only logs; the SDK opens feedback screen.
        Log.i("FeedbackAPI", "open feedback");
    }
}
