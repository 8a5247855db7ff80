package com.jalrilio.duanju.other

import androidx.recyclerview.widget.RecyclerView

/**
 * 统计工具
 */
object StatsUtil {

    /**
     * 监听列表曝光：item 可见过半且持续 300ms 后回调其位置
     */
    fun observeExposure(recyclerView: RecyclerView, onShow: (List<Int>) -> Unit): ItemShowDetector =
        ItemShowDetector(recyclerView, false, onShow)

    /**
     * 监听嵌套列表的曝光：watchParents 为 true 时外层列表滚动也会重新检测
     */
    fun observeItemExposure(recyclerView: RecyclerView, watchParents: Boolean, onShow: (List<Int>) -> Unit): ItemShowDetector =
        ItemShowDetector(recyclerView, watchParents, onShow)
}
