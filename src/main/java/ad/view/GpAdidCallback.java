/*
 * Receives a fetched advertising ID, substitutes a fallback when it is missing, stores the result
 * locally under DeviceGPADID, then forwards it to the listener if one was given.
 */
package ad.view;

import android.content.Context;
import android.text.TextUtils;

import com.yk.e.util.AdLog;
import com.yk.e.util.LocalSaveUtil;

public final class GpAdidCallback implements GpAdidListener {
    public final Context context;
    public final GpAdidListener listener;

    public GpAdidCallback(Context context, GpAdidReceiver listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onGpAdidFetched(String gpAdid) {
        AdLog.i("gpAdid " + gpAdid);
        // TextUtils.isEmpty treats null as empty, so both null and "" take the fallback.
        if (TextUtils.isEmpty(gpAdid)) {
            gpAdid = GpAdidProvider.fetchFallback();
        }
        LocalSaveUtil.put(context, "DeviceGPADID", gpAdid);
        if (listener != null) {
            listener.onGpAdidFetched(gpAdid);
        }
    }
}
