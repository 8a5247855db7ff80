/*
 * Glide transformation that rounds a bitmap's corners, with each of the four optionally left
 * square. transform paints the whole source through a BitmapShader as one rounded rectangle, then
 * paints a radius-sized square back over every corner flagged false. key combines the radius and
 * the four flags and backs equals, hashCode and the disk cache key, so Glide caches results per
 * setting.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 圆角变换：可分别指定左上、右上、左下、右下四个角是否为圆角
 */
class RoundedCornersTransform(
    context: Context,
    private val radius: Float,
    private val leftTop: Boolean = true,
    private val rightTop: Boolean = true,
    private val leftBottom: Boolean = true,
    private val rightBottom: Boolean = true
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // pool.get gives a bitmap cleared to transparent, so whatever the rounded shape leaves out
        // stays see-through; the result keeps the source's size.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        // 不需要圆角的角用直角覆盖
        if (!leftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        // The squares are radius on a side. For a 200x100 image with radius 16, a square right-top
        // corner repaints x 184..200, y 0..16 with the image's own pixels through the same shader.
        if (!rightTop) canvas.drawRect(width - radius, 0f, width.toFloat(), radius, paint)
        if (!leftBottom) canvas.drawRect(0f, height - radius, radius, height.toFloat(), paint)
        if (!rightBottom) canvas.drawRect(width - radius, height - radius, width.toFloat(), height.toFloat(), paint)
        return result
    }

    private fun key() = "RoundedCornersTransform($radius,$leftTop,$rightTop,$leftBottom,$rightBottom)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray(CHARSET))
    }

    /**
     * Instances with the same radius and flags are equal, which lets Glide reuse cached results
     * between them.
     */
    override fun equals(other: Any?): Boolean = other is RoundedCornersTransform && other.key() == key()

    override fun hashCode(): Int = key().hashCode()
}
