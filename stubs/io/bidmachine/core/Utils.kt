// Stand-in for BidMachine's core utils: url checks.
package io.bidmachine.core

import android.net.Uri

object Utils {
    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme?.lowercase() }
        return (scheme == "http" || scheme == "https") && !Uri.parse(url).host.isNullOrEmpty()
    }
}
