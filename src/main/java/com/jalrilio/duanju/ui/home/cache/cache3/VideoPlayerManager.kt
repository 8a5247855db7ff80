/*
 * Manages a small pool of ExoPlayer instances for a swiped video list, keeping the current item
 * and its neighbours prepared, and toggles the overlay views of the adapter's view holders.
 * preparePlayers fills playerByPosition from the pool. It swaps pool entries for freshly built
 * players backed by VideoCacheManager's cache data source, and the play, pause and seek calls then
 * look players up by list position. The subtitle maps, playback speed and listener are shared by
 * every player, so changes reach players built afterwards. Callers register with addClient and
 * leave with releaseClient, and the last one out releases every player and clears the singleton.
 */
package com.jalrilio.duanju.ui.home.cache.cache3

import android.content.Context
import android.util.Log
import android.view.View

import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.mp4.Mp4Extractor

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter

/**
 * 视频播放器管理，支持滑动播放与动态替换，复用播放器资源
 */
@OptIn(UnstableApi::class)
class VideoPlayerManager(context: Context) : DefaultLifecycleObserver {

    private val tag = "VideoPlayerManager"
    /**
     * Only the application context is kept, so the process-wide singleton does not hold an
     * Activity.
     */
    private val appContext: Context = context.applicationContext
    private val cacheManager: VideoCacheManager = VideoCacheManager.getInstance(appContext)

    /**
     * Fixed-size pool built by createPlayerPool. Entries are swapped in place when a player is
     * rebuilt for a new URL, so the size stays the same while the ExoPlayer objects change.
     */
    private var players: List<ExoPlayer> = emptyList() // 播放器池

    /**
     * Single receiver for events from every pool player, read when each event fires, so replacing
     * it also redirects callbacks from players built earlier.
     */
    var listener: OnVideoStateListener? = null

    interface OnVideoStateListener {
        fun onPlay()
        fun onPause()
        fun onStop()
        fun onReady()
        fun onCompleted()
        fun onError(message: String?)
    }

    // 播放速度控制
    private var playbackSpeed: Float = 1.0f // 默认倍速为1.0
    /**
     * Registered callers. Because this is a set, adding the same id twice counts once, and one
     * releaseClient call drops it.
     */
    private val clientIds = mutableSetOf<String>()

    // === 控制条显示标志 ===
    fun isControlsVisible(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?): Boolean {
        // The play/pause icon's visibility stands in for the whole control bar, and a null holder
        // counts as hidden.
        return holder != null && holder.playPauseIcon.isVisible
    }

    // 隐藏控制条
    fun hideControls(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?) {
        holder?.apply {
            // INVISIBLE rather than GONE keeps each panel's layout space, so the video area does
            // not shift when the controls toggle.
            bottomInfoPanel.visibility = View.INVISIBLE
            rightPanel.visibility = View.INVISIBLE
            topRightPanel?.visibility = View.INVISIBLE
            playPauseIcon.visibility = View.INVISIBLE
        }
    }


    // 展示控制条（根据是否为当前位置决定是否显示播放按钮）
    fun showPlaybackControls(
        isCurrentPosition: Boolean,
        holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?
    ) {
        holder?.apply {
            bottomInfoPanel.visibility = View.VISIBLE
            rightPanel.visibility = View.VISIBLE
            topRightPanel?.visibility = View.VISIBLE
            // Only the page currently playing shows the play/pause icon; neighbouring pages get
            // the panels without it.
            if (isCurrentPosition) {
                playPauseIcon.visibility = View.VISIBLE
            } else {
                playPauseIcon.visibility = View.INVISIBLE
            }
        }
    }

    // 展示广告提示
    fun showAdPrompt(context: Context, holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?) {
        holder?.apply {
            // Unlike showPlaybackControls, this also reveals the collection layout, detail panel
            // and seek bar, and leaves the play/pause icon as it was.
            bottomInfoPanel.visibility = View.VISIBLE
            rightPanel.visibility = View.VISIBLE
            topRightPanel?.visibility = View.VISIBLE
            collectionLayout.visibility = View.VISIBLE
            detailBottomPanel.visibility = View.VISIBLE
            seekBar.visibility = View.VISIBLE
        }
    }

    // 隐藏所有控制条
    fun hideAllControls(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?) {
        holder?.apply {
            bottomInfoPanel.visibility = View.INVISIBLE
            rightPanel.visibility = View.INVISIBLE
            topRightPanel?.visibility = View.INVISIBLE
            // These four use GONE, so they give up their space until showAdPrompt makes the
            // collection, detail panel and seek bar visible again.
            collectionLayout.visibility = View.GONE
            detailBottomPanel.visibility = View.GONE
            playPauseIcon.visibility = View.GONE
            seekBar.visibility = View.GONE
        }
    }

    fun getPlaybackSpeedText(): String = formatSpeed(playbackSpeed)

    fun getPlaybackSpeed(): Float = playbackSpeed

    fun setPlaybackSpeed(speed: Float) {
        // The speed is stored so that createPlayer applies it to players built later, as well as
        // to the current pool.
        playbackSpeed = speed
        players.forEach { it.setPlaybackSpeed(speed) }
    }

    fun resetPlayer(position: Int) {
        MLog.infoTagged(tag, "重置播放器: position=$position")

        // Only a mapped position is affected. The mapping itself stays, so getPlayer still returns
        // this emptied player until preparePlayers or resetPlayerPool replaces the map.
        val player = playerByPosition[position]
        if (player != null) {
            // 停止当前播放器的播放
            player.stop()
            player.clearMediaItems()
            player.playWhenReady = false
        }
    }

    /**
     * 释放全部播放器并重新创建播放器池
     */
    fun resetPlayerPool() {
        Log.i(tag, "重置播放器池")
        // Every old player is released before the map is cleared and a new pool is built, so
        // players handed out earlier must not be used after this call.
        players.forEach { it.release() }
        playerByPosition.clear()
        players = createPlayerPool()
    }

    /**
     * 释放播放器资源
     */
    fun releaseAll() {
        players.forEach {
            it.playWhenReady = false
            it.pause()
            it.stop()
            it.release()
        }
        playerByPosition.clear()
        // Clearing the singleton makes the next getInstance build a new manager with a fresh pool.
        instance = null
    }

    /**
     * 准备播放器列表
     */
    fun preparePlayers(selectPosition: Int, videoItems: Map<Int, String>, isAd: Boolean) {
        //判断播放器数量，根据播放器数量确定准备的播放器是哪（少播放器的情况下需全部预加载）
        val targetPositions = when (players.size) {
            // One player loads only the selected item, two add the next item, and any other size
            // uses the selected, previous and next items. Positions absent from videoItems are
            // dropped: with 3 players, selectPosition 5 and keys {4, 5}, the targets are [5, 4].
            1 -> listOf(selectPosition)
            2 -> listOf(selectPosition, selectPosition + 1)
            else -> listOf(selectPosition, selectPosition - 1, selectPosition + 1)
        }.filter { videoItems.containsKey(it) }

        // preparedMap collects this call's position-to-player results, while idlePlayers holds the
        // pool entries not yet claimed by a target.
        val preparedMap = mutableMapOf<Int, ExoPlayer>()
        val idlePlayers = players.toMutableList()

        // 优先复用匹配缓存 URL 的播放器
        for (pos in targetPositions) {
            val originalUrl = videoItems[pos] ?: continue
            // Media items are built from the cache URL, so a player's current URI is compared with
            // the original URL, the cache URL and the cache URL derived from it. This lets a
            // player already loaded with this video keep its buffer.
            val cacheUrl = cacheManager.getCacheUrl(originalUrl)

            val matchedPlayer = players.firstOrNull { player ->
                val uri = player.currentMediaItem?.localConfiguration?.uri?.toString()
                uri == originalUrl || uri == cacheUrl || uri?.let { cacheManager.getCacheUrl(it) } == cacheUrl
            }

            if (matchedPlayer != null) {
                preparedMap[pos] = matchedPlayer
                idlePlayers.remove(matchedPlayer)
            }
        }

        // 用空闲播放器的位置创建新播放器并准备
        for (pos in targetPositions) {
            // Second pass: each target still unassigned takes the first idle pool entry, and once
            // idle players run out, the remaining targets get no player.
            if (preparedMap.containsKey(pos)) continue
            val url = videoItems[pos] ?: continue
            if (idlePlayers.isEmpty()) continue

            // The idle player is not loaded with the new item. Instead a new player is built with
            // a cache factory for this URL and prepared, the old one is released, and the new one
            // takes the old pool index.
            val reusePlayer = idlePlayers.removeAt(0)
            reusePlayer.pause()
            reusePlayer.clearMediaItems()
            // 这里重置为使用缓存 Factory 的新播放器实例
            val newFactory = cacheManager.getCacheFactory(url)
            val newPlayer = createPlayer(newFactory)
            val newMediaItem = buildMediaItem(url,isAd)
            newPlayer.setMediaItem(newMediaItem)
            newPlayer.prepare()
            reusePlayer.release()
            // 替换 players 引用
            val idx = players.indexOf(reusePlayer)
            if (idx >= 0) {
                val newList = players.toMutableList()
                newList[idx] = newPlayer
                players = newList
            }
            preparedMap[pos] = newPlayer
        }

        // 设置播放状态
        preparedMap.forEach { (pos, player) ->
            if (pos == selectPosition) {
                // Only the selected position starts playback; neighbours stay prepared with
                // playWhenReady false so a swipe can start them without loading from scratch. The
                // extra prepare brings back a matched player that stop or resetPlayer left idle.
                player.playWhenReady = true
                player.prepare()
            } else {
                player.playWhenReady = false
            }
        }

        // 停止并清空未使用的播放器
        players.forEach {
            // Pool players given no target are stopped and emptied, freeing their buffers while
            // the objects stay in the pool for the next call.
            if (!preparedMap.values.contains(it)) {
                it.stop()
                it.clearMediaItems()
            }
        }

        // The whole map is replaced, so positions outside this call's targets no longer resolve to
        // a player.
        playerByPosition.clear()
        playerByPosition.putAll(preparedMap)
    }

    /**
     * 获取指定 position 的播放器
     */
    fun getPlayer(position: Int?): ExoPlayer? = playerByPosition[position]

    /**
     * 播放指定 position
     */
    fun resume(position: Int?) {
        val player = playerByPosition[position]
        if (player != null) {
            MLog.infoTagged(
                tag,
                "resume position=$position, player=${player.hashCode()}, state=${player.playbackState}, isPlaying=${player.isPlaying}, playWhenReady=${player.playWhenReady}, currentPosition=${player.currentPosition}"
            )
        } else {
            MLog.infoTagged(tag, "resume position=$position, player=null")
        }

        // A null or unmapped position does nothing. Setting playWhenReady starts playback once the
        // player is ready; it does not prepare the player.
        playerByPosition[position]?.playWhenReady = true

        val resumedPlayer = playerByPosition[position]
        if (resumedPlayer != null) {
            MLog.log(
                Log.DEBUG,
                tag,
                "resume after position=$position, player=${resumedPlayer.hashCode()}, state=${resumedPlayer.playbackState}, isPlaying=${resumedPlayer.isPlaying}, playWhenReady=${resumedPlayer.playWhenReady}, currentPosition=${resumedPlayer.currentPosition}"
            )
        }
    }

    /**
     * 暂停指定 position
     */
    fun pausePlayer(position: Int) {
        val player = playerByPosition[position]
        if (player != null) {
            MLog.infoTagged(
                tag,
                "pause position=$position, player=${player.hashCode()}, state=${player.playbackState}, isPlaying=${player.isPlaying}, playWhenReady=${player.playWhenReady}, currentPosition=${player.currentPosition}"
            )
        } else {
            MLog.infoTagged(tag, "pause position=$position, player=null")
        }

        // Only playWhenReady changes, so the buffer and playback position are kept for a later
        // resume.
        playerByPosition[position]?.playWhenReady = false

        val pausedPlayer = playerByPosition[position]
        if (pausedPlayer != null) {
            MLog.log(
                Log.DEBUG,
                tag,
                "pause after position=$position, player=${pausedPlayer.hashCode()}, state=${pausedPlayer.playbackState}, isPlaying=${pausedPlayer.isPlaying}, playWhenReady=${pausedPlayer.playWhenReady}, currentPosition=${pausedPlayer.currentPosition}"
            )
        }
    }

    /**
     * 暂停所有播放器
     */
    fun pauseAll() {
        players.forEach { p ->
            MLog.infoTagged(
                tag,
                "pauseAll player=${p.hashCode()}, state=${p.playbackState}, isPlaying=${p.isPlaying}, playWhenReady=${p.playWhenReady}, currentPosition=${p.currentPosition}"
            )

            // Every pool player is paused, including ones not mapped to any position.
            p.playWhenReady = false
            p.pause()

            MLog.log(
                Log.DEBUG,
                tag,
                "pauseAll after pause player=${p.hashCode()}, state=${p.playbackState}, isPlaying=${p.isPlaying}, playWhenReady=${p.playWhenReady}, currentPosition=${p.currentPosition}"
            )
        }
    }

    /**
     * 当前播放器跳转
     */
    fun seekTo(position: Int, positionMs: Long) {
        // An unmapped position does nothing.
        getPlayer(position)?.seekTo(positionMs)
    }

    fun setSubtitle(videoUrl: String, subtitle: String?) {
        // A null or empty subtitle removes the entry, so buildMediaItem falls back to a plain
        // media item for that URL.
        if (!subtitle.isNullOrEmpty()) subtitles[videoUrl] = subtitle else subtitles.remove(videoUrl)
    }

    fun hasSubtitle(videoUrl: String): Boolean = subtitles.containsKey(videoUrl)
    fun getSubtitle(videoUrl: String): String? = subtitles[videoUrl]
    /**
     * Subtitle URLs for ad items, keyed by video URL and read only when buildMediaItem gets isAd
     * true.
     */
    private val adSubtitles = mutableMapOf<String, String>()

    fun setAdSubtitles(subtitleMap: Map<String, String>) {
        this.adSubtitles.clear()
        this.adSubtitles.putAll(subtitleMap)
    }

    fun clearAdSubtitles() {
        this.adSubtitles.clear()
    }

    /**
     * Subtitle URLs for regular items, keyed by video URL. setSubtitles replaces the whole map,
     * while setSubtitle changes one entry.
     */
    private val subtitles = mutableMapOf<String, String>()

    fun setSubtitles(subtitleMap: Map<String, String>) {
        this.subtitles.clear()
        this.subtitles.putAll(subtitleMap)
    }

    fun createDefaultPlayer(): ExoPlayer {
        // Pool entries start from this default factory, and preparePlayers and getOrCreatePlayer
        // swap them for players built with a URL-specific factory.
        return createPlayer(cacheManager.getCacheFactory(false))
    }

    fun createPlayer(dataSourceFactory: CacheDataSource.Factory): ExoPlayer {

        // Passing true to setAudioAttributes below makes the player handle audio focus for media
        // playback.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()

        // Constant-bitrate seeking lets streams without a seek index still be seeked.
        val extractorsFactory = DefaultExtractorsFactory()
            .setConstantBitrateSeekingEnabled(true)
            .setMp4ExtractorFlags(Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS)

        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory)

        // Extension decoders are preferred over platform ones, and decoder fallback lets the
        // player try another decoder when the first fails to initialise.
        val player = ExoPlayer.Builder(appContext)
            .setMediaSourceFactory(mediaSourceFactory)
            .setAudioAttributes(audioAttributes, true)
            .setLoadControl(DefaultLoadControl())
            .setRenderersFactory(
                DefaultRenderersFactory(appContext)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    .setEnableDecoderFallback(true)
            )
            .build().apply {
                repeatMode = Player.REPEAT_MODE_OFF
                playWhenReady = false
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // This fires for every pool player, not only the visible one, so the
                        // listener cannot tell which position became ready.
                        if (playbackState == Player.STATE_READY) listener?.onReady()
                        // 换集时清空的播放器也会进入 ENDED，只有播完一条视频才算结束
                        if (playbackState == Player.STATE_ENDED && mediaItemCount > 0) listener?.onCompleted()
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // onPause also fires on buffering stalls and at the end of a video,
                        // because isPlaying turns false in those cases too.
                        if (isPlaying) listener?.onPlay() else listener?.onPause()
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        listener?.onError(error.message)
                    }
                })
                // The stored speed is applied only when it differs from the default 1.0, and a
                // speed of 0 or below is skipped.
                if (playbackSpeed > 0 && playbackSpeed != 1.0f) {
                    try {
                        setPlaybackSpeed(playbackSpeed)
                    } catch (e: Exception) {
                        MLog.errorTagged(tag, "设置初始倍速失败: ${e.message}")
                    }
                }
            }
        return player
    }

    fun buildMediaItem(url: String, isAd: Boolean): MediaItem {
        return if(isAd){
            // Ad subtitles also need a network connection, which the regular branch does not
            // check. The subtitle string is parsed as a URI and loaded as SubRip, selected by
            // default.
            if (!StringUtils.isEmpty(adSubtitles[url]) && NetworkUtils.isConnected()) {
                val subtitleConfig = MediaItem.SubtitleConfiguration.Builder(
                    "${adSubtitles[url]}".toUri()
                )
                    .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()
                // Both branches play the cache URL from VideoCacheManager rather than the original
                // URL, and preparePlayers relies on this when matching players.
                MediaItem.Builder()
                    .setUri(cacheManager.getCacheUrl(url))
                    .setSubtitleConfigurations(listOf(subtitleConfig))
                    .build()
            } else {
                MediaItem.fromUri(cacheManager.getCacheUrl(url))
            }
        }else{
            if (!StringUtils.isEmpty(subtitles[url])) {
                val subtitleConfig = MediaItem.SubtitleConfiguration.Builder(
                    "${subtitles[url]}".toUri()
                )
                    .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()
                MediaItem.Builder()
                    .setUri(cacheManager.getCacheUrl(url))
                    .setSubtitleConfigurations(listOf(subtitleConfig))
                    .build()
            } else {
                MediaItem.fromUri(cacheManager.getCacheUrl(url))
            }
        }
    }

    /**
     * 懒加载获取指定位置的播放器，如没有空闲播放器则返回null
     */
    fun getOrCreatePlayer(
        position: Int,
        url: String,
        with: Boolean
    ): ExoPlayer? {
        // A position that is already mapped returns its player without rebuilding, whatever URL is
        // passed.
        var player = playerByPosition[position]
        if (player == null && players.isNotEmpty()) {
            // 查找一个空闲的播放器
            val idlePlayer = players.firstOrNull { it !in playerByPosition.values }
            if (idlePlayer != null) {
                idlePlayer.pause()
                val newFactory = cacheManager.getCacheFactory(url)
                val newPlayer = createPlayer(newFactory)
                newPlayer.setMediaItem(buildMediaItem(url, with))
                newPlayer.prepare()
                // This is the same swap as in preparePlayers: the new player is prepared with
                // playWhenReady false, and the old one is released and replaced at its index.
                idlePlayer.release()
                val idx = players.indexOf(idlePlayer)
                if (idx >= 0) {
                    val newList = players.toMutableList()
                    newList[idx] = newPlayer
                    players = newList
                }
                playerByPosition[position] = newPlayer
                player = newPlayer
            }
        }
        return player
    }

    fun createPlayerPool(): List<ExoPlayer> {
        val poolNum = AppUtils.getPlayerPoolNum()
        // This method only ever turns autoPlayEnabled off; a pool number of 3 leaves it unchanged.
        if(poolNum!=3){
            autoPlayEnabled = false
        }
        Log.i("lisi","播放池："+AppUtils.getPlayerPoolNum())
        // Every entry is a default-factory player with no media item, so nothing loads until
        // preparePlayers or getOrCreatePlayer runs.
        return MutableList(AppUtils.getPlayerPoolNum()) { createDefaultPlayer() }
    }

    /**
     * Position-to-player mapping, rebuilt by preparePlayers, extended by getOrCreatePlayer, and
     * cleared on pool reset or release.
     */
    private val playerByPosition = mutableMapOf<Int, ExoPlayer>()

    // 自动播放开关，播放池数量不为3时关闭
    var autoPlayEnabled = true

    init {
        // This runs after the fields declared above it are initialised, so createPlayerPool can
        // set autoPlayEnabled and createPlayer can read the speed and subtitle maps.
        players = createPlayerPool()
    }

    /**
     * The lifecycle callbacks only log; playback is driven by the explicit calls above.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Log.i("lisi", "现在状态为：onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.i("lisi", "现在状态为：onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Log.i("lisi", "现在状态为：onDestroy")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.i("lisi", "现在状态为：onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i("lisi", "现在状态为：onResume")
    }

    // 添加客户端引用
    fun addClient(clientId: String) {
        clientIds.add(clientId)
        MLog.infoTagged(tag, "客户端接入播放器池: $clientId, 当前总客户端数: ${clientIds.size}")
    }

    fun releaseClient(clientId: String) {
        // Removing an unknown id still counts as a release and triggers cleanup if no ids remain.
        clientIds.remove(clientId)
        MLog.infoTagged(tag, "客户端释放播放器池, 当前剩余客户端: ${clientIds.size} (${clientId})")

        // 当没有活跃客户端时才真正释放资源
        if (clientIds.isEmpty()) {
            MLog.log(Log.DEBUG, tag, "无活跃客户端，真正释放播放器池资源")
            releaseAll()
        }
    }
    companion object {
        @Volatile
        private var instance: VideoPlayerManager? = null

        fun getInstance(context: Context): VideoPlayerManager {
            // Double-checked locking on the companion: the volatile read skips the lock once the
            // manager exists, and the second check inside synchronized stops two threads from each
            // creating one.
            return instance ?: synchronized(this) {
                instance ?: VideoPlayerManager(context).also { instance = it }
            }
        }

        fun formatSpeed(speed: Float): String =
            if (speed == speed.toInt().toFloat()) "${speed.toInt()}.0X" else "${speed}X"
    }
}
