/*
 * Shows a paged vertical list of videos for one vendor name and topic id, hosted in
 * ContainerActivity through start. initView reads the arguments, styles the title bar and wires
 * the adapter and the refresh listener, and initData loads the first page. Pull-to-refresh and
 * load-more both call apiRecommend after a one-second delay. apiRecommend tracks pageNum, posts
 * the topic list request and, in its callbacks, fills or appends the adapter, switches the status
 * layout between empty, error and complete, and ends the refresh layout's animation. Tapping an
 * item reports the click and opens its detail screen.
 */
package com.jalrilio.duanju.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.TopicVodListApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.adapter.MovieVendorVodAdapter
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MovieVendorFragment : TitleBarFragment<AppActivity>(),OnRefreshLoadMoreListener,
    StatusAction,BaseAdapter.OnItemClickListener {

    private val mStatusLayout: StatusLayout? by lazy { findViewById<StatusLayout>(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }
    private val recyclerView: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private var adapter: MovieVendorVodAdapter? = null
    private var vendorName:String=""
    /**
     * Page most recently requested: set to 1 on refresh, incremented for each load-more and
     * decremented when that load fails, so the next attempt asks for the same page again.
     */
    private var pageNum = 0
    private var vendorTopicId:Int = 0

    companion object {
        private const val VENDOR_NAME = "vendor_name"
        private const val VENDOR_TOPIC_ID = "vendor_topic_id"

        /**
         * The name and topic id go into a nested bundle under "bundle", which initView reads back
         * as fragment arguments; the topic id defaults to 0, the same fallback initView uses.
         */
        fun start(context: Context,vendorName:String,vendorTopicId:Int=0) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("acvitity_title",vendorName)
            intent.putExtra("fragment", MovieVendorFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putString(VENDOR_NAME,vendorName)
            bundle.putInt(VENDOR_TOPIC_ID,vendorTopicId)
            intent.putExtra("bundle",bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.movie_vendor_fragment
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun initView() {
        // Missing arguments fall back to an empty name and topic 0 rather than failing.
        vendorName = arguments?.getString(VENDOR_NAME) ?: ""
        vendorTopicId = arguments?.getInt(VENDOR_TOPIC_ID,0) ?: 0
        getAttachActivity()?.setTitle(vendorName)
        getAttachActivity()?.getTitleBar()?.setBackgroundColor(
            ContextCompat
                .getColor(requireContext(), R.color.recommend_bg)
        )
        getAttachActivity()?.getTitleBar()?.rEgNvU(20f)
        getAttachActivity()?.getTitleBar()?.rHzBkP(1)
        getAttachActivity()?.getTitleBar()?.qXiOdW(false)
        adapter = MovieVendorVodAdapter(requireContext())
        adapter?.setOnItemClickListener(this)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        apiRecommend(true)
    }

    /**
     * The position indexes the adapter's own items, which are the pages passed to setItems and
     * addItems.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        if (itemView != null) {
            StatsUtil.reportClick(itemView)
        }
        val item = adapter?.getItem(position) as VodDataBean
        VodDetailRouter.openDetail(context!!, item)
    }

    /**
     * A refresh restarts at page 1 and clears the no-more-data flag, so load-more works again
     * after an earlier list reached its end. A load-more asks for the next page. The last
     * setParams argument is always 1 here.
     */
    fun apiRecommend(refresh: Boolean=true) {
        if (refresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false);
        } else {
            pageNum++
        }
        EasyHttp.post(this)
            .api(TopicVodListApi().setParams(vendorName, vendorTopicId,pageNum, 1))
            .request(object : HttpCallbackProxy<HttpData<TopicVodListApi.TopicBean>>(this) {
                // Set only in onHttpSuccess when a load-more page comes back empty. onHttpEnd
                // reads it, so its value there depends on success being reported before end.
                var noMoreData: Boolean = false
                override fun onHttpStart(api: IRequestApi) {
                    // The blocking dialog appears only when a refresh starts with an empty list;
                    // with items showing, the pull animation already signals loading.
                    if (refresh && adapter?.getCount() == 0) {
                        showDialog()
                    }
                }

                override fun onHttpEnd(api: IRequestApi) {
                    hideDialog()
                    if (refresh) {
                        refreshLayout?.finishRefresh()
                    } else {
                        if (noMoreData) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore()
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Example: a failed load-more of page 3 sets pageNum back to 2, so the next
                    // load-more asks for page 3 again.
                    if (!refresh) {
                        pageNum--
                    }
                    // The error view with retry replaces the list only when nothing is shown;
                    // otherwise existing items stay visible.
                    if (adapter?.getCount() == 0) {
                        showError(object : StatusLayout.OnRetryListener {
                            override fun onRetry(layout: StatusLayout) {
                                apiRecommend(true)
                            }
                        })
                    }
                }

                override fun onHttpSuccess(result: HttpData<TopicVodListApi.TopicBean>) {
                    // A null result or a null vod_list is treated as an empty page.
                    var data: MutableList<VodDataBean> = result.getResult()?.vod_list?.toMutableList() ?: mutableListOf()
                    if (data.isNotEmpty()) {
                        showComplete()
                        if (refresh) {
                            adapter?.setItems(data)
                        } else {
                            adapter?.addItems(data)
                        }
                    } else {
                        // An empty first page shows the empty state, while an empty later page
                        // marks the end of the list so the footer stops offering more.
                        if (refresh) {
                            showEmpty()
                        } else {
                            noMoreData = true
                            refreshLayout?.setNoMoreData(true);
                        }
                    }
                }
            })
    }

    /**
     * Both refresh and load-more wait one second before sending the request.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed({
            apiRecommend(true)
        }, 1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        postDelayed({
            apiRecommend(false)
        }, 1000)
    }
}
