// Stand-in for BidMachine's rendering model: enums and small value classes of the ad layout.
package io.bidmachine.rendering.model

import android.graphics.Typeface
import android.view.ViewGroup

enum class AdElementType { Image, Video, Label, Mraid, Progress, Countdown }

enum class SideType { Left, Right, Top, Bottom }

enum class FontStyleType(private val style: Int) {
    Normal(Typeface.NORMAL), Bold(Typeface.BOLD), Italic(Typeface.ITALIC);

    fun getTypeface(): Int = style
}

data class PaddingParams(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0) {
    fun isEmpty() = left == 0 && top == 0 && right == 0 && bottom == 0
}

fun ViewGroup.applyPadding(padding: PaddingParams) {
    setPadding(padding.left, padding.top, padding.right, padding.bottom)
}

data class MeasurerParams(val vendor: String, val parameters: Map<String, String>?)

open class ResourceSource

class UrlResourceSource(val url: List<String>) : ResourceSource()

class ResourceParams(val source: ResourceSource?)

abstract class MediaSource(val deliveryType: DeliveryType) {

    enum class DeliveryType { PRELOAD, STREAM }

    companion object {
        // The first url is used; an HLS playlist is streamed, anything else preloaded.
        @JvmStatic
        fun fromUrls(urls: List<String>): MediaSource? {
            val url = urls.firstOrNull { it.isNotBlank() } ?: return null
            val type = if (url.substringBefore('?').endsWith(".m3u8")) DeliveryType.STREAM else DeliveryType.PRELOAD
            return UrlMediaSource(url, type)
        }
    }
}

class UrlMediaSource(val url: String, deliveryType: DeliveryType) : MediaSource(deliveryType)

enum class EventType {
    OnNavigate, OnStart, OnImpression, OnBillableImpression, OnClick, OnClickResolved, OnClose,
    OnUseCustomClose, OnExpand, OnCollapse, OnSkip, OnMute, OnUnMute, OnPause, OnResume, OnComplete,
    OnScheduled, OnProgress, OnFirstQuartile, OnMidpoint, OnThirdQuartile
}

enum class EventTaskType { RequestPermission, Track }

data class EventTaskParams(val stateGroup: List<String>, val taskType: EventTaskType)

class PrivacySheetParams

enum class AnimationEventType { Show, Hide }

enum class AnimationFunctionType { Linear, EaseIn, EaseOut, EaseInOut }

data class AnimationParams(val duration: Long, val functionType: AnimationFunctionType?)

class AdPhaseParams(val animations: Map<AnimationEventType, AnimationParams>)

enum class StopDetectorAfter { ValidCreative, BrokenCreative, Never }

data class BrokenCreativeAlgorithmParams(val type: String, val weight: Float)

data class BrokenCreativeAlgorithmResult(
    val detected: Boolean,
    val params: BrokenCreativeAlgorithmParams,
    val duration: Long,
)

data class BrokenCreativeDetectorParams(
    val algorithmParams: List<BrokenCreativeAlgorithmParams>,
    val screenshotScale: Double = 1.0,
    val interval: Long = 1_000L,
    val threshold: Double = 0.5,
    val sendOnlyBroken: Boolean = false,
    val sendDuplicates: Boolean = true,
    val stopDetectorAfter: StopDetectorAfter = StopDetectorAfter.Never,
)

data class BrokenCreativeEvent(
    val value: Double,
    val adElementId: Int,
    val adElementName: String,
    val time: Long,
    val results: List<BrokenCreativeAlgorithmResult>,
)
