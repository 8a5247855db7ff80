/*
 * Backs a single-row grid of navigation icons and tracks which entry is selected. A tap logs a
 * stats event through StatsUtil when the context is an AppActivity. Tapping the already-selected
 * first entry posts a ScroolTopEvent on EventBus. Tapping any other entry lets the optional
 * OnNavigationListener accept or veto the switch. Every selection change calls
 * notifyDataSetChanged so each holder redraws its selected state.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseAdapter
import org.greenrobot.eventbus.EventBus

/**
 *  首页导航栏的图标适配器
 * */
class NavigationAdapter(context: Context) : AppAdapter<NavigationAdapter.MenuItem>(context), BaseAdapter.OnItemClickListener {
    /**
     * Index of the highlighted entry; it starts at 0.
     */
    private var selectedPosition = 0
    private var listener: OnNavigationListener? = null
    init {
        setOnItemClickListener(this)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * This setter neither checks bounds nor consults the listener, so it is the way to change the
     * selection from code.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    fun setOnNavigationListener(listener: OnNavigationListener?) {
        this.listener = listener
    }

    override fun onCreateLayoutManager(context: Context): RecyclerView.LayoutManager {
        // The span count equals the item count, so all entries share one row. Items should
        // therefore be set before this runs.
        return GridLayoutManager(context, items.size, RecyclerView.VERTICAL, false)
    }
    /**
     *  统计点击；重复点击首项时回到顶部，否则切换选中项
     * */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        val context = context
        if (context is AppActivity) {
            StatsUtil.logClick(context as AppActivity, "click", items[position].title.toString(), "")
        }
        // Repeat taps never reselect. Only position 0 triggers scroll-to-top, and repeats on other
        // entries do nothing.
        if (selectedPosition == position) {
            if (position==0)EventBus.getDefault().post(ScroolTopEvent(position))
            return
        }
        // If the listener returns false, the highlight stays where it was. With no listener, the
        // switch always happens.
        listener?.onNavigationItemSelected(position)?.let {
            if (it) {
                selectedPosition = position
                notifyDataSetChanged()
            }
        } ?: run {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * The return value decides whether the adapter moves its highlight to the tapped position.
     */
    interface OnNavigationListener {
        fun onNavigationItemSelected(position: Int): Boolean
    }
    /**
     *  导航子item
     */
    inner class ViewHolder : AppAdapter<MenuItem>.AppViewHolder(R.layout.home_navigation_item) {
        private val iconView: ImageView? by lazy { findViewById(R.id.iv_home_navigation_icon) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_home_navigation_title) }
        override fun onBind(position: Int) {
            val item = items[position]
            iconView?.setImageDrawable(item.icon)
            titleView?.text = item.title
            // Both the icon and the title carry the selected flag, so their selected styling
            // follows selectedPosition.
            iconView?.isSelected=(selectedPosition == position)
            titleView?.isSelected=(selectedPosition == position)
        }
    }

    class MenuItem(val title: String?, val icon: Drawable?) {
    }
}
