/*
 * Plays a one-off entrance animation on an inflated guide layout, then rotates the content
 * container back and forth in a loop until stopped. The background image scales and fades in while
 * the icon and text fade in and rise. Then a shared Runnable, posted on this view, runs one shake
 * and reposts itself after each one. The isRunning flag ties these together: startEnterAnimation
 * sets it, and every scheduling point checks it. stopAnimations, also called on detach, clears it,
 * removes the pending Runnable and cancels both animators.
 */
package com.jalrilio.duanju.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jalrilio.duanju.R

/**
 * 引导动画视图
 * 包含：背景气泡弹出 -> 图标/文本淡入 -> 整体抖动循环
 */
class TaskGuideAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bgImage: ImageView
    private val guideText: TextView
    private val guideIcon: ImageView
    private val guideContainer: View

    private var enterAnimator: AnimatorSet? = null
    private var shakeAnimator: ObjectAnimator? = null
    private var isRunning = false

    /**
     * A single Runnable instance, so removeCallbacks in stopAnimations can find and drop whichever
     * shake is pending.
     */
    private val shakeRunnable = Runnable { triggerShake() }

    // 入场动画结束后首次抖动的额外延迟（另加 500ms）
    var initialShakeDelay: Long = 0L

    // 抖动角度，默认 10 度
    var shakeAngle: Float = 10f

    // 单程抖动时长，默认 500ms
    var shakeDuration: Long = 500L

    // 重启间隔时间，默认 2000ms
    var restartDelay: Long = 2000L

    init {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById lookups below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.layout_task_guide_anim_view, this, true)
        bgImage = findViewById(R.id.iv_guide_bg)
        guideText = findViewById(R.id.tv_guide_text)
        guideIcon = findViewById(R.id.iv_guide_icon)
        guideContainer = findViewById(R.id.ll_guide_container)

        // 添加无障碍描述
        contentDescription = context.getString(R.string.task_guide_anim_desc)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * 播放组合动画
     */
    fun startEnterAnimation() {
        // Without this guard, a second call would build another enter set and start a second chain
        // of shakes alongside the first.
        if (isRunning) return
        isRunning = true

        // 重置状态
        bgImage.scaleX = 0f;
        bgImage.scaleY = 0f;
        bgImage.alpha = 0f
        guideText.alpha = 0f;
        guideIcon.alpha = 0f
        guideText.translationY = 20f;
        guideIcon.translationY = 20f

        // 1. 背景放大淡入
        val bgAnim = ObjectAnimator.ofPropertyValuesHolder(
            bgImage,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply {
            duration = 300;
        }

        // 2. 内容淡入+上浮 (延迟200ms)
        val contentAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300;
            startDelay = 200
            addUpdateListener {
                val fraction = it.animatedValue as Float
                guideIcon.alpha = fraction
                guideText.alpha = fraction
                guideIcon.translationY = 20f * (1 - fraction)
                guideText.translationY = 20f * (1 - fraction)
            }
        }

        // The set ends after about 500 ms, when the delayed 300 ms content animation finishes;
        // with the default initialShakeDelay of 0 the first shake starts about 1000 ms after the
        // call.
        enterAnimator = AnimatorSet().apply {
            playTogether(bgAnim, contentAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling an AnimatorSet also triggers onAnimationEnd, so this check stops
                    // a shake being scheduled after stopAnimations.
                    if (isRunning) {
                        postDelayed(shakeRunnable, initialShakeDelay + 500)
                    }
                }
            })
            start()
        }
    }

    /**
     * 触发左右抖动
     */
    private fun triggerShake() {
        if (!isRunning) return

        // The timeline lasts twice shakeDuration; with the defaults it reaches +10 degrees at 250
        // ms, -10 degrees at 750 ms and returns to 0 at 1000 ms.
        val shakeAnim = ObjectAnimator.ofPropertyValuesHolder(
            guideContainer,
            PropertyValuesHolder.ofKeyframe(
                "rotation",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.25f, shakeAngle),
                Keyframe.ofFloat(0.75f, -shakeAngle),
                Keyframe.ofFloat(1f, 0f)
            )
        ).apply {
            this.duration = shakeDuration * 2
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isRunning) {
                        // With the defaults, a new shake starts every 3000 ms: a 1000 ms shake
                        // plus a 2000 ms wait.
                        postDelayed(shakeRunnable, restartDelay)
                    }
                }
            })
        }
        shakeAnim.start()
        // Stored so stopAnimations can cancel a shake that is in progress.
        shakeAnimator = shakeAnim
    }

    /**
     * 停止动画并清理
     */
    fun stopAnimations() {
        // Cleared before the cancels below, so the end callbacks they fire see false and post
        // nothing.
        isRunning = false
        removeCallbacks(shakeRunnable)
        enterAnimator?.cancel()
        enterAnimator = null
        shakeAnimator?.cancel()
        shakeAnimator = null
        // Restore rotation in case it got stuck mid-shake
        guideContainer.rotation = 0f
    }

    // 提供给外部设置图标的方法
    fun loadIcon(url: String) {
        // Loads the image asynchronously into the icon view.
        Glide.with(context).load(url).into(guideIcon)
    }

    fun setIconResource(resId: Int) {
        guideIcon.setImageResource(resId)
    }

    fun setGuideText(text: String) {
        guideText.text = text
        // Replaces the default accessibility description with the visible text.
        contentDescription = text
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the loop so no posted shake or animator keeps running after the view leaves the
        // window.
        stopAnimations()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 设置旋转中心为底部中心
        guideContainer.pivotX = w / 2f
        guideContainer.pivotY = h.toFloat()
    }
}
