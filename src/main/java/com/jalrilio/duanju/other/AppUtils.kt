/*
 * Groups app-wide helpers in a singleton: daily download-quota and collection-ad counters kept in
 * SPUtils preferences, notification-settings navigation, number and price formatting, São Paulo
 * end-of-day countdowns, and search keyword highlighting. The download counters share the keys
 * day_time, download_num and download_kan_num. saveDayTime or resetDownloadKanIfNewDay must store
 * today's date before emumDownloadKanNum can use up any quota. highlightKeyword passes its input
 * through escapeRegex and marks matches with BookSearchStyleSpan. Settings navigation starts its
 * activities through startContextActivity.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.StyleSpan

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.app.AppApplication
import com.hjq.base.R
import com.safedk.android.utils.Logger

import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

object AppUtils {

    fun saveDayTime(){  //保存当前日期
        SPUtils.getInstance().put("day_time", DateUtil.getToday(), false)
    }

    fun getDayTime(): String {  //获取保存的日期
        return SPUtils.getInstance().getString("day_time", "")
    }

    /**
     * The limit is stored as a string and parsed here, so a missing key yields 0 and a stored
     * value that is not an integer makes parseInt throw NumberFormatException.
     */
    fun getDownloadNum(): Int {
        return Integer.parseInt(SPUtils.getInstance().getString("download_num", "0"))
    }

    /**
     * Counts downloads already used today; unlike the limit it is stored as an int, and it is set
     * back to 0 when the day changes.
     */
    fun getDownloadKanNum(): Int {
        return SPUtils.getInstance().getInt("download_kan_num", 0)
    }

    /**
     * 剧集收藏 - 设置广告观看次数
     */
    fun setCollectionAdLookNum(num: Int) {
        SPUtils.getInstance().put("collection_ad_look_num", num, false)
    }

    /**
     * 剧集收藏 - 剩余广告次数（总次数减去已看次数）
     */
    fun getCollectionAdRemaining(): Int {
        // Plain difference of two stored ints, e.g. collection_ad_num 5 and collection_ad_look_num
        // 3 give 2 remaining.
        val target = SPUtils.getInstance().getInt("collection_ad_num")
        val current = SPUtils.getInstance().getInt("collection_ad_look_num")
        return target - current
    }

    /**
     * Uses up one download from today's quota. It returns true and increments download_kan_num
     * only when the stored day is today and download_num exceeds the used count, e.g. limit 3 with
     * 2 used becomes 3 used and true, while 3 used returns false. On a different or missing stored
     * day it zeroes the counter and returns false without storing today, so calls keep returning
     * false until saveDayTime or resetDownloadKanIfNewDay records the date.
     */
    fun emumDownloadKanNum(): Boolean {
        val today = DateUtil.getToday()
        val day_time = getDayTime()
        //如果是同一天的
        if (today == day_time) {
            var downloadKanNum = getDownloadKanNum()

            val downloadNum = getDownloadNum()

            if ((downloadNum -downloadKanNum) > 0) {
                SPUtils.getInstance().put("download_kan_num", downloadKanNum + 1, false)
                return true
            } else {
                return false
            }

        } else { //不是当天的  清0
            SPUtils.getInstance().put("download_kan_num", 0, false)
            return false
        }
    }

    /**
     * 减少剧集收藏广告次数
     */
    fun decrementCollectionAdLookNum() {
        // Lowers the watched count by one, which raises getCollectionAdRemaining by one.
        val currentLookNum = SPUtils.getInstance().getInt("collection_ad_look_num")
        SPUtils.getInstance().put("collection_ad_look_num", currentLookNum - 1, false)
    }


    /**
     * Opens this app's notification settings: API 26+ uses the platform action with the package
     * extra, older versions get the same action string with app_package and app_uid extras. If
     * starting either intent throws, the catch reuses the intent for the app details screen,
     * addressed by a package: URI. A null context does nothing.
     */
    fun openNotificationSettings(context: Context?) {
        if (context == null) return
        val intent = Intent()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            startContextActivity(context, intent)
        } catch (_: Exception) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
            startContextActivity(context, intent)
        }
    }

    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Reads the configured player pool size, defaulting to 3 when unset.
     */
    fun getPlayerPoolNum(): Int {
       return SPUtils.getInstance().getInt("player_pool_num", 3)
    }

    /**
     * 格式化数量显示
     * 如果大于1000则显示K，大于百万则显示M
     */
    fun formatCount(count: Int): String {
        // Integer division truncates rather than rounds: 1,999 gives 1K, 2,500,000 gives 2M, and
        // 999 stays 999. Negative counts fall through to plain toString.
        return when {
            count >= 1000000 -> "${count / 1000000}M"
            count >= 1000 -> "${count / 1000}K"
            else -> count.toString()
        }
    }


    /**
     * Records today and zeroes download_kan_num only when the stored day differs, so repeated
     * calls on the same day keep the used count.
     */
    fun resetDownloadKanIfNewDay() {
        if (DateUtil.getToday() != getDayTime()) {
            saveDayTime()
            SPUtils.getInstance().put("download_kan_num", 0, false)
        }
    }


    fun buildPriceSpan(price: String): SpannableString {
        if (price.toDouble() <= 0) return SpannableString("")

        val dotIndex = price.indexOf('.')
        val length = price.length
        // With no dot, or a dot at index 0, the whole string gets the larger size.
        if (dotIndex <= 0 || length <= 0) {
            return SpannableString(price).apply {
                setSpan(
                    android.text.style.AbsoluteSizeSpan(40),
                    0, length, android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        return SpannableString(price).apply {
            setSpan(
                android.text.style.AbsoluteSizeSpan(40),
                0, dotIndex, android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                android.text.style.AbsoluteSizeSpan(27),
                dotIndex, length, android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    fun isAlphanumeric(str: String): Boolean {
        // Accepts only ASCII letters and digits; the + needs at least one character, so an empty
        // string returns false.
        return str.matches(Regex("^[a-z0-9A-Z]+$"))
    }

    /**
     * Adds up the milliseconds elapsed since São Paulo midnight from the calendar fields and
     * subtracts that from a 24-hour day, e.g. 23:59:30.250 gives 86,370,250 ms elapsed, 29,750 ms
     * left, and 29 seconds after integer division.
     */
    fun getSecondsUntilSaoPauloMidnight(): Int {
        val saoPauloTimeZone = TimeZone.getTimeZone("America/Sao_Paulo")
        val calendarSaoPaulo = Calendar.getInstance(saoPauloTimeZone)

        val currentHour = calendarSaoPaulo.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendarSaoPaulo.get(Calendar.MINUTE)
        val currentSecond = calendarSaoPaulo.get(Calendar.SECOND)
        val currentMillis = calendarSaoPaulo.get(Calendar.MILLISECOND)

        val currentMillisOfDay =
            (currentHour * 3600 * 1000 + currentMinute * 60 * 1000 + currentSecond * 1000 + currentMillis).toLong()

        val millisUntilMidnight = (86400 * 1000 - currentMillisOfDay)

        return (millisUntilMidnight / 1000).toInt()
    }

    /**
     * Builds the next midnight as today's 23:59:59 plus one second in the São Paulo zone and
     * returns the whole seconds from now until then; fractional seconds are dropped, so
     * 23:59:30.250 gives 29. Needs API 26 for java.time.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getSecondsUntilSaoPauloEndOfDay(): Int {
        // 获取巴西圣保罗时区
        val saoPauloZone = ZoneId.of("America/Sao_Paulo")

        // 获取当前巴西圣保罗时间
        val nowSaoPaulo = ZonedDateTime.now(saoPauloZone)

        // 获取今天的日期，并设置为23:59:59
        val endOfDaySaoPaulo = nowSaoPaulo.toLocalDate().atTime(23, 59, 59)
            .atZone(saoPauloZone).plusSeconds(1) // 确保包括23:59:59

        // 计算从当前时间到今天结束的时间差
        val duration = Duration.between(nowSaoPaulo, endOfDaySaoPaulo)

        // 返回剩余的秒数
        return duration.seconds.toInt()
    }


    fun isGoldTopShow(): Boolean {
       // Any value other than 2, including a missing or non-integer one, means show.
       return SPUtils.getInstance().getString("is_gold_top_show").toIntOrNull() != 2
    }


     /**
      * Search-highlight span: it sets fake bold and the red color on the paint before the base
      * StyleSpan applies its style. It also sets fake bold during measurement so measured widths
      * match the drawn text.
      */
     class BookSearchStyleSpan(style: Int): StyleSpan(style){
        override fun updateDrawState(ds: TextPaint) {
            ds.isFakeBoldText = true
            ds.color = ContextCompat.getColor(AppApplication.getApp(),R.color.red)
            super.updateDrawState(ds)
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.isFakeBoldText = true
            super.updateMeasureState(paint)
        }
     }

    /**
     * Prefixes each regex metacharacter with a backslash so the keyword matches literally, e.g.
     * "a.b" becomes "a\.b". Backslash comes first in the list, so the backslashes added for later
     * characters are not escaped again. Empty input is returned unchanged.
     */
    fun escapeRegex(keyword: String): String? {
        var keyword = keyword
        if (!TextUtils.isEmpty(keyword)) {
            val specialCharacters = arrayOf(
                "\\",
                "$",
                "(",
                ")",
                "*",
                "+",
                ".",
                "[",
                "]",
                "?",
                "^",
                "{",
                "}",
                "|"
            )
            for (ch in specialCharacters) {
                if (keyword.contains(ch)) {
                    keyword = keyword.replace(ch, "\\$ch")
                }
            }
        }
        return keyword
    }

    fun getAdUnlockNum(): Int {
        return SPUtils.getInstance().getInt("ad_unlock_num_new")
    }

    /**
     * Marks each literal occurrence of keyword in text with BookSearchStyleSpan. The escaped
     * keyword is compiled as a pattern and run over the unescaped text. The contains check on both
     * escaped strings returns early when there is no match or the keyword is empty. Pattern errors
     * are caught and keep any spans added so far.
     */
    fun highlightKeyword(text: String, keyword: String): SpannableString {
        val spannableString = SpannableString(text)
        val regKeyword: String = escapeRegex(keyword)!!
        val regText: String? = escapeRegex(text)
        if (!regText!!.contains(regKeyword)
            || TextUtils.isEmpty(regKeyword)
        ) return spannableString
        try {
            val pattern: Pattern = Pattern.compile(regKeyword)
            val matcher: Matcher = pattern.matcher(spannableString)
            // Each find resumes after the previous match, so overlapping occurrences such as "aa"
            // in "aaa" are marked once.
            while (matcher.find()) {
                val start: Int = matcher.start()
                val end: Int = matcher.end()
                spannableString.setSpan(
                    BookSearchStyleSpan(
                        Typeface.NORMAL
                    ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            //非法字符
        }
        return spannableString
    }

    @JvmStatic
    fun startContextActivity(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }
}
