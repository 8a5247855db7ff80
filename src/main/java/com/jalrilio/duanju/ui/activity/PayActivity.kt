/*
 * Shows the price of a goods item passed in the intent. When the paid button is tapped, it places
 * an order through BuyApi with the goods id and the drama and episode extras. The companion builds
 * the launch intent and holds formatPrice, which VipActivity's adapter also uses. Only a success
 * response with a non-null order shows the order number, posts RefreshUserEvent so listeners such
 * as MineFragment reload the user, toasts the server message and closes the page.
 */
package com.jalrilio.duanju.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.PayActivityBinding
import com.jalrilio.duanju.http.api.BuyApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import org.greenrobot.eventbus.EventBus

/**
 * 支付页：显示商品价格，"已支付"向服务端下单（BuyApi），服务端确认付款成功才刷新用户并关闭
 */
class PayActivity : AppActivity() {

    private lateinit var binding: PayActivityBinding
    private var goods: GoodsApi.Bean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PayActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        goods = intent.getSerializableExtra(EXTRA_GOODS) as? GoodsApi.Bean
        // Without a goods bean there is nothing to pay for, so the page closes at once and skips
        // the rest of setup.
        val bean = goods ?: run { finish(); return }
        binding.stvPrice.text = formatPrice(this, bean.pay_type, bean.price)
        binding.tvTip.text = bean.title
        binding.stvTime.startCountdownFromCache()
        binding.stvPayOk.setOnClickListener { v ->
            StatsUtil.trackClick(v)
            buy(bean)
        }
    }

    private fun buy(bean: GoodsApi.Bean) {
        // The vod id, collection id and collection number default to 0 when the extras are absent,
        // as they are when the page is opened through start().
        EasyHttp.post(this)
            .api(BuyApi().setParams(bean.id).setEpisode(intent.getIntExtra(EXTRA_VOD_ID, 0),
                intent.getIntExtra(EXTRA_COLLECTION_ID, 0), intent.getIntExtra(EXTRA_COLLECTION_NUM, 0)))
            .request(object : HttpCallbackProxy<HttpData<BuyApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<BuyApi.Bean>) {
                    // A success with no order body leaves the page open and changes nothing.
                    val order = result.result ?: return
                    binding.stvOrderid.text = order.order_no
                    binding.stvOrderid.visibility = View.VISIBLE
                    EventBus.getDefault().post(RefreshUserEvent(0))
                    toast(result.message)
                    finish()
                }
            })
    }

    companion object {
        private const val EXTRA_GOODS = "goods"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_VOD_ID = "vod_id"
        private const val EXTRA_COLLECTION_ID = "collection_id"
        private const val EXTRA_COLLECTION_NUM = "collection_num"

        /**
         * 价格前加上 pay_type 对应的货币单位，pay_type 5 用 formatNumberId 并带空格
         */
        fun formatPrice(context: Context, payType: Int, price: Double): String {
            // Example: pay_type 2 with price 9.9 gives the RMB unit followed by "9.9". pay_type 5
            // returns straight out of the when with the IDR unit, a space and formatNumberId's
            // text. Any other value, including unknown types, uses the BRL unit.
            val unit = when (payType) {
                2 -> context.getString(R.string.unit_price_RMB)
                3 -> context.getString(R.string.unit_price_USDT)
                4 -> context.getString(R.string.unit_price_PHP)
                5 -> return context.getString(R.string.unit_price_IDR) + " " + FunUtil.formatNumberId(price)
                else -> context.getString(R.string.unit_price_BRL)
            }
            // Double concatenation uses Kotlin's default text, so a price of 10.0 prints as
            // "10.0".
            return unit + price
        }

        fun start(activity: AppActivity, goods: GoodsApi.Bean, source: Int) {
            // Plain purchase: all three episode fields are 0.
            startPay(activity, goods, source, 0, 0, 0)
        }

        fun startWithPromotion(activity: AppActivity, goods: GoodsApi.Bean, source: Int, promotionId: Int, promotionSubId: Int, promotionExtraId: Int) {
            startPay(activity, goods, source, promotionId, promotionSubId, promotionExtraId)
        }

        /**
         * 下单带上商品 id 与所在的剧和集（抢先看解锁的就是这一集）
         */
        fun startPay(activity: Activity, goods: GoodsApi.Bean, source: Int, vodId: Int, collectionId: Int, collectionNum: Int) {
            val intent = Intent(activity, PayActivity::class.java)
                .putExtra(EXTRA_GOODS, goods)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_VOD_ID, vodId)
                .putExtra(EXTRA_COLLECTION_ID, collectionId)
                .putExtra(EXTRA_COLLECTION_NUM, collectionNum)
            activity.startActivity(intent)
        }
    }
}
