/*
 * Contract that returns an int array of mean colors for one rectangular area of a bitmap.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface MeanColorExtractor {
    int[] extractMeanColors(Bitmap bitmap, Rect area);
}
