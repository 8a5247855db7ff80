/*
 * Holds a view's alpha and X/Y translation, and can read them from a live View.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View

internal data class AdAnimationValues(
    val alpha: Float,
    val translationX: Float,
    val translationY: Float,
) {

    constructor(view: View) : this(view.alpha, view.translationX, view.translationY)
}
