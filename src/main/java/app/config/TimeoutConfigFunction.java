/*
 * Exposes a static TimeoutConfigurations call as a Kotlin Function2; the first argument must be a
 * JSONObject and the second a non-null Integer, which is unboxed.
 */
package app.config;

import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class TimeoutConfigFunction implements Function2 {
    public TimeoutConfigFunction() {
    }

    @Override
    public final Object invoke(Object json, Object value) {
        return TimeoutConfigurations.a((JSONObject) json, ((Integer) value).intValue());
    }

    public TimeoutConfigFunction(int i) {
    }
}
