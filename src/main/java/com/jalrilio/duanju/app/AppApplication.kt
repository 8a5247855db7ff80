/*
 * Boots the app process by wrapping its base context for language handling, then configuring
 * analytics, language, UI defaults, crash handling, HTTP and a network-loss watcher in one pass
 * from onCreate. The companion object holds process-wide state and the singleton instance that
 * everything else reaches through getApp. initSdk must run before any getApp call, because
 * appApplication is lateinit and reading it earlier throws. Each HTTP request passes through an
 * interceptor that adds device, locale, timezone and token headers, plus an uppercase MD5 sign
 * built from a fixed prefix, the device id and the current time. The language helpers map English,
 * Portuguese and Indonesian locales to the ids "2", "6" and "13", and otherwise fall back to the
 * value in R.string.language_id.
 */
package com.jalrilio.duanju.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.support.multidex.MultiDex
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.danikula.myvideocache.HttpProxyCacheServer
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.Log
import com.jalrilio.duanju.http.model.RequestHandler
import com.jalrilio.duanju.http.model.RequestServer
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.CrashHandler
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MaterialHeader
import com.jalrilio.duanju.other.SmartBallPulseFooter
import com.jalrilio.duanju.other.TitleBarStyle
import com.jalrilio.duanju.other.ToastLogInterceptor
import com.jalrilio.duanju.other.ToastStyle
import com.google.firebase.FirebaseApp
import com.hjq.bar.TitleBar
import com.hjq.http.EasyConfig
import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.hjq.language.OnLanguageListener
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class AppApplication : Application() {

    @Log("启动耗时")
    override fun onCreate() {
        super.onCreate()
        // Passes this instance so initSdk can store it before anything calls getApp.
        initSdk(this)
    }

    override fun attachBaseContext(base: Context?) {
        // The base context is wrapped before super receives it, so resources resolved from this
        // Application use the wrapped context; MultiDex is installed afterwards, on the already
        // attached context.
        super.attachBaseContext(MultiLanguages.xQj0ZwG(base))
        MultiDex.install(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwards memory pressure to Glide so its caches shrink along with the system's request.
        Glide.get(this).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).onTrimMemory(level)
    }

    companion object {

        var foreground: Boolean = false
        @JvmField
        var disposable: Disposable? = null

        var sessionStatus = 0
        var loginStatus = 0

        var languageMode = 0
        var themeMode = 0

        /**
         * Assigned only in initSdk; any access before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appApplication: AppApplication

        fun getApp(): AppApplication {
            return appApplication
        }

        fun initSdk(application: AppApplication) {
            // Must come first, since the Facebook calls below and the interceptor use getApp.
            appApplication = application
            Admanager.init { }
            FirebaseApp.initializeApp(application)
            //FaceBook初始化
            FacebookSdk.sdkInitialize(getApp());
            FacebookSdk.setIsDebugEnabled(false);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            AppEventsLogger.activateApp(getApp());
            // Runs the check on the Facebook executor, off the calling thread, so the log line
            // reports the initialization state at the time the task runs.
            FacebookSdk.getExecutor().execute {
                if (FacebookSdk.isInitialized()) {
                    MLog.error("========>>> Facebook SDK 初始化成功")
                } else {
                    MLog.error("========>>> Facebook SDK 初始化失败")
                }
            }

            DarkModeUtils.init(application)

            // 初始化多语言框架
            MultiLanguages.iDpKsU(application, true)

            // Picks the locale before the change listener is registered below.
            applyLanguage(application)

            // 注册语言改变监听器
            MultiLanguages.mRbVtS = object : OnLanguageListener {
                override fun xQj0ZwG(oldLocale: Locale, newLocale: Locale) {
                    // Reads whether the app follows the system language, only for the log line
                    // that follows.
                    val following: Boolean = MultiLanguages.oEa5ZmJ(application)
                    MLog.error("=========>>>> 监听到系统切换了语种，旧语种：$oldLocale，新语种：$newLocale，是否跟随系统：$following")
                    MultiLanguages.oEa5ZmJ(application)
                }

                override fun mRbVtS(oldLocale: Locale, newLocale: Locale) {
                    MLog.error("=========>>>> 监听到应用切换了语种，旧语种：$oldLocale，新语种：$newLocale")
                    MLog.error("============>>> 重启all activity")
                    // Relaunches the app so every activity is recreated under the newly chosen
                    // locale.
                    AppUtils.relaunchApp(false)
                }
            }; 

            // 标题栏全局样式
            TitleBar.FjZwGs(TitleBarStyle())

            // 下拉刷新和加载更多
            // 设置全局的 Header 构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context).setColorSchemeColors(context.let { ContextCompat.getColor(it, R.color.common_accent_color) }) });
            // 设置全局的 Footer 构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator { context, _ -> SmartBallPulseFooter(context) });
            // 设置全局的初始化器
            SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
                layout.setEnableHeaderTranslationContent(false)
                    .setEnableFooterTranslationContent(true)
                    .setEnableFooterFollowWhenNoMoreData(true)
                    .setEnableLoadMoreWhenContentNotFull(false)
                    .setEnableOverScrollDrag(false)
            }

            // 土司工具类
            ToastUtils.jQhGwC(application, ToastStyle())
            // 设置调试模式
            ToastUtils.oEa5ZmJ(false)
            // 设置吐司拦截器
            ToastUtils.sFhJ8cA = ToastLogInterceptor()

            // 吐司工具类
            com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, ConvertUtils.dp2px(100f))

            // 异常捕捉
            CrashHandler.register(application)

            // Activity 栈管理初始化
            ActivityManager.getInstance().init(application)

            // 设置网络请求框架的全局配置
            val okHttpClient = OkHttpClient.Builder()
                .readTimeout(5 * 1000L, TimeUnit.MILLISECONDS)
                .writeTimeout(5 * 1000L, TimeUnit.MILLISECONDS)
                .connectTimeout(5 * 1000L, TimeUnit.MILLISECONDS)
                .build()

            // Read once here and captured by the interceptor, so every request sends the same
            // channel_code, or "" when the manifest entry is missing.
            val channel = getChannelName()
            // Also fixed at startup, for example "1080*2400"; later changes in screen size are not
            // reflected in the header.
            val resolution = ScreenUtils.getScreenWidth().toString() + "*" + ScreenUtils.getScreenHeight()

            // Requests use the 5000 ms read, write and connect timeouts set above and are retried
            // up to 3 times, 500 ms apart.
            EasyConfig.with(okHttpClient)
                // 是否打印日志
                .setLogEnabled(false)
                // 设置服务器配置
                .setServer(RequestServer.getInstance())
                // 设置请求处理策略
                .setHandler(RequestHandler(application))
                // 设置请求重试次数
                .setRetryCount(3)
                // 设置请求重试时间
                .setRetryTime(500)
                // 通过拦截器添加全局请求头
                .setInterceptor(object : IRequestInterceptor {
                    override fun interceptArguments(
                        httpRequest: HttpRequest<*>,
                        params: HttpParams,
                        headers: HttpHeaders
                    ) {
                        // One timestamp feeds both the hash and the cur_time header, so the two
                        // always match within a request.
                        val time = System.currentTimeMillis();
                        val mDeviceId: String = DeviceUtils.getUniqueDeviceId()
                        // The hash input is the prefix, the device id and the time concatenated
                        // without separators, for example prefix + id + "1700000000000".
                        val source: String = "SIGN_SALT_PLACEHOLDER" + mDeviceId + time
                        var sign: String = EncryptUtils.encryptMD5ToString(source)
                        // The MD5 hex is uppercased with Locale.ROOT, so the result does not
                        // depend on the device language.
                        val signUpper: String = sign.uppercase(Locale.ROOT)
                        headers.put("app_id", getApp().getString(R.string.app_id))
                        headers.put("channel_code", channel)
                        headers.put("cur_time", time.toString())
                        headers.put("device_id", mDeviceId)
                        headers.put("mob_mfr", android.os.Build.MANUFACTURER)
                        headers.put("mobmodel", DeviceUtils.getModel())
                        headers.put("package_name", AppUtils.getAppPackageName())
                        headers.put("sign", signUpper)
                        headers.put("sysrelease", android.os.Build.VERSION.RELEASE)
                        headers.put("version", getApp().getString(R.string.app_version_code))
                        headers.put("sys_platform", "2")
                        // The language id is worked out again on every request, so a change of
                        // language shows up in the next call without a restart.
                        headers.put("language_id", getLanguageId(getApp()))
                        // The !! throws if the framework returns no locale here.
                        headers.put("language_code", MultiLanguages.jQhGwC(getApp())!!.getLanguage())
                        // The timezone is read per request; for example, the id "Asia/Jakarta" is
                        // sent with a short name such as "WIB".
                        val zone: TimeZone = TimeZone.getDefault()
                        val timezoneID = zone.getID()
                        val timezoneName = zone.getDisplayName(false, TimeZone.SHORT)
                        headers.put("timezone_id", timezoneID)
                        headers.put("timezone_name", timezoneName)
                        // The token is read from shared preferences on each request, so a newly
                        // saved token is sent on the next call.
                        headers.put("token", SPUtils.getInstance().getString("token"))
                        headers.put("resolution", resolution)

                    }
                })
                // 开启配置
                .into()

            // May be null, in which case no network callback is registered.
            val connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager::class.java);
            // 网络状态监听
            connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {

                override fun onLost(network: Network) {
                    // Nothing is shown if there is no top activity or it is not a LifecycleOwner.
                    val activity = ActivityManager.getInstance().topActivity
                    if (activity is LifecycleOwner) {
                        // 仅在当前 Activity 处于 RESUMED 状态时提示
                        if ((activity as LifecycleOwner).lifecycle.currentState == Lifecycle.State.RESUMED) {
                            // Reached only while that activity is RESUMED, so a network loss
                            // during background or paused states stays silent.
                            ToastUtils.NvUrEg(R.string.common_network_error)
                        }
                    }
                }
            })

        }

        /**
         * 根据当前应用语种设置语言
         */
        fun applyLanguage(application: Application) {
            // 2 英语 6 葡萄牙 13 印尼

            val language: Locale = MultiLanguages.jQhGwC(application)!!
            // Checks run in order English, Portuguese, Indonesian; for example pt_BR matches
            // isPortuguese and switches to the Portuguese locale.
            if (isEnglish(language)) {
                MultiLanguages.wSgNfL(application, LocaleContract.yBdQxP())
            } else if (isPortuguese(language)) {
                // 切换成葡萄牙
                MultiLanguages.wSgNfL(application, LocaleContract.BtSvRm())
            } else if(isIndonesian(language)){
                MultiLanguages.wSgNfL(application, getIndonesianLocale())
            } else {
                // Any other language, such as French, falls back to the language id configured in
                // resources.
                applyDefaultLanguage(application)
            }
        }

        /**
         * 按资源中配置的语言 id 设置语言，未匹配时使用葡萄牙语
         */
        fun applyDefaultLanguage(application: Application) {
            // The ids here match those returned by getLanguageId; an unknown id such as "99" falls
            // to Portuguese.
            when (application.getString(R.string.language_id)) {
                "2" -> MultiLanguages.wSgNfL(application, LocaleContract.yBdQxP())
                "6" -> MultiLanguages.wSgNfL(application, LocaleContract.BtSvRm())
                "13" -> MultiLanguages.wSgNfL(application, getIndonesianLocale())
                else -> MultiLanguages.wSgNfL(application, LocaleContract.BtSvRm())
            }
        }

        private fun getLanguageId(context: Context): String {
            // This reads the locale through a different framework call than the one used in
            // applyLanguage; the !! throws on null.
            val locale: Locale = MultiLanguages.dWqXiO(context)!!
            return if (isEnglish(locale)) {
                "2"
            } else if (isPortuguese(locale)) {
                "6"
            } else if (isIndonesian(locale)) {
                "13"
            } else {
                // For unmatched locales the header sends the configured id as it is, with no
                // Portuguese fallback.
                context.getString(R.string.language_id)
            }
        }

        fun isEnglish(locale: Locale): Boolean {
            // Compares only the language part, so en_US and en_GB both count as English.
            return locale.language.equals(Locale.ENGLISH.language, ignoreCase = true)
        }

        fun isPortuguese(locale: Locale): Boolean {
            return locale.language.equals("pt", ignoreCase = true)
        }

        fun isIndonesian(locale: Locale): Boolean {
            // Both "in" and "id" are accepted for Indonesian, so either form of the code matches.
            return locale.language.equals("in", ignoreCase = true)
                    || locale.language.equals("id", ignoreCase = true)
        }

        fun getIndonesianLocale(): Locale {
            return Locale("in")
        }

        fun getChannelName(): String {
            var channelName: String = ""
            try {
                // Only manifest metadata is read; a missing bundle or key yields "".
                val applicationInfo: ApplicationInfo = getApp().getPackageManager()
                    .getApplicationInfo(getApp().getPackageName(), PackageManager.GET_META_DATA)
                val metaData = applicationInfo.metaData

                channelName = metaData?.getString("CHANNEL_NAME") ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                // On NameNotFoundException the trace is printed and "" is returned.
                e.printStackTrace()
            }
            return channelName
        }

        var proxyCacheServer: HttpProxyCacheServer? = null
        fun getOrCreateProxyCacheServer(): HttpProxyCacheServer {
            // Created on the first call and reused afterwards; needs initSdk to have run, because
            // the builder takes getApp().
            if (proxyCacheServer == null) {
                proxyCacheServer = HttpProxyCacheServer.Builder(getApp())
                    .mRbVtS();
            }
            return proxyCacheServer!!;
        }
    }

}
