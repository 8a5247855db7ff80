/*
 * Provides one process-wide OrtbApi: a Kotlin lazy holder runs OrtbClientFactory on first access,
 * and that builds a DefaultOrtbApi from InternalDependencies.provideOrtbDependency.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.InternalDependencies;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class OrtbModule {

    @NotNull
    public static final Lazy lazyApi = LazyKt.lazy(new OrtbClientFactory(0));

    public static final DefaultOrtbApi _createClient_$lambda$0() {
        return new DefaultOrtbApi(InternalDependencies.provideOrtbDependency());
    }

    @NotNull
    public static final OrtbApi getApi() {
        return getInstance();
    }

    public static final OrtbApi getInstance() {
        // Only the first getValue builds the client and later calls return the cached one; lazy
        // without a mode is synchronized, so concurrent first calls still build it once.
        return (OrtbApi) lazyApi.getValue();
    }
}
