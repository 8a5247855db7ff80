/*
 * Returns a new, unconfigured Android PictureInPictureParams.Builder on every call, for the caller
 * to set up and build.
 */
package com.jalrilio.duanju.ui.home.cache.ui.detail;

import android.app.PictureInPictureParams;

/** 创建画中画参数 Builder 的工厂方法。 */
public final class PipParamsBuilderFactory {

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
