/*
 * Builds a looping frame animation in code, puts it in an ImageView and starts it; the caller
 * keeps the returned animation to stop it later.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * The loading image's animation.
 */
public class LoadingAnimUtil {
    /** Puts the loading frames into view, starts them and returns the running animation. */
    public static AnimationDrawable getLoadingAnimation(ImageView view) {
        AnimationDrawable animation = new AnimationDrawable();
        // Three frames of one colour at alpha 64, 128 and 192, 150 ms each, give a 450 ms pulse
        // that repeats until stopped.
        for (int alpha = 0x40; alpha <= 0xC0; alpha += 0x40) {
            animation.addFrame(new ColorDrawable(Color.argb(alpha, 0x35, 0xD4, 0x8F)), 150);
        }
        animation.setOneShot(false);
        view.setImageDrawable(animation);
        view.setVisibility(ImageView.VISIBLE);
        animation.start();
        return animation;
    }
}
