package com.jalrilio.duanju.ui.home.event

/**
 * 倍速选择事件
 */
class VodSelectSpeedEvent(val speed: Float)
