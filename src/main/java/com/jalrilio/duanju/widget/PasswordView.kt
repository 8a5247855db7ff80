/*
 * Draws a six-cell password box as an outer border, five inner dividers and a filled dot in each
 * of the first filledCount cells. Setting filledCount clamps it and redraws. onMeasure asks for a
 * height of one cell width, so cells come out square unless the parent's height spec forces
 * another size.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 *    desc   : 支付密码框（六格，已输入的格子画圆点）
 */
class PasswordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 已输入的位数 */
    var filledCount = 0
        set(value) {
            // Clamping keeps onDraw's dot loop inside the six cells, e.g. 9 becomes 6 and -1
            // becomes 0.
            field = value.coerceIn(0, PASSWORD_COUNT)
            invalidate()
        }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#CCCCCC")
        // One density-independent pixel, e.g. 3px on a density-3 screen.
        strokeWidth = resources.displayMetrics.density
    }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(width / PASSWORD_COUNT, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width.toFloat() / PASSWORD_COUNT
        // A stroke is centred on its path, so insetting the rect by half the stroke keeps the
        // whole border inside the view.
        val half = strokePaint.strokeWidth / 2
        canvas.drawRect(half, half, width - half, height - half, strokePaint)
        for (i in 1 until PASSWORD_COUNT) {
            canvas.drawLine(cell * i, 0f, cell * i, height.toFloat(), strokePaint)
        }
        for (i in 0 until filledCount) {
            // The dot is centred in cell i with radius an eighth of the smaller of cell width and
            // height; width 600 and height 100 give cell 100, a first dot at (50, 50) and radius
            // 12.5.
            canvas.drawCircle(cell * i + cell / 2, height / 2f, minOf(cell, height.toFloat()) / 8, dotPaint)
        }
    }

    companion object {
        const val PASSWORD_COUNT = 6
    }
}
