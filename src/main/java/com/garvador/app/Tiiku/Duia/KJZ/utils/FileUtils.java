/*
 * Thin boolean wrappers over java.io.File.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import java.io.File;

public class FileUtils {
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // True when the folder already exists or is created along with its parents; false when the
        // path is a file.
        return dir.isDirectory() || dir.mkdirs();
    }
}
