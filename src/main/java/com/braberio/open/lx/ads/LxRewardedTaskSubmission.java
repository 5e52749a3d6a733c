/*
 * Builds the evidence payload for a completed rewarded video: a one-element JSON array holding a
 * single object. The object has fixed operationType and provider values, the transaction and
 * placement ids with null turned into an empty string, the reward minutes, and the wall-clock
 * milliseconds at the moment this method ran.
 */
package com.braberio.open.lx.ads;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LxRewardedTaskSubmission {
    private LxRewardedTaskSubmission() {
    }

    public static JSONArray evidence(String transactionId, String placementId, int rewardMinutes) {
        JSONObject item = new JSONObject();
        try {
            item.put("operationType", "rewarded_video");
            item.put("provider", "adsurge");
            item.put("transactionId", transactionId == null ? "" : transactionId);
            item.put("placementId", placementId == null ? "" : placementId);
            item.put("rewardMinutes", rewardMinutes);
            item.put("rewardedAt", System.currentTimeMillis());
        } catch (JSONException ignored) {
            // 不发生；仅构建平台字面值。
        }
        return new JSONArray().put(item);
    }
}
