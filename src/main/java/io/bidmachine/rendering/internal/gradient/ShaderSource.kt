/*
 * Hands out a Shader; callers say whether it is for border mode.
 */
package io.bidmachine.rendering.internal.gradient

import android.graphics.Shader

interface ShaderSource {

    fun getShader(borderMode: Boolean): Shader
}
