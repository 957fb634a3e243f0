/* Stand-in for the channel-reading library (not served here): the channel is the manifest's UMENG_CHANNEL, else the default. */
package com.channel.reader.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;

public class ChannelUtils {
    public static String getChannel(Context context, String defaultChannel) {
        String channel = AnalyticsConfig.getChannel(context);
        return TextUtils.isEmpty(channel) ? defaultChannel : channel;
    }
}
