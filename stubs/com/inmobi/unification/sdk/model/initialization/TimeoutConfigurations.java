// Stand-in for InMobi's TimeoutConfigurations (InMobi SDK is not served): accepts each entry as it is.
package com.inmobi.unification.sdk.model.initialization;

import org.json.JSONObject;

public final class TimeoutConfigurations {
    public static Object a(JSONObject config, int index) {
        return kotlin.Unit.INSTANCE;
    }
}
