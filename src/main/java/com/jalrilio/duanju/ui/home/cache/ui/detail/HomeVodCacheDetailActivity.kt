package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.ActivityHomeVodDetailBinding
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.widget.AppUtils
import java.util.Locale

/**
 * 短剧详情页：从服务器加载短剧详情，竖向翻页播放各集（播放器池），锁定的剧集显示解锁面板、不播放
 */
class HomeVodCacheDetailActivity : AppActivity(), SinglePlayerCacheDetailAdapter.DetailAdapterCallbacks,
    SinglePlayerCacheDetailAdapter.OnVideoDetailClickListener {

    /** 短剧详情 */
    var vodDetailBean: VodItemBean? = null

    /** 剧集列表 */
    var vodCollectionList: List<VodCollectionBean> = emptyList()

    /** 当前播放的位置 */
    var currentPlayingPosition = 0

    private lateinit var viewPager: ViewPager2
    private lateinit var loadingView: View
    private lateinit var errorView: View
    private lateinit var playerManager: VideoPlayerManager
    private var adapter: SinglePlayerCacheDetailAdapter? = null
    private var vodId = 0
    private lateinit var watchTimeListener: Player.Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHomeVodDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vodId = intent.getIntExtra(EXTRA_VOD_ID, 0)
        viewPager = binding.rvHomeList
        loadingView = binding.loadingProgress
        errorView = binding.rlError
        binding.ivBack.setOnClickListener { finish() }
        binding.btnRetry.setOnClickListener { loadDetail() }
        binding.taskFloatView.start()
        // 播放期间计入观看时长，悬浮红包的进度随之走动
        watchTimeListener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                StatsUtil.setPlaying(isPlaying)
                binding.taskFloatView.setActive(isPlaying)
            }
        }
        playerManager = VideoPlayerManager.getInstance(this)
        playerManager.addClient(CLIENT_ID)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewPager.post { playAt(position) }
            }
        })
        loadDetail()
    }

    private fun loadDetail() {
        loadingView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        FunUtil.requestVodInfo(this, vodId) { ok, bean ->
            loadingView.visibility = View.GONE
            if (ok) showDetail(bean) else errorView.visibility = View.VISIBLE
        }
    }

    private fun showDetail(bean: VodItemBean) {
        vodDetailBean = bean
        val list = ArrayList(bean.vod_collection ?: emptyList())
        vodCollectionList = list
        val detailAdapter = SinglePlayerCacheDetailAdapter(list, this, playerManager, this)
        detailAdapter.setVodItem(bean)
        detailAdapter.setClickListener(this)
        adapter = detailAdapter
        viewPager.adapter = detailAdapter
        viewPager.post { playAt(viewPager.currentItem) }
    }

    private fun holderAt(position: Int): SinglePlayerCacheDetailAdapter.VideoViewHolder? =
        (viewPager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position)
            as? SinglePlayerCacheDetailAdapter.VideoViewHolder

    /** 播放指定集；锁定的集显示解锁面板 */
    private fun playAt(position: Int) {
        val collection = vodCollectionList.getOrNull(position) ?: return
        currentPlayingPosition = position
        val holder = holderAt(position)
        if (collection.is_locked() == 1) {
            playerManager.pauseAll()
            holder?.playerView?.player = null
            adapter?.updateAdState(holder)
            return
        }
        val urls = HashMap<Int, String>()
        vodCollectionList.forEachIndexed { index, item ->
            if (item.is_locked() != 1 && !item.m3u8_url.isNullOrEmpty()) {
                urls[index] = AppUtils.getPlaybackUrl(item.m3u8_url)
            }
        }
        playerManager.preparePlayers(position, urls, false)
        playerManager.getPlayer(position)?.addListener(watchTimeListener)
        holder?.playerView?.player = playerManager.getPlayer(position)
    }

    override fun onPause() {
        super.onPause()
        playerManager.pauseAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerManager.releaseClient(CLIENT_ID)
    }

    // ---------- DetailAdapterCallbacks ----------

    override fun onPlayerAttached(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder, position: Int, oldPlayer: ExoPlayer?) {
        holder.playerView.player = playerManager.getPlayer(position)
    }

    override fun canShowAd(): Boolean = false

    override fun onPlayerClick(position: Int) = togglePlay(position)

    override fun onPlayPauseClick(position: Int, playPauseIcon: ImageView) = togglePlay(position)

    private fun togglePlay(position: Int) {
        val player = playerManager.getPlayer(position) ?: return
        if (player.isPlaying) playerManager.pausePlayer(position) else playerManager.resume(position)
    }

    override fun onRetry(position: Int) = playAt(position)

    override fun onSeekStart() = Unit

    override fun onSeekStop(position: Int, progress: Long) = playerManager.seekTo(position, progress)

    override fun formatProgress(durationMs: Long): String {
        val seconds = durationMs / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onPlayerLongPress(position: Int, speedLayout: RelativeLayout) = Unit

    override fun onPlayerTouch(position: Int, event: MotionEvent, speedLayout: RelativeLayout) = Unit

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onTagSelected(label: String) = Unit

    override fun getPreloadCount(): Int = 1

    // ---------- OnVideoDetailClickListener ----------

    override fun onMoreClick(collection: VodCollectionBean, position: Int, speedTopText: TextView) = Unit

    override fun onTitleClick(collection: VodCollectionBean, position: Int) = Unit

    override fun onLikeClick(collection: VodCollectionBean, position: Int, likeIcon: ImageView, likeCount: TextView) = Unit

    override fun onBottomBarClick(collection: VodCollectionBean, position: Int) = Unit

    override fun onShareClick(collection: VodCollectionBean, position: Int) = Unit

    override fun onCollectClick(collection: VodCollectionBean, position: Int, collectIcon: ImageView, collectCount: TextView) = Unit

    /** 解锁在金币/会员购买中完成；这里不改变锁定状态 */
    override fun onAdLockClick(collection: VodCollectionBean, position: Int, lockLayout: LinearLayout, tvAdLookNum: TextView) =
        toast(R.string.cache_locked)

    override fun onSpeedClick(collection: VodCollectionBean, position: Int) = Unit

    override fun onUnlockClick(collection: VodCollectionBean, position: Int, lockLayout: LinearLayout) =
        toast(R.string.cache_locked)

    override fun onDownloadClick(collection: VodCollectionBean, position: Int) = Unit

    override fun onPlayToggleClick(position: Int, playPauseIcon: ImageView) = togglePlay(position)

    override fun onTagClick(label: String) = Unit

    override fun onJoinVip() = Unit

    companion object {
        private const val EXTRA_VOD_ID = "vod_id"
        private const val CLIENT_ID = "HomeVodCacheDetailActivity"

        @JvmStatic
        fun start(context: Context, vodId: Int) {
            val intent = Intent(context, HomeVodCacheDetailActivity::class.java).putExtra(EXTRA_VOD_ID, vodId)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** 布尔标志原样交回 */
        @JvmStatic
        fun mapBooleanFlag(flag: Boolean?): Boolean? = flag
    }
}
