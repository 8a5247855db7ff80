package com.jalrilio.duanju.other

/**
 * 刷新用户信息事件
 */
class RefreshUserEvent(val type: Int)
