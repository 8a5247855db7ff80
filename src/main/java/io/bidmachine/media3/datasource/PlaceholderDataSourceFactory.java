package io.bidmachine.media3.datasource;

/**
 * Factory that always hands out the placeholder data source
 */
public final class PlaceholderDataSourceFactory implements DataSource.Factory {
	public PlaceholderDataSourceFactory() {
	}

	/**
	 * Every call returns whatever PlaceholderDataSource.sFhJ8cA() yields; this factory keeps no
	 * state.
	 */
	@Override
	public final DataSource createDataSource() {
		return PlaceholderDataSource.sFhJ8cA();
	}

	public PlaceholderDataSourceFactory(int i) {
	}
}
