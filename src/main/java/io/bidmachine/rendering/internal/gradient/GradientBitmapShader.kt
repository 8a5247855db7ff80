/*
 * Builds a four-corner gradient by computing every pixel on the CPU, then wraps the bitmap in a
 * BitmapShader that clamps at its edges. The constructor calls createBitmap, which sizes a bitmap
 * from the truncated bounds and fills it with computeGradientPixels. Any exception there drops to
 * a 1x1 bitmap, for example a zero or negative width or height, or fewer than four colors.
 */
package io.bidmachine.rendering.internal.gradient

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.RectF
import android.graphics.Shader
import io.bidmachine.util.ColorUtils

/**
 * BitmapShader implementation that generates gradient pixels manually.
 */
class GradientBitmapShader(
    bounds: RectF,
    colors: IntArray,
    config: Bitmap.Config,
) : BitmapShader(
    createBitmap(bounds, colors, config),
    Shader.TileMode.CLAMP,
    Shader.TileMode.CLAMP,
) {

    companion object {

        // Falls back to a 1x1 bitmap when the gradient bitmap can't be created.
        private fun createBitmap(
            bounds: RectF,
            colors: IntArray,
            bitmapConfig: Bitmap.Config,
        ): Bitmap = runCatching {
            val width = bounds.width().toInt()
            val height = bounds.height().toInt()
            Bitmap.createBitmap(
                width,
                height,
                bitmapConfig,
            ).also { bitmap ->
                bitmap.setPixels(
                    computeGradientPixels(
                        bounds = bounds,
                        colors = colors,
                        dither = bitmap.hasAlpha(),
                    ),
                    0,
                    width,
                    0,
                    0,
                    width,
                    height,
                )
            }
        }.getOrNull() ?: Bitmap.createBitmap(
            1,
            1,
            bitmapConfig,
        )

        private fun computeGradientPixels(
            bounds: RectF,
            colors: IntArray,
            dither: Boolean,
        ): IntArray =
            IntArray(bounds.width().toInt() * bounds.height().toInt()) { index ->
                val x = index % bounds.width().toInt()
                val y = index / bounds.width().toInt()
                // Each pixel maps to a fraction from 0 to 1 on each axis. For a width of 3, x
                // values 0, 1 and 2 give fx 0, 0.5 and 1. A single row or column gets 0, which
                // avoids a 0/0 division.
                val fy = if (bounds.height().toInt() == 1) 0f else y / (bounds.height().toInt() - 1).toFloat()
                val fx = if (bounds.width().toInt() == 1) 0f else x / (bounds.width().toInt() - 1).toFloat()
                // Only the first four colors are read, as the corner inputs for the bilinear
                // blend; any extra entries are ignored.
                val color00 = colors[0]
                val color10 = colors[1]
                val color01 = colors[2]
                val color11 = colors[3]
                ColorUtils.interpolateBilinear(
                    color00,
                    color10,
                    color01,
                    color11,
                    fx,
                    fy,
                    dither,
                )
            }
    }
}
