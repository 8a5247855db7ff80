/*
 * Detects a second click within a time window using a static two-slot array of uptime timestamps
 * that every instance shares. isDoubleClick checks with a 1500 ms window.
 */
package com.jalrilio.duanju.other;

import android.os.SystemClock;

import org.jetbrains.annotations.NotNull;

public final class DoubleClickHelper {
    @NotNull
    public static final DoubleClickHelper INSTANCE = new DoubleClickHelper(0);

    @NotNull
    public static final long[] recentClickTimes = new long[2];
    
    public DoubleClickHelper() {
    }
    
    public final boolean isDoubleClick() {
        return this.isWithinWindow(1500);
    }
    
    public final boolean isWithinWindow(int windowMs) {
        // Shifts out the older slot, stores now in the last slot, then tests the previous click.
        // For clicks at 1000 and 2000 ms with a 1500 ms window, 1000 >= 500 holds, so the result
        // is true.
        System.arraycopy(recentClickTimes, 1, recentClickTimes, 0, recentClickTimes.length - 1);
        recentClickTimes[recentClickTimes.length - 1] = SystemClock.uptimeMillis();
        return recentClickTimes[0] >= SystemClock.uptimeMillis() - windowMs;
    }

    public DoubleClickHelper(int i) {
    }
}
