/* Stand-in for the iFlytek speech SDK (not served; recognition runs on the vendor's servers): records the call. */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {
    /**
     * Returns nothing and only logs the parameters, unlike the iFlytek SDK, which sets itself up
     * with them and returns its SpeechUtility.
     */
    public static void createUtility(Context context, String params) {
        Log.i("iFlytek", "createUtility " + params);
    }
}
