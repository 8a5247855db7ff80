package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 *    desc   : 浏览器 WebView
 */
class BrowserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
