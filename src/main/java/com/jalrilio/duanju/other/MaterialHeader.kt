/*
 * Pull-to-refresh header for SmartRefreshLayout, built around a CircularProgressDrawable shown in
 * a centred 40 dp ImageView. While the user drags, onMoving grows the arc with the pull.
 * onStartAnimator hides the arrow and spins the drawable, and onFinish stops it.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.blankj.utilcode.util.ConvertUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import kotlin.math.min

/**
 * Material 风格的下拉刷新头部：下拉时画出进度弧，刷新时转圈
 */
class MaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    private val progress = CircularProgressDrawable(context)

    init {
        // Translate makes the header move along with the dragged content.
        mSpinnerStyle = SpinnerStyle.Translate
        progress.setStyle(CircularProgressDrawable.DEFAULT)
        val size = ConvertUtils.dp2px(40f)
        val imageView = ImageView(context)
        imageView.setImageDrawable(progress)
        addView(imageView, LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT) })
        minimumHeight = ConvertUtils.dp2px(60f)
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setColorSchemeColors(vararg colors: Int): MaterialHeader {
        progress.setColorSchemeColors(*colors)
        return this
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Only a finger drag changes the arc, and never while spinning, so a running animation is
        // not disturbed.
        if (isDragging && !progress.isRunning) {
            progress.arrowEnabled = true
            // Arc length follows the pull but stops at 80% of the circle: percent 0.5 gives
            // 0..0.4, and percent 1.5 would give 1.2 but is capped at 0.8. Rotation keeps
            // following the pull.
            progress.setStartEndTrim(0f, min(0.8f, percent * 0.8f))
            progress.progressRotation = percent * 0.5f
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        progress.arrowEnabled = false
        progress.start()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        progress.stop()
        return 0
    }
}
