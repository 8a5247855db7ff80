/*
 * Opens a video's detail page. vod_type 1 goes to LongDramaDetailActivity; any other type goes to
 * the short detail activity, started by class name with the id as vod_id. openDetail and the
 * VodRecommendBean overloads all end in open(context, VodDataBean).
 */
package com.jalrilio.duanju.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean

/**
 * 打开剧集详情：长剧（vod_type 1）进长剧详情，其余进短剧详情
 */
object VodDetailRouter {

    /** 短剧详情页（HomeVodCacheDetailActivity）按类名打开，参数 vod_id */
    private const val SHORT_DETAIL = "com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity"

    fun open(context: Context, vod: VodDataBean) {
        if (vod.vod_type == 1) {
            LongDramaDetailActivity.start(context, vod.id)
            return
        }
        // The short detail page is addressed by its class-name string, so this file holds no
        // compile-time reference to that class.
        val intent = Intent().setClassName(context, SHORT_DETAIL).putExtra("vod_id", vod.id)
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openDetail(context: Context, vod: VodDataBean) = open(context, vod)

    /** 推荐弹窗的剧：按 id 与 vod_type 同样打开 */
    fun open(context: Context, vod: VodRecommendBean) = open(context, VodDataBean().apply { id = vod.id; vod_type = vod.vod_type })

    fun openDetail(context: Context, vod: VodRecommendBean) = open(context, vod)
}
