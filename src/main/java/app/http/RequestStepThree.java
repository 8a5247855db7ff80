package app.http;

import io.ktor.client.request.ClientUpgradeContent;

import kotlin.jvm.functions.Function0;

public final class RequestStepThree implements Function0 {
    public RequestStepThree() {
    }

    /**
     * Takes no input; each call returns whatever ClientUpgradeContent.jQhGwC yields.
     */
    @Override
    public final Object invoke() {
        return ClientUpgradeContent.jQhGwC();
    }

    public RequestStepThree(int i) {
    }
}
