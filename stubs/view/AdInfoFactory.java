// Stand-in for the yk ad SDK's (view) shown-ad info factory.
package view;

import com.yk.e.object.AdInfo;

import org.json.JSONObject;

public final class AdInfoFactory {
    public static AdInfo create(Object extra, JSONObject adConfig) {
        AdInfo info = new AdInfo();
        info.extra = extra;
        if (adConfig != null) {
            info.platform = adConfig.optString("platform");
            info.posId = adConfig.optString("thirdPosID");
        }
        return info;
    }
}
