/*
 * Shows each VodCollectionBean's collection_order in a row inflated from item_vod_info_set_num,
 * styling it as selected, locked or plain. onBindViewHolder reads the bean's isSCheck and
 * is_locked flags to pick the number's background, text colour and which icon to show, and passes
 * taps on the number to itemClickListener. updateItems swaps in a new list and, for a non-negative
 * position, writes isSCheck on the beans so that at most that one index is selected, then redraws
 * every row.
 */
package com.jalrilio.duanju.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean

class VodInfoSetNumAdapter(var mContext: Context,
                       var list: List<VodCollectionBean>) :
    RecyclerView.Adapter<VodInfoSetNumAdapter.ViewHolder>() {
    /**
     * Set by the owner after construction; while it is null, taps on a number do nothing.
     */
    var itemClickListener: onItemClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberText: TextView = itemView.findViewById(R.id.tv_set_num)
        val playIcon: ImageView = itemView.findViewById(R.id.iv_is_play)
        val lockIcon: ImageView = itemView.findViewById(R.id.iv_is_lock)
    }

    /**
     * 通过接口回调来实现RecyclerView的点击事件
     */
    interface onItemClickListener {
        fun onItemClick(bean: VodCollectionBean, pos: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(mContext).inflate(R.layout.item_vod_info_set_num, viewGroup, false)
        return ViewHolder(itemView)
    }


    /**
     * Every branch sets both icons and the number's styling, because a recycled view keeps
     * whatever the previous row gave it. A selected bean shows the play icon and never the lock,
     * even when is_locked is 1.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.numberText.text = list[position].collection_order.toString()
        if(list[position].isSCheck){
            holder.playIcon.visibility = View.VISIBLE
            holder.lockIcon.visibility = View.GONE
            holder.numberText.background = mContext.resources.getDrawable(R.drawable.shape_home_item_vod_set_num)
            holder.numberText.setTextColor(mContext.resources.getColor(R.color.detail_info_item_setnum_text_color))
        } else {
            holder.numberText.background = mContext.resources.getDrawable(R.drawable.shape_home_info_item_vod_set_num_normal)
            holder.numberText.setTextColor(mContext.resources.getColor(R.color.detail_info_item_setnum_text_normal_color))
            holder.playIcon.visibility = View.GONE
            // Only the value 1 counts as locked; 0 or any other value hides the lock icon.
            if(list[position].is_locked == 1){
                    holder.lockIcon.visibility = View.VISIBLE
            }else{
                    holder.lockIcon.visibility = View.GONE
            }
        }
        // The lambda reads list[position] at tap time, so it reports the bean from whatever list
        // the adapter holds then, at the index bound here.
        holder.numberText.setFunnelClickListener {
            itemClickListener?.onItemClick(list[position], position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Changes the flags on the bean objects themselves, so the caller's list sees the new
     * selection as well. With five items and position 2, item 2 becomes selected and items 0, 1, 3
     * and 4 are cleared. A position of 5 or more clears all five. A negative position leaves every
     * flag unchanged. notifyDataSetChanged runs in all three cases.
     */
    fun updateItems(list: MutableList<VodCollectionBean>, position: Int) {
        this.list = list
        if (position >= 0) {
            val i = list.size
            var tempPos = 0

            run {
                tempPos = 0
                while (tempPos < i) {
                    if (position == tempPos) {
                        list[tempPos].isSCheck = true
                    } else {
                        list[tempPos].isSCheck = false
                    }
                    ++tempPos
                }
            }
        }
        notifyDataSetChanged()
    }

}
