/*
 * Callbacks through which a video pre-cache download reports success, failure, already-cached
 * status and byte progress.
 */
package com.jalrilio.duanju.ui.home.cache.videocache;

public interface CacheCallback {
    
    void onSuccess(String url, int cachedSize);
    
    
    void onFailed(String url, String error);
    
    
    void onCached(String url);
    
    void onProgress(String url, int progress, int total);
}
