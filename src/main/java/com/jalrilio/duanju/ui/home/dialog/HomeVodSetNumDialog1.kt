/*
 * A bottom-anchored episode picker: a five-column grid of episodes split into 30-episode range
 * tabs, plus an optional panel listing related series. onCreate inflates the layout, then
 * bindViews looks up the views and wires the panel toggles, initData builds the tabs, grid and
 * series list, and configureWindow sizes the window; initData depends on the views that bindViews
 * has already found. The range tabs and the grid follow each other both ways: tapping a tab
 * scrolls the grid, and when grid scrolling stops, the tab holding the first visible episode is
 * highlighted. Picking an episode posts a VodSelectorPlayEvent, and picking a series opens its
 * detail screen and finishes the host activity.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setOnFunnelClickListener
import com.jalrilio.duanju.ui.home.adapter.VodSeriesAdapter
import com.jalrilio.duanju.ui.home.adapter.VodSetNumAdapter
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodSeriesItemBean
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.event.VodSelectorPlayEvent
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration
import com.jalrilio.duanju.ui.home.widget.dp
import kotlin.math.ceil
import kotlin.math.min
import org.greenrobot.eventbus.EventBus

/**
 * selectedPosition is a zero-based index into list, and initData writes each element's sCheck
 * flag, so the caller's list is changed in place.
 */
class HomeVodSetNumDialog1(
    private val mContext:
    Context, var activity: Activity, var vodDetailBean: VodItemBean,
    var list: MutableList<VodCollectionBean>,
    var selectedPosition: Int
) : AppCompatDialog(mContext, R.style.dialog_center), View.OnClickListener {
    private var setNumList: RecyclerView? = null
    private var seriesList: RecyclerView? = null
    private var setNumLayout: LinearLayout? = null
    private var addLayout: LinearLayout? = null
    private var seriesSetNumLayout: LinearLayout? = null
    private var setNumTab: TextView? = null
    private var seriesNumTab: TextView? = null
    private var closeIcon: ImageView? = null
    var setNumAdapter: VodSetNumAdapter? = null
    var seriesAdapter: VodSeriesAdapter? = null
    private var tabContainer: LinearLayout? = null
    private var tabScrollView: HorizontalScrollView? = null
    /**
     * Holds the tabs in display order, so index i covers episodes i*30+1 up to (i+1)*30; both the
     * tab clicks and the grid scroll listener read it to reset and set highlights.
     */
    private val tabViews = mutableListOf<TextView>() // 存储所有标签视图

    /**
     * Runs after setContentView. It pins the dialog to the bottom at full screen width with height
     * set by content, and lets back press or an outside touch close it.
     */
    private fun configureWindow() {
        window!!.setGravity(Gravity.BOTTOM)

        val windowManager: WindowManager = window!!.windowManager
        val attrs: WindowManager.LayoutParams = window!!.attributes
        // 设置对话框的宽度和高度
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setAttributes(attrs)
        this@HomeVodSetNumDialog1.setCancelable(true)
        this@HomeVodSetNumDialog1.setCanceledOnTouchOutside(true)
    }

    fun initData() {
        val extraList = vodDetailBean.extra_list
        if (extraList == null || extraList.isEmpty()) {
            seriesNumTab?.visibility = android.view.View.GONE
        } else {
            seriesNumTab?.visibility = android.view.View.VISIBLE
        }

        // 计算总页数
        if (list.isNotEmpty()) {
            // With 65 episodes, ceil(65 / 30.0) = 3 tabs, labelled "1-30", "31-60" and "61-65";
            // with 61 episodes the last tab has one episode and shows just "61".
            val totalPages = ceil(list.size / 30.0).toInt()
            // Removing old tabs first keeps a repeated call from stacking a second set beside the
            // first.
            tabContainer?.removeAllViews() // 清空现有标签
            tabViews.clear() // 清空缓存
            for (i in 0 until totalPages) {
                val start = i * 30 + 1 // 起始集数
                val end = min((i + 1) * 30, list.size) // 结束集数，防止越界
                val tabView = TextView(mContext).apply {
                    text = if (start == end) "$start" else "$start-$end"
                    textSize = 14f
                    setPadding(0, 0, 15.dp, 0)
                    setTextColor(mContext.getColor(R.color.common_text_hint_color))
                    setOnClickListener {
                        // 更新标签的选中状态
                        tabViews.forEach { it.setTextColor(mContext.getColor(R.color.common_text_hint_color)) }
                        setTextColor(mContext.getColor(R.color.common_text_color))

                        // 滚动到对应的集数
                        setNumList?.scrollToPosition(start - 1)
                    }
                }
                tabContainer?.addView(tabView)
                tabViews.add(tabView) // 将标签视图添加到缓存列表
            }

            // 滚动到当前选中的标签
            val selectedTabIndex = selectedPosition / 30
            if (selectedTabIndex in tabViews.indices) {
                tabViews[selectedTabIndex].setTextColor(mContext.getColor(R.color.common_text_color))
                // Posted so that it runs after layout; before layout the tab's left is still 0 and
                // the scroll would not move.
                tabScrollView?.post {
                    // 滚动到对应的标签
                    val targetX = tabViews[selectedTabIndex].left
                    tabScrollView?.smoothScrollTo(targetX, 0)
                }
            }
        }
        val layoutManager = GridLayoutManager(mContext, 5)
        setNumList?.layoutManager = layoutManager
        setNumList?.addItemDecoration(GridItemDecoration(5, 8.dp, false))
        // Only the scroll listener below writes this.
        var currentPosition = 0
        // Exactly one item ends up checked, the one at selectedPosition; if that index is outside
        // the list, none is checked.
        for (i in 0 until list.size){
            if (selectedPosition == i){
                list[i].sCheck = true
            }else{
                list[i].sCheck = false
            }
        }

        setNumAdapter = VodSetNumAdapter(mContext,list)
        setNumList?.adapter = setNumAdapter
        setNumList?.scrollToPosition(selectedPosition)
        setNumList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acting only when scrolling stops avoids re-highlighting on every frame.
                // findFirstVisibleItemPosition returns -1 when no item is visible, which the check
                // below skips.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时
                    currentPosition = layoutManager.findFirstVisibleItemPosition()
                    MLog.infoTagged("wangyi", "位置为：$currentPosition")

                    // 更新标签的选中状态
                    if (currentPosition >= 0) {
                        val tabIndex = currentPosition / 30
                        if (tabIndex in tabViews.indices) {
                            tabViews.forEach { it.setTextColor(mContext.getColor(R.color.common_text_hint_color)) }
                            tabViews[tabIndex].setTextColor(mContext.getColor(R.color.common_text_color))

                            // 滚动标签容器到选中的标签
                            val targetX = tabViews[tabIndex].left
                            tabScrollView?.smoothScrollTo(targetX, 0) // 滚动到对应的标签位置
                        }
                    }
                }
            }
        })
        setNumAdapter?.itemClickListener = object : VodSetNumAdapter.onItemClickListener {
            override fun onItemClick(bean: VodCollectionBean, position: Int) {
                // Tapping the episode that is already current does nothing. The lock rule refuses
                // a pick only when both the tapped episode and the one before it are locked: if 4
                // and 5 are locked, tapping 5 shows the toast, but if 4 is unlocked, 5 is allowed.
                // Position 0 has no predecessor, so it skips the check.
                if (selectedPosition != position) {
                    if (position - 1 >= 0){
                        if (bean.is_locked == 1 && list[position - 1].is_locked == 1){
                            ToastUtils.showShort(R.string.text_home_detail_set_num_is_can_lock)
                            return
                        }
                    }
                    // The dialog only reports the chosen index; whoever receives
                    // VodSelectorPlayEvent does the playing.
                    dismiss()
                    EventBus.getDefault().post(VodSelectorPlayEvent(position))
                }
            }
        }
        // Uses the same empty test that hid seriesNumTab above, so the series panel gets an
        // adapter only when its tab can be shown.
        if (!vodDetailBean.extra_list.isNullOrEmpty()) {
            seriesList?.layoutManager = LinearLayoutManager(context)
            seriesAdapter = VodSeriesAdapter(getContext(), vodDetailBean.extra_list)
            seriesList?.adapter = seriesAdapter
            seriesAdapter?.itemClickListener = object : VodSeriesAdapter.onItemSeriesClickListener {
                override fun onSeriesClick(position: Int) {
                    dismiss()
                    MLog.infoTagged("wangyi","点击")
                    HomeVodCacheDetailActivity.start(mContext,(vodDetailBean.extra_list[position] as VodSeriesItemBean).id)
                    // Finishing the host activity leaves the newly started detail screen in its
                    // place.
                    activity!!.finish()
                }
            }
        }
    }

    fun bindViews(v: View) {
        setNumList = v.findViewById(R.id.rv_list)
        seriesList = v.findViewById(R.id.rv_series_list)
        setNumLayout = v.findViewById(R.id.ll_set_num)
        addLayout = v.findViewById(R.id.ll_add)
        seriesSetNumLayout = v.findViewById(R.id.ll_series_set_num)
        setNumTab = v.findViewById(R.id.tv_set_num)
        seriesNumTab = v.findViewById(R.id.tv_series_num)
        closeIcon = v.findViewById(R.id.iv_close)
        tabContainer = v.findViewById(R.id.ll_tab_container)
        tabScrollView = v.findViewById(R.id.hsv_tabs) // 初始化 HorizontalScrollView
        // 初始化按钮状态
        setNumTab?.let { it.isEnabled = false }
        seriesNumTab?.let { it.isEnabled = true }

        // 添加点击事件

        setNumTab?.setOnFunnelClickListener {

            setNumTab?.setTextColor(mContext.getColor(R.color.common_text_color))
            seriesNumTab?.setTextColor(mContext.getColor(R.color.common_text_hint_color))
            setNumTab?.isEnabled = false
            seriesNumTab?.isEnabled = true
            seriesSetNumLayout?.visibility = android.view.View.GONE
            setNumLayout?.visibility = android.view.View.VISIBLE
            MLog.infoTagged("wangyi","点击")
        }

        // Shows the series panel and hides the episode grid; the handler above does the reverse.
        seriesNumTab?.setOnFunnelClickListener {
            setNumTab?.setTextColor(mContext.getColor(R.color.common_text_hint_color))
            seriesNumTab?.setTextColor(mContext.getColor(R.color.common_text_color))
            seriesSetNumLayout?.visibility = android.view.View.VISIBLE
            setNumLayout?.visibility = android.view.View.GONE
            setNumTab?.isEnabled = true
            seriesNumTab?.isEnabled = false
            MLog.infoTagged("wangyi","点击")
        }

        closeIcon?.setOnFunnelClickListener { dismiss() }

    }

    /**
     * Forwards the clicked view to StatsUtil.trackClick and does nothing else.
     */
    override fun onClick(v: View?) {
        v?.let { StatsUtil.trackClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. The result is handed to setContentView only after bindViews has
        // found its children.
        val pop = View.inflate(mContext, R.layout.pop_layout_home_vod_set_num, null)
        // 初始化组件
        bindViews(pop)

        setContentView(pop)

        // initData comes after setContentView because its tab scroll callback and adapters act on
        // views that are then attached.
        initData()
        configureWindow()
    }

    /**
     * Paired with onStop so that each showing is logged as a "view" event and a "hidden" event;
     * neither is logged unless activity is an AppActivity.
     */
    override fun onStart() {
        super.onStart()
        (activity as? AppActivity)?.let { StatsUtil.trackPage(it, "view", "HomeVodSetNumDialog1") }
    }

    /**
     * Logs the "hidden" event before super.onStop runs.
     */
    override fun onStop() {
        (activity as? AppActivity)?.let { StatsUtil.trackPage(it, "hidden", "HomeVodSetNumDialog1") }
        super.onStop()
    }
}
