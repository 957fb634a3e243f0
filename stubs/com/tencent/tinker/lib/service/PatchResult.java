/* Stand-in for Tencent Tinker's PatchResult (Tinker is not served here). */
package com.tencent.tinker.lib.service;

public class PatchResult {
    public boolean isSuccess;
}
