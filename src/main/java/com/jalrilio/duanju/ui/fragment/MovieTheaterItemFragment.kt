/*
 * Shows one theater channel as a two-column staggered list: server-defined modules (banner,
 * three-column strip, movie source row) on top, then a paged recommend feed of vod cards with
 * topic cards spliced in. loadMovieDataIfNeeded first shows cached modules and cached recommend
 * items, then apiChannelInfo fetches the modules, maps them through createModuleWrapBean, caches
 * the raw list and replaces the adapter data, and always ends in apiSearchRecommend(true), whose
 * page is appended after the modules. channelBean must be set from the arguments before any
 * request, statsBean is reused by every fragment-level report, and EventBus is registered in
 * initView and unregistered in onDestroy. The nested adapter binds every item type and handles
 * clicks, navigation and exposure reports for the module strips.
 */
package com.jalrilio.duanju.ui.fragment

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.ChangeDataApi
import com.jalrilio.duanju.http.api.ChannelInfoApi
import com.jalrilio.duanju.http.api.RecommendApi
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.http.api.TheaterApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.other.setFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.adapter.MovieItemVodOneThirdAdapter
import com.jalrilio.duanju.widget.FlowLayout
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.WrapRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.stx.xhb.xbanner.XBanner
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc   : 剧院
 */
class MovieTheaterItemFragment : TitleBarFragment<AppActivity>(), BaseAdapter.OnItemClickListener,
    OnRefreshLoadMoreListener, StatusAction {
    /**
     * TAG is the argument key shared by newInstance and initData; both must use it for the channel
     * to come back out of the bundle.
     */
    companion object {

        const val TAG = "channel_bean"

        /**
         * The channel is stored in the fragment arguments rather than a field, so the framework
         * restores it when it recreates the fragment; initData reads it back under the same key.
         */
        fun newInstance(bean: TheaterApi.ChannelBean): MovieTheaterItemFragment {
            val bundle = Bundle()
            bundle.putSerializable(TAG, bean)
            val fragment = MovieTheaterItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by initData. apiStats, apiChannelInfo and the adapter's reportModuleExposure all read
     * its id, so it has to be initialized before any of them runs; loadMovieDataIfNeeded checks
     * this first.
     */
    lateinit var channelBean: TheaterApi.ChannelBean
    /**
     * Recommend page counter: 1 after a refresh, incremented for each load more, and decremented
     * again when a load-more request fails, so the failed page is requested again next time.
     */
    var pageNum = 0
    /**
     * Shared by the exposure callback in apiStats and both click reports; each writes vod_id just
     * before reporting, so the field only holds whatever was written last.
     */
    var statsBean: StatsApi.WrapStasBean = StatsApi.WrapStasBean()

    /**
     * The views are looked up on first access; they are nullable, so every caller goes through ?.
     * and simply does nothing when a view is missing.
     */
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }

    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: WrapRecyclerView? by lazy { findViewById(R.id.recycler_view) }
    /**
     * Created in initView. While it is still null, loadMovieDataIfNeeded and netErrorPage treat
     * the list as empty.
     */
    private var adapter: MovieWrapTheaterAdapter? = null

    // 页面是否可见
    var mResume: Boolean = false
    /**
     * Becomes true once a load has started, and again on refresh or load more. Together with a
     * non-empty adapter it makes loadMovieDataIfNeeded skip reloading.
     */
    private var hasLoadedMovieData = false

    /**
     * The !! throws when the fragment was created without the channel argument that newInstance
     * puts in place.
     */
    override fun initData() {
        val bean = arguments?.getSerializable(TAG) as TheaterApi.ChannelBean?
        channelBean = bean!!
    }

    override fun getLayoutId(): Int {
        return R.layout.movie_item_fragment
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView?.setLayoutManager(layoutManager)
        val decoration = DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL)
        decoration.setDrawable(ContextCompat.getDrawable(getContext()!!,R.drawable.shape_grid_divider)!!)
        recyclerView?.addItemDecoration(decoration)

        adapter = MovieWrapTheaterAdapter(
            this,
            getContext()!!,
            ArrayList<RecommendApi.WrapRecommendBean>()
        )
        // Attaches the adapter to recyclerView, so the adapter's click listener and item views
        // work on this list.
        adapter?.bindToRecyclerView(recyclerView)
        // Only vod cards are handled here; banner, strip, source and topic items install their own
        // click listeners while being bound in the adapter.
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (view != null) {
                StatsUtil.trackClick(view)
            }
            val item = adapter.data[position] as RecommendApi.WrapRecommendBean
            if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_vods) {
                val vodData = item.vodData
                MLog.error("==============>>>> 点击了?$vodData")
                VodDetailRouter.open(getContext()!!, vodData!!)
                // The click report reuses the shared statsBean, overwriting any comma list left
                // there by the exposure callback with this single id.
                statsBean.vod_id=(vodData.id.toString())
                StatsUtil.reportVodClick(getAttachActivity()!!, statsBean)
            }
        }

        // Pull-to-refresh and load-more callbacks both come back to this fragment's onRefresh and
        // onLoadMore.
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 加载缓存数据
     */
    fun loadCacheBeans() {
        // Builds the initial list from two caches: first the module list saved per channel id with
        // sub type 1 (written by loadData), then the recommend items stored under the
        // cache_theater_recommend key. For example, 3 cached modules of which one has an unmapped
        // type, plus 10 cached recommend items, give 12 entries: 2 modules followed by the 10
        // cards.
        val dataList = ArrayList<RecommendApi.WrapRecommendBean>()
        // 加载专属缓存
        val cacheList: List<ChannelInfoApi.ChannelBean> = MineSpUtils.getCustomItemListWithSubType(
            channelBean.id, 1,
            ChannelInfoApi.ChannelBean::class.java
        )
        // Each cached module is mapped to a list item exactly as fresh data is; modules whose type
        // maps to nothing come back null and are left out.
        if (!cacheList.isEmpty()) {
            val cacheSize = cacheList.size
            var i = 0
            while (i < cacheSize) {
                val wrapBean: RecommendApi.WrapRecommendBean? = createModuleWrapBean(cacheList.get(i))
                if (wrapBean != null) {
                    dataList.add(wrapBean)
                }
                i++
            }
        }

        // The cached recommend items are already list items, so they are appended as stored, after
        // the modules.
        val cacheTypeList = RecommendApi.WrapRecommendBean::class.java
        val ext = "cache_theater_recommend"
        val baseList = MineSpUtils.loadList(ext, cacheTypeList)
        if (!baseList!!.isEmpty()) {
            dataList.addAll(baseList)
        }
        // The adapter is replaced only when a cache had something, so an empty cache leaves the
        // current items on screen.
        if (!dataList.isEmpty()) {
            adapter?.setNewData(dataList)
        }
    }

    /**
     * Maps a module's server type to an item type: 1 becomes the banner, 7 the three-column strip
     * and 10 the movie source row. Any other type returns null, and every caller drops nulls, so
     * unknown modules are never shown.
     */
    private fun createModuleWrapBean(bean: ChannelInfoApi.ChannelBean): RecommendApi.WrapRecommendBean? {
        val mode: Int
        val type = bean.type
        mode = if (type == 1) {
            RecommendApi.WrapRecommendBean.mode_type_banner
        } else if (type == 7) {
            RecommendApi.WrapRecommendBean.mode_type_onethird
        } else if (type == 10) {
            RecommendApi.WrapRecommendBean.mode_type_movie_source
        } else {
            return null
        }
        // A type-10 module with no blocks would produce an empty source row, so it is dropped as
        // well.
        if (bean.type == 10 && bean.block_list.isEmpty()) {
            return null
        }
        // Only channelBean is filled in; convert reads it with !! for all three module item types,
        // and vodData and topicData stay null.
        return RecommendApi.WrapRecommendBean(mode, null, null, bean)
    }

    /**
     * Entry point for loading the page. When a load has already happened and the list has items,
     * it only clears the status view. Otherwise it shows the cache, shows the loading dialog only
     * when the cache left the list empty, starts exposure tracking and requests the modules.
     */
    fun loadMovieDataIfNeeded() {
        if (hasLoadedMovieData && (adapter?.itemCount ?: 0) > 0) {
            showComplete()
            return
        }
        // The flag is set before any request. Because the early return also needs items, a
        // repeated call while the list is still empty starts another load.
        hasLoadedMovieData = true
        if (!::channelBean.isInitialized) initData()
        loadCacheBeans()
        if (adapter == null || adapter!!.itemCount == 0) {
            showDialog()
        }
        // Exposure tracking is set up before the requests, and its callback reads the adapter data
        // only when it fires, so it also sees items that arrive later.
        apiStats()
        apiChannelInfo(false)
    }

    /**
     * Returns without tracking when the list view or the activity is missing. The fixed tj_code,
     * the channel id as data_pid and vod_type 1 go into the shared statsBean with every exposure
     * report.
     */
    private fun apiStats() {
        val recycler = recyclerView ?: return
        val activity = getAttachActivity() ?: return
        statsBean.tj_code = "50001"
        statsBean.data_pid = channelBean.id
        statsBean.vod_type = 1
        // Each callback turns the visible positions into one comma list. Vod cards add their own
        // id, and topic cards add the ids of all their vods. For example, positions [0, 3, 4]
        // holding a banner, vod 12, and a topic with vods 7 and 8 give "12,7,8".
        StatsUtil.observeExposure(recycler) { localPositions ->
            val vodIds = StringBuilder()
            // The adapter's list is read at callback time, so it matches what the RecyclerView
            // shows at that moment.
            val dataList = adapter?.data ?: return@observeExposure
            // Positions outside the current list are skipped instead of indexed, and module items
            // add nothing.
            localPositions.forEachIndexed { index, pos ->
                if (pos !in 0 until dataList.size) return@forEachIndexed
                val dataBean = dataList[pos]
                if (dataBean.itemType == RecommendApi.WrapRecommendBean.mode_type_vods) {
                    if (vodIds.isNotEmpty()) vodIds.append(",")
                    vodIds.append(dataBean.vodData?.id.toString())
                } else if (dataBean.itemType == RecommendApi.WrapRecommendBean.mode_type_topics) {
                    dataBean.topicData?.vod_list?.forEachIndexed { idx, vod ->
                        if (vodIds.isNotEmpty()) vodIds.append(",")
                        vodIds.append(vod.id.toString())
                    }
                }
            }
            // When no visible item contributed an id, nothing is reported.
            statsBean.vod_id = vodIds.toString()
            if (TextUtils.isEmpty(statsBean.vod_id)) return@observeExposure
            StatsUtil.reportVodIds(activity, statsBean)
        }
    }

    /**
     * Requests the module list for this channel. When offline it goes straight to netErrorPage
     * without a request.
     */
    fun apiChannelInfo(isRefresh: Boolean = true) {
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }
        // The request is bound to the fragment, and the callback proxy gets the fragment, so its
        // start, end and failure hooks can reach the fragment's handlers.
        EasyHttp.post(this)
            .api(ChannelInfoApi().setParams(channelBean.id, 1))
            .request(object : HttpCallbackProxy<HttpData<List<ChannelInfoApi.ChannelBean>>>(this) {

                // A null result skips the modules entirely. The current list, which may hold
                // cached items, is kept, and apiSearchRecommend(true) appends the first recommend
                // page to it, or fills it if it is empty.
                override fun onHttpSuccess(result: HttpData<List<ChannelInfoApi.ChannelBean>>) {
                    val responseData = result.result?.toMutableList()
                    if (responseData == null) {
                        MLog.error("==============>>>>> 0000000000000")
                        apiSearchRecommend(true)
                        return
                    }
                    // Only the first type-7 module is checked. If its first block has a vod_list,
                    // the covers are preloaded and loadData runs from the preload callback. The
                    // return inside let leaves onHttpSuccess so that loadData does not also run
                    // directly; without such a list, the break leads to the immediate loadData
                    // call below.
                    for (i in responseData.indices) {
                        val it = responseData[i]
                        if (it.type == 7) {
                            val block = it.block_list.firstOrNull()
                            block?.vod_list?.let { vodList ->
                                FunUtil.preloadVodCovers(vodList) { loadData(result) }
                                return
                            }
                            break
                        }
                    }
                    loadData(result)
                }
                // On failure the error page appears only when the list is empty, so cached or
                // earlier content stays visible.
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    netErrorPage()
                }

                // Hides the dialog, rebuilds the module items and then chains into the recommend
                // feed. A null result leaves the adapter untouched.
                fun loadData(result: HttpData<List<ChannelInfoApi.ChannelBean>>) {
                    hideDialog()
                    val responseData = result.result?.toMutableList()
                    if (responseData != null) {
                        // The answer replaces the list, also when no module maps to a card.
                        adapter?.setNewData(ArrayList())
                        if (responseData.size > 0 ) {
                            val wrapDataList = ArrayList<RecommendApi.WrapRecommendBean>()
                            for (i in responseData.indices) {
                                val item = createModuleWrapBean(responseData.get(i))
                                if (item != null) {
                                    wrapDataList.add(item)
                                }
                            }
                            // The cache is written only when at least one module maps to an item,
                            // so a response made up only of unknown types does not overwrite the
                            // previous cache.
                            if (!wrapDataList.isEmpty()) {
                                // The whole raw response is saved, including modules that did not
                                // map; loadCacheBeans maps them again on the next start.
                                MineSpUtils.saveCustomItemListWithSubType(
                                    channelBean.id, 1,
                                    responseData
                                )
                                // bannerBound is cleared before the new data is set, so the banner
                                // holder that is about to be bound builds the banner from the new
                                // blocks instead of returning early.
                                adapter?.bannerBound = false
                                adapter?.setNewData(wrapDataList)
                            }
                        }
                    }
                    // Always runs, even when no module could be shown, so the recommend feed
                    // follows the modules. Its first page is appended after them, or fills the
                    // list when no module is shown.
                    apiSearchRecommend(true)
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun apiSearchRecommend(isRefresh: Boolean = true) {
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }
        // pageNum is changed before the request is sent, so the request always carries the page it
        // is about to load.
        if (isRefresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            pageNum++
        }
        EasyHttp.post(this)
            .api(RecommendApi().setParams(pageNum,1))
            .request(object : HttpCallbackProxy<HttpData<RecommendApi.RecommendBean>>(this) {

                // Vod cards are added first in server order; topic cards are then inserted into
                // this page's list using their 1-based index.
                override fun onHttpSuccess(result: HttpData<RecommendApi.RecommendBean>) {
                    hideDialog()
                    val recommendList: ArrayList<RecommendApi.WrapRecommendBean> = ArrayList<RecommendApi.WrapRecommendBean>()
                    if (result.result?.vod_list != null)
                    {
                        for (i in result.result!!.vod_list!!.indices) {
                            recommendList.add(
                                RecommendApi.WrapRecommendBean(RecommendApi.WrapRecommendBean.mode_type_vods, result.result!!.vod_list!!.get(i))
                            )
                        }
                    }
                    // Each topic's index counts within this page only, not the whole adapter list.
                    // Topics are inserted one by one, so each later insert shifts the positions of
                    // cards after it.
                    if (result.result?.topic_list != null)
                    {
                        for (i in result.result!!.topic_list!!.indices) {
                            // Inserted only when 1 <= index <= current size. With 6 vods, a topic
                            // with index 3 goes to position 2 and becomes the third card, while
                            // index 0 or index 7 is dropped. A topic can therefore never land at
                            // the very end of the page.
                            if ((recommendList.size >= result.result!!.topic_list!!.get(i).index) && result.result!!.topic_list!!.get(i).index-1>=0) {
                                recommendList.add(
                                    result.result!!.topic_list!!.get(i).index-1, RecommendApi.WrapRecommendBean(
                                        RecommendApi.WrapRecommendBean.mode_type_topics,
                                        null,
                                        result.result!!.topic_list!!.get(i)
                                    )
                                )
                            }
                        }
                    }

                    // An empty adapter gets this page as its whole list; otherwise the page is
                    // appended. After loadData has set modules, the first page therefore follows
                    // them.
                    showComplete()
                    if (adapter != null && adapter!!.itemCount == 0) {
                        adapter?.setNewData(recommendList)
                    } else {
                        adapter?.addData(recommendList)
                    }
                }

                // Undoing the increment only for load more makes the next attempt ask for the same
                // page; a refresh keeps pageNum at 1.
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    if (!isRefresh) pageNum--
                    netErrorPage()
                }

                // Runs after success or failure, so both the refresh and load-more indicators
                // always stop.
                override fun onHttpEnd(api: IRequestApi) {
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }
            })
    }

    /**
     * Stops both indicators in every case, but swaps to the error page only when the list is
     * empty, so visible content is never replaced by an error.
     */
    fun netErrorPage() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (adapter != null && adapter!!.itemCount == 0) {
            hideDialog()
            // Retry restarts from the module request, which in turn reloads the recommend feed
            // from page 1.
            showError(object : StatusLayout.OnRetryListener{
                override fun onRetry(layout: StatusLayout) {
                    apiChannelInfo(true)
                }
            })
        }
    }

    // Nothing to do when a request starts
    override fun onHttpStart(api: IRequestApi) {
    }

    /**
     * mResume is true only between onResume and onPause; eventScroolTop reads it.
     */
    override fun onResume() {
        super.onResume()
        mResume = true
    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }

    /**
     * Every registered instance receives the event, but only one that is currently resumed scrolls
     * its list back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(event: ScroolTopEvent) {
        if (mResume) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Paired with the registration in initView, so the destroyed fragment stops receiving events.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Implements BaseAdapter.OnItemClickListener. It opens the detail page for the item at
     * position and reports the click with that item's id, using the same shared statsBean as the
     * other reports.
     */
    override fun onItemClick(recyclerView: RecyclerView?, view: View?, position: Int) {
        if (view != null) {
            StatsUtil.trackClick(view)
        }
        val item: VodDataBean = adapter?.getItem(position) as VodDataBean
        MLog.error("==============>>>> 点击了?$item")
        VodDetailRouter.open(getContext()!!, item)
        statsBean.vod_id=(item.id.toString())
        StatsUtil.reportVodClick(getAttachActivity()!!, statsBean)
    }

    /**
     * After a 1000 ms delay it asks for the next recommend page; setting the flag keeps a later
     * loadMovieDataIfNeeded from reloading a list that has items.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        postDelayed({
            hasLoadedMovieData = true
            if (adapter != null) {
                apiSearchRecommend(false)
            }
        }, 1000)
    }

    /**
     * After a 1000 ms delay it reloads the modules, and loadData then refreshes the recommend feed
     * from page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed({
            hasLoadedMovieData = true
            apiChannelInfo(true)
        }, 1000)
    }

    /**
     * A multi-type adapter: the item type of each WrapRecommendBean picks both the layout
     * registered in the constructor and the branch in convert. It keeps the fragment to start
     * activities, to bind HTTP requests and to read the channel id.
     */
    class MovieWrapTheaterAdapter : BaseMultiItemQuickAdapter<RecommendApi.WrapRecommendBean, BaseViewHolder> {

        var fragment: MovieTheaterItemFragment
        var adapterContext: Context
        /**
         * Set by the first banner bind and reset when new module data arrives from the network.
         */
        var bannerBound: Boolean = false

        /**
         * Separate from the fragment's statsBean; it is used only by strip clicks and strip
         * exposure reports.
         */
        var statsBean: StatsApi.WrapStasBean = StatsApi.WrapStasBean()
        /**
         * Ids already reported as exposed in any three-column strip; each id is reported at most
         * once. Nothing in this file clears the map, so it lasts across rebinds and refreshes.
         */
        var reportedVodIds: HashMap<Int, Boolean> = HashMap()

        /**
         * Registers the five item types with their layouts; convert has a matching branch for each
         * of them.
         */
        constructor(customFragment: MovieTheaterItemFragment, appAdapterContext: Context, data: MutableList<RecommendApi.WrapRecommendBean>) : super(
            data
        ) {
            this.fragment =customFragment
            this.adapterContext = appAdapterContext
            addItemType(RecommendApi.WrapRecommendBean.mode_type_banner, R.layout.movie_it_home_banner)
            addItemType(RecommendApi.WrapRecommendBean.mode_type_onethird, R.layout.movie_item_onthrid_custom)
            addItemType(RecommendApi.WrapRecommendBean.mode_type_movie_source, R.layout.movie_item_source_list)
            addItemType(RecommendApi.WrapRecommendBean.mode_type_vods, R.layout.movie_item_vod_one_half)
            addItemType(RecommendApi.WrapRecommendBean.mode_type_topics, R.layout.movie_item_vod_one_half_topic)

        }

        /**
         * Block clicks depend on jump_type. 1 opens the long drama detail and reports the block
         * click. 3 opens jump_url as a VIEW intent when it is not empty, and does nothing if no
         * app can handle it. 4 reads jump_url as an integer topic id and opens the rank page,
         * ignoring the click when it is not a number. Other values do nothing.
         */
        private fun bindBanner(holder: BaseViewHolder, bean: ChannelInfoApi.ChannelBean) {
            // The banner is set up once per module data set. Later binds of any banner holder
            // return here until new module data resets bannerBound.
            if (bannerBound) {
                return
            }
            bannerBound = true
            val blockList = bean.block_list
            val xBanner = holder.getView<XBanner>(R.id.xBanner)
            // With no blocks the banner is hidden. bannerBound is already set, so it stays hidden
            // until new module data arrives.
            if (blockList.size == 0) {
                xBanner.setVisibility(View.GONE)
                return
            } else {
                xBanner!!.setVisibility(View.VISIBLE)
                xBanner!!.DpKsUi(blockList.size > 1)
            }
            xBanner!!.setBannerData(R.layout.movie_item_banner_item, blockList)
            // blockList is the list captured by this bind, so clicks keep using these blocks until
            // the banner is bound again.
            xBanner!!.setOnItemClickListener { banner, model, view, position ->
                if (view != null) {
                    StatsUtil.trackClick(view)
                }
                val item = blockList[position]
                if (item != null) {
                    // Only this branch reports a block click; the jump_type 3 and 4 branches
                    // navigate without reporting.
                    if (item.jump_type == 1) {
                        MLog.error("==============>>>> 点击了?" + item.id)
                        LongDramaDetailActivity.start(mContext, item.id)
                        StatsUtil.reportBlockClick(item.id, item.block_name, position)
                    } else if (item.jump_type == 3) {
                        // An empty jump_url means no intent is built, so the tap has no effect.
                        if (!TextUtils.isEmpty(item.jump_url)) {
                            val intent = Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(item.jump_url)
                            )
                            try {
                                startFragmentActivitySafely(fragment, intent)
                            } catch (ex: ActivityNotFoundException) {
                            }
                        }
                    } else if (item.jump_type == 4) {
                        try {
                            val bundle = Bundle()
                            // toInt throws NumberFormatException for a non-numeric jump_url; the
                            // catch below turns that into an ignored tap.
                            bundle.putInt("topic_id", item.jump_url.toInt())
                            bundle.putInt("vod_type", 1)
                            fragment.startContainerActivity(
                                "",
                                SingleRankFragment::class.java.canonicalName,
                                bundle
                            )
                        } catch (ex: Exception) {
                        }
                    }
                }
            }
            // Each banner page model is cast back to BlockBean to load its banner_pic into the
            // page's image view.
            xBanner!!.loadImage { banner, model, view, position ->
                val item = model as ChannelInfoApi.BlockBean
                val iv = view.findViewById<ImageView>(R.id.bannerIv)
                FunUtil.loadRoundedCover(mContext, item.banner_pic, iv)
            }
        }

        /**
         * Binds a three-column vod strip. The strip is made as wide as the screen in pixels, with
         * a negative right margin of 10 dp; on a 1080-pixel-wide screen the item is 1080 pixels
         * wide. A new inner adapter, click listener and exposure observer are created on every
         * bind.
         */
        private fun bindOneThirdModule(holder: BaseViewHolder, bean: ChannelInfoApi.ChannelBean) {
            val dp10 = mContext.resources.getDimensionPixelOffset(com.hjq.base.R.dimen.dp_10)
            var layout = holder.getView<LinearLayout>(R.id.layout_custom)
            var params = layout.layoutParams as RecyclerView.LayoutParams
            // The margin is set on the params object the view already has, so no setLayoutParams
            // call is needed.
            params.setMargins(0, 0, -dp10, 0)
            params.width = mContext.resources.displayMetrics.widthPixels

            val recyclerView = holder.getView<WrapRecyclerView>(R.id.recycler_view)
            // Strip clicks open the vod detail page and report the click through the adapter's own
            // statsBean, which needs the fragment to still be attached to an activity.
            val adapter = MovieItemVodOneThirdAdapter(mContext)
            adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener{
                override fun onItemClick(
                    recyclerView: RecyclerView?,
                    view: View?,
                    position: Int
                ) {
                    if (view != null) {
                        StatsUtil.trackClick(view)
                    }
                    val item: VodDataBean = adapter.items.get(position)
                    MLog.error("==============>>>> 点击了?$item")
                    VodDetailRouter.open(mContext, item)
                    statsBean.vod_id=(item.id.toString())
                    StatsUtil.reportVodClick(fragment.getAttachActivity()!!, statsBean)
                }
            })
            recyclerView.setLayoutManager(GridLayoutManager(mContext, 3))

            // A recycled holder keeps its decorations, so the divider is added only once;
            // otherwise each rebind would add another divider.
            if (recyclerView.itemDecorationCount == 0) {
                val decoration = DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL)
                decoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.shape_grid_divider)!!)
                recyclerView.addItemDecoration(decoration)
            }
            recyclerView.setAdapter(adapter)
            // The observer uses this bind's inner adapter, so it reads the items this bind sets
            // below.
            reportModuleExposure(recyclerView,adapter)

            // Vods from all blocks are joined in block order; for example, two blocks with 3 vods
            // each give 6 items. The same list object is later handed to the change button.
            val onethirdList = ArrayList<VodDataBean>()
            if (bean.block_list.isNotEmpty()) {
                for (i in 0 until bean.block_list.size) {
                    val subList = bean.block_list.get(i)!!.vod_list
                    onethirdList.addAll(subList.toMutableList())
                }
            }
            adapter.setItems(onethirdList)

            // The title text is filled from module_name only when is_title is 1.
            if (bean.is_title == 1) {
                holder.Wqb7XiOd(R.id.tv_title, true)
                holder.setText(R.id.tv_title, bean.module_name.toString())
            } else {
                holder.Wqb7XiOd(R.id.tv_title, false)
            }
            // "More" opens the rank page for the topic_id of the first block, with vod_type 1.
            var moreLayout = holder.getView<ShapeRelativeLayout>(R.id.srl_more)
            if (moreLayout != null) {
                moreLayout.setFunnelClick {
                    MLog.error("===========>>>> 更多精彩")
                    val bundle = Bundle()
                    bundle.putInt("topic_id", bean.block_list?.get(0)!!.topic_id)
                    bundle.putInt("vod_type", 1)
                    fragment.startContainerActivity(
                        "",
                        SingleRankFragment::class.java.canonicalName,
                        bundle
                    )
                }
            }
            //换一换
            if (bean.is_more == 0) {
                holder.Wqb7XiOd(R.id.layout_isshow,false)
            } else {
                // The change button passes onethirdList itself, the list the strip shows, so the
                // swap updates both in one place.
                holder.Wqb7XiOd(R.id.layout_isshow,true)
                val refreshLayout = holder.getView<ShapeRelativeLayout>(R.id.srl_change)
                refreshLayout?.setFunnelClick {
                    changeModuleVods(onethirdList, bean, adapter, it)
                }
            }
        }
        /**
         * Sends the ids now on screen as one comma list with no trailing comma, for example ids 4,
         * 9 and 15 give "4,9,15". It also sends the first block's topic_id and the item count, so
         * the response can hold the same number of items.
         */
        private fun changeModuleVods(
            onethirdList: MutableList<VodDataBean>,
            bean: ChannelInfoApi.ChannelBean,
            adapter: MovieItemVodOneThirdAdapter,
            it: View?
        ) {
            // The last id is added without a separator; every earlier id is followed by a comma.
            val vodIds = StringBuilder()
            for (i in onethirdList.indices) {
                if (i != onethirdList.size - 1) {
                    vodIds.append(onethirdList[i].id.toString())
                    vodIds.append(",")
                } else {
                    vodIds.append(onethirdList[i].id.toString())
                }
            }
            //调用换一换的接口
            EasyHttp.post(fragment)
                .api(ChangeDataApi().setParams(bean.block_list?.get(0)!!.topic_id , onethirdList.size, vodIds.toString()))
                .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(fragment) {

                    override fun onHttpSuccess(result: HttpData<List<VodDataBean>>) {
                        super.onHttpSuccess(result)
                        MLog.error("============>>> "+ GsonUtils.toJson(result.result))
                        // onethirdList is refilled in place, so the next tap on the same button
                        // sends the new ids. A null or empty result keeps the current items.
                        if (result.result != null && !result.result!!.isEmpty()) {
                            onethirdList.clear()
                            onethirdList.addAll(result.result!!.toMutableList())
                            adapter.setItems(onethirdList)
                        }
                    }
                })

        }
        @SuppressLint("ClickableViewAccessibility")
        private fun bindMovieSources(holder: BaseViewHolder, bean: ChannelInfoApi.ChannelBean) {
            if (bean.module_name.isBlank()) {
                holder.Wqb7XiOd(R.id.tv_title, false)
            } else {
                holder.Wqb7XiOd(R.id.tv_title, true)
                holder.setText(R.id.tv_title, bean.module_name)
            }
            val container = holder.getView<LinearLayout>(R.id.ll_movie_source)
            // Without this reset, rebinding a holder would add a second copy of every source view.
            container.removeAllViews()

            var i = 0
            while (i < bean.block_list.size) {
                val item = bean.block_list[i]
                // The display name falls back through block_name, alias_name and content to a
                // default string; the same name is also passed to the vendor page on click.
                val vendorName = firstNonBlank(item.block_name, item.alias_name, item.content, mContext.getString(R.string.movie_source_default_name))
                val vendorImage = firstNonBlank(item.vod_pic_url, item.banner_pic)
                val itemView = LayoutInflater.from(adapterContext)
                    .inflate(R.layout.item_movie_source_placeholder, container, false)
                val ivSource = itemView.findViewById<ImageView>(R.id.iv_movie_source)
                val tvSrouce = itemView.findViewById<TextView>(R.id.tv_movie_source)
                // With neither vod_pic_url nor banner_pic set, the source shows its name as text
                // instead of an image.
                if (TextUtils.isEmpty(vendorImage)) {
                    ivSource.setVisibility(View.GONE)
                    tvSrouce.setVisibility(View.VISIBLE)
                    tvSrouce.setText(vendorName)
                } else {
                    ivSource.setAlpha(1f)
                    ivSource.setVisibility(View.VISIBLE)
                    tvSrouce.setVisibility(View.GONE)
                    FunUtil.loadRoundedCover(mContext, vendorImage, ivSource)
                }
                // Each source opens the vendor page with its display name and its own topic_id.
                itemView.setFunnelClick {
                    MovieVendorFragment.start(mContext,vendorName,item.topic_id)
                }
                container.addView(itemView)
                i++
            }
        }
        /**
         * The three module types are made full-span, so they cross both staggered columns; vod and
         * topic cards stay one column wide. The instance check is there because only a staggered
         * layout manager supplies those params.
         */
        override fun convert(holder: BaseViewHolder, item: RecommendApi.WrapRecommendBean) {
            if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_banner) {
                // The params are changed in place on the existing object, so the span setting
                // applies to this holder's view.
                val layoutManager = holder.itemView.layoutParams
                if (layoutManager is StaggeredGridLayoutManager.LayoutParams) {
                    layoutManager.isFullSpan = true
                }
                bindBanner(holder, item.channelBean!!)
            } else if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_onethird) {
                val layoutManager = holder.itemView.layoutParams
                if (layoutManager is StaggeredGridLayoutManager.LayoutParams) {
                    layoutManager.isFullSpan = true
                }
                bindOneThirdModule(holder, item.channelBean!!)
            } else if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_movie_source) {
                val layoutManager = holder.itemView.layoutParams
                if (layoutManager is StaggeredGridLayoutManager.LayoutParams) {
                    layoutManager.isFullSpan = true
                }
                bindMovieSources(holder, item.channelBean!!)
            } else if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_vods) {
                // vodData and topicData may be null here; both bind functions return without
                // changing the views in that case.
                bindVod(holder, item.vodData)
            } else if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_topics) {
                bindTopic(holder, item.topicData)
            }
        }

        /**
         * Returns the first argument that is not null and not blank, or "" when there is none; for
         * example (null, "  ", "A") gives "A".
         */
        private fun firstNonBlank(vararg values: String?): String {
            for (value in values) {
                if (value != null && !value.isBlank()) {
                    return value
                }
            }
            return ""
        }

        /**
         * A null intent returns without starting anything; any other intent goes straight to
         * startActivity, so its exceptions reach the caller.
         */
        open fun startActivitySafely(context: Context, intent: Intent?) {
            if (intent == null) return
            context.startActivity(intent)
        }

        /**
         * Same as above, but started from the fragment; bindBanner's jump_type 3 branch catches
         * ActivityNotFoundException around it.
         */
        open fun startFragmentActivitySafely(fragment: Fragment, intent: Intent?) {
            if (intent == null) return
            fragment.startActivity(intent)
        }


        // 绑定视频卡片以及标签数据
        fun bindVod(holder: BaseViewHolder, item: VodDataBean?) {
            // A null item returns at once, so the holder's views keep whatever they showed before.
            item?.let {
                val ivCover: ImageView = holder.getView(R.id.iv_thumb)
                val tvTag: TextView = holder.getView(R.id.tv_tag)
                val tvLocal = holder.getView<TextView>(R.id.tv_local)
                val tvCount = holder.getView<TextView>(R.id.tv_count)
                val vCoverBottomGradient = holder.getView<View>(R.id.v_cover_bottom_gradient)
                val tvTitle: TextView = holder.getView(R.id.tv_title)
                val flowLayout: FlowLayout = holder.getView(R.id.flow_layout)
                // Score or episode text is set before the title and tags; bindVodScore also
                // decides whether the cover's bottom gradient is visible.
                bindVodScore(tvCount, vCoverBottomGradient, item)
                tvTitle.setText(item.vod_name)

                //tag类型：1热门 2最新 3敬请期待
                if (item.icon_type == 0) {
                    tvTag.setVisibility(View.GONE)
                } else {
                    // Values 1, 2 and 3 each set their own text and background; any other non-zero
                    // value only sets the third background.
                    tvTag.setVisibility(View.VISIBLE)
                    if (item.icon_type == 1) {
                        tvTag.setText(mContext.getString(R.string.vod_tag_hot))
                        tvTag.setBackgroundResource(R.drawable.shape_video_tag_1)
                    } else if (item.icon_type == 2) {
                        tvTag.setText(mContext.getString(R.string.vod_tag_new))
                        tvTag.setBackgroundResource(R.drawable.shape_video_tag_2)
                    } else if (item.icon_type == 3) {
                        tvTag.setText(mContext.getString(R.string.vod_tag_pre))
                        tvTag.setBackgroundResource(R.drawable.shape_video_tag_pre)
                    } else {
                        tvTag.setBackgroundResource(R.drawable.shape_video_tag_3)
                    }
                }

                //0:配音 2:字幕
                val isLocal = it.is_local
                // 0 and 2 set the dub or caption label but leave the view INVISIBLE, so it keeps
                // its space; 1 removes it with GONE, and other values leave visibility as it was.
                if (isLocal == 0) {
                    tvLocal.visibility = View.INVISIBLE
                    tvLocal.setText(mContext.getString(R.string.vod_local_dub))
                } else if (isLocal == 1) {
                    tvLocal.visibility = View.GONE
                } else if (isLocal == 2) {
                    tvLocal.visibility = View.INVISIBLE
                    tvLocal.setText(mContext.getString(R.string.vod_local_captions))
                }

                // The cover and the tag row are bound last; bindVodTags clears the flow layout
                // before filling it.
                FunUtil.loadRoundedCover(mContext, item.vod_pic, ivCover)
                // The tag row depends on topic_id: either up to three theme tags or one topic tag.
                bindVodTags(item, flowLayout)
            }
        }

        //设置描述信息 评分/更新至xx集
        @SuppressLint("NotifyDataSetChanged")
        private fun bindVodScore(
            tvDesc: TextView,
            bottomDesc: View,
            bean: VodDataBean,
        ) {
            // vod_total 1 shows the douban score. Above 1 it shows the "update to" string, a space
            // and the count, for example 24 gives that string followed by " 24". Zero or less
            // shows nothing.
            var isEnd = bean.vod_total == 1

            // 描述信息 剧集完结显示评分,剧集未完结显示“更新至xx集”
            var desc: SpannableString? = null
            if (isEnd) {
                desc = formatScore(bean.vod_douban_score.toString())
            } else {
                if (bean.vod_total > 1) {
                    desc = SpannableString(
                        mContext.getString(R.string.vod_update_to) + " " + bean.vod_total
                    )
                } else {
                    desc = SpannableString("")
                }
            }

            // 底部描述 + 是否显示渐变半影
            val isShowDesc = !TextUtils.isEmpty(desc)
            // When the text is empty, both the text and the gradient behind it are hidden.
            tvDesc.setVisibility(if (isShowDesc) View.VISIBLE else View.GONE)
            bottomDesc.setVisibility(if (isShowDesc) View.VISIBLE else View.GONE)
            tvDesc.text = desc
            // A score uses the accent color at 20 sp; update text is white at 10 sp. The spans set
            // in formatScore override this size for the characters they cover.
            tvDesc.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (isEnd) R.color.common_accent_color else android.R.color.white
                )
            )
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isEnd) 20f else 10f)
        }

        /**
         * Parses the score; zero or less returns an empty string, which bindVodScore hides. For
         * example, "8.46" becomes "8.5", with "8" at 20 dp and ".5" at 15 dp.
         */
        fun formatScore(text: String): SpannableString {
            val scoreFloat = text.toDouble()
            if (scoreFloat <= 0.0) {
                return SpannableString("")
            }
            // Locale.US keeps the separator as '.', so indexOf finds it whatever the device locale
            // is.
            val scoreStr =
                String.format(Locale.US, "%.1f", scoreFloat)
            val dotIndex = scoreStr.indexOf('.')
            val totalLength = scoreStr.length
            val spannable = SpannableString(scoreStr)
            // 整数部分设置为大字体
            if (dotIndex > 0 && totalLength > 0) {
                // The span ends at the dot, so only the integer digits get the larger size.
                spannable.setSpan(
                    AbsoluteSizeSpan(20, true),
                    0,
                    dotIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    AbsoluteSizeSpan(15, true),
                    dotIndex,
                    totalLength,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            } else {
                // Reached when the output has no dot, for example "NaN", which is not <= 0.0; then
                // the whole string gets 20 dp.
                spannable.setSpan(
                    AbsoluteSizeSpan(20, true),
                    0,
                    totalLength,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            return spannable
        }

        /**
         * The flow layout is emptied first, so a recycled holder shows only this item's tags.
         */
        fun bindVodTags(data: VodDataBean, flowLayout: FlowLayout?) {
            flowLayout?.removeAllViews()
            // topic_id 0 means the tags come from the comma-separated theme string; otherwise a
            // single selected tag shows topic_name.
            if (data.topic_id == 0) {
                val tagNames = data.theme
                if (!TextUtils.isEmpty(tagNames)) {
                    val tagList = tagNames.split(",")
                    var index = 0
                    // index <= 2 limits the row to three tags; for example "a,b,c,d" shows a, b
                    // and c.
                    while (index < tagList.size && index <= 2) {
                        val tagView = LayoutInflater.from(adapterContext)
                            .inflate(R.layout.movie_vod_tag_item_half, flowLayout, false)
                        val shapeTextView = tagView.findViewById<ShapeTextView>(R.id.tv_tags)
                        shapeTextView.isSelected = false
                        shapeTextView.text = tagList[index]
                        shapeTextView.setFunnelClick {
                            openTagRank(shapeTextView, data, it)
                        }
                        flowLayout?.addView(shapeTextView)
                        index++
                    }
                }
            } else {
                // The single topic tag opens the rank page without a title, unlike theme tags,
                // which pass their text as the title.
                val tagView = LayoutInflater.from(adapterContext)
                    .inflate(R.layout.movie_vod_tag_item, flowLayout, false)
                val shapeTextView = tagView.findViewById<ShapeTextView>(R.id.tv_tags)
                shapeTextView.isSelected = true
                shapeTextView.text = data.topic_name
                shapeTextView.setFunnelClick {
                    openUntitledTagRank(this, data, shapeTextView, it)
                }
                flowLayout?.addView(shapeTextView)
            }
        }
        /**
         * Opens ContainerActivity hosting SingleRankFragment, with the tapped tag text as both the
         * page title and topic_name, plus the item's topic_id and vod_type in the bundle.
         */
        fun openTagRank(textView: ShapeTextView, itemData: VodDataBean, click: View) {
            val intent = Intent(adapterContext, ContainerActivity::class.java)
            intent.putExtra("acvitity_title", textView.text.toString())
            intent.putExtra("fragment", SingleRankFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putString("topic_name", textView.text.toString())
            bundle.putInt("topic_id", itemData.topic_id)
            bundle.putInt("vod_type", itemData.vod_type)
            intent.putExtra("bundle", bundle)
            startActivitySafely(adapterContext, intent)
            MLog.error("===========>>> "+ textView.text)
        }
        /**
         * Like openTagRank, but the title and topic_name are empty; the context comes from the
         * adapter that is passed in.
         */
        fun openUntitledTagRank(adapter: MovieWrapTheaterAdapter,item: VodDataBean,textView: ShapeTextView,click: View) {
            val intent = Intent(adapter.adapterContext, ContainerActivity::class.java)
            intent.putExtra("acvitity_title", "")
            intent.putExtra("fragment", SingleRankFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putString("topic_name", "")
            bundle.putInt("topic_id", item.topic_id)
            bundle.putInt("vod_type", item.vod_type)
            intent.putExtra("bundle", bundle)
            startActivitySafely(adapter.adapterContext, intent)
            MLog.error("===========>>> "+textView.text)
        }

        /**
         * A null topic leaves the holder unchanged. Up to four vod slots are filled: slot k shows
         * when vod_list has more than k entries, and the rest are GONE. With 2 vods, slots 1 and 2
         * show and slots 3 and 4 are hidden. Tapping the title opens the topic's rank page.
         */
        fun bindTopic(holder: BaseViewHolder?, topicBean: RecommendApi.TopicBean?) {
            if (topicBean == null) return
            val titleTV = holder!!.getView<TextView>(R.id.tv_title)
            titleTV.text = topicBean.name
            titleTV.setFunnelClick {
                openTopicRank(topicBean,it)
            }

            val layout01 = holder.getView<ShapeLinearLayout>(R.id.layout01)
            // Hidden slots keep their earlier click listeners, but they cannot be tapped while
            // GONE.
            if (topicBean.vod_list.size > 0) {
                layout01.visibility = View.VISIBLE
                val ivimg01 = holder.getView<ImageView>(R.id.ivimg01)
                val tvtext01 = holder.getView<TextView>(R.id.tvtext01)
                FunUtil.loadRoundedCover(mContext, topicBean.vod_list!!.get(0).vod_pic, ivimg01)
                tvtext01!!.text = topicBean.vod_list!!.get(0).vod_name
                layout01?.setFunnelClick {
                    openTopicFirstVod(topicBean,0,it)
                }
            } else {
                layout01.visibility = View.GONE
            }

            val layout02 = holder.getView<ShapeLinearLayout>(R.id.layout02)
            if (topicBean.vod_list.size > 1) {
                layout02.visibility = View.VISIBLE
                val ivimg02 = holder.getView<ImageView>(R.id.ivimg02)
                val tvtext02 = holder.getView<TextView>(R.id.tvtext02)
                FunUtil.loadRoundedCover(mContext, topicBean.vod_list!!.get(1).vod_pic, ivimg02)
                tvtext02!!.text = topicBean.vod_list!!.get(1).vod_name
                layout02?.setFunnelClick {
                    openTopicSecondVod(topicBean,1,it)
                }
            } else {
                layout02.visibility = View.GONE
            }

            val layout03 = holder.getView<ShapeLinearLayout>(R.id.layout03)
            if (topicBean.vod_list.size > 2) {
                layout03.visibility = View.VISIBLE
                val ivimg03 = holder.getView<ImageView>(R.id.ivimg03)
                val tvtext03 = holder.getView<TextView>(R.id.tvtext03)
                FunUtil.loadRoundedCover(mContext, topicBean.vod_list!!.get(2).vod_pic, ivimg03)
                tvtext03!!.text = topicBean.vod_list!!.get(2).vod_name
                layout03?.setFunnelClick {
                    openTopicThirdVod(topicBean,2,it)
                }
            } else {
                layout03.visibility = View.GONE
            }

            // Four slots at most; any vods after the fourth are not shown on the card.
            val layout04 = holder.getView<ShapeLinearLayout>(R.id.layout04)
            if (topicBean.vod_list.size > 3) {
                layout04.visibility = View.VISIBLE
                val ivimg04 = holder.getView<ImageView>(R.id.ivimg04)
                val tvtext04 = holder.getView<TextView>(R.id.tvtext04)
                FunUtil.loadRoundedCover(mContext, topicBean.vod_list!!.get(3).vod_pic, ivimg04)
                tvtext04!!.text = topicBean.vod_list!!.get(3).vod_name
            layout04?.setFunnelClick {
                openTopicFourthVod(topicBean,3,it)
            }
            } else {
                layout04.visibility = View.GONE
            }
        }

        /**
         * All four slot handlers open the vod at the given position of the topic's vod_list.
         */
        fun openTopicFirstVod(topicBean: RecommendApi.TopicBean,position: Int,click: View) {
            VodDetailRouter.open(adapterContext, topicBean.vod_list!!.get(position))
        }

        fun openTopicSecondVod(topicBean: RecommendApi.TopicBean,position: Int,click: View) {
            VodDetailRouter.open(adapterContext, topicBean.vod_list!!.get(position))
        }
        fun openTopicThirdVod(topicBean: RecommendApi.TopicBean,position: Int,click: View) {
            VodDetailRouter.open(adapterContext, topicBean.vod_list!!.get(position))
        }
        fun openTopicFourthVod(topicBean: RecommendApi.TopicBean,position: Int,click: View) {
            VodDetailRouter.open(adapterContext, topicBean.vod_list!!.get(position))
        }

        fun openTopicRank(topicBean: RecommendApi.TopicBean,click: View){
            openTopicRankPage(topicBean.id)
        }
        /**
         * Opens the rank page for a topic with an empty title and a fixed vod_type of 1.
         */
        fun openTopicRankPage(topicId: Int) {
            val intent = Intent(adapterContext, ContainerActivity::class.java)
            intent.putExtra("acvitity_title", "")
            intent.putExtra("fragment", SingleRankFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putString("topic_name", "")
            bundle.putInt("topic_id", topicId)
            bundle.putInt("vod_type", 1)
            intent.putExtra("bundle", bundle)
            intent.putExtra("bundle", bundle)
            startActivitySafely(adapterContext, intent)
        }

        /**
         * Each exposure callback collects the ids at the visible strip positions that are not yet
         * in reportedVodIds, marks them, and reports them once. For example, visible ids 5, 6 and
         * 7 with 6 already reported build "5,7," and send "5,7".
         */
        fun reportModuleExposure(recyclerView: RecyclerView, adapter: MovieItemVodOneThirdAdapter){
            statsBean.tj_code = "50001"
            statsBean.data_pid = fragment.channelBean.id
            statsBean.vod_type=1
            StatsUtil.observeItemExposure(recyclerView,true) { localPositions ->
                val vodIds = StringBuilder()
                val dataList = adapter.items
                localPositions.forEach { pos ->
                    val dataBean = dataList[pos]
                    // An id is marked as soon as it is appended, so it is skipped in every later
                    // callback for any strip.
                    if (!reportedVodIds.containsKey(dataBean.id)) {
                        vodIds.append(dataBean.id.toString())
                        vodIds.append(",")
                        //标记已上报
                        reportedVodIds[dataBean.id] = true
                    }
                }
                // With nothing new, the string stays empty and no report is sent.
                statsBean.vod_id = vodIds.toString()
                if (TextUtils.isEmpty(statsBean.vod_id)) return@observeItemExposure
                // Each id was followed by a comma, so the last character is always that extra
                // comma and is removed here.
                val parms: String = statsBean.vod_id.substring(0, statsBean.vod_id.length - 1)
                statsBean.vod_id=(parms)
                // The report is sent only while the fragment is attached to an activity.
                if (fragment.getAttachActivity() != null) {
                    StatsUtil.reportVodIds(fragment.getAttachActivity()!!, statsBean)
                }
            }
        }

    }

}
