/*
 * Shows a countdown as HH:MM:SS text by posting itself as a Runnable that lowers the count by one
 * each second and restores the saved label at zero. Both start methods cancel any pending tick,
 * save the current text only when no countdown is active, and return whether the count was
 * positive.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet

import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.other.MLog
import com.hjq.shape.view.ShapeTextView

class VipCountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeTextView(context, attrs, defStyleAttr), Runnable {

    private var remainingSeconds = 0 // 剩余秒数
    private var countdownSeconds = 60 // 倒计时时间（秒）
    private var originalText: CharSequence? = null // 原始按钮文本

    fun formatTime(seconds: Int): String {
        // For example, 3725 seconds gives hours 1, minutes 125 / 60 = 2 and seconds 5, formatted
        // as "01:02:05".
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }

    companion object{
        const val TIME_SUFFIX = "S"
    }

    /**
     * 开始倒计时
     * @param seconds 倒计时时间（秒）
     */
    fun startCountdown(seconds: Int): Boolean {
        countdownSeconds = seconds
        removeCallbacks(this)
        // Saving only while idle keeps the real label when a countdown is restarted, rather than
        // saving a time string.
        if (remainingSeconds <= 0) originalText = text
        remainingSeconds = countdownSeconds
        post(this)
        return countdownSeconds > 0
    }

    fun startCountdownFromCache(): Boolean {
        // Reads a stored millisecond timestamp and converts the time left until it to whole
        // seconds. A timestamp 90500 ms ahead gives 90, and a past one gives a negative value,
        // which ends the countdown on the first run.
        countdownSeconds = ((SPUtils.getInstance().getLong("cout_down") - System.currentTimeMillis()) / 1000).toInt()
        MLog.error("============>>>> $countdownSeconds")
        removeCallbacks(this)
        if (remainingSeconds <= 0) originalText = text
        remainingSeconds = countdownSeconds
        post(this)
        return countdownSeconds > 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(this) // 确保Runnable被移除
    }

    override fun run() {
        // The first run happens right after post. So startCountdown(3) shows 00:00:02, 00:00:01
        // and 00:00:00 one second apart, and the fourth run restores the label.
        if (remainingSeconds <= 0) {
            // 倒计时结束
            finishCountdown()
        } else {
            // 更新倒计时文本
            remainingSeconds--
            text = "${formatTime(remainingSeconds)}"
            postDelayed(this, 1000)
        }
    }

    /**
     * 设置倒计时时间（秒）
     */
    fun setCountdownSeconds(seconds: Int) {
        // Only stores the value; a countdown already running keeps its remaining seconds.
        countdownSeconds = seconds
    }

    /**
     * 倒计时完成后的回调方法
     */
    fun finishCountdown() {
        remainingSeconds = 0
        text = originalText
    }
}
