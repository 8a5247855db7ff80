/*
 * A Function0 adapter whose invoke returns OrtbModule._createClient_$lambda$0(), which builds a
 * DefaultOrtbApi; OrtbModule hands it to its lazy holder.
 */
package com.moloco.sdk.internal.ortb;

import kotlin.jvm.functions.Function0;

public final class OrtbClientFactory implements Function0 {
    public OrtbClientFactory() {
    }

    @Override
    public final Object invoke() {
        return OrtbModule._createClient_$lambda$0();
    }

    public OrtbClientFactory(int i) {
    }
}
