/* Stand-in for the maker's library module: its Fresco helpers, done with Fresco itself. */
package com.evdanix.library.fresco;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

public class FrescoUtils {
    public static boolean isCached(Uri uri) {
        return Fresco.getImagePipeline().isInBitmapMemoryCache(uri) || Fresco.getImagePipeline().isInDiskCacheSync(uri);
    }

    public static Uri getUri(String url) {
        return Uri.parse(url);
    }

    /** Loads and decodes the image; the subscriber hears of it on the main thread. */
    @SuppressWarnings("unchecked")
    public static void fetchImage(Context context, Uri uri, DataSubscriber subscriber) {
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), context)
                .subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    public static void setImage(Context context, SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }

    public static Uri getResUri(int resId) {
        return UriUtil.getUriForResourceId(resId);
    }
}
