/*
 * Shop screen listing coin goods in a two-column grid and VIP goods in a one-column grid, both
 * loaded from GoodsApi. The response is filtered by showsType and split by type into the two
 * adapters, and each adapter highlights its first item marked is_selected. Tapping a row pays for
 * that item at once. The charge button pays for the coin selection, or for the VIP selection when
 * no coin is selected.
 */
package com.jalrilio.duanju.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.GoodsActivityBinding
import com.jalrilio.duanju.databinding.ItemCoinBinding
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.model.HttpData

/**
 * 商城：金币（type 1）与 VIP（type 2）商品，点一个商品去支付页
 */
open class GoodsActivity : AppActivity() {

    protected lateinit var binding: GoodsActivityBinding
    private val coinAdapter = CoinAdapter()
    private val vipAdapter = VipActivity.VipAdapter()

    /** 本页显示的商品类型 */
    protected open fun showsType(type: Int): Boolean = type == 1 || type == 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GoodsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerVip.layoutManager = GridLayoutManager(this, 1)
        coinAdapter.bindToRecyclerView(binding.recyclerView)
        vipAdapter.bindToRecyclerView(binding.recyclerVip)
        // Tapping a row opens payment for that item directly without moving the selection.
        coinAdapter.setOnItemClickListener { _, _, position -> PayActivity.start(this, coinAdapter.data[position], 1) }
        vipAdapter.setOnItemClickListener { _, _, position -> PayActivity.start(this, vipAdapter.data[position], 1) }
        binding.apbCharge.setOnClickListener {
            // Coin selection wins; the VIP selection is used only when no coin index is valid, and
            // with neither the tap does nothing.
            val goods = coinAdapter.data.getOrNull(coinAdapter.selectedPosition)
                ?: vipAdapter.data.getOrNull(vipAdapter.selectedPosition) ?: return@setOnClickListener
            PayActivity.start(this, goods, 1)
        }
        EasyHttp.post(this)
            .api(GoodsApi())
            .request(object : HttpCallbackProxy<HttpData<MutableList<GoodsApi.Bean>>>(this) {
                override fun onHttpSuccess(result: HttpData<MutableList<GoodsApi.Bean>>) {
                    // A response without a result returns from onHttpSuccess and leaves both lists
                    // empty; a subclass that narrows showsType to type 1 leaves the VIP list
                    // empty.
                    val goods = (result.result ?: return).filter { showsType(it.type) }
                    coinAdapter.setNewData(goods.filter { it.type == 1 }.toMutableList())
                    vipAdapter.setNewData(goods.filter { it.type == 2 }.toMutableList())
                    // indexOfFirst gives -1 when no item is marked. is_selected 1 on the second
                    // coin highlights position 1.
                    coinAdapter.setSelectedPosition(coinAdapter.data.indexOfFirst { it.is_selected == 1 })
                    vipAdapter.setSelectedPosition(vipAdapter.data.indexOfFirst { it.is_selected == 1 })
                }
            })
    }

    /**
     * 金币商品，选中项换背景；position -1 表示都不选
     */
    class CoinAdapter : BaseQuickAdapter<GoodsApi.Bean, BaseViewHolder>(R.layout.item_coin, null) {
        /**
         * Changed only through setSelectedPosition, which also redraws every row so the old
         * highlight clears.
         */
        var selectedPosition = -1
            private set

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: GoodsApi.Bean) {
            val binding = ItemCoinBinding.bind(helper.itemView)
            binding.coinText.text = item.num.toString()
            // Bonus coins show as +50 for a give_num of 50; zero or less shows nothing.
            binding.giveCoinText.text = if (item.give_num > 0) "+" + item.give_num else ""
            // Price text comes from PayActivity.formatPrice, using the item's pay_type.
            binding.priceText.text = PayActivity.formatPrice(helper.itemView.context, item.pay_type, item.price)
            // The row whose layoutPosition equals selectedPosition gets
            // shape_home_item_vod_set_num, and every other row gets the _normal variant.
            binding.rootContainer.background = ContextCompat.getDrawable(helper.itemView.context,
                if (helper.layoutPosition == selectedPosition) R.drawable.shape_home_item_vod_set_num
                else R.drawable.shape_home_item_vod_set_num_normal)
        }
    }
}
