/*
 * Fills the episode grid of the download picker from VodCollectionBean items. Each cell shows the
 * episode number and an icon chosen from the lock flag and the VideoCacheManager records. A tap on
 * the number hands the listener the bean, its position and the icon view, so the caller can change
 * the icon itself.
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
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.widget.AppUtils

/**
 * 下载选集网格：已加入下载的集显示下载标记，锁定的集显示锁
 */
class VodDownloadSetNumAdapter(var mContext: Context,
                               var list: List<VodCollectionBean>,
                               var cacheManager: VideoCacheManager) :
    RecyclerView.Adapter<VodDownloadSetNumAdapter.ViewHolder>() {
    private var itemClickListener: onItemClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberText: TextView = itemView.findViewById(R.id.tv_set_num)
        val downloadIcon: ImageView = itemView.findViewById(R.id.iv_is_download)
    }

    interface onItemClickListener {
        fun onItemClick(bean: VodCollectionBean, position: Int, iv_is_download: ImageView)
    }

    fun setOnItemClickListener(listener: onItemClickListener?) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vod_download_set_num, viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.numberText.text = bean.collection_order.toString()
        // Lock takes priority: a locked episode shows the lock even if a download record exists.
        if (bean.is_locked == 1) {
            holder.downloadIcon.visibility = View.VISIBLE
            holder.downloadIcon.setImageResource(R.drawable.ic_home_vod_is_lock)
        } else if (cacheManager.isDownloaded(AppUtils.getPlaybackUrl(bean.m3u8_url))) {
            holder.downloadIcon.visibility = View.VISIBLE
            holder.downloadIcon.setImageResource(R.drawable.ic_is_download)
        } else {
            // Every branch sets visibility, so a recycled cell never keeps an old icon.
            holder.downloadIcon.visibility = View.GONE
        }
        // Only the number text reacts to taps, not the whole cell.
        holder.numberText.setFunnelClickListener {
            itemClickListener?.onItemClick(bean, position, holder.downloadIcon)
        }
    }

    override fun getItemCount(): Int = list.size
}
