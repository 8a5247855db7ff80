package app.http;

import io.ktor.utils.io.ByteChannel;

import kotlin.jvm.functions.Function0;

public final class RequestStepThree implements Function0 {
    public RequestStepThree() {
    }

    /**
     * Takes no input; each call returns a new ByteChannel, as ClientUpgradeContent's lazy content does.
     */
    @Override
    public final Object invoke() {
        return new ByteChannel(false);
    }

    public RequestStepThree(int i) {
    }
}
