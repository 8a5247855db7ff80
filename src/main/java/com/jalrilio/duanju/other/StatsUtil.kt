/*
 * Reports user activity to the server through StatsApi and keeps a per-day watch-time total in
 * SPUtils. Every public report method builds a StatsApi.WrapStasBean and ends in send, which posts
 * it with EasyHttp and only logs failures. setPlaying and getWatchSeconds share playingSince under
 * the object's lock: the first adds each finished play span to today's stored milliseconds, and
 * the second adds the running span on top. The two observe methods only create an ItemShowDetector
 * for a RecyclerView.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.http.model.HttpData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 统计：点击、页面、曝光、下载上报（StatsApi），以及当天的观看时长
 */
object StatsUtil {

    /** 正在播放时的开始时间（elapsedRealtime），未播放为 0 */
    private var playingSince = 0L

    /**
     * For view clicks, all four names go through sendClick, which names the view by its resource
     * id.
     */
    @JvmStatic
    fun trackClick(view: View) = sendClick(view)

    fun tryTrackClick(view: View) = sendClick(view)

    fun recordClickedView(view: View) = sendClick(view)

    fun reportClick(view: View) = sendClick(view)

    /**
     * Prepared beans are sent unchanged; this overload and the other bean overloads below differ
     * only in name.
     */
    fun reportClick(context: Context, bean: StatsApi.WrapStasBean) = send(context, bean)

    fun logClick(context: Context, event: String, name: String, code: String) =
        send(context, StatsApi.WrapStasBean(event, vod_code = code, vod_name = name))

    /**
     * Each of these six page-event names sends a bean built as "page_" + event with the page in
     * vod_name, so event show on page home becomes page_show with home.
     */
    fun trackPage(context: Context, event: String, page: String) = sendPage(context, event, page)

    fun trackPageEvent(context: Context, event: String, page: String) = sendPage(context, event, page)

    fun logPageEvent(context: Context, event: String, page: String) = sendPage(context, event, page)

    fun reportPageEvent(context: Context, event: String, page: String) = sendPage(context, event, page)

    fun trackSensors(context: Context, event: String, page: String) = sendPage(context, event, page)

    fun trackEvent(context: Context, event: String, page: String) = sendPage(context, event, page)

    fun trackEvent(context: Context, bean: StatsApi.WrapStasBean) = send(context, bean)

    fun trackExposure(context: Context, bean: StatsApi.WrapStasBean) = send(context, bean)

    fun reportStats(context: Context, bean: StatsApi.WrapStasBean) = send(context, bean)

    fun reportClickStats(context: Context, bean: StatsApi.WrapStasBean) = send(context, bean)

    fun reportExposure(context: Context, bean: StatsApi.WrapStasBean) = send(context, bean)

    fun reportVodClick(context: Context, bean: StatsApi.WrapStasBean) = send(context, bean)

    fun reportVodIds(context: Context, bean: StatsApi.WrapStasBean) = send(context, bean)

    /**
     * Sent with a null context, so send ties the request to the application lifecycle; the block
     * id goes into vod_code as text, and a null name becomes empty.
     */
    fun reportBlockClick(blockId: Int, blockName: String?, position: Int) =
        send(null, StatsApi.WrapStasBean("block_click", vod_code = blockId.toString(), vod_name = blockName ?: "", position = position))

    fun reportSearch(text: String) = send(null, StatsApi.WrapStasBean("search", vod_name = text))

    /**
     * The ids are packed into the generic fields: vodId in vod_code, id as text in vod_name, and
     * order in position.
     */
    fun trackDownload(context: Context, vodId: Int, id: Int, order: Int, vodType: Int) =
        send(context, StatsApi.WrapStasBean("download", vod_code = vodId.toString(), vod_name = id.toString(), position = order, vod_type = vodType))

    /**
     * 监听列表曝光：item 可见过半且持续 300ms 后回调其位置
     */
    fun observeExposure(recyclerView: RecyclerView, onShow: (List<Int>) -> Unit): ItemShowDetector =
        ItemShowDetector(recyclerView, false, onShow)

    /**
     * 监听嵌套列表的曝光：watchParents 为 true 时外层列表滚动也会重新检测
     */
    fun observeItemExposure(recyclerView: RecyclerView, watchParents: Boolean, onShow: (List<Int>) -> Unit): ItemShowDetector =
        ItemShowDetector(recyclerView, watchParents, onShow)

    /**
     * 播放器开始或停止播放时调用，播放期间的时间计入当天的观看时长
     */
    @Synchronized
    fun setPlaying(playing: Boolean) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so spans stay correct
        // if the user changes the time.
        val now = SystemClock.elapsedRealtime()
        // Closes the running span first: playingSince 10000 and now 70000 add 60000 ms to today's
        // key. Calling with true while already playing saves the span so far and starts a new one,
        // so no time is counted twice.
        if (playingSince > 0) {
            val key = watchKey()
            SPUtils.getInstance().put(key, SPUtils.getInstance().getLong(key, 0L) + (now - playingSince))
        }
        playingSince = if (playing) now else 0L
    }

    /** 当天已观看的秒数（含正在播放的这一段） */
    @Synchronized
    fun getWatchSeconds(): Int {
        // The running span is added without being saved, so repeated queries leave the stored
        // total unchanged; integer division drops partial seconds, so 59999 ms gives 59.
        val current = if (playingSince > 0) SystemClock.elapsedRealtime() - playingSince else 0L
        return ((SPUtils.getInstance().getLong(watchKey(), 0L) + current) / 1000).toInt()
    }

    fun watchedSeconds(): Int = getWatchSeconds()

    /**
     * Keeps one key per calendar day in the default time zone. A span is stored under the date on
     * which it closes, so a span crossing midnight counts wholly toward the later day.
     */
    private fun watchKey() = "watch_millis_" + SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    private fun sendClick(view: View) {
        // Uses the id's resource entry name, so R.id.btn_play gives btn_play. A view without an
        // id, or whose id lookup throws, falls back to its class's simple name, such as TextView.
        val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        send(view.context, StatsApi.WrapStasBean("click", vod_name = name ?: view.javaClass.simpleName))
    }

    private fun sendPage(context: Context, event: String, page: String) =
        send(context, StatsApi.WrapStasBean("page_$event", vod_name = page))

    /** 上报不提示、不重试界面：结果只写日志 */
    private fun send(context: Context?, bean: StatsApi.WrapStasBean) {
        // A context that is a LifecycleOwner, such as an activity, binds the request to that
        // component's lifecycle; any other context, or null, binds it to ApplicationLifecycle.
        val owner = context as? LifecycleOwner ?: ApplicationLifecycle.getInstance()
        EasyHttp.post(owner).api(StatsApi().setParams(bean)).request(object : OnHttpListener<HttpData<Any>> {
            override fun onHttpSuccess(result: HttpData<Any>) {}

            override fun onHttpFail(throwable: Throwable) {
                MLog.error("stats ${bean.tj_code} failed: ${throwable.message}")
            }
        })
    }
}
