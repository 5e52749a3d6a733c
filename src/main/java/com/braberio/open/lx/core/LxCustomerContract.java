package com.braberio.open.lx.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Pure parsing contracts for customer-service payloads; no network dependencies. */
public final class LxCustomerContract {

    private LxCustomerContract() {
    }

    /** @param row backend application DTO. @return category key, or empty for unknown kinds. */
    public static String category(JSONObject row) {
        if ("vip".equals(row.optString("kind"))) {
            return "vip";
        }
        switch (row.optInt("type", -1)) {
            case 0:
                return "peak";
            case 1:
                return "new_user";
            case 2:
                return "time";
            case 3:
                return "game";
            default:
                return "";
        }
    }

    /** @param category category namespace. @param id application/session id. @return stable key. */
    public static String key(String category, long id) {
        return ("vip".equals(category) ? "vip:" : "time:") + id;
    }

    /** @param rows backend application rows. @return non-PC rows carrying category/desc/name aliases. */
    public static JSONArray catalog(JSONArray rows) {
        JSONArray out = new JSONArray();
        for (int index = 0; rows != null && index < rows.length(); index++) {
            JSONObject row = rows.optJSONObject(index);
            if (row == null || "pc".equals(row.optString("mode"))) {
                continue;
            }
            String category = category(row);
            if (category.isEmpty() || row.optLong("id") <= 0) {
                continue;
            }
            try {
                JSONObject output = new JSONObject(row.toString());
                output.put("category", category);
                output.put("desc", row.optString("scope", row.optString("description")));
                output.put("name", row.optString("name", row.optString("title")));
                out.put(output);
            } catch (JSONException ignore) {
            }
        }
        return out;
    }

    /**
     * @param data message list data whose session_id becomes session.id.
     * @param history flag stored as "history" on the data.
     * @return mutated data with frontend aliases, package compatibility fields and has_more.
     */
    public static JSONObject messages(JSONObject data, boolean history) {
        try {
            data.put("session", new JSONObject().put("id", data.optLong("session_id")));
            JSONArray rows = data.optJSONArray("messages");
            data.put("has_more", rows != null && rows.length() == 200);
            data.put("history", history);
            for (int index = 0; rows != null && index < rows.length(); index++) {
                JSONObject message = rows.optJSONObject(index);
                if (message == null) {
                    continue;
                }
                message.put("sender", "admin".equals(message.optString("sender_type")) ? "agent" : "user");
                message.put("package_type", message.optString("package_category",
                        "vip".equals(message.optString("package_kind")) ? "vip" : ""));
                message.put("package_desc", message.optString("package_scope"));
            }
        } catch (JSONException ignore) {
        }
        return data;
    }
}
