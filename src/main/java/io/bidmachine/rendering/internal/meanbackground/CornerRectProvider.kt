/*
 * Computes four square sampling rects, each inset from one corner of a content rect, with size and
 * inset both taken from the MeanScaler in Config. computeCornerRects walks the Corner values in
 * declared order, so the list is always top-left, top-right, bottom-left, bottom-right. cornerRect
 * places each square against its own corner.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Rect

class CornerRectProvider(private val config: Config) {

    fun computeCornerRects(contentBounds: Rect): List<Rect> {
        // Rect.isEmpty is true when the width or height is zero or negative, and then no rects are
        // produced.
        if (contentBounds.isEmpty) {
            return emptyList()
        }
        return Corner.values().map { corner ->
            cornerRect(
                corner = corner,
                contentBounds = contentBounds,
                sampleOffsetPx = config.offsetFor(contentBounds),
                sampleSizePx = config.sampleSizeFor(contentBounds),
            )
        }
    }

    private fun cornerRect(
        corner: Corner,
        contentBounds: Rect,
        sampleOffsetPx: Int,
        sampleSizePx: Int,
    ): Rect {
        // For bounds (0, 0, 100, 50), offset 4 and size 10, the rects are top-left (4, 4, 14, 14),
        // top-right (86, 4, 96, 14), bottom-left (4, 36, 14, 46) and bottom-right (86, 36, 96,
        // 46).
        return when (corner) {
            Corner.TopLeft -> {
                val left = contentBounds.left + sampleOffsetPx
                val top = contentBounds.top + sampleOffsetPx
                Rect(
                    left,
                    top,
                    left + sampleSizePx,
                    top + sampleSizePx,
                )
            }
            Corner.TopRight -> {
                val right = contentBounds.right - sampleOffsetPx
                val top = contentBounds.top + sampleOffsetPx
                Rect(
                    right - sampleSizePx,
                    top,
                    right,
                    top + sampleSizePx,
                )
            }
            Corner.BottomLeft -> {
                val left = contentBounds.left + sampleOffsetPx
                val bottom = contentBounds.bottom - sampleOffsetPx
                Rect(
                    left,
                    bottom - sampleSizePx,
                    left + sampleSizePx,
                    bottom,
                )
            }
            Corner.BottomRight -> {
                val right = contentBounds.right - sampleOffsetPx
                val bottom = contentBounds.bottom - sampleOffsetPx
                Rect(
                    right - sampleSizePx,
                    bottom - sampleSizePx,
                    right,
                    bottom,
                )
            }
        }
    }

    enum class Corner {
        TopLeft,
        TopRight,
        BottomLeft,
        BottomRight,
    }

    /**
     * maxOffsetPx and maxSampleSizePx are each passed with the rect's width and height to the same
     * scaler, so the offset and the size come from one strategy.
     */
    data class Config(
        val maxOffsetPx: Int,
        val maxSampleSizePx: Int,
        val samplingStrategy: MeanScaler,
    ) {
        fun sampleSizeFor(rect: Rect) = samplingStrategy.scale(
            rect.width(),
            rect.height(),
            maxSampleSizePx,
        )

        fun offsetFor(rect: Rect) = samplingStrategy.scale(
            rect.width(),
            rect.height(),
            maxOffsetPx,
        )
    }
}
