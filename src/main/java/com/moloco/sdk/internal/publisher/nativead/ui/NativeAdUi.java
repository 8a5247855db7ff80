/*
 * Republishes the composable content lambda held by NativeAdUiComposables as a static field. The
 * lambda takes a BoxScope, a Boolean, a no-argument callback, the Composer and an Integer, and
 * returns Unit.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import org.jetbrains.annotations.NotNull;

public final class NativeAdUi {

    @NotNull
    public static final Function5<BoxScope, Boolean, Function0<Unit>, Composer, Integer, Unit> content;

    static {
        // Makes sure the composables holder is initialized before its lambda is read
        NativeAdUiComposables.INSTANCE.getClass();
        // The reference is copied once during class initialization, and getContent returns that
        // same reference on every call.
        content = NativeAdUiComposables.content;
    }

    @NotNull
    public static final Function5<BoxScope, Boolean, Function0<Unit>, Composer, Integer, Unit> getContent() {
        return content;
    }
}
