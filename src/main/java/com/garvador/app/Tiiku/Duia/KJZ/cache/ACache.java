/*
 * Stores one UTF-8 file per key in a folder made on construction. A missing or unreadable file
 * reads back as null.
 */
package com.garvador.app.Tiiku.Duia.KJZ.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small file cache: one file per key in its folder.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The result of mkdirs is ignored, so a folder that cannot be made shows up only as failed
        // puts and null reads.
        dir.mkdirs();
    }

    /** The app's cache folder, files/MyACache. */
    public static ACache get(Context context) {
        return new ACache(new File(context.getFilesDir(), "MyACache"));
    }

    public static ACache get(File dir, long maxSize, int maxCount) {
        return new ACache(dir);
    }

    public void put(String key, String value) {
        try {
            // Replaces any earlier value as a whole. On IOException the stack trace is printed and
            // nothing is stored, with no error passed to the caller.
            Files.write(new File(dir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The value stored under key, or null. */
    public String getAsString(String key) {
        File file = new File(dir, key);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public void remove(String key) {
        new File(dir, key).delete();
    }
}
