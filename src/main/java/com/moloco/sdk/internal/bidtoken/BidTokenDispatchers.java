/*
 * Holds one shared coroutine context, the Dispatchers.IO dispatcher, read once when the class
 * loads; getIoContext returns that same reference unchanged.
 */
package com.moloco.sdk.internal.bidtoken;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class BidTokenDispatchers {

    @NotNull
    public static final CoroutineContext ioContext = Dispatchers.getIO();

    @NotNull
    public static final CoroutineContext getIoContext() {
        return ioContext;
    }
}
