package com.jalrilio.duanju.other

/**
 * 列表回到顶部事件，position 为底部导航的位置
 */
class ScroolTopEvent(val position: Int)
