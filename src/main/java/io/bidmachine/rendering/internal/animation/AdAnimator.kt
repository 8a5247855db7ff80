package io.bidmachine.rendering.internal.animation

import io.bidmachine.util.Tag

/**
 * Animates a view: the factory gives the target values of an event, the values factory runs them.
 */
internal class AdAnimator(
    val tag: Tag,
    val valuesFactory: ViewAnimatorFactory,
    val animationFactory: AnimationFactory,
)
