// Stand-in for BidMachine's rendering model: where an ad element sits, by percent sizes, margins and side binds.
package io.bidmachine.rendering.model;

import android.content.Context;

import io.bidmachine.util.Utils;

public class ElementLayoutParams {
	public float widthPercent = 1f;
	public float heightPercent = 1f;
	public float marginLeftDp;
	public float marginTopDp;
	public float marginRightDp;
	public float marginBottomDp;
	public float centerVerticalOffsetDp;
	public float centerHorizontalOffsetDp;
	public SideBindParams leftBind;
	public SideBindParams rightBind;
	public SideBindParams topBind;
	public SideBindParams bottomBind;
	public SideBindParams centerVerticalBind;
	public SideBindParams centerHorizontalBind;

	public int getMarginLeft(Context context) {
		return (int) Utils.dpToPx(context, marginLeftDp);
	}

	public int getMarginTop(Context context) {
		return (int) Utils.dpToPx(context, marginTopDp);
	}

	public int getMarginRight(Context context) {
		return (int) Utils.dpToPx(context, marginRightDp);
	}

	public int getMarginBottom(Context context) {
		return (int) Utils.dpToPx(context, marginBottomDp);
	}

	public int getCenterVerticalOffset(Context context) {
		return (int) Utils.dpToPx(context, centerVerticalOffsetDp);
	}

	public int getCenterHorizontalOffset(Context context) {
		return (int) Utils.dpToPx(context, centerHorizontalOffsetDp);
	}
}
