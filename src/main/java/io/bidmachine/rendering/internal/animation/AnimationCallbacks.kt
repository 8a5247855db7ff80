package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.model.AnimationEventType

// Entering ends fully shown in place; exiting ends transparent where the view is.
private fun enterValues() = AdAnimationValues(1f, 0f, 0f)

private fun exitValues(view: View) = AdAnimationValues(0f, view.translationX, view.translationY)

internal class PhaseAnimationCallback(val params: AdPhaseParams) : AnimationFactory {

    override fun createEnterAnimator(animatableView: View, eventType: AnimationEventType?) = enterValues()

    override fun createExitAnimator(animatableView: View, eventType: AnimationEventType?) = exitValues(animatableView)
}

/**
 * An element that is not entering keeps its current values when asked to enter.
 */
internal class ElementAnimationCallback(val params: AdElementParams, val isEnter: Boolean) : AnimationFactory {

    override fun createEnterAnimator(animatableView: View, eventType: AnimationEventType?) =
        if (isEnter) enterValues() else AdAnimationValues(animatableView)

    override fun createExitAnimator(animatableView: View, eventType: AnimationEventType?) = exitValues(animatableView)
}
