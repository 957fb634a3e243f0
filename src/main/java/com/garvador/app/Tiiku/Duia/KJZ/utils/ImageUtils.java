/*
 * Decodes a picture file synchronously, blocking the caller while it reads.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Loading pictures on the calling thread.
 */
public class ImageUtils {
    /** The picture at a "file://" address, or null when it cannot be read. */
    public static Bitmap loadImageSync(String uri) {
        return BitmapFactory.decodeFile(Uri.parse(uri).getPath());
    }
}
