/*
 * Maps a boolean to 1.0 for true and 0.0 for false, through the shared INSTANCE or a new object,
 * and holds no state.
 */
package io.bidmachine.rendering.internal.detector.brokencreative;

public final class BooleanToDoubleConverter {
    public static final BooleanToDoubleConverter INSTANCE = new BooleanToDoubleConverter(0);

    public BooleanToDoubleConverter() {}

    public final double toDouble(boolean value) {
        return value ? 1.0 : 0.0;
    }

    public BooleanToDoubleConverter(int i) {}
}
