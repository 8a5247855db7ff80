/*
 * Returns whatever the static DataSourceBitmapLoader.mRbVtS() gives on each get call, through
 * Guava's raw Supplier, and keeps no state between calls.
 */
package io.bidmachine.media3.datasource;

import com.google.common.base.Supplier;

public final class DataSourceBitmapLoaderSupplier implements Supplier {
	public DataSourceBitmapLoaderSupplier() {
	}

	@Override
	public final Object get() {
		return DataSourceBitmapLoader.mRbVtS();
	}

	public DataSourceBitmapLoaderSupplier(int i) {
	}
}
