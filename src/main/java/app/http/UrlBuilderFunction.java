package app.http;

import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.URLBuilder;

import kotlin.jvm.functions.Function1;

public final class UrlBuilderFunction implements Function1 {
    public UrlBuilderFunction() {
    }

    /**
     * The argument must be a URLBuilder; it is passed straight to HttpRequestKt.xQj0ZwG.
     */
    @Override
    public final Object invoke(Object urlBuilder) {
        return HttpRequestKt.xQj0ZwG((URLBuilder) urlBuilder);
    }

    public UrlBuilderFunction(int i) {
    }
}
