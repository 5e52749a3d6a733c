/*
 * Turns a page route string into a RouteAction that names a screen and carries at most one int or
 * string argument. resolve first passes the input to normalizeRoute, which rewrites short forms
 * into "/pages/<name>/<name>" paths. It then parses that path under a placeholder host so that
 * extractPageKey can pick the page key and parseQuery can split the query. A switch maps each
 * known key to an action type, and the arguments come from the query map. Blank input, absolute
 * http or https URLs, unknown keys and detail routes without an id all yield an UNKNOWN action.
 */
package com.braberio.open.lx.core;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LxUniRouteResolver {

    private LxUniRouteResolver() {
    }

    /**
     * Normalizing first means "details?id=7", "pages/details/details?id=7" and
     * "/pages/details/details?id=7" all resolve the same way. Characters that URI rejects, such as
     * a raw space, make URI.create throw IllegalArgumentException instead of returning UNKNOWN.
     */
    public static RouteAction resolve(String route) {
        String normalizedRoute = normalizeRoute(route);
        if (isBlank(normalizedRoute) || normalizedRoute.startsWith("http://") || normalizedRoute.startsWith("https://")) {
            return RouteAction.unknown();
        }

        // The placeholder scheme and host exist only so that URI splits the path from the raw
        // query. The host itself is never read.
        URI uri = URI.create("https://router.local" + normalizedRoute);
        String key = extractPageKey(uri.getPath());
        Map<String, String> query = parseQuery(uri.getRawQuery());

        switch (key) {
            case "index":
                return RouteAction.mainTab(0);
            case "games":
                return RouteAction.mainTab(1);
            case "goods":
                return RouteAction.mainTab(2);
            case "my":
                return RouteAction.mainTab(3);
            case "share":
                return RouteAction.of(RouteAction.Type.SHARE);
            case "missionCenter":
                return RouteAction.of(RouteAction.Type.MISSION_CENTER);
            case "taskList":
                return RouteAction.of(RouteAction.Type.TASK_REVIEW);
            case "work":
                return RouteAction.of(RouteAction.Type.FEEDBACK);
            case "dataCentre":
                return RouteAction.of(RouteAction.Type.DATA_CENTER);
            case "setting":
                return RouteAction.of(RouteAction.Type.SETTING);
            case "about":
                return RouteAction.of(RouteAction.Type.ABOUT);
            case "searchGame":
                return RouteAction.of(RouteAction.Type.SEARCH);
            case "login":
                return RouteAction.of(RouteAction.Type.LOGIN);
            case "register":
                return RouteAction.of(RouteAction.Type.REGISTER);
            case "retrieve":
                return RouteAction.of(RouteAction.Type.RETRIEVE);
            case "download":
                return RouteAction.of(RouteAction.Type.DOWNLOAD);
            case "demo":
                return RouteAction.of(RouteAction.Type.DEMO);
            case "debug/homeBridge":
                // The whole normalized route is passed on as the argument, for example
                // "/pages/debug/homeBridge".
                return RouteAction.stringArg(RouteAction.Type.HOME_BRIDGE, normalizedRoute);
            case "GoodsOrderList":
                return RouteAction.of(RouteAction.Type.GOODS_ORDERS);
            case "myOrder":
                return RouteAction.of(RouteAction.Type.TIME_ORDERS);
            case "myVipOrder":
                return RouteAction.of(RouteAction.Type.VIP_ORDERS);
            case "balance":
                return RouteAction.of(RouteAction.Type.BALANCE);
            case "records":
                return RouteAction.of(RouteAction.Type.BALANCE_RECORDS);
            case "withdrawLog":
                return RouteAction.of(RouteAction.Type.WITHDRAW_LOGS);
            case "recharge":
                // Here "recharge?tab=2" gives 2, and "recharge?type=1" gives 1 when no tab key is
                // present.
                return RouteAction.intArg(RouteAction.Type.RECHARGE, parseFirstInt(query));
            case "agreement":
                return RouteAction.intArg(RouteAction.Type.AGREEMENT, parseInt(query.get("type"), 1));
            case "timeLog":
                // Unlike the detail routes, a missing type is not rejected. The null becomes ""
                // inside RouteAction.
                return RouteAction.stringArg(RouteAction.Type.TIME_LOG, query.get("type"));
            case "timeTotal":
                return RouteAction.of(RouteAction.Type.TIME_TOTAL);
            case "details":
                return stringArgAction(RouteAction.Type.GAME_DETAIL, query.get("id"));
            case "taskDetails":
                return stringArgAction(RouteAction.Type.TASK_DETAIL, query.get("id"));
            case "guide":
                return stringArgAction(RouteAction.Type.GUIDE_DETAIL, query.get("id"));
            case "goodsDetail":
                return stringArgAction(RouteAction.Type.GOODS_DETAIL, query.get("id"));
            case "play/play":
                return stringArgAction(RouteAction.Type.PLAY, query.get("id"));
            case "play/go":
                return stringArgAction(RouteAction.Type.PLAY_ENTRY, query.get("id"));
            case "play/queue":
                return stringArgAction(RouteAction.Type.PLAY_QUEUE, query.get("id"));
            case "play/queue1":
                return stringArgAction(RouteAction.Type.PLAY_QUEUE_ONE, query.get("id"));
            case "play/gfqueue":
                return stringArgAction(RouteAction.Type.PLAY_GF_QUEUE, query.get("id"));
            default:
                return RouteAction.unknown();
        }
    }

    /**
     * Detail pages need an id to show anything, so a null, empty or whitespace-only value turns
     * the route into UNKNOWN instead of an action with an empty argument.
     */
    private static RouteAction stringArgAction(RouteAction.Type type, String value) {
        if (isBlank(value)) {
            return RouteAction.unknown();
        }
        return RouteAction.stringArg(type, value);
    }

    /**
     * Returns "" for null or blank input. Absolute URLs are returned unchanged so that resolve can
     * reject them. A bare name is expanded to a path that repeats the name: "details?id=7" becomes
     * "/pages/details/details?id=7". The query stays attached after the second copy of the name.
     */
    private static String normalizeRoute(String route) {
        if (route == null) {
            return "";
        }

        String value = route.trim();
        if (value.isEmpty()) {
            return "";
        }
        if (value.startsWith("http://") || value.startsWith("https://")) {
            return value;
        }
        if (value.startsWith("/")) {
            return value;
        }
        if (value.startsWith("pages/")) {
            return "/" + value;
        }
        // Both spellings map to the same fixed path, whose key "debug/homeBridge" comes from the
        // debug branch of extractPageKey.
        if ("homeBridge".equals(value) || "debug/homeBridge".equals(value)) {
            return "/pages/debug/homeBridge";
        }

        int questionIndex = value.indexOf('?');
        String base = questionIndex >= 0 ? value.substring(0, questionIndex) : value;
        String query = questionIndex >= 0 ? value.substring(questionIndex) : "";
        return "/pages/" + base + "/" + base + query;
    }

    /**
     * Under "pages", the key is normally the second segment, so "/pages/games/games" gives
     * "games". For play and debug routes it is the second and third segments joined, so
     * "/pages/play/queue/queue" gives "play/queue". Any other path falls back to its last segment.
     * A path of "/" splits into a single empty segment and gives "", which resolve treats as
     * unknown.
     */
    private static String extractPageKey(String path) {
        if (isBlank(path)) {
            return "";
        }

        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        String[] segments = trimmed.split("/");
        if (segments.length >= 2 && "pages".equals(segments[0])) {
            if (segments.length >= 3 && "play".equals(segments[1])) {
                return segments[1] + "/" + segments[2];
            }
            if (segments.length >= 3 && "debug".equals(segments[1])) {
                return segments[1] + "/" + segments[2];
            }
            return segments[1];
        }
        return segments.length >= 1 ? segments[segments.length - 1] : "";
    }

    /**
     * Splitting happens on the raw, still-encoded query, and each part is decoded afterwards, so
     * "%26" and "%3D" inside a value do not break pairs apart. A part without '=' maps to "". A
     * repeated key keeps its last value. Malformed percent escapes make URLDecoder throw
     * IllegalArgumentException.
     */
    private static Map<String, String> parseQuery(String encodedQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (isBlank(encodedQuery)) {
            return query;
        }
        for (String item : encodedQuery.split("&")) {
            if (item.isEmpty()) {
                continue;
            }
            int separator = item.indexOf('=');
            String key = separator >= 0 ? item.substring(0, separator) : item;
            String value = separator >= 0 ? item.substring(separator + 1) : "";
            query.put(decode(key), decode(value));
        }
        return query;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Blank, non-numeric or out-of-range text gives the default. For example "99999999999"
     * overflows int and becomes defaultValue. Padded text such as " 5" passes isBlank but fails
     * Integer.parseInt, so it also gives the default.
     */
    private static int parseInt(String value, int defaultValue) {
        if (isBlank(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The first key that is present wins even if its value is unusable. For "tab=x&type=2" the tab
     * value is checked, parses to 0, and type is never read.
     */
    private static int parseFirstInt(Map<String, String> query) {
        String[] keys = new String[]{"tab", "type"};
        for (String key : keys) {
            if (query.containsKey(key)) {
                return parseInt(query.get(key), 0);
            }
        }
        return 0;
    }

    /**
     * Immutable result of resolve. The string argument is never null, because the constructor
     * replaces null with "". Only one argument is meaningful for a given factory: intArg is 0 and
     * stringArg is "" when unused.
     */
    public static final class RouteAction {
        public enum Type {
            UNKNOWN,
            MAIN_TAB,
            SHARE,
            MISSION_CENTER,
            RECHARGE,
            AGREEMENT,
            GAME_DETAIL,
            TASK_DETAIL,
            TIME_RECORD,
            TIME_TOTAL,
            TIME_LOG,
            TASK_REVIEW,
            FEEDBACK,
            DATA_CENTER,
            GOODS_ORDERS,
            TIME_ORDERS,
            VIP_ORDERS,
            BALANCE,
            BALANCE_RECORDS,
            WITHDRAW_LOGS,
            SETTING,
            ABOUT,
            SEARCH,
            LOGIN,
            REGISTER,
            RETRIEVE,
            DOWNLOAD,
            DEMO,
            HOME_BRIDGE,
            GUIDE_DETAIL,
            GOODS_DETAIL,
            PLAY_ENTRY,
            PLAY,
            PLAY_QUEUE,
            PLAY_QUEUE_ONE,
            PLAY_GF_QUEUE
        }

        private final Type type;
        private final int intArg;
        private final String stringArg;

        private RouteAction(Type type, int intArg, String stringArg) {
            this.type = type;
            this.intArg = intArg;
            this.stringArg = stringArg == null ? "" : stringArg;
        }

        public static RouteAction of(Type type) {
            return new RouteAction(type, 0, "");
        }

        public static RouteAction mainTab(int tabIndex) {
            return new RouteAction(Type.MAIN_TAB, tabIndex, "");
        }

        public static RouteAction intArg(Type type, int value) {
            return new RouteAction(type, value, "");
        }

        public static RouteAction stringArg(Type type, String value) {
            return new RouteAction(type, 0, value);
        }

        public static RouteAction unknown() {
            return new RouteAction(Type.UNKNOWN, 0, "");
        }

        public Type getType() {
            return type;
        }

        public int getIntArg() {
            return intArg;
        }

        public String getStringArg() {
            return stringArg;
        }
    }
}
