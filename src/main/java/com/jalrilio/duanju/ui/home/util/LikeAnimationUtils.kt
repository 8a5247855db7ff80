/*
 * Pulses an ImageView by scaling it to 80% and back over 800 ms, repeating without end.
 */
package com.jalrilio.duanju.ui.home.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * 点赞/引导手势的缩放动画
 */
object LikeAnimationUtils {

    /**
     * 循环播放按压缩放动画，view 脱离窗口时结束
     */
    fun playAnimation(view: ImageView) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f)
        )
        animator.duration = 800
        animator.repeatCount = ValueAnimator.INFINITE
        // The infinite animator runs until the view leaves its window; only this cancel stops it
        // and releases the view.
        view.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: android.view.View) {}

            override fun onViewDetachedFromWindow(v: android.view.View) {
                animator.cancel()
            }
        })
        // Starts from full scale, so the first frame matches the view's resting size.
        animator.start()
    }
}
