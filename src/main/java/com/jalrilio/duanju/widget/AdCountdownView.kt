/*
 * A text view that runs its own countdown by posting itself as a Runnable.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 *    desc   : 广告解锁倒计时（按秒显示 HH:MM:SS）
 */
class AdCountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Runnable {

    private var remainingSeconds = 0

    /**
     * Pending ticks are removed first, so restarting never runs two countdowns at once.
     */
    fun startCountdown(seconds: Int) {
        removeCallbacks(this)
        remainingSeconds = seconds
        post(this)
    }

    fun stopCountdown() {
        removeCallbacks(this)
    }

    override fun run() {
        // For example, 3725 seconds shows as 01:02:05.
        text = String.format("%02d:%02d:%02d", remainingSeconds / 3600, remainingSeconds % 3600 / 60, remainingSeconds % 60)
        // After showing 00:00:00, nothing is rescheduled and the countdown ends.
        if (remainingSeconds > 0) {
            remainingSeconds--
            postDelayed(this, 1000)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(this)
        super.onDetachedFromWindow()
    }
}
