package io.bidmachine.media3.extractor;

/**
 * Defines an empty implementation of {@link ExtractorsFactory} that returns an
 * empty array
 */
public final class EmptyExtractorsFactory implements ExtractorsFactory {
	public EmptyExtractorsFactory() {
	}

	/**
	 * Returns a new zero-length array on each call and never null, so callers need no null check.
	 */
	@Override
	public final Extractor[] createExtractors() {
		return new Extractor[0];
	}

	public EmptyExtractorsFactory(int i) {
	}
}
