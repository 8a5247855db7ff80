/*
 * A bottom dialog shows the download state of one episode and lets the user either download it or
 * open the download list. onCreate binds the views, shows free space, calls refreshViews to pick
 * the status icon and then sizes the window. A tap on download runs the checks in
 * handleDownloadClick: repeat taps, the lock flag, the network, the per-user quota and the daily
 * cap. Only after these does startDownload update the counters, register the DownloadInfo with the
 * VideoCacheManager and start it. Long dramas go through LongDramaDownloadAdHelper first, and its
 * callback starts the download without taking from the user's quota.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.longvideo.LongDramaDownloadAdHelper
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.widget.AppUtils

import java.util.Locale

class HomeVodSingleDownloadDialog : AppCompatDialog, View.OnClickListener {

    private val context: Context
    var activity : AppActivity
    var vodItem: VodItemBean
    var collection: VodCollectionBean
    /**
     * Serves the status lookups and the download start, both keyed by the playback URL built from
     * collection.m3u8_url.
     */
    var cacheManager : VideoCacheManager

    /**
     * These views stay null until onCreate, and every use goes through ?., so view updates before
     * then are skipped.
     */
    private var closeButton: ImageView? = null
    private var movieNameText: TextView? = null
    private var downloadStatusIcon: ImageView? = null
    private var cacheLookLayout: LinearLayout? = null
    private var downloadLayout: LinearLayout? = null
    private var availableSpaceText: TextView? = null

    constructor(
        mContext: Context,
        activity: AppActivity,
        vodDetailBean: VodItemBean,
        collectionBean: VodCollectionBean,
        cacheManager: VideoCacheManager
    ) : super(mContext, R.style.dialog_center) {
        this.context = mContext
        this.activity = activity
        this.vodItem = vodDetailBean
        this.collection = collectionBean
        this.cacheManager = cacheManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(context, R.layout.pop_layout_home_vod_single_download, null)

        closeButton = contentView.findViewById(R.id.iv_close)
        downloadLayout = contentView.findViewById(R.id.ll_single_movie_download)
        movieNameText = contentView.findViewById(R.id.tv_single_movie_name)
        downloadStatusIcon = contentView.findViewById(R.id.iv_single_movie_download_status)
        cacheLookLayout = contentView.findViewById(R.id.ll_cache_look)
        availableSpaceText = contentView.findViewById(R.id.tv_available_space)

        downloadLayout?.setOnClickListener(this)
        cacheLookLayout?.setOnClickListener(this)

        closeButton?.onFunnelClick { dismiss() }
        // Available space is reported in bytes and shown in GB
        val availableSpaceStr = String.format(
                Locale.US,
                context.resources.getString(R.string.text_download_available_space) + "%.1fGB",
                cacheManager.getAvailableSpace()/1024.0/1024.0/1024.0
            )
        // For example, 5368709120 bytes divided by 1024 three times gives 5.0, so the label ends
        // in "5.0GB". Locale.US keeps the decimal point a dot.
        availableSpaceText?.text = availableSpaceStr
        setContentView(contentView)
        // This runs after setContentView so the bound views are already attached when the icon is
        // chosen.
        refreshViews()
        configureWindow()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the "hidden" event in onStop, so each time the dialog is shown and hidden
        // gives two events.
        StatsUtil.trackPageEvent(activity, "view", "HomeVodSingleDownloadDialog")
    }

    override fun onStop() {
        StatsUtil.trackPageEvent(activity, "hidden", "HomeVodSingleDownloadDialog")
        super.onStop()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            StatsUtil.trackClick(v)
        }
        // A null view matches neither id and does nothing.
        when (v?.id) {
            R.id.ll_single_movie_download -> {
                handleDownloadClick()
            }
            R.id.ll_cache_look -> {
                dismiss()
                val spUtils = SPUtils.getInstance()
                // A value of 0, which is also the default when nothing is stored, skips the VIP
                // gate. Any other value sends users who are not logged in, or not VIP, to
                // VipActivity with empty or zero fallbacks for the missing fields.
                val chargeAppType = spUtils.getInt("charge_app_type", 0)
                val userInfo = MineSpUtils.getUserInfo()
                if (chargeAppType != 0 && (userInfo == null || userInfo.is_vip != 1)) {
                    VipActivity.start(
                        context,
                        userInfo?.nickname ?: "",
                        userInfo?.is_vip ?: 0,
                        userInfo?.vip_validity ?: 0L,
                        true
                    )
                } else {
                    DownloadActivity.start(context)
                }
            }
        }
    }

    private fun configureWindow() {
        window?.setGravity(Gravity.BOTTOM)
        // Window attributes are changed on a copy and then assigned back. This sets full width and
        // a 500dp height at the bottom.
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = ConvertUtils.dp2px(500F)
        window?.attributes = layoutParams
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun refreshViews() {
        movieNameText?.text = vodItem.vod_name

        // The lock wins over cache state, so a locked episode shows the lock icon even if it was
        // downloaded before.
        if (collection.is_locked == 1) {
            downloadStatusIcon?.visibility = View.VISIBLE
            downloadStatusIcon?.setImageResource(R.drawable.ic_home_vod_is_lock)
        } else {
            val playbackUrl = AppUtils.getPlaybackUrl(collection.m3u8_url)
            // There are three outcomes: not in the cache hides the icon, in the cache and complete
            // shows a check, and in the cache but unfinished shows the in-progress icon.
            if (cacheManager.hasDownload(playbackUrl)) {
                downloadStatusIcon?.visibility = View.VISIBLE
                if (cacheManager.isDownloadCompleted(playbackUrl)) {
                    downloadStatusIcon?.setImageResource(R.drawable.ic_check_complete)
                } else {
                    downloadStatusIcon?.setImageResource(R.drawable.ic_is_download)
                }
            } else {
                downloadStatusIcon?.visibility = View.GONE
            }
        }
    }

    fun handleDownloadClick() {
        if (ButtonClickUtils.isSameViewFastClick(R.id.ll_single_movie_download)) {
            return
        }

        if (collection.is_locked == 1) {
            ToastUtils.showShort(activity.resources.getString(R.string.text_download_unlock))
            return
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(activity.resources.getString(R.string.http_network_error))
            return
        }

        val userInfo = MineSpUtils.getUserInfo()
        val isVip = userInfo != null && userInfo.is_vip == 1
        val isLongDrama = LongDramaDownloadAdHelper.isLongDrama(vodItem)
        // The per-user count applies only to short dramas for non-VIP users. A missing userInfo
        // passes this check.
        if (!isLongDrama && !isVip) {
            if (userInfo != null && userInfo.download_nums < 1) {
                ToastUtils.showShort(context.resources.getString(R.string.text_download_user_limite))
                return
            }
        }

        val appUtils = com.jalrilio.duanju.other.AppUtils
        // The reset runs before the read, so a count left over from an earlier day does not block
        // today's downloads.
        appUtils.resetDownloadKanIfNewDay()
        val downloadKanNum = appUtils.getDownloadKanNum()

        // This is the room left today. For example, a limit of 10 with 7 already used leaves 3 and
        // the download goes ahead, while 10 with 10 used gives 0 and shows the limit toast.
        val maxDownloadNum = appUtils.getDownloadNum() - downloadKanNum

        if (maxDownloadNum <= 0) {
            ToastUtils.showShort(context.resources.getString(R.string.text_download_limite))
            return
        }

        val playbackUrl = AppUtils.getPlaybackUrl(collection.m3u8_url)
        // If an entry for this URL already exists, the click does nothing and shows no toast.
        if (!cacheManager.hasDownload(playbackUrl)) {
            if (isLongDrama) {
                // startDownload runs only if the helper calls back. The return below stops the
                // normal path from also starting a download.
                LongDramaDownloadAdHelper.checkDownloadAccess(activity, vodItem, collection) {
                    startDownload(playbackUrl, downloadKanNum, isVip, fromAd = true)
                }
                return
            }
            startDownload(playbackUrl, downloadKanNum, isVip, fromAd = false)
        }
    }

    fun startDownload(playbackUrl: String, downloadKanNum: Int, isVip: Boolean, fromAd: Boolean) {
        val userInfo = MineSpUtils.getUserInfo()
        // This stores the day count read in handleDownloadClick plus one; it does not read the
        // value again.
        SPUtils.getInstance().put("download_kan_num", downloadKanNum + 1)
        // This matches the quota check in handleDownloadClick. Only logged-in non-VIP users on the
        // normal path use up one of their downloads, and the change is saved back.
        if (!fromAd && !isVip && userInfo != null){
            userInfo.download_nums = userInfo.download_nums - 1
            MineSpUtils.saveObject(userInfo)
        }
        // The in-progress icon is set right away, without waiting for the manager to report
        // progress.
        downloadStatusIcon?.visibility = View.VISIBLE
        downloadStatusIcon?.setImageResource(R.drawable.ic_is_download)
        MLog.debugTagged("devuser", "开始新下载(Movie): $playbackUrl--${collection.id}")
        // videoId is the playback URL, the same key that hasDownload and isDownloadCompleted use
        // in refreshViews.
        val downloadInfo = VideoCacheManager.DownloadInfo(
                videoId = playbackUrl,
                videoName = vodItem.vod_name,
                collectionOrder = collection.collection_order,
                collectionId = collection.id,
                vodId = collection.vod_id.toString(),
                coverUrl = vodItem.vod_pic,
                vodItemJson = GsonUtils.toJson(vodItem),
                startTime = System.currentTimeMillis()
            )
        // The record is added before the download starts, so the entry exists when the download
        // begins.
        cacheManager.addDownloadInfo(downloadInfo)
        cacheManager.startDownload(downloadInfo)

        // A null vod_type is reported as 0.
        StatsUtil.trackDownload(
            activity,
            collection.vod_id,
            collection.id,
            collection.collection_order,
            vodItem.vod_type ?: 0
        )
    }
}
