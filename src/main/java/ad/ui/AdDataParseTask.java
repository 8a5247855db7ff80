/*
 * Turns a fetched ad-configuration result into entries of the debug tool's ad map and then
 * refreshes its list. When adType is 0, the "result" entry is parsed as JSON. Each key under
 * data.adList is walked, and its entries become PageInfo objects stored under that ad type. Any
 * other adType only shows a failure message. Exceptions from parsing or UI calls are caught and
 * logged, so entries already put into adDataMap stay there.
 */
package ad.ui;

import ad.view.AdHelper;

import com.yk.e.activity.DebugToolActivity;
import com.yk.e.util.AdLog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdDataParseTask implements Runnable {
    public final DebugToolContext activity;
    public final int adType;
    /**
     * Raw map of the fetch outcome; only its "result" entry is read.
     */
    public final HashMap adResult;

    public AdDataParseTask(DebugToolContext debugToolContext, int adType, HashMap adResult) {
        this.activity = debugToolContext;
        this.adType = adType;
        this.adResult = adResult;
    }

    @Override
    public final void run() {
        try {
            // The AdHelper instance for the context is obtained before the static init call.
            AdHelper.getInstance(this.activity.context).getClass();
            AdHelper.init();
            if (this.adType == 0) {
                // String.valueOf turns a missing entry into the text "null", which the JSONObject
                // constructor rejects, so control ends in the catch block.
                String json = String.valueOf(this.adResult.get("result"));
                JSONObject object = new JSONObject(json).optJSONObject("data");
                if (object != null) {
                    JSONObject obj;
                    obj = object.optJSONObject("adList");
                    if (obj != null) {
                        JSONArray array;
                        JSONObject item;
                        // Keys of adList are ad types; each maps to an array of objects whose own
                        // keys become page titles.
                        Iterator<String> adTypes = obj.keys();
                        while (adTypes.hasNext()) {
                            String adType = adTypes.next();
                            array = obj.optJSONArray(adType);
                            if (array != null) {
                                int i = 0;
                                while (i < array.length()) {
                                    item = array.getJSONObject(i);
                                    Iterator<String> adKeys = item.keys();
                                    while (adKeys.hasNext()) {
                                        DebugToolActivity debugToolActivity = this.activity.activity;
                                        PageInfo pageInfo = new PageInfo();
                                        String jsonKey = adKeys.next();
                                        pageInfo.title = jsonKey;
                                        JSONArray jsonArray = item.optJSONArray(jsonKey);
                                        if (jsonArray != null) {
                                            if (jsonArray.length() > 0) {
                                                // Only the first element's thirdPosID is used; an
                                                // absent or empty array leaves url at the PageInfo
                                                // default.
                                                pageInfo.url = jsonArray.getJSONObject(0).optString("thirdPosID", "");
                                            }
                                        }
                                        // Every PageInfo from one ad type is put under the same
                                        // key, so each put replaces the last. For
                                        // {"banner":[{"a":[..]},{"b":[..]}]} the map keeps only
                                        // the "b" entry.
                                        this.activity.activity.adDataMap.put(adType, pageInfo);
                                    }
                                    i++;
                                }
                            }
                        }
                        // The list is refreshed only when adList exists; without data or adList
                        // the method still logs the map and returns.
                        DebugToolActivity.refreshAdList(this.activity.activity);
                    }
                }
                AdLog.i("DebugToolActivity", "adDataMap " + this.activity.activity.adDataMap.toString());
                return;
            }
            int code = DebugToolActivity.statusCode;
            // Any adType other than 0 is treated as a failed fetch and only a message is shown.
            this.activity.activity.showMessage("广告参数获取失败");
        } catch (Exception e) {
            // Failures anywhere above are only logged; the user sees no message for them.
            AdLog.e(e.getMessage(), e);
        }
    }
}
