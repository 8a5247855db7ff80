/*
 * Owns one media3 SimpleCache per application: a 1 GiB LRU cache under cacheDir/media3_cache that
 * every data source factory here reads and writes, shared by pre-caching and full downloads.
 * Downloads live in downloadsState, a StateFlow map keyed by url, and updateInfo and addDownload
 * copy each change into the DownloadDao table. startDownload admits at most maxConcurrent runs
 * onto the thread pool and parks the rest in waitQueue. Each runDownload ends by calling
 * startNext, which pulls the next key. The waitQueue monitor guards admission, so counting active
 * runs and adding one happen as a single step.
 */
package com.jalrilio.duanju.ui.home.cache.cache3

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.hls.offline.HlsDownloader

import com.jalrilio.duanju.other.MLog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

import kotlin.jvm.internal.Ref

/**
 * 视频缓存管理器
 * 摘要：media3 SimpleCache 的边播边缓存、预缓存，以及 HLS 剧集下载（并发上限、等待队列、数据库记录）。
 */
@OptIn(UnstableApi::class)
class VideoCacheManager private constructor(context: Context) {

    /**
     * Log tag, also exposed through tagOf.
     */
    val tag = "VideoCacheManager"
    /**
     * Compared by identity in getInstance to decide whether the existing instance can be reused.
     */
    private val appContext: Context = context.applicationContext

    /** 同时下载的最大数量 */
    val maxConcurrent = 3

    /** 所有下载，key 为地址 */
    val downloadsState = MutableStateFlow<Map<String, DownloadInfo>>(emptyMap())
    /** 正在预缓存的地址 */
    val pendingUrls = MutableStateFlow<Set<String>>(emptySet())
    /** 测速样本：地址 -> (已缓存字节, 时间) */
    val samples = ConcurrentHashMap<String, Pair<Long, Long>>()
    /** 尚未写入的进度 */
    val pendingUpdates = ConcurrentHashMap<String, DownloadInfo>()
    /** 下载中的任务 */
    val activeDownloads = ConcurrentHashMap<String, Future<*>>()
    /** 已暂停的任务 */
    val pausedInfos = ConcurrentHashMap<String, DownloadInfo>()
    /** 等待队列 */
    val waitQueue = ArrayList<String>()

    /**
     * Pre-cache futures by url; cacheUrls skips any url already present here.
     */
    private val jobs = ConcurrentHashMap<String, Future<*>>()
    /**
     * Every updateInfo and addDownload writes through this helper.
     */
    private val dao = DownloadDao(appContext)
    /**
     * The pool adds threads on demand, so the limit of three downloads comes from startDownload,
     * not from the pool, and pre-cache jobs are not limited at all.
     */
    private val executor = Executors.newCachedThreadPool()
    /**
     * Built on first use. media3 allows only one SimpleCache per folder at a time, which is why a
     * single manager per application owns it.
     */
    private val cache: SimpleCache by lazy {
        SimpleCache(
            File(appContext.cacheDir, "media3_cache"),
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
            StandaloneDatabaseProvider(appContext)
        )
    }

    /**
     * Kotlin runs initializers in declaration order, so dao, executor and the state flows already
     * exist when stored downloads are loaded, while the lazy cache is still unbuilt.
     */
    init {
        LoadDownloadsFromDatabase(this).run()
    }

    /**
     * Callers should reuse this instance rather than open a second cache on the same folder.
     */
    fun simpleCache(): SimpleCache = cache

    /** 缓存数据源；ignoreCacheOnError 为 true 时缓存出错直接走网络 */
    fun buildCacheDataSourceFactory(ignoreCacheOnError: Boolean): CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            )
            .setFlags(if (ignoreCacheOnError) CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR else 0)

    /**
     * Each of these aliases builds a fresh factory over the same cache.
     */
    fun getCacheFactory(ignoreCacheOnError: Boolean) = buildCacheDataSourceFactory(ignoreCacheOnError)

    /**
     * Always builds with ignoreCacheOnError set.
     */
    fun getCacheFactory(url: String) = buildCacheDataSourceFactory(true)

    fun getDataSourceFactory(ignoreCacheOnError: Boolean) = buildCacheDataSourceFactory(ignoreCacheOnError)

    fun createDataSourceFactory(ignoreCacheOnError: Boolean) = buildCacheDataSourceFactory(ignoreCacheOnError)

    /** 播放地址即缓存 key，缓存数据源按地址命中 */
    fun getCacheUrl(url: String): String = url

    /** 预缓存每个地址的开头部分 */
    fun cacheUrls(urls: List<String>, type: CacheType) {
        for (url in urls) {
            // Empty strings and urls already scheduled are skipped, so for [a, a, ""] only one job
            // starts.
            if (url.isEmpty() || jobs.containsKey(url)) continue
            // Added before submitting, so observers see the url as pending by the time its job
            // runs.
            pendingUrls.update { it + url }
            // SHALLOW asks for 1,048,576 bytes and DEEP for 5,242,880.
            jobs[url] = executor.submit { PreCacheJob(url, type.bytes, this).run() }
        }
    }

    /**
     * Bytes this app may still use on the volume that holds the cache directory.
     */
    fun availableSpace(): Long = appContext.cacheDir.usableSpace

    fun getAvailableSpace(): Long = availableSpace()

    fun totalSpace(): Long = appContext.cacheDir.totalSpace

    /**
     * Any record counts, whatever its status; isDownloadCompleted checks for finished ones.
     */
    fun isDownloaded(url: String): Boolean = downloadsState.value.containsKey(url)

    fun hasDownload(url: String): Boolean = isDownloaded(url)

    /**
     * An unknown url yields null, which is not COMPLETED, so the result is false.
     */
    fun isDownloadCompleted(url: String): Boolean =
        downloadsState.value[url]?.status == DownloadStatus.COMPLETED

    /** 记录一个下载（内存和数据库） */
    fun addDownload(info: DownloadInfo) {
        // A record with the same key is replaced in memory and, through the table's primary key,
        // in the database. Adding a record does not start the download.
        downloadsState.update { it + (info.key to info) }
        dao.save(toEntity(info))
    }

    fun addDownloadInfo(info: DownloadInfo) = addDownload(info)

    fun enqueue(info: DownloadInfo) = startDownload(info)

    /** 开始下载；并发已满时加入等待队列 */
    fun startDownload(info: DownloadInfo) {
        val key = info.key
        // Counting active runs and storing the new future happen under one lock, so two callers
        // cannot both take the last slot.
        synchronized(waitQueue) {
            // A second start for a running key does nothing.
            if (activeDownloads.containsKey(key)) return
            if (activeDownloads.size >= maxConcurrent) {
                // With three runs active, a fourth key waits here once, in arrival order, and is
                // marked IDLE.
                if (!waitQueue.contains(key)) waitQueue.add(key)
                // updateInfo ignores keys missing from downloadsState, so addDownload must come
                // first for the state and the database to show this.
                updateInfo(key) { it.copy(status = DownloadStatus.IDLE) }
                return
            }
            // Needed when startNext admits the head of the queue.
            waitQueue.remove(key)
            updateInfo(key) { it.copy(status = DownloadStatus.DOWNLOADING) }
            // The future is stored while the lock is held. runDownload reads activeDownloads under
            // the same lock, so it finds this future unless a pause removed it in between.
            activeDownloads[key] = executor.submit { runDownload(info) }
        }
    }

    private fun runDownload(info: DownloadInfo) {
        val url = info.key
        // 本次运行的任务：暂停后再开始的是新任务，本次运行结束时不能动它的记录
        val run = synchronized(waitQueue) { activeDownloads[url] }
        // 分片在另一线程下载，本线程等待时可被暂停（中断）停止
        val segments = Executors.newSingleThreadExecutor()
        // Mutable holder for the expected total, shared with the progress listener.
        val totalLength = Ref.LongRef().apply { element = info.totalBytes }
        val listener = CacheWriterProgressListener(totalLength, this, info, url)
        // Stays COMPLETED unless one of the catch blocks changes it.
        var status = DownloadStatus.COMPLETED
        try {
            // Any url containing .m3u8 in any letter case, query strings included, is fetched as
            // an HLS playlist with all its segments; anything else is cached as one resource.
            if (url.contains(".m3u8", ignoreCase = true)) {
                HlsDownloader(MediaItem.fromUri(Uri.parse(url)), buildCacheDataSourceFactory(true), segments)
                    .download { contentLength, bytesDownloaded, percent ->
                        // 分片大小未知时总大小未知：按已下载分片的百分比记录进度，监听器沿用该进度
                        if (contentLength <= 0 && percent >= 0) {
                            // percent runs from 0 to 100, so 45 is stored as 0.45; a record that
                            // has been removed stays absent.
                            downloadsState.update { m -> m[url]?.let { m + (url to it.copy(progress = percent / 100f)) } ?: m }
                        }
                        // The listener receives the byte counts even when contentLength is
                        // unknown.
                        listener.onProgress(contentLength, bytesDownloaded, 0L)
                    }
            } else {
                val writer = CacheWriter(
                    buildCacheDataSourceFactory(true).createDataSource(),
                    DataSpec.Builder().setUri(Uri.parse(url)).build(),
                    null,
                    listener
                )
                try {
                    // get() blocks this thread and throws InterruptedException when pauseDownload
                    // or removeDownload cancels the future with interruption.
                    segments.submit { writer.cache() }.get()
                } finally {
                    // Cancels the writer whether caching finished, failed or was interrupted.
                    writer.cancel()
                }
            }
        } catch (e: InterruptedException) {
            // An interrupt comes from a pause or a removal, which has already updated the record.
            status = DownloadStatus.PAUSED
        } catch (e: Exception) {
            MLog.errorTagged(tag, "下载失败: $url :$e")
            // A failure counts as a pause when the thread was interrupted or the map no longer
            // holds this run, since a pause, removal or restart caused it; otherwise it is FAILED.
            status = if (Thread.currentThread().isInterrupted || activeDownloads[url] !== run) DownloadStatus.PAUSED else DownloadStatus.FAILED
        } finally {
            // Stops this run's segment executor.
            segments.shutdown()
            // Removes the entry only if it still maps to this run, so a download restarted in the
            // meantime keeps its new future.
            activeDownloads.remove(url, run)
            // Drops the speed samples of this url.
            samples.remove(url)
        }
        // 暂停或删除时 pauseDownload/removeDownload 已经处理了记录
        if (status != DownloadStatus.PAUSED) {
            // After removeDownload the key is gone and this update does nothing.
            updateInfo(url) {
                // Completion forces progress to 1 and clears the speed text.
                if (status == DownloadStatus.COMPLETED) it.copy(status = status, progress = 1f, speedText = "")
                else it.copy(status = status, speedText = "")
            }
        }
        // Also reached after a pause or failure, because every finished run frees a slot.
        startNext()
    }

    private fun startNext() {
        // Peeks without removing; startDownload removes the key when it admits it.
        val next = synchronized(waitQueue) { waitQueue.firstOrNull() } ?: return
        // A queued key whose record has been removed is dropped, so it does not block the queue.
        downloadsState.value[next]?.let { startDownload(it) } ?: synchronized(waitQueue) { waitQueue.remove(next) }
    }

    /** 暂停下载 */
    fun pauseDownload(key: String) {
        // Leaving the queue first keeps startNext from restarting this key.
        synchronized(waitQueue) { waitQueue.remove(key) }
        // cancel(true) interrupts the run, which then leaves the record alone.
        activeDownloads.remove(key)?.cancel(true)
        updateInfo(key) { it.copy(status = DownloadStatus.PAUSED, speedText = "") }
        // Keeps the paused snapshot for resumeAllPausedDownloads.
        downloadsState.value[key]?.let { pausedInfos[key] = it }
    }

    /** 恢复所有暂停的下载 */
    fun resumeAllPausedDownloads() = ResumeAllPausedDownloads(this).run()

    /** 删除下载记录及其缓存 */
    fun removeDownload(key: String) {
        // Queueing and the running task are stopped first, so the ending run finds no record to
        // update.
        synchronized(waitQueue) { waitQueue.remove(key) }
        activeDownloads.remove(key)?.cancel(true)
        pausedInfos.remove(key)
        downloadsState.update { it - key }
        dao.delete(key)
        // Cache cleanup runs last, on the calling thread.
        RemoveCacheTask(key, this).run()
    }

    /** 更新一个下载的信息，并写入数据库 */
    fun updateInfo(key: String, transform: (DownloadInfo) -> DownloadInfo) {
        // MutableStateFlow.update may call its lambda more than once under contention, so the
        // result is captured here and saved only once after the update succeeds.
        var updated: DownloadInfo? = null
        downloadsState.update { map ->
            val old = map[key] ?: return@update map
            map + (key to transform(old).also { updated = it })
        }
        // Nothing is written to the database when the key is missing.
        updated?.let { dao.save(toEntity(it)) }
    }

    /**
     * Binary units with one decimal and Locale.US: 512 gives "512 B/s", 1536 gives "1.5 KB/s" and
     * 2621440 gives "2.5 MB/s".
     */
    fun formatSpeed(bytesPerSec: Long): String = when {
        bytesPerSec >= 1024L * 1024 -> String.format(Locale.US, "%.1f MB/s", bytesPerSec / (1024.0 * 1024))
        bytesPerSec >= 1024L -> String.format(Locale.US, "%.1f KB/s", bytesPerSec / 1024.0)
        else -> "$bytesPerSec B/s"
    }

    /**
     * Only logs.
     */
    fun onNoDownloads() {
        MLog.debugTagged(tag, "数据库中没有下载记录")
    }

    /**
     * A status string that matches no constant, such as an empty one, loads as IDLE; speed and
     * speedText start at their defaults.
     */
    fun toDownloadInfo(entity: DownloadEntity) = DownloadInfo(
        url = entity.url,
        mName = entity.name,
        orderText = entity.order,
        vodId = entity.vodId,
        parentVodId = entity.parentVodId,
        coverUrl = entity.coverUrl,
        vodItemJson = entity.vodItemJson,
        createTime = entity.createTime,
        status = DownloadStatus.entries.firstOrNull { it.name == entity.status } ?: DownloadStatus.IDLE,
        progress = entity.progress,
        totalBytes = entity.totalBytes
    )

    /**
     * Arguments are positional and must follow DownloadEntity's order; speed and speedText are not
     * stored.
     */
    private fun toEntity(info: DownloadInfo) = DownloadEntity(
        info.url, info.mName, info.orderText, info.vodId, info.parentVodId, info.coverUrl,
        info.vodItemJson, info.createTime, info.status.name, info.progress, info.totalBytes
    )

    /**
     * Stored by name, so renaming a constant makes old rows load as IDLE.
     */
    enum class DownloadStatus { IDLE, DOWNLOADING, PAUSED, COMPLETED, FAILED }

    /** 预缓存的深度 */
    enum class CacheType(val bytes: Long) { SHALLOW(1024L * 1024), DEEP(5L * 1024 * 1024) }

    /**
     * 下载信息
     * url 是下载地址（也是 key），mName 剧名，orderText 集数，vodId 剧集 id，parentVodId 短剧 id。
     */
    data class DownloadInfo(
        val url: String,
        val mName: String? = "",
        val orderText: Int = 0,
        val vodId: Int = 0,
        val parentVodId: String = "",
        val coverUrl: String? = "",
        val vodItemJson: String = "",
        val createTime: Long = 0L,
        val status: DownloadStatus = DownloadStatus.IDLE,
        val progress: Float = 0f,
        val speed: Long = 0L,
        val speedText: String = "",
        val totalBytes: Long = 0L,
    ) {
        /**
         * Maps videoId to url, videoName to mName, collectionOrder to orderText, collectionId to
         * vodId and the string vodId to parentVodId, leaving status IDLE and progress 0.
         */
        constructor(
            videoId: String,
            collectionId: Int,
            videoName: String?,
            collectionOrder: Int,
            vodId: String,
            coverUrl: String?,
            vodItemJson: String,
            startTime: Long
        ) : this(videoId, videoName, collectionOrder, collectionId, vodId, coverUrl, vodItemJson, startTime)

        /**
         * The url is also the key in downloadsState, in the queue and in the table.
         */
        val key: String get() = url

        /** 换成新状态并清空速度文本 */
        fun withStatus(newStatus: DownloadStatus) = copy(status = newStatus, speedText = "")
        /**
         * seriesTitle and movieTitle both read mName, with null shown as empty.
         */
        val seriesTitle: String get() = mName ?: ""
        val movieTitle: String get() = mName ?: ""
        val episode: Int get() = orderText

        /**
         * Body properties are outside equals and copy, but each copy recomputes them from url,
         * vodId and parentVodId, so they stay in step.
         */
        @JvmField val downloadId: String = url
        @JvmField val episodeId: Int = vodId
        @JvmField val videoId: String = parentVodId
    }

    /** 下载表的一行 */
    data class DownloadEntity(
        val url: String,
        val name: String?,
        val order: Int,
        val vodId: Int,
        val parentVodId: String,
        val coverUrl: String?,
        val vodItemJson: String,
        val createTime: Long,
        val status: String,
        val progress: Float,
        val totalBytes: Long,
    )

    /** 下载表（SQLite，参数化 SQL） */
    class DownloadDao(context: Context) :
        SQLiteOpenHelper(context, "video_downloads.db", null, 1) {

        /**
         * url as the primary key gives one row per download; the episode order is stored in the
         * episode column.
         */
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE downloads (url TEXT PRIMARY KEY, name TEXT, episode INTEGER, vod_id INTEGER," +
                    " parent_vod_id TEXT, cover_url TEXT, vod_item_json TEXT, create_time INTEGER," +
                    " status TEXT, progress REAL, total_bytes INTEGER)"
            )
        }

        /**
         * Version 1 with no migration.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

        /**
         * Synchronized on the helper, so saves, deletes and queries from download threads run one
         * at a time.
         */
        @Synchronized
        fun save(e: DownloadEntity) {
            val values = ContentValues().apply {
                put("url", e.url); put("name", e.name); put("episode", e.order); put("vod_id", e.vodId)
                put("parent_vod_id", e.parentVodId); put("cover_url", e.coverUrl)
                put("vod_item_json", e.vodItemJson); put("create_time", e.createTime)
                put("status", e.status); put("progress", e.progress); put("total_bytes", e.totalBytes)
            }
            // Upsert: a row with the same url is replaced whole.
            writableDatabase.insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        @Synchronized
        fun delete(url: String) {
            // The url is bound as an argument, so it is not parsed as SQL.
            writableDatabase.delete("downloads", "url = ?", arrayOf(url))
        }

        @Synchronized
        fun queryAllDownloads(): List<DownloadEntity> {
            val list = ArrayList<DownloadEntity>()
            // Oldest first by create_time; use closes the cursor.
            readableDatabase.rawQuery("SELECT * FROM downloads ORDER BY create_time", null).use { c ->
                while (c.moveToNext()) {
                    // A null parent_vod_id, vod_item_json or status becomes an empty string, while
                    // name and cover_url may stay null.
                    list.add(
                        DownloadEntity(
                            c.getString(c.getColumnIndexOrThrow("url")),
                            c.getString(c.getColumnIndexOrThrow("name")),
                            c.getInt(c.getColumnIndexOrThrow("episode")),
                            c.getInt(c.getColumnIndexOrThrow("vod_id")),
                            c.getString(c.getColumnIndexOrThrow("parent_vod_id")) ?: "",
                            c.getString(c.getColumnIndexOrThrow("cover_url")),
                            c.getString(c.getColumnIndexOrThrow("vod_item_json")) ?: "",
                            c.getLong(c.getColumnIndexOrThrow("create_time")),
                            c.getString(c.getColumnIndexOrThrow("status")) ?: "",
                            c.getFloat(c.getColumnIndexOrThrow("progress")),
                            c.getLong(c.getColumnIndexOrThrow("total_bytes"))
                        )
                    )
                }
            }
            return list
        }
    }

    companion object {
        /**
         * 1024^3 = 1,073,741,824 bytes before the least recently used data is evicted.
         */
        private const val MAX_CACHE_BYTES = 1024L * 1024 * 1024

        /**
         * Volatile, so the unlocked first read sees a fully built instance published by another
         * thread.
         */
        @Volatile
        private var instance: VideoCacheManager? = null

        /** 每个 Application 一个管理器（缓存目录和数据库都属于它） */
        @JvmStatic
        fun getInstance(context: Context): VideoCacheManager {
            val app = context.applicationContext
            // The instance is reused only when it was built from the same Application object.
            // Otherwise the check is repeated under the lock, and a new manager is created there
            // and replaces it.
            return instance?.takeIf { it.appContext === app } ?: synchronized(this) {
                instance?.takeIf { it.appContext === app } ?: VideoCacheManager(app).also { instance = it }
            }
        }

        /**
         * These accessors let code outside the class reach the private tag, jobs and dao.
         */
        fun tagOf(manager: VideoCacheManager) = manager.tag

        fun jobsOf(manager: VideoCacheManager) = manager.jobs

        fun downloadDao(manager: VideoCacheManager) = manager.dao

        /** 列表里保留的下载 */
        @JvmStatic
        fun shouldKeepDownload(info: DownloadInfo?): Boolean = !shouldRemoveDownload(info)

        /** 没有地址的记录不再显示 */
        @JvmStatic
        fun shouldRemoveDownload(info: DownloadInfo?): Boolean = info == null || info.url.isEmpty()
    }
}
