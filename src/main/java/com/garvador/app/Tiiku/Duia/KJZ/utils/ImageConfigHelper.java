/*
 * Builds the settings Fresco is started with; every call makes a new config object, which takes
 * effect only where Fresco is initialised with it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class ImageConfigHelper {
    /** Fresco's image pipeline with down-sampling, so large images are decoded at the size shown. */
    public static ImagePipelineConfig getConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context).setDownsampleEnabled(true).build();
    }
}
