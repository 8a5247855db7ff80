/*
 * Keeps one process-wide record of which video URLs are being pre-cached or are already cached,
 * and starts a VideoCacheTask for each new URL. Three concurrent maps hold the live task, the pool
 * Future and a cached flag for each URL. A wrapping callback in preCache updates these maps when a
 * task finishes and then forwards the event to the caller. Playback goes through getProxyUrl,
 * which stops a running pre-cache for that URL and returns the shared proxy URL only for URLs
 * marked cached. The cancel, clear and release methods tear the state down in a fixed order: first
 * the tasks, then the Futures, then the files and flags.
 */
package com.jalrilio.duanju.ui.home.cache.videocache;

import android.content.Context;
import android.util.Log;

import com.danikula.myvideocache.HttpProxyCacheServer;
import com.jalrilio.duanju.ui.home.cache.ProxyVideoCacheManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

public class VideoPreCacheManager {
    
    // 单例实例
    public static VideoPreCacheManager instance;
    
    // HTTP代理缓存服务器
    public HttpProxyCacheServer proxyServer;
    
    // Application Context
    public Context context;
    
    // 活跃的预缓存任务
    public ConcurrentHashMap<String, VideoCacheTask> activeTasks;
    
    // 已缓存的视频记录
    public ConcurrentHashMap<String, Boolean> cachedVideos;
    
    // 线程池
    public ExecutorService executor;
    
    // 缓存目录
    public File preCacheDir;
    
    // 预缓存任务的Future
    public ConcurrentHashMap<String, Future<?>> pendingFutures;
    
    /**
     * Values stored in cachedVideos are only ever true; a URL with no entry counts as not cached.
     */
    public static final String TAG = "VideoPreCacheManager";
    
    // 构造函数
    public VideoPreCacheManager(Context context) {
        // Keeps only the application context, so the singleton holds no reference to an Activity.
        this.context = context.getApplicationContext();
        this.activeTasks = new ConcurrentHashMap<>();
        this.cachedVideos = new ConcurrentHashMap<>();
        this.pendingFutures = new ConcurrentHashMap<>();
        // A cached pool creates threads as needed, so submissions are never queued behind earlier
        // work.
        this.executor = Executors.newCachedThreadPool();
        
        // 初始化缓存目录
        ensureCacheDir();
        
        // 初始化HTTP代理服务器
        initProxy();
    }
    
    // 单例获取方法
    public static synchronized VideoPreCacheManager getInstance(Context context) {
        // Synchronized so that concurrent first calls create only one instance. Later calls ignore
        // their context argument.
        if (instance == null) {
            instance = new VideoPreCacheManager(context);
        }
        return instance;
    }
    
    /**
     * 预缓存单个视频
     * @param videoUrl 视频URL
     * @param callback 缓存回调
     */
    public void preCache(final String videoUrl, final CacheCallback callback) {
        // 检查是否已缓存
        if (cachedVideos.containsKey(videoUrl) && cachedVideos.get(videoUrl)) {
            // 已缓存，直接回调
            if (callback != null) {
                // A URL that is already cached gets onCached and no new download.
                callback.onCached(videoUrl);
            }
            return;
        }
        
        // 检查是否已有活跃任务
        if (activeTasks.containsKey(videoUrl)) {
            // A duplicate request returns without any callback, so the caller hears nothing for
            // this call.
            Log.d(TAG, "视频已在缓存队列中: " + videoUrl);
            return;
        }
        
        // 创建预缓存任务
        final VideoCacheTask[] self = new VideoCacheTask[1];
        final VideoCacheTask task = new VideoCacheTask(videoUrl, preCacheDir, new CacheCallback() {
            @Override
            public void onSuccess(String url, int cachedSize) {
                // Success marks the URL as cached and drops its task and Future, so later preCache
                // calls go to onCached.
                cachedVideos.put(url, true);
                activeTasks.remove(url);
                pendingFutures.remove(url);
                if (callback != null) {
                    callback.onSuccess(url, cachedSize);
                }
            }
            
            @Override
            public void onFailed(String url, String error) {
                // Failure of the task still registered for the URL clears all three entries so a
                // later preCache can start a new task for the URL.
                if (activeTasks.remove(url, self[0])) {
                    cachedVideos.remove(url);
                    pendingFutures.remove(url);
                }
                if (callback != null) {
                    callback.onFailed(url, error);
                }
            }
            
            @Override
            public void onCached(String url) {
                if (callback != null) {
                    callback.onCached(url);
                }
            }
            
            @Override
            public void onProgress(String url, int progress, int total) {
                if (callback != null) {
                    callback.onProgress(url, progress, total);
                }
            }
        });
        
        // Set before the task is published and before it runs, so onFailed always compares against
        // this task.
        self[0] = task;
        // The map is checked above and written here as two separate steps. Duplicates are
        // prevented only for calls that do not overlap.
        activeTasks.put(videoUrl, task);
        
        // 提交到线程池执行
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                // preCacheAsync starts its own thread, so this pool job and its Future finish as
                // soon as that thread has started.
                task.preCacheAsync();
            }
        });
        // The Future is recorded after the submit, so cancelTask can interrupt the job only if it
        // has not yet finished.
        pendingFutures.put(videoUrl, future);
    }
    
    /**
     * 批量预缓存视频
     * @param videoUrls 视频URL数组
     * @param callback 缓存回调
     */
    public void preCacheAll(String[] videoUrls, CacheCallback callback) {
        // Applies preCache to each URL in turn; cached or already active URLs are handled as in
        // preCache.
        for (String url : videoUrls) {
            preCache(url, callback);
        }
    }
    
    /**
     * 批量预缓存 - 带并发限制
     * @param videoUrls 视频URL数组
     * @param callback 缓存回调
     * @param maxConcurrent 最大并发数
     */
    public void preCacheLimited(String[] videoUrls, CacheCallback callback, int maxConcurrent) {
        // With maxConcurrent = 2 and five URLs, the third acquire blocks the calling thread until
        // one of the first two downloads reports success, failure or cached.
        final Semaphore semaphore = new Semaphore(maxConcurrent);
        
        for (String url : videoUrls) {
            try {
                semaphore.acquire();
                // A URL that is already active gives its permit back right away, because preCache
                // would return without a callback to release it.
                if (activeTasks.containsKey(url)) {
                    semaphore.release();
                    continue;
                }
                preCache(url, new CacheCallback() {
                    @Override
                    public void onSuccess(String url, int cachedSize) {
                        // Success, failure and cached each release exactly one permit. Progress
                        // releases none.
                        semaphore.release();
                        if (callback != null) {
                            callback.onSuccess(url, cachedSize);
                        }
                    }
                    
                    @Override
                    public void onFailed(String url, String error) {
                        semaphore.release();
                        if (callback != null) {
                            callback.onFailed(url, error);
                        }
                    }
                    
                    @Override
                    public void onCached(String url) {
                        semaphore.release();
                        if (callback != null) {
                            callback.onCached(url);
                        }
                    }
                    
                    @Override
                    public void onProgress(String url, int progress, int total) {
                        if (callback != null) {
                            callback.onProgress(url, progress, total);
                        }
                    }
                });
            } catch (InterruptedException e) {
                Log.e(TAG, "获取信号量失败: " + e.getMessage());
            }
        }
    }
    
    /**
     * 取消指定视频的预缓存任务
     * @param videoUrl 视频URL
     */
    public void cancelTask(String videoUrl) {
        // The task is cancelled first so its read loops stop, and its entry is removed here
        // instead of in the task's own onFailed.
        VideoCacheTask task = activeTasks.get(videoUrl);
        if (task != null) {
            task.cancel();
            activeTasks.remove(videoUrl);
        }
        
        Future<?> future = pendingFutures.get(videoUrl);
        if (future != null) {
            // true interrupts the pool thread if the job is still running.
            future.cancel(true);
            pendingFutures.remove(videoUrl);
        }
    }
    
    /**
     * 取消所有预缓存任务
     */
    public void cancelAll() {
        // Same steps as cancelTask, applied to every URL. The cached flags are left as they are.
        for (VideoCacheTask task : activeTasks.values()) {
            task.cancel();
        }
        activeTasks.clear();
        
        for (Future<?> future : pendingFutures.values()) {
            future.cancel(true);
        }
        pendingFutures.clear();
    }
    
    /**
     * 检查视频是否已完成预缓存
     * @param videoUrl 视频URL
     * @return 是否已缓存
     */
    public boolean isCached(String videoUrl) {
        // A missing entry gives false.
        Boolean cached = cachedVideos.get(videoUrl);
        return cached != null && cached;
    }
    
    /**
     * 获取预缓存视频的代理URL，并取消该视频正在进行的预缓存任务
     * @param videoUrl 视频URL
     * @return 代理URL（如果已缓存），否则返回原始URL
     */
    public String getProxyUrl(String videoUrl) {
        // The task is cancelled so that playback does not compete with the pre-cache download. Its
        // map entry is left for the task's own onFailed to clear.
        VideoCacheTask task = activeTasks.get(videoUrl);
        if (task != null) {
            task.cancel();
        }
        
        // Without the proxy or a cached flag, the caller gets back the original URL unchanged.
        if (proxyServer != null && isCached(videoUrl)) {
            return proxyServer.getProxyUrl(videoUrl);
        }
        return videoUrl;
    }
    
    /**
     * 获取缓存统计信息
     * @return Map包含缓存统计
     */
    public Map<String, Object> getStats() {
        Map<String, Object> stats = new HashMap<>();
        // Keys are "activeTasks", "cachedVideos" and "totalCacheSize".
        stats.put("activeTasks", activeTasks.size());
        stats.put("cachedVideos", cachedVideos.size());
        
        long totalCacheSize = 0;
        File[] files = preCacheDir != null && preCacheDir.exists() ? preCacheDir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                // Sums every file in the directory, including the .info files, so the total is a
                // little larger than the cached video bytes.
                totalCacheSize += file.length();
            }
        }
        stats.put("totalCacheSize", totalCacheSize);
        
        return stats;
    }
    
    /**
     * 获取缓存文件大小
     * @param videoUrl 视频URL
     * @return 缓存文件大小（字节）
     */
    public long getCachedSize(String videoUrl) {
        // Returns 0 when there is no cache directory or the URL has no .download file.
        if (preCacheDir == null || !preCacheDir.exists()) {
            return 0;
        }
        
        // 使用CustomFileNameGenerator生成文件名
        CustomFileNameGenerator nameGenerator = new CustomFileNameGenerator(0);
        // The same generator and argument as in VideoCacheTask.saveToCache, so the name matches
        // the file that the task wrote.
        String fileName = nameGenerator.generate(videoUrl);
        
        File cacheFile = new File(preCacheDir, fileName + ".download");
        return cacheFile.exists() ? cacheFile.length() : 0;
    }
    
    /**
     * 获取当前活跃任务数量
     * @return 活跃任务数
     */
    public int getActiveCount() {
        return activeTasks.size();
    }
    
    // 确保缓存目录存在
    public final void ensureCacheDir() {
        // getExternalCacheDir can return null, for example when external storage is unavailable;
        // preCacheDir then stays null, and the methods that read it check for null.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            preCacheDir = new File(cacheDir, "video_precache");
            if (!preCacheDir.exists()) {
                preCacheDir.mkdirs();
            }
        }
    }
    
    // 初始化HTTP代理服务器
    public final void initProxy() {
        // 复用ProxyVideoCacheManager的代理服务器
        proxyServer = ProxyVideoCacheManager.getProxy(context);
    }
    
    /**
     * 清除所有预缓存文件
     */
    public void clearCache() {
        // Tasks are cancelled before the files are deleted, so a running download is stopped
        // before its output is removed.
        cancelAll();
        if (preCacheDir != null && preCacheDir.exists()) {
            File[] files = preCacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Deletes every file in the directory, data and info files alike.
                    file.delete();
                }
            }
        }
        // The flags are cleared last, so later preCache calls download again.
        cachedVideos.clear();
    }
    
    /**
     * 清除指定视频的缓存
     * @param videoUrl 视频URL
     */
    public void removeCache(String videoUrl) {
        // The task is stopped before its files are deleted.
        cancelTask(videoUrl);
        
        // 使用CustomFileNameGenerator生成文件名
        CustomFileNameGenerator nameGenerator = new CustomFileNameGenerator(0);
        String fileName = nameGenerator.generate(videoUrl);
        
        if (preCacheDir != null && preCacheDir.exists()) {
            File dataFile = new File(preCacheDir, fileName + ".download");
            File infoFile = new File(preCacheDir, fileName + ".info");
            // delete returns false when a file does not exist, so a URL that was never saved
            // causes no error.
            dataFile.delete();
            infoFile.delete();
        }
        cachedVideos.remove(videoUrl);
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // The tasks are cancelled first, and then the pool is stopped.
        cancelAll();
        executor.shutdownNow();
        if (proxyServer != null) {
            // This shuts down the proxy server obtained from ProxyVideoCacheManager.getProxy.
            proxyServer.shutdown();
        }
    }
}
