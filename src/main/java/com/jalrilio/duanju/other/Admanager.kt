/*
 * Wraps an ad SDK's interstitial, native and rewarded-video loaders behind the app's own callback
 * interfaces. Each load method logs the slot, builds a loader for the slot's sdk_ad_id that
 * forwards SDK events to the given callback, starts loading and returns the loader so the caller
 * can show it once ready. loadRewardVideo chains those steps and shows the video as soon as it is
 * cached. init only sets a flag once and always runs its callback right away.
 */
package com.jalrilio.duanju.other

import android.view.View
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.wangxiong.sdk.view.CustomNativeLoader
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.RewardVideoLoader
import com.yk.e.`object`.AdInfo

/**
 * 广告管理类：初始化广告 SDK
 */
object Admanager {

    /**
     * Set by the first init call and never cleared; later calls skip the log but still run the
     * callback.
     */
    var isSdkInitialized: Boolean = false
        private set

    /**
     * 初始化广告 SDK，完成后回调
     */
    fun init(callback: () -> Unit) {
        initSdk(callback)
    }

    fun initSdk(callback: () -> Unit) {
        if (!isSdkInitialized) {
            isSdkInitialized = true
            MLog.error("========>>> 广告 SDK 初始化完成")
        }
        // Runs synchronously on the calling thread, on the first call and on every later one.
        callback()
    }

    /** 激励视频回调 */
    interface AdCallBack {
        fun onAdVideoCache()
        fun onAdShow(adInfo: AdInfo?)
        fun onAdClick()
        fun onReward(data: String?)
        fun onAdFail(code: Int, message: String?)
        fun onAdClose()
        fun onAdVideoComplete()
    }

    /** 插屏广告回调 */
    interface InterstitialCallBack {
        fun onAdLoaded()
        fun onAdShow(adInfo: AdInfo?)
        fun onAdClick()
        fun onAdFail(code: Int, message: String?)
        fun onAdClose()
        fun onAdVideoStart()
        fun onAdVideoComplete()
    }

    /** 原生广告回调 */
    interface NativeCallBack {
        fun onAdLoaded(view: View?)
        fun onAdShow(adInfo: AdInfo?)
        fun onAdClick()
        fun onAdFail(code: Int, message: String?)
        fun onAdClose()
        fun onAdVideoStart()
        fun onAdVideoComplete()
    }

    /**
     * 加载插屏广告，加载成功后由调用方 showAd
     */
    fun loadInterstitialAd(
        activity: AppActivity, bean: AdConfigApi.AdPositionBean, scene: Int, episode: Int, callBack: InterstitialCallBack
    ): InterstitialAdLoader {
        // Scene and episode appear only in this log line; the loader gets just the activity and
        // the slot id.
        MLog.error("========>>> 插屏广告 ${bean.sdk_ad_id} scene=$scene episode=$episode")
        val loader = InterstitialAdLoader(activity, bean.sdk_ad_id, object : InterstitialAdLoader.Listener {
            override fun onAdLoaded() = callBack.onAdLoaded()
            override fun onAdShow(info: AdInfo?) = callBack.onAdShow(info)
            override fun onAdVideoStart() = callBack.onAdVideoStart()
            override fun onAdVideoComplete() = callBack.onAdVideoComplete()
            override fun onAdClose() = callBack.onAdClose()
            override fun onAdFail(code: Int, message: String?) = callBack.onAdFail(code, message)
        })
        // Loading starts before the return; the caller keeps the loader and calls showAd after
        // onAdLoaded.
        loader.loadAd()
        return loader
    }

    /**
     * 加载原生广告，广告 View 在 onAdLoaded 中返回
     */
    fun loadNativeAd(
        activity: AppActivity, bean: AdConfigApi.AdPositionBean, scene: Int, episode: Int, callBack: NativeCallBack
    ): CustomNativeLoader {
        MLog.error("========>>> 原生广告 ${bean.sdk_ad_id} scene=$scene episode=$episode")
        val loader = CustomNativeLoader(activity, bean.sdk_ad_id, object : CustomNativeLoader.Listener {
            // The ad view arrives here and may be null.
            override fun onAdLoaded(view: View?) = callBack.onAdLoaded(view)
            override fun onAdShow(info: AdInfo?) = callBack.onAdShow(info)
            override fun onAdFail(code: Int, message: String?) = callBack.onAdFail(code, message)
        })
        loader.loadAd()
        return loader
    }

    /**
     * 加载激励视频，缓存完成（onAdVideoCache）后由调用方 showAd
     */
    fun loadRewardVideoAd(
        activity: AppActivity, bean: AdConfigApi.AdPositionBean, scene: Int, episode: Int, callBack: AdCallBack
    ): RewardVideoLoader {
        MLog.error("========>>> 激励视频 ${bean.sdk_ad_id} scene=$scene episode=$episode")
        val loader = RewardVideoLoader(activity, bean.sdk_ad_id, object : RewardVideoLoader.Listener {
            // The SDK's cache event maps to onAdVideoCache, the signal that the video is ready to
            // show, and the reward name is passed on as data.
            override fun onVideoCached() = callBack.onAdVideoCache()
            override fun onAdShow(info: AdInfo?) = callBack.onAdShow(info)
            override fun onVideoComplete() = callBack.onAdVideoComplete()
            override fun onReward(name: String?) = callBack.onReward(name)
            override fun onAdClose() = callBack.onAdClose()
            override fun onAdFail(code: Int, message: String?) = callBack.onAdFail(code, message)
        })
        loader.loadAd()
        return loader
    }

    /**
     * 加载激励视频，缓存完成后直接播放
     */
    fun loadRewardVideo(activity: AppActivity, bean: AdConfigApi.AdPositionBean, vodId: Int, order: Int, callBack: AdCallBack) {
        // The loader is only known once loadRewardVideoAd returns, hence the nullable var captured
        // by the callback; showAd goes through it when caching completes.
        var loader: RewardVideoLoader? = null
        // Delegation by callBack forwards every other event unchanged; only onAdVideoCache is
        // overridden, to show the ad as well.
        loader = loadRewardVideoAd(activity, bean, vodId, order, object : AdCallBack by callBack {
            override fun onAdVideoCache() {
                callBack.onAdVideoCache()
                loader?.showAd()
            }
        })
    }
}
