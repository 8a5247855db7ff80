package com.jalrilio.duanju.other

/**
 * 广告管理类：初始化广告 SDK
 */
object Admanager {

    var isSdkInitialized: Boolean = false
        private set

    /**
     * 初始化广告 SDK，完成后回调
     */
    fun init(callback: () -> Unit) {
        initSdk(callback)
    }

    fun initSdk(callback: () -> Unit) {
        if (!isSdkInitialized) {
            isSdkInitialized = true
            MLog.error("========>>> 广告 SDK 初始化完成")
        }
        callback()
    }
}
