// Stand-in for BidMachine's image ad element: a plain view, nothing is rendered.
package io.bidmachine.rendering.internal.adform.image

import android.content.Context
import android.view.View
import android.widget.ImageView
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.adform.AdElementView
import io.bidmachine.rendering.internal.adform.AdformPlayerListener
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventTracker
import io.bidmachine.rendering.model.AdElementParams

class ImageAdElement(
    context: Context,
    assetsHolder: Any,
    repository: Repository,
    adElementParams: AdElementParams,
    adFormListener: AdformPlayerListener,
    eventCallback: EventTracker,
    brokenCreativeDetector: BrokenCreativeDetector?,
) : AdElementView(context, assetsHolder, repository, adElementParams, adFormListener, eventCallback, brokenCreativeDetector) {

    private val elementView by lazy { ImageView(appContext) }

    override fun createView(): View? = elementView
}
