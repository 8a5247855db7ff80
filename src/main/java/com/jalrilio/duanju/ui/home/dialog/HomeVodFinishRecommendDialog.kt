/*
 * Shows a bottom-anchored dialog with an endlessly looping horizontal carousel of up to five
 * recommended videos, and plays a muted preview of the centred item through one shared ExoPlayer.
 * setData fills the list, pre-caches the preview URLs, jumps the pager to a middle virtual
 * position, binds the title and theme tags, reports exposure and starts playback. The page-change
 * and child-attach callbacks repeat exposure and playback once scrolling settles. playUrlAt
 * attaches the player to the centred holder's PlayerView and detaches it from the other holders,
 * while the player listener and coverVisible decide when the cover image hides. Tapping an item or
 * the play button reports a click, dismisses the dialog, finishes the host activity and opens the
 * detail page.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.ItemImageBinding
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.other.setOnFunnelClickListener
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.widget.Gallery3DPageTransformer
import com.jalrilio.duanju.widget.AppUtils
import com.safedk.android.utils.Logger
import kotlin.math.absoluteValue

/**
 *    desc : 视频播放完成推荐弹窗
 */
class HomeVodFinishRecommendDialog (
    private val mContext: Context,
    private val activity: Activity,

): AppCompatDialog(mContext, R.style.dialog_center), View.OnClickListener {

    private var viewPager: ViewPager2? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Holder whose cover image updateCoverVisibility toggles; reassigned by every playUrlAt call
     * and when the centred child attaches while idle.
     */
    private var currentHolder: ImageViewHolder? = null
    /**
     * Real index into recommendList, not the virtual adapter position; onPageSelected compares
     * wrapped positions against it, so landing on another virtual copy of the same item changes
     * nothing.
     */
    private var selectedIndex = 0
    /**
     * Kept equal to selectedIndex; the idle-scroll callback reads it to report exposure and start
     * playback.
     */
    private var pagePosition = 0
    /**
     * True while the cover image should cover the player; cleared only once the player reports
     * that it is actually playing.
     */
    private var coverVisible = true
    /**
     * False while the pager is dragging or settling; the child-attach callback starts playback
     * only when this is true.
     */
    private var pageIdle = true
    /**
     * URL last loaded into the player; playUrlAt compares against it to choose between reloading
     * the media and just resuming.
     */
    private var currentUrl: String? = null
    /**
     * Keys of the form id_show_collection_id that have already been exposure-reported; setData
     * clears it, so each item is reported at most once per data set.
     */
    private val reportedKeys = HashSet<String>()
    private val recommendList = ArrayList<VodRecommendBean>()
    /**
     * Per real index, how many delayed retries playUrlAt has scheduled because the centred holder
     * was not found; capped at three.
     */
    private val retryCounts = mutableMapOf<Int, Int>()
    /**
     * Obtained lazily, on first use by cacheVideos or by player creation.
     */
    private val cacheManagerLazy = lazy { VideoCacheManager.getInstance(mContext) }
    private val cacheManager: VideoCacheManager get() = cacheManagerLazy.value
    /**
     * Built on first access to player. The body runs after construction, so playerListener,
     * declared further down, is already initialised when addListener is called.
     */
    private val playerLazy = lazy {
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                5000,   // 最小缓冲5秒
                20000,  // 最大缓冲20秒
                250,    // 起播缓冲0.25秒
                500     // 重新缓冲后起播0.5秒
            )
            .build()

        // Media requests go through the data source factory of the same cache manager that
        // cacheVideos fills.
        ExoPlayer.Builder(mContext)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(cacheManager.getDataSourceFactory(false))
            )
            .build().apply {
                // Passing false for handleAudioFocus stops the player from requesting audio focus;
                // together with volume 0, previews stay silent and leave other audio alone.
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .build(),
                    false
                )
                volume = 0f
                // With repeat off, a preview reaches STATE_ENDED, where the listener rewinds it
                // and shows the cover again.
                repeatMode = Player.REPEAT_MODE_OFF
                addListener(playerListener)
            }
    }
    private val player: ExoPlayer get() = playerLazy.value
    private var titleView: TextView? = null
    private var labelLayout: LinearLayout? = null
    private var leaveButton: TextView? = null
    private var playButton: LinearLayout? = null

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                coverVisible = false
                updateCoverVisibility()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // READY alone is not enough, because a prepared but paused player also reaches
                    // it; the cover is hidden only while frames are really playing.
                    if (player.isPlaying) {
                        coverVisible = false
                        updateCoverVisibility()
                    }
                }
                Player.STATE_ENDED -> {
                    // Pausing and seeking to 0 makes the next play() start from the beginning,
                    // while the cover hides the last frame.
                    player.pause()
                    player.seekTo(0)
                    coverVisible = true
                    updateCoverVisibility()
                }
            }
        }

        // No retry is made here; after an error the player is idle, so a later playUrlAt with the
        // same URL calls prepare() again.
        override fun onPlayerError(error: PlaybackException) {
            player.pause()
            coverVisible = true
            updateCoverVisibility()
        }
    }

    /**
     * Order matters: bindViews needs the content view to be set, and setupViewPager works on the
     * viewPager that bindViews finds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewRoot = View.inflate(mContext, R.layout.pop_layout_home_vod_recommend, null)
        setContentView(viewRoot)

        bindViews(viewRoot)
        setupViewPager()
        setupWindow()
    }

    /**
     * Page view and hide events are tracked only when the host is an AppActivity.
     */
    override fun onStart() {
        super.onStart()
        (activity as? AppActivity)?.let {
            StatsUtil.trackPage(it, "view", "HomeVodFinishRecommendDialog")
        }
    }

    override fun onStop() {
        (activity as? AppActivity)?.let {
            StatsUtil.trackPage(it, "hidden", "HomeVodFinishRecommendDialog")
        }
        super.onStop()
    }

    /**
     * Full-width, content-height window anchored to the bottom; tapping outside or pressing back
     * cancels it.
     */
    private fun setupWindow() {
        window?.setGravity(Gravity.BOTTOM)
        window?.setClipToOutline(false)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun bindViews(root: View) {
        viewPager = root.findViewById(R.id.viewPager2)
        titleView = root.findViewById(R.id.tv_title)
        labelLayout = root.findViewById(R.id.ll_label)
        leaveButton = root.findViewById(R.id.btLeave)
        playButton = root.findViewById(R.id.btPlay)
        leaveButton?.setOnClickListener(this)
        playButton?.setOnClickListener(this)
    }

    private fun setupViewPager() {
        val pager = viewPager ?: return
        pager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Two pages on each side stay bound, so the neighbours peeking into the padding
            // already show their covers.
            offscreenPageLimit = 2
            setClipToPadding(false)
            setClipChildren(false)

            val composite = CompositePageTransformer().apply {
                // Transformers run in the order added: a 12 dp margin, then the gallery transform,
                // then applyPageTransform's scale and alpha last.
                val dp12 = (12 * resources.displayMetrics.density).toInt()
                addTransformer(MarginPageTransformer(dp12))
                addTransformer(Gallery3DPageTransformer())
                addTransformer { page, position -> applyPageTransform(page, position) }
            }
            setPageTransformer(composite)
            adapter = RecommendPagerAdapter()
        }

        // ViewPager2's internal RecyclerView is its first child. Padding of 16% of screen width on
        // each side lets neighbours show; for example, 1080 px gives 172 px per side and a 736 px
        // centre page.
        recyclerView = pager.getChildAt(0) as? RecyclerView
        recyclerView?.run {
            val padding = (resources.displayMetrics.widthPixels * 0.16).toInt()
            setPadding(padding, 0, padding, 0)
            setClipToPadding(false)
            setClipChildren(false)
        }

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Exposure and playback wait until the scroll settles, so fast swipes across several
            // pages do not start each preview.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                pageIdle = state == ViewPager2.SCROLL_STATE_IDLE
                if (pageIdle) {
                    reportExposure(pagePosition)
                    preparePlayback(pagePosition)
                }
            }

            // Only updates the text and state here; playback waits for the idle callback. Retry
            // counts are reset because a new item is centred.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val newIndex = wrapIndex(position)
                if (newIndex == selectedIndex) return
                retryCounts.clear()
                selectedIndex = newIndex
                coverVisible = true
                bindInfo(selectedIndex)
                pagePosition = selectedIndex
            }
        })

        // When the holder at the pager's current item attaches while idle, playback starts, so a
        // setData or idle call that ran before that view existed still gets a preview.
        recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val holder = recyclerView?.getChildViewHolder(view) as? ImageViewHolder ?: return
                val centerView = recyclerView?.findViewHolderForAdapterPosition(viewPager?.currentItem ?: 0)?: return
                if (holder == centerView && pageIdle) {
                    currentHolder = holder
                    preparePlayback(selectedIndex)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    /**
     * Non-negative modulo; with five items, virtual position 1073741822 gives 1073741822 −
     * 1073741820 = 2. An empty list returns 0.
     */
    private fun wrapIndex(position: Int): Int {
        if (recommendList.size == 0) return 0
        val mod = position % recommendList.size
        return (mod + recommendList.size) % recommendList.size
    }

    /**
     * Only the first five items are kept. The adapter is notified before setCurrentItem, so the
     * pager already sees Int.MAX_VALUE items when it jumps.
     */
    fun setData(list: List<VodRecommendBean>) {
        recommendList.clear()
        reportedKeys.clear()
        recommendList.addAll(list.take(5))
        viewPager?.adapter?.let { (it as? RecommendPagerAdapter)?.notifyDataSetChanged() }

        cacheVideos()

        if (recommendList.isNotEmpty()) {
            selectedIndex = 0
            // Jumps without animation to the middle of the virtual range, so the user can scroll a
            // very long way in either direction.
            viewPager?.setCurrentItem(getVirtualPosition(selectedIndex), false)
            bindInfo(selectedIndex)
            pagePosition = selectedIndex
            reportExposure(pagePosition)
            preparePlayback(selectedIndex)
        }
    }

    fun getRecommendCount(): Int {
        return recommendList.size
    }

    /**
     * base is 1073741823; with five items base % 5 = 3, so the start is 1073741820, a multiple of
     * 5, and real index 0 maps to 1073741820, which wrapIndex maps back to 0.
     */
    private fun getVirtualPosition(realPosition: Int): Int {
        if (recommendList.size == 0) return 0
        val base = Int.MAX_VALUE / 2
        val realIndexMod = ((realPosition % recommendList.size) + recommendList.size) % recommendList.size
        return base - (base % recommendList.size) + realIndexMod
    }

    /**
     * Sets the title and rebuilds the theme tags from the comma-separated theme string;
     * removeAllViews stops tags from piling up across pages. An empty theme leaves no tags.
     */
    fun bindInfo(itemPosition: Int) {
        val item = recommendList.getOrNull(itemPosition) ?: return
        titleView?.setText(item.vod_name)
        labelLayout?.removeAllViews()
        if (!StringUtils.isEmpty(item.theme)) {
            val split = item.theme.split(",")
            for (name in split) {
                val themeView = LayoutInflater.from(mContext).inflate(R.layout.item_home_detail_recommend_theme, labelLayout, false)
                themeView.findViewById<TextView>(R.id.tv_name).setText(name)
                themeView.setOnFunnelClickListener {
                    // Tapping a tag opens ContainerActivity hosting SingleRankFragment for that
                    // topic name with topic id 0; fast repeat taps are ignored.
                    if (!ButtonClickUtils.isFastClick()) {
                        val showTopicIntent = Intent(mContext, ContainerActivity::class.java)
                        showTopicIntent.putExtra("acvitity_title", name)
                        showTopicIntent.putExtra(
                            "fragment",
                            SingleRankFragment::class.java.canonicalName
                        )
                        val bundle = Bundle()
                        bundle.putString("topic_name", name)
                        bundle.putInt("topic_id", 0)

                        showTopicIntent.putExtra("bundle", bundle)
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mContext, showTopicIntent)
                    }

                }

                labelLayout?.addView(themeView)
            }
        }
    }

    /**
     * Items without show_collection_play_url get no preview. Posting defers the holder lookup
     * until pending layout has run.
     */
    private fun preparePlayback(position: Int) {
        if (recommendList.isEmpty()) return
        val item = recommendList.getOrNull(position) ?: return
        val playUrl = item.show_collection_play_url ?: return
        val targetUrl = AppUtils.getPlayUrl(playUrl)
        recyclerView?.post { playUrlAt(position, targetUrl) }
    }

    /**
     * The holder is found from the pager's current virtual item, while position is used only as
     * the retry key.
     */
    private fun playUrlAt(position: Int, url: String) {
        val holder = recyclerView?.findViewHolderForAdapterPosition(viewPager?.currentItem ?: 0) as? ImageViewHolder
        currentHolder = holder
        if (holder != null) {
            retryCounts.remove(position)
            // Every other attached holder loses the shared player before the centred one takes it,
            // so only one PlayerView renders it at a time.
            pauseOffscreenPlayers()
            holder.binding.playerView.player = player
            if (currentUrl != url) {
                player.stop()
                player.clearMediaItems()
                player.setMediaItem(MediaItem.fromUri(url))
                player.prepare()
                player.play()
                currentUrl = url
            } else if (player.playbackState == Player.STATE_IDLE || !player.isPlaying) {
                if (player.playbackState == Player.STATE_IDLE) player.prepare()
                player.play()
            }
            // The cover stays up until real playback is reported, either already playing here or
            // later via onIsPlayingChanged, which avoids showing an empty surface.
            coverVisible = !player.isPlaying
            updateCoverVisibility()

        } else {
            // If the centred holder is not laid out yet, up to three retries run 200 ms apart,
            // then the count is dropped and the attempt ends.
            val retryCount = retryCounts.getOrDefault(position, 0)
            if (retryCount < 3) {
                retryCounts[position] = retryCount + 1
                recyclerView?.postDelayed({ preparePlayback(position) }, 200)
            } else {
                retryCounts.remove(position)
            }
        }
    }

    /**
     * HashSet.add returns false for a key already present, so repeat exposures of the same item
     * are skipped.
     */
    private fun reportExposure(position: Int) {
        val act = activity as? AppActivity ?: return
        val item = recommendList.getOrNull(position) ?: return
        val key = "${item.id}_${item.show_collection_id}"
        if (!reportedKeys.add(key)) return // 已上报
        // The same event code and fields are sent by reportClick; the StatsUtil method called is
        // what separates exposure from click.
        val stats = StatsApi.WrapStasBean(
            "50006",
            0,
            0,
            item.id.toString(),
            item.show_collection_id.toString(),
            0,
            0
        )
        StatsUtil.trackExposure(act, stats)

    }

    /**
     * Items with vod_type 1 are skipped; the other URLs pass through AppUtils.getPlayUrl, as in
     * preparePlayback, before being cached as SHALLOW.
     */
    private fun cacheVideos() {
        val list = recommendList.filter {
            it.vod_type != 1
        }
        val urls = list.mapNotNull { it.show_collection_play_url }
        val sources = urls.map{
            AppUtils.getPlayUrl(it)
        }
        if (sources.isNotEmpty()) {
            cacheManager.cacheUrls(sources, VideoCacheManager.CacheType.SHALLOW)

        }
    }

    /**
     * A non-empty list reports Int.MAX_VALUE items so the carousel loops; each position maps to a
     * real item through wrapIndex.
     */
    inner class RecommendPagerAdapter : RecyclerView.Adapter<ImageViewHolder>() {
        val virtualCount = Int.MAX_VALUE
        override fun getItemCount(): Int {
            return if (recommendList.size == 0) 0 else virtualCount
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            if (recommendList.size == 0) return
            val realIndex = wrapIndex(position)
            val item = recommendList[realIndex]
            holder.bind(item)
        }
    }

    inner class ImageViewHolder(val binding: ItemImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Clearing the player on bind stops a recycled holder that showed the shared player from
         * keeping it; only playUrlAt attaches it again.
         */
        fun bind(data: VodRecommendBean) {
            Glide.with(itemView.context)
                .load(data.vod_pic)
                .placeholder(R.drawable.bg_home_detail_recommend_img)
                .error(R.drawable.bg_home_detail_recommend_img)
                .into(binding.image)

            binding.playerView.player = null

            // The image, the player view and the root share one listener, so a tap anywhere on the
            // page opens the item.
            val listener = View.OnClickListener {
                onItemClick(this@HomeVodFinishRecommendDialog, data, it)
            }
            binding.image.setOnClickListener(listener)
            binding.playerView.setOnClickListener(listener)
            binding.root.setOnClickListener(listener)
        }

        /**
         * Steps in order: report the click, dismiss (which releases the player), finish the host
         * activity, then open the detail page with the dialog's context.
         */
        private fun onItemClick(owner: HomeVodFinishRecommendDialog, data: VodRecommendBean, v: View) {
            if (ButtonClickUtils.isFastClick()) {
                return
            }
            StatsUtil.trackClick(v)
            owner.reportClick(data)
            owner.dismiss()
            owner.activity.finish()
            VodDetailRouter.open(owner.mContext, data)
        }
    }

    /**
     * Only currentHolder is affected; other holders' covers are set by pauseOffscreenPlayers or by
     * binding.
     */
    private fun updateCoverVisibility() {
        currentHolder?.binding?.image?.visibility = if (coverVisible) View.VISIBLE else View.GONE
    }

    /**
     * Compares each attached child's adapter position with the pager's virtual current item; every
     * other child loses the player and shows its cover. The shared player keeps running.
     */
    private fun pauseOffscreenPlayers() {
        val rv = recyclerView ?: return
        val centerIndex = viewPager?.currentItem ?: return
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val vh = rv.getChildViewHolder(child) as? ImageViewHolder ?: continue
            val pos = rv.getChildAdapterPosition(child)
            if (pos != centerIndex) {
                vh.binding.playerView.player = null
                vh.binding.image.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends the same fields as reportExposure, through StatsUtil.trackEvent.
     */
    private fun reportClick(data: VodRecommendBean) {
        val act = activity as? AppActivity ?: return
        val stats = StatsApi.WrapStasBean(
            "50006",
            0,
            0,
            data.id.toString(),
            data.show_collection_id.toString(),
            0,
            0
        )
        StatsUtil.trackEvent(act, stats)
    }

    /**
     * Detaches, pauses, clears and releases the player; any throwable is swallowed so
     * super.dismiss() always runs.
     */
    override fun dismiss() {
        try {
            // 释放播放器资源
            currentHolder?.binding?.playerView?.player = null
            player.pause()
            player.clearMediaItems()
            player.release()
        } catch (e: Throwable) {
        }
        super.dismiss()
    }

    /**
     * Every non-null click is tracked first. Leave dismisses and finishes the host; play opens the
     * selected item and does nothing more when the list is empty.
     */
    override fun onClick(v: View?) {
        v?.let { StatsUtil.trackClick(it) }
        when (v?.id) {
            R.id.btLeave -> {
                dismiss()
                activity.finish()
            }
            R.id.btPlay -> {
                val item = recommendList.getOrNull(selectedIndex) ?: return
                reportClick(item)
                dismiss()
                activity.finish()
                VodDetailRouter.open(mContext, item)
            }
        }

    }


    companion object {
        private const val SCALE_MIN = 0.85f
        private const val ALPHA_MIN = 0.5f

        /**
         * The factor is 1 − |position| with position clamped to [-1, 1]. Position 0 gives scale 1
         * and alpha 1; ±0.5 gives 0.925 and 0.75; ±1 or beyond gives 0.85 and 0.5.
         */
        fun applyPageTransform(page: View, position: Float) {
            val clamped = position.coerceIn(-1f, 1f).absoluteValue
            val factor = 1f - clamped

            // 缩放
            val scale = SCALE_MIN + 0.15f * factor
            page.scaleX = scale
            page.scaleY = scale

            // 透明度
            page.alpha = ALPHA_MIN + (1f-ALPHA_MIN) * factor
        }

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

    }

}
