/*
 * Turns per-event animation settings into a ViewPropertyAnimator that moves a view's alpha and
 * translation to the given target values. The duration and easing come from the settings of the
 * chosen event.
 */
package io.bidmachine.rendering.internal.animation

import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationFunctionType
import io.bidmachine.rendering.model.AnimationParams

internal class ViewAnimatorFactory(private val params: Map<AnimationEventType, AnimationParams>) {

    fun animate(
        view: View,
        eventType: AnimationEventType,
        targetValues: AdAnimationValues,
    ): ViewPropertyAnimator? {
        // An event with no entry in the map yields null, and the view's animator is never touched.
        val params = params[eventType] ?: return null
        // ViewPropertyAnimator starts by itself on the next frame, so the returned object is
        // already scheduled.
        return view.animate()
            .alpha(targetValues.alpha)
            .translationX(targetValues.translationX)
            .translationY(targetValues.translationY)
            .setDuration(params.duration)
            // No-op start action.
            .withStartAction { }
            .apply { interpolator = createInterpolator(params.functionType) }
    }

    fun createInterpolator(
        type: AnimationFunctionType?,
    ): TimeInterpolator {
        // A null type or any type not listed falls back to linear timing. For example, EaseOut
        // starts fast and slows near the end.
        return when (type) {
            AnimationFunctionType.EaseIn -> AccelerateInterpolator()
            AnimationFunctionType.EaseOut -> DecelerateInterpolator()
            AnimationFunctionType.EaseInOut -> AccelerateDecelerateInterpolator()
            else -> LinearInterpolator()
        }
    }
}
