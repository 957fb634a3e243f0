/*
 * String helpers for storage paths, image paths, broadcast actions and web addresses.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.os.Environment;

public class PathHelper {
    /** A folder of the package's space on external storage, e.g. getPath(pkg, "/log"). */
    public static String getPath(String packageName, String sub) {
        // sub must start with "/": "/log" makes the path end in "files/log". The folder is not
        // created here.
        return Environment.getExternalStorageDirectory() + "/Android/data/" + packageName + "/files" + sub;
    }

    public static boolean isNotEmpty(String path) {
        return path != null && !path.isEmpty();
    }

    /** An image's path on the image host, from the path or name the server gives. */
    public static String getImagePath(String image) {
        // null gives "", "a.jpg" gives "/a.jpg", and "/a.jpg" stays as it is.
        return image == null ? "" : image.startsWith("/") ? image : "/" + image;
    }

    /** A broadcast action of this app: the package name followed by suffix (e.g. ".npsFeedbackShare"). */
    public static String buildAction(String packageName, String suffix) {
        return packageName + suffix;
    }

    /** Whether the text is a web address (http or https). */
    public static boolean isValid(String url) {
        return url != null && url.matches("(?i)https?://\\S+");
    }
}
