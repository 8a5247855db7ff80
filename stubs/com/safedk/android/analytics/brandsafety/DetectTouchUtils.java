// Stand-in for AppLovin SafeDK's touch detection hook (instrumentation only, nothing is reported).
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
	private DetectTouchUtils() {
	}

	public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
	}
}
