/*
 * Builds paths under the app's internal files folder; nothing here creates the folder.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;

/**
 * Where the app keeps its pictures.
 */
public class PathUtils {
    /** The folder of the users' avatars. */
    public static String getPhotoDir() {
        return SSXApplication.instance.getFilesDir() + "/photo";
    }

    /** The cached avatar of a user, "p<id>.jpg" in the photo folder. */
    public static String getAvatarPath(int userId) {
        // User 42 gives ".../photo/p42.jpg", and id 0 gives p0.jpg.
        return getPhotoDir() + "/p" + userId + ".jpg";
    }
}
