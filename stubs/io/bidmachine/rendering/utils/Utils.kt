// Stand-in for BidMachine's rendering utils: network and user-agent hooks, visibility and cancelable tasks.
package io.bidmachine.rendering.utils

interface NetworkRequestBuilder

interface UserAgentProvider {
    val userAgent: String?
}

interface VisibilityChanger {
    fun setVisible(visible: Boolean)

    fun resetVisibility()

    fun onAdVisibilityChanged(visible: Boolean)
}
