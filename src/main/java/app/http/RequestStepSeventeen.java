package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepSeventeen implements Function1 {
    public RequestStepSeventeen() {
    }

    /**
     * Casts the argument without checking; a wrong type throws ClassCastException here.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.ZwGsFj((HttpRequestBuilder) builder);
    }

    public RequestStepSeventeen(int i) {
    }
}
