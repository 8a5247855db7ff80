package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepEighteen implements Function1 {
    public RequestStepEighteen() {
    }

    /**
     * No per-instance state, so one instance can be shared across calls.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.gNfLwS((HttpRequestBuilder) builder);
    }

    public RequestStepEighteen(int i) {
    }
}
