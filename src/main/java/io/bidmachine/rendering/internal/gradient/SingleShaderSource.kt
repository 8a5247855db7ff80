/*
 * Returns the one shader it was given for every request, whatever borderMode is.
 */
package io.bidmachine.rendering.internal.gradient

import android.graphics.Shader

class SingleShaderSource(private val shader: Shader) : ShaderSource {

    override fun getShader(borderMode: Boolean): Shader = shader
}
