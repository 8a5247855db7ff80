/*
 * Shows a list of speed entries as labeled items, styling the one flagged as selected differently
 * from the rest. A click only reports the tapped position to the optional callback; the selection
 * changes only through updateSelection, which resets every flag and redraws the whole list.
 */
package com.jalrilio.duanju.longvideo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.bean.VodSpeedBean

class LongDramaSpeedAdapter(
    var context: Context,
    var speeds: MutableList<VodSpeedBean>
) : RecyclerView.Adapter<LongDramaSpeedAdapter.ViewHolder>() {

    var clickListener: ((Int) -> Unit)? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_name)
        val contentLayout: RelativeLayout = view.findViewById(R.id.rl_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_longvideo_speed, parent, false))
    }

    override fun getItemCount() = speeds.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameView.text = speeds[position].name
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous row's style.
        if (speeds[position].selectors) {
            holder.contentLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_longvideo_speed_selected)
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.common_text_primary))
        } else {
            holder.contentLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_longvideo_speed_unselected)
            holder.nameView.setTextColor(Color.WHITE)
        }
        // The position is captured at bind time, and updateSelection's full refresh rebinds every
        // row.
        holder.itemView.setOnClickListener { clickListener?.invoke(position) }
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        clickListener = listener
    }

    // Replaces the list and marks only the item at selectedIndex as selected.
    fun updateSelection(speeds: MutableList<VodSpeedBean>, selectedIndex: Int) {
        this.speeds = speeds
        // The flags are written into the passed beans themselves; e.g. selectedIndex 1 over three
        // items gives false, true, false, and an out-of-range index clears them all.
        speeds.forEachIndexed { index, speed ->
            speed.selectors = selectedIndex == index
        }
        notifyDataSetChanged()
    }
}
