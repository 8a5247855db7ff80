/*
 * Load-more footer for SmartRefreshLayout that draws three dots in dispatchDraw and pulses their
 * sizes while loading. A 750 ms repeating ValueAnimator moves phase from 0 to 3; each update
 * stores it and invalidates, and drawing scales every dot by its distance to phase. After
 * setNoMoreData(true) the animator is stopped and no dots are drawn until the flag is cleared.
 */
package com.jalrilio.duanju.other

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.jalrilio.duanju.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import kotlin.math.abs

/**
 * 上拉加载尾部：加载时三个小球依次缩放，没有更多数据时不再动画
 */
class SmartBallPulseFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshFooter {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.common_accent_color)
    }
    private val radius = ConvertUtils.dp2px(4f).toFloat()
    private var phase = 0f
    private var noMoreData = false
    private val animator = ValueAnimator.ofFloat(0f, 3f).apply {
        duration = 750
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { phase = it.animatedValue as Float; invalidate() }
    }

    init {
        mSpinnerStyle = SpinnerStyle.Translate
        setWillNotDraw(false)
        minimumHeight = ConvertUtils.dp2px(60f)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (noMoreData) return
        // Centres sit three radii apart, one in the middle and one on each side; with the 4 dp
        // radius they are 12 dp apart.
        val gap = radius * 3
        for (i in 0..2) {
            // 当前相位越靠近该小球，小球越大
            val distance = min3(abs(phase - i))
            // Distance 0 gives the full radius and distance 1 gives half. Phase 0.5 makes dots 0
            // and 1 scale 0.75, and dot 2 (distance 1.5, capped at 1) scale 0.5.
            val scale = 1f - 0.5f * distance
            canvas.drawCircle(width / 2f + (i - 1) * gap, height / 2f, radius * scale, paint)
        }
    }

    /**
     * Distances above 1.5 are measured the other way round the 0..3 cycle: phase 2.8 is 0.2 from
     * dot 0, so dot 0 grows again as the cycle wraps. Other distances are capped at 1.
     */
    private fun min3(d: Float): Float = if (d > 1.5f) 3f - d else d.coerceAtMost(1f)

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // No animation starts while the no-more-data state is set.
        if (!noMoreData) animator.start()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animator.cancel()
        // Returning 0 asks the layout for no extra time before completing the finish.
        return 0
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        if (noMoreData) animator.cancel()
        // Redraws so the dots vanish or return at once; returning true tells the layout the footer
        // handles the no-more-data state.
        invalidate()
        return true
    }
}
