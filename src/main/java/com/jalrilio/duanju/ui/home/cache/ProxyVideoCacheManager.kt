/*
 * Hands out the single proxy cache server kept in AppApplication.proxyCacheServer, building and
 * storing one on the first call.
 */
package com.jalrilio.duanju.ui.home.cache

import android.content.Context
import com.danikula.myvideocache.HttpProxyCacheServer
import com.jalrilio.duanju.app.AppApplication

/**
 * 视频代理缓存服务器：整个进程共用 AppApplication 的同一个 HttpProxyCacheServer
 */
object ProxyVideoCacheManager {

    /**
     * Synchronized so two first calls cannot both build a server; the server is built from the
     * application context, so it holds no activity.
     */
    @JvmStatic
    @Synchronized
    fun getProxy(context: Context): HttpProxyCacheServer {
        return AppApplication.proxyCacheServer
            ?: HttpProxyCacheServer.Builder(context.applicationContext).mRbVtS()
                .also { AppApplication.proxyCacheServer = it }
    }
}
