/*
 * Holds a bitmap-based gradient shader and, from API 33 (TIRAMISU) when enabled, a
 * NativeGradientShader, and returns one of them per request.
 */
package io.bidmachine.rendering.internal.gradient

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build

class ShaderSelector(
    bounds: RectF,
    colors: IntArray,
    bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
    private val useAlternate: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
) : ShaderSource {

    private val defaultShader = GradientBitmapShader(
        bounds = bounds,
        colors = colors,
        config = bitmapConfig,
    )

    /**
     * The SDK is checked again here, so passing useAlternate = true on an older device still
     * leaves this null.
     */
    private val alternateShader = if (useAlternate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        NativeGradientShader(
            bounds = bounds,
            colors = colors,
        )
    } else {
        null
    }

    /**
     * The native shader is returned only in border mode; every other request gets the bitmap
     * shader.
     */
    override fun getShader(borderMode: Boolean): Shader =
        if (useAlternate && alternateShader != null && borderMode) {
            alternateShader
        } else {
            defaultShader
        }
}
