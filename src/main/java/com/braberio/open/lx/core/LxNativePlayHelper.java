/*
 * Static helpers for the native play screen: they choose the ids to play and to sign, build the
 * sign request and open-API URLs, format queue text, decide which overlays show and spot messages
 * that mean play time ran out. No state is kept, and the private optString and isEmpty let a null
 * JSON object, a missing key or the text null fall through to the next fallback.
 */
package com.braberio.open.lx.core;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.braberio.open.lx.ui.LxNativePlayActivity;
import com.braberio.watermelon.core.common.constant.ServerUrl;

import java.net.URI;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LxNativePlayHelper {
    static final String AT_SDK_VERSION = "1.8.18";

    private LxNativePlayHelper() {
    }

    static String buildAppendValue(String appVersion) {
        return "{\"sdk-version\":\"" + AT_SDK_VERSION + "\",\"app-version\":\"" + appVersion + "\"}";
    }

    /**
     * True only for ENTRY_MODE_GO when this screen is the root of its task, meaning no activity of
     * that task sits beneath it.
     */
    public static boolean shouldReturnToDetail(int entryMode, boolean isTaskRoot) {
        return entryMode == LxNativePlayActivity.ENTRY_MODE_GO && isTaskRoot;
    }

    /**
     * Tries gameID, atID and bagName from the detail in that order, then detailGameId; a detail
     * with an empty gameID and atID 42 plays 42, and a null detail goes straight to detailGameId.
     */
    public static String resolvePlayGameId(String detailGameId, JSONObject gameDetail) {
        String gameId = optString(gameDetail, "gameID");
        if (!isEmpty(gameId)) return gameId;
        String atId = optString(gameDetail, "atID");
        if (!isEmpty(atId)) return atId;
        String bagName = optString(gameDetail, "bagName");
        return !isEmpty(bagName) ? bagName : detailGameId;
    }

    public static JSONObject buildGameSignRequest(String playGameId) {
        JSONObject request = new JSONObject();
        try {
            request.put("id", playGameId);
            request.put("client", 2);
        } catch (JSONException ignored) {
        }
        return request;
    }

    /**
     * Unlike resolvePlayGameId, the detail id wins here and the play id is only the fallback.
     */
    public static String resolveSignRequestId(String detailGameId, String playGameId) {
        return !isEmpty(detailGameId) ? detailGameId : playGameId;
    }

    /**
     * A response carrying an info object yields that inner object, one without yields itself, and
     * null stays null.
     */
    public static JSONObject resolveGameSignData(JSONObject responseData) {
        if (responseData == null) return null;
        JSONObject info = responseData.optJSONObject("info");
        return info == null ? responseData : info;
    }

    /**
     * Forces a trailing slash on the base and a leading one on the endpoint, then resolves the
     * endpoint minus that slash; a base ending in /api with endpoint v1/play gives
     * .../api/v1/play. An empty domain falls back to the ServerUrl default, and an empty endpoint
     * yields the base itself.
     */
    public static String buildOpenApiUrl(String apiDomain, String endpoint) {
        String base = isEmpty(apiDomain) ? ServerUrl.of("https://api.cloudgame.example/api/") : apiDomain;
        if (!base.endsWith("/")) base += "/";
        String path = isEmpty(endpoint) ? "/" : endpoint;
        if (!path.startsWith("/")) path = "/" + path;
        try {
            // Resolve relative to the base so its path segments are kept.
            return URI.create(base).resolve(path.substring(1)).toString();
        } catch (IllegalArgumentException ignored) {
            // A base that URI cannot parse is joined by plain concatenation instead.
            return base + path.substring(1);
        }
    }

    /**
     * The waiting text appears only when both values are zero or negative; otherwise negatives
     * clamp to 0, so (3, -1) reads as 3 people and 0 minutes.
     */
    public static String buildQueueMessage(int queueCount, int waitMinutes) {
        if (queueCount <= 0 && waitMinutes <= 0) return "请稍候，正在为您分配机器...";
        return "前方排队 " + Math.max(queueCount, 0) + " 人，预计 " + Math.max(waitMinutes, 0) + " 分钟";
    }

    /**
     * For a count of 12 the 7-character prefix spans 0 to 7, the digits 7 to 9 and the suffix 9 to
     * 11; both label parts share one color while the digits get another, bold and 33dp. Negative
     * counts show 0.
     */
    public static CharSequence buildGfQueueCountText(int queueCount) {
        String prefix = "高峰通道排队 ";
        String number = String.valueOf(Math.max(queueCount, 0));
        String suffix = " 人";
        String fullText = prefix + number + suffix;
        SpannableString spannable = new SpannableString(fullText);
        int labelColor = 0xffb5f45d;
        int numberColor = 0xff5bc2d8;
        spannable.setSpan(new ForegroundColorSpan(labelColor), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int numberStart = prefix.length();
        int numberEnd = numberStart + number.length();
        spannable.setSpan(new ForegroundColorSpan(numberColor), numberStart, numberEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), numberStart, numberEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(33, true), numberStart, numberEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(labelColor), numberEnd, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static boolean shouldShowGameplayChrome(boolean playerInitialized, boolean exitPromptVisible) {
        return playerInitialized && !exitPromptVisible;
    }

    /**
     * Toolbar and control panel both need the shared chrome check and split only on
     * controlPanelVisible, so at most one of them shows at a time.
     */
    public static boolean shouldShowFloatingToolbar(boolean playerInitialized,
                                             boolean exitPromptVisible,
                                             boolean controlPanelVisible) {
        return shouldShowGameplayChrome(playerInitialized, exitPromptVisible) && !controlPanelVisible;
    }

    public static boolean shouldShowControlPanel(boolean playerInitialized,
                                          boolean exitPromptVisible,
                                          boolean controlPanelVisible) {
        return shouldShowGameplayChrome(playerInitialized, exitPromptVisible) && controlPanelVisible;
    }

    /**
     * The text is trimmed and lower-cased, so English keywords match in any case, and it must name
     * both time or balance and exhaustion, as in Balance insufficient. Separately, an initialized
     * player with remainingTime of exactly 0 counts whatever the message is.
     */
    public static boolean isTimeExhaustionSignal(String message, boolean playerInitialized, long remainingTime) {
        String normalized = message == null ? "" : message.trim().toLowerCase(Locale.ROOT);
        boolean mentionsTime = normalized.contains("时长")
                || normalized.contains("剩余时间")
                || normalized.contains("游戏时间")
                || normalized.contains("余额")
                || normalized.contains("duration")
                || normalized.contains("play time")
                || normalized.contains("balance");
        boolean mentionsExhaustion = normalized.contains("不足")
                || normalized.contains("用完")
                || normalized.contains("耗尽")
                || normalized.contains("已到期")
                || normalized.contains("已结束")
                || normalized.contains("expired")
                || normalized.contains("exhausted")
                || normalized.contains("insufficient");
        return (mentionsTime && mentionsExhaustion)
                || (playerInitialized && remainingTime == 0L);
    }

    /**
     * A JSON null reads back from optString as the text null, so that text, in any case, is
     * treated as empty like a missing key.
     */
    private static String optString(JSONObject object, String key) {
        if (object == null) return "";
        String value = object.optString(key);
        return "null".equalsIgnoreCase(value) ? "" : value;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
