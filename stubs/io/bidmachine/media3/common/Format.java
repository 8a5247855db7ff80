// Stand-in for BidMachine's repackaged media3 Format: wraps a real androidx.media3 Format.
package io.bidmachine.media3.common;

public final class Format {
	public final androidx.media3.common.Format format;
	public final int bitrate;

	public Format(androidx.media3.common.Format format) {
		this.format = format;
		this.bitrate = format.bitrate;
	}
}
