/*
 * Kotlin one-argument function object that hands a Boolean to
 * HomeVodCacheDetailActivity.mapBooleanFlag and returns whatever that method returns.
 */
package com.jalrilio.duanju.ui.home.cache.ui.detail;

import kotlin.jvm.functions.Function1;

/** 把布尔标志交给详情页处理的函数对象。 */
public final class DetailBooleanFunction implements Function1<Boolean, Object> {
    public DetailBooleanFunction() {
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public DetailBooleanFunction(int ignored) {
    }

    @Override
    public Object invoke(Boolean value) {
        return HomeVodCacheDetailActivity.mapBooleanFlag(value);
    }
}
