/* Stand-in for the Meiqia chat SDK (its chat runs on the vendor's servers): records the call and answers with no unread messages. */
package com.meiqia.core;

import android.content.Context;
import android.util.Log;

import com.meiqia.core.callback.OnGetMessageListCallback;

import java.util.ArrayList;

public class MQManager {
    private static final MQManager INSTANCE = new MQManager();

    public static MQManager getInstance(Context context) {
        return INSTANCE;
    }

    public void getUnreadMessages(OnGetMessageListCallback callback) {
        Log.i("Meiqia", "unread messages");
        callback.onSuccess(new ArrayList<>());
    }
}
