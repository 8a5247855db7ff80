/*
 * Runs the long-title detail screen. onCreate reads vod_id, builds the ad controller and the
 * episode strip, wires the player and the view-model, then asks for the detail. Each new detail
 * updates the collect label, loads recommendations and starts episode 0. episodeIndex is the
 * shared cursor read by the ad SDK, feedback, download and next-episode actions. Each playback
 * attempt runs in playJob, which is cancelled before a new one starts.
 */
package com.jalrilio.duanju.longvideo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.longvideo.ad.AdException
import com.jalrilio.duanju.longvideo.ad.LongDramaAdController
import com.jalrilio.duanju.longvideo.ad.LongDramaAdSdkImpl
import com.jalrilio.duanju.longvideo.ad.NativeAdListener
import com.jalrilio.duanju.longvideo.adapter.LongDramaEpisodeAdapter
import com.jalrilio.duanju.longvideo.controller.LongDramaPlayerControllerView
import com.jalrilio.duanju.longvideo.dialog.LongDramaDescDialog
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.dialog.HomeVodSingleDownloadDialog
import com.jalrilio.duanju.ui.home.util.ShareUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 长剧详情页：加载详情与推荐、播放选中的剧集（前贴广告、广告提示、暂停原生广告）、收藏、反馈、简介弹窗和下载门禁。
 * extras：vod_id
 */
class LongDramaDetailActivity : AppActivity() {

    /**
     * The invoker is created along with the activity but called only once, on first access to
     * viewModel. The unchecked cast covers only the function's return type.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: LongDramaDetailViewModel by lazy(DetailInvoker() as () -> LongDramaDetailViewModel)

    /**
     * Set in onCreate before any callback is wired; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerView: LongDramaPlayerControllerView
    private lateinit var adController: LongDramaAdController
    /**
     * A tap on a list item goes through playEpisode, the same path the player's episode picker
     * uses, so the lock check and pre-roll apply either way.
     */
    private val episodeAdapter = LongDramaEpisodeAdapter(LongDramaEpisodeAdapter.LayoutType.LIST) { index, _ -> playEpisode(index) }
    private var vodId = 0
    /**
     * Index into the detail's vod_collection of the episode playEpisode last accepted. It moves
     * only after the lock check passes.
     */
    private var episodeIndex = 0
    /**
     * Holds the current play or ad flow so the next playEpisode or watchAd call can cancel it
     * first.
     */
    private var playJob: Job? = null

    /**
     * The order matters here: the player view and adController must exist before bindPlayer, and
     * the observers are attached in bindViewModel before the first loadVideoDetails so its result
     * reaches the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_long_drama_detail)
        // vodId stays 0 when the intent has no vod_id extra.
        vodId = intent.getIntExtra(EXTRA_VOD_ID, 0)
        playerView = findViewById(R.id.ldv_long_player)
        // The ad SDK gets a lambda instead of a number, so it reads the current episode's
        // collection_order each time it asks, or 1 before detail loads.
        adController = LongDramaAdController(this, LongDramaAdSdkImpl(vodId) { currentEpisode()?.collection_order ?: 1 })
        findViewById<RecyclerView>(R.id.rv_long_episodes).apply {
            layoutManager = LinearLayoutManager(this@LongDramaDetailActivity, RecyclerView.HORIZONTAL, false)
            adapter = episodeAdapter
        }
        bindPlayer()
        bindViewModel()
        findViewById<View>(R.id.tv_long_collect).setOnClickListener { toggleCollect() }
        findViewById<View>(R.id.tv_long_intro).setOnClickListener {
            // Does nothing until detail has loaded.
            viewModel.detail.value?.let { LongDramaDescDialog(this, it).show() }
        }
        findViewById<View>(R.id.tv_long_feedback).setOnClickListener {
            // Feedback names the current episode's order, or 1 when no episode is current yet.
            viewModel.submitFeedback(this, this, 2, getString(R.string.longvideo_detail_feedback_tag), "", vodId,
                currentEpisode()?.collection_order ?: 1)
        }
        findViewById<View>(R.id.tv_long_download).setOnClickListener { checkDownload() }
        // 加载失败的提示点一下重新加载
        findViewById<View>(R.id.tv_long_status).setOnClickListener { viewModel.loadVideoDetails(this, this, vodId) }
        viewModel.loadVideoDetails(this, this, vodId)
    }

    private fun bindPlayer() {
        // The player's episode picker and its next button both go through playEpisode. Past the
        // last episode, getOrNull gives null and nothing happens.
        playerView.onEpisodeSelectedCallback = { index, _ -> playEpisode(index) }
        playerView.onNextCallback = { playEpisode(episodeIndex + 1) }
        playerView.onLandscapeCallback = { setFullscreen(true) }
        playerView.onWatchAdCallback = { watchAd() }
        // Shares the text stored under share_content in SP, then resumes through continueEpisode
        // the same way watching an ad does.
        playerView.onShareCallback = {
            ShareUtils.share(this, SPUtils.getInstance().getString("share_content"), "")
            continueEpisode()
        }
        // The prompt buttons call the callbacks through their fields, so reassigning a callback
        // later also changes what the buttons do.
        playerView.adWatchButton.setOnClickListener { playerView.onWatchAdCallback?.invoke() }
        playerView.adShareButton.setOnClickListener { playerView.onShareCallback?.invoke() }
        // Like onBackPressed, back in fullscreen only leaves fullscreen, and back in portrait
        // closes the screen.
        playerView.onBackPortraitCallback = { if (playerView.isFullscreen()) setFullscreen(false) else finish() }
        // 播放状态变化：暂停时展示原生广告，继续播放时移除
        playerView.onFullscreenCallback = { playing ->
            if (playing) adController.onPause(playerView.nativeAdContainer) else showPauseAd()
        }
    }

    private fun bindViewModel() {
        // The title goes to both the page header and the player overlay.
        viewModel.title.observe(this) {
            findViewById<TextView>(R.id.tv_long_title).text = it
            playerView.setTitle(it)
        }
        viewModel.subInfo.observe(this) { findViewById<TextView>(R.id.tv_long_sub_info).text = it }
        viewModel.episodeTotal.observe(this) { findViewById<TextView>(R.id.tv_long_episode_total).text = it }
        viewModel.status.observe(this) {
            // Status 2 shows the retry text; any other value hides it.
            findViewById<View>(R.id.tv_long_status).visibility = if (it == 2) View.VISIBLE else View.GONE
        }
        // Both collected and detail update the same label, so the one that posts last decides the
        // text.
        viewModel.collected.observe(this) { showCollected(it) }
        // Every new detail value, including one from a retry, reloads the recommendations and
        // restarts from episode 0.
        viewModel.detail.observe(this) { detail ->
            showCollected(detail.is_collect() == 1)
            viewModel.loadRecommend(this, this, detail.theme ?: "")
            playEpisode(0)
        }
        viewModel.recommend.observe(this) { list ->
            val container = findViewById<LinearLayout>(R.id.ll_long_recommend)
            // The rows are rebuilt from scratch on each update so that old rows do not pile up.
            container.removeAllViews()
            // 推荐里不列本剧
            list.filter { it.id != vodId }.forEach { bean ->
                container.addView(TextView(this).apply {
                    text = bean.vod_name
                    // The colour is an ARGB literal turned into the signed int that setTextColor
                    // takes.
                    setTextColor(0xFFCCCCCC.toInt())
                    // Padding is in raw pixels, not dp.
                    setPadding(0, 12, 0, 12)
                    // Opens a new detail activity for the chosen title on top of this one. The
                    // context is an Activity, so no new task is started.
                    setOnClickListener { start(this@LongDramaDetailActivity, bean.id) }
                })
            }
        }
    }

    private fun showCollected(collected: Boolean) {
        findViewById<TextView>(R.id.tv_long_collect).setText(
            if (collected) R.string.longvideo_detail_collected else R.string.longvideo_detail_collect
        )
    }

    /**
     * Empty until detail loads, so every episode lookup below gives null before then.
     */
    private fun episodes(): List<VodCollectionBean> = viewModel.detail.value?.vod_collection ?: emptyList()

    /**
     * getOrNull returns null instead of throwing when episodeIndex is past the end of the list.
     */
    private fun currentEpisode(): VodCollectionBean? = episodes().getOrNull(episodeIndex)

    private fun playEpisode(index: Int) {
        val list = episodes()
        val episode = list.getOrNull(index) ?: return
        // Locked episodes and episodes with no URL are refused before episodeIndex moves, so the
        // current selection and playback stay as they were.
        if (episode.is_locked() == 1 || episode.m3u8_url.isNullOrEmpty()) {
            toast(R.string.longvideo_detail_locked)
            return
        }
        episodeIndex = index
        // The list and the player's picker are both told the new index before playback starts.
        episodeAdapter.setData(list, index)
        playerView.setEpisodes(list, index)
        playerView.cancelPlaybackState()
        // The previous flow is cancelled first; a coroutine stops only at a suspension point, such
        // as while the pre-roll is showing.
        playJob?.cancel()
        playJob = lifecycleScope.launch {
            // The pre-roll runs only when an ad is required and one is ready. Otherwise playback
            // starts at once, so an ad that is not ready never holds up play.
            if (adController.isAdRequired() && adController.isPreRollReady()) {
                try {
                    adController.showPreRollAdSuspend { playerView.pausePlayback() }
                } catch (e: AdException) {
                    // 前贴广告失败：显示广告提示，看广告或分享后再播放
                    playerView.showAdPrompt()
                    // Returning skips playUrl. The episode starts later through continueEpisode,
                    // after the user watches an ad or shares.
                    return@launch
                }
            }
            // Reached when no ad was due or the pre-roll ended without an AdException.
            playerView.playUrl(episode.m3u8_url)
        }
    }

    /** 观看激励广告（全屏入口或广告提示），之后继续本集 */
    private fun watchAd() {
        // Replaces any running flow, including a pre-roll from playEpisode that is still on
        // screen.
        playJob?.cancel()
        playJob = lifecycleScope.launch {
            try {
                // Ad errors are caught here, so continueEpisode runs whether or not the ad played.
                adController.showPreRollAdSuspend { playerView.pausePlayback() }
            } catch (e: AdException) {
                // 广告失败不影响播放
            }
            continueEpisode()
        }
    }

    /** 收起广告提示：提示显示时本集尚未开始，从头播放；否则继续播放 */
    private fun continueEpisode() {
        // Read before updateAdPromptLayout runs, so the choice below uses the prompt state from
        // before that call.
        val prompted = playerView.isAdPromptVisible()
        playerView.updateAdPromptLayout()
        // When the prompt was up, the current episode is started by URL; if there is no current
        // episode, nothing plays in that branch.
        if (prompted) currentEpisode()?.let { playerView.playUrl(it.m3u8_url) } else playerView.controller.player.play()
    }

    private fun showPauseAd() {
        val container = playerView.nativeAdContainer
        // A new native ad is loaded on each pause. The view is added only in onAdLoaded, and an
        // error leaves the container as it was.
        adController.loadNativeAd(container, object : NativeAdListener {
            override fun onAdLoaded(adView: View) = adController.showAdView(container, adView)
            override fun onAdError(error: AdException) = Unit
            override fun onAdShow() = Unit
            // Closing empties and hides the container, so the next pause starts clean.
            override fun onAdClose() {
                container.removeAllViews()
                container.visibility = View.GONE
            }
        })
    }

    private fun toggleCollect() {
        // Does nothing before detail loads. The choice reads is_collect() from the loaded detail,
        // not from the collected value.
        val detail: VodItemBean = viewModel.detail.value ?: return
        if (detail.is_collect() == 1) {
            viewModel.removeCollection(this, this, detail)
        } else {
            viewModel.addCollection(this, this, detail)
        }
    }

    private fun checkDownload() {
        val detail = viewModel.detail.value ?: return
        // Needs both a loaded detail and a current episode; until then the button does nothing.
        val episode = currentEpisode() ?: return
        // 下载次数由弹窗的下载按钮检查，这里直接打开
        HomeVodSingleDownloadDialog(this, this, detail, episode, VideoCacheManager.getInstance(this)).show()
    }

    private fun setFullscreen(fullscreen: Boolean) {
        // Sensor landscape lets the device choose either landscape side; leaving fullscreen locks
        // the screen to portrait.
        requestedOrientation = if (fullscreen) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The params are assigned back after they are edited, because assigning through
        // setLayoutParams is what requests a new layout.
        playerView.layoutParams = playerView.layoutParams.apply {
            height = if (fullscreen) LinearLayout.LayoutParams.MATCH_PARENT else resources.getDimensionPixelSize(R.dimen.long_drama_player_height)
        }
        // The detail scroll area is hidden in fullscreen so the player alone fills the screen.
        findViewById<View>(R.id.sv_long_detail).visibility = if (fullscreen) View.GONE else View.VISIBLE
        playerView.setFullscreen(fullscreen)
    }

    override fun onBackPressed() {
        // The first back press in fullscreen only leaves fullscreen; the next one closes the page.
        if (playerView.isFullscreen()) {
            setFullscreen(false)
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the screen leaves the foreground.
        playerView.pausePlayback()
    }

    override fun onDestroy() {
        // The native ad views are cleared first, then the player is released, and both happen
        // before super.onDestroy.
        adController.clearAd(playerView.nativeAdContainer)
        playerView.controller.player.release()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VOD_ID = "vod_id"

        @JvmStatic
        fun start(context: Context, vodId: Int) {
            val intent = Intent(context, LongDramaDetailActivity::class.java).putExtra(EXTRA_VOD_ID, vodId)
            // Starting an activity from a non-Activity context, such as the Application, needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** 详情页 ViewModel 的延迟创建（DetailInvoker 每次调用都会新建） */
        @JvmStatic
        fun createLazyValue(): LongDramaDetailViewModel = LongDramaDetailViewModel()
    }
}
