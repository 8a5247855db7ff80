/*
 * Turns an element's parameters into a concrete view element and builds optional measurement
 * helpers for it. createAdElement chooses the element class from the parameter type and passes
 * each one the same application context, repository, listener, event tracker and broken-creative
 * detector. Video and MRAID elements also receive a measurer, which is built synchronously during
 * that call from the factory and vendor list in the same parameters. Both measurer builders create
 * one measurer per vendor entry, drop any entry that throws, and combine the survivors into a
 * single composite, or return null when none survive.
 */
package io.bidmachine.rendering.internal.adform

import android.content.Context
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.adform.countdown.CountdownAdElement
import io.bidmachine.rendering.internal.adform.html.HtmlAdElement
import io.bidmachine.rendering.internal.adform.image.ImageAdElement
import io.bidmachine.rendering.internal.adform.label.LabelAdElement
import io.bidmachine.rendering.internal.adform.progress.ProgressAdElement
import io.bidmachine.rendering.internal.adform.video.VideoAdForm
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventTracker
import io.bidmachine.rendering.measurer.CompositeHtmlMeasurer
import io.bidmachine.rendering.measurer.CompositeVideoMeasurer
import io.bidmachine.rendering.measurer.HtmlMeasurer
import io.bidmachine.rendering.measurer.MeasurerFactory
import io.bidmachine.rendering.measurer.VideoMeasurer
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AdElementType
import io.bidmachine.rendering.model.MeasurerParams

class AdElementFactory(context: Context, val repository: Repository) {

    /**
     * Every element created here gets the application context, never the context that was passed
     * to the constructor.
     */
    private val appContext = context.applicationContext

    @WorkerThread
    fun createHtmlMeasurer(
        measurerFactory: MeasurerFactory?,
        measurerParams: List<MeasurerParams>?,
    ): HtmlMeasurer? {
        // A missing factory, or a null or empty parameter list, yields no measurer, and the
        // element is built without measurement.
        if (measurerFactory == null || measurerParams.isNullOrEmpty()) {
            return null
        }
        // runCatching isolates each vendor: if three entries are given and the second throws, the
        // result is a composite of the first and third.
        val measurers = measurerParams.mapNotNull {
            runCatching {
                measurerFactory.createHtmlMeasurer(appContext, it.vendor, it.parameters)
            }.getOrNull()
        }
        // When every entry failed, null is returned rather than an empty composite.
        return if (measurers.isEmpty()) {
            null
        } else {
            CompositeHtmlMeasurer(measurers)
        }
    }

    @WorkerThread
    fun createVideoMeasurer(
        measurerFactory: MeasurerFactory?,
        measurerParams: List<MeasurerParams>?,
    ): VideoMeasurer? {
        if (measurerFactory == null || measurerParams.isNullOrEmpty()) {
            return null
        }
        // Same per-vendor isolation as the HTML builder, but it asks the factory for video
        // measurers.
        val measurers = measurerParams.mapNotNull {
            runCatching {
                measurerFactory.createVideoMeasurer(appContext, it.vendor, it.parameters)
            }.getOrNull()
        }
        return if (measurers.isEmpty()) {
            null
        } else {
            CompositeVideoMeasurer(measurers)
        }
    }

    @UiThread
    fun createAdElement(
        assetsHolder: Any,
        adElementParams: AdElementParams,
        adFormListener: AdformPlayerListener,
        eventCallback: EventTracker,
        brokenCreativeDetector: BrokenCreativeDetector?,
    ): AdElementView {
        // The when is used as an expression and has no else branch, so each element type must map
        // to a class here; a type with no branch fails to compile.
        return when (adElementParams.type) {
            AdElementType.Image -> {
                ImageAdElement(
                    appContext,
                    assetsHolder,
                    repository,
                    adElementParams,
                    adFormListener,
                    eventCallback,
                    brokenCreativeDetector
                )
            }
            AdElementType.Video -> {
                // A video measurer is built only for this type, and the element receives null if
                // none could be created.
                VideoAdForm(
                    appContext,
                    assetsHolder,
                    repository,
                    adElementParams,
                    adFormListener,
                    eventCallback,
                    brokenCreativeDetector,
                    createVideoMeasurer(
                        adElementParams.measurerFactory,
                        adElementParams.measurerParams,
                    )
                )
            }
            AdElementType.Label -> {
                LabelAdElement(
                    appContext,
                    assetsHolder,
                    repository,
                    adElementParams,
                    adFormListener,
                    eventCallback,
                    brokenCreativeDetector
                )
            }
            AdElementType.Mraid -> {
                // The MRAID type is rendered by the HTML element, which alone also receives an
                // HTML measurer and the parameters' event list.
                HtmlAdElement(
                    appContext,
                    assetsHolder,
                    repository,
                    adElementParams,
                    adFormListener,
                    eventCallback,
                    brokenCreativeDetector,
                    createHtmlMeasurer(
                        adElementParams.measurerFactory,
                        adElementParams.measurerParams,
                    ),
                    adElementParams.events
                )
            }
            AdElementType.Progress -> {
                ProgressAdElement(
                    appContext,
                    assetsHolder,
                    repository,
                    adElementParams,
                    adFormListener,
                    eventCallback,
                    brokenCreativeDetector
                )
            }
            AdElementType.Countdown -> {
                CountdownAdElement(
                    appContext,
                    assetsHolder,
                    repository,
                    adElementParams,
                    adFormListener,
                    eventCallback,
                    brokenCreativeDetector
                )
            }
        }
    }
}
