package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepFourteen implements Function1 {
    public RequestStepFourteen() {
    }

    /**
     * Keeps no state between calls; output depends only on the given builder.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.SgNfLw((HttpRequestBuilder) builder);
    }

    public RequestStepFourteen(int i) {
    }
}
