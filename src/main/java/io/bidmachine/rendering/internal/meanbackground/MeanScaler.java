/*
 * Contract that maps a width, a height and an image dimension to a scaled size; DivisorScaler is
 * its one implementation here.
 */
package io.bidmachine.rendering.internal.meanbackground;

import kotlin.ranges.RangesKt;

public interface MeanScaler {
    int scale(int width, int height, int imageDimen);

    final class DivisorScaler implements MeanScaler {
        public final int divisor;

        public DivisorScaler(int divisor) {
            this.divisor = divisor;
        }

        @Override
        public int scale(int width, int height, int imageDimen) {
            // Example: width 300, height 200 and divisor 400 give 0.5; imageDimen 100 then yields
            // 50. The result is clamped to at least 1 and at most imageDimen.
            float minSize = (float) Math.min(width, height) / divisor;
            return RangesKt.coerceIn((int) (imageDimen * minSize), 1, Math.max(1, imageDimen));
        }

        public int getDivisor() {
            return divisor;
        }
    }
}
