/* Stand-in for Tencent Tinker's UpgradePatch (Tinker is not served here): no patch is ever applied. */
package com.tencent.tinker.lib.patch;

public class UpgradePatch {
}
