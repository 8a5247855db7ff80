package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepEight implements Function1 {
    public RequestStepEight() {
    }

    /**
     * Any instance behaves the same; the argument must be an HttpRequestBuilder.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.kPrHzB((HttpRequestBuilder) builder);
    }

    public RequestStepEight(int i) {
    }
}
