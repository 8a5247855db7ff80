package com.jalrilio.duanju.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * 首页“推荐”页（home_fragment_cache）的 ViewModel
 */
class HomeViewModel : ViewModel()
