/*
 * A Kotlin Function1 that casts its argument to HttpRequestBuilder and returns Unit without
 * changing the request; any other non-null type throws ClassCastException.
 */
package app.http;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RequestStepFive implements Function1 {
    public RequestStepFive() {
    }

    @Override
    public final Object invoke(Object builder) {
        HttpRequestBuilder request = (HttpRequestBuilder) builder; // ktor's default request block is empty
        return Unit.INSTANCE;
    }

    public RequestStepFive(int i) {
    }
}
