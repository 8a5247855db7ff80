/*
 * Defines the string keys under which app settings and state are stored, plus a day-length
 * constant in milliseconds and a helper that formats the current date. Everything sits in a
 * companion object, so callers read each key as SPKey.NAME without creating an instance. The only
 * logic is getTodayDate, which always formats in one fixed time zone rather than the device's own.
 */
package com.jalrilio.duanju.other

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SPKey {
    /**
     * Every member is a compile-time constant or a stateless function, so nothing here holds state
     * between calls.
     */
    companion object {
        const val CHARGE_APP_TYPE = "charge_app_type"
        const val DATE_TASK_REFRESH = "date_task_refresh"
        /**
         * Unlike most keys, this one ends in an underscore, as does SHARE_PIC_IS_SAVED, so any
         * text joined after it stays separated from the key name.
         */
        const val PRELOAD_VIDEO_URL = "preload_video_url_"

        const val LONG_AD_FREE_TIME = "long_ad_free_time"
        /**
         * The product 24 * 60 * 60 * 1000 = 86,400,000 is computed as an Int and then widened; it
         * fits well below Int's maximum, so no overflow occurs before toLong.
         */
        const val MILLIS_PER_DAY = (24 * 60 * 60 * 1000).toLong()
        const val DEFAULT_TAB = "default_tab"
        const val CLOUD_MESSAGE = "cloud_message"
        const val GAID = "gaid"
        const val OFFICIAL_GROUP = "official_group"
        const val IDFA = "idfa"
        const val IS_OPEN_PIP = "is_open_pip"
        const val APP_SHARE_URL = "app_share_url"
        const val SHARE_PIC_URL = "share_pic_url"
        const val SHARE_PIC_IS_SAVED = "share_pic_is_saved_"
        const val SHARE_CONTENT = "share_content"
        const val IS_SHOW_TAB = "is_show_tab"
        const val USER_AD_FREE_TIME = "user_ad_free_time"
        const val DEVICE_TOKEN = "device_token"
        const val IS_SHOWN_SWIPE_GUIDE_DETAIL = "is_shown_swipe_guide_detail"
        const val IS_SHOWN_SWIPE_GUIDE_FEED = "is_shown_swipe_guide_feed"
        const val DOWNLOAD_NUM = "download_num"
        const val WEBSITE = "website"
        const val TOKEN = "token"
        const val IS_GOLD_TOP_SHOW = "is_gold_top_show"
        const val REFERRER_URL = "referrer_url"
        const val GOLD_COIN = "gold_coin"
        const val DOWNLOAD_KAN_NUM = "download_kan_num"
        const val AUTO_PLAY = "auto_play"
        const val MOVIE_SHOW_BUTTON = "movie_show_button"
        const val LONG_DOWNLOAD_AD_UNLOCK_NUM = "long_download_ad_unlock_num"
        const val MOVIE_OPEN_TIP = "movie_open_tip"
        const val MOVIE_OPEN_TIP_SHOWN = "movie_open_tip_shown"
        const val ACCOUNT = "account"
        const val LONG_REWARD_AD_CLOSE_TIME = "long_reward_ad_close_time"
        const val PLAYER_POOL_NUM = "player_pool_num"
        const val FILE_VIDEO_URL  = "file_video_url"
        const val APPUACTIVE = "appuactive"
        const val PULLPAYCC = "pullpaycc"
        const val PASSWORD = "password"
        const val DAY_TIME = "day_time"
        const val AD_UNLOCK_NUM_NEW = "ad_unlock_num_new"
        const val COLLECTION_AD_NUM = "collection_ad_num"
        const val COLLECTION_AD_LOOK_NUM = "collection_ad_look_num"
        const val LAUNCH_COUNT = "launch_count"
        const val CLOUD_URL = "cloud_url"
        const val OLD_USER_DEFAULT_FEED = "old_user_default_feed"
        const val P2P_CONFIG = "p2p_config"
        const val P2P_ENABLE = "p2p_enable"
        const val SHOW_OPEN_SCREEN_AD_TIME = "show_open_screen_ad_time"
        const val TASK_SIGN_DIALOG_DATE = "task_sign_dialog_date"
        const val ORDER_BUY_TYPE = "order_buy_type"
        const val GIVE_COIN = "give_coin"
        const val COUT_DOWN = "cout_down"

        // Today's date as yyyy-MM-dd in the America/Sao_Paulo time zone
        fun getTodayDate(): String {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe,
            // and Locale.US keeps the output digits and pattern independent of the device
            // language.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // The fixed zone means the date rolls over at São Paulo midnight: with a three-hour
            // offset, 01:00 UTC on March 5 still yields the March 4 date.
            sdf.timeZone = TimeZone.getTimeZone("America/Sao_Paulo")
            return sdf.format(Date())
        }
    }
}
