// Stand-in for BidMachine's common utils: views, colours, bitmaps, tags and dispatchers.
package io.bidmachine.util

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.math.abs
import kotlin.math.roundToInt

object ViewUtils {
    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()
}

fun applyElevation(view: View, elevation: Float) {
    view.elevation = elevation
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun Any.toParamValue(): String = toString()

fun Bitmap.safeRecycle() {
    if (!isRecycled) recycle()
}

// The same bitmap when the scale is 1 or the result would be empty.
fun Bitmap.scaled(scale: Double): Bitmap {
    val w = (width * scale).toInt()
    val h = (height * scale).toInt()
    return if (scale == 1.0 || w <= 0 || h <= 0) this else Bitmap.createScaledBitmap(this, w, h, true)
}

class Tag(val name: String) {
    override fun toString() = name
}

object ColorUtils {
    // Alpha as 0..1.
    @JvmStatic
    fun alpha(color: Int): Float = Color.alpha(color) / 255f

    // Largest per-channel difference as 0..1.
    @JvmStatic
    fun colorDifference(first: Int, second: Int): Float = maxOf(
        abs(Color.red(first) - Color.red(second)),
        abs(Color.green(first) - Color.green(second)),
        abs(Color.blue(first) - Color.blue(second)),
    ) / 255f

    // Perceived brightness as 0..1.
    @JvmStatic
    fun brightness(color: Int): Float =
        (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f

    // Channels mixed by x between the top corners and the bottom corners, then by y between the two.
    @JvmStatic
    fun interpolateBilinear(c00: Int, c10: Int, c01: Int, c11: Int, x: Float, y: Float, dither: Boolean): Int {
        fun channel(shift: Int): Int {
            fun of(c: Int) = (c ushr shift) and 0xFF
            val top = of(c00) + (of(c10) - of(c00)) * x
            val bottom = of(c01) + (of(c11) - of(c01)) * x
            return (top + (bottom - top) * y).roundToInt().coerceIn(0, 255)
        }
        return (channel(24) shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
    }
}

class SdkDispatchers(val main: CoroutineDispatcher, val io: CoroutineDispatcher) {

    object Engine {
        val cpu: CoroutineDispatcher = Dispatchers.Default
    }

    companion object {
        @JvmStatic
        fun getDefault() = SdkDispatchers(Dispatchers.Main, Dispatchers.IO)
    }
}
