/*
 * Overlays one lazily inflated status view, an icon plus hint text, on the frame's content. After
 * the first show the same view is reused: later calls swap in the newest retry listener, bring the
 * view above the other children and make it visible. hide only sets it GONE, so isShow reflects
 * the last show or hide.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.jalrilio.duanju.R

/**
 *    desc   : 状态布局（盖在内容之上的空数据、错误提示，点击重试）
 */
class StatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var statusView: View? = null
    private var retryListener: OnRetryListener? = null

    /**
     * 显示状态：图标、提示文字，listener 不为空时点击重试
     */
    fun show(@DrawableRes iconId: Int, hint: CharSequence?, listener: OnRetryListener?) {
        val view = statusView ?: LayoutInflater.from(context).inflate(R.layout.status_item, this, false).also {
            // The handler reads retryListener at click time, so a later show with another
            // listener, or null, takes effect without re-registering.
            it.setOnClickListener { retryListener?.onRetry(this) }
            addView(it)
            statusView = it
        }
        retryListener = listener
        view.findViewById<ImageView>(R.id.iv_thumb).setImageResource(iconId)
        view.findViewById<TextView>(R.id.tv_status_text).text = hint
        // Without this, children added after the status view would draw over it.
        view.bringToFront()
        view.visibility = VISIBLE
    }

    fun hide() {
        statusView?.visibility = GONE
    }

    fun isShow(): Boolean = statusView?.visibility == VISIBLE

    interface OnRetryListener {
        fun onRetry(layout: StatusLayout)
    }
}
