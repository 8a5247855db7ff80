/*
 * Shows the episodes as items labelled with their order number and a lock icon on locked ones, and
 * keeps one selected position that is drawn highlighted. setData replaces the whole list and the
 * selection. A tap moves the highlight through setSelected and then passes the tapped index and
 * episode to the constructor callback. LIST swaps the inflated item's layout params for
 * wrap-content on both axes, while GRID keeps those from the layout file.
 */
package com.jalrilio.duanju.longvideo.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean

/**
 * 长剧选集列表：GRID 为播放器侧栏的宫格，LIST 为详情页的横向列表；点击回调 (下标, 剧集)。
 */
class LongDramaEpisodeAdapter(
    private val layoutType: LayoutType,
    private val onItemClick: (Int, VodCollectionBean) -> Unit
) : RecyclerView.Adapter<LongDramaEpisodeAdapter.ViewHolder>() {

    enum class LayoutType { GRID, LIST }

    private val episodes = ArrayList<VodCollectionBean>()

    /**
     * Index of the highlighted item; setData stores it without a range check, and a value outside
     * the list leaves no item highlighted.
     */
    var selectedPosition = 0
        private set

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_name)
        val lockView: View = view.findViewById(R.id.iv_episode_lock)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_longvideo_episode, parent, false)
        if (layoutType == LayoutType.LIST) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(view)
    }

    override fun getItemCount() = episodes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = episodes[position]
        val context = holder.itemView.context
        holder.nameView.text = item.collection_order.toString()
        holder.lockView.visibility = if (item.is_locked() == 1) View.VISIBLE else View.GONE
        if (position == selectedPosition) {
            holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.shape_longvideo_speed_selected)
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.common_text_primary))
        } else {
            holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.shape_longvideo_speed_unselected)
            holder.nameView.setTextColor(Color.WHITE)
        }
        holder.itemView.setOnClickListener {
            // The holder's position is read at click time, not captured at bind, so the index
            // stays right after items move; NO_POSITION means the holder is not bound to an item,
            // and the tap is dropped.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelected(index)
            onItemClick(index, episodes[index])
        }
    }

    fun setData(data: List<VodCollectionBean>, selected: Int) {
        episodes.clear()
        episodes.addAll(data)
        selectedPosition = selected
        notifyDataSetChanged()
    }

    fun setSelected(index: Int) {
        val old = selectedPosition
        selectedPosition = index
        // Only the old and new rows are rebound: e.g. moving from 2 to 5 repaints row 2 as
        // unselected and row 5 as selected.
        notifyItemChanged(old)
        notifyItemChanged(index)
    }
}
