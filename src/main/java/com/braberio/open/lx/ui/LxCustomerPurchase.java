/*
 * Validates a requested package purchase. action maps a category to its action token, or "" for
 * unsupported ones. find picks the row whose id and category both match. unchanged confirms a
 * displayed package still matches fresh data.
 */
package com.braberio.open.lx.ui;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

final class LxCustomerPurchase {
    static String action(String category) {
        switch (category == null ? "" : category) {
            case "vip":
                return "Vip";
            case "time":
                return "Baoshi";
            case "game":
                return "GamePackage";
            case "peak":
                return "Peak";
            case "new_user":
                return "newcomer";
            default:
                return "";
        }
    }

    static JSONObject find(JSONArray rows, String category, long packageId) {
        // Null rows, a non-positive id or an unsupported category all give null; because
        // action(null) is "", category is non-null in the loop.
        if (rows == null || packageId <= 0L || action(category).isEmpty()) return null;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject item = rows.optJSONObject(i);
            if (item != null && item.optLong("id") == packageId
                    && category.equals(item.optString("category"))) return item;
        }
        return null;
    }

    /**
     * Six fields are compared as strings, but price is compared numerically, so "10" equals
     * "10.00"; an unparsable, zero or negative fresh price gives false.
     */
    static boolean unchanged(JSONObject displayed, JSONObject fresh) {
        if (displayed == null || fresh == null) return false;
        for (String key : new String[] { "id", "category", "name", "time", "timetype", "desc" }) {
            if (!displayed.optString(key).equals(fresh.optString(key))) return false;
        }
        try {
            BigDecimal before = new BigDecimal(displayed.optString("price"));
            BigDecimal after = new BigDecimal(fresh.optString("price"));
            return after.signum() > 0 && before.compareTo(after) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
