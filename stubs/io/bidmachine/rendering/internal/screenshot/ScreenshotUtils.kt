// Stand-in for BidMachine's screenshot helper: draws the view into a bitmap on the given handler.
package io.bidmachine.rendering.internal.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View

interface ScreenshotCallback {
    fun onCaptured(bitmap: Bitmap)

    fun onFailed()
}

object ScreenshotUtils {
    @JvmStatic
    fun capture(view: View, handler: Handler, config: Bitmap.Config, callback: ScreenshotCallback) {
        handler.post {
            val bitmap = runCatching {
                Bitmap.createBitmap(view.width, view.height, config).also { view.draw(Canvas(it)) }
            }.getOrNull()
            if (bitmap != null) callback.onCaptured(bitmap) else callback.onFailed()
        }
    }
}
