// Stand-in for BidMachine's repackaged media3 DefaultHttpDataSource: the header-map entry filter.
package io.bidmachine.media3.datasource;

import java.util.Map;

public final class DefaultHttpDataSource {
	private DefaultHttpDataSource() {
	}

	public static final class NullFilteringHeadersMap {
		private NullFilteringHeadersMap() {
		}

		// Keeps header entries that have a name (the status line has none).
		public static boolean _lambda$entrySet$1(Map.Entry<String, ?> entry) {
			return entry.getKey() != null;
		}
	}
}
