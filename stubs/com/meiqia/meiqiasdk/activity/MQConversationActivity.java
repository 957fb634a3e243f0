/* Stand-in for the Meiqia chat SDK's conversation screen (the chat runs on the vendor's servers). */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;

public class MQConversationActivity extends Activity {
}
