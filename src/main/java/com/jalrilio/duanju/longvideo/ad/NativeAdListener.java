/*
 * Native ad callbacks for the loaded view to display, a failure, and show and close events.
 */
package com.jalrilio.duanju.longvideo.ad;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface NativeAdListener {
    void onAdLoaded(@NotNull View adView);

    void onAdError(@NotNull AdException error);

    void onAdShow();

    void onAdClose();
}
