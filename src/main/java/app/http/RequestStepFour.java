/*
 * A Kotlin Function1 that casts its argument to URLBuilder and returns Unit without changing the
 * URL; any other non-null type throws ClassCastException.
 */
package app.http;

import io.ktor.http.URLBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RequestStepFour implements Function1 {
    public RequestStepFour() {
    }

    @Override
    public final Object invoke(Object urlBuilder) {
        URLBuilder url = (URLBuilder) urlBuilder; // ktor's default URLBuilder block is empty
        return Unit.INSTANCE;
    }

    public RequestStepFour(int i) {
    }
}
