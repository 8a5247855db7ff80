/*
 * Throttles clicks using static state that both checks share. lastClickTime moves forward only
 * when a click is let through, so rapid repeats never extend the window, and a pass in either
 * method restarts the timer for the other.
 */
package com.jalrilio.duanju.other;

public class ButtonClickUtils {
    public static long lastClickTime;
    public static int lastViewId;
    public static long intervalMillis = 1000;

    public static boolean isSameViewFastClick(int viewId) {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = false;
        // With the 1000 ms default, clicks on one view at 0, 500 and 1100 ms give false, true and
        // false. A different view clicked at 500 ms gives false.
        if (lastViewId == viewId && currentTime - lastClickTime < intervalMillis) {
            isFastClick = true;
        } else {
            lastClickTime = System.currentTimeMillis();
            lastViewId = viewId;
        }
        return isFastClick;
    }

    public static void setIntervalMillis(long millis) {
        intervalMillis = millis;
    }

    public static boolean isFastClick() {
        boolean isFastClick = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < intervalMillis) {
            isFastClick = true;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return isFastClick;
    }
}
