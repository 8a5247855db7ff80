package app.http;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function0;

public final class RequestStepTwo implements Function0 {
    public RequestStepTwo() {
    }

    /**
     * Takes no input; each call returns whatever HttpRequestBuilder.xQj0ZwG yields.
     */
    @Override
    public final Object invoke() {
        return HttpRequestBuilder.xQj0ZwG();
    }

    public RequestStepTwo(int i) {
    }
}
