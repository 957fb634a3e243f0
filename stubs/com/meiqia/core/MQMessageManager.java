/* Stand-in for the Meiqia chat SDK's message store: records the call; it holds no messages here. */
package com.meiqia.core;

import android.content.Context;
import android.util.Log;

import com.meiqia.core.bean.MQMessage;

public class MQMessageManager {
    private static final MQMessageManager INSTANCE = new MQMessageManager();

    public static MQMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public MQMessage getMQMessage(String msgId) {
        Log.i("Meiqia", "message " + msgId);
        return null;
    }
}
