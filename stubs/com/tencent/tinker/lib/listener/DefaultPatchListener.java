/* Stand-in for Tencent Tinker's DefaultPatchListener (Tinker is not served here): no patch is ever loaded. */
package com.tencent.tinker.lib.listener;

import android.content.Context;

public class DefaultPatchListener {
    /**
     * The context is ignored.
     */
    public DefaultPatchListener(Context context) {
    }
}
