/*
 * Runs a time-limited VIP offer whose end time is kept in shared preferences: the first trigger
 * stores now plus 24 hours, and later calls measure the remaining time against it. trigger shows
 * the offer dialog at once when given a bean; otherwise it fetches the activity from the server
 * and calls itself again with the result, so the end-time and remaining-time checks run a second
 * time on the response.
 */
package com.jalrilio.duanju.manager

import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.ActivityListApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.ui.dialog.PromotionDialog

/**
 * VIP特惠活动：活动从第一次触发起持续 PROMOTION_MILLIS，结束时间存在 SP cout_down（支付页的倒计时也读它）
 */
object PromotionManager {

    private const val PROMOTION_MILLIS = 24 * 60 * 60 * 1000L

    enum class TriggerSource {
        PAY_DIALOG_CLOSE
    }

    /**
     * 活动剩余毫秒数，未开始或已结束为 0
     */
    fun getRemainingTime(): Long {
        val endTime = SPUtils.getInstance().getLong(SPKey.COUT_DOWN, 0L)
        // An unset end time of 0 gives a negative difference, which clamps to 0.
        return (endTime - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /**
     * 触发活动弹窗。bean 为空时从服务端取活动；活动已结束或没有活动时不弹
     */
    fun trigger(
        activity: AppActivity,
        source: TriggerSource,
        bean: ActivityListApi.Bean?,
        onShow: (() -> Unit)?,
        vodId: Int,
        collectionId: Int,
        collectionNum: Int
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        val spUtils = SPUtils.getInstance()
        // Only the first call stores an end time and nothing here resets it, so once that time has
        // passed every later trigger returns at the next check.
        if (spUtils.getLong(SPKey.COUT_DOWN, 0L) == 0L) {
            spUtils.put(SPKey.COUT_DOWN, System.currentTimeMillis() + PROMOTION_MILLIS)
        }
        if (getRemainingTime() <= 0) return
        if (bean != null) {
            PromotionDialog(activity, bean, vodId, collectionId, collectionNum).show()
            onShow?.invoke()
            return
        }
        EasyHttp.post(activity)
            .api(ActivityListApi())
            .request(object : HttpCallbackProxy<HttpData<ActivityListApi.Bean>>(activity) {
                override fun onHttpSuccess(result: HttpData<ActivityListApi.Bean>) {
                    val activityBean = result.result ?: return
                    // The screen may have closed while the request was in flight, so it is checked
                    // again before showing anything.
                    if (activity.isFinishing || activity.isDestroyed) return
                    trigger(activity, source, activityBean, onShow, vodId, collectionId, collectionNum)
                }
            })
    }
}
