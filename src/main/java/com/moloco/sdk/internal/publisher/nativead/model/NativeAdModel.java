/*
 * Holds a shared INSTANCE and nine int constants valued 0 to 7; the class itself carries no
 * instance state.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class NativeAdModel {

    @NotNull
    public static final NativeAdModel INSTANCE = new NativeAdModel(0);

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    /**
     * VALUE_0_ALT equals VALUE_0, so a comparison or switch on these values cannot tell the two
     * apart.
     */
    public static final int VALUE_0_ALT = 0;

    public NativeAdModel() {
    }

    /**
     * The int argument is ignored; this builds the same object as the no-argument constructor.
     */
    public NativeAdModel(int i) {
    }
}
