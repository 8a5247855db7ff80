/*
 * A TextView that clips to three lines with an end ellipsis and switches between three lines and
 * unlimited lines on each click. The toggle is installed with super.setOnClickListener, and the
 * override only stores the caller's listener, so outside code cannot replace the toggle. The
 * stored listener runs after the line count has changed.
 */
package com.jalrilio.duanju.ui.home.ExpandableTextView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可展开的简介文字：收起时显示 3 行，点击展开全部，再点收起
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expanded = false
    private var outerClick: OnClickListener? = null

    init {
        maxLines = COLLAPSED_LINES
        ellipsize = android.text.TextUtils.TruncateAt.END
        super.setOnClickListener {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
            outerClick?.onClick(it)
        }
    }

    /**
     * Passing null drops only the caller's listener; toggling keeps working.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        outerClick = l
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
