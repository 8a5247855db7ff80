/*
 * Gates and drives two ad placements through the injected IAdSdk: a rewarded pre-roll that the
 * caller awaits as a coroutine, and a native ad whose loaded view is passed to a listener. Whether
 * ads are needed at all is read from the stored user info. The resumed flag is set by loadNativeAd
 * and cleared by onPause, so native callbacks that arrive after a pause are dropped. The
 * lastAdTime field spaces out native shows, and showAdView attaches a view and makes the container
 * visible.
 */
package com.jalrilio.duanju.longvideo.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.jalrilio.duanju.other.MineSpUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LongDramaAdController(
    private val activity: Activity,
    private val adSdk: IAdSdk
) {
    private val preRollPosition = "ad_position_11"
    private val nativePosition = "ad_position_14"
    
    // Frequency cap: at least 5 seconds between native ad shows
    private var lastAdTime = 0L
    private val minIntervalMs = 5000L
    
    // Set while a native ad is wanted, cleared in onPause
    private var resumed = false
    
    /**
     * Ads are skipped for VIP users or users with ad_free_seconds left. With no stored user, both
     * checks fall back to off, so ads are required. For example, is_vip 0 with ad_free_seconds 30
     * returns false.
     */
    fun isAdRequired(): Boolean {
        val user = MineSpUtils.getUserInfo()
        val isVip = user?.is_vip == 1
        val adFreeSeconds = user?.ad_free_seconds ?: 0
        return !(isVip || adFreeSeconds > 0)
    }

    fun onPause(adContainer: ViewGroup) {
        // Clearing the flag first makes any later native load from the SDK be reported as error
        // 1002 and any later show be ignored.
        resumed = false
        adSdk.destroy()
        adContainer.removeAllViews()
        adContainer.visibility = View.GONE
    }

    fun isPreRollReady(): Boolean {
        return adSdk.isAdReady(preRollPosition)
    }

    fun cancelPreRollAd() {
        adSdk.cancelRewardedAd()
    }
    
    fun loadNativeAd(adContainer: ViewGroup, listener: NativeAdListener?) {
        resumed = true
        if (!isAdRequired()) {
            listener?.onAdError(AdException(1004, "User is VIP or in ad-free seconds"))
            return
        }
        
        val currentTime = System.currentTimeMillis()
        // Since lastAdTime starts at 0, the first call passes. With a last show at 10000 and now
        // at 13000, the gap of 3000 is under 5000, so the call is capped.
        if (currentTime - lastAdTime < minIntervalMs) {
            listener?.onAdError(AdException(1004, "Native ad frequency capped"))
            return
        }
        
        adContainer.removeAllViews()
        adContainer.visibility = View.GONE
        
        // The lambda lets the SDK check again, at its own time, that the screen is still resumed
        // and ads are still required.
        adSdk.showNativeAd(nativePosition, activity, { resumed && isAdRequired() }, object : NativeAdListener {
            override fun onAdShow() {
                if (resumed) {
                    lastAdTime = System.currentTimeMillis()
                    listener?.onAdShow()
                }
            }
            override fun onAdClose() {
                listener?.onAdClose()
            }
            override fun onAdLoaded(adView: View) {
                if (!resumed) {
                    listener?.onAdError(AdException(1002, "Player resumed before interstitial ad loaded"))
                    return
                }
                listener?.onAdLoaded(adView)
            }
            override fun onAdError(error: AdException) {
                listener?.onAdError(error)
            }
        })
    }
    
    fun clearAd(adContainer: ViewGroup?) {
        adSdk.cancelRewardedAd()
        adSdk.destroy()
        adContainer?.removeAllViews()
    }

    /**
     * Returns true only when the reward arrives, and rethrows the AdException on error. The
     * isActive checks keep the continuation from resuming twice.
     */
    suspend fun showPreRollAdSuspend(showAdFun: () -> Unit): Boolean = suspendCancellableCoroutine { cont ->
        adSdk.showRewardedAd(preRollPosition, activity, object : RewardedAdListener {
            override fun onAdShow() = showAdFun()
            override fun onAdRewarded() { if (cont.isActive) cont.resume(true) }
            override fun onAdClose() { }
            override fun onAdError(error: AdException) { if (cont.isActive) cont.resumeWithException(error) }
        })
        // Cancelling the awaiting coroutine also cancels the rewarded ad inside the SDK.
        cont.invokeOnCancellation {
            adSdk.cancelRewardedAd()
        }
    }

    fun showAdView(adContainer: ViewGroup, adView: View) {
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adContainer.visibility = View.VISIBLE
    }
}
