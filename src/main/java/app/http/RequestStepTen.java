package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepTen implements Function1 {
    public RequestStepTen() {
    }

    /**
     * Holds no fields; every call depends only on the builder passed in.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.cAfShJ((HttpRequestBuilder) builder);
    }

    public RequestStepTen(int i) {
    }
}
