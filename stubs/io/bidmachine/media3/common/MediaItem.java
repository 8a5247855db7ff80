// Stand-in for BidMachine's repackaged media3 MediaItem: wraps a real androidx.media3 MediaItem.
package io.bidmachine.media3.common;

import android.net.Uri;

public final class MediaItem {
	public final androidx.media3.common.MediaItem mediaItem;

	private MediaItem(androidx.media3.common.MediaItem mediaItem) {
		this.mediaItem = mediaItem;
	}

	/**
	 * Only setUri is offered here, while the media3 builder also sets a media id, MIME type and
	 * other fields.
	 */
	public static final class Builder {
		private final androidx.media3.common.MediaItem.Builder builder = new androidx.media3.common.MediaItem.Builder();

		public Builder setUri(Uri uri) {
			builder.setUri(uri);
			return this;
		}

		public MediaItem build() {
			return new MediaItem(builder.build());
		}
	}
}
