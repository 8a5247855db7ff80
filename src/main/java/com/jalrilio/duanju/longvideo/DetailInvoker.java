/*
 * A Kotlin no-argument function whose invoke returns LongDramaDetailActivity.createLazyValue().
 * The int constructor ignores its argument.
 */
package com.jalrilio.duanju.longvideo;

import kotlin.jvm.functions.Function0;

public final class DetailInvoker implements Function0 {
    public DetailInvoker() {
    }

    @Override
    public final Object invoke() {
        return LongDramaDetailActivity.createLazyValue();
    }

    public DetailInvoker(int i) {
    }
}
