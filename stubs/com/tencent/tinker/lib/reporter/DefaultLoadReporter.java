/* Stand-in for Tencent Tinker's DefaultLoadReporter (Tinker is not served here): no patch is ever loaded. */
package com.tencent.tinker.lib.reporter;

import android.content.Context;

public class DefaultLoadReporter {
    /**
     * The context is ignored.
     */
    public DefaultLoadReporter(Context context) {
    }
}
