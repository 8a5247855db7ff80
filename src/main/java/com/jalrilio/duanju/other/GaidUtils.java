/*
 * Fetches the device advertising ID from Google Play services and keeps it in a static field, so
 * after one successful call from a background thread later calls skip Play services; clearCache
 * forces a fresh lookup.
 */
package com.jalrilio.duanju.other;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * 谷歌广告ID工具类
 */
public class GaidUtils {

    public static final String TAG = "GaidUtils";
    /**
     * Null until a lookup succeeds; shared by all callers and checked before the thread test, so a
     * cached value is returned even on the main thread.
     */
    public static String cachedGaid = null;

    /**
     * 获取谷歌广告ID（同步方法，有缓存机制）
     *
     * @param context Context
     * @return GAID字符串，获取失败返回null
     */
    public static String getGaid(Context context) {
        // 如果有缓存直接返回
        if (cachedGaid != null) {
            return cachedGaid;
        }

        // 判断是否在主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e(TAG, "获取GAID不能在主线程执行！");
            return null;
        }

        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (idInfo != null) {
                cachedGaid = idInfo.getId();
                boolean isLimitAdTrackingEnabled = idInfo.isLimitAdTrackingEnabled();
                Log.d(TAG, "GAID: " + cachedGaid + ", 广告跟踪限制: " + isLimitAdTrackingEnabled);
                return cachedGaid;
            }
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e(TAG, "Google Play服务不可用: " + e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Log.e(TAG, "Google Play服务需修复: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "IO异常: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "获取GAID失败: " + e.getMessage());
        }
        // Each failure is logged and reported as null, leaving the cache unset so the next call
        // tries again.
        return null;
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        cachedGaid = null;
    }
}
