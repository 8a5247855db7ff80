// Stand-in for BidMachine's common utils: dp conversion.
package io.bidmachine.util;

import android.content.Context;
import android.util.TypedValue;

public final class Utils {
	private Utils() {
	}

	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
