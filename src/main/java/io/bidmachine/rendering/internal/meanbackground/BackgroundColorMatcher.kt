/*
 * Decides whether a sampled color counts as background, using one of three tests picked by the
 * config.
 */
package io.bidmachine.rendering.internal.meanbackground

import io.bidmachine.util.ColorUtils

class BackgroundColorMatcher(
    private val config: Config,
) {

    /**
     * With a configured backgroundColor, the transparency flag is ignored and a match means a
     * color difference above tolerance. Without one, a transparent background tests alpha and any
     * other background tests brightness.
     */
    fun matchesBackground(color: Int, isBackgroundTransparent: Boolean): Boolean = if (isBackgroundTransparent && config.backgroundColor == null) {
        ColorUtils.alpha(color) > config.alphaThreshold
    } else if (config.backgroundColor != null) {
        ColorUtils.colorDifference(color, config.backgroundColor) > config.tolerance
    } else {
        ColorUtils.brightness(color) >= config.brightnessThreshold
    }

    data class Config(
        val backgroundColor: Int?,
        val alphaThreshold: Float,
        val tolerance: Float,
        val brightnessThreshold: Float,
    )
}
