/*
 * Reuses the goods screen with showsType accepting only type 2, and uses the passed nickname as
 * the title. VipAdapter renders each goods item with its title, current and original prices
 * formatted by PayActivity.formatPrice, and a background that marks one selected row. The
 * companion builds the launch intent with the nickname, VIP state, validity and download-origin
 * extras.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.databinding.ItemCoinVipBinding
import com.jalrilio.duanju.http.api.GoodsApi

/**
 * 开通 VIP：商城页只列 VIP 商品，标题为昵称
 */
class VipActivity : GoodsActivity() {

    override fun showsType(type: Int): Boolean = type == 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing nickname gives an empty title.
        title = intent.getStringExtra("nickname") ?: ""
    }

    /**
     * VIP 商品，选中项换背景；position -1 表示都不选
     */
    class VipAdapter : BaseQuickAdapter<GoodsApi.Bean, BaseViewHolder>(R.layout.item_coin_vip, null) {
        /**
         * -1 never equals a layout position, so no row is highlighted until a selection is set.
         */
        var selectedPosition = -1
            private set

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
            // Rebinds every row, so the previous highlight is cleared and the new one is drawn.
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: GoodsApi.Bean) {
            val binding = ItemCoinVipBinding.bind(helper.itemView)
            binding.tvTitle.text = item.title
            binding.tvPrice.text = PayActivity.formatPrice(helper.itemView.context, item.pay_type, item.price)
            binding.tvOriginalPrice.text = PayActivity.formatPrice(helper.itemView.context, item.pay_type, item.original_price)
            binding.rootLayout.background = ContextCompat.getDrawable(helper.itemView.context,
                if (helper.layoutPosition == selectedPosition) R.drawable.shape_home_item_vod_set_num
                else R.drawable.shape_home_item_vod_set_num_normal)
        }
    }

    companion object {
        fun start(context: Context, nickname: String, isVip: Int, vipValidity: Long, fromDownload: Boolean) {
            context.startActivity(Intent(context, VipActivity::class.java)
                .putExtra("nickname", nickname)
                .putExtra("is_vip", isVip)
                .putExtra("vip_validity", vipValidity)
                .putExtra("from_download", fromDownload)
                .addFlags(if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /**
         * Same as start, under another name.
         */
        fun startVip(context: Context, nickname: String, isVip: Int, vipValidity: Long, fromDownload: Boolean) =
            start(context, nickname, isVip, vipValidity, fromDownload)
    }
}
