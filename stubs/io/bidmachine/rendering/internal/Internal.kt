// Stand-in for BidMachine's rendering internals: ad element base types, appearance hooks, config and crash reporting.
package io.bidmachine.rendering.internal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.bidmachine.iab.utils.ClickAreaFactory
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.event.EventTracker
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AppearanceParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface AdElement {
    val adElementParams: AdElementParams
    val contentView: View?
    val elementName: String
    val isActive: Boolean

    fun getParams(): AdElementParams = adElementParams

    fun getView(): View? = contentView

    fun execute() {}
}

abstract class BaseAdElement(val eventTracker: EventTracker) {
    open fun attachToContainer(rootContainer: ViewGroup) {}
    open fun loadSource() {}
    open fun onPause() {}
    open fun onResume() {}
    open fun resume() {}
    open fun onResumeRequested() {}
    open fun setVisibility(visibility: Int?) {}
    open fun notifyVisibility(visibility: Int?) {}
    open fun signalCallback() {}
    open fun onClick() {}
    open fun onClickAreaCreated(clickAreaFactory: ClickAreaFactory) {}
    open fun destroy() {}
}

interface ElementAnimator {
    fun animate(assetsHolder: Any, view: View, reverse: Boolean = false, params: AnimationParams = AnimationParams())

    fun release() {}

    class AnimationParams(val duration: Long = 0L)
}

object BackgroundFactory {
    // A colour background is painted on the view; other backgrounds are not rendered here.
    fun create(background: Any, context: Context, repository: Repository): ElementAnimator? {
        val color = background as? Int ?: return null
        return object : ElementAnimator {
            override fun animate(assetsHolder: Any, view: View, reverse: Boolean, params: ElementAnimator.AnimationParams) {
                view.background = ColorDrawable(if (reverse) Color.TRANSPARENT else color)
            }
        }
    }
}

interface AppearanceApplicable {
    fun applyAppearance(appearance: AppearanceParams)
}

interface AppearanceTarget {
    fun applyAppearanceParams(appearanceParams: AppearanceParams)
}

interface ProgressListener : AppearanceTarget {
    fun updateProgress(position: Long, duration: Long, progress: Float)

    fun applyAppearance(appearanceParams: AppearanceParams) = applyAppearanceParams(appearanceParams)
}

interface AnimationListener

object ViewDefaults {
    const val BACKGROUND_COLOR = 0x66000000
    const val FOREGROUND_COLOR = Color.WHITE
    const val defaultProgressColor = Color.WHITE
}

class ConfigHolder {
    fun eventDispatcher(): CoroutineDispatcher = Dispatchers.Default

    companion object {
        @JvmStatic
        val instance = ConfigHolder()
    }
}

object CrashReporter {
    private const val TAG = "BMRendering"

    @Volatile
    private var loggingEnabled = false

    @JvmStatic
    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    @JvmStatic
    fun log(tag: String, format: String, arg: Any) {
        if (loggingEnabled) Log.d(TAG, "$tag: " + String.format(format, arg))
    }

    @JvmStatic
    fun logError(name: String, message: String) {
        Log.e(TAG, "$name: $message")
    }

    @JvmStatic
    fun reportThrowable(throwable: Throwable) {
        Log.e(TAG, "Reported", throwable)
    }

    @JvmStatic
    fun report(throwable: Throwable) = reportThrowable(throwable)
}
