/*
 * Bitmap-load callback for a CircleImageView. On success the loaded bitmap goes straight onto the
 * view the load was started for. On failure a bundled default avatar drawable replaces whatever
 * the view showed.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.garvador.app.Tiiku.Duia.KJZ.view.CircleImageView;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * Shows PerfectActivity's avatar once loaded, or the default one when it cannot be.
 */
class AvatarLoadCallback extends BitmapLoadCallBack<CircleImageView> {
    AvatarLoadCallback(PerfectActivity activity) {
    }

    @Override
    public void onLoadCompleted(CircleImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The container is the view this load was bound to, so no lookup is needed.
        container.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(CircleImageView container, String uri, Drawable drawable) {
        // The drawable passed on failure is not used; the fixed avatar resource is shown instead.
        container.setImageResource(R.drawable.touxiang2x);
    }
}
