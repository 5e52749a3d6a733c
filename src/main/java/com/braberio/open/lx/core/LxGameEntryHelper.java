/*
 * Decides where pressing play leads, using the user info JSON, a load error message and the game's
 * entry in the play history list. resolvePlayAction checks for a history status of 2 first, then
 * asks shouldOpenQueueBeforePlay about the TimeAll time buckets, then maps two fixed login
 * messages to the login action. History entries and activated game ids are matched against the
 * game by comparing trimmed strings across several id fields.
 */
package com.braberio.open.lx.core;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LxGameEntryHelper {

    public enum PlayAction {
        OPEN_PLAY,
        OPEN_QUEUE,
        OPEN_LOGIN,
        STAY_ON_DETAIL
    }

    /**
     * Sentinel for "no matching history entry"; it equals none of the status values tested here.
     */
    private static final int HISTORY_STATUS_NOT_FOUND = Integer.MIN_VALUE;

    private LxGameEntryHelper() {
    }

    /**
     * Returns true when play should go through the queue: when there is no user info, or when no
     * time remains (for example, TimeAll is missing and duration is 0).
     */
    public static boolean shouldOpenQueueBeforePlay(@Nullable JSONObject userInfo, String gameId) {
        if (userInfo == null) {
            return true;
        }
        JSONObject timeAll = userInfo.optJSONObject("TimeAll");
        if (timeAll == null) {
            return resolveRemainingDurationSeconds(userInfo) <= 0L;
        }
        long remainAll = resolveRemainingDurationSeconds(userInfo);
        // Zero remaining time sends the user to the queue even if other buckets are set; this
        // value comes from duration when TimeAll lacks remainAll.
        if (remainAll == 0L) {
            return true;
        }
        // Any positive general time bucket allows direct play, whichever game it is.
        if (timeAll.optInt("activateNotGame", 0) > 0) {
            return false;
        }
        if (timeAll.optInt("globalTime", 0) > 0) {
            return false;
        }
        if (timeAll.optInt("GiftTime", 0) > 0) {
            return false;
        }
        // Otherwise, direct play needs game-specific time that lists this game. For example,
        // activateGame 1 with activateGameIds [12] opens play for game "12" but queues game "13".
        return !(timeAll.optInt("activateGame", 0) > 0
                && containsGameId(timeAll.optJSONArray("activateGameIds"), gameId));
    }

    public static PlayAction resolvePlayAction(@Nullable JSONObject userInfo,
                                               String gameId,
                                               @Nullable String loadFailureMessage) {
        return resolvePlayAction(userInfo, gameId, loadFailureMessage, HISTORY_STATUS_NOT_FOUND);
    }

    /**
     * @param latestHistoryStatus 历史记录状态；为 2 时停留在详情页。
     *                            未找到记录时传入 {@code Integer.MIN_VALUE}。
     */
    public static PlayAction resolvePlayAction(@Nullable JSONObject userInfo,
                                               String gameId,
                                               @Nullable String loadFailureMessage,
                                               int latestHistoryStatus) {
        // A blocking history status takes priority even over a logged-in user with time left.
        if (shouldBlockPlayForHistoryStatus(latestHistoryStatus)) {
            return PlayAction.STAY_ON_DETAIL;
        }
        if (userInfo != null) {
            return shouldOpenQueueBeforePlay(userInfo, gameId)
                    ? PlayAction.OPEN_QUEUE
                    : PlayAction.OPEN_PLAY;
        }
        // Without user info, only an auth error message leads to login; any other failure keeps
        // the user on the page.
        if (isAuthFailure(loadFailureMessage)) {
            return PlayAction.OPEN_LOGIN;
        }
        return PlayAction.STAY_ON_DETAIL;
    }

    /**
     * Prefers TimeAll.remainAll, taken as seconds; otherwise duration is treated as minutes, so 5
     * gives 300. Negative values become 0.
     */
    public static long resolveRemainingDurationSeconds(@Nullable JSONObject userInfo) {
        if (userInfo == null) {
            return 0L;
        }
        JSONObject timeAll = userInfo.optJSONObject("TimeAll");
        if (timeAll == null || !timeAll.has("remainAll")) {
            long durationMinutes = Math.max(userInfo.optLong("duration", 0L), 0L);
            return durationMinutes * 60L;
        }
        return Math.max(timeAll.optLong("remainAll", 0L), 0L);
    }

    /**
     * 返回历史记录中第一条匹配该游戏的状态；未找到时返回 {@code Integer.MIN_VALUE}。
     */
    public static int resolveLatestHistoryStatus(@Nullable JSONArray historyList,
                                                 String routeGameId,
                                                 String loadedGameId) {
        if (historyList == null || historyList.length() == 0) {
            return HISTORY_STATUS_NOT_FOUND;
        }
        for (int i = 0; i < historyList.length(); i++) {
            JSONObject item = historyList.optJSONObject(i);
            if (item == null) {
                continue;
            }
            if (!matchesGame(item, routeGameId, loadedGameId)) {
                continue;
            }
            // Only the first match in array order counts, and a match without a status field also
            // returns the not-found sentinel.
            return item.optInt("status", HISTORY_STATUS_NOT_FOUND);
        }
        return HISTORY_STATUS_NOT_FOUND;
    }

    /** 状态 0/3 视为仍需恢复排队会话。 */
    public static boolean shouldResumeQueuedSession(int latestHistoryStatus) {
        return latestHistoryStatus == 0 || latestHistoryStatus == 3;
    }

    /** 状态 2 时不进入游戏。 */
    public static boolean shouldBlockPlayForHistoryStatus(int latestHistoryStatus) {
        return latestHistoryStatus == 2;
    }

    private static boolean matchesGame(JSONObject item, String routeGameId, String loadedGameId) {
        // An entry matches when any of these id fields equals either the route game id or the
        // loaded game id.
        return equalsAny(item.optString("gameID"), routeGameId, loadedGameId)
                || equalsAny(item.optString("gameId"), routeGameId, loadedGameId)
                || equalsAny(item.optString("id"), routeGameId, loadedGameId)
                || equalsAny(String.valueOf(item.opt("id")), routeGameId, loadedGameId);
    }

    private static boolean equalsAny(String candidate, String routeGameId, String loadedGameId) {
        String normalizedCandidate = normalize(candidate);
        // A blank or literal "null" candidate never matches, so an entry without id fields cannot
        // match an empty game id.
        if (normalizedCandidate.isEmpty()) {
            return false;
        }
        return normalizedCandidate.equals(normalize(routeGameId)) || normalizedCandidate.equals(normalize(loadedGameId));
    }

    private static String normalize(@Nullable String value) {
        // Folds null and the text "null", which String.valueOf gives for a null value, into an
        // empty string.
        if (value == null || "null".equalsIgnoreCase(value)) {
            return "";
        }
        return value.trim();
    }

    private static boolean isAuthFailure(@Nullable String message) {
        return "登录已过期，请重新登录".equals(message) || "请先登录".equals(message);
    }

    private static boolean containsGameId(@Nullable JSONArray gameIds, String targetGameId) {
        String target = normalize(targetGameId);
        if (gameIds == null || target.isEmpty()) {
            return false;
        }
        for (int i = 0; i < gameIds.length(); i++) {
            // Compares string forms, so a numeric 12 in the array matches "12".
            if (target.equals(normalize(String.valueOf(gameIds.opt(i))))) {
                return true;
            }
        }
        return false;
    }
}
