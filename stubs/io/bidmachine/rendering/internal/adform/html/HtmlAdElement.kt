// Stand-in for BidMachine's MRAID/HTML ad element: a plain view, no web content is loaded.
package io.bidmachine.rendering.internal.adform.html

import android.content.Context
import android.view.View
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.adform.AdElementView
import io.bidmachine.rendering.internal.adform.AdformPlayerListener
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventTracker
import io.bidmachine.rendering.measurer.HtmlMeasurer
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.EventTaskParams
import io.bidmachine.rendering.model.EventType

class HtmlAdElement(
    context: Context,
    assetsHolder: Any,
    repository: Repository,
    adElementParams: AdElementParams,
    adFormListener: AdformPlayerListener,
    eventCallback: EventTracker,
    brokenCreativeDetector: BrokenCreativeDetector?,
    val htmlMeasurer: HtmlMeasurer?,
    val events: Map<EventType, List<EventTaskParams>>?,
) : AdElementView(context, assetsHolder, repository, adElementParams, adFormListener, eventCallback, brokenCreativeDetector) {

    private val elementView by lazy { View(appContext) }

    override fun createView(): View? = elementView
}
