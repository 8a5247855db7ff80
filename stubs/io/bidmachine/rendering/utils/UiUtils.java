// Stand-in for BidMachine's UI thread helper: posts to the main looper.
package io.bidmachine.rendering.utils;

import android.os.Handler;
import android.os.Looper;

public final class UiUtils {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private UiUtils() {
	}

	public static void doOnMainThread(Runnable action) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			action.run();
		} else {
			MAIN.post(action);
		}
	}

	public static void postOnUiThread(Runnable action) {
		MAIN.post(action);
	}

	public static void postOnUiThreadDelayed(Runnable action, int delayMs) {
		MAIN.postDelayed(action, delayMs);
	}

	public static void postDelayed(Runnable action, long delayMs) {
		MAIN.postDelayed(action, delayMs);
	}

	public static void cancelOnUiThread(Runnable action) {
		MAIN.removeCallbacks(action);
	}

	public static void removeCallbacks(Runnable action) {
		MAIN.removeCallbacks(action);
	}
}
