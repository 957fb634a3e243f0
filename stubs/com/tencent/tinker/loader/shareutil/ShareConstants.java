/* Stand-in for Tencent Tinker's constants (Tinker is not served here). */
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    public static final int TINKER_ENABLE_ALL = 0x7;
}
