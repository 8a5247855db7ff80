package app.http;

import io.ktor.http.URLBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlBuilderFunction implements Function1 {
    public UrlBuilderFunction() {
    }

    /**
     * The argument must be a URLBuilder; the block leaves it unchanged.
     */
    @Override
    public final Object invoke(Object urlBuilder) {
        URLBuilder url = (URLBuilder) urlBuilder; // ktor's default URLBuilder block is empty
        return Unit.INSTANCE;
    }

    public UrlBuilderFunction(int i) {
    }
}
