// Stand-in for BidMachine's MRAID logger: a logging flag.
package io.bidmachine.iab.mraid

object MraidLog {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun setLoggingEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
