/*
 * Counts ad views per day in SharedPreferences through SPUtils, with one overall counter and one
 * counter per position id. Every key ends with today's date as yyyy-MM-dd in the default locale,
 * so counts start again from 0 when the date changes and earlier days' entries stay stored. Each
 * call rebuilds its key.
 */
package com.jalrilio.duanju.manager;

import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class AdCountManager {
    @NotNull
    public static final String WATCH_COUNT_PREFIX = "ad_watch_count_";
    @NotNull
    public static final AdCountManager INSTANCE = new AdCountManager(0);

    public AdCountManager() {
    }

    /**
     * A key that has not been written yet reads as 0.
     */
    public final int getDailyCount() {
        String key = this.buildDailyKey();
        return SPUtils.getInstance().getInt(key, 0);
    }

    public final int getPositionCount(int positionId) {
        String key = this.buildPositionKey(positionId);
        return SPUtils.getInstance().getInt(key, 0);
    }

    public final void incrementDailyCount() {
        String key = this.buildDailyKey();
        // If the stored value is 4, this writes 5. If the key is missing, it starts from 0 and
        // writes 1.
        int current = SPUtils.getInstance().getInt(key, 0);
        // The false flag tells SPUtils to apply rather than commit, so the write finishes in the
        // background.
        SPUtils.getInstance().put(key, current + 1, false);
    }

    public final void incrementPositionCount(int positionId) {
        String key = this.buildPositionKey(positionId);
        int current = SPUtils.getInstance().getInt(key, 0);
        SPUtils.getInstance().put(key, current + 1, false);
    }

    @NotNull
    public final String buildDailyKey() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateString = dateFormat.format(new Date());
        return "ad_watch_count_" + dateString;
    }

    /**
     * The key is ad_position_7_count_, then the position id, an underscore and today's date, so
     * each id keeps its own entry per day.
     */
    public final String buildPositionKey(int positionId) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateString = dateFormat.format(new Date());
        return "ad_position_7_count_" + positionId + "_" + dateString;
    }

    public AdCountManager(int i) {
    }
}
