package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.os.Environment;

public class PathHelper {
    /** A folder of the package's space on external storage, e.g. getPath(pkg, "/log"). */
    public static String getPath(String packageName, String sub) {
        return Environment.getExternalStorageDirectory() + "/Android/data/" + packageName + "/files" + sub;
    }
}
