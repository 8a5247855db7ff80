// Stand-in for BidMachine's repackaged media3 DataSource: the androidx.media3 DataSource contract.
package io.bidmachine.media3.datasource;

public interface DataSource extends androidx.media3.datasource.DataSource {

	interface Factory extends androidx.media3.datasource.DataSource.Factory {
		@Override
		DataSource createDataSource();
	}
}
