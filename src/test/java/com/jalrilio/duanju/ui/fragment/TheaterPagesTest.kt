/*
 * Robolectric tests drive the home screen's theater pager, the channel feed, the new-release
 * filter, the vendor list and the rank screens against a local dev server that is started before
 * each test and stopped after it. Small helpers find the single TheaterFragment, its ViewPager, a
 * channel page by index and that page's feed adapter, so tests can read the feed's data directly.
 * For the server-down cases, the "duanju.server" system property is pointed at a loopback port
 * that was just bound and closed, then set back to the dev server's url. Several tests measure and
 * lay out a RecyclerView by hand so that its rows exist before they are clicked.
 */
package com.jalrilio.duanju.ui.fragment

import com.jalrilio.duanju.editedData
import com.jalrilio.duanju.startDevServer
import com.jalrilio.duanju.stopDevServer
import com.jalrilio.duanju.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.ChannelInfoApi
import com.jalrilio.duanju.http.api.FilterResultApi
import com.jalrilio.duanju.http.api.RecommendApi.WrapRecommendBean
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.adapter.ItemVodOneAdapter
import com.jalrilio.duanju.ui.adapter.MovieItemVodOneThirdAdapter
import com.jalrilio.duanju.ui.adapter.MovieVendorVodAdapter
import com.jalrilio.duanju.ui.home.dialog.LongDramaUnlockedDialog
import com.jalrilio.duanju.widget.FlowLayout
import com.jalrilio.duanju.widget.StatusLayout
import com.google.gson.JsonArray
import devserver.DevServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** The home pager's theater page (channel tabs, recommend feed, new-release filter, vendor list) and the rank rows. */
@RunWith(RobolectricTestRunner::class)
class TheaterPagesTest {

    /**
     * Reassigned by the pull-to-refresh test, which starts a server on edited data, so that
     * tearDown stops the replacement server.
     */
    private lateinit var server: DevServer

    @Before
    fun setUp() {
        server = startDevServer()
        // CollectionFragment.selectable is shared static state, and one test sets it to true. It
        // is reset both here and in tearDown so that row tags in other tests stay clickable.
        CollectionFragment.selectable = false
        // SPUtils keeps its preferences object across tests
        SPUtils.getInstance().clear()
    }

    @After
    fun tearDown() {
        stopDevServer(server)
        CollectionFragment.selectable = false
    }


    private fun theater(home: HomeActivity): TheaterFragment =
        home.supportFragmentManager.fragments.filterIsInstance<TheaterFragment>().single()

    /**
     * This is the theater's own channel pager, not the home pager (vp_home_pager) that holds
     * TheaterFragment and TaskFragment.
     */
    private fun pager(home: HomeActivity) = theater(home).requireView().findViewById<ViewPager>(R.id.vp_theater_pager)

    /**
     * instantiateItem asks the pager's adapter for the page at that position, so a test can reach
     * a channel fragment without swiping to it. The cast fails if the page is not a Fragment.
     */
    private fun channelPage(home: HomeActivity, index: Int) =
        pager(home).let { it.adapter!!.instantiateItem(it, index) as androidx.fragment.app.Fragment }

    /**
     * The cast ties the helper to pages whose recycler_view uses MovieWrapTheaterAdapter. The
     * new-release page uses another adapter, so it is read through its grid instead.
     */
    private fun feed(page: androidx.fragment.app.Fragment) =
        page.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MovieTheaterItemFragment.MovieWrapTheaterAdapter

    @Test
    fun theaterTabShowsModulesThenFeedWithTopicsAtTheirIndexAndPagesOn() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The dev server's data has three channels: Featured at 0, Movies at 1 and the new-release
        // filter at 2.
        waitFor { pager(home).adapter!!.count == 3 }
        // The count is 9 because the 2 modules come before a feed of 5 vods and 2 topics.
        waitFor { feed(channelPage(home, 0)).data.size == 9 }
        val page = channelPage(home, 0) as MovieTheaterItemFragment
        val data = feed(page).data
        // banner and one-third module, then the five vods with topic "index 2" at feed position 1 and "index 4" at 3
        assertEquals(listOf(1, 2, 4, 5, 4, 5, 4, 4, 4), data.map { it.itemType })
        // A feed position is shifted by the two modules. Feed position 1 is data[3] (2 + 1), and
        // feed position 3 is data[5].
        assertEquals("Trending", data[3].topicData!!.name)
        assertEquals("Studio A", data[5].topicData!!.name)
        // the theater asks for long videos, and the server sends only those
        assertTrue(data.filter { it.itemType == 4 }.all { it.vodData!!.vod_type == 1 })
        // the modules are cached for the next start
        assertEquals(listOf(1, 7), MineSpUtils.getCustomItemListWithSubType(1, 1, ChannelInfoApi.ChannelBean::class.java).map { it.type })

        // a load-more that fails leaves the page to ask for again
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // The ServerSocket was closed by use{}, so nothing listens on that port and the next
        // request fails to connect.
        System.setProperty("duanju.server", "http://127.0.0.1:$closed/")
        page.onLoadMore(page.requireView().findViewById(R.id.smart_refresh))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // pageNum has already moved to 2 when the load-more starts. The next wait shows that it
        // drops back to 1 once the request fails, so the next load-more asks for page 2 again.
        assertEquals(2, page.pageNum)
        waitFor { page.pageNum == 1 }
        // The real server is restored before the second load-more, so this time page 2 is really
        // fetched.
        System.setProperty("duanju.server", server.url())
        // a load-more asks for the next page; the server has no more, so the list stays
        page.onLoadMore(page.requireView().findViewById(R.id.smart_refresh))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Unlike the failed case, pageNum stays at 2 even though page 2 brings nothing.
        waitFor { page.pageNum == 2 }
        // The extra half second lets any late list update run before the size is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(9, feed(page).data.size)
    }

    @Test
    fun cachedModulesShowWhenTheServerIsDown() {
        // This is a single cached module of type 10 with one block. Its topic_id 9 is the value
        // expected later in the vendor screen's bundle.
        val source = ChannelInfoApi.ChannelBean().apply {
            type = 10; module_name = "Cached sources"
            block_list = listOf(ChannelInfoApi.BlockBean().apply { block_name = "Studio Z"; topic_id = 9 })
        }
        // Saved under the same (1, 1) pair that the first test reads back after a live load of
        // channel 1.
        MineSpUtils.saveCustomItemListWithSubType(1, 1, listOf(source))
        // Built directly for channel id 1 with no pager, so the page reads the modules cached
        // above.
        val page = MovieTheaterItemFragment.newInstance(com.jalrilio.duanju.http.api.TheaterApi.ChannelBean().apply { id = 1; name = "x" })
        val host = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        // commitNow attaches the page at once, so its view exists before the load is started by
        // hand.
        host.supportFragmentManager.beginTransaction().add(R.id.fl_container, page).commitNow()
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("duanju.server", "http://127.0.0.1:$closed/")
        // Called directly, because no pager selection starts the load in this host.
        page.loadMovieDataIfNeeded()
        // Three seconds is time for the refused connection to fail and for the page to fall back
        // to the cache.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val data = feed(page).data
        // Only the cached module shows. The failed feed request adds no vod or topic rows.
        assertEquals(listOf(WrapRecommendBean.mode_type_movie_source), data.map { it.itemType })
        // the cached vendor opens its list
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Without a measure and layout pass the RecyclerView has no child views, so findViewById
        // would find no tv_movie_source.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // The click is sent to the label's parent view, which is the view that opens the vendor
        // list.
        list.findViewById<View>(R.id.tv_movie_source).let { (it.parent as View).performClick() }
        // nextStartedActivity takes the intent Robolectric recorded. It does not launch the vendor
        // screen.
        val started = shadowOf(host).nextStartedActivity
        // ContainerActivity gets the fragment's class name in "fragment" and its arguments in
        // "bundle". The topic id 9 comes from the cached block.
        assertEquals(MovieVendorFragment::class.java.canonicalName, started.getStringExtra("fragment"))
        assertEquals(9, started.getBundleExtra("bundle")!!.getInt("vendor_topic_id"))
    }

    @Test
    fun newReleaseFilterListsLongVideosOfTheWindow() {
        // With charge_app_type 0 the filter sends a date window, which is checked at the end of
        // this test.
        SPUtils.getInstance().put("charge_app_type", 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { pager(home).adapter!!.count == 3 }
        // Selecting the third page makes the pager create the new-release filter fragment.
        pager(home).currentItem = 2
        val page = channelPage(home, 2) as MovieNewFilterFragment
        val grid = page.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MovieItemVodOneThirdAdapter
        // The server holds two long videos in the window.
        waitFor { grid.countItems() == 2 }
        // long videos only, newest first
        assertEquals(listOf(5, 4), grid.items.map { it.id })
        // wrapFilterBean is private, so reflection reads the request parameters the page built.
        val params = MovieNewFilterFragment::class.java.getDeclaredField("wrapFilterBean").apply { isAccessible = true }.get(page) as FilterResultApi.WrapFilterBean
        // The window bounds are compared as strings, "7" and "15", and sort is "vod_time".
        assertEquals(listOf(1, "vod_time", "7", "15"), listOf(params.vod_type, params.sort, params.startday, params.endday))

        // a paid-app setting sends no date window
        SPUtils.getInstance().put("charge_app_type", 1)
        // A fresh instance is needed because the home screen's page already built its parameters
        // while charge_app_type was 0. The check runs right after attach, with no wait for the
        // network.
        val paid = MovieNewFilterFragment.newInstance(com.jalrilio.duanju.http.api.TheaterApi.ChannelBean().apply { id = 3 })
        val host = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(R.id.fl_container, paid).commitNow()
        val paidParams = MovieNewFilterFragment::class.java.getDeclaredField("wrapFilterBean").apply { isAccessible = true }.get(paid) as FilterResultApi.WrapFilterBean
        assertNull(paidParams.startday)
        assertNull(paidParams.endday)
    }

    @Test
    fun vendorListShowsTheVendorsLongVideos() {
        val app = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        // start only records the launch intent on app. The next line takes that intent and builds
        // the screen from it.
        MovieVendorFragment.start(app, "Studio A", 2)
        val intent = shadowOf(app).nextStartedActivity
        val vendor = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        val list = vendor.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter as MovieVendorVodAdapter).countItems() == 2 }
        // The screen's title is the vendor name that was passed to start.
        assertEquals("Studio A", vendor.title)
        // 2000 px of height is enough to lay out both rows, so position 0 has a bound view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The director line carries a "Director : " prefix, and the corner badge shows the vod's
        // score.
        assertEquals("Director : L. Moreau", row.findViewById<TextView>(R.id.tv_director).text.toString())
        assertEquals("8.4", row.findViewById<TextView>(R.id.tv_corner).text.toString())
    }

    /**
     * The helper binds one vod into a new RecyclerView that uses the adapter's context and a
     * LinearLayoutManager. It then measures and lays the list out so that child 0 is the bound
     * row. setItems runs before the adapter is attached, so the first layout binds that vod.
     */
    private fun boundRow(adapter: ItemVodOneAdapter, vod: VodDataBean): View {
        adapter.setItems(mutableListOf(vod))
        val list = RecyclerView(adapter.appContext)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(list.context)
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.getChildAt(0)
    }

    @Test
    fun rowTagOpensItsRankUnlessTheListIsSelectable() {
        val app = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        val vod = VodDataBean().apply { id = 1; vod_name = "Red Vows"; vod_type = 0; topic_id = 1; topic_name = "Trending" }
        // enableRankMode makes rows show their rank position, so the only row shows "1".
        val adapter = ItemVodOneAdapter(app).apply { enableRankMode() }
        val row = boundRow(adapter, vod)
        assertEquals("1", row.findViewById<TextView>(R.id.tv_rank_position).text.toString())
        // The first child of the flow layout is the topic tag. Clicking it opens the rank for
        // topic_id 1.
        row.findViewById<FlowLayout>(R.id.flow_layout).getChildAt(0).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SingleRankFragment::class.java.canonicalName, intent.getStringExtra("fragment"))
        assertEquals(1, intent.getBundleExtra("bundle")!!.getInt("topic_id"))

        // the rank page lists the topic's vods in rank order
        val rank = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        val list = rank.findViewById<RecyclerView>(R.id.rv_status_list)
        // The rank screen gets its list from the server using the topic_id in the bundle. The
        // topic has three vods, ids 1, 2 and 3, in that order.
        waitFor { (list.adapter as ItemVodOneAdapter).countItems() == 3 }
        assertEquals(listOf(1, 2, 3), (list.adapter as ItemVodOneAdapter).items.map { it.id })
        assertEquals("Trending", rank.title)

        // This uses a new adapter without rank mode. nextStartedActivity is null here because the
        // earlier intent was already taken, so it shows that this click started nothing.
        CollectionFragment.selectable = true
        boundRow(ItemVodOneAdapter(app), vod).findViewById<FlowLayout>(R.id.flow_layout).getChildAt(0).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aTheaterCardsTagOpensTheRankOfTheLongDramasWithThatTheme() {
        // The controller is kept so the home screen can be destroyed at the end.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        waitFor { pager(home).adapter!!.count == 3 }
        val page = channelPage(home, 0)
        waitFor { feed(page).data.size == 9 }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // 4000 px of height lays out the feed down to position 2, which is Harbor Lights' card
        // after the two modules.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        // Harbor Lights' card shows its theme as its tag
        val tag = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<FlowLayout>(R.id.flow_layout).getChildAt(0) as TextView
        assertEquals("crime", tag.text.toString())
        tag.performClick()
        // The intent recorded on the home screen is built into the rank screen, which lists the
        // long dramas of the tag's theme.
        val rank = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val ranked = rank.get().findViewById<RecyclerView>(R.id.rv_status_list).adapter as ItemVodOneAdapter
        waitFor { ranked.countItems() == 2 }
        // Two vods have the theme, ids 4 and 5, and the screen's title is the theme.
        assertEquals(listOf(4, 5), ranked.items.map { it.id })
        assertEquals("crime", rank.get().title)
        // Both screens are destroyed before the test ends.
        rank.destroy()
        controller.destroy()
    }

    @Test
    fun theaterWithTheServerDownShowsRetryAndRetryLoadsTheChannels() {
        // The server is down before the home screen is built, so the first channel request fails.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("duanju.server", "http://127.0.0.1:$closed/")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val status = theater(home).requireView().findViewById<StatusLayout>(R.id.status_layout)
        waitFor { status.isShow() }
        // No channel pages are created while the channel request fails.
        assertEquals(0, pager(home).adapter!!.count)

        // The real server is restored before retrying. The retry handler sits on the status text's
        // parent.
        System.setProperty("duanju.server", server.url())
        (status.findViewById<View>(R.id.tv_status_text).parent as View).performClick()
        waitFor { pager(home).adapter!!.count == 3 }
        // The status layout is hidden once the channels have loaded.
        assertFalse(status.isShow())
        controller.destroy()
    }

    @Test
    fun pullToRefreshOnAChannelWithNoModulesReplacesTheFeed() {
        // an edited copy of the shipped data: the Featured channel has no modules
        val data = editedData("catalogue.json") { it.getAsJsonObject("modules").add("1", JsonArray()) }
        // The default server is stopped before the edited copy is served. The field is reassigned
        // so tearDown stops the new server.
        server.stop()
        server = startDevServer(data)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { pager(controller.get()).adapter!!.count == 3 }
        val page = channelPage(controller.get(), 0) as MovieTheaterItemFragment
        // Seven items are the 5 vods and 2 topics, since the channel now has no modules.
        waitFor { feed(page).data.size == 7 }

        // A reference to the current list is kept so the wait below can tell when the adapter has
        // a new list object.
        val before = feed(page).data
        page.onRefresh(page.requireView().findViewById(R.id.smart_refresh))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The wait passes when the adapter holds a different, non-empty list, which shows that the
        // refresh replaced the data rather than appending to it.
        waitFor { feed(page).data.let { it !== before && it.isNotEmpty() } }
        // the five long dramas with the two topics among them, once each
        assertEquals(7, feed(page).data.size)
        // The refreshed feed still holds only vods 4 to 8. The topics are not counted again, which
        // keeps the size at 7.
        assertEquals(listOf(4, 5, 6, 7, 8), feed(page).data.mapNotNull { it.vodData?.id })
        controller.destroy()
        // The edited copy's directory is deleted once the test is done with it.
        data.deleteRecursively()
    }

    @Test
    fun longDramaNoticeGoSelectsTheMoviesChannel() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { pager(home).adapter!!.count == 3 }
        waitFor { feed(channelPage(home, 0)).data.size == 9 }
        // The notice comes up after the Featured feed has loaded, so the wait for it comes after
        // the feed check.
        waitFor { ShadowDialog.getShownDialogs().any { it is LongDramaUnlockedDialog } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<LongDramaUnlockedDialog>().single()
        assertEquals("Movies are open: full-length films are now in the Movies channel.",
            dialog.findViewById<TextView>(R.id.tv_long_drama_unlock_desc).text.toString())
        // Before the click the pager is still on Featured (index 0). The go button dismisses the
        // notice and moves the pager to Movies (index 1).
        assertEquals(0, pager(home).currentItem)
        dialog.findViewById<View>(R.id.tv_long_drama_unlock_go).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, pager(home).currentItem)
        // Selecting Movies loads that channel's feed.
        waitFor { feed(channelPage(home, 1)).data.isNotEmpty() }
    }

    @Test
    fun homePagerSwitchesToTheTheaterAndTaskPages() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // This is the home screen's own pager. Page 0 is the theater and page 2 is the task page.
        val pager = home.findViewById<ViewPager>(R.id.vp_home_pager)
        assertTrue(pager.adapter!!.instantiateItem(pager, 0) is TheaterFragment)
        // switchFragment(2) moves the home pager straight to the task page.
        home.switchFragment(2)
        assertEquals(2, pager.currentItem)
        val task = pager.adapter!!.instantiateItem(pager, 2) as TaskFragment
        val tasks = task.requireView().findViewById<RecyclerView>(R.id.recycler_task)
        // The task page is ready once its list has its nine rows.
        waitFor { tasks.adapter!!.itemCount == 9 }
        // Going back to index 0 through the navigation handler returns the pager to the theater.
        home.onNavigationItemSelected(0)
        assertEquals(0, pager.currentItem)
    }
}
