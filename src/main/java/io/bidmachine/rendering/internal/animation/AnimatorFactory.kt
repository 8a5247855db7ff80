/*
 * Builds AdAnimator instances for ad phases and ad elements. Each one pairs a ViewAnimatorFactory,
 * built over the params' per-event animation map, with a phase- or element-specific callback that
 * serves as the animation factory.
 */
package io.bidmachine.rendering.internal.animation

import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationParams
import io.bidmachine.util.Tag

internal object AnimatorFactory {

    @JvmStatic
    fun createPhaseAnimator(params: AdPhaseParams): AdAnimator {
        return createAnimator(
            tag = Tag("AdPhaseAnimator"),
            params = params.animations,
            animationFactory = PhaseAnimationCallback(params),
        )
    }

    @JvmStatic
    fun createElementAnimator(params: AdElementParams, isEnter: Boolean): AdAnimator {
        // The element name in the tag tells apart the logs of different elements, and isEnter goes
        // only to the callback.
        return createAnimator(
            tag = Tag("AdElementAnimator (${params.name})"),
            params = params.animations,
            animationFactory = ElementAnimationCallback(params, isEnter),
        )
    }

    /**
     * The same map decides which event types animate, because ViewAnimatorFactory returns null for
     * any event missing from it.
     */
    fun createAnimator(
        tag: Tag,
        params: Map<AnimationEventType, AnimationParams>,
        animationFactory: AnimationFactory,
    ): AdAnimator {
        return AdAnimator(
            tag = tag,
            valuesFactory = ViewAnimatorFactory(params),
            animationFactory = animationFactory,
        )
    }
}
