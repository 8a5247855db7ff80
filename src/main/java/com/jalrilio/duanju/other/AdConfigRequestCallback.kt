/*
 * Handles the ad-configuration response: stores the config for ad slots to read later and, when
 * the request came from the home screen, shows the first notice-type entry found.
 */
package com.jalrilio.duanju.other

import com.hjq.http.listener.OnHttpListener
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.dialog.GuanNoticeDg

/**
 * 广告位配置回调：保存到 SP，供各广告位读取；首页启动时有公告广告位则弹出公告
 */
class AdConfigRequestCallback(private val activity: AppActivity) : OnHttpListener<HttpData<AdConfigApi.Bean>> {

    override fun onHttpSuccess(result: HttpData<AdConfigApi.Bean>) {
        // A response without a result saves nothing and shows nothing.
        val bean = result.result ?: return
        MineSpUtils.saveAdConfig(bean)
        // ad_type 3 的广告位是公告，启动（首页）时弹出
        if (activity is HomeActivity) listOfNotNull(bean.ad_position_1, bean.ad_position_5, bean.ad_position_6, bean.ad_position_10, bean.ad_position_11, bean.ad_position_13, bean.ad_position_14)
            .flatten().firstOrNull { it.ad_type == 3 }?.let { GuanNoticeDg(activity, it).show() }
    }

    override fun onHttpFail(throwable: Throwable) {
        MLog.error("ad config failed: ${throwable.message}")
    }
}
