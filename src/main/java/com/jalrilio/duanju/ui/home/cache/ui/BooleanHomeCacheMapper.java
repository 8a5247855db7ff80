/*
 * Kotlin Function1 that takes a Boolean, forwards it to HomeCacheFragment.onToggleResult and
 * returns that method's result.
 */
package com.jalrilio.duanju.ui.home.cache.ui;

import kotlin.jvm.functions.Function1;

public final class BooleanHomeCacheMapper implements Function1 {
    public BooleanHomeCacheMapper() {
    }

    public BooleanHomeCacheMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null Boolean passes this cast unchanged and reaches onToggleResult as null.
        Boolean bool = (Boolean) obj;
        return HomeCacheFragment.onToggleResult(bool);
    }
}
