package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepFifteen implements Function1 {
    public RequestStepFifteen() {
    }

    /**
     * The argument must be an HttpRequestBuilder, or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.YbXrVn((HttpRequestBuilder) builder);
    }

    public RequestStepFifteen(int i) {
    }
}
