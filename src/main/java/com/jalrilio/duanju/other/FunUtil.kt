/*
 * Shared helpers: Glide image loading and preloading, number and link formatting, coin caching,
 * and EasyHttp calls for video info, security questions, tasks, ad config and the app init
 * request. Init is started only once: requestInit queues callers in initCallbacks and sets the
 * initStarted latch, and InitRequestCallback answers the queue. startP2pIfNeeded starts a library
 * found by reflection off the main thread. It keeps the returned port and a busy flag in
 * AppApplication fields, so two calls cannot start it at the same time. preloadVodCovers shares
 * two counter boxes with VodCoverPreloadListener to tell when a batch of covers has finished.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.InitApi
import com.jalrilio.duanju.http.api.SecurityQuestionApi
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.http.api.TaskFinishApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.http.api.VodApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.glide.GlideRequests
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.ui.dialog.RewardExtraDialog
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.yk.e.`object`.AdInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

object FunUtil {

    /**
     * Set by the first requestInit that has network and not reset in this object, so later calls
     * only join initCallbacks.
     */
    var initStarted = false
    /**
     * Callers waiting on the single init request. Being a set, registering the same callback twice
     * keeps one entry.
     */
    var initCallbacks = HashSet<InitCallBack>()
    /**
     * Created lazily on the first isApiNotWhitelisted call rather than at object construction.
     */
    var apiWhitelist: HashSet<String>? = null
    /**
     * Cover URLs already handed to Glide for preloading during this process. Nothing here removes
     * entries, so each URL is preloaded at most once.
     */
    var loadedCoverUrls = HashSet<String>()

    interface InitCallBack {
        fun onResult(success: Boolean)
    }

    fun loadRoundedThumbnail(mContext: Context, imgUrl: String, imageView: ImageView) {
        // The cast to the generated GlideRequests type is used in the same way by the other
        // rounded loaders below.
        val imageLoader = Glide.with(mContext) as GlideRequests

        // 仅上方两个角为圆角
        imageLoader
            .load(imgUrl)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransform(
                        mContext,
                        mContext.resources.getDimension(com.hjq.base.R.dimen.dp_5),
                        true,
                        true,
                        false,
                        false
                    )
                )
            )
            .into(imageView)
    }

    /**
     * A null or empty URL reports success at once, so a caller waiting on several images is not
     * held up by a missing one.
     */
    fun preloadImage(context: Context, url: String?, onLoad: (Boolean) -> Unit) {
        if (url.isNullOrEmpty()) {
            onLoad(true)
            return
        }

        // The image is fetched into Glide's disk cache without a target, so a later load of the
        // same URL reads the original bytes from disk.
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)  // 只缓存原始数据
            .listener(ImagePreloadListener(onLoad))
            .preload()
    }

    /**
     * A null URL returns without touching the view, so a reused ImageView keeps whatever image it
     * showed before.
     */
    fun loadRoundedImage(mContext: Context, url: String?, imageView: ImageView) {
        if (url == null) {
            return
        }

        (Glide.with(mContext) as GlideRequests)
            .load(url)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransform(
                        mContext,
                        mContext.resources.getDimension(com.hjq.base.R.dimen.dp_5)
                    )
                )
            )
            .into(imageView)
    }

    fun getDrawableRes(context: Context, @DrawableRes resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }

    fun getColorValue(context: Context, @ColorRes colorResId: Int): Int? {
        return ContextCompat.getColor(context, colorResId)
    }

    fun getStringRes(context: Context, resId: Int): String {
        return ContextCompat.getString(context, resId)
    }

    /**
     * Loads a class by name through reflection and calls its no-argument constructor, then its
     * seven-String load method. Any reflection exception passes to the caller.
     */
    fun startP2p(context: AppActivity): Int {
        val clazz = Class.forName("com.pp.hls")
        val instance = clazz.newInstance()
        val method = clazz.getMethod(
            "load",
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java
        )
        // Both directory arguments are the app's external files root, or null if that storage is
        // unavailable. The stored p2p_config is passed through unchanged.
        val port = method.invoke(
            instance,
            context.getString(R.string.p2p_md5),
            context.packageName,
            "1",
            context.getExternalFilesDir("")?.absolutePath,
            context.getExternalFilesDir("")?.absolutePath,
            SPUtils.getInstance().getString("p2p_config"),
            "1"
        ) as? Int
        // A result that is not an Int becomes 0, which startP2pIfNeeded treats as failure, the
        // same as a port of zero or less.
        return port ?: 0
    }

    fun startP2pIfNeeded(context: AppActivity, onBack: (Boolean) -> Unit) {

        val config = SPUtils.getInstance().getString("p2p_config")

        // With no stored config, onBack(false) is answered at once, so callers play the plain address.
        if (!StringUtils.isEmpty(config)) {
            // A start is attempted only when no port is stored yet and no start is in flight.
            // foreground is set to true before the async work, so a second call during startup
            // goes straight to onBack(false).
            if (AppApplication.themeMode <= 0 && !AppApplication.foreground) {
                AppApplication.foreground = true
                // Any earlier subscription is disposed, so only the newest start can write the
                // port and call back.
                if (AppApplication.disposable != null && !AppApplication.disposable!!.isDisposed) {
                    AppApplication.disposable?.let {
                        it.dispose()
                    }
                }
                // The reflective load runs on the io scheduler and its result is delivered on the
                // main thread, so onBack can touch views.
                AppApplication.disposable = Observable.fromCallable { startP2p(context) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { port ->
                        AppApplication.themeMode = port
                        MLog.error("=====>端口port=${AppApplication.themeMode}")
                        // A port of zero or less clears foreground so a later call can try again.
                        // A positive port keeps it true, and then the guard above skips further
                        // starts.
                        if (AppApplication.themeMode <= 0) {
                            AppApplication.foreground = false
                            onBack(false)
                        } else {
                            AppApplication.foreground = true
                            onBack(true)
                        }
                        AppApplication.disposable?.dispose()
                        AppApplication.disposable = null
                    }
                return
            }
        }
        onBack(false)
    }

    /**
     * Indonesian symbols use '.' for grouping, and the pattern has no decimals. For example,
     * 1234567.0 gives "1.234.567", and 1234.5 gives "1.234" under DecimalFormat's half-even
     * rounding.
     */
    fun formatNumberId(number: Double): String {
        val idLocale = Locale("id", "ID")  // 印度尼西亚语 + 印尼
        val format = DecimalFormat("#,###", DecimalFormatSymbols(idLocale))
        return format.format(number)
    }


    /**
     * Thresholds are inclusive and use one decimal. 999 stays "999", 1500 gives "1.5K" and 2500000
     * gives "2.5M". String.format uses the default locale, so the final replace turns a comma
     * decimal such as "1,5K" into "1.5K".
     */
    fun formatCount(count: Int): String {
        return when {
            count / 1_000_000.0 >= 1 -> {
                String.format("%.1f", count / 1_000_000.0) + "M"
            }

            count / 1_000.0 >= 1 -> {
                String.format("%.1f", count / 1_000.0) + "K"
            }

            else -> {
                count.toString()
            }
        }.replace(",", ".")
    }

    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("https://") || url.startsWith("http://")
    }


    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * Any exception while decoding is logged and turned into null. BitmapFactory also returns null
     * when the bytes are not a supported image format.
     */
    fun decodeBase64Bitmap(svgBase64: String?): Bitmap? {
        return try {
            val imageBytes = Base64.decode(svgBase64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun linkifyText(strUrl: String, textView: TextView) {
        // Empty input, or any text containing "xml", returns before the TextView's text is set, so
        // the view keeps its old text.
        if (TextUtils.isEmpty(strUrl)) return

        if (strUrl.contains("xml")) return

        //:的作用用于区分域名和端口号
        val urlRegex =
            "[A-Za-z]+://[A-Za-z0-9_\\-\\+~.:?&@=/%#,;\\{\\}\\\\(\\)\\[\\]\\|\\*\\!\\\\]+"
        val pattern = Pattern.compile(urlRegex)
        val matcher = pattern.matcher(strUrl)
        val spannableString = SpannableStringBuilder(strUrl)

        // 为第一个匹配到的链接设置点击事件
        if (matcher.find()) {
            val group = matcher.group()
            val urlClickableSpan = UrlClickableSpan(group, textView)
            spannableString.setSpan(
                urlClickableSpan,
                matcher.start(),
                matcher.start() + group.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spannableString
        } else {
            textView.text = spannableString
        }

    }

    /**
     * Same crop and corner transform as loadRoundedImage, and a null cover likewise leaves the
     * view unchanged.
     */
    fun loadRoundedCover(mContext: Context, cover: String?, imageView: ImageView) {
        if (cover == null) {
            return
        }
        val imageLoader = Glide.with(mContext) as GlideRequests
        imageLoader
            .load(cover)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransform(
                        mContext,
                        mContext.resources.getDimension(com.hjq.base.R.dimen.dp_5)
                    )
                )
            )
            .into(imageView)
    }


    /**
     * Updates the in-memory copies in AppApplication and the preferences together. The false flag
     * makes SPUtils apply the write asynchronously instead of committing it.
     */
    fun saveUserCoins(coin: Int, giveCoin: Int) {
        AppApplication.loginStatus = coin
        AppApplication.languageMode = giveCoin
        SPUtils.getInstance().put("gold_coin", coin, false)
        SPUtils.getInstance().put("give_coin", giveCoin, false)
        MLog.error("===========>>>> 更新用户金币 gold_coin $coin  giveCoin $giveCoin")
    }


    /**
     * The video request and the ad-config request are sent independently, with no order between
     * their responses. Only the video result reaches onBack, through VodInfoCallback.
     */
    fun requestVodInfo(
        activity: AppActivity,
        vodId: Int,
        onBack: (Boolean, VodItemBean) -> Unit
    ) {
        EasyHttp.post(activity)
            .api(
                VodApi().setParams(vodId)
            )
            .request(VodInfoCallback(activity, onBack))

        // 请求广告配置
        EasyHttp.post(activity)
            .api(AdConfigApi())
            .request(VodAdConfigCallback(activity))
    }

    /**
     * The type defaults to 1. The question list and the answer string reach onBack through
     * SecurityQuestionCallback.
     */
    fun requestSecurityQuestions(
        appActivity: AppActivity,
        type: Int = 1,
        onBack: (List<SecurityQuestionApi.QuestionBean>, answer: String) -> Unit
    ) {
        EasyHttp.post(appActivity)
            .api(SecurityQuestionApi().setParams(type))
            .request(SecurityQuestionCallback(appActivity, onBack))
    }

    /**
     * 完成任务（签到、领取观看奖励；isAd 为 1 时领取看完激励广告的额外奖励），成功后保存金币并通知刷新
     */
    fun finishTask(activity: AppActivity, taskId: Int, isAd: Int, onDone: () -> Unit = {}) {
        // Both refresh events and onDone fire on every successful response, even when result is
        // null and no coins are saved.
        EasyHttp.post(activity)
            .api(TaskFinishApi().setParams(taskId, isAd))
            .request(object : HttpCallbackProxy<HttpData<UserInfoBean>>(activity) {
                override fun onHttpSuccess(result: HttpData<UserInfoBean>) {
                    result.result?.let { saveUserCoins(it.gold_coin, it.give_coin) }
                    EventBus.getDefault().post(RefreshUserEvent(0))
                    EventBus.getDefault().post(RefreshTaskEvent())
                    onDone()
                }
            })
    }

    /**
     * 领取观看任务奖励，之后弹出额外奖励：看完激励视频（ad_position_10）再领一次，关闭则不领
     */
    fun claimWatchTask(activity: AppActivity, task: TaskApi.TaskItemBean) {
        // The plain claim is sent first with isAd 0. The extra-reward dialog opens only after that
        // request succeeds, and it shows task.gold_coin for both of its amounts.
        finishTask(activity, task.id, 0) {
            RewardExtraDialog(activity, task.gold_coin, task.gold_coin, {
                // Only the first ad_position_10 entry is used. With no ad config, or an empty
                // list, the dialog's action does nothing.
                MineSpUtils.getAdConfig()?.ad_position_10?.firstOrNull()?.let { bean ->
                    Admanager.loadRewardVideo(activity, bean, task.id, 0, object : Admanager.AdCallBack {
                        override fun onAdVideoCache() {}
                        override fun onAdShow(adInfo: AdInfo?) {}
                        override fun onAdClick() {}
                        // The second claim, with isAd 1, is sent only from the reward callback, so
                        // closing the ad early claims nothing more.
                        override fun onReward(data: String?) = finishTask(activity, task.id, 1)
                        override fun onAdFail(code: Int, message: String?) = activity.toast(message)
                        override fun onAdClose() {}
                        override fun onAdVideoComplete() {}
                    })
                }
            }).show()
        }
    }

    /**
     * Sends the ad-config request and leaves all result handling to AdConfigRequestCallback.
     */
    fun requestAdConfig(activity: AppActivity) {
        EasyHttp.post(activity)
            .api(AdConfigApi())
            .request(AdConfigRequestCallback(activity))
    }

    fun requestInit(appActivity: AppActivity, onBack: InitCallBack) {
        // With no network the caller is answered false at once and not queued, so it is not called
        // again when init later completes.
        if (!NetworkUtils.isConnected()) {
            onBack.onResult(false)
            return
        }
        if (!initCallbacks.contains(onBack)) {
            initCallbacks.add(onBack)
        }

        if (initStarted) {
            return
        }

        initStarted = true

        // A stored token is added as a header on the global EasyConfig, so every later EasyHttp
        // request carries it, not only this one.
        val token = SPUtils.getInstance().getString("token")
        if (!TextUtils.isEmpty(token)) {
            // 设置请求头
            EasyConfig.getInstance()
                .addHeader("token", token)
        }

        val initApi = InitApi()
        val gaid = SPUtils.getInstance().getString("gaid")
        if (!TextUtils.isEmpty(gaid)) {
            initApi.setGaid(gaid)
        }
        val adjustId = SPUtils.getInstance().getString("idfa")
        if (!TextUtils.isEmpty(adjustId)) {
            initApi.setAdjustId(adjustId)
        }

        // The referrer is removed from preferences after it is read, so it is sent with only one
        // init request.
        val referrerUrl = SPUtils.getInstance().getString("referrer_url")
        if (!TextUtils.isEmpty(referrerUrl)) {
            initApi.setReferrerUrl(referrerUrl)
            SPUtils.getInstance().remove("referrer_url", false)
            // The invite value is the whole referrer with the "inviter_id=" text removed, for
            // example "inviter_id=42" gives "42".
            if (referrerUrl.contains("inviter_id=")) {
                initApi.setInvitedBy(referrerUrl.replace("inviter_id=", ""))
            }
        }

        MLog.error("===============>>>> apiInit 初始化")
        // The request is bound to the application-wide lifecycle rather than the activity's, so it
        // is not tied to appActivity being alive.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(initApi)
            .request(InitRequestCallback(appActivity))
    }

    /**
     * 判断 API 是否不在请求白名单中
     * 白名单在首次调用时创建
     */
    fun isApiNotWhitelisted(strApi: String): Boolean {
        // The thirteen paths are filled in once, on first use. The lookup is an exact string
        // match, so a path with a query string or a host counts as not whitelisted.
        if (apiWhitelist == null) {
            apiWhitelist = HashSet()
            apiWhitelist?.add("/api/public/init")
            apiWhitelist?.add("/api/channel/get_list")
            apiWhitelist?.add("/api/search/recommend_new")
            apiWhitelist?.add("/api/public/upgrade")
            apiWhitelist?.add("/api/topic/vod_list")
            apiWhitelist?.add("/api/ad/get_list")
            apiWhitelist?.add("/api/search/hot_search")
            apiWhitelist?.add("/api/type/get_list")
            apiWhitelist?.add("/api/topic/list")
            apiWhitelist?.add("/api/channel/get_info")
            apiWhitelist?.add("/api/search/screen")
            apiWhitelist?.add("/api/search/suggest")
            apiWhitelist?.add("/api/search/result")
        }
        return !apiWhitelist!!.contains(strApi)
    }

    /**
     * 打印应用签名的 SHA1 散列（Base64 编码）
     */
    fun logSignatureHash(activity: AppActivity) {
        // Only a missing package and a missing SHA1 algorithm are caught. The !! on signatures
        // throws if the array is null.
        try {
            val packageManager = activity.getPackageManager()
            val packageInfo = packageManager.getPackageInfo(
                activity.getPackageName(),
                PackageManager.GET_SIGNATURES
            )
            // 获取所有签名（签名是一个数组）
            for (signature in packageInfo.signatures!!) {
                // 生成SHA1
                val md = MessageDigest.getInstance("SHA1")
                // Each signature is hashed separately, so an app with several signatures logs
                // several lines.
                md.update(signature.toByteArray())
                // Base64.DEFAULT adds a trailing newline, which the trim in the log message
                // removes.
                val keyHash: String = android.util.Base64.encodeToString(
                    md.digest(),
                    android.util.Base64.DEFAULT
                )
                MLog.error("========>>> 散列密钥: " + keyHash.trim())
            }
        } catch (e: PackageManager.NameNotFoundException) {
            MLog.errorTagged("获取密钥失败", e)
        } catch (e: NoSuchAlgorithmException) {
            MLog.errorTagged("获取密钥失败", e)
        }
    }

    /**
     * 预加载前6个视频封面图片
     * @param data 视频数据列表
     * @param onLoad 加载结果回调
     */
    fun preloadVodCovers(data: List<VodDataBean>, onLoad: (Boolean) -> Unit) {
        // An empty list reports false, unlike preloadImage, which reports true when there is
        // nothing to load.
        if (data.isEmpty()) {
            onLoad(false)
            return
        }

        // IntRef boxes let the same mutable counters be shared with each VodCoverPreloadListener
        // created in this loop.
        val totalToLoad = Ref.IntRef()
        // At most the first six items are preloaded. For example, a list of ten gives a target of
        // 6, and a list of four gives 4.
        totalToLoad.element = if (data.size > 6) 6 else data.size
        val loadedCount = Ref.IntRef()


        for (i in 0 until totalToLoad.element) {
            val video = data[i]
            val imageUrl = video.vod_pic

            // 跳过已加载的
            if (!loadedCoverUrls.contains(imageUrl)) {
                // The URL is marked as loaded before Glide finishes, so a second call made while
                // this load is still running counts it as done.
                loadedCoverUrls.add(imageUrl)
                Glide.with(AppApplication.getApp())
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)  // 只缓存原始数据
                    .listener(
                        VodCoverPreloadListener(
                            loadedCount,
                            totalToLoad,
                            onLoad
                        )
                    )
                    .preload()
            } else {
                // Already-seen URLs count as loaded immediately. If all of them were seen before,
                // onLoad(true) fires here, before this method returns.
                loadedCount.element++
                if (loadedCount.element == totalToLoad.element) {
                    onLoad(true)
                }
            }
        }
    }
}
