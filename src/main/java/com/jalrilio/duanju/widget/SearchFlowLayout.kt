package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet

/**
 *    desc   : 搜索历史的流式布局
 */
class SearchFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr)
