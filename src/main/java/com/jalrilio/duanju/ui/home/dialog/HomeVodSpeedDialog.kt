/*
 * Shows a bottom-anchored, full-width dialog where the user picks a playback speed from six fixed
 * options. The caller passes in a TextView that shows the current speed. That TextView is read to
 * preselect an option and is overwritten with the chosen label. onCreate inflates the layout,
 * wires the close button and a four-column grid, then attaches an adapter built from the speed
 * list. Tapping an item does four things in order: it updates the TextView and the adapter
 * selection, posts a VodSelectSpeedEvent with the matching multiplier through EventBus, shows a
 * toast, and dismisses the dialog. onStart and onStop report view and hidden page events only when
 * the context is an AppActivity.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.adapter.VodSpeedAdapter
import com.jalrilio.duanju.ui.home.bean.VodSpeedBean
import com.jalrilio.duanju.ui.home.event.VodSelectSpeedEvent
import org.greenrobot.eventbus.EventBus

/**
 * 播放器 倍速 选择弹框
 */
class HomeVodSpeedDialog : AppCompatDialog, View.OnClickListener{
    /**
     * Used for inflation, the grid layout manager, the adapter and the stats calls.
     */
    private val context: Context
    private var closeButton: ImageView? = null
    var recyclerView: RecyclerView? = null
    private var speedAdapter: VodSpeedAdapter? = null
    /**
     * Shared with the caller: its text picks the preselected option, and a tap writes the chosen
     * label back into it.
     */
    var speedView: TextView
    constructor(mContext: Context, tv_speed: TextView) : super(mContext, R.style.dialog_center) {
        context = mContext
        speedView = tv_speed
    }

    /**
     * Runs after setContentView in onCreate. It pins the window to the bottom, makes it full width
     * with wrapped height, and lets back presses and outside taps close it.
     */
    private fun setupWindow() {
        window!!.setGravity(Gravity.BOTTOM)
        val wm = window!!.windowManager
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Must run before setupAdapter. Otherwise recyclerView is still null, and the safe call there
     * never attaches the adapter.
     */
    fun initViews(v: View) {
        closeButton = v.findViewById<View>(R.id.iv_close) as ImageView?
        recyclerView = v.findViewById<View>(R.id.rcv_List) as RecyclerView?
        closeButton?.setOnClickListener(this)
        // With four columns, the six options lay out as one row of four and one row of two.
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
    }

    /**
     * 速度list
     */
    fun buildSpeedList(): List<VodSpeedBean> {
        // Each list index maps to a branch of the when in setupAdapter. If you reorder or add
        // entries here, change that branch too.
        val speedBeans: MutableList<VodSpeedBean> = ArrayList()
        //查询速度选中那个
        val speedViewStr: String = speedView.text.toString()

        // Matching is an exact string compare. "1.25X" selects only bean4. A text such as "1X"
        // matches nothing and falls to the default below.
        val bean1 = VodSpeedBean(1, "0.5X", speedViewStr == "0.5X")
        val bean2 = VodSpeedBean(2, "0.75X", speedViewStr == "0.75X")
        val bean3 = VodSpeedBean(3, "1.0X", speedViewStr == "1.0X")
        val bean4 = VodSpeedBean(4, "1.25X", speedViewStr == "1.25X")
        val bean5 = VodSpeedBean(5, "1.5X", speedViewStr == "1.5X")
        val bean6 = VodSpeedBean(6, "2.0X", speedViewStr == "2.0X")
        speedBeans.add(bean1)
        speedBeans.add(bean2)
        speedBeans.add(bean3)
        speedBeans.add(bean4)
        speedBeans.add(bean5)
        speedBeans.add(bean6)

        // The labels are distinct, so at most one entry matches. If none does, index 2 (1.0X) is
        // marked, which leaves exactly one selected.
        var isNoSelect = true
        if (speedBeans.isNotEmpty()) {
            for (bean in speedBeans) {
                if (bean.selectors) {
                    isNoSelect = false
                    break
                }
            }
            if (isNoSelect) {
                speedBeans[2].selectors = true
            }
        } else {
            //默认1.0X
            speedBeans[2].selectors = true
        }
        return speedBeans
    }

    /**
     * Every non-null click is tracked before it is handled. Here only the close button acts; item
     * taps go through the adapter listener.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            StatsUtil.trackClick(v);
        }
        val id = v?.id
        if (id == R.id.iv_close) {   //关闭
            dismiss()
        }
    }
    /**
     * Order matters: the views are found and configured before the adapter is attached, and the
     * window is set up last.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = View.inflate(context, R.layout.pop_layout_home_vod_speed, null)
        initViews(mView)
        setContentView(mView)
        setupAdapter()
        setupWindow()
    }

    override fun onStart() {
        super.onStart()
        (context as? AppActivity)?.let { activity->
            StatsUtil.trackPageEvent(activity,"view", "HomeVodSpeedDialog")
        }
    }

    override fun onStop() {
        (context as? AppActivity)?.let { activity->
            StatsUtil.trackPageEvent(activity,"hidden", "HomeVodSpeedDialog")
        }
        super.onStop()
    }

    /**
     * The listener captures this same list, so position indexes the beans the grid is showing.
     */
    fun setupAdapter() {
        val list = buildSpeedList()
        speedAdapter = VodSpeedAdapter(context, list)
        recyclerView?.adapter = speedAdapter
        speedAdapter?.setSpeedItemClick(object : VodSpeedAdapter.onItemSpeedClickListener {
            @SuppressLint("CheckResult")
            override fun onItemSpeedClick(position: Int) {
                // Writing the label back means the next dialog opened with this TextView
                // preselects the same speed.
                speedView.text = list[position].name
                speedAdapter?.setSelected(list, position)
                // Position maps to a multiplier. For example, position 3 posts 1.25f and shows the
                // 1.25 toast. A position outside 0..5 posts nothing, but the dialog still
                // dismisses.
                when (position) {
                    0 -> { // 0.5X
                        EventBus.getDefault().post(VodSelectSpeedEvent(0.5f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_0_5)
                    }

                    1 -> {  // 0.75X
                        EventBus.getDefault().post(VodSelectSpeedEvent(0.75f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_0_75)
                    }

                    2 -> {  // 1.0X
                        EventBus.getDefault().post(VodSelectSpeedEvent(1f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_1_0)
                    }

                    3 -> {  // 1.25X
                        EventBus.getDefault().post(VodSelectSpeedEvent(1.25f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_1_25)
                    }

                    4 -> { // 1.5X
                        EventBus.getDefault().post(VodSelectSpeedEvent(1.5f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_1_5)
                    }

                    5 -> {  // 2X
                        EventBus.getDefault().post(VodSelectSpeedEvent(2f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_2_0)
                    }
                }
                dismiss()
            }
        })
    }

}
