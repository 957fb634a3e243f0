/*
 * Opening creates the folder and keeps the size and count limits alongside it; the private
 * constructor makes open the only way to get an instance.
 */
package com.evdanix.video.cache;

import java.io.File;

/**
 * A cache folder of at most maxSize bytes and maxCount files.
 */
public class DiskCache {
    private final File directory;
    private final long maxSize;
    private final int maxCount;

    private DiskCache(File directory, long maxSize, int maxCount) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    /** Opens the cache in directory, making the folder when it is missing. */
    public static DiskCache open(File directory, long maxSize, int maxCount) {
        // An existing folder is left as it is.
        directory.mkdirs();
        return new DiskCache(directory, maxSize, maxCount);
    }
}
