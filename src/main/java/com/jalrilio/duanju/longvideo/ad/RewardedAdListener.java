/*
 * Rewarded ad callbacks that report show, close, earned reward and failure as separate events.
 */
package com.jalrilio.duanju.longvideo.ad;

import org.jetbrains.annotations.NotNull;

public interface RewardedAdListener {

    void onAdShow();

    void onAdClose();

    void onAdRewarded();

    void onAdError(@NotNull AdException error);
}
