/* Stand-in for Tencent Tinker's DefaultPatchReporter (Tinker is not served here): no patch is ever loaded. */
package com.tencent.tinker.lib.reporter;

import android.content.Context;

public class DefaultPatchReporter {
    /**
     * The context is ignored.
     */
    public DefaultPatchReporter(Context context) {
    }
}
