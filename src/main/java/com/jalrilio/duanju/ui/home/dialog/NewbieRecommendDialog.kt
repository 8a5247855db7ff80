/*
 * Shows a bottom dialog with an endlessly looping ViewPager2 carousel of up to five recommended
 * videos, with the centered item's title, theme labels and a muted preview. One lazily built
 * ExoPlayer, reading through the VideoCacheManager data source, is shared by all pages. playVideo
 * attaches it to the current page's PlayerView and pauseOtherPages detaches it from the others,
 * while the player listener shows or hides the poster through coverVisible and refreshCover.
 * setVodList needs onCreate to have bound the pager first; it resets state, prefetches videos,
 * selects the first item and starts playback. Page selection updates the info, but exposure
 * reporting and playback wait until scrolling is idle, and dismiss releases the player.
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
import android.view.WindowManager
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
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.databinding.ItemImageBinding
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.widget.Gallery3DPageTransformer
import com.jalrilio.duanju.widget.AppUtils
import kotlin.math.abs

/**
 * Exposes the binding's image view as cover, the poster laid over the PlayerView that refreshCover
 * and pauseOtherPages show or hide.
 */
private val ItemImageBinding.cover get() = image

class NewbieRecommendDialog(
    private val context: Context,
    val activity: Activity
) : AppCompatDialog(context, R.style.dialog_center), View.OnClickListener {

    private var viewPager: ViewPager2? = null
    private var tvTitle: TextView? = null
    private var llLabel: LinearLayout? = null
    private var btLeave: TextView? = null
    private var btPlay: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Real index (0 until vodList.size) of the centered item; btPlay opens this item and
     * autoPlayCurrent plays it.
     */
    private var selectedIndex: Int = 0
    private val vodList: ArrayList<VodRecommendBean> = ArrayList()

    /**
     * Real index used when scrolling settles; onPageSelected and setVodList keep it equal to
     * selectedIndex.
     */
    private var currentPosition: Int = 0
    /**
     * Desired poster visibility, applied only to currentHolder by refreshCover, so set it before
     * calling refreshCover.
     */
    private var coverVisible: Boolean = true
    /**
     * Layout retries per index passed to playVideo, capped at three; cleared on each new page
     * selection.
     */
    private val retryCounts = mutableMapOf<Int, Int>()
    /**
     * False while the pager is dragging or settling, so playback is not started mid-swipe.
     */
    private var pageIdle: Boolean = true
    /**
     * Keys already reported as exposed, so each item is reported once per list; setVodList clears
     * it.
     */
    private val reportedIds = HashSet<String>()

    /**
     * Holder whose PlayerView currently has the shared player; dismiss and refreshCover go through
     * it.
     */
    private var currentHolder: ImageViewHolder? = null

    private val cacheManager by lazy {
        VideoCacheManager.getInstance(context)
    }

    /**
     * Last URL handed to the player, so playVideo can resume the same video instead of reloading
     * it.
     */
    private var currentPlayUrl: String? = null

    /**
     * Built on first use, so a dialog that never plays creates no player; dismiss touches it and
     * releases it.
     */
    private val player by lazy {
        // Buffer at least 5 s and at most 20 s, and start after 250 ms buffered, or 500 ms after a
        // rebuffer, to favor a quick preview.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                5000,
                20000,
                250,
                500
            ).build()

        ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    cacheManager.createDataSourceFactory(false)
                )
            ).build().apply {
                // The false argument turns off audio focus handling; with volume 0 the preview
                // stays silent and does not interrupt other audio.
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .build(),
                    false
                )
                volume = 0f
                // With repeat off the video reaches STATE_ENDED, which rewinds it and shows the
                // poster again.
                setRepeatMode(Player.REPEAT_MODE_OFF)
                addListener(object : Player.Listener {

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        if (isPlaying) {
                            coverVisible = false
                            refreshCover()
                        }
                    }

                    // READY alone can mean paused, so the poster is hidden only if playback is
                    // actually running.
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_READY -> {
                                if (this@apply.isPlaying) {
                                    coverVisible = false
                                    refreshCover()
                                }
                            }

                            // Pausing and seeking to 0 leaves the player ready to replay from the
                            // start when playVideo next calls play on the same URL.
                            Player.STATE_ENDED -> {
                                this@apply.pause()
                                this@apply.seekTo(0)
                                coverVisible = true
                                refreshCover()
                            }

                            else -> {}
                        }
                    }

                    // On error the poster comes back so a broken video shows the image instead of
                    // a black frame.
                    override fun onPlayerError(error: PlaybackException) {
                        this@apply.pause()
                        coverVisible = true
                        refreshCover()
                    }
                })
            }
    }

    private inner class RecommendPagerAdapter : RecyclerView.Adapter<ImageViewHolder>() {

        /**
         * Reporting Int.MAX_VALUE items makes swiping look endless; positions are folded back with
         * toRealPosition.
         */
        private val virtualItemCount = Int.MAX_VALUE

        override fun getItemCount(): Int {
            // An empty list reports zero items, so onBindViewHolder's modulo is never reached with
            // count 0.
            return if (vodList.size == 0) 0 else virtualItemCount
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val binding =
                ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val count = vodList.size
            if (count == 0) {
                return
            }
            val realPos = toRealPosition(position)
            val data = vodList[realPos]
            holder.bind(data)
        }
    }

    // Maps a real index to a position near the middle of the virtual (endless) page range.
    private fun toInfinitePosition(pos: Int): Int {
        val count = vodList.size
        if (count == 0) {
            return 0
        }
        // Snaps half of Int.MAX_VALUE down to a multiple of count so real index 0 lands on a loop
        // start. With 5 items: 1073741823 - 3 = 1073741820, and index 2 maps to 1073741822.
        val loopBase = (Int.MAX_VALUE / 2) - (Int.MAX_VALUE / 2) % count
        // Adding count before the second modulo keeps negative inputs in range: -1 with 5 items
        // gives 4.
        return loopBase + ((pos % count) + count) % count
    }

    /**
     * Inverse of toInfinitePosition: with 5 items, 1073741822 maps back to 2.
     */
    private fun toRealPosition(pos: Int): Int {
        val count = vodList.size
        if (count == 0) {
            return 0
        }
        return ((pos % count) + count) % count
    }

    private fun bindViews(contentView: View) {
        viewPager = contentView.findViewById(R.id.viewPager2)
        tvTitle = contentView.findViewById(R.id.tv_title)
        llLabel = contentView.findViewById(R.id.ll_label)
        btLeave = contentView.findViewById(R.id.btLeave)
        btPlay = contentView.findViewById(R.id.btPlay)
        btLeave?.setOnClickListener(this)
        btPlay?.setOnClickListener(this)
    }

    /**
     * Bottom-anchored, full width and wrapping its content height; the outside tap dismisses
     * through dismiss, which also releases the player.
     */
    private fun setupWindow() {
        window?.setGravity(Gravity.BOTTOM)
        window?.setClipToOutline(false)
        val params = window?.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = params
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Takes a real index; items outside the list, or a non-AppActivity host, are skipped silently.
     */
    private fun reportExposure(position: Int) {
        val activity = activity as? AppActivity ?: return
        val vod = vodList.getOrNull(position) ?: return
        val key = "${vod.id}_${vod.show_collection_id}"
        // HashSet.add returns false for a key already present, so a repeat exposure of the same id
        // and collection pair returns here.
        if (!reportedIds.add(key)) return
        StatsUtil.reportStats(
            activity,
            StatsApi.WrapStasBean(
                "50007",
                type_code = 0,
                vod_code = vod.id.toString(), vod_name = vod.show_collection_id.toString(),
                position = 0
            )
        )
    }

    /**
     * Uses the same event code and fields as reportExposure but goes through the click reporter;
     * it is not deduplicated.
     */
    private fun reportVodClick(vod: VodRecommendBean) {
        val activity = activity as? AppActivity ?: return
        StatsUtil.reportClickStats(
            activity,
            StatsApi.WrapStasBean(
                "50007",
                type_code = 0,
                vod_code = vod.id.toString(), vod_name = vod.show_collection_id.toString(),
                position = 0
            )
        )
    }

    private fun refreshInfo(realPosition: Int) {
        val vod = vodList.getOrNull(realPosition) ?: return
        tvTitle?.text = vod.vod_name
        // Labels are rebuilt from scratch on each call, so swiping back to an item does not
        // duplicate its chips.
        llLabel?.removeAllViews()
        if (!StringUtils.isEmpty(vod.theme)) {
            // theme is split on commas, so "a,b" yields two label chips; each chip opens its own
            // ranking page.
            vod.theme.split(",").forEach { item ->
                val labelView = LayoutInflater.from(context)
                    .inflate(R.layout.item_home_detail_recommend_theme, llLabel, false)
                labelView.findViewById<TextView>(R.id.tv_name).apply {
                    text = item
                }
                labelView.funnelClick {
                    if (ButtonClickUtils.isFastClick())
                        return@funnelClick

                    // ContainerActivity is given the fragment class name and a bundle whose topic
                    // name is the label text and whose topic id is always 0.
                    val intent = Intent(context, ContainerActivity::class.java).apply {
                        putExtra("acvitity_title", item)
                        putExtra(
                            "fragment",
                            SingleRankFragment::class.java.canonicalName
                        )
                        putExtra(
                            "bundle", Bundle().apply {
                                putString("topic_name", item)
                                putInt("topic_id", 0)
                            })
                    }
                    context.startActivity(intent)
                }
                llLabel?.addView(labelView)
            }
        }
    }

    private fun setupViewPager() {
        viewPager?.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeping two pages on each side laid out lets the neighbors that peek in through the
            // padding already have their covers bound.
            offscreenPageLimit = 2
            clipToPadding = false
            clipChildren = false

            val composite = CompositePageTransformer().apply {
                addTransformer(
                    MarginPageTransformer(
                        (12 * context.resources.displayMetrics.density).toInt()
                    )
                )
                // The three transformers run in order, so applyPageTransform's scale and alpha are
                // written last for each page.
                addTransformer(Gallery3DPageTransformer())
                addTransformer { page, position -> applyPageTransform(page, position) }
            }
            setPageTransformer(composite)
            adapter = RecommendPagerAdapter()
        }

        // ViewPager2's only child is its internal RecyclerView; padding and child listeners have
        // to be set on it directly.
        recyclerView = viewPager?.getChildAt(0) as? RecyclerView
        recyclerView?.apply {
            // Padding of 16% of the screen width on each side, for example 172 px on a 1080 px
            // screen, leaves the side pages partly visible.
            val padding = (resources.displayMetrics.widthPixels * 0.16).toInt()
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
            clipChildren = false
        }

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Exposure and playback fire only once a swipe settles, using the index that
                // onPageSelected saved.
                pageIdle = (state == ViewPager2.SCROLL_STATE_IDLE)
                if (pageIdle) {
                    reportExposure(currentPosition)
                    playVodAt(currentPosition)
                }
            }

            override fun onPageSelected(infinitePosition: Int) {
                super.onPageSelected(infinitePosition)
                val realPosition = toRealPosition(infinitePosition)
                // Skips re-selection of the same real item, for example the initial setCurrentItem
                // to index 0 when selectedIndex is already 0.
                if (realPosition == selectedIndex) return

                retryCounts.clear()
                selectedIndex = realPosition
                // Only the flag is set here; the poster is actually shown when playVideo or
                // pauseOtherPages runs after the scroll settles.
                coverVisible = true
                refreshInfo(selectedIndex)
                currentPosition = realPosition
            }
        })

        recyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // Covers the case where the current page's view attaches after the scroll went idle,
            // so playback starts once the holder exists.
            override fun onChildViewAttachedToWindow(view: View) {
                val holder = recyclerView?.getChildViewHolder(view) as? ImageViewHolder ?: return
                val currentVH =
                    recyclerView?.findViewHolderForAdapterPosition(viewPager?.currentItem ?: 0)
                val isCurrent = (holder == currentVH)
                if (isCurrent && pageIdle) {
                    currentHolder = holder;
                    autoPlayCurrent()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }

    private inner class ImageViewHolder(
        val binding: ItemImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Called for every bound page. It clears the PlayerView's player so a recycled view never
         * keeps showing the shared player.
         */
        fun bind(data: VodRecommendBean) {
            Glide.with(itemView.context)
                .load(data.vod_pic)
                .placeholder(R.drawable.bg_home_detail_recommend_img)
                .error(R.drawable.bg_home_detail_recommend_img)
                .into(binding.cover)

            binding.playerView.player = null

            // The same handler is set on the cover, the player view and the root so a tap anywhere
            // on the card opens its detail; it dismisses first, which releases the player.
            val click = View.OnClickListener { v: View ->
                if (ButtonClickUtils.isFastClick())
                    return@OnClickListener

                StatsUtil.trackClick(v)
                reportVodClick(data)
                dismiss()
                VodDetailRouter.openDetail(context, data)
            }
            binding.cover.setOnClickListener(click)
            binding.playerView.setOnClickListener(click)
            binding.root.setOnClickListener(click)
        }
    }

    /**
     * Views must be bound before setupViewPager, which reads viewPager, and setVodList depends on
     * all of this to reach the pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(context, R.layout.pop_layout_home_vod_recommend, null)
        setContentView(contentView)
        bindViews(contentView)
        setupViewPager()
        setupWindow()
    }

    /**
     * Only the first five items are kept. Exposure keys are reset, so items are reported again for
     * the new list.
     */
    fun setVodList(newList: List<VodRecommendBean>) {
        vodList.clear()
        reportedIds.clear()
        vodList.addAll(newList.take(5))

        val adapter = viewPager?.adapter as? RecommendPagerAdapter
        adapter?.notifyDataSetChanged()
        cacheVodsIfLoggedIn()

        if (vodList.isNotEmpty()) {
            selectedIndex = 0
            // The jump is instant and goes to the middle loop, so the user can swipe left right
            // away.
            viewPager?.setCurrentItem(toInfinitePosition(selectedIndex), false)
            refreshInfo(selectedIndex)
            currentPosition = selectedIndex
            reportExposure(currentPosition)
            playVodAt(selectedIndex)
        }
    }

    override fun onClick(v: View?) {
        v?.let { StatsUtil.trackClick(it) }
        when (v?.id) {
            R.id.btLeave -> {
                dismiss()
            }

            R.id.btPlay -> {
                // Opens the item whose info is displayed; an empty list makes the button do
                // nothing.
                val vod = vodList.getOrNull(selectedIndex) ?: return
                reportVodClick(vod)
                dismiss()
                VodDetailRouter.openDetail(context, vod)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? AppActivity)?.let {
            StatsUtil.reportPageEvent(it, "view", "NewbieRecommendDialog")
        }
    }

    /**
     * The hidden event is sent before super.onStop, mirroring the view event sent after
     * super.onStart.
     */
    override fun onStop() {
        (activity as? AppActivity)?.let {
            StatsUtil.reportPageEvent(it, "hidden", "NewbieRecommendDialog")
        }
        super.onStop()
    }

    override fun dismiss() {
        // runCatching keeps a failure while releasing the player from blocking super.dismiss. The
        // view is unhooked from the player first.
        runCatching {
            currentHolder?.binding?.playerView?.player = null
            player.pause()
            player.clearMediaItems()
            player.release()
        }
        super.dismiss()
    }

    /**
     * Prefetches a shallow cache for every item with a play URL except those with vod_type 1,
     * after mapping each through AppUtils.getPlayUrl.
     */
    fun cacheVideos() {
        val urls = vodList
            .filter { it.vod_type != 1 }
            .mapNotNull { it.show_collection_play_url.takeIf { url -> url != null } }
            .map { AppUtils.getPlayUrl(it) }
        if (urls.isNotEmpty()) {
            cacheManager.cacheUrls(urls, VideoCacheManager.CacheType.SHALLOW)
        }
    }

    private fun cacheVodsIfLoggedIn() {
        // When themeMode is 0 or less and the host is an AppActivity, caching runs inside the
        // startP2pIfNeeded callback and the direct call below is skipped.
        if (AppApplication.themeMode <= 0) {
            (activity as? AppActivity)?.let {
                FunUtil.startP2pIfNeeded(it) { granted ->
                    cacheVideos()
                }
                return
            }
        }
        cacheVideos()
    }

    private fun refreshCover() {
        currentHolder?.binding?.cover?.visibility = if (coverVisible) View.VISIBLE else View.GONE
    }

    private fun autoPlayCurrent() {
        playVodAt(selectedIndex)
    }

    /**
     * The index is looked up directly in vodList, so callers pass a real index; an out-of-range
     * index or a null URL does nothing.
     */
    private fun playVodAt(infinitePos: Int) {
        if (vodList.isEmpty()) return
        val vod = vodList.getOrNull(infinitePos) ?: return
        val url = vod.show_collection_play_url ?: return

        if (AppApplication.themeMode <= 0) {
            (activity as? AppActivity)?.let {
                FunUtil.startP2pIfNeeded(it) { granted ->
                    playVideo(infinitePos, url)
                }
                return
            }
        }
        playVideo(infinitePos, url)
    }

    /**
     * The work is posted so it runs after the pending layout, when the holder for
     * viewPager.currentItem is more likely to exist.
     */
    fun playVideo(infinitePos: Int, url: String) {
        val startUrl = AppUtils.getPlayUrl(url)
        recyclerView?.post {
            currentHolder = recyclerView
                ?.findViewHolderForAdapterPosition(viewPager?.currentItem ?: 0) as? ImageViewHolder

            if (currentHolder != null) {
                // A found holder clears this index's retry count, so a later miss starts from
                // zero.
                retryCounts.remove(infinitePos)
                pauseOtherPages()
                currentHolder?.binding?.playerView?.player = player
                // A new URL stops and reloads the player. The same URL only re-prepares if the
                // player is idle and resumes if paused, so position and buffer are kept.
                if (currentPlayUrl != startUrl) {
                    player.stop()
                    player.clearMediaItems()
                    player.setMediaItem(MediaItem.fromUri(startUrl))
                    player.prepare()
                    player.play()
                    currentPlayUrl = startUrl
                } else {
                    if (player.playbackState == Player.STATE_IDLE || !player.isPlaying) {
                        if (player.playbackState == Player.STATE_IDLE) {
                            player.prepare()
                        }
                        player.play()
                    }
                }
                // isPlaying is usually still false right after play(), so the poster stays until
                // onIsPlayingChanged hides it.
                coverVisible = !player.isPlaying
                refreshCover()
            } else {
                // The page's view holder may not be laid out yet; retry a few times.
                val count = retryCounts.getOrDefault(infinitePos, 0)
                // Retries after 200 ms up to three times, about 600 ms in total, then gives up and
                // resets the count.
                if (count < 3) {
                    retryCounts[infinitePos] = count + 1
                    recyclerView?.postDelayed({ playVodAt(infinitePos) }, 200)
                } else {
                    retryCounts.remove(infinitePos)
                }
            }
        }
    }

    /**
     * The shared player can be attached to only one view, so every visible page other than the
     * current one is unhooked and shows its poster.
     */
    private fun pauseOtherPages() {
        recyclerView?.let { rv ->
            val current = viewPager?.currentItem ?: return@let
            for (i in 0 until rv.childCount) {
                val child = rv.getChildAt(i)
                val holder = rv.getChildViewHolder(child) as? ImageViewHolder ?: continue
                val pos = rv.getChildAdapterPosition(child)
                if (pos != current) {
                    holder.binding.playerView.player = null
                    holder.binding.cover.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        // Scales and fades pages as they move away from the center.
        private fun applyPageTransform(page: View, position: Float) {
            // Positions beyond one page are clamped, so far pages stop at their minimum. At 0 a
            // page has scale 1 and alpha 1, at 0.5 scale 0.925 and alpha 0.75, and at 1 scale 0.85
            // and alpha 0.5.
            val pos = position.coerceIn(-1f, 1f)
            val absPos = 1f - abs(pos)
            page.scaleX = 0.85f + 0.15f * absPos
            page.scaleY = 0.85f + 0.15f * absPos
            page.alpha = 0.5f + 0.5f * absPos
        }
    }
}
