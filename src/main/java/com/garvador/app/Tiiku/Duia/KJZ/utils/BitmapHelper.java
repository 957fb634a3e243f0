/*
 * Decodes a picture from a path, makes a new BitmapUtils on each call, and writes a bitmap to a
 * JPEG file.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reading, loading and saving pictures.
 */
public class BitmapHelper {
    /** The picture in the file, or null when there is none. */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static BitmapUtils getBitmapUtils(Context context) {
        return new BitmapUtils(context);
    }

    /** Saves the picture as a JPEG file in dir; a failure is only logged. */
    public static void saveBitmap(Bitmap bitmap, String dir, String fileName) {
        // The mkdirs result is not checked; if the folder can't be made, opening the stream throws
        // and the catch below handles it.
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Quality 90 of 100; a file of the same name is overwritten, and try-with-resources
            // closes the stream even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
