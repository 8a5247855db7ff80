// Stand-in for the yk ad SDK's (view) click handler: opens the ad's click link.
package view;

import android.app.Activity;
import android.text.TextUtils;

import com.yk.e.object.AdData;
import com.yk.e.util.StringUtil;

public class AdManager {
    public static AdManager instance;

    public void handleClick(Activity activity, int adType, AdData adContent, String adPlcID, boolean fromDownload) {
        if (adContent != null && !TextUtils.isEmpty(adContent.clickUrl)) StringUtil.gotoProtocol(activity, adContent.clickUrl);
    }
}
