package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean

/**
 * 短剧详情页：从服务器加载短剧详情，竖向翻页播放各集
 */
class HomeVodCacheDetailActivity : AppActivity() {

    /** 短剧详情 */
    var vodDetailBean: VodItemBean? = null

    /** 剧集列表 */
    var vodCollectionList: List<VodCollectionBean> = emptyList()

    /** 当前播放的位置 */
    var currentPlayingPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val EXTRA_VOD_ID = "vod_id"

        @JvmStatic
        fun start(context: Context, vodId: Int) {
            val intent = Intent(context, HomeVodCacheDetailActivity::class.java).putExtra(EXTRA_VOD_ID, vodId)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** 布尔标志原样交回 */
        @JvmStatic
        fun mapBooleanFlag(flag: Boolean?): Boolean? = flag
    }
}
