package com.jalrilio.duanju.ui.home.cache.ui

/**
 * 首页推荐流页面的开关结果
 */
class HomeCacheFragment {

    companion object {
        /** 开关结果原样交回 */
        @JvmStatic
        fun onToggleResult(flag: Boolean?): Boolean? = flag
    }
}
