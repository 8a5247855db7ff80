package app.http;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepSixteen implements Function1 {
    public RequestStepSixteen() {
    }

    /**
     * Either constructor yields the same behavior; the int argument is never stored.
     */
    @Override
    public final Object invoke(Object builder) {
        return BuildersJvmKt.NfLwSg((HttpRequestBuilder) builder);
    }

    public RequestStepSixteen(int i) {
    }
}
