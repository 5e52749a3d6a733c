/*
 * Immutable snapshot of a package chosen for purchase, built only through fromSelection.
 * fromSelection returns null rather than throwing whenever the selection is unusable. Checks run
 * in order: a non-blank id, one of five accepted actions, a gameId for GamePackage, and a positive
 * decimal price. nightOnly limits purchase to a late-night window checked by canPurchaseAt.
 */
package com.braberio.open.lx.ui;

import java.math.BigDecimal;
import java.util.Calendar;

import org.json.JSONObject;

public final class LxRetainedPackage {
    final String action;
    final String packageId;
    final String gameId;
    final String title;
    final String scope;
    final String price;
    final boolean nightOnly;

    private LxRetainedPackage(String action, String packageId, String gameId, String title,
                              String scope, String price, boolean nightOnly) {
        this.action = action;
        this.packageId = packageId;
        this.gameId = gameId;
        this.title = title;
        this.scope = scope;
        this.price = price;
        this.nightOnly = nightOnly;
    }

    public static LxRetainedPackage fromSelection(String action, JSONObject item, String currentTitle,
                                           String gameId, String gameName) {
        if (item == null || item.optString("id").trim().isEmpty()) {
            return null;
        }
        if (!("GamePackage".equals(action) || "Baoshi".equals(action)
                || "Peak".equals(action) || "Vip".equals(action)
                || "newcomer".equals(action))) {
            return null;
        }
        boolean exclusive = "GamePackage".equals(action);
        // Only GamePackage needs a game, and only it keeps gameId. The other actions store null.
        if (exclusive && (gameId == null || gameId.trim().isEmpty())) {
            return null;
        }
        try {
            // A missing or non-numeric price throws NumberFormatException, which the catch below
            // turns into null.
            BigDecimal amount = new BigDecimal(item.optString("price", ""));
            if (amount.signum() <= 0) {
                return null;
            }
            // A non-blank caller title wins. Otherwise "title" is used, then "name", and if both
            // are empty, "time" plus a suffix chosen by whether the action is Peak.
            String title = currentTitle == null || currentTitle.trim().isEmpty()
                    ? item.optString("title", item.optString("name"))
                    : currentTitle;
            if (title.isEmpty()) {
                title = item.optString("time") + ("Peak".equals(action) ? "\u5c0f\u65f6" : "\u5929");
            }
            String scope = exclusive
                    ? "\u4ec5\u9650\u300a" + (gameName == null || gameName.isEmpty()
                    ? "\u5f53\u524d\u6e38\u620f" : gameName) + "\u300b"
                    : ("Vip".equals(action) ? "VIP\u4f1a\u5458\u5957\u9910" : "\u5168\u90e8\u6e38\u620f\u901a\u7528");
            // The price is normalised so that "12.50" becomes "12.5" and "100.00" becomes "100".
            // toPlainString avoids the 1E+2 form that stripTrailingZeros alone would print.
            return new LxRetainedPackage(action, item.optString("id"), exclusive ? gameId : null,
                    title, scope, amount.stripTrailingZeros().toPlainString(),
                    (exclusive || "Baoshi".equals(action)) && item.optInt("timetype") == 3);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    boolean canPurchaseNow() {
        Calendar calendar = Calendar.getInstance();
        // Converts local time to minutes since midnight, from 0 to 1439.
        return canPurchaseAt(calendar.get(Calendar.HOUR_OF_DAY)
                * 60 + calendar.get(Calendar.MINUTE));
    }

    /**
     * The allowed window wraps midnight: from 23:00 through 02:00 inclusive. For example, 23:30
     * gives 1410, which is at least 1380, so it is allowed; 02:00 gives 120, also allowed; 02:01
     * gives 121, which is refused.
     */
    boolean canPurchaseAt(int minutesOfDay) {
        return !nightOnly || minutesOfDay >= 23 * 60
                || minutesOfDay <= 2 * 60;
    }
}
