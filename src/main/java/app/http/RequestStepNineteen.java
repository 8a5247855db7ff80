package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepNineteen implements Function1 {
    public RequestStepNineteen() {
    }

    /**
     * The builder argument is cast directly; other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.nYbXrV((HttpRequestBuilder) builder);
    }

    public RequestStepNineteen(int i) {
    }
}
