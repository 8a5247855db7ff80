// Stand-in for BidMachine's repackaged media3 DataSourceBitmapLoader: the executor comes from androidx.media3's.
package io.bidmachine.media3.datasource;

public final class DataSourceBitmapLoader {
	private DataSourceBitmapLoader() {
	}

	// Default executor service of the bitmap loader.
	public static Object mRbVtS() {
		return androidx.media3.datasource.DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE.get();
	}
}
