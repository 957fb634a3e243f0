package com.example.duia.olqbank.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a picture in a SimpleDraweeView with the given scale type.
 */
public class ImageUtil {
    public static void showImage(Context context, SimpleDraweeView view, Uri uri, ScalingUtils.ScaleType scaleType) {
        // The scale type is set before the Uri, so the new picture is drawn with it.
        view.getHierarchy().setActualImageScaleType(scaleType);
        view.setImageURI(uri);
    }

    /** The address of a drawable of this app. */
    public static Uri fromResource(int resId) {
        return Uri.parse("res:///" + resId);
    }
}
