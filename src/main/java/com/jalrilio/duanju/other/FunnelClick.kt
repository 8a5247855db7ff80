/*
 * Click-listener helpers that first report the tapped view through StatsUtil.trackClick and then
 * run the given block. The other four extensions delegate to onFunnelClick and behave the same;
 * each replaces any listener the view had.
 */
package com.jalrilio.duanju.other

import android.view.View

/**
 * 点击先记入统计漏斗（StatsUtil.trackClick），再执行回调
 */
fun View.onFunnelClick(block: (View) -> Unit) = setOnClickListener { v ->
    StatsUtil.trackClick(v)
    block(v)
}

fun View.setFunnelClick(block: (View) -> Unit) = onFunnelClick(block)

fun View.setFunnelClickListener(block: (View) -> Unit) = onFunnelClick(block)

fun View.setOnFunnelClickListener(block: (View) -> Unit) = onFunnelClick(block)

fun View.funnelClick(block: (View) -> Unit) = onFunnelClick(block)
