/*
 * Checks three SDK parts under Robolectric with a plain Application. It tests that a BidTokenApi
 * fetch runs on the IO context, and that BidTokenProviders.create builds twelve providers in a
 * fixed order, wired to the application and to the ServiceLocator modules. It also checks how
 * SdkErrorReporter.ErrorContext.reportError picks the metadata it passes on. setUp re-initialises
 * blankj's Utils before every test, so the context providers get this test's Application, as the
 * identity checks expect.
 */
package com.moloco.sdk

import android.app.Application
import com.moloco.sdk.internal.SdkError
import com.moloco.sdk.internal.SdkResult
import com.moloco.sdk.internal.bidtoken.BidTokenApi
import com.moloco.sdk.internal.bidtoken.BidTokenDispatchers
import com.moloco.sdk.internal.bidtoken.BidTokenExpiry
import com.moloco.sdk.internal.error.ErrorMetadata
import com.moloco.sdk.internal.error.SdkErrorReporter
import com.moloco.sdk.internal.services.bidtoken.providers.*
import com.moloco.sdk.service_locator.ServiceLocator
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MolocoTest {
    /** blankj, which the SDK's context lookup asks, keeps the first test's Application unless it is handed this test's */
    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun bidTokenFetchHandsBackItsExpiryFromTheIoContext() {
        var thread = ""
        val api = object : BidTokenApi {
            override suspend fun fetchBidToken(ortbRequest: String): SdkResult<BidTokenExpiry, SdkError> =
                withContext(BidTokenDispatchers.getIoContext()) {
                    thread = Thread.currentThread().name
                    SdkResult.Success(BidTokenExpiry(1_700_000_000_000L + ortbRequest.length))
                }
        }
        // called through the Java interface, whose suspend form takes the continuation
        val result = runBlocking { (api as BidTokenApi).fetchBidToken("{}") }
        assertEquals(1_700_000_000_002L, ((result as SdkResult.Success).value).getExpiry())
        // The thread name doubles as the failure message. Coroutine worker threads in the shared
        // default pool are named DefaultDispatcher-worker.
        assertTrue(thread, thread.startsWith("DefaultDispatcher-worker"))
    }

    @Test
    fun createAssemblesTheTwelveSignalProvidersInOrder() {
        val combined = BidTokenProviders.Companion.create() as CombinedBidTokenProviders
        assertEquals(
            listOf(
                SdkInfoSignalProvider::class, PrivacySignalProvider::class, ActivityManagerSignalProvider::class,
                ContextSignalProvider::class, DeviceInfoSignalProvider::class, NetworkInfoSignalProvider::class,
                ScreenInfoSignalProvider::class, AppInfoSignalProvider::class, LocaleSignalProvider::class,
                AudioSignalProvider::class, IlrdSignalProvider::class, DeviceContextSignalProvider::class
            ),
            combined.providers.map { it::class }
        )
        val app = RuntimeEnvironment.getApplication()
        // Indexes 3 and 11 hold this test's Application and index 7 holds the ServicesModule
        // session service, all checked by identity.
        assertSame(app, (combined.providers[3] as ContextSignalProvider).source)
        assertSame(app, (combined.providers[11] as DeviceContextSignalProvider).source)
        assertSame(ServiceLocator.ServicesModule.sessionService, (combined.providers[7] as AppInfoSignalProvider).session)
        // the ILRD provider gets a deferred lookup that reaches the ILRD module's service
        assertSame(ServiceLocator.IlrdModule.ilrdDependencies.ilrdService, (combined.providers[10] as IlrdSignalProvider).source())
    }

    @Test
    fun reportErrorKeepsGivenMetadataUnlessItsDefaultIsAsked() {
        val seen = mutableListOf<Pair<String, ErrorMetadata>>()
        val reporter = object : SdkErrorReporter {
            override fun reportError(error: String, errorContext: ErrorMetadata) {
                seen += error to errorContext
            }
        }
        val given = ErrorMetadata("timeout", 0, null)
        // When the fourth argument is 0, the given metadata object is passed on unchanged; when it
        // is 2, a new ErrorMetadata with a null message replaces it.
        SdkErrorReporter.ErrorContext.reportError(reporter, "load failed", given, 0, null)
        SdkErrorReporter.ErrorContext.reportError(reporter, "show failed", given, 2, null)
        assertEquals("load failed", seen[0].first)
        assertSame(given, seen[0].second)
        assertEquals("show failed", seen[1].first)
        assertNotSame(given, seen[1].second)
        assertNull(seen[1].second.message)
        // A non-null last argument throws UnsupportedOperationException before the reporter is
        // reached, so seen still holds two entries.
        assertThrows(UnsupportedOperationException::class.java) {
            SdkErrorReporter.ErrorContext.reportError(reporter, "x", given, 0, Any())
        }
        assertEquals(2, seen.size)
    }
}
