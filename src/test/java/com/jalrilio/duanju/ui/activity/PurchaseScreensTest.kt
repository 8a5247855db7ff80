/*
 * Exercises the promotion dialog, the pay screen, the coin and VIP store screens and the episode
 * purchase sheet over a HomeActivity connected to a local DevServer. setUp starts the server,
 * points duanju.server at it, builds the home screen and registers a subscriber that records every
 * RefreshUserEvent. tearDown destroys the detail screens, unregisters the subscriber and stops the
 * server. Robolectric only records the screens a tap starts, so each test reads the next started
 * intent from a shadow and checks its goods extra or builds the screen from it. Several checks
 * depend on COUT_DOWN or ORDER_BUY_TYPE being set or removed first.
 */
package com.jalrilio.duanju.ui.activity

import com.jalrilio.duanju.stopDevServer
import com.jalrilio.duanju.waitFor
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.http.api.ActivityListApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.manager.PromotionManager
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.ui.dialog.PromotionDialog
import devserver.DevServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The promotion offer and the pay, coin and VIP screens, with goods and orders from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreensTest {

    private lateinit var server: DevServer
    private lateinit var activity: HomeActivity
    /**
     * Each RefreshUserEvent posted while the catcher is registered; a confirmed payment is
     * expected to add exactly one.
     */
    private val refreshes = mutableListOf<RefreshUserEvent>()
    private val catcher = object {
        @Subscribe fun onRefresh(event: RefreshUserEvent) { refreshes += event }
    }

    @Before
    fun setUp() {
        server = DevServer.start(0, File("stubs/devserver/data"))
        // The property is set before the home screen is built, so its start requests go to this
        // server.
        System.setProperty("duanju.server", server.url())
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        EventBus.getDefault().register(catcher)
    }

    /** Detail screens started here; each listens for app events until it is destroyed. */
    private val details = mutableListOf<ActivityController<HomeVodCacheDetailActivity>>()

    @After
    fun tearDown() {
        // Detail screens are destroyed first, so they stop listening for events before the next
        // test posts any.
        details.forEach { it.destroy() }
        EventBus.getDefault().unregister(catcher)
        stopDevServer(server)
    }


    /**
     * A promotion offer for goods 3; only the pay type, the price and num vary, and num is the day
     * count the title shows.
     */
    private fun offer(payType: Int, price: Double, days: Int = 30) = ActivityListApi.Bean().apply {
        goods_id = 3; title = "VIP offer"; goods_type = 2; pay_type = payType; num = days; goods_price = price
    }

    @Test
    fun promotionPriceTakesTheUnitOfItsPayTypeAndCountsDownTheOffer() {
        // 3_725_500 ms is 1 h 2 min 5.5 s; after the 2 s idle below about 1 h 2 min 3.5 s remain,
        // so the countdown reads 01 and 02.
        SPUtils.getInstance().put(SPKey.COUT_DOWN, System.currentTimeMillis() + 3_725_500L)
        // Each price dialog is dismissed after its text is read, so only the last dialog of this
        // test stays open.
        fun price(payType: Int, amount: Double): String {
            val dialog = PromotionDialog(activity, offer(payType, amount))
            dialog.show()
            return dialog.findViewById<TextView>(R.id.tv_price_on_card)!!.text.toString().also { dialog.dismiss() }
        }
        // Pay types 1 to 5 each have their own unit and format; 150000 under type 5 is grouped
        // with a dot.
        assertEquals("R$12", price(1, 12.0))
        assertEquals("¥12.5", price(2, 12.5))
        assertEquals("USDT3", price(3, 3.0))
        assertEquals("₱99", price(4, 99.0))
        assertEquals("Rp 150.000", price(5, 150000.0))
        // Type 9 is rendered the same way as type 1.
        assertEquals("R$7", price(9, 7.0))
        // A zero price shows a fixed string instead of a number.
        assertEquals(activity.getString(R.string.promotion_price_10), price(1, 0.0))

        val dialog = PromotionDialog(activity, offer(1, 19.9, days = 1))
        dialog.show()
        // A one-day offer takes the singular duration string.
        assertEquals(activity.getString(R.string.promotion_vip_duration_one, 1), dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("01", dialog.findViewById<TextView>(R.id.tv_countdown_hour)!!.text.toString())
        assertEquals("02", dialog.findViewById<TextView>(R.id.tv_countdown_min)!!.text.toString())
    }

    @Test
    fun payNowOpensThePayScreenWithTheOfferGoods() {
        val dialog = PromotionDialog(activity, offer(1, 19.9), 7, 8, 9)
        dialog.show()
        dialog.findViewById<View>(R.id.sb_pay_now)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PayActivity::class.java.name, intent.component!!.className)
        val goods = intent.getSerializableExtra("goods") as GoodsApi.Bean
        assertEquals(3, goods.id)
        assertEquals(19.9, goods.price, 0.0)
        // Pay now also closes the offer.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun closingThePaySheetShowsTheServerOfferOnlyWhileItRuns() {
        // With no stored deadline, trigger shows the server's offer and sets a new one; more than
        // 23 hours remaining shows it was set just now.
        SPUtils.getInstance().remove(SPKey.COUT_DOWN)
        PromotionManager.trigger(activity, PromotionManager.TriggerSource.PAY_DIALOG_CLOSE, null, null, 1, 2, 3)
        waitFor { ShadowDialog.getLatestDialog() is PromotionDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("R$19.9", dialog.findViewById<TextView>(R.id.tv_price_on_card).text.toString())
        assertTrue(PromotionManager.getRemainingTime() > 23 * 3600_000L)
        dialog.dismiss()

        // once the offer's time is over nothing is shown
        SPUtils.getInstance().put(SPKey.COUT_DOWN, System.currentTimeMillis() - 1)
        // The deadline is already past, so even a passed-in offer is not shown, and the latest
        // dialog is still the one dismissed above.
        PromotionManager.trigger(activity, PromotionManager.TriggerSource.PAY_DIALOG_CLOSE, offer(1, 19.9), null, 1, 2, 3)
        assertEquals(0L, PromotionManager.getRemainingTime())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * startPay records its intent on the home screen, and the pay screen is built from that
     * intent.
     */
    private fun payScreen(goodsId: Int): PayActivity {
        val goods = GoodsApi.Bean().apply { id = goodsId; title = "500 coins"; pay_type = 1; price = 19.9 }
        PayActivity.startPay(activity, goods, 1, 10, 11, 12)
        val intent = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
    }

    @Test
    fun paymentSucceedsOnlyWhenTheServerConfirmsIt() {
        val pay = payScreen(2)
        assertEquals("R$19.9", pay.findViewById<TextView>(R.id.stv_price).text.toString())

        // The first tap asks the server, which reports the order unpaid.
        pay.findViewById<View>(R.id.stv_pay_ok).performClick()
        // the server stand-in answers unpaid: the screen stays and says so
        waitFor { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() == "payment not completed" }
        assertFalse(pay.isFinishing)
        assertTrue(refreshes.isEmpty())

        server.setPurchasesSucceed(true)
        pay.findViewById<View>(R.id.stv_pay_ok).performClick()
        // Once the server confirms, the screen finishes and posts one refresh.
        waitFor { pay.isFinishing }
        assertEquals(1, refreshes.size)
    }

    @Test
    fun storeSplitsCoinsFromVipAndVipScreenListsOnlyVip() {
        val store = Robolectric.buildActivity(GoodsActivity::class.java).setup().get()
        val coins = store.findViewById<RecyclerView>(R.id.recycler_view)
        val vip = store.findViewById<RecyclerView>(R.id.recycler_vip)
        waitFor { coins.adapter!!.itemCount > 0 }
        // The server data has two coin packs and one VIP goods.
        assertEquals(2, coins.adapter!!.itemCount)
        assertEquals(1, vip.adapter!!.itemCount)
        // the server preselects the 100-coin pack; the charge button pays for it
        assertEquals(0, (coins.adapter as GoodsActivity.CoinAdapter).selectedPosition)
        // The charge button pays for the preselected pack, which has id 1.
        store.findViewById<View>(R.id.apb_charge).performClick()
        assertEquals(1, (shadowOf(store).nextStartedActivity.getSerializableExtra("goods") as GoodsApi.Bean).id)

        VipActivity.startVip(activity, "guest", 0, 0L, true)
        val vipScreen = Robolectric.buildActivity(VipActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val vipCoins = vipScreen.findViewById<RecyclerView>(R.id.recycler_view)
        val vipList = vipScreen.findViewById<RecyclerView>(R.id.recycler_vip)
        waitFor { vipList.adapter!!.itemCount > 0 }
        // The VIP screen keeps its coin list empty.
        assertEquals(0, vipCoins.adapter!!.itemCount)
        vipList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(3, (shadowOf(vipScreen).nextStartedActivity.getSerializableExtra("goods") as GoodsApi.Bean).id)
        // nextStartedActivity pops what it returns, so null here means the tap started exactly one
        // screen.
        assertNull(shadowOf(vipScreen).nextStartedActivity)
    }

    private fun detail(): HomeVodCacheDetailActivity {
        // Each detail screen is kept in details so tearDown destroys it.
        val detail = Robolectric.buildActivity(HomeVodCacheDetailActivity::class.java).setup().also { details += it }.get()
        detail.vodDetailBean = VodItemBean().apply { id = 5 }
        // Three episodes with ids 501 to 503 in order 1 to 3; position 1 is the second of them.
        detail.vodCollectionList = (1..3).map { n -> VodCollectionBean().apply { id = 500 + n; collection_order = n } }
        detail.currentPlayingPosition = 1
        return detail
    }

    @Test
    fun episodePurchaseSheetSplitsGoodsShowsBalanceAndPaysTheTappedGoods() {
        SPUtils.getInstance().put(SPKey.ORDER_BUY_TYPE, 0)
        AppApplication.languageMode = 20
        AppApplication.loginStatus = 5
        val detail = detail()
        val sheet = HomeVodCacheGoldBuyDialog(detail, detail, "30")
        sheet.show()
        waitFor { sheet.coinAdapter!!.itemCount > 0 }
        assertEquals("30", sheet.findViewById<TextView>(R.id.tv_set_coin)!!.text.toString())
        // The balance comes from the server's user, not from the price passed in.
        assertEquals("25", sheet.findViewById<TextView>(R.id.tv_blance_coin)!!.text.toString())
        assertEquals(listOf(1, 2), sheet.coinAdapter!!.data.map { it.id })
        assertEquals(listOf(3), sheet.vipAdapter!!.data.map { it.id })
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.fl_early_access)!!.visibility)
        assertEquals("R$ 9.9", sheet.findViewById<TextView>(R.id.tv_early_access_price)!!.text.toString())
        // the server preselects the 100-coin pack
        assertEquals(1, sheet.selectedGoods!!.id)
        assertEquals(0, sheet.coinAdapter!!.selectedPosition)

        // without order_buy_type 1 there is no charge button: a tap pays at once
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.apb_charge)!!.visibility)
        sheet.findViewById<RecyclerView>(R.id.recycler_vip)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the VIP goods clears the coin selection, so -1 means no coin pack is selected.
        assertEquals(-1, sheet.coinAdapter!!.selectedPosition)
        assertEquals(3, (shadowOf(detail).nextStartedActivity.getSerializableExtra("goods") as GoodsApi.Bean).id)

        // closing the sheet offers the promotion
        SPUtils.getInstance().remove(SPKey.COUT_DOWN)
        sheet.findViewById<View>(R.id.iv_close)!!.performClick()
        // The close icon dismisses the sheet before the promotion appears.
        assertFalse(sheet.isShowing)
        waitFor { ShadowDialog.getLatestDialog() is PromotionDialog }
    }

    @Test
    fun withOrderBuyTypeOneATapOnlySelectsAndChargePays() {
        // With 1 the sheet shows a charge button, and a tap on goods only selects them.
        SPUtils.getInstance().put(SPKey.ORDER_BUY_TYPE, 1)
        val detail = detail()
        val sheet = HomeVodCacheGoldBuyDialog(detail, detail, "30")
        sheet.show()
        waitFor { sheet.coinAdapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.apb_charge)!!.visibility)
        // the card and the button share one debounce window
        ButtonClickUtils.lastClickTime = 0
        // The card selects the early-access goods and starts nothing; the charge tap right after
        // it falls in the same debounce window, so it starts nothing either.
        sheet.findViewById<View>(R.id.fl_early_access)!!.performClick()
        assertNull(shadowOf(detail).nextStartedActivity)
        sheet.findViewById<View>(R.id.apb_charge)!!.performClick()
        assertNull(shadowOf(detail).nextStartedActivity)
        ButtonClickUtils.lastClickTime = 0
        // With the window reset, charge pays for the selected early-access goods, id 4.
        sheet.findViewById<View>(R.id.apb_charge)!!.performClick()
        assertEquals(4, (shadowOf(detail).nextStartedActivity.getSerializableExtra("goods") as GoodsApi.Bean).id)
    }
}
