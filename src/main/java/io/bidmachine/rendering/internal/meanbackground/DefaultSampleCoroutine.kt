package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Rect

// Samples with the default sample range.
internal suspend fun defaultSampleCoroutine(
    config: BackgroundConfig,
    source: BackgroundConfig.ColorSampleSource,
    rect: Rect,
    rawBackgroundColor: IntArray,
    sizeChanged: Boolean,
) = config.sampleRange(
    source,
    rect,
    rawBackgroundColor,
    sizeChanged,
)
