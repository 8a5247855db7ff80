/*
 * Runs the home recommendation feed as a vertical ViewPager2 whose pages share players from a
 * VideoPlayerManager, which this fragment joins under CLIENT_ID. Pages come from
 * HomeViewModel.loadPage. The first result replaces the adapter's list, and later results are
 * appended. Selecting a page within three items of the end asks for the next page. Each settled
 * page goes through playAt, which prepares players from a URL map, moves playerListener onto that
 * page's player and rebinds the visible holders. playerListener and the 500 ms progressTicker
 * update only the holder at playingPosition, and the adapter's callbacks route taps, seeks, likes
 * and collections back here.
 */
package com.jalrilio.duanju.ui.home.cache.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.databinding.HomeFragmentCacheBinding
import com.jalrilio.duanju.http.api.CollectionAddApi
import com.jalrilio.duanju.http.api.CollectionRemoveApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.DateUtil
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheVideoAdapter
import com.jalrilio.duanju.ui.home.dialog.HomeMoreDialog
import com.jalrilio.duanju.ui.viewmodel.HomeViewModel
import com.jalrilio.duanju.widget.AppUtils

/**
 * 首页“推荐”页：竖向翻页播放推荐短剧（播放器池），当前页播放、其余显示封面，接近末尾时加载下一页
 */
class HomeCacheFragment : TitleBarFragment<AppActivity>(), SinglePlayerCacheVideoAdapter.ReelAdapterCallbacks,
    SinglePlayerCacheVideoAdapter.OnVideoClickListener {

    /**
     * Assigned in onCreateView; every later member reaches the views through it.
     */
    private lateinit var binding: HomeFragmentCacheBinding
    private lateinit var viewModel: HomeViewModel
    private lateinit var adapter: SinglePlayerCacheVideoAdapter
    /**
     * Null until the first onResume, and until then playAt and onVideoClick return early.
     */
    private var playerManager: VideoPlayerManager? = null

    /** 当前页 */
    private var playingPosition = 0

    /** 当前页的播放器（监听其播放状态） */
    private var boundPlayer: Player? = null
    /**
     * Set while the user drags a seek bar so that progressTicker stops overwriting the bar;
     * onSeekTo clears it.
     */
    private var seeking = false

    /**
     * playAt attaches this to one player at a time (boundPlayer), so its callbacks describe the
     * page at playingPosition; an update is skipped when that page's holder isn't laid out.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // 播放期间计入观看时长，任务浮窗随之走进度
            StatsUtil.setPlaying(isPlaying)
            binding.taskFloatView.setActive(isPlaying)
            // The cover is hidden only while frames are actually playing, so it stays up during
            // buffering and pauses.
            holderAt(playingPosition)?.thumbnail?.visibility = if (isPlaying) View.GONE else View.VISIBLE
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            holderAt(playingPosition)?.loadingIcon?.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        }

        override fun onPlayerError(error: PlaybackException) {
            holderAt(playingPosition)?.errorLayout?.visibility = View.VISIBLE
        }
    }

    /** 进度条跟随当前页的播放进度（毫秒） */
    private val progressTicker = object : Runnable {
        override fun run() {
            val player = boundPlayer
            val holder = holderAt(playingPosition)
            if (player != null && holder != null && !seeking) {
                // Player.duration is C.TIME_UNSET, a negative value, until the media length is
                // known, so it is clamped to 0 for both the bar maximum and the label.
                holder.seekBar.max = player.duration.coerceAtLeast(0).toInt()
                holder.seekBar.progress = player.currentPosition.toInt()
                holder.currentTimeText.text = formatTime(player.currentPosition)
                holder.totalTimeText.text = formatTime(player.duration.coerceAtLeast(0))
            }
            // Reschedules itself on every run, even when nothing was updated; only onPause stops
            // the loop, and onResume starts it again.
            binding.root.postDelayed(this, 500)
        }
    }

    override fun getLayoutId(): Int = R.layout.home_fragment_cache

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HomeFragmentCacheBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun initView() {
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        binding.viewModel = viewModel
        // The button restarts the feed from page 1; loadPage ignores the tap while a request is in
        // flight.
        binding.button.setOnClickListener { loadPage(1) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // With 20 items loaded, selecting index 17, 18 or 19 requests page + 1. The page > 0
            // check keeps this from firing before the first load finishes, and noMore stops it at
            // the end of the feed.
            override fun onPageSelected(position: Int) {
                // Posted so that playback starts after ViewPager2 has laid out the new page and
                // holderAt can find it.
                binding.viewPager.post { playAt(position) }
                // 接近末尾时加载下一页
                if (viewModel.page > 0 && position >= adapter.itemCount - 3 && !viewModel.noMore) loadPage(viewModel.page + 1)
            }
        })
    }

    /** 推荐流在本页第一次显示时加载 */
    override fun initData() = Unit

    override fun onResume() {
        super.onResume()
        // Registers with the player manager on every resume; onDestroyView releases the same
        // CLIENT_ID.
        playerManager = VideoPlayerManager.getInstance(requireContext()).also { it.addClient(CLIENT_ID) }
        // The adapter is built once and kept across view recreation, so its list survives; only
        // the ViewPager2 needs it set again below.
        if (!::adapter.isInitialized) {
            adapter = SinglePlayerCacheVideoAdapter(ArrayList(), requireContext(), playerManager, this)
            adapter.setOnVideoClickListener(this)
        }
        if (binding.viewPager.adapter == null) binding.viewPager.adapter = adapter
        binding.taskFloatView.start()
        binding.root.post(progressTicker)
        // page == 0 means nothing has loaded yet; otherwise playback resumes on the page that was
        // current before the pause.
        if (viewModel.page == 0) loadPage(1) else playAt(playingPosition)
    }

    override fun onPause() {
        super.onPause()
        binding.root.removeCallbacks(progressTicker)
        // Playback stops with the screen, and onResume restarts it through playAt.
        playerManager?.pauseAll()
    }

    override fun onDestroyView() {
        boundPlayer?.removeListener(playerListener)
        playerManager?.releaseClient(CLIENT_ID)
        super.onDestroyView()
    }

    private fun loadPage(page: Int) {
        // One request at a time: a call made while viewModel.loading is set is dropped, not
        // queued.
        if (viewModel.loading) return
        // Captured before the request so that the callback knows whether this call was the initial
        // load.
        val first = viewModel.page == 0
        if (first) {
            binding.progressBar.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }
        viewModel.loadPage(this, page) { list ->
            binding.progressBar.visibility = View.GONE
            when {
                // A failed later page changes nothing on screen; a failed first load shows the
                // content layout again.
                list == null -> if (first) binding.contentLayout.visibility = View.VISIBLE
                first -> {
                    adapter.setVideoList(ArrayList(list))
                    // Posted so that the new pages are laid out before playAt looks up the current
                    // holder.
                    binding.viewPager.post { playAt(binding.viewPager.currentItem) }
                }
                else -> adapter.appendVideos(list)
            }
        }
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as child 0; this returns null when
     * the page at position isn't attached.
     */
    private fun holderAt(position: Int): SinglePlayerCacheVideoAdapter.VideoViewHolder? =
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position)
            as? SinglePlayerCacheVideoAdapter.VideoViewHolder

    /** 准备当前页及其前后的播放器并播放当前页，再重新绑定可见的页（当前页接上播放器，其余显示封面） */
    private fun playAt(position: Int) {
        val manager = playerManager ?: return
        // Skips posts that arrive after onPause, and positions outside the loaded list.
        if (!isResumed || position !in adapter.videoList.indices) return
        playingPosition = position
        val urls = HashMap<Int, String>()
        // Keys are adapter positions, and items without a URL are left out of the map.
        adapter.videoList.forEachIndexed { index, item ->
            if (!item.show_collection_play_url.isNullOrEmpty()) urls[index] = AppUtils.getPlaybackUrl(item.show_collection_play_url)
        }
        manager.preparePlayers(position, urls, false)
        // The listener moves with the current page, so an old page's player can no longer toggle
        // the current page's cover or spinner.
        boundPlayer?.removeListener(playerListener)
        boundPlayer = manager.getPlayer(position)?.also { it.addListener(playerListener) }
        val recycler = binding.viewPager.getChildAt(0) as RecyclerView
        for (i in 0 until recycler.childCount) {
            val holder = recycler.getChildViewHolder(recycler.getChildAt(i)) as SinglePlayerCacheVideoAdapter.VideoViewHolder
            // Rebinding every attached page with its own bean applies the new playingPosition;
            // holders without a position, which are being removed, are skipped.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.bindData(holder.bean, holder.bindingAdapterPosition)
        }
    }

    // ---------- ReelAdapterCallbacks ----------

    override fun onVideoPlaying() = Unit

    override fun onVideoClick(position: Int) {
        val manager = playerManager ?: return
        val player = manager.getPlayer(position) ?: return
        // playWhenReady is read again on the next line, after the toggle, so the icon shows the
        // state the manager left the player in.
        if (player.playWhenReady) manager.pausePlayer(position) else manager.resume(position)
        holderAt(position)?.playPauseIcon?.visibility = if (player.playWhenReady) View.GONE else View.VISIBLE
    }

    override fun onStartSeek() {
        seeking = true
    }

    /**
     * Ends the drag begun in onStartSeek so that progressTicker resumes, then seeks that page's
     * player to progress milliseconds.
     */
    override fun onSeekTo(position: Int, progress: Long) {
        seeking = false
        playerManager?.seekTo(position, progress)
    }

    override fun onPlayerBound(holder: SinglePlayerCacheVideoAdapter.VideoViewHolder, position: Int, player: Player?) {
        // The icon is shown whenever the player is missing or isn't set to play.
        holder.playPauseIcon.visibility = if (player?.playWhenReady == true) View.GONE else View.VISIBLE
    }

    override fun getCurrentPosition(): Int = playingPosition

    /**
     * progress is in milliseconds and is narrowed to Int before it is formatted.
     */
    override fun formatTime(progress: Long): String = DateUtil.formatDuration(progress.toInt())

    override fun isActive(): Boolean = isResumed

    override fun onRetry(position: Int) = playAt(position)

    override fun onItemLongPress(position: Int) = Unit

    override fun onVideoTouch(position: Int, event: MotionEvent) = Unit

    override fun onTagClick(tag: String) = onThemeTagClick(tag)

    // ---------- OnVideoClickListener ----------

    override fun onPlayClick(video: VodRecommendBean, position: Int) = VodDetailRouter.open(requireContext(), video)

    override fun onCardClick(video: VodRecommendBean, position: Int) = VodDetailRouter.open(requireContext(), video)

    override fun onDetailClick(video: VodRecommendBean, position: Int) = VodDetailRouter.open(requireContext(), video)

    override fun onMoreClick(video: VodRecommendBean, position: Int) = HomeMoreDialog(requireActivity()).show()

    /** 主题标签打开该主题的排行页 */
    override fun onThemeTagClick(theme: String) =
        startContainerActivity(theme, SingleRankFragment::class.java.canonicalName, Bundle().apply {
            putString("topic_name", theme)
            putInt("topic_id", 0)
        })

    /** 点赞只改本地状态（服务器没有点赞接口） */
    override fun onLikeClick(video: VodRecommendBean, position: Int, likesView: ImageView, likeCountView: TextView) {
        // is_like switches between 1 and 0: with is_like 0 and like_count 12 the bean becomes 1
        // and 13, and a second tap returns it to 0 and 12.
        video.is_like = if (video.is_like() == 1) 0 else 1
        video.like_count += if (video.is_like() == 1) 1 else -1
        adapter.bindLikeState(video.is_like(), holderAt(position), video)
    }

    override fun onCollectClick(video: VodRecommendBean, position: Int, collectsView: ImageView, collectCountView: TextView) {
        // The direction is fixed before the request. The bean and its icon change only after the
        // server accepts, so a failed request leaves the state as it was.
        val collect = video.is_collect() != 1
        EasyHttp.post(this)
            .api(if (collect) CollectionAddApi().setParams(video.id) else CollectionRemoveApi().setParams(video.id.toString()))
            .request(object : HttpCallbackProxy<HttpData<Any>>(this) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    video.set_collect(if (collect) 1 else 0)
                    video.collect_count += if (collect) 1 else -1
                    adapter.bindCollectState(video.is_collect(), holderAt(position), video)
                }
            })
    }

    companion object {
        /**
         * Client id under which this fragment registers with the player manager.
         */
        private const val CLIENT_ID = "HomeCacheFragment"

        /** 开关结果原样交回 */
        @JvmStatic
        fun onToggleResult(flag: Boolean?): Boolean? = flag
    }
}
