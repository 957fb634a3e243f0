/*
 * Both loaders set the placeholder first. Then they either clear the image for an empty url, so
 * only the placeholder shows, or start a request. The resized path builds its own controller so
 * that it can carry the decode size.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows network images in Fresco views, with a drawable until (or instead of, when the url is
 * empty) the image arrives.
 */
public class ImageLoader {
    public static void loadImage(Context context, SimpleDraweeView view, String url, int placeholderRes) {
        view.getHierarchy().setPlaceholderImage(placeholderRes);
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /** Loads the image decoded at about width x height pixels. */
    public static void loadResizedImage(Context context, SimpleDraweeView view, String url, int placeholderRes, int width, int height) {
        view.getHierarchy().setPlaceholderImage(placeholderRes);
        // A null or empty url clears any earlier image instead of parsing an empty address.
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        // Reusing the old controller avoids making a new one on every call.
        view.setController(Fresco.newDraweeControllerBuilder().setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(width, height)).build()).build());
    }

    public static Uri parseUri(String url) {
        return Uri.parse(url);
    }
}
