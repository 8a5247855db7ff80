package app.http;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class RequestStepTwo implements Function0 {
    public RequestStepTwo() {
    }

    /**
     * Takes no input; each call returns a new empty map, as ktor's setCapability lambda does.
     */
    @Override
    public final Object invoke() {
        return new LinkedHashMap();
    }

    public RequestStepTwo(int i) {
    }
}
