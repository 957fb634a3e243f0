/*
 * Stand-in for xUtils 2's BitmapUtils (not served here): loads the image at a URL on a background
 * thread and hands it to the callback on the main thread, which shows it in the view.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {
    public BitmapUtils(Context context) {
    }

    /** This stand-in keeps no cache. */
    public void closeCache() {
    }

    /** Shows the image in an ImageView, else as the view's background. */
    public <T extends View> void display(T container, String uri) {
        display(container, uri, new BitmapLoadCallBack<T>() {
            @Override
            public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                if (container instanceof ImageView) {
                    ((ImageView) container).setImageBitmap(bitmap);
                } else {
                    container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
                }
            }

            @Override
            public void onLoadFailed(T container, String uri, Drawable drawable) {
            }
        });
    }

    /**
     * Every call downloads again on a new thread, so a success always reports BitmapLoadFrom.URI
     * and a failure passes no drawable; xUtils' BitmapUtils serves repeat loads from its memory
     * and disk caches.
     */
    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            if (uri != null && !uri.isEmpty()) {
                try (InputStream in = new URL(uri).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
            }
            Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) {
                    callBack.onLoadCompleted(container, uri, loaded, new BitmapDisplayConfig(), BitmapLoadFrom.URI);
                } else {
                    callBack.onLoadFailed(container, uri, null);
                }
            });
        }).start();
    }
}
