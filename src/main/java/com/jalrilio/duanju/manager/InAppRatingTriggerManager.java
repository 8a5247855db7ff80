/*
 * Counts app launches in shared preferences and shows the rating guide on every third launch until
 * markRated stores the rated flag.
 */
package com.jalrilio.duanju.manager;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.jalrilio.duanju.other.SPKey;
import com.jalrilio.duanju.ui.dialog.InAppRatingGuideDialog;

/**
 * 应用内评分引导：按启动次数弹出，记录用户是否已去商店评分
 */
public final class InAppRatingTriggerManager {

    private static final String KEY_RATED = "in_app_rating_rated";
    /** 每启动这么多次引导一次 */
    private static final int LAUNCHES_PER_PROMPT = 3;

    private InAppRatingTriggerManager() {
    }

    /**
     * 已打开商店评分页，之后不再引导
     */
    public static void markRated() {
        SPUtils.getInstance().put(KEY_RATED, true);
    }

    /**
     * 每次启动计数（SPKey.LAUNCH_COUNT）；每满 LAUNCHES_PER_PROMPT 次且尚未评分时弹出评分引导
     */
    public static void onLaunch(Context context) {
        int count = SPUtils.getInstance().getInt(SPKey.LAUNCH_COUNT, 0) + 1;
        SPUtils.getInstance().put(SPKey.LAUNCH_COUNT, count);
        // The count is saved before the check, so launches 3, 6 and 9 prompt; once rated, counting
        // goes on but the dialog no longer shows.
        if (count % LAUNCHES_PER_PROMPT == 0 && !SPUtils.getInstance().getBoolean(KEY_RATED, false)) {
            InAppRatingGuideDialog.Companion.show(context);
        }
    }

}
