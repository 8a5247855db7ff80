package ad.view;

import android.content.Context;

import com.yk.e.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The API hosts the SDK may use, in order; switchHost moves Constant.commonApi to the next one.
 */
public final class HostManager {
    public interface SwitchCallback {
        void onSwitched(String newHost);
    }

    public static volatile HostManager instance;
    public final String tag = "HostManager";
    public final String hostKey = "commonApi";
    public final List<String> hosts = new ArrayList<>();

    public static HostManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HostManager.class) {
                if (instance == null) {
                    instance = new HostManager();
                }
            }
        }
        return instance;
    }

    /** Reports null when every host has been tried. */
    public void switchHost(SwitchCallback callback) {
        int next = hosts.indexOf(Constant.commonApi) + 1;
        if (next < hosts.size()) {
            Constant.commonApi = hosts.get(next);
            callback.onSwitched(Constant.commonApi);
        } else {
            callback.onSwitched(null);
        }
    }
}
