/*
 * Supplies a reflective Constructor to DefaultExtractorsFactory.ExtensionLoader by returning
 * DefaultExtractorsFactory.gNvUrE() on each call. The int constructor ignores its argument.
 */
package io.bidmachine.media3.extractor;

import java.lang.reflect.Constructor;

public final class ExtensionConstructorFallbackSupplier implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
	public ExtensionConstructorFallbackSupplier() {
	}

	@Override
	public final Constructor<?> getConstructor() {
		return DefaultExtractorsFactory.gNvUrE();
	}

	public ExtensionConstructorFallbackSupplier(int i) {
	}
}
