/*
 * Scales each ViewPager page by how far it is from the centre, so pages shrink as they move away.
 */
package com.example.duia.olqbank.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one as they slide.
 */
public class MyPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // Scale falls by 0.1 per page of offset and stops at MIN_SCALE: position 0 gives 1,
        // position 0.5 gives 0.95, and position 1 or beyond stays at 0.9.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
