/*
 * Holds process-wide dependencies for the rendering library in one singleton. init stores the
 * network request builder and the media cache provider, and an atomic flag ensures only the first
 * call has any effect. createRepository builds a coroutine-backed repository around a given cache
 * manager and the shared config holder. setLoggingEnabled forwards one flag to both the crash
 * reporter and the MRAID logger, while reset and release do nothing.
 */
package io.bidmachine.rendering

import android.content.Context
import io.bidmachine.iab.mraid.MraidLog
import io.bidmachine.rendering.internal.ConfigHolder
import io.bidmachine.rendering.internal.CrashReporter
import io.bidmachine.rendering.internal.repository.CoroutineRepository
import io.bidmachine.rendering.utils.NetworkRequestBuilder
import io.bidmachine.rendering.utils.UserAgentProvider
import io.bidmachine.util.SdkDispatchers
import io.bidmachine.util.cache.MediaFileCacheManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object Rendering {

    internal var networkRequestBuilder: NetworkRequestBuilder? = null

    @JvmStatic
    internal var userAgentProvider: UserAgentProvider? = null

    /**
     * Volatile so that a provider written by init on one thread is seen by readers on other
     * threads.
     */
    @Volatile
    internal var mediaFileCacheProvider: (() -> MediaFileCacheManager)? = null

    /**
     * Null whenever no user agent provider has been assigned; init does not assign one.
     */
    @JvmStatic
    internal val userAgent: String? get() = userAgentProvider?.userAgent

    private val initialized = AtomicBoolean(false)

    /**
     * Initialize core library dependencies.
     *
     * @param context The application context.
     * @param networkRequestBuilder The network request builder.
     * @param mediaFileCacheManagerProvider A provider function that returns a [MediaFileCacheManager] instance on demand.
     */
    fun init(
        context: Context,
        networkRequestBuilder: NetworkRequestBuilder,
        mediaFileCacheManagerProvider: () -> MediaFileCacheManager,
    ) {
        // compareAndSet lets only the first caller through, so a second init, even with different
        // arguments, returns without replacing the stored builder or provider.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        this.networkRequestBuilder = networkRequestBuilder
        this.mediaFileCacheProvider = mediaFileCacheManagerProvider
    }

    /**
     * Each call creates a new scope with its own SupervisorJob on the CPU dispatcher, so a failing
     * child coroutine does not cancel its siblings; nothing here ever cancels that scope.
     */
    internal fun createRepository(mediaFileCacheManager: MediaFileCacheManager): Repository {
        return CoroutineRepository(
            mediaFileCacheProvider = MediaFileCacheProvider(mediaFileCacheManager),
            coroutineScope = CoroutineScope(SupervisorJob() + SdkDispatchers.Engine.cpu),
            configProvider = ConfigHolder.instance
        )
    }

    @JvmStatic
    fun reset() {
        // no-op
    }

    @JvmStatic
    fun release() {
        // no-op
    }

    fun setLoggingEnabled(isLoggingEnabled: Boolean) {
        CrashReporter.setLoggingEnabled(isLoggingEnabled)
        MraidLog.setLoggingEnabled(isLoggingEnabled)
    }
}
