/* Stand-in for Tencent Bugly's TinkerManager (not served here). */
package com.tencent.bugly.beta.tinker;

import com.tencent.tinker.lib.service.PatchResult;

public class TinkerManager {
    public interface TinkerPatchResultListener {
        void onPatchResult(PatchResult patchResult);
    }
}
