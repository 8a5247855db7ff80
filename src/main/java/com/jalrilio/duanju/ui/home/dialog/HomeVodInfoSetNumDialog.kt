/*
 * Shows a sheet at the bottom of the screen with a video's episodes in a five-column grid, so the
 * user can jump to one. onCreate inflates the layout, bindViews looks up the views and hooks the
 * close icon, setupRecyclerView marks the current episode, fills the grid and decides which taps
 * reach the OnVodItemClickListener, and setupWindow sizes the window last. The dialog keeps no
 * selection of its own: it reports a position and leaves the switch to the caller.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.home.adapter.VodSetNumAdapter
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration
import com.jalrilio.duanju.ui.home.widget.dpToPx

/**
 * vodCollectionList is shared with the caller, and setupRecyclerView writes sCheck on its items.
 */
class HomeVodInfoSetNumDialog(
    private val dialogContext: Context,
    var activity: Activity,
    var vodDetailBean: VodItemBean,
    var vodCollectionList: List<VodCollectionBean>,
    var currentIndex: Int
) : AppCompatDialog(dialogContext, R.style.dialog_center),
    View.OnClickListener {

    var recyclerView: RecyclerView? = null
    var adapter: VodSetNumAdapter? = null
    var layoutManager: GridLayoutManager? = null
    var setNumLayout: LinearLayout? = null
    var addLayout: LinearLayout? = null
    var setNumText:TextView? = null
    var closeButton: ImageView? = null

    private fun setupWindow() {
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        val wm = window!!.windowManager
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun setupRecyclerView() {
        // The span of 5 matches the span passed to GridItemDecoration so the gaps line up.
        layoutManager = GridLayoutManager(dialogContext, 5)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.addItemDecoration(GridItemDecoration(5, dpToPx(8), false))

        // Only the item at currentIndex ends up checked, which clears any flag left on these
        // shared beans by an earlier showing.
        for ((index, item) in vodCollectionList.withIndex()) {
            if (currentIndex == index) {
                vodCollectionList.get(index).sCheck = true
            } else {
                vodCollectionList.get(index).sCheck = false
            }
        }

        adapter = VodSetNumAdapter(
            dialogContext, vodCollectionList
        )
        recyclerView?.setAdapter(adapter)

        recyclerView?.scrollToPosition(currentIndex)

        adapter?.itemClickListener = object : VodSetNumAdapter.onItemClickListener {
            override fun onItemClick(bean: VodCollectionBean, position: Int) {
                // A tap is blocked only when both the tapped episode and the one before it are
                // locked. For example, position 3 with items 2 and 3 locked shows the toast, but
                // if item 3 is locked and item 2 unlocked, 3 is forwarded. Position 0 has no
                // predecessor and is always forwarded.
                var index = position -1
                if (index>=0) {
                    if (bean.is_locked==1 && vodCollectionList.get(index).is_locked==1){
                        ToastUtils.showLong(dialogContext.getResources().getString(R.string.text_home_detail_set_num_is_can_lock))
                    } else {
                        listener?.onVodItemClick(position)
                    }
                } else {
                    listener?.onVodItemClick(position)
                }
            }
        }
    }


    interface OnVodItemClickListener {
        fun onVodItemClick(position: Int)
    }

    /**
     * Stays null until set, and then taps that pass the lock check go nowhere.
     */
    private var listener: OnVodItemClickListener? = null

    fun setOnVodItemClickListener(listener: OnVodItemClickListener?) {
        this.listener = listener
    }

    fun getOnVodItemClickListener(): OnVodItemClickListener? {
        return listener
    }


    override fun onClick(v: View?) {
        if (v != null) {
            StatsUtil.trackClick(v)
        }

    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(dialogContext, R.layout.pop_layout_home_info_vod_set_num, null)

        bindViews(view)
        this.setContentView(view)

        // Runs after bindViews because it needs recyclerView; if rv_list is absent, the ?. calls
        // skip the grid setup.
        setupRecyclerView()

        setupWindow()
    }

    fun bindViews(v: View) {

        recyclerView = v.findViewById<RecyclerView>(R.id.rv_list)
        setNumLayout = v.findViewById<LinearLayout>(R.id.ll_set_num)
        addLayout = v.findViewById<LinearLayout>(R.id.ll_add)
        setNumText= v.findViewById<TextView>(R.id.tv_set_num)
        // Close uses setFunnelClickListener instead of onClick and dismisses directly.
        closeButton = v.findViewById<ImageView>(R.id.iv_close)?.apply {
            setFunnelClickListener { dismiss() }
        }
    }

    /**
     * Tracking uses the activity argument, not dialogContext, and is skipped unless it is an
     * AppActivity.
     */
    override fun onStart() {
        super.onStart()
        (activity as? AppActivity)?.let { appActivity ->
            StatsUtil.trackPage(appActivity, "view", "HomeVodInfoSetNumDialog")
        }
    }

    override fun onStop() {
        (activity as? AppActivity)?.let { appActivity ->
            StatsUtil.trackPage(appActivity, "hidden", "HomeVodInfoSetNumDialog")
        }
        super.onStop()
    }
}
