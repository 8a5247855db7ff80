// Stand-in for BidMachine's repackaged media3 PlaceholderDataSource: forwards to androidx.media3's.
package io.bidmachine.media3.datasource;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;

public final class PlaceholderDataSource implements DataSource {
	private final androidx.media3.datasource.PlaceholderDataSource source =
			androidx.media3.datasource.PlaceholderDataSource.INSTANCE;

	private PlaceholderDataSource() {
	}

	public static DataSource sFhJ8cA() {
		return new PlaceholderDataSource();
	}

	@Override
	public void addTransferListener(TransferListener transferListener) {
		source.addTransferListener(transferListener);
	}

	@Override
	public long open(DataSpec dataSpec) throws IOException {
		return source.open(dataSpec);
	}

	@Override
	public int read(byte[] buffer, int offset, int length) {
		return source.read(buffer, offset, length);
	}

	@Override
	public Uri getUri() {
		return source.getUri();
	}

	@Override
	public void close() {
		source.close();
	}
}
