/*
 * Builds the theater tabs from TheaterApi, one ViewPager page and one tab title per channel. Type
 * 3 channels get MovieNewFilterFragment and all others get MovieTheaterItemFragment. Three lists
 * hold the page, title and type at the same index, and they are cleared and refilled together. A
 * page loads its data only through loadPage, which runs from the page-change listener and once
 * after each refill. An OpenLongDramaTabEvent jumps to the first type 2 channel.
 */
package com.jalrilio.duanju.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.TheaterApi
import com.jalrilio.duanju.http.model.HttpData
import com.google.android.material.tabs.TabLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.other.OpenLongDramaTabEvent
import com.jalrilio.duanju.widget.StatusLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 剧场页：按频道分页，type 为 3 的频道是新片筛选，其余为频道首页（type 为 2 的是长剧频道）
 */
class TheaterFragment : TitleBarFragment<AppActivity>(), StatusAction {

    /**
     * Index i of these three lists describes the same channel; the adapter reads pages and titles
     * by that index.
     */
    private val channelPages = mutableListOf<Fragment>()
    private val channelNames = mutableListOf<String>()
    private val channelTypes = mutableListOf<Int>()
    private val viewPager: ViewPager? by lazy { findViewById(R.id.vp_theater_pager) }

    override fun getLayoutId(): Int = R.layout.theater_fragment

    override fun getStatusLayout(): StatusLayout? = findViewById(R.id.status_layout)

    override fun initView() {
        // With this behavior only the selected page reaches the resumed state.
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = channelPages.size
            override fun getItem(position: Int): Fragment = channelPages[position]
            override fun getPageTitle(position: Int): CharSequence = channelNames[position]
        }
        // Tabs take their titles from getPageTitle.
        findViewById<TabLayout>(R.id.tl_theater_tab)?.setupWithViewPager(viewPager)
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Selecting a page by swipe, tap or code triggers the deferred load.
            override fun onPageSelected(position: Int) = loadPage(position)
        })
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * 打开长剧频道（type 为 2）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenLongDramaTab(event: OpenLongDramaTabEvent) {
        // indexOf returns -1 when no type 2 channel is loaded, which is ignored. Changing
        // currentItem fires onPageSelected, which loads that page.
        channelTypes.indexOf(2).takeIf { it >= 0 }?.let { viewPager?.currentItem = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        EasyHttp.post(this).api(TheaterApi())
            .request(object : HttpCallbackProxy<HttpData<List<TheaterApi.ChannelBean>>>(this) {
                override fun onHttpSuccess(result: HttpData<List<TheaterApi.ChannelBean>>) {
                    // A response without a result leaves the previous tabs and status untouched.
                    val channels = result.result ?: return
                    showComplete()
                    channelPages.clear()
                    channelNames.clear()
                    channelTypes.clear()
                    channels.forEach {
                        // Every refill creates new page instances.
                        channelPages.add(if (it.type == 3) MovieNewFilterFragment.newInstance(it) else MovieTheaterItemFragment.newInstance(it))
                        channelNames.add(it.name ?: "")
                        channelTypes.add(it.type)
                    }
                    // Without this the pager keeps the old page count.
                    viewPager?.adapter?.notifyDataSetChanged()
                    // Posted so it runs after the pager has laid out and created the current page,
                    // because loadPage skips pages whose view does not exist yet.
                    viewPager?.post { loadPage(viewPager?.currentItem ?: 0) }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    // 频道拉取失败：显示错误页，点击重试
                    showError(object : StatusLayout.OnRetryListener {
                        override fun onRetry(layout: StatusLayout) = initData()
                    })
                }
            })
    }

    /**
     * 频道页在选中（且视图已建好）时才加载数据
     */
    private fun loadPage(position: Int) {
        // An out-of-range position gives null and loads nothing. A page without a view is skipped
        // and loads the next time it is selected.
        when (val page = channelPages.getOrNull(position)) {
            is MovieTheaterItemFragment -> if (page.view != null) page.loadMovieDataIfNeeded()
            is MovieNewFilterFragment -> if (page.view != null) page.loadMovieDataIfNeeded()
        }
    }
}
