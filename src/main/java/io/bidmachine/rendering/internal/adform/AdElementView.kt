/*
 * Base for a single ad element: subclasses supply the view through createView, and this class
 * decides when that view counts as shown. setupView prepares the view once by wrapping it in a
 * padded FrameLayout when needed, then setting an id, tag, click handling, initial visibility and
 * appearance. Whether the element counts as shown depends on two inputs: the active flag, set
 * through setVisible or overridden by the ad, and the viewport flag, set by onResume and onPause.
 * updateVisibility turns changes in these flags into single shown or hidden transitions, which
 * start or stop the background animation and the broken-creative detector.
 */
package io.bidmachine.rendering.internal.adform

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import io.bidmachine.iab.utils.ClickAreaFactory
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.BackgroundFactory
import io.bidmachine.rendering.internal.BaseAdElement
import io.bidmachine.rendering.internal.CrashReporter
import io.bidmachine.rendering.internal.ElementAnimator
import io.bidmachine.rendering.internal.ProgressListener
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventTracker
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AdElementType
import io.bidmachine.rendering.model.applyPadding
import io.bidmachine.rendering.utils.VisibilityChanger
import io.bidmachine.util.ViewUtils
import io.bidmachine.util.applyElevation
import io.bidmachine.util.hide
import io.bidmachine.util.show
import java.util.concurrent.atomic.AtomicBoolean

abstract class AdElementView(
    context: Context,
    val assetsHolder: Any,
    val repository: Repository,
    final override val adElementParams: AdElementParams,
    val adFormListener: AdformPlayerListener,
    eventCallback: EventTracker,
    val brokenCreativeDetector: BrokenCreativeDetector?,
) : BaseAdElement(eventCallback),
    View.OnClickListener,
    VisibilityChanger,
    AdElement {

    companion object {
        /**
         * applyAppearance reads this list to skip elevation for these types.
         */
        private val supportedTypes = arrayOf(AdElementType.Image, AdElementType.Label)
    }

    // Optional wrapper layout to apply container properties
    private var wrapperLayout: ViewGroup? = null

    // True when ad sets visibility for this specific element
    @Volatile
    private var visibilityOverridden = false

    // Visibility value set from SDK side
    @Volatile
    private var visible = true

    // Visibility to be used for [View].
    @Volatile
    private var active = visible

    // Flag is true when view is visible to user
    @Volatile
    private var inViewport = false

    val appContext = context.applicationContext
    val appearanceParams = adElementParams.appearanceParams
    /**
     * Null when the appearance has no background, which turns the animate and release steps below
     * into no-ops.
     */
    private val animator = appearanceParams.background?.let { BackgroundFactory.create(it, appContext, repository) }
    /**
     * Tracks the last transition reported, so onElementShown and onElementHidden alternate and
     * neither repeats.
     */
    private val shown = AtomicBoolean(false)

    override val isActive: Boolean
        get() = active

    /**
     * After setupView creates a wrapper, this returns the wrapper; otherwise it calls createView
     * on every read.
     */
    override val contentView: View?
        get() = wrapperLayout ?: createView()

    override val elementName: String
        get() = adElementParams.name

    abstract fun createView(): View?

    override fun onPause() {
        onViewHidden()
    }

    override fun onResume() {
        onViewShown()
    }

    open fun onViewShown() {
        inViewport = true
        updateVisibility()
    }

    open fun onViewHidden() {
        inViewport = false
        updateVisibility()
    }

    open fun onRelease() {
        // stub
    }

    open fun trackClick() {
        // Uses -1 as the id when the subclass has no view.
        eventTracker.onClick(createView()?.id ?: -1)
    }

    override fun onClick(view: View?) {
        trackClick()
    }

    override fun destroy() {
        // Base cleanup runs first, then the animator is released and the detector stopped, and the
        // subclass hook runs last.
        super.destroy()
        animator?.release()
        brokenCreativeDetector?.stop()
        onRelease()
    }

    @CallSuper
    override fun resetVisibility() {
        // Drops the ad's override and reapplies the last value the SDK requested, which setVisible
        // may have stored while the override was in force.
        visibilityOverridden = false
        setVisible(visible)
    }

    @CallSuper
    override fun setVisible(visible: Boolean) {
        this.visible = visible
        // While the ad's override is set, the SDK's value is only recorded, and it takes effect
        // later through resetVisibility.
        if (!visibilityOverridden) {
            if (visible) {
                contentView.show()
            } else {
                contentView.hide()
            }
            active = visible
            updateVisibility()
        }
    }

    /**
     * Clears the override so setVisible applies the ad's value, then sets it again to block later
     * SDK calls. Example: the ad hides the element, so active becomes false; SDK setVisible(true)
     * then only stores true; resetVisibility finally shows it.
     */
    override fun onAdVisibilityChanged(visible: Boolean) {
        visibilityOverridden = false
        setVisible(visible)
        visibilityOverridden = true
    }

    fun updateVisibility() {
        // Without a view, no transition is reported and the shown flag stays unchanged.
        val view = createView() ?: return
        if (active && inViewport) {
            // compareAndSet means repeated onResume calls start the animation and the detector
            // only once until a hide happens.
            if (shown.compareAndSet(false, true)) {
                onElementShown(view)
            }
        } else {
            if (shown.compareAndSet(true, false)) {
                onElementHidden()
            }
        }
    }

    fun onElementShown(view: View) {
        // Runs the background animation forward with default parameters each time the element
        // becomes shown.
        animator?.animate(assetsHolder, view, reverse = false,
            params = ElementAnimator.AnimationParams())
        brokenCreativeDetector?.start(view)
    }

    fun onElementHidden() {
        brokenCreativeDetector?.stop()
    }

    override fun onClickAreaCreated(clickAreaFactory: ClickAreaFactory) {
        eventTracker.trackClickArea(elementName, clickAreaFactory)
    }

    fun logError(message: String) {
        CrashReporter.logError(elementName, message)
    }

    @CallSuper
    open fun applyAppearance(elementView: View, animator: ElementAnimator?) {
        // When a background animator exists, it styles the view and elevation is never applied.
        if (animator != null) {
            animator.animate(assetsHolder, elementView)
        } else {
            val elevation = appearanceParams.elevation
            if (elevation != null && !supportedTypes.contains(adElementParams.type)) {
                // Elevation is not applied to image and label elements
                applyElevation(elementView, elevation)
            }
        }
    }

    fun setupView(): Boolean {
        // Returns false when the subclass cannot produce a view, and the element is then left
        // unconfigured.
        val elementView = createView() ?: return false
        val padding = appearanceParams.padding
        // A wrapper is created only for a non-empty padding, and from then on contentView returns
        // it instead of the element view.
        if (padding != null && !padding.isEmpty()) {
            wrapperLayout = FrameLayout(appContext).apply {
                id = ViewUtils.generateViewId()
                applyPadding(padding)
                addView(elementView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            }
        }
        // With a wrapper, the id, tag, click listener and initial visibility below go on the
        // wrapper; without one they go on the element view itself.
        val contentView = contentView ?: return false
        contentView.apply {
            id = ViewUtils.generateViewId()
            tag = elementName
            if (appearanceParams.clickable == true) {
                setOnClickListener(this@AdElementView)
            }
            // A null initial visibility leaves the element active and its view unchanged.
            appearanceParams.initiallyVisible?.let {
                setVisible(it)
            }
            // Views that implement ProgressListener apply the appearance themselves and skip the
            // animator and elevation path.
            if (elementView is ProgressListener) {
                elementView.applyAppearance(appearanceParams)
            } else {
                applyAppearance(elementView, animator)
            }
        }
        return true
    }

    override fun toString(): String {
        return "type - ${adElementParams.type}, name - ${adElementParams.name}"
    }
}
