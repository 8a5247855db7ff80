// Stand-in for BidMachine's rendering model: how an ad element looks.
package io.bidmachine.rendering.model;

import android.content.Context;

import io.bidmachine.util.Utils;

public class AppearanceParams {
	public Object background;
	public Float elevation;
	public PaddingParams padding;
	public Boolean clickable;
	public Boolean initiallyVisible;
	public FontStyleType fontStyle;
	public Integer backgroundColor;
	public Integer strokeColor;
	public Integer progressColor;
	public Float strokeWidthDp;

	public Integer getStrokeWidth(Context context) {
		return strokeWidthDp == null ? null : (int) Utils.dpToPx(context, strokeWidthDp);
	}
}
