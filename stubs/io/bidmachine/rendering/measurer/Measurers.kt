// Stand-in for BidMachine's viewability measurers (OM SDK vendors): composites hand each call to every vendor.
package io.bidmachine.rendering.measurer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.bidmachine.rendering.internal.TickListener
import io.bidmachine.rendering.model.Error

interface MeasurerFactory {
    fun createHtmlMeasurer(context: Context, vendor: String, parameters: Map<String, String>?): HtmlMeasurer

    fun createVideoMeasurer(context: Context, vendor: String, parameters: Map<String, String>?): VideoMeasurer
}

interface HtmlMeasurer

class CompositeHtmlMeasurer(val measurers: List<HtmlMeasurer>) : HtmlMeasurer

interface VideoMeasurer {
    fun onViewCreated(view: View)
    fun onViewAddedToContainer(view: View, container: ViewGroup)
    fun onViewReady(view: View)
    fun onShown()
    fun onClicked()
    fun onError(error: Error)
    fun onMediaStarted(duration: Long, volume: Float)
    fun onMediaResumed()
    fun onMediaPaused()
    fun onMediaSkipped()
    fun onMediaCompleted()
    fun onMediaFirstQuartile()
    fun onMediaMidpoint()
    fun onMediaThirdQuartile()
    fun onMediaVolumeChanged(volume: Float)
    fun destroy(listener: TickListener)
}

class CompositeVideoMeasurer(private val measurers: List<VideoMeasurer>) : VideoMeasurer {
    override fun onViewCreated(view: View) = measurers.forEach { it.onViewCreated(view) }
    override fun onViewAddedToContainer(view: View, container: ViewGroup) = measurers.forEach { it.onViewAddedToContainer(view, container) }
    override fun onViewReady(view: View) = measurers.forEach { it.onViewReady(view) }
    override fun onShown() = measurers.forEach { it.onShown() }
    override fun onClicked() = measurers.forEach { it.onClicked() }
    override fun onError(error: Error) = measurers.forEach { it.onError(error) }
    override fun onMediaStarted(duration: Long, volume: Float) = measurers.forEach { it.onMediaStarted(duration, volume) }
    override fun onMediaResumed() = measurers.forEach { it.onMediaResumed() }
    override fun onMediaPaused() = measurers.forEach { it.onMediaPaused() }
    override fun onMediaSkipped() = measurers.forEach { it.onMediaSkipped() }
    override fun onMediaCompleted() = measurers.forEach { it.onMediaCompleted() }
    override fun onMediaFirstQuartile() = measurers.forEach { it.onMediaFirstQuartile() }
    override fun onMediaMidpoint() = measurers.forEach { it.onMediaMidpoint() }
    override fun onMediaThirdQuartile() = measurers.forEach { it.onMediaThirdQuartile() }
    override fun onMediaVolumeChanged(volume: Float) = measurers.forEach { it.onMediaVolumeChanged(volume) }

    // The listener ticks once every vendor has finished its session.
    override fun destroy(listener: TickListener) {
        var left = measurers.size
        if (left == 0) return listener.onTick()
        measurers.forEach { it.destroy(TickListener { if (--left == 0) listener.onTick() }) }
    }
}
