package com.jalrilio.duanju.ui.home.event

/**
 * 选集播放事件，position 为剧集列表中的位置
 */
class VodSelectorPlayEvent(val position: Int)
