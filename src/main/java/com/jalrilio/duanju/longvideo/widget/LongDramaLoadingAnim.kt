/*
 * Draws a three-dot loading animation that redraws itself every frame. Each dot is a CircleWrapper
 * whose size steps by mSpeed pixels per frame between 0 and the full diameter; the first dot
 * drives the cycle, and the other two restart from their base sizes whenever it is back at full
 * size. Measurement asks for three diameters plus two gaps wide and one diameter high.
 */
package com.jalrilio.duanju.longvideo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.jalrilio.duanju.ui.home.widget.dpToPx
import kotlin.math.min

class LongDramaLoadingAnim @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * size is the current diameter in pixels, within 0..maxSize; direction is +1 to grow or -1 to
     * shrink; baseSize is the restart size.
     */
    class CircleWrapper(var maxSize: Int, var baseSize: Int, var size: Int, var direction: Int)

    private val mColors = intArrayOf(-14848, -15415176, -16590337)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val mRect = RectF()
    private val mRadius = 5.dpToPx()
    private val mSpace = 5.dpToPx()
    private val mCircles = ArrayList<CircleWrapper>()
    private var mSpeed = 1

    init {
        // The divisor is (0.3 * 83).toInt() = 24, so the step is the diameter over 24, truncated;
        // e.g. a 30px diameter gives 1px per frame, and a result of 0 falls back to 1 so the dots
        // still move.
        val speed = (mRadius * 2.0 / (300.0 / 1000.0 * 83).toInt()).toInt()
        mSpeed = if (speed <= 0) 1 else speed
        initCircles()
    }

    private fun initCircles() {
        val size = mRadius * 2
        // The first dot starts full and shrinking; the others start at 75% and 50% and grow.
        mCircles.add(CircleWrapper(size, size, size, -1))
        val largeSize = (size * 0.75).toInt()
        mCircles.add(CircleWrapper(size, largeSize, largeSize, 1))
        val smallSize = (size * 0.5).toInt()
        mCircles.add(CircleWrapper(size, smallSize, smallSize, 1))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        var specSize = MeasureSpec.getSize(measureSpec)
        // EXACTLY keeps the parent's size, AT_MOST caps the desired size by it, and UNSPECIFIED
        // takes the desired size.
        if (specMode != MeasureSpec.EXACTLY) {
            val desiredSize = mRadius * 2
            specSize = if (specMode == MeasureSpec.AT_MOST) {
                min(desiredSize, specSize)
            } else {
                desiredSize
            }
        }
        return specSize
    }

    private fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        var specSize = MeasureSpec.getSize(measureSpec)
        if (specMode != MeasureSpec.EXACTLY) {
            val desiredSize = mRadius * 2 * mCircles.size + (mCircles.size - 1) * mSpace
            specSize = if (specMode == MeasureSpec.AT_MOST) {
                min(desiredSize, specSize)
            } else {
                desiredSize
            }
        }
        return specSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCircle(canvas, 0)
        drawCircle(canvas, 1)
        drawCircle(canvas, 2)
        // Requesting another draw from onDraw keeps the animation running as long as the view is
        // drawn.
        invalidate()
    }

    private fun drawCircle(canvas: Canvas, index: Int) {
        val color = mColors[index]
        mPaint.color = color

        val circle: CircleWrapper = mCircles[index]
        if (index > 0) {
            // Reads the first dot after its update this frame, so the others reset only on the
            // frame it reaches maxSize again.
            if (mCircles[0].size == mCircles[0].baseSize) {
                circle.size = circle.baseSize
            } else {
                updateCircle(circle)
            }
        } else {
            updateCircle(circle)
        }

        val needDrawWidth = mRadius * 2 * mCircles.size + (mCircles.size - 1) * mSpace

        // Centres the row: e.g. radius 10, gap 10 and width 200 give needDrawWidth 80, startLeft
        // 60, and the second dot's centre 60 + 30 + 10 = 100.
        val startLeft = (width / 2) - (needDrawWidth / 2)
        val previousCircleRight = (circle.maxSize + mSpace) * index

        val centerX = previousCircleRight + startLeft + mRadius
        val centerY = height / 2
        val drawWidth = circle.size
        val drawHeight = circle.size

        val left = (centerX - drawWidth / 2).toFloat()
        val top = (centerY - drawHeight / 2).toFloat()

        mRect.left = left
        mRect.top = top
        mRect.right = left + drawWidth
        mRect.bottom = top + drawHeight

        canvas.drawArc(mRect, 0f, 360f, false, mPaint)
    }

    private fun updateCircle(circle: CircleWrapper) {
        circle.size += circle.direction * mSpeed
        if (circle.size >= circle.maxSize) {
            circle.direction = -1
            circle.size = circle.maxSize
        }
        // Clamping at both ends reverses direction, so size never leaves 0..maxSize.
        if (circle.size <= 0) {
            circle.direction = 1
            circle.size = 0
        }
    }
}
