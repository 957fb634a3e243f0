/*
 * Keeps its own static source, 0 until setSource is called and separate from XnHelper's
 * sourceType. openChat passes it to XnHelper's two-argument startChat.
 */
package com.evdanix.xn;

import android.content.Context;

/**
 * Opens the Xiaoneng consult chat of the setting XnHelper was set up with, tagged with the source
 * given by setSource.
 */
public class XnChat {
    private static int source;

    public static void setSource(int source) {
        XnChat.source = source;
    }

    public static void openChat(Context context) {
        XnHelper.startChat(context, source);
    }
}
