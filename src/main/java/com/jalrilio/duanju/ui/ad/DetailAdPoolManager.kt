/*
 * Preloads at most one ad for the drama detail screen and decides, on each finished episode,
 * whether to show it. preloadAd passes a chain of gates, picks an ad kind from the rotating config
 * and hands off to one of four loader methods. Every load ends in enqueueLoadedAd or onLoadFailed,
 * which clear the shared loading flag, cancel the 20-second timeout and advance rotationIndex; the
 * flag lets them discard late callbacks. onEpisodeWatched counts episodes and calls showPoolAd,
 * which re-checks the gates and shows the queued ad once enough episodes have passed, with
 * onAdShowStart before it and the SDK close callback calling onAdShowEnd.
 */
package com.jalrilio.duanju.ui.ad

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.wangxiong.sdk.view.CustomNativeLoader
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.RewardVideoLoader
import com.yk.e.`object`.AdInfo

import java.util.concurrent.ConcurrentLinkedQueue

import org.greenrobot.eventbus.EventBus

/**
 * 剧情详情页广告预加载与调度管理器。
 * 负责广告拉取、对象池管理、广告类型轮换及展示时机控制。
 *
 * @param activity 宿主 Activity，广告 SDK 依赖
 * @param getIconType 获取当前剧集类型（3=特殊剧集，不展示广告）
 * @param nativeAdContainer 原生广告挂载容器
 * @param onAdShowStart 广告开始展示回调（由调用方负责暂停播放器等）
 * @param onAdShowEnd 广告关闭回调（由调用方负责恢复播放器等）
 * @param onAdReady 广告就绪回调（仅在 ad_pause_popup=1 且今日未勾选跳过时触发，由调用方展示弹窗）
 */
class DetailAdPoolManager(
    private val activity: AppActivity,
    private val getIconType: () -> Int?,
    private val nativeAdContainer: FrameLayout,
    val onAdShowStart: () -> Unit,
    private val onAdShowEnd: () -> Unit,

    private val onAdReady: ((PoolAd) -> Unit)? = null,
) {

    /**
     * Scene value passed unchanged to every loader call, so it must be set before preloadAd to
     * affect the next request.
     */
    var adScene: Int = 0

    fun setAdSceneValue(scene: Int) {
        adScene = scene
    }

    /**
     * Wraps one loaded SDK ad so the pool can treat interstitial, native and reward ads alike; the
     * two values are fixed from the config entry that was current when loading started.
     */
    interface PoolAd {
        /** 最小播放集数要求（num 字段实际存储的是集数，不是秒数） */
        val minEpisodes: Int
        /** 弹出类型：1=弹窗提示后播放，其他=直接播放 */
        val promptType: Int
        /** 此广告是否已加载过期（过期需重新拉取） */
        fun isExpired(): Boolean
        /** 立即触发广告展示 */
        fun show()
        /** 销毁广告实例，释放资源 */
        fun destroy()
    }

    companion object {

        /**
         * How long a load may stay in flight before timeoutRunnable counts it as failed.
         */
        private const val LOAD_TIMEOUT_MS = 20_000L
    }

    // ---- 预加载广告对象池 ----
    private val adPool = ConcurrentLinkedQueue<PoolAd>()

    // 对象池最大容量：1个广告
    private val poolMaxSize = 1

    // 当前用户累计看完的集数（从上次广告展示后算起）
    var episodesWatchedSinceLastAd = 0


    // 当前集数索引，加载广告时以 +1 传给广告接口
    var episodeIndex = 0

    // 广告加载锁，防止并发重复拉取
    private var loading = false

    // 连续加载失败次数，达到上限后触发熔断，暂停预加载
    private var consecutiveFailures = 0

    /**
     * After three failures in a row preloadAd refuses to load; showPoolAd resets the count when it
     * finds the pool empty or drops an expired ad.
     */
    private val maxConsecutiveFailures = 3

    // 广告配置轮换下标，每次加载结束后递增
    private var rotationIndex = 0

    // 防止免广告状态重复触发刷新的标志位
    private var freeAdCountdownActive = false

    // 兜底防死锁机制
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Acts only if a load is still pending, so a load that already finished is not counted twice;
     * calling onLoadFailed also advances the rotation to the next ad kind.
     */
    private val timeoutRunnable = Runnable {
        MLog.error("DetailAdPoolManager: 预加载广告超时20秒，触发兜底防死锁机制")
        if (loading) {
            onLoadFailed()
        }
    }

    /** 章节/集数刷新后调用，用于累加观看集数并尝试展示广告。 */
    fun onEpisodeWatched(episode: Int) {
        // Stored so the next load sends episode + 1 to the SDK; the counter below is reset only
        // when an ad is actually shown.
        episodeIndex = episode
        episodesWatchedSinceLastAd++
        MLog.error("DetailAdPoolManager: episodesWatchedSinceLastAd = $episodesWatchedSinceLastAd")
        // Showing is tried on every episode, but this class never starts a preload itself.
        showPoolAd()
    }

    /**
     * 计算下一广告类型：
     * 从广告配置中按 rotationIndex 取 ad_position，
     * 无配置时在 5、6、10 之间轮换。
     */
    fun getAdType(): Int {
        // The config list is read fresh each call, so a changed list takes effect on the next
        // load.
        val adFreeConfig = MineSpUtils.getAdFreeConfigs()
        if (adFreeConfig.isNullOrEmpty()) {
            // 无配置时按内置顺序轮换
            val adTypes = listOf(5, 6, 10)
            // Example: rotationIndex 4 gives 4 % 3 = 1, so a native ad (type 6) is chosen.
            return adTypes[rotationIndex % adTypes.size]
        }
        val validConfigs = adFreeConfig
        // With two config entries and rotationIndex 3, entry 1 is used; getAdPausePopup and
        // getAdIntervalNum use the same modulo so all three values come from one entry.
        val index = rotationIndex % validConfigs.size
        val config = validConfigs[index]
        return config.ad_position
    }

    /**
     * 获取广告弹出类型：
     * 从广告配置中按 rotationIndex 取 ad_pause_popup
     * （1=弹窗提示后播放，其他=直接播放），无配置时返回 0。
     */
    private fun getAdPausePopup(): Int {
        // Same index rule as getAdType, so the popup flag matches the ad kind being loaded.
        val adFreeConfig = MineSpUtils.getAdFreeConfigs()
        if (adFreeConfig.isNullOrEmpty()) return 0
        val validConfigs = adFreeConfig
        val index = rotationIndex % validConfigs.size
        return validConfigs[index].ad_pause_popup
    }

    /**
     * 获取下一广告的最小播放集数要求（num 字段，实际存储集数），无配置时返回 2。
     */
    private fun getAdIntervalNum(): Int {
        // Same index rule; with no config an ad needs two watched episodes before it can be shown.
        val adFreeConfig = MineSpUtils.getAdFreeConfigs()
        if (adFreeConfig.isNullOrEmpty()) return 2
        val validConfigs = adFreeConfig
        val index = rotationIndex % validConfigs.size
        return validConfigs[index].num
    }

    /** 加载插屏广告（ad_position_5）。 */
    fun loadInterstitial(bean: AdConfigApi.Bean, adPausePopupFlag: Int, adIntervalNum: Int) {
        val adPositionBean = bean.ad_position_5
        if (adPositionBean.isNullOrEmpty()) {
            onLoadFailed()
            return
        }

        // Declared before the call so the PoolAd created in onAdLoaded can reach the loader
        // returned by this same call; a null loader makes the ad count as expired.
        var loader: InterstitialAdLoader? = null
        loader = Admanager.loadInterstitialAd(
            activity, adPositionBean[0], adScene,episodeIndex + 1, object : Admanager.InterstitialCallBack {

                override fun onAdLoaded() {
                    enqueueLoadedAd(object : PoolAd {
                        override val minEpisodes = adIntervalNum
                        override val promptType = adPausePopupFlag
                        override fun isExpired() = loader?.isExpired() ?: true
                        override fun show() { loader?.showAd() }
                        override fun destroy() { loader = null }
                    })
                }
                override fun onAdShow(adInfo: AdInfo?) { }
                override fun onAdClick() { }
                override fun onAdFail(i: Int, errorInfo: String?) { onLoadFailed() }
                // Fires after the ad was shown, letting the caller undo what it did in
                // onAdShowStart.
                override fun onAdClose() { onAdShowEnd() }
                override fun onAdVideoStart() { }
                override fun onAdVideoComplete() { }
            }
        )
    }

    /** 加载原生广告（ad_position_6）。 */
    fun loadNative(bean: AdConfigApi.Bean, adPausePopupFlag: Int, adIntervalNum: Int) {
        val adPositionBean = bean.ad_position_6
        if (adPositionBean.isNullOrEmpty()) {
            onLoadFailed()
            return
        }

        // Both values are captured by the PoolAd below; destroy clears them so show afterwards
        // adds nothing.
        var loader: CustomNativeLoader? = null
        var adView: View? = null

        loader = Admanager.loadNativeAd(
            activity, adPositionBean[0], adScene,episodeIndex + 1, object : Admanager.NativeCallBack {

                // A load that reports success without a view counts as a failure and advances the
                // rotation.
                override fun onAdLoaded(view: View?) {
                    if (view != null) {
                        adView = view
                        enqueueLoadedAd(object : PoolAd {
                            override val minEpisodes = adIntervalNum
                            override val promptType = adPausePopupFlag
                            override fun isExpired() = loader?.isExpired() ?: true
                            override fun show() {
                                // The container is made visible here; hiding it again is left to
                                // the caller.
                                nativeAdContainer.visibility = View.VISIBLE
                                val params = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                params.gravity = Gravity.CENTER
                                // Layout margins are in pixels, so this offset is not scaled by
                                // screen density.
                                params.topMargin = 70
                                // A view can have only one parent, so it is detached first;
                                // otherwise addView would throw if the view were already attached.
                                adView?.let { v ->
                                    v.parent?.let { parent -> (parent as ViewGroup).removeView(v) }
                                }
                                nativeAdContainer.addView(adView, params)
                            }
                            override fun destroy() {
                                loader = null
                                adView = null
                            }
                        })
                    } else {
                        onLoadFailed()
                    }
                }

                override fun onAdShow(adInfo: AdInfo?) { }
                override fun onAdClick() { }
                override fun onAdFail(i: Int, errorInfo: String?) { onLoadFailed() }
                override fun onAdClose() { onAdShowEnd() }
                override fun onAdVideoStart() { }
                override fun onAdVideoComplete() { }
            }
        )
    }

    /** 加载激励视频广告（ad_position_1）。 */
    fun loadNeedRewardAd(bean: AdConfigApi.Bean, adPausePopupFlag: Int, adIntervalNum: Int) {
        val adPositionBean = bean.ad_position_1
        if (adPositionBean.isNullOrEmpty()) {
            onLoadFailed()
            return
        }

        // Same capture pattern as the interstitial loader; this kind is reached only when a config
        // entry has ad_position 1, since the built-in rotation uses 5, 6 and 10.
        var loader: RewardVideoLoader? = null
        loader = Admanager.loadRewardVideoAd(
            activity, adPositionBean[0], adScene,episodeIndex + 1, object : Admanager.AdCallBack {

                // The pool entry is created once the video is cached, not when the request
                // returns.
                override fun onAdVideoCache() {
                    enqueueLoadedAd(object : PoolAd {
                        override val minEpisodes = adIntervalNum
                        override val promptType = adPausePopupFlag
                        override fun isExpired() = loader?.isExpired() ?: true
                        override fun show() { loader?.showAd() }
                        override fun destroy() { loader = null }
                    })
                }
                override fun onAdShow(adInfo: AdInfo?) { }
                override fun onAdClick() { }
                override fun onReward(s: String?) { }
                override fun onAdFail(i: Int, errorInfo: String?) { onLoadFailed() }
                override fun onAdClose() { onAdShowEnd() }
                override fun onAdVideoComplete() { }
            },
        )
    }

    /** 加载激励广告（ad_position_10）。 */
    fun loadRewardAd(bean: AdConfigApi.Bean, adPausePopupFlag: Int, adIntervalNum: Int) {
        val adPositionBean = bean.ad_position_10
        if (adPositionBean.isNullOrEmpty()) {
            onLoadFailed()
            return
        }

        // Same flow as loadNeedRewardAd, but reads ad_position_10.
        var loader: RewardVideoLoader? = null
        loader = Admanager.loadRewardVideoAd(
            activity, adPositionBean[0], adScene,episodeIndex + 1, object : Admanager.AdCallBack {

                override fun onAdVideoCache() {
                    enqueueLoadedAd(object : PoolAd {
                        override val minEpisodes = adIntervalNum
                        override val promptType = adPausePopupFlag
                        override fun isExpired() = loader?.isExpired() ?: true
                        override fun show() { loader?.showAd() }
                        override fun destroy() { loader = null }
                    })
                }
                override fun onAdShow(adInfo: AdInfo?) { }
                override fun onAdClick() { }
                override fun onReward(s: String?) { }
                override fun onAdFail(i: Int, errorInfo: String?) { onLoadFailed() }
                override fun onAdClose() { onAdShowEnd() }
                override fun onAdVideoComplete() { }
            }
        )
    }

    /**
     * 预加载广告：在满足条件时向广告池中填充待播广告，供 showPoolAd() 消费。
     */
    fun preloadAd() {
        // 广告 SDK 未初始化完成时，不允许进行预加载，先触发初始化
        if (!Admanager.isSdkInitialized) {
            // Initialization is started and this call returns; no preload is retried when
            // initialization finishes.
            MLog.error("DetailAdPoolManager: 广告 SDK 尚未初始化完成，停止预加载")
            Admanager.initSdk { }
            return
        }

        // chargeAppType != 0 的本地配置：停止本地预加载广告
        val chargeAppType =
            SPUtils.getInstance().getInt("charge_app_type", 0)
        // Any nonzero value turns ads off; showPoolAd checks the same key.
        if (chargeAppType != 0) {
            MLog.error("DetailAdPoolManager: chargeAppType != 0，停止预加载广告")
            return
        }
        // VIP 跳过
        val userInfo = MineSpUtils.getUserInfo()
        if (userInfo != null && userInfo.is_vip == 1) return

        // 仍有免广告时长时不预加载；不足 10 分钟时启动到期刷新倒计时
        if (userInfo != null) {
            // Called before the seconds check so a countdown can be scheduled even though this
            // call then returns.
            startFreeAdCountdown(userInfo)
            if (userInfo.ad_free_seconds > 0) {
                return
            }
        }

        // 特殊剧集不加载广告
        if (getIconType() == 3) {
            MLog.error("DetailAdPoolManager: 特殊剧集 icon_type=3，不加载广告")
            return
        }

        // 1. 观看时长小于免广告时长（user_ad_free_time 秒），不启动广告
        val avgAdFreeTime = SPUtils.getInstance().getString("user_ad_free_time", "300").toIntOrNull() ?: 300
        // The stored threshold is a string; a missing or non-numeric value falls back to 300
        // seconds.
        if (StatsUtil.watchedSeconds() < avgAdFreeTime) {
            MLog.error("DetailAdPoolManager: 观看时长小于免广告时长，不预加载广告")
            return
        }

        // 2. 检查是否处于熔断状态（连续失败达到上限暂停预加载）
        if (consecutiveFailures >= maxConsecutiveFailures) {
            MLog.error("DetailAdPoolManager: 连续失败达到上限，触发熔断，暂停预加载")
            return
        }

        // 3. 广告池已满，不加载
        if (adPool.size >= poolMaxSize) {
            MLog.error("DetailAdPoolManager: 广告池已满(size=${adPool.size})，暂停预加载")
            return
        }

        // 4. 已有加载中的请求，等待完成
        if (loading) return

        // Set before the config check so that onLoadFailed below is not dismissed as a late
        // callback and the failure is counted.
        loading = true

        // Removing first keeps only one timeout pending per load.
        timeoutHandler.removeCallbacks(timeoutRunnable)
        timeoutHandler.postDelayed(timeoutRunnable, LOAD_TIMEOUT_MS)

        val adConfig = MineSpUtils.getAdConfig()
        if (adConfig == null) {
            onLoadFailed()
            return
        }
        // Read together, before any load finishes, so all three come from the same rotationIndex.
        val adType = getAdType()
        val adPausePopupFlag = getAdPausePopup()
        val adIntervalNum = getAdIntervalNum()
        MLog.error("DetailAdPoolManager: 开始预加载类型: $adType, adPausePopupFlag: $adPausePopupFlag, adIntervalNum: $adIntervalNum")
        // 5=插屏，6=原生，1 与 10=激励视频
        when (adType) {
            5  -> loadInterstitial(adConfig, adPausePopupFlag, adIntervalNum)
            6  -> loadNative(adConfig, adPausePopupFlag, adIntervalNum)
            1  -> loadNeedRewardAd(adConfig, adPausePopupFlag, adIntervalNum)
            10 -> loadRewardAd(adConfig, adPausePopupFlag, adIntervalNum)
            else -> onLoadFailed()
        }
    }

    /** 广告加载成功，填充对象池 */
    private fun enqueueLoadedAd(ad: PoolAd) {
        // Runs before the late check so the timeout is cancelled even for an ad that is discarded.
        timeoutHandler.removeCallbacks(timeoutRunnable)
        // Loading is false after a timeout or releaseAll, so a success arriving then is destroyed
        // instead of entering the pool.
        if (!loading) {
            MLog.error("DetailAdPoolManager: 忽略迟到的加载成功回调，直接销毁广告")
            ad.destroy()
            return
        }
        // Leaves loading set to true, which blocks further preloads until the timeout fires.
        if (adPool.size >= poolMaxSize) {
            MLog.error("DetailAdPoolManager: 广告池已满，销毁多余广告")
            ad.destroy()
            return
        }
        MLog.error("DetailAdPoolManager: 广告加载成功，入池")
        // Success clears the breaker and moves on, so consecutive ads rotate through the
        // configured kinds.
        loading = false
        consecutiveFailures = 0
        rotationIndex++
        adPool.offer(ad)
    }

    /** 广告加载失败，累加连续失败计数，达到上限后熔断 */
    private fun onLoadFailed() {
        // Cancels the timeout even when this failure is ignored.
        timeoutHandler.removeCallbacks(timeoutRunnable)
        if (!loading) {
            MLog.error("DetailAdPoolManager: 忽略迟到的加载失败回调")
            return
        }
        MLog.error("DetailAdPoolManager: 广告加载失败，尝试下一个")
        loading = false
        // The rotation advances on failure too, so the next attempt tries a different ad kind.
        consecutiveFailures++
        rotationIndex++
    }

    /**
     * Separate from timeoutHandler so releaseAll can cancel both groups of callbacks.
     */
    private val countdownHandler = Handler(Looper.getMainLooper())

    /**
     * 当免广告时长在 1~600 秒之间时添加倒计时，
     * 倒计时结束后刷新用户信息。
     */
    private fun startFreeAdCountdown(bean: UserInfoBean?) {
        if (bean == null) return

        val leftSeconds = bean.ad_free_seconds
        // Only the last ten minutes get a countdown, and the flag keeps repeated checks from
        // scheduling more than one.
        if (leftSeconds in 1..600 && !freeAdCountdownActive) {
            freeAdCountdownActive = true
            MLog.error("DetailAdPoolManager: 免广告秒数不足10分钟(${leftSeconds}s)，添加倒计时，到期后刷新")
            // Example: 120 seconds left schedules the refresh 120000 ms later; the refreshed user
            // info should then show zero ad-free seconds.
            countdownHandler.postDelayed({
                MLog.error("DetailAdPoolManager: 免广告倒计时结束，触发一次用户信息刷新")
                EventBus.getDefault().post(RefreshUserEvent(0))
                freeAdCountdownActive = false
            }, leftSeconds * 1000L)
        }
    }

    /**
     * 从池中取一个广告：
     * - 满足最小集数要求且未过期 → 展示
     * - 不满足 → 保持缓存（集数会继续累加）
     * - 已过期 → 销毁并重置连续失败计数
     */
    fun showPoolAd() {
        // chargeAppType != 0：广告完全关闭
        val chargeAppType =
            SPUtils.getInstance().getInt("charge_app_type", 0)
        // These gates repeat preloadAd's checks so an ad loaded earlier is not shown after the
        // user becomes VIP or gains ad-free time.
        if (chargeAppType != 0) return

        // VIP 免广告：跳过广告展示
        val userInfo = MineSpUtils.getUserInfo()
        if (userInfo != null && userInfo.is_vip == 1) return

        if (userInfo != null) {
            startFreeAdCountdown(userInfo)
            if (userInfo.ad_free_seconds > 0) {
                return
            }
        }

        // 特殊剧集不展示广告
        if (getIconType() == 3) return

        // 观看时长小于免广告时长（user_ad_free_time 秒），不展示广告
        val avgAdFreeTime = SPUtils.getInstance().getString("user_ad_free_time", "300").toIntOrNull() ?: 300
        // Same threshold parsing and 300-second fallback as preloadAd.
        if (StatsUtil.watchedSeconds() < avgAdFreeTime) return

        // Peek leaves the ad queued so it can wait for more episodes.
        val peeked = adPool.peek()

        // An empty pool also clears the breaker so the next preloadAd may try again after three
        // failures.
        if (peeked == null) {
            MLog.error("DetailAdPoolManager: 广告池为空，当前集不展示广告，等待下次切集判断")
            // 重置连续失败计数，允许重新预加载
            consecutiveFailures = 0
            return
        }
        // 当前集数不足最小集数要求，保持缓存，继续累加集数
        if (episodesWatchedSinceLastAd < peeked.minEpisodes) return

        // Removed from the pool only after the episode requirement is met; the null check covers a
        // pool emptied in the meantime.
        val ad = adPool.poll() ?: return

        // An expired ad is dropped without being shown and this episode shows nothing; the counter
        // is kept so a fresh ad can show on the next check.
        if (ad.isExpired()) {
            MLog.error("DetailAdPoolManager: 广告已过期，立即销毁并重新获取")
            ad.destroy()
            // 重置连续失败计数，允许重新预加载
            consecutiveFailures = 0
            return
        }

        MLog.error("DetailAdPoolManager: 成功消费并展示广告")
        // Reset before showing, so for example with minEpisodes 2 the next ad needs two more
        // onEpisodeWatched calls.
        episodesWatchedSinceLastAd = 0

        // 根据 promptType 决定展示方式：
        // - promptType == 1：交由 onAdReady 回调弹窗处理
        // - promptType != 1：直接展示
        if (ad.promptType == 1 && onAdReady != null) {
            // 检查今天是否已勾选过「今日跳过」
            val today = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd"))
            // One key per calendar day in yyyyMMdd form, so a skip choice lapses the next day
            // without any cleanup.
            val skipKey = "ad_prompt_ignore_$today"
            // The key is only read here; writing it when the user ticks the skip option is left to
            // the caller.
            val isSkipped = SPUtils.getInstance().getBoolean(skipKey, false)
            if (isSkipped) {
                // 今天已勾选过跳过，降级为直接播放，不弹窗
                onAdShowStart()
                ad.show()
            } else {
                // 未勾选，走弹窗流程
                onAdReady.invoke(ad)
            }
        } else {
            onAdShowStart()
            ad.show()
        }
    }

    /** 销毁所有缓存广告并取消待执行的任务。 */
    fun releaseAll() {
        // Both handlers are cleared, cancelling the pending timeout and any ad-free refresh.
        countdownHandler.removeCallbacksAndMessages(null)
        timeoutHandler.removeCallbacksAndMessages(null)
        // Each queued ad is polled and destroyed until the pool is empty.
        while (adPool.isNotEmpty()) {
            adPool.poll()?.destroy()
        }
        // With loading false, any callback still on its way is treated as late: a success is
        // destroyed, a failure is ignored.
        loading = false
    }

    /** 返回当前是否有加载中的请求。 */
    fun isLoading(): Boolean = loading

    /** 返回广告池是否为空。 */
    fun isPoolEmpty(): Boolean = adPool.isEmpty()
}
