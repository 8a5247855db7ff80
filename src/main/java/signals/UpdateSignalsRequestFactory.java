/*
 * Returns a new Android UpdateSignalsRequest.Builder for the given Uri, leaving the caller to
 * finish the request.
 */
package signals;

import android.adservices.signals.UpdateSignalsRequest;

public final class UpdateSignalsRequestFactory {

    public static UpdateSignalsRequest.Builder createBuilder(android.net.Uri uri) {
        return new UpdateSignalsRequest.Builder(uri);
    }
}
