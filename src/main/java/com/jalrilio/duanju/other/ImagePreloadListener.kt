/*
 * Glide request listener that reports a preload's outcome to onLoad: false when loading fails,
 * true when the resource is ready.
 */
package com.jalrilio.duanju.other

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 图片预加载结果：成功回调 true，失败回调 false
 */
class ImagePreloadListener(private val onLoad: (Boolean) -> Unit) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onLoad(false)
        // Returning false keeps Glide's normal handling, so the target still receives the error or
        // the image.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onLoad(true)
        return false
    }
}
