package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepSix implements Function1 {
    public RequestStepSix() {
    }

    /**
     * The argument is cast to HttpRequestBuilder; other types throw ClassCastException
     * immediately.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.hJcAfS((HttpRequestBuilder) builder);
    }

    public RequestStepSix(int i) {
    }
}
