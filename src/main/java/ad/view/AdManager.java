/*
 * show opens adData.clickUrl through StringUtil.gotoProtocol; it does nothing when adData is null
 * or the URL is empty, and reads none of its other arguments.
 */
package ad.view;

import android.app.Activity;
import android.text.TextUtils;

import com.yk.e.object.AdData;
import com.yk.e.util.StringUtil;

/**
 * Opens the click link of a shown ad.
 */
public final class AdManager {
    public static AdManager instance;

    public void show(Activity activity, int adType, AdData adData, String adPlcID, boolean fromDownload) {
        if (adData != null && !TextUtils.isEmpty(adData.clickUrl)) {
            StringUtil.gotoProtocol(activity, adData.clickUrl);
        }
    }
}
