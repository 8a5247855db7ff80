// Stand-in for BidMachine's repackaged media3 HttpDataSource: content types checked by androidx.media3's predicate.
package io.bidmachine.media3.datasource;

public final class HttpDataSource {
	private HttpDataSource() {
	}

	// Rejects missing, text (but not text/vtt), html and xml content types.
	public static boolean pLkY9nD(String contentType) {
		return androidx.media3.datasource.HttpDataSource.REJECT_PAYWALL_TYPES.apply(contentType);
	}
}
