/*
 * Draws a horizontal progress bar as two line strokes: a full-width track and, over it, a
 * progress-colored segment whose length follows the last reported percentage. updateProgress
 * stores the percentage and calls postInvalidate, which may be called from any thread.
 * applyAppearanceParams sets the two colors. onMeasure sets the stroke width to the measured
 * height, so each line fills the view's height when onDraw runs.
 */
package io.bidmachine.rendering.internal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import io.bidmachine.rendering.internal.AppearanceTarget
import io.bidmachine.rendering.internal.ProgressListener
import io.bidmachine.rendering.internal.ViewDefaults
import io.bidmachine.rendering.model.AppearanceParams

internal class ProgressLineView(context: Context) : View(context), ProgressListener, AppearanceTarget {

    @VisibleForTesting
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Progress in percent (0..100).
    @VisibleForTesting
    var progress: Float = 0f

    @VisibleForTesting
    @ColorInt
    var trackColor: Int = 0

    @VisibleForTesting
    @ColorInt
    var progressColor: Int = ViewDefaults.defaultProgressColor

    /**
     * Only the percentage is kept; position and duration are ignored.
     */
    override fun updateProgress(position: Long, duration: Long, progress: Float) {
        this.progress = progress
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val availableWidth = width - paddingLeft - paddingRight
        val y = measuredHeight / 2f + paddingTop

        paint.color = trackColor
        canvas.drawLine(paddingLeft.toFloat(), y, (paddingLeft + availableWidth).toFloat(), y, paint)

        paint.color = progressColor
        // For example, an availableWidth of 200 px at progress 25 gives a 50 px segment.
        val progressWidth = availableWidth * progress / 100
        canvas.drawLine(paddingLeft.toFloat(), y, (paddingLeft + progressWidth).toFloat(), y, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        paint.strokeWidth = measuredHeight.toFloat()
    }

    override fun applyAppearanceParams(appearanceParams: AppearanceParams) {
        // A null field leaves the current color unchanged.
        appearanceParams.backgroundColor?.let { trackColor = it.toInt() }
        appearanceParams.progressColor?.let { progressColor = it.toInt() }
    }

    /**
     * Each touch event is passed to DetectTouchUtils first; the result of normal dispatch is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("io.bidmachine", this, me)
        return super.dispatchTouchEvent(me)
    }
}
