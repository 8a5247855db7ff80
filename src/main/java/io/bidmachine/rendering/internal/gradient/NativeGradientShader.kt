package io.bidmachine.rendering.internal.gradient

import android.graphics.Color
import android.graphics.RectF
import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The 4-corner gradient computed on the GPU: corners in the order top-left, top-right, bottom-left,
 * bottom-right.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class NativeGradientShader(bounds: RectF, colors: IntArray) : RuntimeShader(SHADER) {

    init {
        setFloatUniform("origin", bounds.left, bounds.top)
        setFloatUniform("size", maxOf(bounds.width(), 1f), maxOf(bounds.height(), 1f))
        setColorUniform("c00", corner(colors, 0))
        setColorUniform("c10", corner(colors, 1))
        setColorUniform("c01", corner(colors, 2))
        setColorUniform("c11", corner(colors, 3))
    }

    /** Fewer than four colours repeat along the corners: one is a solid fill, two a left-to-right gradient. */
    private fun corner(colors: IntArray, index: Int): Int = if (colors.isEmpty()) Color.TRANSPARENT else colors[index % colors.size]

    private companion object {
        const val SHADER = """
            uniform float2 origin;
            uniform float2 size;
            layout(color) uniform half4 c00;
            layout(color) uniform half4 c10;
            layout(color) uniform half4 c01;
            layout(color) uniform half4 c11;
            half4 main(float2 p) {
                float2 t = clamp((p - origin) / size, 0.0, 1.0);
                return mix(mix(c00, c10, t.x), mix(c01, c11, t.x), t.y);
            }
        """
    }
}
