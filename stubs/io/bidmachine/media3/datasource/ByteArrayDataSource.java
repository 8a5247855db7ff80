// Stand-in for BidMachine's repackaged media3 ByteArrayDataSource: its resolver is the real androidx one.
package io.bidmachine.media3.datasource;

public final class ByteArrayDataSource {
	private ByteArrayDataSource() {
	}

	public interface UriResolver extends androidx.media3.datasource.ByteArrayDataSource.UriResolver {
	}
}
