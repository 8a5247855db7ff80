package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepOne implements Function1 {
    public RequestStepOne() {
    }

    /**
     * Casts the argument to HttpRequestBuilder, so any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.BkPrHz((HttpRequestBuilder) builder);
    }

    public RequestStepOne(int i) {
    }
}
