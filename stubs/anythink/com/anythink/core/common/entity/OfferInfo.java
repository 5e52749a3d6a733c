// Stand-in for the ad SDK's (AnyThink) offer info: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferInfo {
    public String placementId;
    public String timestamp;
    public String onlineApiPackId;
    public String crossPromotionId;

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("placementId", placementId).put("timestamp", timestamp)
                .put("onlineApiPackId", onlineApiPackId).put("crossPromotionId", crossPromotionId);
    }
}
