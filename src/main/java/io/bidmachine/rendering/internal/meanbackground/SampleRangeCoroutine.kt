/*
 * Forwards to config.sampleRange with an inclusive IntRange built from the first two entries of
 * sampleRangeValues.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Rect

/**
 * Each Number is truncated by toInt, so [1.9, 5.2] becomes 1..5. Entries past the second are
 * ignored, and fewer than two throw IndexOutOfBoundsException.
 */
internal suspend fun sampleRangeCoroutine(
    config: BackgroundConfig,
    source: BackgroundConfig.ColorSampleSource,
    rect: Rect,
    rawBackgroundColor: IntArray,
    sizeChanged: Boolean,
    sampleRangeValues: List<Number>,
) = config.sampleRange(
    source,
    rect,
    rawBackgroundColor,
    sizeChanged,
    IntRange(
        start = sampleRangeValues[0].toInt(),
        endInclusive = sampleRangeValues[1].toInt(),
    ),
)
