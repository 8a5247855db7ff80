// Stand-in for BidMachine's repackaged media3 DefaultExtractorsFactory: looks up the optional extension extractors.
package io.bidmachine.media3.extractor;

import java.lang.reflect.Constructor;

public final class DefaultExtractorsFactory {
	private DefaultExtractorsFactory() {
	}

	// FLAC extension extractor, null when the extension is not on the class path.
	public static Constructor<?> sFhJ8cA() {
		return extensionConstructor("androidx.media3.decoder.flac.FlacExtractor");
	}

	// MIDI extension extractor, null when the extension is not on the class path.
	public static Constructor<?> gNvUrE() {
		return extensionConstructor("androidx.media3.decoder.midi.MidiExtractor");
	}

	private static Constructor<?> extensionConstructor(String className) {
		try {
			return Class.forName(className).asSubclass(androidx.media3.extractor.Extractor.class).getConstructor();
		} catch (ReflectiveOperationException | ClassCastException e) {
			return null;
		}
	}

	public static final class ExtensionLoader {
		private ExtensionLoader() {
		}

		public interface ConstructorSupplier {
			Constructor<?> getConstructor();
		}
	}
}
