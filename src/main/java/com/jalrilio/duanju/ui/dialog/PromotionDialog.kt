/*
 * Shows a VIP promotion built from one ActivityListApi.Bean. onCreate sets the layout, bindViews
 * fills in the duration title and the price, and startCountdown drives an hours, minutes and
 * seconds display from PromotionManager's remaining time. The pay button turns the bean into a
 * GoodsApi.Bean, opens PayActivity (passing the promotion ids only when promotionId is non-zero)
 * and then closes the dialog. onStart and onStop report view and hidden page events for
 * AppActivity hosts, and onStop cancels the timer.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.ActivityListApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.manager.PromotionManager
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.PayActivity

/**
 * VIP特惠活动弹窗
 */
class PromotionDialog(
    mContext: Context,
    private val activityBean: ActivityListApi.Bean,
    private val promotionId: Int = 0,
    private val promotionSubId: Int = 0,
    private val promotionExtraId: Int = 0,
) : AppCompatDialog(mContext, R.style.dialog_center), View.OnClickListener {

    private var countDownTimer: CountDownTimer? = null
    /**
     * Keeps the constructor context, because Dialog.getContext returns a theme wrapper around it
     * when a style is given. The AppActivity checks below need the original object.
     */
    private val context: Context = mContext

    private fun bindViews() {
        findViewById<View?>(R.id.iv_close)?.setOnClickListener(this)
        findViewById<View?>(R.id.sb_pay_now)?.setOnClickListener(this)

        // A num of exactly 1 picks the singular duration string; both strings are formatted with
        // num.
        val strResId = if (activityBean.num == 1) R.string.promotion_vip_duration_one
        else R.string.promotion_vip_duration
        findViewById<TextView?>(R.id.tv_title)?.apply {
            this.text = this@PromotionDialog.getContext().getString(strResId, activityBean.num)
        }

        // A goods_price of zero or less skips currency formatting and shows the fixed
        // promotion_price_10 string.
        val priceText = if (activityBean.goods_price > 0) {
            // Each listed pay_type picks its own unit string; any other value falls back to the
            // literal "R$".
            val unit = when (activityBean.pay_type) {
                2 -> getContext().getString(R.string.unit_price_RMB)
                3 -> getContext().getString(R.string.unit_price_USDT)
                4 -> getContext().getString(R.string.unit_price_PHP)
                1 -> getContext().getString(R.string.unit_price_BRL)
                5 -> getContext().getString(R.string.unit_price_IDR)
                else -> "R$"
            }
            // pay_type 5 goes through FunUtil.formatNumberId and gets a space after the unit.
            // Other types drop a zero fraction, so 30.0 shows as "30" and 29.9 as "29.9".
            val tempGoodsPrice = if (activityBean.pay_type == 5) {
                FunUtil.formatNumberId(activityBean.goods_price.toDouble())
            } else {
                if (activityBean.goods_price % 1 == 0.0) {
                    activityBean.goods_price.toInt().toString()
                } else {
                    activityBean.goods_price.toString()
                }
            }
            if (activityBean.pay_type == 5) {
                "$unit $tempGoodsPrice"
            } else {
                "$unit$tempGoodsPrice"
            }
        } else {
            getContext().getString(com.jalrilio.duanju.R.string.promotion_price_10)
        }

        findViewById<TextView?>(R.id.tv_price_on_card)?.text = priceText
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        val totalTime = PromotionManager.getRemainingTime()

        // Ticks once a second. For example, 3725000 ms left is 3725 s, which gives hours 1,
        // minutes 2 and seconds 5, shown as 01, 02, 05. Hours are not wrapped at 24.
        countDownTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                val hours = seconds / 3600
                val minutes = (seconds % 3600) / 60
                val secs = seconds % 60

                // 更新 UI
                findViewById<TextView?>(R.id.tv_countdown_hour)?.text =
                    String.format("%02d", hours)
                findViewById<TextView?>(R.id.tv_countdown_min)?.text =
                    String.format("%02d", minutes)
                findViewById<TextView?>(R.id.tv_countdown_sec)?.text =
                    String.format("%02d", secs)
            }

            // Only the seconds field is reset here; hours and minutes keep whatever the last tick
            // wrote.
            override fun onFinish() {
                findViewById<TextView?>(R.id.tv_countdown_sec)?.text = "00"
            }
        }.start()
    }


    override fun onClick(v: View) {
        StatsUtil.trackClick(v)

        when (v.id) {
            R.id.iv_close -> {
                dismiss()
            }

            R.id.sb_pay_now -> {
                // Without an AppActivity context nothing is launched and the dialog stays open.
                val mainActivity = (context as? AppActivity)
                mainActivity?.let {
                    // Copies id, title, goods type, pay type, counts and both prices from the
                    // promotion bean in GoodsApi.Bean's positional order.
                    val goodsBean = GoodsApi.Bean(
                        activityBean.goods_id,
                        activityBean.title,
                        "",
                        "",
                        activityBean.goods_type,
                        activityBean.pay_type,
                        activityBean.num,
                        activityBean.give_num,
                        0,
                        "",
                        activityBean.goods_price,
                        activityBean.original_price
                    )
                    if (promotionId != 0) {
                        PayActivity.startWithPromotion(mainActivity, goodsBean, 5, promotionId, promotionSubId, promotionExtraId)
                    } else {
                        PayActivity.start(mainActivity, goodsBean, 5)
                    }
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindViews and startCountdown, since both look up views by
        // id.
        setContentView(R.layout.dialog_promotion)

        bindViews()

        // 启动倒计时
        startCountdown()
    }

    override fun onStart() {
        super.onStart()
        (context as? AppActivity)?.let {
            StatsUtil.logPageEvent(it, "view", "PromotionDialog")
        }
    }

    override fun onStop() {
        (context as? AppActivity)?.let {
            StatsUtil.logPageEvent(it, "hidden", "PromotionDialog")
        }
        // Cancelling here stops ticks from writing to the views once the dialog is no longer
        // shown.
        countDownTimer?.cancel()
        super.onStop()
    }
}
