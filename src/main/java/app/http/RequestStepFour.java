package app.http;

import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.URLBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestStepFour implements Function1 {
    public RequestStepFour() {
    }

    /**
     * The argument must be a URLBuilder, otherwise the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object urlBuilder) {
        return HttpRequestKt.mRbVtS((URLBuilder) urlBuilder);
    }

    public RequestStepFour(int i) {
    }
}
