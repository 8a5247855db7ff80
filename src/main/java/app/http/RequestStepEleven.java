package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepEleven implements Function1 {
    public RequestStepEleven() {
    }

    /**
     * The builder is cast, not checked, so other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.ShJcAf((HttpRequestBuilder) builder);
    }

    public RequestStepEleven(int i) {
    }
}
