/*
 * Shows a bottom-anchored purchase dialog over HomeVodCacheDetailActivity for the episode that is
 * currently playing. onCreate binds the views and reads the video and episode IDs from the
 * activity. It then sends two requests: one for the goods list and one for the intro text. The
 * goods are split by type into a two-column coin grid, a VIP list and a single early-access card.
 * Only one of the three holds a selection at a time, and selectedGoods tracks it. Whether a tap
 * pays at once or waits for the charge button depends on the stored order_buy_type.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.BuyApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.manager.PromotionManager
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.GoodsActivity
import com.jalrilio.duanju.ui.activity.PayActivity
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.WrapRecyclerView
import org.greenrobot.eventbus.EventBus

/**
 * The activity must already have vodDetailBean set and a valid currentPlayingPosition, because
 * bindViews reads both with no fallback. price is shown as given in the cost field.
 */
class HomeVodCacheGoldBuyDialog(
    private val mContext: Context,
    val activity: HomeVodCacheDetailActivity,
    val price: String
) : AppCompatDialog(mContext, R.style.dialog_center),View.OnClickListener{
    private var closeIcon: ImageView? = null
    private var setCoinText: TextView? = null
    private var balanceCoinText: TextView? = null
    private var recyclerView: WrapRecyclerView? = null
    private var vipRecycler: WrapRecyclerView? = null
    private var introText: TextView? = null
    private var joinNowButton: ShapeTextView? = null
    var coinAdapter: GoodsActivity.CoinAdapter? = null
    var vipAdapter: VipActivity.VipAdapter? = null
    /**
     * vodId, collectionId and collectionNum are filled in bindViews and then passed to every
     * PayActivity.startPay call and to the promotion trigger on dismiss.
     */
    var vodId = 0
    var collectionId = 0
    var collectionNum = 0
    private var earlyAccessTitle: TextView? = null
    private var earlyAccessContainer: View? = null
    private var earlyAccessBg: ImageView? = null
    private var earlyAccessName: TextView? = null
    private var earlyAccessPrice: TextView? = null
    private var earlyAccessDesc: TextView? = null
    /**
     * Set from the type 5 item in the goods list. If the list holds several type 5 items, forEach
     * overwrites this each time, so the last one wins.
     */
    var earlyAccessGoods: GoodsApi.Bean? = null
    private var chargeButton: AppCompatButton? = null
    /**
     * Stays null until loadGoods picks a default or the user taps an item. The charge button does
     * nothing while it is null.
     */
    var selectedGoods: GoodsApi.Bean? = null
    private var loadingProgress: ProgressBar? = null
    /**
     * The close icon routes here, and so do back presses and outside touches, since Dialog.cancel
     * ends in dismiss. Every way of closing therefore fires the PAY_DIALOG_CLOSE promotion with
     * this episode's IDs.
     */
    override fun dismiss() {
        super.dismiss()
        PromotionManager.trigger(activity, PromotionManager.TriggerSource.PAY_DIALOG_CLOSE, null, null, vodId, collectionId, collectionNum)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound before setContentView, and data loads only after it. The request
        // callbacks write into these fields, so the fields must already be set when responses
        // arrive.
        val view = View.inflate(mContext, R.layout.pop_layout_home_vod_gold_buy ,null)
        bindViews(view)
        setContentView(view)
        loadAllData()
        // Window attributes are applied after the content view is set.
        configureWindow()
    }

    /**
     * Initializes all UI view references from the inflated layout and sets up click listeners.
     */
    fun bindViews(v: View) {
        recyclerView = v.findViewById(R.id.recycler_view)
        vipRecycler = v.findViewById(R.id.recycler_vip)
        introText = v.findViewById(R.id.tv_intro)
        joinNowButton = v.findViewById(R.id.sb_now_join)
        earlyAccessTitle = v.findViewById(R.id.tv_title_early_access)
        earlyAccessContainer = v.findViewById(R.id.fl_early_access)
        earlyAccessBg = v.findViewById(R.id.iv_early_access_bg)
        earlyAccessName = v.findViewById(R.id.tv_early_access_name)
        earlyAccessPrice = v.findViewById(R.id.tv_early_access_price)
        earlyAccessDesc = v.findViewById(R.id.tv_early_access_desc)
        earlyAccessContainer?.setOnClickListener(this)
        setCoinText = v.findViewById(R.id.tv_set_coin)
        balanceCoinText = v.findViewById(R.id.tv_blance_coin)
        closeIcon = v.findViewById(R.id.iv_close)
        loadingProgress = v.findViewById(R.id.loadingProgress)
        chargeButton = v.findViewById(R.id.apb_charge)
        joinNowButton?.setOnClickListener(this)
        closeIcon?.setOnClickListener(this)
        chargeButton?.setOnClickListener(this)
        
        // Get IDs from activity state
        vodId = activity.vodDetailBean!!.id
        collectionId = activity.vodCollectionList[activity.currentPlayingPosition].id
        collectionNum = activity.vodCollectionList[activity.currentPlayingPosition].collection_order
        
        setCoinText?.text = price
        balanceCoinText?.text = (AppApplication.languageMode + (AppApplication.loginStatus)).toString()
        
        // Setup coin recycler view
        coinAdapter = GoodsActivity.CoinAdapter()
        // A HORIZONTAL divider draws between columns, so the shape_grid_divider drawable separates
        // the two columns of the grid below.
        val dividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.GridLayoutManager.HORIZONTAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_grid_divider)!!)
        recyclerView?.addItemDecoration(dividerItemDecoration)
        val layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 2)
        recyclerView?.layoutManager = layoutManager
        coinAdapter?.bindToRecyclerView(recyclerView)
        // Makes the coin item the only selection by clearing the VIP adapter and the early-access
        // image. When the charge button is hidden, the tap itself starts payment. For example,
        // with order_buy_type 0 one tap opens PayActivity; with 1 the user must also press charge.
        coinAdapter?.setOnItemClickListener { adapter, view, position ->
            view?.let { StatsUtil.tryTrackClick(it) }
            selectedGoods = adapter.data[position] as GoodsApi.Bean
            coinAdapter?.setSelectedPosition(position)
            vipAdapter?.setSelectedPosition(-1)
            earlyAccessBg?.setImageResource(R.drawable.ic_early_access_unselected)
            if (chargeButton?.visibility == View.GONE) {
                PayActivity.startPay(activity, selectedGoods!!, 1, vodId, collectionId, collectionNum)
            }
        }

        // Setup vip recycler view
        vipAdapter = VipActivity.VipAdapter()
        val vipLayoutManager = GridLayoutManager(context, 1)
        vipRecycler?.layoutManager = vipLayoutManager
        vipAdapter?.bindToRecyclerView(vipRecycler)
        // Mirrors the coin handler: the VIP item becomes the only selection and may start payment
        // at once under the same charge-button rule.
        vipAdapter?.setOnItemClickListener { adapter, view, position ->
            view?.let { StatsUtil.tryTrackClick(it) }
            selectedGoods = adapter.data[position] as GoodsApi.Bean
            vipAdapter?.setSelectedPosition(position)
            coinAdapter?.setSelectedPosition(-1)
            earlyAccessBg?.setImageResource(R.drawable.ic_early_access_unselected)
            if (chargeButton?.visibility == View.GONE) {
                PayActivity.startPay(activity, selectedGoods!!, 1, vodId, collectionId, collectionNum)
            }
        }
    }

    /**
     * The two requests run independently, and neither depends on the order in which the other
     * finishes.
     */
    fun loadAllData() {
        loadGoods()
        loadIntroText()
    }

    /**
     * Fetches the goods/product list from the API and populates the coin and VIP recycler views.
     */
    fun loadGoods() {
        EasyHttp.post(activity)
            .api(GoodsApi())
            .request(object : HttpCallbackProxy<HttpData<MutableList<GoodsApi.Bean>>>(activity) {
                override fun onHttpSuccess(result: HttpData<MutableList<GoodsApi.Bean>>) {
                    super.onHttpSuccess(result)
                    // The progress bar is hidden before the result is checked. A null or empty
                    // list therefore leaves empty lists and no loading indicator, and the charge
                    // button's visibility is left as the layout sets it.
                    loadingProgress?.visibility = View.GONE
                    val goods = result.result ?: return
                    if (goods.isEmpty()) return
                    // Only the stored value 1 shows the charge button, giving a two-step flow. Any
                    // other value, including a missing key read as the default, hides it, and item
                    // taps then pay directly.
                    chargeButton?.visibility = if (SPUtils.getInstance().getInt("order_buy_type") == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    val vipList = mutableListOf<GoodsApi.Bean>()
                    val coinList = mutableListOf<GoodsApi.Bean>()
                    
                    // 区分普通商品和early access
                    goods.forEach {
                        when (it.type) {
                            1 -> coinList.add(it)
                            2 -> vipList.add(it)
                            5 -> earlyAccessGoods = it
                        }
                    }

                    if (earlyAccessGoods != null) {
                        earlyAccessTitle?.visibility = View.VISIBLE
                        earlyAccessContainer?.visibility = View.VISIBLE
                        // pay_type chooses the currency label. IDR prices go through
                        // formatNumberId, while the others are joined as the raw price. Any other
                        // pay_type leaves the price text as the layout set it.
                        when (earlyAccessGoods?.pay_type) {
                            1 -> {
                                earlyAccessPrice?.text = FunUtil.getStringRes(activity, R.string.unit_price_BRL) + " " + earlyAccessGoods?.price

                            }
                            2 -> {
                                earlyAccessPrice?.text = FunUtil.getStringRes(activity, R.string.unit_price_RMB) + " " + earlyAccessGoods?.price
                            }
                            3 -> {
                                earlyAccessPrice?.text = FunUtil.getStringRes(activity, R.string.unit_price_USDT) + " " + earlyAccessGoods?.price
                            }
                            4 -> {
                                earlyAccessPrice?.text = FunUtil.getStringRes(activity, R.string.unit_price_PHP) + " " + earlyAccessGoods?.price
                            }
                            5 -> {
                                earlyAccessPrice?.text =
                                    FunUtil.getStringRes(
                                        activity,
                                        R.string.unit_price_IDR
                                    ) + " " + FunUtil.formatNumberId(
                                        earlyAccessGoods?.price ?: 0.0
                                    )
                            }
                        }
                        earlyAccessName?.text = earlyAccessGoods?.title ?: ""
                    } else {
                        earlyAccessTitle?.visibility = View.GONE
                        earlyAccessContainer?.visibility = View.GONE
                    }
                    
                    // The first VIP item is the default selection, but the is_selected flags below
                    // can override it.
                    if (vipList.isNotEmpty()) {
                        selectedGoods = vipList[0]
                    }
                    coinAdapter?.setNewData(coinList)
                    vipAdapter?.setNewData(vipList)
                    // 选中商品
                    if (earlyAccessGoods?.is_selected == 1) {
                        selectedGoods = earlyAccessGoods
                        earlyAccessBg?.setImageResource(R.drawable.ic_early_access_selected)
                        coinAdapter?.setSelectedPosition(-1)
                        vipAdapter?.setSelectedPosition(-1)
                    } else {
                        for (i in coinList.indices) {
                            if (coinList[i].is_selected == 1) {
                                coinAdapter?.setSelectedPosition(i)
                                selectedGoods = coinList[i]
                                return
                            }
                        }
                        for (i in vipList.indices) {
                            if (vipList[i].is_selected == 1) {
                                vipAdapter?.setSelectedPosition(i)
                                selectedGoods = vipList[i]
                                break
                            }
                        }
                    }
                }

                // On failure only the progress bar is hidden. The lists stay empty and
                // selectedGoods stays null, so the charge button does nothing.
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    loadingProgress?.visibility = View.GONE
                }
            })
    }

    /**
     * Buys the selected goods directly and asks for a user refresh when the order succeeds.
     */
    fun buySelectedGoods() {
        // Does nothing when no item is selected. RefreshUserEvent is posted only when the response
        // carries a result, but the server message is toasted on every successful response.
        selectedGoods?.let { goods ->
            EasyHttp.post(activity)
                .api(BuyApi().setParams(goods.id))
                .request(object : HttpCallbackProxy<HttpData<BuyApi.Bean>>(activity) {
                    override fun onHttpSuccess(result: HttpData<BuyApi.Bean>) {
                        super.onHttpSuccess(result)
                        if (result.result != null) {
                            EventBus.getDefault().post(RefreshUserEvent(0))
                        }
                        activity.toast(result.message)
                    }
                })
        }
    }


    /**
     * Anchors the dialog to the bottom at full width, with the height set by the content. It can
     * be closed by back press or by touching outside.
     */
    private fun configureWindow() {
        window!!.setGravity(Gravity.BOTTOM)
        val display = window!!.windowManager
        // 获取当前窗体对象的参数
        val params = window!!.attributes
        // 赋值窗体的宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 赋值窗体的高度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 将属性设置给窗体
        window!!.attributes = params
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        // This pairs with the "hidden" event in onStop, so each showing of the dialog records a
        // view and a hide under the class's simple name.
        StatsUtil.trackPage(activity, "view", HomeVodCacheGoldBuyDialog::class.java.simpleName)
    }

    override fun onStop() {
        StatsUtil.trackPage(activity, "hidden", HomeVodCacheGoldBuyDialog::class.java.simpleName)
        super.onStop()
    }

    override fun onClick(v: View?) {
        v?.let { StatsUtil.tryTrackClick(it) }
        when (v?.id) {
            // After the fast-click guard, the card becomes the only selection and may start
            // payment at once when the charge button is hidden. Taps are ignored if the goods list
            // had no type 5 item.
            R.id.fl_early_access -> {
                if(ButtonClickUtils.isFastClick()) {
                    return
                }
                if (earlyAccessGoods != null) {
                    selectedGoods = earlyAccessGoods
                    earlyAccessBg?.setImageResource(R.drawable.ic_early_access_selected)
                    coinAdapter?.setSelectedPosition(-1)
                    vipAdapter?.setSelectedPosition(-1)

                    if (chargeButton?.visibility == View.GONE) {
                        PayActivity.startPay(activity, selectedGoods!!, 1, vodId, collectionId, collectionNum)
                    }
                }
            }
            R.id.iv_close -> dismiss()
            // The fast-click guard stops double taps from opening PayActivity twice. A null
            // selection is ignored.
            R.id.apb_charge -> {
                if(ButtonClickUtils.isFastClick()) {
                    return
                }
                if (selectedGoods != null) {
                    PayActivity.startPay(activity, selectedGoods!!, 1, vodId, collectionId, collectionNum)
                }

            }

        }
    }

    /**
     * The first callback argument is ignored. Only the returned text is put into the intro view.
     */
    fun loadIntroText() {
        FunUtil.requestSecurityQuestions(activity, 6) { back, text ->
            introText?.text = text
        }
    }

}
