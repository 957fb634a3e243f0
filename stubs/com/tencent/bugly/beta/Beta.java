/* Stand-in for Tencent Bugly's Beta (hot-patch upgrades from the vendor's servers): records the call, installs nothing. */
package com.tencent.bugly.beta;

import android.util.Log;

import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class Beta {
    public static void installTinker(DefaultApplicationLike applicationLike, DefaultLoadReporter loadReporter,
                                     DefaultPatchReporter patchReporter, DefaultPatchListener patchListener,
                                     TinkerManager.TinkerPatchResultListener resultListener, UpgradePatch upgradePatch) {
        // Only the delegate's class name is read; reporters, listeners and upgrade patch are
        // ignored.
        Log.i("Bugly", "installTinker " + applicationLike.getClass().getName());
    }
}
