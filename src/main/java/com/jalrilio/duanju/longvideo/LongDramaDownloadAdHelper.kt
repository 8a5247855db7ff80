/*
 * Gates downloads of long dramas for non-VIP users behind a rewarded ad. Other content and VIP
 * users are granted at once. Otherwise a per-episode key is claimed and the server download count
 * fetched; a positive count or no configured ad position grants, and anything else shows the
 * dialog whose confirm loads the ad. Closing the ad posts a request to add downloads and toasts
 * the unlock count without calling onGranted, while two failed loads grant outright. pendingKeys
 * is the shared state, and each path releases its key so the episode can enter again.
 */
package com.jalrilio.duanju.longvideo

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.AddMovieDownloadNumsApi
import com.jalrilio.duanju.http.api.EmptyBean
import com.jalrilio.duanju.http.api.GetMovieDownloadNumsApi
import com.jalrilio.duanju.http.api.VodBenefitsDownloadBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.yk.e.`object`.AdInfo

// 长剧下载广告门禁：下载次数不足时弹窗观看激励广告，广告关闭后调用接口增加下载次数。
object LongDramaDownloadAdHelper {
    // 同一集同时只允许一处进入广告流程。
    private val pendingKeys = mutableSetOf<String>()

    /**
     * onGranted may run synchronously (not long drama, VIP) or later from an HTTP or ad callback,
     * and on some paths it never runs.
     */
    fun checkDownloadAccess(
        activity: AppActivity,
        vodDetailBean: VodItemBean,
        collectionBean: VodCollectionBean,
        onGranted: () -> Unit
    ) {
        // 非长剧或会员直接放行
        if (isLongDrama(vodDetailBean).not() || isVip()) {
            onGranted.invoke()
            return
        }
        val key = buildKey(collectionBean)
        // A second call for the same episode while the first is pending returns without any
        // callback.
        if (tryAcquireKey(key).not()) {
            return
        }
        requestDownloadNums(activity, key) { downloadNums ->
            //获取当前下载次数
            if (downloadNums > 0) {
                // The key is released before granting, so a later download of this episode can
                // enter the flow again.
                releaseKey(key)
                onGranted.invoke()
                return@requestDownloadNums
            }
            val rewardAdPosition = getRewardAdPosition()
            if (rewardAdPosition == null) {// 未配置激励广告位时直接放行
                releaseKey(key)
                onGranted.invoke()
                return@requestDownloadNums
            }
            // The key stays held here and is released through the dialog's dismiss listener.
            showRewardDialog(key, onGranted, activity, vodDetailBean, collectionBean, rewardAdPosition)
        }
    }

    private fun showRewardDialog(
        key: String,
        onGranted: () -> Unit,
        activity: AppActivity,
        vodDetailBean: VodItemBean,
        collectionBean: VodCollectionBean,
        rewardAdPosition: AdConfigApi.AdPositionBean
    ) {
        val unlockCount = getUnlockCount()
        // The counter lives as long as this dialog, so failures add up across confirms: the first
        // failure leaves the dialog open, and the second makes it reach 2 and grant.
        var retryCount = 0
        val dialog = LongDramaDownloadAdDialog(
            activity,
            unlockCount
        ) { currentDialog ->
            loadRewardAd(
                activity = activity,
                dialog = currentDialog,
                adPosition = rewardAdPosition,
                vodDetailBean = vodDetailBean,
                collectionBean = collectionBean,
                key = key,
                onLoadFail = { retryCount++ },
                getRetryCount = { retryCount },
                onGranted = onGranted
            )
        }
        // Any dismissal (close button, back, outside tap, ad shown, failure grant) releases the
        // key. Removing an absent key does nothing, so the other releases are harmless.
        dialog.setOnDismissListener {
            releaseKey(key)
        }
        dialog.show()
    }

    private fun loadRewardAd(
        activity: AppActivity,
        dialog: LongDramaDownloadAdDialog,
        adPosition: AdConfigApi.AdPositionBean,
        vodDetailBean: VodItemBean,
        collectionBean: VodCollectionBean,
        key: String,
        onLoadFail: () -> Unit,
        getRetryCount: () -> Int,
        onGranted: () -> Unit
    ) {
        // 关闭回调和失败回调只处理一次。
        var handled = false
        // Writes the drama's type onto the position object handed to Admanager, with null becoming
        // 0.
        adPosition.vod_type = vodDetailBean.vod_type ?: 0
        Admanager.loadRewardVideo(activity, adPosition, collectionBean.vod_id, collectionBean.collection_order, object : Admanager.AdCallBack {
            override fun onAdShow(adInfo: AdInfo?) {
                // Dismissing here already releases the key through the dismiss listener, before
                // the ad closes.
                dialog.hideLoading()
                dialog.dismiss()
            }

            override fun onAdClick() {
            }

            override fun onAdClose() {
                if (handled) {
                    return
                }
                handled = true
                dialog.dismiss()
                // The result only controls the toast; on failure requestAddDownloadNums has
                // already shown its own error toast.
                requestAddDownloadNums(activity) { isSuccess ->
                    releaseKey(key)
                    if (isSuccess) {
                        ToastUtils.showShort(
                            activity.getString(
                                R.string.long_download_ad_reward_toast,
                                getUnlockCount()
                            )
                        )
                    }
                }
            }

            override fun onAdFail(code: Int, msg: String?) {
                if (handled) {
                    return
                }
                handled = true
                // Re-enabling the buttons lets the user confirm again, which starts a new load
                // with a fresh handled flag.
                dialog.hideLoading()
                onLoadFail.invoke()
                // 连续失败两次后直接放行
                if (getRetryCount.invoke() >= 2) {
                    ToastUtils.showShort(activity.getString(R.string.long_download_ad_fail_reward_toast))
                    dialog.dismiss()
                    releaseKey(key)
                    onGranted.invoke()
                }
            }

            override fun onAdVideoCache() {
            }

            override fun onReward(adName: String?) {
            }

            override fun onAdVideoComplete() {
            }
        })
    }

    /**
     * Reports true only from onSucceed; a failure toasts first, then reports false.
     */
    private fun requestAddDownloadNums(activity: AppActivity, onResult: (Boolean) -> Unit) {
        EasyHttp.post(activity).api(AddMovieDownloadNumsApi()).request(object : HttpCallback<EmptyBean>(activity) {
            override fun onSucceed(result: EmptyBean?) {
                onResult.invoke(true)
            }

            override fun onFail(e: Exception?) {
                ToastUtils.showShort(activity.getString(R.string.long_download_ad_fail_toast))
                onResult.invoke(false)
            }
        })
    }

    // 获取当前下载次数。
    private fun requestDownloadNums(activity: AppActivity, key: String, onResult: (Int) -> Unit) {
        EasyHttp.post(activity).api(GetMovieDownloadNumsApi()).request(object : HttpCallback<HttpData<VodBenefitsDownloadBean>>(activity) {
            override fun onSucceed(result: HttpData<VodBenefitsDownloadBean>?) {
                // A missing body or count counts as 0, which sends the caller down the ad path.
                onResult.invoke(result?.getData()?.download_nums ?: 0)
            }

            // onResult is not invoked on failure, so onGranted never runs; releasing the key lets
            // the user retry.
            override fun onFail(e: Exception?) {
                releaseKey(key)
                ToastUtils.showShort(activity.getString(R.string.long_download_ad_fail_toast))
            }
        })
    }

    fun isLongDrama(vodDetailBean: VodItemBean): Boolean {
        return vodDetailBean.vod_type == 1
    }

    private fun isVip(): Boolean {
        return MineSpUtils.getUserInfo()?.is_vip == 1
    }

    private fun buildKey(collectionBean: VodCollectionBean): String {
        // For example, vod_id 12 and id 5 give "12_5".
        return "${collectionBean.vod_id}_${collectionBean.id}"
    }

    /**
     * Synchronized on the object; add returns false when the key is already present, which refuses
     * entry.
     */
    @Synchronized
    private fun tryAcquireKey(key: String): Boolean {
        // 同一剧集同一时刻只能有一个广告入口进入后续流程；不同剧集可以同时处理。
        return pendingKeys.add(key)
    }

    @Synchronized
    private fun releaseKey(key: String) {
        pendingKeys.remove(key)
    }

    private fun getUnlockCount(): Int {
        val sp = SPUtils.getInstance()
        // The value is stored as a string: "3" gives 3, while a non-numeric or missing value gives
        // 0.
        val value = sp.getString("long_download_ad_unlock_num", "0")
        return value.toIntOrNull() ?: 0
    }

    private fun getRewardAdPosition(): AdConfigApi.AdPositionBean? {
        val result = MineSpUtils.getAdConfig() ?: return null
        // Takes the first entry of ad_position_13 with a non-blank sdk_ad_id, and any exception
        // while reading it counts as unusable. A null list or no match returns null, which
        // checkDownloadAccess treats as a grant.
        return result.ad_position_13?.firstOrNull { runCatching { it.sdk_ad_id.isNotBlank() }.getOrDefault(false) }
    }
}
