/* Stand-in for xUtils 2's BitmapLoadFrom (not served here): where a loaded image came from. */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
