// Stand-in for BidMachine's repackaged media3 PlaybackException: carries the real androidx.media3 one.
package io.bidmachine.media3.common;

public class PlaybackException extends Exception {
	public final int errorCode;

	public PlaybackException(androidx.media3.common.PlaybackException cause) {
		super(cause.getMessage(), cause);
		this.errorCode = cause.errorCode;
	}
}
