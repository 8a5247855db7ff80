/*
 * Contract for an ad provider. It loads and shows native ads through NativeAdListener and shows
 * rewarded ads through RewardedAdListener, keyed by an ad unit id or a placement key. isAdReady
 * reports per placement key, and showNativeAd also takes onShouldShow, a Boolean supplier the
 * implementation can consult.
 */
package com.jalrilio.duanju.longvideo.ad;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface IAdSdk {
    void initialize();

    void loadNativeAd(@NotNull String adUnitId, @NotNull NativeAdListener listener);

    void showNativeAd(@NotNull String placementKey, @NotNull Activity activity,
                      @NotNull Function0<Boolean> onShouldShow, @NotNull NativeAdListener listener);

    void showRewardedAd(@NotNull String placementKey, @NotNull Activity activity,
                        @NotNull RewardedAdListener listener);

    boolean isAdReady(@NotNull String placementKey);

    /**
     * Drops a pending rewarded ad so its callbacks no longer reach the listener.
     */
    void cancelRewardedAd();

    void destroy();
}
