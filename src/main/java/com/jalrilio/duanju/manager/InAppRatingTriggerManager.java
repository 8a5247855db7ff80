package com.jalrilio.duanju.manager;

import com.blankj.utilcode.util.SPUtils;

/**
 * 应用内评分引导：记录用户是否已去商店评分
 */
public final class InAppRatingTriggerManager {

    private static final String KEY_RATED = "in_app_rating_rated";

    private InAppRatingTriggerManager() {
    }

    /**
     * 已打开商店评分页，之后不再引导
     */
    public static void markRated() {
        SPUtils.getInstance().put(KEY_RATED, true);
    }

}
