/*
 * Shows one channel's videos in a three-column grid, loaded page by page from a filter endpoint,
 * with pull-to-refresh and load-more. The fragment is built with a channel bean in its arguments,
 * and initData reads it back and fills the shared filter parameters once. Loading starts at
 * loadMovieDataIfNeeded, which sets up exposure stats and calls the filter list endpoint. Only a
 * non-null reply from that endpoint triggers the first page of filtered results. The page number
 * lives in wrapFilterBean and is shared by refresh, load-more and failure handling, while
 * statsBean is shared by click and exposure reporting.
 */
package com.jalrilio.duanju.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.FilterApi
import com.jalrilio.duanju.http.api.FilterResultApi
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.http.api.TheaterApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.adapter.MovieItemVodOneThirdAdapter
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MovieNewFilterFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener,
    BaseAdapter.OnItemClickListener, StatusAction {

    companion object {
        /**
         * The bean is stored under "channel_bean", and initData casts it back with a non-null
         * cast, so a fragment created without this argument throws when initData runs.
         */
        fun newInstance(bean: TheaterApi.ChannelBean) = MovieNewFilterFragment().apply {
            arguments = Bundle().apply {
                putSerializable("channel_bean", bean)
            }
        }
    }

    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }

    lateinit var channelBean: TheaterApi.ChannelBean
    private var adapter: MovieItemVodOneThirdAdapter? = null
    override fun getStatusLayout(): StatusLayout? = mStatusLayout
    /**
     * Set on the first load and on every refresh or load-more; together with a non-empty adapter
     * it makes later calls to loadMovieDataIfNeeded only show the content.
     */
    private var hasLoadedMovieData = false
    /**
     * Set by onResume and cleared by onPause; it decides whether a scroll-to-top event is applied.
     */
    var mResume = false

    override fun getLayoutId(): Int = R.layout.movie_new_filter_fragment

    override fun onHttpStart(api: IRequestApi) {

    }

    override fun initData() {
        channelBean = arguments?.getSerializable("channel_bean") as TheaterApi.ChannelBean
        prepareFilterParams()
    }

    override fun initView() {
        adapter = MovieItemVodOneThirdAdapter(requireContext()).apply {
            setOnItemClickListener(this@MovieNewFilterFragment)
        }
        // Three items per row; the divider below uses the drawable resource as its spacing.
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_grid_divider)!!)
        }
        recyclerView?.addItemDecoration(decoration)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // EventBus throws if the same subscriber is registered twice, so initView running again
        // must not register again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun loadMovieDataIfNeeded() {
        // For example, after a successful first load with 20 items, a second call returns here and
        // only shows the content instead of refetching.
        if (hasLoadedMovieData && (adapter?.countItems() ?: 0) > 0) {
            showComplete()
            return
        }
        hasLoadedMovieData = true
        // apiStats reads channelBean.id, so the bean must be set before that call when this runs
        // ahead of initData.
        if (!::channelBean.isInitialized) {
            initData()
        }
        apiStats()
        // The blocking dialog appears only for an empty grid; if the adapter is null the
        // comparison is false and no dialog shows.
        if (adapter?.countItems() == 0) {
            showDialog()
        }
        apiFilterList()
    }

    fun netErrorPage() {
        // The error page replaces content only when nothing is listed; otherwise the items already
        // shown stay. Retry goes through apiFilterList, so connectivity is checked again.
        if (adapter != null && adapter!!.countItems() == 0) {
            hideDialog()
            showError(object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    apiFilterList()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        itemView?.let {
            StatsUtil.recordClickedView(it)
        }

        // The position indexes the adapter's current items, so it must match what the grid shows.
        val vodBean = adapter?.items?.get(position) as VodDataBean
        MLog.error("==============>>>> 点击了?" + vodBean)
        LongDramaDetailActivity.start(requireContext(), vodBean.id)
        // statsBean is the same object used for exposure reports, so this single id stays in
        // vod_id until the next exposure report overwrites it.
        statsBean.vod_id = vodBean.id.toString()
        StatsUtil.reportClick(
            getAttachActivity()!!, statsBean
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The request starts 1000 ms after the load-more gesture.
        postDelayed({
            hasLoadedMovieData = true
            adapter?.let {
                apiFilterResult(false)
            }
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed({
            hasLoadedMovieData = true
            // Items are cleared before the request, so if the refresh fails onHttpFail sees an
            // empty list and shows the retry page.
            adapter?.clearItems()
            apiFilterResult()
        }, 1000)
    }

    override fun onResume() {
        super.onResume()
        mResume = true
    }


    // 筛选接口
    private var filterReady = false
    private fun prepareFilterParams() {
        // filterReady keeps these values from being set again when initData is called a second
        // time from loadMovieDataIfNeeded.
        if (filterReady) return
        filterReady = true
        wrapFilterBean.vod_type = 1
        wrapFilterBean.sort = "vod_time"

        // A missing "charge_app_type" preference counts as 0, so startday "7" and endday "15" are
        // set by default. Any other value leaves both unset.
        val booleanCharge = SPUtils.getInstance().getInt("charge_app_type", 0) == 0
        if (booleanCharge) {
            wrapFilterBean.startday = "7"
            wrapFilterBean.endday = "15"
        }
    }

    private fun apiFilterList() {
        // Without a connection no request is made, and the error page appears only if the grid is
        // empty.
        if (NetworkUtils.isConnected() == false) {
            netErrorPage()
            return
        }

        // The returned filter list is not read; a non-null result only clears the status page and
        // starts the first results page.
        EasyHttp.post(this)
            .api(FilterApi().setParams(1))
            .request(object : HttpCallbackProxy<HttpData<List<FilterApi.FilterBean>>>(this) {
                override fun onHttpSuccess(result: HttpData<List<FilterApi.FilterBean>>) {
                    super.onHttpSuccess(result)
                    if (result.result != null) {
                        showComplete()
                        apiFilterResult()
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    netErrorPage()
                }

                override fun onHttpEnd(api: IRequestApi) {

                }
            })
    }

    private val wrapFilterBean: FilterResultApi.WrapFilterBean = FilterResultApi.WrapFilterBean()
    /**
     * Refresh resets pn to 1 and clears the no-more-data flag. Load-more increments it, so after
     * pages 1 and 2 pn goes from 2 to 3, and a failure sets it back to 2.
     */
    fun apiFilterResult(isRefresh: Boolean = true) {
        if (isRefresh) {
            wrapFilterBean.pn = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            wrapFilterBean.pn = wrapFilterBean.pn + 1
        }



        EasyHttp.post(this)
            .api(FilterResultApi().setParams(wrapFilterBean))
            .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(this) {
                // Passes the no-more-data decision from loadData to onHttpEnd, which ends the
                // load-more footer.
                var noMoreData = false
                override fun onHttpSuccess(result: HttpData<List<VodDataBean>>) {
                    super.onHttpSuccess(result)
                    val list = result.result
                    // On refresh, covers are preloaded first and the list is shown only in the
                    // preload callback, so the refresh spinner stays until then.
                    if (isRefresh && list != null) {
                        FunUtil.preloadVodCovers(list) {
                            loadData(result)
                        }
                    } else {
                        loadData(result)
                    }
                }

                fun loadData(result: HttpData<List<VodDataBean>>) {
                    if (isRefresh) {
                        refreshLayout?.finishRefresh()
                    }
                    hideDialog()
                    // A null result changes no items; only the refresh spinner and dialog are
                    // dismissed.
                    result.result?.let {
                        val resultList = result.result?.toMutableList()
                        if (resultList == null || resultList.size == 0) {
                            // An empty first page shows the empty state, while an empty later page
                            // marks the end of the data instead.
                            if (isRefresh) {
                                showEmpty()
                            } else {
                                noMoreData = true
                                refreshLayout?.setNoMoreData(true)
                            }
                        } else {
                            showComplete()
                            if (isRefresh) {
                                adapter?.setItems(resultList)
                            } else {
                                adapter?.appendItems(resultList)
                            }
                        }
                    }
                }

                override fun onHttpEnd(api: IRequestApi) {
                    // Only load-more is finished here; the refresh spinner is finished in loadData
                    // or onHttpFail.
                    if (!isRefresh) {
                        if (noMoreData) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore()
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // A failed load-more rolls pn back so the next attempt asks for the same page
                    // again.
                    if (isRefresh) refreshLayout?.finishRefresh() else wrapFilterBean.pn = wrapFilterBean.pn - 1
                    hideDialog()
                    if (adapter != null) {
                        // The error page with retry appears only when no items are shown; retry
                        // starts again from page 1.
                        if (adapter!!.items.size == 0) {
                            showError(object : StatusLayout.OnRetryListener {
                                override fun onRetry(layout: StatusLayout) {
                                    apiFilterResult(true)
                                }
                            })
                        }
                    }

                }
            })
    }


    // 看统计用相关 开始========================================================
    var statsBean: StatsApi.WrapStasBean = StatsApi.WrapStasBean()

    /**
     * Fills the stats fields from the channel and registers an exposure observer on the grid;
     * recyclerView and channelBean must both be set. The callback gets a list of adapter
     * positions, and positions [0, 1, 2] holding ids 11, 12 and 13 give vod_id "11,12,13".
     */
    fun apiStats() {
        statsBean.tj_code = "50001"
        statsBean.data_pid = channelBean.id
        statsBean.vod_type = 1

        StatsUtil.observeExposure(recyclerView!!) {
            MLog.error("==========>>> 曝光item position ${it}")
            val builder = StringBuilder()
            for (i in it.indices) {
                if (i != 0) builder.append(",")
                builder.append(adapter?.items!![it[i]].id.toString())
            }

            statsBean.vod_id = builder.toString()
            getAttachActivity()?.let { StatsUtil.reportExposure(it, statsBean) }
        }
    }
    // 看统计用相关 结束========================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(event: ScroolTopEvent) {
        // Fragments that are not resumed ignore the event, so only the visible list scrolls to the
        // top.
        if (mResume) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }
}
