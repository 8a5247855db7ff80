// Stand-in for BidMachine's broken-creative algorithms: a creative is broken when every pixel has one colour.
package io.bidmachine.rendering.internal.detector.brokencreative.algorithm

import android.graphics.Bitmap
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams

interface BrokenCreativeAlgorithm {
    val params: BrokenCreativeAlgorithmParams

    fun detect(bitmap: Bitmap): Boolean?
}

object BrokenCreativeAlgorithmFactory {
    @JvmStatic
    fun create(params: BrokenCreativeAlgorithmParams): BrokenCreativeAlgorithm = SingleColorAlgorithm(params)
}

private class SingleColorAlgorithm(override val params: BrokenCreativeAlgorithmParams) : BrokenCreativeAlgorithm {
    override fun detect(bitmap: Bitmap): Boolean? {
        if (bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0) return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.all { it == pixels[0] }
    }
}
