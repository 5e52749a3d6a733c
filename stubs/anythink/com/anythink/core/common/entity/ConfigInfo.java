// Stand-in for the ad SDK's (AnyThink) config info: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigInfo {
    public BaseAdInfo adInfo;
    public int placementId;

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("placementId", placementId);
    }
}
