/*
 * Holds only a selectable flag, shared process-wide through its companion.
 */
package com.jalrilio.duanju.ui.fragment

import androidx.fragment.app.Fragment

/**
 * 收藏页（这里只有列表共用的选择模式开关）
 */
class CollectionFragment : Fragment() {

    companion object {
        /** 处于选择（编辑）模式时，列表的标签不跳转 */
        var selectable = false
    }
}
