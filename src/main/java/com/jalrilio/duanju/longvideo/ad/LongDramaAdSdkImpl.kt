/*
 * Wraps Admanager's native, interstitial and rewarded-video loaders behind the IAdSdk callbacks,
 * first looking up a usable ad position in the cached config. Rewarded ads run as numbered
 * sessions: startNewSession bumps adSessionId, and every loader callback, the timeout and the
 * foreground listener check isSessionValid, so callbacks from an older session are dropped. A
 * 15-second main-thread watchdog ends a session that never shows. A cached video is shown at once
 * only in the foreground; otherwise it waits for an app-status callback. Local settled flags stop
 * a result from being reported twice.
 */
package com.jalrilio.duanju.longvideo.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.RewardVideoLoader
import com.yk.e.`object`.AdInfo

/**
 * 基于 [Admanager] 的 [IAdSdk] 实现。
 *
 * 查找广告位、创建加载器、监听应用前后台切换等 SDK 相关操作都集中在此类中。
 *
 * @param adSourceId          广告源标识，透传给 [Admanager]
 * @param getCollectionOrder  无参 lambda，每次广告调用时实时读取
 */
class LongDramaAdSdkImpl(
    private val adSourceId: Int,
    private val getCollectionOrder: () -> Int,
) : IAdSdk {

    /**
     * Holds only the latest interstitial loader; releaseInterstitial clears it only while it is
     * still that same loader.
     */
    private var interstitialAdLoader: InterstitialAdLoader? = null
    private var rewardVideoLoader: RewardVideoLoader? = null
    private var appStatusListener: Utils.OnAppStatusChangedListener? = null
    private var handler: Handler? = null
    private var timeoutRunnable: Runnable? = null
    /**
     * Incremented once per rewarded ad; callbacks that captured an older value fail
     * isSessionValid.
     */
    private var adSessionId = 0L
    /**
     * Set by initialize and cleared only by startNewSession, so after any teardown the current
     * session's callbacks are ignored too.
     */
    private var released = false

    /**
     * Tears down rewarded-ad state, not setup: released is set first so pending callbacks stop
     * passing isSessionValid. interstitialAdLoader is left untouched.
     */
    override fun initialize() {
        released = true
        cancelLoadTimeout()
        removeAppStatusListener()
        rewardVideoLoader = null
    }

    /**
     * Cancelling is the same teardown as initialize.
     */
    override fun cancelRewardedAd() = initialize()

    /**
     * Drops only the interstitial reference; rewarded session state is left as is.
     */
    override fun destroy() {
        interstitialAdLoader = null
    }

    // ---- IAdSdk 接口实现 ----

    override fun isAdReady(adId: String): Boolean = findAdPosition(adId) != null

    /**
     * Every failure here, whether missing config, a top activity that is not AppActivity, or a
     * loader failure, is reported with code 1002.
     */
    override fun loadNativeAd(adId: String, listener: NativeAdListener) {
        val config = findAdPosition(adId) ?: run {
            listener.onAdError(AdException(1002, "Ad config not found"))
            return
        }
        val activity = ActivityUtils.getTopActivity() as? AppActivity ?: run {
            listener.onAdError(AdException(1002, "AppActivity not found"))
            return
        }
        // Whichever of onAdLoaded and onAdFail comes first decides the result; show and close are
        // still forwarded every time.
        var settled = false
        val callback = object : Admanager.NativeCallBack {
            override fun onAdLoaded(view: View?) {
                if (!settled) {
                    settled = true
                    if (view != null) listener.onAdLoaded(view)
                    else listener.onAdError(AdException(1002, "Native ad view is null"))
                }
            }
            override fun onAdClick() = Unit
            override fun onAdShow(adInfo: AdInfo?) = listener.onAdShow()
            override fun onAdClose() = listener.onAdClose()
            override fun onAdVideoStart() = Unit
            override fun onAdVideoComplete() = Unit
            override fun onAdFail(code: Int, message: String?) {
                if (!settled) {
                    settled = true
                    listener.onAdError(AdException(1002, message ?: "Unknown error"))
                }
            }
        }
        // getCollectionOrder is read at call time, so each load uses the current value.
        Admanager.loadNativeAd(activity, config, adSourceId, getCollectionOrder(), callback)
    }

    /**
     * Shows an interstitial, not a native view; canShow is checked again when the ad loads and
     * when it shows.
     */
    override fun showNativeAd(
        adId: String,
        activity: android.app.Activity,
        canShow: () -> Boolean,
        listener: NativeAdListener,
    ) {
        val appActivity = activity as? AppActivity ?: run {
            listener.onAdError(
                AdException(1002, "Activity is not AppActivity")
            )
            return
        }
        val config = findAdPosition(adId) ?: run {
            listener.onAdError(
                AdException(1002, "Ad config not found for $adId")
            )
            return
        }
        var settled = false
        // Declared before assignment so the callbacks can refer to it; it stays null until
        // loadInterstitialAd returns.
        var loader: InterstitialAdLoader? = null
        loader = Admanager.loadInterstitialAd(
            appActivity, config, adSourceId, getCollectionOrder(),
            object : Admanager.InterstitialCallBack {
                override fun onAdLoaded() {
                    // The ad loaded after showing stopped being allowed: report an error and drop
                    // the loader instead of showing it.
                    if (!canShow()) {
                        settled = true
                        releaseInterstitial(loader)
                        listener.onAdError(
                            AdException(1002, "Player resumed before interstitial ad loaded")
                        )
                        return
                    }
                    // Notify caller the ad is ready to be shown.
                    listener.onAdLoaded(View(appActivity))
                    // The listener receives an empty View, since the loader shows the interstitial
                    // itself.
                    loader?.showAd()
                }
                override fun onAdClick() = Unit
                override fun onAdShow(adInfo: AdInfo?) {
                    // If showing is no longer allowed, the listener is not told about the show;
                    // only the loader reference is dropped.
                    if (!canShow()) {
                        releaseInterstitial(loader)
                        return
                    }
                    listener.onAdShow()
                }
                override fun onAdClose() {
                    releaseInterstitial(loader)
                    listener.onAdClose()
                }
                override fun onAdVideoStart() = Unit
                override fun onAdVideoComplete() = Unit
                override fun onAdFail(code: Int, message: String?) {
                    // A failure after a canShow rejection is ignored, because settled is already
                    // true.
                    if (!settled) {
                        settled = true
                        releaseInterstitial(loader)
                        listener.onAdError(
                            AdException(1002, message ?: "Interstitial ad failed to load/show")
                        )
                    }
                }
            }
        )
        // Stored only after the call returns, which is the reference releaseInterstitial compares
        // against.
        interstitialAdLoader = loader
    }

    override fun showRewardedAd(
        adId: String,
        activity: android.app.Activity,
        listener: RewardedAdListener,
    ) {
        val appActivity = activity as? AppActivity ?: run {
            listener.onAdError(
                AdException(1002, "Activity is not AppActivity")
            )
            return
        }
        val config = findAdPosition(adId) ?: run {
            listener.onAdError(
                AdException(1002, "Ad config not found for $adId")
            )
            return
        }

        // Tears down any earlier rewarded ad first, so only one rewarded session is live.
        val sessionId = startNewSession()
        var settled = false
        // Tells a failure after the ad appeared (code 1003) apart from a failure to load or show
        // (code 1002).
        var shownCalled = false

        // 加载超时看门狗：广告既未展示也未结束时，终止本次会话并回调错误
        val timeout = Runnable {
            // Fires only if nothing has shown yet. For example, if the video is cached at 10 s but
            // the app stays in the background, at 15 s this ends the session and initialize also
            // removes the pending foreground listener.
            if (!settled && !shownCalled && isSessionValid(sessionId, appActivity, false)) {
                settled = true
                initialize() // 停止加载器，清除定时器
                listener.onAdError(
                    AdException(1001, "Ad load timeout watchdog triggered")
                )
            }
        }
        // Both the handler and the runnable are kept so cancelLoadTimeout can remove the posted
        // check.
        val h = Handler(Looper.getMainLooper())
        handler = h
        timeoutRunnable = timeout
        h.postDelayed(timeout, LOAD_TIMEOUT_MS)

        // Kept in a field so showRewardVideoIfReady can show it once the video is cached.
        rewardVideoLoader = Admanager.loadRewardVideoAd(
            appActivity, config, adSourceId, getCollectionOrder(),
            object : Admanager.AdCallBack {
                override fun onAdVideoCache() {
                    MLog.error("OKT_SDK========>>>> onAdVideoCache")
                    // Passes requireForeground = false so a cache arriving in the background still
                    // counts and can wait for the foreground.
                    if (!isSessionValid(sessionId, appActivity, false)) return
                    // If AppUtils.isAppForeground() is false, the cached video waits for an app status
                    // callback instead of being shown now.
                    if (AppUtils.isAppForeground()) showRewardVideoIfReady(sessionId, appActivity)
                    else awaitForegroundShow(sessionId, appActivity)
                }
                override fun onAdClick() = Unit
                override fun onReward(data: String?) = Unit
                override fun onAdShow(adInfo: AdInfo?) {
                    if (!isSessionValid(sessionId, appActivity, false)) return
                    // Once the ad shows, the watchdog is cancelled so a long video is never cut
                    // off by it.
                    cancelLoadTimeout()
                    shownCalled = true
                    listener.onAdShow()
                }
                override fun onAdVideoComplete() = Unit
                // Closing counts as earning the reward: onAdRewarded goes out before onAdClose,
                // and onReward is ignored.
                override fun onAdClose() {
                    if (!isSessionValid(sessionId, appActivity, false)) return
                    cancelLoadTimeout()
                    removeAppStatusListener()
                    rewardVideoLoader = null
                    if (!settled) {
                        settled = true
                        listener.onAdRewarded()
                        listener.onAdClose()
                    }
                }
                override fun onAdFail(code: Int, message: String?) {
                    if (!isSessionValid(sessionId, appActivity, false)) return
                    cancelLoadTimeout()
                    removeAppStatusListener()
                    rewardVideoLoader = null
                    if (!settled) {
                        settled = true
                        if (shownCalled) {
                            listener.onAdError(
                                AdException(1003, message ?: "Ad reward verification failed")
                            )
                        } else {
                            listener.onAdError(
                                AdException(1002, message ?: "Ad failed to load/show")
                            )
                        }
                    }
                }
            },
        )
    }

    // ---- 内部辅助方法 ----

    /**
     * 根据 adId 从缓存的广告配置中取对应广告位的第一项；
     * 未配置或 sdk_ad_id 为空时返回 null。
     */
    private fun findAdPosition(adId: String): AdConfigApi.AdPositionBean? {
        // No cached config means no ad position.
        val adConfig = MineSpUtils.getAdConfig() ?: return null
        val position: AdConfigApi.AdPositionBean? = when (adId) {
            "ad_position_11" -> adConfig.ad_position_11?.firstOrNull()
            "ad_position_14" -> adConfig.ad_position_14?.firstOrNull()
            "ad_position_6"  -> adConfig.ad_position_6?.firstOrNull()
            else             -> null
        }
        // Rejects a position whose sdk_ad_id is empty, and sets vod_type to 1 on the returned bean
        // itself.
        return position?.takeIf { !TextUtils.isEmpty(it.sdk_ad_id) }?.also { it.vod_type = 1 }
    }

    /**
     * Order matters: initialize sets released, and the id is incremented before released is
     * cleared. For example, id 3 becomes 4, so callbacks still holding 3 are rejected.
     */
    private fun startNewSession(): Long {
        initialize() // 取消所有待处理的定时器、应用状态监听、加载器；同时将 released=true
        adSessionId++
        released = false
        return adSessionId
    }

    private fun isSessionValid(
        sessionId: Long,
        activity: Activity,
        requireForeground: Boolean,
    ): Boolean {
        if (sessionId != adSessionId || released) return false
        // A finishing or destroyed activity ends the whole session, not just this check.
        if (activity.isFinishing || activity.isDestroyed) {
            initialize()
            return false
        }
        // In the background, the cache callback (false) passes and the show step (true) fails.
        if (!AppUtils.isAppForeground()) {
            return !requireForeground // 后台：仅在不要求前台时返回 true
        }
        // Only the actual show step asks for the foreground. There, an AppActivity must be at
        // least STARTED, not just marked foreground by AppUtils.isAppForeground().
        if (requireForeground && activity is LifecycleOwner) {
            // Only reached for the show step while the app is in the foreground.
            return activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }
        return true
    }

    private fun showRewardVideoIfReady(sessionId: Long, activity: Activity) {
        // If the activity is not yet STARTED this returns early and keeps the foreground listener,
        // so the next onForeground retries the show.
        if (!isSessionValid(sessionId, activity, requireForeground = true)) return
        val loader = rewardVideoLoader ?: return
        removeAppStatusListener()
        loader.showAd()
    }

    /**
     * Replaces any earlier listener so only one is registered. The callback uses the captured
     * activity, not foregroundActivity.
     */
    private fun awaitForegroundShow(sessionId: Long, activity: Activity) {
        removeAppStatusListener()
        appStatusListener = object : Utils.OnAppStatusChangedListener {
            override fun onForeground(foregroundActivity: Activity) {
                showRewardVideoIfReady(sessionId, activity)
            }
            override fun onBackground(backgroundActivity: Activity) = Unit
        }
        AppUtils.registerAppStatusChangedListener(appStatusListener!!)
    }

    /**
     * Can be called repeatedly; once the field is null, a second call does nothing.
     */
    private fun removeAppStatusListener() {
        appStatusListener?.let { AppUtils.unregisterAppStatusChangedListener(it) }
        appStatusListener = null
    }

    private fun releaseInterstitial(loader: InterstitialAdLoader?) {
        // The identity check stops an older interstitial's callbacks from clearing a newer loader.
        if (interstitialAdLoader === loader) interstitialAdLoader = null
    }

    private fun cancelLoadTimeout() {
        // Clears the runnable and handler together, so a second call does nothing.
        timeoutRunnable?.let { handler?.removeCallbacks(it) }
        timeoutRunnable = null
        handler = null
    }

    private companion object {
        /**
         * Watchdog delay for a rewarded ad that has not shown, 15 seconds.
         */
        const val LOAD_TIMEOUT_MS = 15_000L
    }
}
