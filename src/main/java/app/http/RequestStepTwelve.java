package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepTwelve implements Function1 {
    public RequestStepTwelve() {
    }

    /**
     * Stateless; the int constructor ignores its argument and instances are interchangeable.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.VnYbXr((HttpRequestBuilder) builder);
    }

    public RequestStepTwelve(int i) {
    }
}
