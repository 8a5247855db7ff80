/*
 * Contract for suspending code that gathers background data from a host view. It returns an
 * untyped result, plus an optional bitmap held in bitmapToRecycle.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.view.View
import kotlin.coroutines.CoroutineContext

interface BackgroundCollector {

    suspend fun collectBackground(mainCoroutineContext: CoroutineContext, hostView: View): CollectResult

    data class CollectResult(
        val result: Any? = null,
        val bitmapToRecycle: Bitmap? = null,
    )
}
