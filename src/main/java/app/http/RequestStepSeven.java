package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepSeven implements Function1 {
    public RequestStepSeven() {
    }

    /**
     * Stateless delegate; the int constructor keeps nothing, and wrong argument types throw.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.wGsFjZ((HttpRequestBuilder) builder);
    }

    public RequestStepSeven(int i) {
    }
}
