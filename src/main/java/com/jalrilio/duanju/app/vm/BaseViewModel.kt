package com.jalrilio.duanju.app.vm

import androidx.lifecycle.ViewModel

/**
 *    desc   : ViewModel 基类
 */
open class BaseViewModel : ViewModel()
