/*
 * Shows VodSeriesItemBean entries as rows with a rounded cover, a name and an optional theme
 * label, and reports the tapped row's position through itemClickListener. Glide loads each cover
 * from vod_pic into the RoundedImageView, and StringUtils.isEmpty decides whether the cover and
 * the label are shown.
 */
package com.jalrilio.duanju.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.home.bean.VodSeriesItemBean
import com.jalrilio.duanju.ui.home.widget.RoundedImageView

class VodSeriesAdapter(var mContext: Context,
                       var list: List<VodSeriesItemBean>) :
    RecyclerView.Adapter<VodSeriesAdapter.ViewHolder>() {
    /**
     * Only the position is passed on, so the receiver has to look up the item in its own copy of
     * the data; while this is null, taps are ignored.
     */
    var itemClickListener: onItemSeriesClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemLayout: RelativeLayout = itemView.findViewById(R.id.rl_content)
        var coverImage: RoundedImageView = itemView.findViewById(R.id.iv_cover)
        var nameText: TextView = itemView.findViewById(R.id.tv_name)
        var labelText: TextView = itemView.findViewById(R.id.tv_label)
    }

    /**
     * 通过接口回调来实现RecyclerView的点击事件
     */
    interface onItemSeriesClickListener {
        fun onSeriesClick(pos: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(mContext).inflate(R.layout.item_vod_series, viewGroup, false)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cover is loaded only when vod_pic is not empty.
        if(!StringUtils.isEmpty(list[position].vod_pic)){
            Glide.with(mContext).load(list[position].vod_pic).into(holder.coverImage)
        } else {
            // Clearing the Glide request and the drawable stops a recycled view from showing the
            // cover of the row it held before, or receiving it later.
            Glide.with(mContext).clear(holder.coverImage)
            holder.coverImage.setImageDrawable(null)
        }
        holder.nameText.text = list[position].vod_name
        // The label is hidden with INVISIBLE rather than GONE, so it still takes up its space and
        // rows keep the same layout whether or not theme is set.
        if(!StringUtils.isEmpty(list[position].theme)){
            holder.labelText.text = list[position].theme
            holder.labelText.visibility = View.VISIBLE
        } else {
            holder.labelText.visibility = View.INVISIBLE
        }
        // The whole row is the tap target, not only the cover or the name.
        holder.itemLayout.setFunnelClickListener {
            itemClickListener?.onSeriesClick(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
