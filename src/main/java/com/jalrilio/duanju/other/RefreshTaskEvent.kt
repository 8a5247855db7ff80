package com.jalrilio.duanju.other

/**
 * 刷新任务列表事件
 */
class RefreshTaskEvent
