/*
 * A Kotlin no-argument function that returns ActivityManager.getInstance() on each invoke. The int
 * constructor ignores its argument.
 */
package com.jalrilio.duanju.manager;

import kotlin.jvm.functions.Function0;

public final class ActivityManagerProvider implements Function0 {
    public ActivityManagerProvider() {
    }

    @Override
    public final Object invoke() {
        return ActivityManager.getInstance();
    }

    public ActivityManagerProvider(int i) {
    }
}
