// Stand-in for the yk ad SDK's (com.yk.e) ad data handed to its screens.
package com.yk.e.object;

import org.json.JSONObject;

public class AdData {
    public String adPlcID = "";
    public String clickUrl = "";
    public String videoUrl = "";
    public String playable = "";
    public final JSONObject mainParams = new JSONObject();

    public JSONObject getMainParams() {
        return mainParams;
    }
}
