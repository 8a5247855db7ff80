/*
 * Draws a small battery icon: a rounded outline, a terminal nub on the right and a fill bar whose
 * width and colour follow the device battery. While attached, a broadcast receiver updates the
 * charging flag and calls setLevel, which invalidates so onDraw repaints. Geometry is fixed in dp
 * and computed once into bodyRect and terminalRect.
 */
package com.jalrilio.duanju.longvideo.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.BatteryManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class BatteryView : View {

    private val outlinePaint: Paint
    private val fillPaint: Paint
    private val levelPaint: Paint

    private val batteryWidth: Float
    private val batteryHeight: Float
    private val terminalWidth: Float
    private val terminalHeight: Float
    /**
     * Pixel gaps, not dp: fillInset separates the bar from the outline, and outlineInset is both
     * the stroke width and the body's inset.
     */
    private val fillInset = 4f
    private val outlineInset = 3f
    private val cornerRadius = dpToPx(1f)

    /**
     * Fraction of charge in 0..1; starts full until the first broadcast arrives.
     */
    private var level = 1f
    private var charging = false

    private var bodyRect = RectF()
    private var terminalRect = RectF()


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        batteryWidth = dpToPx(24f)
        batteryHeight = dpToPx(12f)
        terminalWidth = dpToPx(2f)
        terminalHeight = dpToPx(4f)

        //绘制电池轮廓的paint
        outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = outlineInset
            color = Color.WHITE
        }

        //绘制电池接口
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        //绘制电池电量的paint
        levelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        updateRects()
    }

    // Converts a dp value to pixels.
    fun dpToPx(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun updateRects() {
        // The body is the battery box shrunk by the stroke width on every side; the terminal
        // starts at the body's right edge, centred on the full height, e.g. 12dp tall with a 4dp
        // terminal gives termY = 4dp.
        bodyRect = RectF(outlineInset, outlineInset, batteryWidth - outlineInset, batteryHeight - outlineInset)
        val termY = (batteryHeight - terminalHeight) / 2f
        terminalRect = RectF(bodyRect.right, termY, bodyRect.right + terminalWidth, termY + terminalHeight)
    }

    fun setLevel(level: Float) {
        // Clamping keeps a bad ratio, such as -1/100 from a missing level extra, from drawing a
        // negative or overflowing bar.
        this.level = level.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, outlinePaint)
        canvas.drawRect(terminalRect, fillPaint)

        // Charging wins over the low-level red, so a nearly empty battery on charge shows green.
        levelPaint.color = when {
            charging -> Color.GREEN
            level < 0.2f -> Color.RED
            else -> Color.WHITE
        }
        // The bar spans the inner width scaled by level, e.g. a 60px body with 4px insets at level
        // 0.5 gives (60 - 8) * 0.5 = 26px.
        val fillWidth = (bodyRect.width() - fillInset * 2) * level
        canvas.drawRect(RectF(bodyRect.left + fillInset, bodyRect.top + fillInset, bodyRect.left + fillInset + fillWidth, bodyRect.bottom - fillInset), levelPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reserves room for body, terminal and padding; resolveSize lets an exact or smaller
        // parent spec override it.
        val desiredWidth = (batteryWidth + terminalWidth + paddingLeft + paddingRight).toInt()
        val desiredHeight = (batteryHeight + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    private val mPowerConnectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            this@BatteryView.charging =
                status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Without a positive scale no ratio can be formed, so the previous level stays.
            if (scale > 0) {
                this@BatteryView.setLevel(level.toFloat() / scale)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Battery-changed is a sticky broadcast, so registering also delivers the current state
        // right away.
        context.registerReceiver(mPowerConnectionReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering a receiver that is not registered throws; any exception is swallowed so
        // detaching never fails.
        try {
            context.unregisterReceiver(mPowerConnectionReceiver)
        } catch (_: Exception) {
        }
    }
}
