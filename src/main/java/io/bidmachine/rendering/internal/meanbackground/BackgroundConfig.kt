/*
 * Computes the mean ARGB colour of a rectangle by reading every pixel through ColorSampleSource,
 * counting only pixels whose alpha falls in alphaRange. The result is cached in slot 0 of a
 * caller-owned array.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Color
import android.graphics.Rect

class BackgroundConfig {

    fun interface ColorSampleSource {
        fun colorAt(x: Int, y: Int): Int
    }

    /**
     * Mean colour of the rect's pixels whose alpha lies in alphaRange. The result is kept in
     * rawBackgroundColor[0] and reused until the size changes; 0 means nothing was sampled yet.
     */
    suspend fun sampleRange(
        source: ColorSampleSource,
        rect: Rect,
        rawBackgroundColor: IntArray,
        sizeChanged: Boolean,
        alphaRange: IntRange = 0..255,
    ): Int {
        // A cache hit needs an unchanged size and a nonzero cached value, so a true mean of 0 is
        // recomputed on every call.
        if (!sizeChanged && rawBackgroundColor.isNotEmpty() && rawBackgroundColor[0] != 0) {
            return rawBackgroundColor[0]
        }
        // Sums are Longs because an Int overflows past about 8.4 million pixels at 255 per
        // channel.
        val sums = LongArray(4)
        var count = 0
        for (y in rect.top until rect.bottom) {
            for (x in rect.left until rect.right) {
                val color = source.colorAt(x, y)
                if (Color.alpha(color) in alphaRange) {
                    sums[0] += Color.alpha(color).toLong()
                    sums[1] += Color.red(color).toLong()
                    sums[2] += Color.green(color).toLong()
                    sums[3] += Color.blue(color).toLong()
                    count++
                }
            }
        }
        // Integer division truncates each channel, e.g. alphas 255 and 254 average to 254; with no
        // matching pixel the mean is 0, which also leaves the cache unset.
        val mean = if (count == 0) 0 else Color.argb(
            (sums[0] / count).toInt(), (sums[1] / count).toInt(), (sums[2] / count).toInt(), (sums[3] / count).toInt()
        )
        if (rawBackgroundColor.isNotEmpty()) {
            rawBackgroundColor[0] = mean
        }
        return mean
    }
}
