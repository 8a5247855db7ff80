/*
 * Glide listener shared by several cover loads through two IntRef counters owned by the caller.
 * Every load, failed or ready, adds one to loadedCount, and the result that makes it equal
 * totalToLoad calls onLoad(true). Returning false keeps Glide's normal handling.
 */
package com.jalrilio.duanju.other

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref

/**
 * 封面预加载计数：成功或失败都计为已处理，全部处理完时回调 true
 */
class VodCoverPreloadListener(
    private val loadedCount: Ref.IntRef,
    private val totalToLoad: Ref.IntRef,
    private val onLoad: (Boolean) -> Unit
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        countOne()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        countOne()
        return false
    }

    private fun countOne() {
        loadedCount.element++
        if (loadedCount.element == totalToLoad.element) {
            onLoad(true)
        }
    }
}
