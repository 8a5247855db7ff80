package io.bidmachine.media3.datasource;

import android.net.Uri;

/**
 * Resolves every Uri to the same byte array
 */
public final class ByteArrayUriResolver implements ByteArrayDataSource.UriResolver {
	public final byte[] data;

	/**
	 * @param data the bytes returned for any Uri
	 */
	public ByteArrayUriResolver(byte[] data) {
		this.data = data;
	}

	/**
	 * Ignores the Uri and returns the stored array itself, not a copy.
	 */
	@Override
	public final byte[] resolve(Uri uri) {
		return data;
	}
}
