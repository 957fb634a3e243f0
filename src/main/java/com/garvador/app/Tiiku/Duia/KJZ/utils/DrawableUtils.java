/*
 * Points Fresco drawee views at images in three ways: a resource id becomes a URI, a url string
 * goes straight to the view, or a full request is built. The full request sets the hierarchy first
 * (scale type, placeholder, failure image, rounding with border) and then a controller that
 * carries the decode size and listener. The hierarchy belongs to the view and stays between calls,
 * so whatever one call sets remains until a later call replaces it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads pictures into Fresco views.
 */
public class DrawableUtils {
    /** The Fresco address of a drawable resource. */
    public static Uri getResUri(int resId) {
        return UriUtil.getUriForResourceId(resId);
    }

    public static void loadImage(Context context, SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /** Shows url in view, with placeholder until it arrives. */
    public static void loadImage(Context context, SimpleDraweeView view, String url, Drawable placeholder) {
        // Set before the URI so the placeholder is already showing while the request runs.
        view.getHierarchy().setPlaceholderImage(placeholder);
        view.setImageURI(url);
    }

    /**
     * Shows uri in view decoded at width x height (when both are positive), scaled by scaleType,
     * as a circle or with corners of radius dp, with a border, telling listener how it went.
     */
    public static void loadImage(Context context, SimpleDraweeView view, Uri uri, int width, int height, Drawable placeholder,
                                 Drawable failure, boolean asCircle, int radius, int borderWidth, int borderColor,
                                 ScalingUtils.ScaleType scaleType, ControllerListener<? super ImageInfo> listener) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setActualImageScaleType(scaleType);
        // Null keeps whatever placeholder or failure image the view already had from its layout or
        // an earlier call.
        if (placeholder != null) {
            hierarchy.setPlaceholderImage(placeholder);
        }
        if (failure != null) {
            hierarchy.setFailureImage(failure);
        }
        // A circle ignores radius. Otherwise radius is in dp and becomes pixels, e.g. 8 dp at
        // density 3 gives 24 px. The border is added to either shape.
        RoundingParams rounding = asCircle ? RoundingParams.asCircle()
                : RoundingParams.fromCornersRadius(radius * context.getResources().getDisplayMetrics().density);
        hierarchy.setRoundingParams(rounding.setBorder(borderColor, borderWidth));
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        // Both sizes must be positive for a resize; otherwise the image is decoded at its own
        // size.
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // Passing the old controller lets Fresco reuse it rather than build a new one on every
        // load.
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request.build())
                .setOldController(view.getController()).setControllerListener(listener).build());
    }
}
