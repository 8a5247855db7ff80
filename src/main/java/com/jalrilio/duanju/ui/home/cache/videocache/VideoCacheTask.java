/*
 * Downloads at most the first 1 MB of a video URL and writes it to a cache directory as a data
 * file plus an info file. preCache first probes the server with supportsRange. If the server
 * supports byte ranges, four range requests run on the task's fixed pool and mergeChunks joins
 * their results in order. Otherwise downloadSingle streams the start of the response on the
 * calling thread. Both paths end in saveToCache and report through the CacheCallback. cancel sets
 * a volatile flag that the read loops poll, and preCache shuts the pool down when it ends, so each
 * instance downloads once.
 */
package com.jalrilio.duanju.ui.home.cache.videocache;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class VideoCacheTask {
    
    public static final String TAG = "VideoCacheTask";
    
    
    /**
     * Four chunks of 262144 bytes add up exactly to MAX_CACHE_BYTES, so the four ranges cover
     * bytes 0 to 1048575.
     */
    public static final int CHUNK_SIZE = 256 * 1024; // 256KB
    
    /**
     * Upper bound on bytes kept per URL on both download paths.
     */
    public static final int MAX_CACHE_BYTES = 1024 * 1024; // 1MB
    
    
    /**
     * Sets both the pool size and the number of range requests, one request per pool thread.
     */
    public static final int THREAD_COUNT = 4;
    
    public String url;
    public File cacheDir;
    public CacheCallback callback;
    public ExecutorService executor;
    /**
     * Volatile because the read loops on pool threads must see a cancel made from another thread.
     */
    public volatile boolean cancelled = false;
    
    public VideoCacheTask(String url, File cacheDir, CacheCallback callback) {
        this.url = url;
        this.callback = callback;
        this.cacheDir = cacheDir;
        // The pool belongs to this task; preCache shuts it down in its finally block and cancel
        // shuts it down immediately.
        this.executor = Executors.newFixedThreadPool(THREAD_COUNT);
    }
    
    /**
     * Runs preCache on a new thread, so the caller returns at once and the results arrive only
     * through the callback.
     */
    public void preCacheAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                preCache();
            }
        }).start();
    }
    
    
    public String getUrl() {
        return url;
    }
    
    
    /**
     * Read loops stop at their next check of the flag, and shutdownNow interrupts pool threads
     * blocked in future work; preCache then reports "cancelled" through onFailed.
     */
    public void cancel() {
        cancelled = true;
        executor.shutdownNow();
    }
    
    /**
     * Every outcome ends in exactly one onSuccess or onFailed call, except when a failure inside
     * saveToCache is only logged and the run still reports success.
     */
    public final void preCache() {
        try {
            Log.d(TAG, "开始预缓存视频: " + url);
            
            
            // False also covers a HEAD request that failed, so any probe error falls back to the
            // single-stream download.
            if (!supportsRange(url)) {
                // 不支持Range，使用单线程下载前1MB

                downloadSingle();
                return;
            }
            
            
            List<Future<byte[]>> futures = new ArrayList<>();
            final List<byte[]> chunks = new ArrayList<>();
            
            for (int i = 0; i < THREAD_COUNT; i++) {
                // For i = 2 this gives start = 524288 and end = 786431.
                final int start = i * CHUNK_SIZE;
                // The last range is pinned to MAX_CACHE_BYTES - 1 = 1048575. With the constants as
                // they are, this equals (3 + 1) * 262144 - 1.
                final int end = (i == THREAD_COUNT - 1) ? MAX_CACHE_BYTES - 1 : (i + 1) * CHUNK_SIZE - 1;
                
                Future<byte[]> future = executor.submit(new Callable<byte[]>() {
                    @Override
                    public byte[] call() throws Exception {
                        return downloadRange(start, end);
                    }
                });
                futures.add(future);
            }
            
            
            // Futures are read in submit order, so the chunks stay in byte order. A chunk that
            // fails, comes back short or takes longer than 30s ends the merge there, not retried.
            for (Future<byte[]> future : futures) {
                try {
                    // Each wait has its own 30 s limit, so waiting on all four chunks can take up
                    // to 120 s.
                    byte[] chunk = future.get(30, TimeUnit.SECONDS);
                    if (chunk != null && chunk.length > 0) {
                        chunks.add(chunk);
                    }
                    if (chunk == null || chunk.length < CHUNK_SIZE) break;
                } catch (Exception e) {
                    Log.e(TAG, "下载分块失败: " + e.getMessage());
                    break;
                }
            }
            
            // Checked after the merge loop so that a cancel during the downloads is reported as a
            // failure and nothing is saved.
            if (cancelled) {
                callback.onFailed(url, "任务已取消");
                return;
            }
            
            
            // Merging stops at the first short chunk. For example, chunks of 262144 bytes, 262144
            // bytes and 100000 bytes give 624288 bytes.
            byte[] data = mergeChunks(chunks, MAX_CACHE_BYTES);
            if (data != null && data.length > 0) {
                
                saveToCache(data);
                Log.d(TAG, "预缓存成功, 大小: " + data.length + " bytes");
                callback.onSuccess(url, data.length);
            } else {
                // Reached when the first chunk came back null or empty.
                callback.onFailed(url, "合并数据失败");
            }
            
        } catch (Exception e) {
            Log.e(TAG, "预缓存失败: " + e.getMessage());
            callback.onFailed(url, e.getMessage() != null ? e.getMessage() : "未知错误");
        } finally {
            // Runs after both paths, so a second preCache call on the same instance would have its
            // submit rejected, and the outer catch would report that through onFailed.
            executor.shutdown();
        }
    }
    
    
    /**
     * Sends a HEAD request. It returns true only if Accept-Ranges is exactly "bytes" and
     * Content-Length is greater than 1048576. A file of exactly 1 MB, or one with no length
     * header, takes the single-stream path.
     */
    public final boolean supportsRange(String videoUrl) {
        try {
            URL url = new URL(videoUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            
            String acceptRanges = conn.getHeaderField("Accept-Ranges");
            String contentLength = conn.getHeaderField("Content-Length");
            // The headers are read before disconnect. parseLong can still throw on a malformed
            // length, and the catch below turns that into false.
            conn.disconnect();
            
            // 检查服务器是否支持Range，并且文件大小足够
            return "bytes".equals(acceptRanges) && 
                   contentLength != null && Long.parseLong(contentLength) > MAX_CACHE_BYTES;
        } catch (Exception e) {
            Log.w(TAG, "检查Range支持失败: " + e.getMessage());
            return false;
        }
    }
    
    
    /**
     * Returns the full buffer, a trimmed copy if the body ended early, or null if nothing was
     * read, the task was cancelled or the request threw.
     */
    public final byte[] downloadRange(int start, int end) {
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            
            InputStream inputStream = conn.getInputStream();
            // Range ends are inclusive, so bytes=0-262143 expects 262144 bytes.
            int expectedLength = end - start + 1;
            byte[] buffer = new byte[expectedLength];
            int bytesRead = 0;
            int totalRead = 0;
            
            try {
                // One read may return fewer bytes than asked, so the loop fills the buffer at
                // increasing offsets until it is full, the stream ends or the task is cancelled.
                while (totalRead < expectedLength && !cancelled) {
                    bytesRead = inputStream.read(buffer, totalRead, expectedLength - totalRead);
                    if (bytesRead == -1) break;
                    totalRead += bytesRead;
                }
            } finally {
                inputStream.close();
                conn.disconnect();
            }
            
            if (cancelled) return null;
            
            if (totalRead == expectedLength) {
                return buffer;
            } else if (totalRead > 0) {

                // If the server sends 100000 of the 262144 bytes, the result is a 100000-byte
                // array. preCache then stops merging after this chunk.
                byte[] trimmed = new byte[totalRead];
                System.arraycopy(buffer, 0, trimmed, 0, totalRead);
                return trimmed;
            }
            return null;
            
        } catch (Exception e) {
            Log.e(TAG, "下载分块失败 [" + start + "-" + end + "]: " + e.getMessage());
            return null;
        }
    }
    
    
    /**
     * Used when ranges are not supported. It reads a normal GET response and keeps at most
     * MAX_CACHE_BYTES. It is the only path that reports onProgress.
     */
    public final void downloadSingle() {
        try {
            URL videoUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) videoUrl.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            
            InputStream inputStream = conn.getInputStream();
            byte[] buffer = new byte[8192];
            int bytesRead;
            int totalRead = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            
            try {
                while (totalRead < MAX_CACHE_BYTES && !cancelled) {
                    // Asks for no more than the remaining allowance, so totalRead never passes
                    // 1048576 even though the buffer holds 8192 bytes.
                    bytesRead = inputStream.read(buffer, 0, Math.min(MAX_CACHE_BYTES - totalRead, buffer.length));
                    if (bytesRead == -1) break;
                    baos.write(buffer, 0, bytesRead);
                    totalRead += bytesRead;
                    
                    if (callback != null) {
                        // Called after every read with the total fixed at 1048576. After three
                        // full 8 KB reads, progress is 24576 of 1048576.
                        callback.onProgress(url, totalRead, MAX_CACHE_BYTES);
                    }
                }
            } finally {
                inputStream.close();
                conn.disconnect();
            }
            
            // A cancel during the read is reported as a failure, and the partial bytes are not
            // saved.
            if (cancelled) {
                callback.onFailed(url, "任务已取消");
                return;
            }
            
            byte[] data = baos.toByteArray();
            baos.close();
            
            if (data.length > 0) {
                saveToCache(data);
                callback.onSuccess(url, data.length);
            } else {
                callback.onFailed(url, "下载数据为空");
            }
            
        } catch (Exception e) {
            callback.onFailed(url, e.getMessage() != null ? e.getMessage() : "单线程下载失败");
        }
    }
    
    
    /**
     * Concatenates the chunks in list order. The result is sized to expectedSize and cut to the
     * bytes actually copied. It returns null for a null or empty list.
     */
    public final byte[] mergeChunks(List<byte[]> chunks, int expectedSize) {
        if (chunks == null || chunks.isEmpty()) return null;
        
        byte[] result = new byte[expectedSize];
        int offset = 0;
        
        for (byte[] chunk : chunks) {
            if (chunk != null) {
                // The four ranges together never exceed expectedSize, so the copies stay inside
                // result.
                System.arraycopy(chunk, 0, result, offset, chunk.length);
                offset += chunk.length;
            }
        }
        
        
        // Three full chunks give an offset of 786432, which is less than 1048576, so a 786432-byte
        // copy is returned.
        if (offset < expectedSize) {
            byte[] trimmed = new byte[offset];
            System.arraycopy(result, 0, trimmed, 0, offset);
            return trimmed;
        }
        
        return result;
    }
    
    
    /**
     * Writes the bytes to <name>.download and a key=value record to <name>.info.
     * VideoPreCacheManager derives the same names with the same generator to find or delete these
     * files.
     */
    public final void saveToCache(byte[] data) {
        try {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            
            // 使用CustomFileNameGenerator生成文件名
            CustomFileNameGenerator nameGenerator = new CustomFileNameGenerator(0);
            // The file name depends only on the URL, so a second save for the same URL overwrites
            // the earlier files.
            String fileName = nameGenerator.generate(url);
            
            // 保存数据文件
            File dataFile = new File(cacheDir, fileName + ".download");
            // An existing data file is replaced, not appended to.
            FileOutputStream fos = new FileOutputStream(dataFile);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            
            // 保存信息文件
            File infoFile = new File(cacheDir, fileName + ".info");
            FileWriter writer = new FileWriter(infoFile);
            try {
                writer.write("url=" + url + "\n");
                writer.write("length=" + data.length + "\n");
                // The length recorded here is the number of bytes saved, at most 1048576, and not
                // the size of the whole video.
                writer.write("completed=false" + "\n"); // 标记为部分缓存
            } finally {
                writer.close();
            }
            
        } catch (Exception e) {
            // Write errors are logged and not passed to the callback.
            Log.e(TAG, "保存缓存文件失败: " + e.getMessage());
        }
    }
}
