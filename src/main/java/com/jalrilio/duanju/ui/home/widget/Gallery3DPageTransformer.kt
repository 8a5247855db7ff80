/*
 * Positions beyond one page are clamped, so at ±1 a page has 85% size and 60% opacity and is
 * turned -15° at +1 and 15° at -1. The centred page is unchanged.
 */
package com.jalrilio.duanju.ui.home.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 3D 画廊切换效果：两侧页面缩小、变暗并绕 Y 轴转向中间
 */
class Gallery3DPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        val scale = 1f - 0.15f * offset
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - 0.4f * offset
        page.rotationY = -15f * position.coerceIn(-1f, 1f)
    }
}
