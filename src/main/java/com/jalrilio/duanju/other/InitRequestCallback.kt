/*
 * Handles the app's init response. A missing result is treated as a failure; otherwise the token,
 * user, promotion, upgrade and ad-free data and a set of switches are saved, and notifyCallers
 * reports the outcome. FunUtil.initStarted and FunUtil.initCallbacks are shared with the code that
 * starts init: each queued callback is called once with true or false, and the queue is emptied.
 */
package com.jalrilio.duanju.other

import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyConfig
import com.hjq.http.listener.OnHttpListener
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.InitApi
import com.jalrilio.duanju.http.model.HttpData

/**
 * 初始化回调：保存 token、用户信息、投放信息、升级信息、免广告配置和各项开关，再通知等待初始化的调用方
 */
class InitRequestCallback(activity: AppActivity) : OnHttpListener<HttpData<InitApi.Bean>> {

    override fun onHttpSuccess(result: HttpData<InitApi.Bean>) {
        val data = result.result
        if (data == null) {
            // A response without a result goes through the failure path, which logs
            // result.message.
            onHttpFail(IllegalStateException(result.message))
            return
        }
        val sp = SPUtils.getInstance()
        // The token is stored for later launches and added as a global EasyHttp header, so later
        // requests carry it at once; an empty token leaves both unchanged.
        if (!data.token.isNullOrEmpty()) {
            sp.put("token", data.token)
            EasyConfig.getInstance().addHeader("token", data.token)
        }
        data.user_info?.let {
            MineSpUtils.saveUserInfo(it)
            FunUtil.saveUserCoins(it.gold_coin, it.give_coin)
        }
        data.sem_info?.let { MineSpUtils.saveSemInfo(it) }
        data.upgrade?.let { MineSpUtils.saveUpgradeBean(it) }
        // ad_free_conf is passed on even when null, unlike the fields around it.
        MineSpUtils.saveAdFreeConfigs(data.ad_free_conf)
        // Each switch is written only when present, so a field missing from the response keeps its
        // previously stored value.
        data.charge_app_type?.let { sp.put("charge_app_type", it) }
        data.is_show_tab?.let { sp.put("is_show_tab", it) }
        data.order_buy_type?.let { sp.put("order_buy_type", it) }
        data.player_pool_num?.let { sp.put("player_pool_num", it) }
        data.movie_show_button?.let { sp.put("movie_show_button", it) }
        data.collection_ad_num?.let { sp.put("collection_ad_num", it) }
        data.ad_unlock_num_new?.let { sp.put("ad_unlock_num_new", it) }
        data.user_ad_free_time?.let { sp.put("user_ad_free_time", it) }
        data.download_num?.let { sp.put("download_num", it) }
        data.is_gold_top_show?.let { sp.put("is_gold_top_show", it) }
        data.movie_open_tip?.let { sp.put("movie_open_tip", it) }
        data.share_content?.let { sp.put("share_content", it) }
        data.app_share_url?.let { sp.put(SPKey.APP_SHARE_URL, it) }
        data.p2p_config?.let { sp.put("p2p_config", it) }
        data.long_download_ad_unlock_num?.let { sp.put(SPKey.LONG_DOWNLOAD_AD_UNLOCK_NUM, it) }
        notifyCallers(true)
    }

    override fun onHttpFail(throwable: Throwable) {
        MLog.error("init failed: ${throwable.message}")
        notifyCallers(false)
    }

    private fun notifyCallers(success: Boolean) {
        // 本次请求已返回（成功或失败），之后的调用重新发起初始化
        FunUtil.initStarted = false
        // Callbacks run from a copy after the list is cleared. One that queues a new callback
        // while running is therefore kept for the next request, neither called now nor lost.
        val callers = ArrayList(FunUtil.initCallbacks)
        FunUtil.initCallbacks.clear()
        callers.forEach { it.onResult(success) }
    }
}
