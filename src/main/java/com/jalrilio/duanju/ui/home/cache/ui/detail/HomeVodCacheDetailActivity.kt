/*
 * Shows one drama's episodes as a vertical ViewPager2. onCreate reads the id from the intent,
 * loadDetail fetches the show through FunUtil.requestVodInfo, and showDetail builds the adapter
 * over its episode list. Every page change posts playAt. For a locked episode it stops playback;
 * otherwise it prepares pooled players from the unlocked episodes' URLs, binds the current one and
 * reports to the ad pool. Unlocking by coins or by rewarded ad goes through BuyApi, after which
 * refreshLocks re-fetches the lock states in place and plays the current episode again. EventBus
 * events are acted on only while this screen is resumed, and the lifecycle methods pause, resume
 * and release the player manager under this activity's own clientId.
 */
package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalrilio.duanju.R
import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.ActivityHomeVodDetailBinding
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.BuyApi
import com.jalrilio.duanju.http.api.CollectionAddApi
import com.jalrilio.duanju.http.api.CollectionRemoveApi
import com.jalrilio.duanju.http.api.VodInfoRecommendApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.activity.feedback.FeedBackActivity
import com.jalrilio.duanju.ui.ad.DetailAdPoolManager
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodDownloadSetNumDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodFinishRecommendDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodInfoSetNumDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodMoreDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodSetNumDialog1
import com.jalrilio.duanju.ui.home.dialog.HomeVodSpeedDialog
import com.jalrilio.duanju.ui.home.event.VodSelectSpeedEvent
import com.jalrilio.duanju.ui.home.event.VodSelectorPlayEvent
import com.jalrilio.duanju.ui.home.util.ShareUtils
import com.jalrilio.duanju.widget.AppUtils
import com.jalrilio.duanju.widget.TaskFloatView
import com.yk.e.`object`.AdInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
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
    private lateinit var taskFloatView: TaskFloatView
    private lateinit var playerManager: VideoPlayerManager
    private var adapter: SinglePlayerCacheDetailAdapter? = null
    /**
     * Read from EXTRA_VOD_ID in onCreate and 0 when the extra is missing; loadDetail and
     * refreshLocks both request by this id.
     */
    private var vodId = 0
    /** 在播放器池里的客户端 id，每个页面一个 */
    private val clientId = "HomeVodCacheDetailActivity@" + System.identityHashCode(this)

    /** 原生广告挂在页面上新加的容器里 */
    private val nativeAdContainer by lazy { FrameLayout(this).also { (viewPager.parent as ViewGroup).addView(it) } }

    /** 详情页广告池：展示时暂停播放；ad_pause_popup 为 1 的广告先在当前集上显示即将播放广告的提示 */
    private val adPoolManager by lazy {
        // Built on first use. Its lambdas read vodDetailBean and currentPlayingPosition when they
        // run, so they follow the episode on screen rather than the one current at construction.
        // Using nativeAdContainer here adds a FrameLayout to the ViewPager2's parent, so viewPager
        // must already be assigned.
        DetailAdPoolManager(this, { vodDetailBean?.icon_type }, nativeAdContainer, { playerManager.pauseAll() },
            { playerManager.resume(currentPlayingPosition) }, { ad -> holderAt(currentPlayingPosition)?.let { showAdPrompt(it, ad) } })
    }

    /** 即将播放广告的提示：看广告就像广告池直接展示一样播放这条广告（关闭后继续播放），开通 VIP 免广告 */
    private fun showAdPrompt(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder, ad: DetailAdPoolManager.PoolAd) {
        // Called with the current episode's holder. The click listeners are replaced on each call,
        // so the buttons act only on the latest ad.
        holder.adPromptLayout.visibility = View.VISIBLE
        holder.adPromptWatchButton.setOnClickListener {
            // The prompt is hidden before the ad starts so that it isn't left covering the episode
            // afterwards.
            holder.adPromptLayout.visibility = View.GONE
            adPoolManager.onAdShowStart()
            ad.show()
        }
        holder.adPromptBuyButton.setOnClickListener {
            holder.adPromptLayout.visibility = View.GONE
            onJoinVip()
        }
    }

    /** 不在最前面时收到的刷新用户事件，回到前面时再处理 */
    private var userRefreshPending = false

    /**
     * Episode last reported to the ad pool. Starting at -1 lets the first episode played, index 0
     * included, be counted.
     */
    private var adCountedPosition = -1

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
        taskFloatView = binding.taskFloatView
        taskFloatView.start()
        // The manager must be set before loadDetail, because showDetail hands it to the adapter
        // and playAt uses it.
        playerManager = VideoPlayerManager.getInstance(this)
        playerManager.addClient(clientId)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Posted so that the new page is laid out before playAt looks up its holder; the
                // adapter's preload call runs at once.
                viewPager.post { playAt(position) }
                adapter?.preloadNext(position)
            }
        })
        loadDetail()
        // Registered after the first request is sent; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    private fun loadDetail() {
        loadingView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        // The same request serves the first load and the retry button; on failure only the error
        // view is shown.
        FunUtil.requestVodInfo(this, vodId) { ok, bean ->
            loadingView.visibility = View.GONE
            if (ok) showDetail(bean) else errorView.visibility = View.VISIBLE
        }
    }

    private fun showDetail(bean: VodItemBean) {
        vodDetailBean = bean
        // The same list object goes to the adapter and is kept as vodCollectionList, so
        // refreshLocks can edit its beans in place and then notify the adapter.
        val list = ArrayList(bean.vod_collection ?: emptyList())
        vodCollectionList = list
        val detailAdapter = SinglePlayerCacheDetailAdapter(list, this, playerManager, this)
        detailAdapter.setVodItem(bean)
        detailAdapter.setClickListener(this)
        adapter = detailAdapter
        viewPager.adapter = detailAdapter
        // Posted so that the first page is laid out before playAt looks up its holder.
        viewPager.post { playAt(viewPager.currentItem) }
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as child 0; this returns null when
     * the page at position isn't attached.
     */
    private fun holderAt(position: Int): SinglePlayerCacheDetailAdapter.VideoViewHolder? =
        (viewPager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position)
            as? SinglePlayerCacheDetailAdapter.VideoViewHolder

    /** 播放指定集；锁定的集显示解锁面板 */
    private fun playAt(position: Int) {
        // getOrNull yields null while the list is empty or the index is out of range, for example
        // before the detail has loaded.
        val collection = vodCollectionList.getOrNull(position) ?: return
        // 换到别的集时上一条原生广告随之消失
        if (position != currentPlayingPosition) nativeAdContainer.removeAllViews()
        currentPlayingPosition = position
        val holder = holderAt(position)
        // A locked episode stops all playback and leaves its page without a player. It returns
        // before the ad pool counts the episode as watched.
        if (collection.is_locked() == 1) {
            playerManager.pauseAll()
            holder?.playerView?.player = null
            adapter?.updateAdState(holder)
            return
        }
        val urls = HashMap<Int, String>()
        // Locked episodes and episodes without a URL are left out, so the pool never prepares
        // them, even as neighbours of the current page.
        vodCollectionList.forEachIndexed { index, item ->
            if (item.is_locked() != 1 && !item.m3u8_url.isNullOrEmpty()) {
                urls[index] = AppUtils.getPlaybackUrl(item.m3u8_url)
            }
        }
        // The manager holds a single listener. Setting it on every play takes it back from any
        // other detail screen that used the pool in the meantime.
        playerManager.listener = videoStateListener
        playerManager.preparePlayers(position, urls, false)
        holder?.playerView?.player = playerManager.getPlayer(position)
        // 同一集重复播放（首次加载、刷新锁定、重试）只计一次
        if (position != adCountedPosition) {
            // Playing episode 3 and then retrying 3 reports 3 once; moving to 4 and back to 3
            // reports 3 again.
            adCountedPosition = position
            adPoolManager.onEpisodeWatched(position)
        }
        // A preload is requested on every unlocked play, including repeats of the same episode.
        adPoolManager.preloadAd()
    }

    /** 重新向服务器取各集的锁定状态，刷新锁定面板并播放当前集 */
    private fun refreshLocks() {
        // A failed request leaves the current lock states and playback as they are.
        FunUtil.requestVodInfo(this, vodId) { ok, bean ->
            if (!ok) return@requestVodInfo
            // Matches by index: fresh episodes beyond the local list are ignored, and only
            // is_locked and m3u8_url are copied.
            bean.vod_collection?.forEachIndexed { index, fresh ->
                vodCollectionList.getOrNull(index)?.apply { is_locked = fresh.is_locked; m3u8_url = fresh.m3u8_url }
            }
            // Every page is notified with the update_locked_all payload. Then playAt runs again,
            // so a current episode that has just been unlocked starts playing.
            adapter?.notifyItemRangeChanged(0, vodCollectionList.size, "update_locked_all")
            playAt(currentPlayingPosition)
        }
    }

    /** 用金币（0）或看完激励广告（1）解锁剧集，服务器返回新的金币余额 */
    private fun unlock(collection: VodCollectionBean, unlockType: Int) {
        EasyHttp.post(this)
            .api(BuyApi().setCollection(collection.id, unlockType))
            .request(object : HttpCallbackProxy<HttpData<BuyApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<BuyApi.Bean>) {
                    // A response without an order saves no balance and triggers no lock refresh.
                    val order = result.result ?: return
                    // The returned balances are stored before the locks are checked again.
                    FunUtil.saveUserCoins(order.gold_coin, order.give_coin)
                    refreshLocks()
                }
            })
    }

    /** 支付完成后重新拉取用户信息（金币、VIP），再核对锁定状态；不在最前面的页面回到前面时再做 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUser(event: RefreshUserEvent) {
        // A screen behind another activity only sets the flag, and its onResume runs the reload.
        if (inFront()) reloadUser() else userRefreshPending = true
    }

    private fun reloadUser() = FunUtil.requestInit(this, object : FunUtil.InitCallBack {
        // The lock check runs whether or not the user reload succeeded.
        override fun onResult(success: Boolean) = refreshLocks()
    })

    /** 选集与倍速只由最前面的详情页处理（返回栈里的详情页也订阅着） */
    private fun inFront() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Jumps to the chosen episode without animation; onPageSelected then plays it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectEpisode(event: VodSelectorPlayEvent) { if (inFront()) viewPager.setCurrentItem(event.position, false) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSpeed(event: VodSelectSpeedEvent) { if (inFront()) playerManager.setPlaybackSpeed(event.speed) }

    /** 回到前面时当前集重新播放（播放器池可能已被别的详情页占用） */
    override fun onResume() {
        super.onResume()
        // A pending refresh takes priority because reloadUser ends in refreshLocks, which calls
        // playAt itself. If no episodes have loaded yet, nothing is played.
        if (userRefreshPending) reloadUser() else if (vodCollectionList.isNotEmpty()) playAt(currentPlayingPosition)
        userRefreshPending = false
    }

    /** 画中画里暂停时不停播，到页面停止（画中画关闭）时再停 */
    private var playingInPip = false

    override fun onPause() {
        super.onPause()
        // isInPictureInPictureMode exists only from API 24, so on older devices playback always
        // pauses here.
        playingInPip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode
        if (!playingInPip) playerManager.pauseAll()
    }

    override fun onStop() {
        super.onStop()
        // Closing picture-in-picture stops the activity, and that is when its playback is paused;
        // the flag is then reset for the next pause.
        if (playingInPip) playerManager.pauseAll()
        playingInPip = false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the manager's listener only if it still belongs to this screen, so a detail
        // screen that took it over keeps it.
        if (playerManager.listener === videoStateListener) playerManager.listener = null
        adPoolManager.releaseAll()
        playerManager.releaseClient(clientId)
    }

    // ---------- DetailAdapterCallbacks ----------

    override fun onPlayerAttached(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder, position: Int, oldPlayer: ExoPlayer?) {
        // oldPlayer is ignored; the view gets whatever player the pool holds for position, or
        // null.
        holder.playerView.player = playerManager.getPlayer(position)
    }

    override fun canShowAd(): Boolean = !adPoolManager.isPoolEmpty()

    override fun onPlayerClick(position: Int) = togglePlay(position)

    override fun onPlayPauseClick(position: Int, playPauseIcon: ImageView) = togglePlay(position)

    private fun togglePlay(position: Int) {
        val player = playerManager.getPlayer(position) ?: return
        // Uses isPlaying, so a buffering or paused player is resumed and only a player that is
        // actually playing is paused.
        if (player.isPlaying) playerManager.pausePlayer(position) else playerManager.resume(position)
    }

    override fun onRetry(position: Int) = playAt(position)

    override fun onSeekStart() = Unit

    override fun onSeekStop(position: Int, progress: Long) = playerManager.seekTo(position, progress)

    /**
     * 125000 ms gives 125 s, shown as 02:05. Minutes aren't folded into hours, so 3725000 ms shows
     * as 62:05.
     */
    override fun formatProgress(durationMs: Long): String {
        val seconds = durationMs / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * A long press opens the same speed dialog as the speed button.
     */
    override fun onPlayerLongPress(position: Int, speedLayout: RelativeLayout) =
        onSpeedClick(vodCollectionList[position], position)

    override fun onPlayerTouch(position: Int, event: MotionEvent, speedLayout: RelativeLayout) = Unit

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onTagSelected(label: String) = onTagClick(label)

    override fun getPreloadCount(): Int = 1

    // ---------- OnVideoDetailClickListener ----------

    override fun onMoreClick(collection: VodCollectionBean, position: Int, speedTopText: TextView) {
        val dialog = HomeVodMoreDialog(this)
        dialog.listener = object : HomeVodMoreDialog.onItemMoreClickListener {
            override fun onShare() = Unit

            override fun onPipClick(pipView: ImageView?) {
                dialog.dismiss()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Picture-in-picture with parameters needs API 26; on older devices the dialog
                    // just closes.
                    enterPictureInPictureMode(PipParamsBuilderFactory.newPipParamsBuilder().build())
                }
            }

            override fun onDismissed() = FeedBackActivity.start(this@HomeVodCacheDetailActivity)
        }
        dialog.show()
        dialog.setSpeedText(playerManager.getPlaybackSpeedText())
    }

    override fun onTitleClick(collection: VodCollectionBean, position: Int) {
        // Nothing opens until the detail has loaded. Picking an episode jumps to it without
        // animation.
        val dialog = HomeVodInfoSetNumDialog(this, this, vodDetailBean ?: return, vodCollectionList, position)
        dialog.setOnVodItemClickListener(object : HomeVodInfoSetNumDialog.OnVodItemClickListener {
            override fun onVodItemClick(position: Int) = viewPager.setCurrentItem(position, false)
        })
        dialog.show()
    }

    /** 点赞没有接口，只在本地切换 */
    override fun onLikeClick(collection: VodCollectionBean, position: Int, likeIcon: ImageView, likeCount: TextView) {
        // 1 - is_like switches between 0 and 1: with is_like 0 and like_count 40 the episode
        // becomes 1 and 41.
        collection.is_like = 1 - collection.is_like
        collection.like_count += if (collection.is_like == 1) 1 else -1
        adapter?.bindLikeState(collection, holderAt(position))
    }

    override fun onBottomBarClick(collection: VodCollectionBean, position: Int) {
        // Passes a new mutable list, so changes to its order or size don't reach
        // vodCollectionList.
        HomeVodSetNumDialog1(this, this, vodDetailBean ?: return, vodCollectionList.toMutableList(), position).show()
    }

    override fun onShareClick(collection: VodCollectionBean, position: Int) =
        ShareUtils.share(this, SPUtils.getInstance().getString("share_content"), "")

    override fun onCollectClick(collection: VodCollectionBean, position: Int, collectIcon: ImageView, collectCount: TextView) {
        val bean = vodDetailBean ?: return
        // The request direction follows the show's collect flag, not the episode that was tapped.
        val api: IRequestApi = if (bean.is_collect() == 1) CollectionRemoveApi().setParams(bean.id.toString())
            else CollectionAddApi().setParams(bean.id)
        EasyHttp.post(this).api(api).request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(result: HttpData<Any>) {
                // The flag flips only after the server accepts: with the flag at 0 and
                // collect_count 7 the show becomes 1 and 8.
                bean.set_collect(1 - bean.is_collect())
                bean.collect_count += if (bean.is_collect() == 1) 1 else -1
                adapter?.bindCollectState(ObservableField(true), bean, holderAt(position))
            }
        })
    }

    /** 今日看广告次数未用完（collection_ad_num 为 100 及以上表示不限）时播放激励广告，得到奖励后解锁 */
    override fun onAdLockClick(collection: VodCollectionBean, position: Int, lockLayout: LinearLayout, tvAdLookNum: TextView) {
        // The rewarded ad is the first entry of ad_position_10 in the saved ad config.
        val ad = MineSpUtils.getAdConfig()?.ad_position_10?.firstOrNull()
        if (ad == null || (SPUtils.getInstance().getInt("collection_ad_num") < 100 && com.jalrilio.duanju.other.AppUtils.getCollectionAdRemaining() <= 0)) {
            toast(R.string.cache_locked)
            return
        }
        Admanager.loadRewardVideo(this, ad, collection.vod_id, collection.collection_order, object : Admanager.AdCallBack {
            override fun onAdVideoCache() = Unit
            override fun onAdShow(adInfo: AdInfo?) = Unit
            override fun onAdClick() = Unit
            override fun onReward(data: String?) {
                // The local count of watched unlock ads goes up before the unlock request is sent,
                // so the ad is counted even if that request fails.
                com.jalrilio.duanju.other.AppUtils.setCollectionAdLookNum(SPUtils.getInstance().getInt("collection_ad_look_num", 0) + 1)
                unlock(collection, 1)
            }
            override fun onAdFail(code: Int, message: String?) = toast(message)
            override fun onAdClose() = Unit
            override fun onAdVideoComplete() = Unit
        })
    }

    override fun onSpeedClick(collection: VodCollectionBean, position: Int) {
        // Nothing opens when the page's holder isn't attached.
        HomeVodSpeedDialog(this, holderAt(position)?.speedTopText ?: return).show()
    }

    /** 金币够就直接解锁，不够打开金币/会员购买面板 */
    override fun onUnlockClick(collection: VodCollectionBean, position: Int, lockLayout: LinearLayout) {
        if (AppApplication.loginStatus + AppApplication.languageMode >= collection.price) {
            unlock(collection, 0)
        } else {
            HomeVodCacheGoldBuyDialog(this, this, collection.price.toString()).show()
        }
    }

    override fun onDownloadClick(collection: VodCollectionBean, position: Int) {
        // Nothing opens until the detail has loaded.
        HomeVodDownloadSetNumDialog(this, this, vodDetailBean ?: return, vodCollectionList, position,
            VideoCacheManager.getInstance(this)).show()
    }

    override fun onPlayToggleClick(position: Int, playPauseIcon: ImageView) = togglePlay(position)

    override fun onTagClick(label: String) = ContainerActivity.start(this, label, SingleRankFragment::class.java.canonicalName,
        Bundle().apply { putString("topic_name", label); putInt("topic_id", 0) })

    override fun onJoinVip() {
        val user = MineSpUtils.getUserInfo()
        // Without stored user info the screen opens with an empty nickname, non-VIP status and
        // zero validity.
        VipActivity.start(this, user?.nickname ?: "", user?.is_vip ?: 0, user?.vip_validity ?: 0L, false)
    }

    /** 播放器状态：只关心一集播完 */
    private val videoStateListener = object : VideoPlayerManager.OnVideoStateListener {
        // 播放期间计入观看时长，悬浮红包的进度随之走动
        override fun onPlay() = onPlayingChanged(true)
        override fun onPause() = onPlayingChanged(false)
        override fun onStop() = Unit
        override fun onReady() = Unit
        override fun onCompleted() = onEpisodeCompleted()
        override fun onError(message: String?) = Unit
    }

    private fun onPlayingChanged(isPlaying: Boolean) {
        StatsUtil.setPlaying(isPlaying)
        taskFloatView.setActive(isPlaying)
    }

    /** 一集播完翻到下一集；最后一集播完打开相关推荐 */
    private fun onEpisodeCompleted() {
        // With 10 episodes, finishing index 8 scrolls to index 9, and finishing index 9 requests
        // recommendations for the show's theme and type.
        if (currentPlayingPosition < vodCollectionList.size - 1) {
            viewPager.setCurrentItem(currentPlayingPosition + 1, true)
            return
        }
        val bean = vodDetailBean ?: return
        EasyHttp.post(this)
            .api(VodInfoRecommendApi().setParams(bean.theme, bean.vod_type ?: 0))
            .request(object : HttpCallbackProxy<HttpData<ArrayList<VodRecommendBean>>>(this) {
                override fun onHttpSuccess(result: HttpData<ArrayList<VodRecommendBean>>) {
                    val dialog = HomeVodFinishRecommendDialog(this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity)
                    dialog.show()
                    // The finished show is removed from the recommendations, and a null result
                    // becomes an empty list.
                    dialog.setData(result.result.orEmpty().filter { it.id != bean.id })
                }
            })
    }

    companion object {
        private const val EXTRA_VOD_ID = "vod_id"

        @JvmStatic
        fun start(context: Context, vodId: Int) {
            val intent = Intent(context, HomeVodCacheDetailActivity::class.java).putExtra(EXTRA_VOD_ID, vodId)
            // Starting an activity from a context that isn't an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** 布尔标志原样交回 */
        @JvmStatic
        fun mapBooleanFlag(flag: Boolean?): Boolean? = flag
    }
}
