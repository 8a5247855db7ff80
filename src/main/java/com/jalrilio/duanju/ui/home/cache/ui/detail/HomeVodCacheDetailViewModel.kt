package com.jalrilio.duanju.ui.home.cache.ui.detail

import androidx.lifecycle.ViewModel

/**
 * 短剧详情页（activity_home_vod_detail）的 ViewModel
 */
class HomeVodCacheDetailViewModel : ViewModel()
