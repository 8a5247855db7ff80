/*
 * Checks what the app's start leaves in place: EasyHttp's server, handler and retry settings, the
 * interceptor that writes signed headers, the language MultiLanguages applies, and the global
 * refresh header and footer. With no application set in @Config, Robolectric runs the manifest's
 * one, so each test reads state set up before it began. Requests still pending are cancelled after
 * each test.
 */
package com.jalrilio.duanju.app

import android.os.Looper
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.model.RequestHandler
import com.jalrilio.duanju.http.model.RequestServer
import com.jalrilio.duanju.other.MaterialHeader
import com.jalrilio.duanju.other.SmartBallPulseFooter
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {

    /** The home screen's start requests still under way would answer into a later test. */
    @After
    fun tearDown() = EasyHttp.cancel()

    /**
     * The application Robolectric created from the manifest, cast so AppApplication's members can
     * be read.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppApplication

    @Test
    fun startConfiguresHttpWithSignedHeaders() {
        // Stored before the interceptor runs, so it is written into the token header checked at
        // the end.
        SPUtils.getInstance().put("token", "t-123")
        val config = EasyConfig.getInstance()
        assertSame(RequestServer.getInstance(), config.server)
        assertTrue(config.handler is RequestHandler)
        // A failed request is retried three times, 500 ms apart.
        assertEquals(3, config.retryCount)
        assertEquals(500L, config.retryTime)

        val headers = HttpHeaders()
        // The interceptor is called directly with an anonymous request and empty params; it fills
        // the headers object passed in.
        config.interceptor.interceptArguments(object : HttpRequest<HttpRequest<*>>() {}, HttpParams(), headers)
        // The expected sign is recomputed from the headers the interceptor wrote: the fixed
        // prefix, then device_id, then cur_time, hashed with MD5 and written in uppercase hex.
        val source = "SIGN_SALT_PLACEHOLDER" + headers.get("device_id") + headers.get("cur_time")
        assertEquals(EncryptUtils.encryptMD5ToString(source).uppercase(Locale.ROOT), headers.get("sign"))
        assertEquals(app.getString(R.string.app_id), headers.get("app_id"))
        assertEquals("20024", headers.get("version"))
        assertEquals("official", headers.get("channel_code"))
        assertEquals("2", headers.get("sys_platform"))
        assertEquals("t-123", headers.get("token"))
    }

    @Test
    fun languageFollowsTheChosenLocale() {
        // The test machine's locale is English, so the start chose English.
        assertEquals("en", MultiLanguages.jQhGwC(app).language)
        // Choosing the locale from LocaleContract.BtSvRm and applying it leaves a Portuguese
        // language code.
        MultiLanguages.wSgNfL(app, LocaleContract.BtSvRm())
        AppApplication.applyLanguage(app)
        assertEquals("pt", MultiLanguages.jQhGwC(app).language)
        // Setting the language "in" is reported as Indonesian once applied.
        MultiLanguages.wSgNfL(app, Locale("in"))
        AppApplication.applyLanguage(app)
        assertTrue(AppApplication.isIndonesian(MultiLanguages.jQhGwC(app)))
    }

    @Test
    fun unknownLocaleFallsBackToLanguageIdResource() {
        // French is a locale the app has no language for.
        MultiLanguages.wSgNfL(app, Locale.FRENCH)
        AppApplication.applyLanguage(app)
        // language_id is "6": Portuguese
        assertEquals("pt", MultiLanguages.jQhGwC(app).language)
    }

    @Test
    fun launcherShowsHomeWithGlobalRefreshStyles() {
        // The launcher's home screen inflates its pager and navigation list.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertNotNull(activity.findViewById(R.id.vp_home_pager))
        assertNotNull(activity.findViewById(R.id.rv_home_navigation))

        // A new refresh layout gets the header and footer types set up at start, once it is
        // attached and the looper runs.
        val refresh = SmartRefreshLayout(activity)
        activity.setContentView(refresh)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(refresh.refreshHeader is MaterialHeader)
        assertTrue(refresh.refreshFooter is SmartBallPulseFooter)
    }
}
