package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepFive implements Function1 {
    public RequestStepFive() {
    }

    /**
     * Holds no state; a non-HttpRequestBuilder argument throws ClassCastException before
     * delegating.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.JcAfSh((HttpRequestBuilder) builder);
    }

    public RequestStepFive(int i) {
    }
}
