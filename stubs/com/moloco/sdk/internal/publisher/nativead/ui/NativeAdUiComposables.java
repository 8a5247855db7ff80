// Stand-in for Moloco's Compose native-ad UI (Compose is not served): its content draws nothing.
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class NativeAdUiComposables {
    public static final NativeAdUiComposables INSTANCE = new NativeAdUiComposables();

    public static Function5<BoxScope, Boolean, Function0<Unit>, Composer, Integer, Unit> content = (scope, visible, onClick, composer, changed) -> Unit.INSTANCE;
}
