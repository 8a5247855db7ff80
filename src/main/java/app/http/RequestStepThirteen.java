package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepThirteen implements Function1 {
    public RequestStepThirteen() {
    }

    /**
     * A non-HttpRequestBuilder argument throws ClassCastException; otherwise the result passes
     * through.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.PrHzBk((HttpRequestBuilder) builder);
    }

    public RequestStepThirteen(int i) {
    }
}
