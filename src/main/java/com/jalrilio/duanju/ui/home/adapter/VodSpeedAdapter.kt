/*
 * Lists playback speed options. Each VodSpeedBean's selectors flag drives both the selected state
 * and the text colour. A tap reports only the position, and the caller then passes the list and
 * that position to setSelected.
 */
package com.jalrilio.duanju.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.bean.VodSpeedBean

/**
 * 倍速选择列表
 */
class VodSpeedAdapter(var mContext: Context, var list: List<VodSpeedBean>) :
    RecyclerView.Adapter<VodSpeedAdapter.ViewHolder>() {
    private var speedItemClick: onItemSpeedClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
    }

    interface onItemSpeedClickListener {
        fun onItemSpeedClick(position: Int)
    }

    fun setSpeedItemClick(listener: onItemSpeedClickListener?) {
        speedItemClick = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vod_speed, viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameText.text = list[position].name
        // Selected state and colour come from the same flag, so they cannot disagree.
        holder.nameText.isSelected = list[position].selectors
        holder.nameText.setTextColor(ContextCompat.getColor(mContext,
            if (list[position].selectors) R.color.common_text_color else R.color.common_text_hint_color))
        // bindingAdapterPosition is read at click time, so it stays correct after items move; it
        // is NO_POSITION (-1) while the item is being removed.
        holder.itemView.setOnClickListener { speedItemClick?.onItemSpeedClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    /**
     * 替换列表，只选中 position 项
     */
    fun setSelected(list: List<VodSpeedBean>, position: Int) {
        this.list = list
        // Changes the beans of the passed list in place; a position outside the list leaves none
        // selected.
        list.forEachIndexed { index, bean -> bean.selectors = index == position }
        // Every row is rebound, because any row's selection may have changed.
        notifyDataSetChanged()
    }
}
