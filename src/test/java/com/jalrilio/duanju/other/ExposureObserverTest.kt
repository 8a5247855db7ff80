package com.jalrilio.duanju.other

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.jalrilio.duanju.ui.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * StatsUtil's exposure observer reports the items that stayed at least half visible for 300 ms,
 * each once.
 */
@RunWith(RobolectricTestRunner::class)
class ExposureObserverTest {

    /** The home screen's start requests still under way would answer into a later test. */
    @After
    fun tearDown() = EasyHttp.cancel()

    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 20

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun reportsItemsShownLongEnoughOnce() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = Rows()
        }
        // 250 px tall: rows 0 and 1 whole, row 2 half shown
        activity.setContentView(FrameLayout(activity).apply { addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250)) })
        val reports = mutableListOf<List<Int>>()
        StatsUtil.observeExposure(list) { reports.add(it) }
        val looper = shadowOf(Looper.getMainLooper())

        // the detector times the showing on the wall clock and polls on the looper's clock
        looper.idleFor(Duration.ofMillis(400))
        assertEquals(emptyList<List<Int>>(), reports)

        Thread.sleep(350)
        looper.idleFor(Duration.ofMillis(400))
        assertEquals(listOf(listOf(0, 1, 2)), reports)

        // scrolled 3 rows on: rows 3..5 start their own 300 ms, and nothing is reported twice
        list.scrollBy(0, 300)
        looper.idleFor(Duration.ofMillis(400))
        Thread.sleep(350)
        looper.idleFor(Duration.ofMillis(400))
        assertEquals(listOf(listOf(0, 1, 2), listOf(3, 4, 5)), reports)
    }
}
