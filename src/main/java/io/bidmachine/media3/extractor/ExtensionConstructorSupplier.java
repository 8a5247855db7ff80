/*
 * Supplies a reflective Constructor to DefaultExtractorsFactory.ExtensionLoader by returning
 * DefaultExtractorsFactory.sFhJ8cA() on each call. It keeps no state.
 */
package io.bidmachine.media3.extractor;

import java.lang.reflect.Constructor;

public final class ExtensionConstructorSupplier implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
	public ExtensionConstructorSupplier() {
	}

	@Override
	public final Constructor<?> getConstructor() {
		return DefaultExtractorsFactory.sFhJ8cA();
	}

	public ExtensionConstructorSupplier(int i) {
	}
}
