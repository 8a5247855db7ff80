/*
 * Shows a bottom dialog that lists a series' episodes in a five-column grid so they can be
 * downloaded, with a strip of 30-episode range tabs kept in step with the grid's scroll position.
 * Tapping one episode runs a chain of checks: repeat tap, lock, network, the per-user download
 * count and the daily quota. It then hands the episode to startDownload, which updates the
 * counters, marks the cell and registers and enqueues the episode with VideoCacheManager. The
 * "download all" layout is for VIP users only; after a confirmation it enqueues every unlocked,
 * not yet downloaded episode until the daily quota runs out. onCreate must call initView before
 * initData, because initData works through the views that initView binds.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.longvideo.LongDramaDownloadAdHelper
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.dialog.MessageDialog
import com.jalrilio.duanju.ui.home.adapter.VodDownloadSetNumAdapter
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration
import com.jalrilio.duanju.ui.home.widget.gridSpacing
import com.hjq.base.BaseDialog
import java.util.Locale
import kotlin.math.ceil

/**
 * list holds the episodes shown in the grid and must not be empty, because initView reads list[0]
 * and the last element for the button label. selectedIndex is a 0-based position in list that sets
 * the first scroll position and the first highlighted tab.
 */
class HomeVodDownloadSetNumDialog(
    mContext: Context,
    var activity: AppActivity,
    var vodDetailBean: VodItemBean,
    var list: List<VodCollectionBean>,
    var selectedIndex: Int,
    var cacheManager: VideoCacheManager
) : AppCompatDialog(mContext, R.style.dialog_center), View.OnClickListener {

    /**
     * Used to build the tab TextViews and to resolve colors and strings.
     */
    private val context: Context = mContext
    // 存储Tab的View，用于跟踪和颜色变化
    private val tabViews = mutableListOf<TextView>()

    private var closeButton: ImageView? = null
    private var seriesNumText: TextView? = null // 剧集编号
    private var cacheLookLayout: LinearLayout? = null // 下载缓存看
    private var downloadAllText: TextView?= null // 下载多少集
    private var addLayout: LinearLayout? = null
    private var downloadAllLayout: LinearLayout? = null // 下载全部
    private var setNumText: TextView? = null

    private var tabsScrollView: HorizontalScrollView? = null // 选集的标题横向滚动控件
    private var tabContainer: LinearLayout? = null // 导航容器
    /**
     * Filled once in initView with the free cache space in gigabytes.
     */
    private var availableSpaceText: TextView? = null
    /**
     * Created in initData; downloadAll calls notifyDataSetChanged on it so the grid shows newly
     * queued episodes.
     */
    var adapter: VodDownloadSetNumAdapter? =null
    /**
     * Pins the dialog to the bottom of the screen at full width, and lets a tap outside or the
     * back key close it.
     */
    private fun configureWindow() {
        window!!.setGravity(Gravity.BOTTOM)
        @Suppress("DEPRECATION")
        window!!.windowManager
        val attributes: WindowManager.LayoutParams = window!!.attributes
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the dialog spans the
        // screen width and is as tall as its content.
        attributes.width = -1
        attributes.height = -2
        window!!.attributes = attributes
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Bound in initView; it stays null before then, and the safe calls in initData would quietly
     * do nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Builds the range tabs, sets up the grid and its adapter, syncs the tab highlight with
     * scrolling and wires the per-episode download checks. Each call adds another item decoration
     * and scroll listener, so it is meant to run once.
     */
    fun initData() {

        // 根据部分内容 动态生成导航
        if (list.isNotEmpty()) {
            // 计算总页数 (每页30条)
            val pageSize = 30
            // For example, 65 episodes gives ceil(65 / 30.0) = ceil(2.17) = 3 tabs.
            val totalPages = ceil(list.size.toDouble() / pageSize).toInt()

            // 清空容器
            tabContainer?.removeAllViews()
            // Clearing the container and tabViews together keeps tab indexes in line with page
            // indexes.
            tabViews.clear() // 清空Tab列表

            // 动态生成导航标签
            for (i in 0 until totalPages) {
                // With 65 episodes the third tab (i = 2) runs from 2*30+1 = 61 to min(90, 65) =
                // 65, shown as "61-65". With exactly 61 episodes it would show just "61".
                val startNum = i * pageSize + 1
                val endNum = minOf((i + 1) * pageSize, list.size)

                val tabTextView = TextView(context).apply {
                    text = if (startNum == endNum) {
                        "$startNum" // 只有一个数字时只显示该数字
                    } else {
                        "$startNum-$endNum" // 多个数字时显示区间
                    }
                    textSize = 14f
                    setPadding(0, 0, gridSpacing(15), 0)
                    setTextColor(context.getColor(R.color.common_text_hint_color))

                    // Tapping a tab greys all tabs, highlights this one and jumps the grid to the
                    // page's first episode; startNum is 1-based, so startNum-1 is its adapter
                    // position.
                    setOnClickListener {
                        // 点击时高亮样式
                        tabViews.forEach { it.setTextColor(context.getColor(R.color.common_text_hint_color)) }
                        setTextColor(context.getColor(R.color.common_text_color))
                        recyclerView?.scrollToPosition(startNum-1)
                    }
                }
                tabContainer?.addView(tabTextView)
                tabViews.add(tabTextView)
            }

            // Integer division maps the selected position to its page; for example, selectedIndex
            // 45 gives 45 / 30 = tab 1 ("31-60").
            val currentTabIndex = selectedIndex / pageSize
            // 高亮当前选中的Tab
            if (currentTabIndex >= 0 && currentTabIndex < tabViews.size) {
                tabViews[currentTabIndex].setTextColor(context.getColor(R.color.common_text_color))
                // 滚动Tab到可见区域
                tabsScrollView?.post {
                    val tabLeft = tabViews[currentTabIndex].left
                    tabsScrollView?.smoothScrollTo(tabLeft, 0)
                }
            }
        }


        // 创建网格布局管理器，设置为5列
        val layoutManager = GridLayoutManager(context, 5)
        recyclerView?.layoutManager = layoutManager
        // 添加间距装饰器
        recyclerView?.addItemDecoration(GridItemDecoration(5, gridSpacing(8), false))
        // 网格部分

        val availableBytes  = cacheManager.availableSpace()
        // The free space is only logged here, in megabytes; the text the user sees is set in
        // initView.
        MLog.infoTagged("lihua","下载空间：${availableBytes / 1024 / 1024}")

        // 创建适配器
        adapter = VodDownloadSetNumAdapter(context, list ,cacheManager)
        recyclerView?.adapter = adapter
        // Jumps straight to the selected episode, matching the tab highlighted above.
        recyclerView?.scrollToPosition(selectedIndex)


        // 添加滚动监听器，当滚动时更新高亮的Tab
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Once scrolling stops, the tab for the first visible cell is highlighted and scrolled
            // into view; for example, position 62 gives 62 / 30 = tab 2. The literal 30 must match
            // pageSize above, or the highlight drifts from the tabs.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 只在滚动停止时才处理修改颜色
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 计算当前可见的第一个item位置
                    val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition >= 0) {
                        // 计算当前应该高亮的Tab索引
                        val currentTabIndex = firstVisibleItemPosition / 30

                        // 只有当Tab索引在有效范围内时才修改颜色
                        if (currentTabIndex >= 0 && currentTabIndex < tabViews.size) {
                            // 移除之前的高亮样式
                            tabViews.forEach { it.setTextColor(context.getColor(R.color.common_text_hint_color)) }
                            // 应用新的高亮样式
                            tabViews[currentTabIndex].setTextColor(context.getColor(R.color.common_text_color))

                            // 滚动Tab到可见区域
                            val tabLeft = tabViews[currentTabIndex].left
                            tabsScrollView?.smoothScrollTo(tabLeft, 0)
                        }
                    }
                }
            }
        })

        adapter?.setOnItemClickListener(object : VodDownloadSetNumAdapter.onItemClickListener{
            override fun onItemClick(
                bean: VodCollectionBean,
                position: Int,
                iv_is_download: ImageView
            ) {
                // Repeated taps are detected by episode id, so a quick second tap on the same
                // episode is dropped.
                if (ButtonClickUtils.isSameViewFastClick(bean.id)) {
                    return
                }
                // Only is_locked == 1 is rejected here; the episode must be unlocked before it can
                // be downloaded.
                if(bean.is_locked==1){
                    ToastUtils.showShort(activity.resources.getString(R.string.text_download_unlock))
                    return
                }

                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(activity.resources.getString(R.string.http_network_error))
                    return
                }

                val userInfoBean = MineSpUtils.getUserInfo()
                val isVip = userInfoBean?.is_vip == 1
                val isLongDrama = LongDramaDownloadAdHelper.isLongDrama(vodDetailBean)

                MLog.debugTagged("lihua", "剩余new: --"+(userInfoBean?.download_nums ?: 0))
                // The per-user download_nums limit applies only to episodes that are not long
                // dramas, for users who are not VIP and only when user info is saved. With no
                // saved user this check is skipped.
                if(!isLongDrama && !isVip && userInfoBean != null &&
                    userInfoBean.download_nums < 1) {
                    ToastUtils.showShort("${context.getResources().getString(R.string.text_download_user_limite)}")
                    return
                }

                // The used count is reset first if the day has changed, then compared with the
                // allowance. For example, an allowance of 10 with 10 already used leaves 0, and
                // the tap is refused.
                AppUtils.resetDownloadKanIfNewDay()
                val austral = AppUtils.getDownloadKanNum()
                MLog.log(Log.VERBOSE,"lihua", "剩余: ${austral}--${AppUtils.getDownloadNum()}")

                if((AppUtils.getDownloadNum()-austral) <= 0) {
                    ToastUtils.showShort("${context.getResources().getString(R.string.text_download_limite)}")
                    return
                }

                // Downloads are keyed by the resolved playback URL; an episode already in the
                // cache is silently ignored.
                val playUrl = com.jalrilio.duanju.widget.AppUtils.getPlaybackUrl(bean.m3u8_url)
                // 检查是否已经下载
                if (!cacheManager.isDownloaded(playUrl)) {
                    if (isLongDrama) {
                        // Long dramas go through the helper's access check, and the download
                        // starts from its callback with isChongzhi set to true, so download_nums
                        // is not decremented.
                        LongDramaDownloadAdHelper.checkDownloadAccess(activity, vodDetailBean, bean) {
                            startDownload(bean, playUrl, austral, isVip, true, iv_is_download)
                        }
                    } else {
                        startDownload(bean, playUrl, austral, isVip, false, iv_is_download)
                    }
                }
            }
        });
    }

    /**
     * Records the download against the counters, marks the tapped cell, then registers and
     * enqueues the episode. austral is the used count read before the tap, so the stored value
     * becomes one more than that.
     */
    private fun startDownload(item: VodCollectionBean, playUrl: String, austral: Int, isVip: Boolean,isChongzhi:Boolean,ivIsDownload: ImageView){
        val userInfoBean = MineSpUtils.getUserInfo()
        val spUtils = com.blankj.utilcode.util.SPUtils.getInstance()
        // With false as the last argument, blankj SPUtils saves the value with apply rather than
        // commit.
        spUtils.put("download_kan_num", austral + 1, false)
        // Only non-VIP downloads that do not come from the long-drama path use up the saved
        // download_nums, and the change is persisted straight away.
        if (!isChongzhi && !isVip && userInfoBean != null) {
            userInfoBean.download_nums -= 1
            MineSpUtils.saveObject(userInfoBean)
        }
        ivIsDownload.visibility = View.VISIBLE
        ivIsDownload.setImageResource(R.drawable.ic_is_download)
        MLog.debugTagged("lihua","开始新下载: $playUrl--${item.id}")
        // Each record stores the whole series item as JSON, along with the series name and cover,
        // so the entry carries the series data with it.
        val info = VideoCacheManager.DownloadInfo(
            url = playUrl,
            mName = vodDetailBean.vod_name,
            orderText = item.collection_order,
            vodId = item.id,
            parentVodId = item.vod_id.toString(),
            coverUrl = vodDetailBean.vod_pic,
            vodItemJson = GsonUtils.toJson(vodDetailBean),
            createTime = System.currentTimeMillis()
        )
        // The episode is registered with the manager before it is enqueued.
        cacheManager.addDownload(info)
        // 启动下载
        cacheManager.enqueue(info)

        // One stats event for each single-episode download; a null vod_type is sent as 0.
        StatsUtil.trackDownload(
            activity,
            item.vod_id,
            item.id,
            item.collection_order,
            vodDetailBean.vod_type ?: 0
        )
    }

    /**
     * Asks for confirmation, then walks list in order, enqueuing each unlocked episode that is not
     * downloaded and stopping once the daily allowance is reached. The used count is kept in the
     * local austral and written to preferences once, after the loop. Cancelling writes nothing.
     */
    private fun downloadAll() {
        var austral = AppUtils.getDownloadKanNum()
        // Only the first queued episode is reported to stats, so a batch produces one event.
        var statsReported = false
        MLog.infoTagged("lihua","已经下载：$austral")
        val dialog: MessageDialog.Builder = MessageDialog.Builder(context)
            .setMessage(context.getResources().getString(R.string.text_download_all_text))
            .setConfirm(context.getResources().getString(R.string.common_confirm))
            .setCancel(context.getResources().getString(R.string.common_cancel))

        dialog.setListener(object : MessageDialog.OnListener {
            override fun onConfirm(dialog: com.hjq.base.BaseDialog?) {
                for (item in list) {
                    val playUrl = com.jalrilio.duanju.widget.AppUtils.getPlaybackUrl(item.m3u8_url)
                    val isDownload = cacheManager.isDownloaded(playUrl)
                    if(isDownload){
                        continue
                    }
                    // Only is_locked == 0 is downloaded; any other value is skipped without
                    // stopping the loop.
                    if(item.is_locked==0){
                        //未锁定
                        if((AppUtils.getDownloadNum()-austral) <= 0) {
                            break
                        }
                        austral += 1
                        if (!statsReported) {
                            statsReported = true
                            StatsUtil.trackDownload(
                                activity,
                                item.vod_id,
                                item.id,
                                item.collection_order,
                                vodDetailBean.vod_type ?: 0
                            )
                        }
                        val info = VideoCacheManager.DownloadInfo(
                            url = playUrl,
                            mName = vodDetailBean.vod_name,
                            orderText = item.collection_order,
                            vodId = item.id,
                            parentVodId = item.vod_id.toString(),
                            coverUrl = vodDetailBean.vod_pic,
                            vodItemJson = GsonUtils.toJson(vodDetailBean),
                            createTime = System.currentTimeMillis()
                        )
                        cacheManager.addDownload(info)
                        // 启动下载
                        cacheManager.enqueue(info)
                    }
                }
                MLog.infoTagged("lihua","进入下载222")
                // Stores the final used count in one write; download_nums is not touched on this
                // path.
                com.blankj.utilcode.util.SPUtils.getInstance().put("download_kan_num", austral, false)
                adapter?.notifyDataSetChanged()
            }

            override fun onCancel(dialog: BaseDialog?) {
            }
        })
        dialog.show()
    }


    /**
     * Inflates the layout and binds the views before initData needs them; configureWindow runs
     * after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View =
            View.inflate(context, R.layout.pop_layout_home_vod_download_set_num, null)
        initView(view)
        setContentView(view)
        this.initData()
        this.configureWindow()
    }

    /**
     * View and hidden page events are paired through onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        StatsUtil.trackPage(activity, "view", javaClass.simpleName)
    }

    override fun onStop() {
        StatsUtil.trackPage(activity, "hidden", javaClass.simpleName)
        super.onStop()
    }

    /**
     * Binds the views, sets the click targets, shows the free space and sets the download-all
     * label.
     */
    private fun initView(v: View) {
        recyclerView = v.findViewById(R.id.rv_list)
        addLayout = v.findViewById(R.id.ll_add)
        setNumText = v.findViewById(R.id.tv_set_num)
        seriesNumText = v.findViewById( R.id.tv_series_num)
        closeButton = v.findViewById( R.id.iv_close)

        cacheLookLayout = v.findViewById( R.id.ll_cache_look)
        availableSpaceText = v.findViewById(R.id.tv_available_space)
        downloadAllLayout = v.findViewById( R.id.ll_download_all)
        downloadAllText = v.findViewById(R.id.tv_download_all)
        tabContainer = v.findViewById(R.id.ll_tab_container) // 标签容器
        tabsScrollView = v.findViewById(R.id.hsv_tabs)

        cacheLookLayout?.setOnClickListener(this)
        downloadAllLayout?.setOnClickListener(this)


        setNumText?.isEnabled = false
        seriesNumText?.isEnabled = true

        // For example, 5368709120 free bytes / 1073741824 = 5.0, shown as "5.0GB". Locale.US keeps
        // the decimal point as "." whatever the device language.
        val availableGb =
            (cacheManager.availableSpace() / (1024.0 * 1024 * 1024))
        val availableSpaceStr = String.format(
            Locale.US,
            context.getResources().getString(R.string.text_download_available_space) + "%.1fGB", availableGb
        )

        availableSpaceText?.text = availableSpaceStr

        // 下载全部
        downloadAllText?.text = "${context.getResources().getString(R.string.text_download_all_button)}（${list[0].collection_order}-${list[list.size - 1].collection_order}）"

        closeButton?.apply {
            onFunnelClick {
                dismiss()
            }
        }
    }

    /**
     * Each click is sent to stats before it is handled.
     */
    override fun  onClick(v: View?) {
        v?.let { StatsUtil.trackClick(it) }
        when (v?.getId()) {
            // The dialog closes first. If charge_app_type is 0 (the default) or the user is VIP,
            // the download list opens; otherwise the VIP page opens.
            R.id.ll_cache_look -> {
                dismiss()
                var is_app_type =  com.blankj.utilcode.util.SPUtils.getInstance().getInt("charge_app_type", 0)
                val infoBean = MineSpUtils.getUserInfo()
                if(is_app_type==0||(infoBean!=null&&infoBean.is_vip==1)){
                    DownloadActivity.start(context)
                }else{
                    VipActivity.startVip(context, infoBean?.nickname ?: "", infoBean?.is_vip ?: 0, infoBean?.vip_validity ?: 0, true);
                }

            }

            R.id.ll_download_all ->
            {
                // With no saved user info the click does nothing.
                val userInfoBean:UserInfoBean = MineSpUtils.getUserInfo() ?: return
                MLog.debugTagged("lihua","userInfoBean:${userInfoBean.is_vip}")
                if(userInfoBean.is_vip != 1){
                    dismiss()
                    VipActivity.startVip(context, userInfoBean.nickname, userInfoBean.is_vip, userInfoBean.vip_validity, true);
                    return
                }
                // The quota is checked here before the confirmation appears; downloadAll reads the
                // used count again on its own.
                AppUtils.resetDownloadKanIfNewDay()
                val austral = AppUtils.getDownloadKanNum()
                MLog.log(Log.VERBOSE,"lihua", "剩余: ${austral}--${AppUtils.getDownloadNum()}")

                if((AppUtils.getDownloadNum()-austral) <= 0) {
                    ToastUtils.showShort("${context.getResources().getString(R.string.text_download_limite)}")
                    return
                }
                // Counts episodes already in the cache; if that covers the whole list, the user is
                // told so and no confirmation is shown.
                var addNum =0
                for (item in list) {
                    val playUrl = com.jalrilio.duanju.widget.AppUtils.getPlaybackUrl(item.m3u8_url)
                    val isDownload = cacheManager.isDownloaded(playUrl)
                    if(isDownload){
                        addNum +=1
                    }
                }

                if(list.size - addNum <=0){
                    ToastUtils.showShort("${context.getString(R.string.text_download_all_in_list)}")
                    return
                }

                downloadAll()
            }
        }
    }
}
