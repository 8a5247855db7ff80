package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepNine implements Function1 {
    public RequestStepNine() {
    }

    /**
     * Casts to HttpRequestBuilder first, so a mismatched argument fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.jZwGsF((HttpRequestBuilder) builder);
    }

    public RequestStepNine(int i) {
    }
}
