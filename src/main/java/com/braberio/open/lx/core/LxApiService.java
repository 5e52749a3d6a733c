/*
 * Maps each server endpoint of the app to one method that builds a JSON request body, sends it
 * through the shared LxHttpClient, and hands the caller a result shaped by a wrapper callback.
 * Most signed-in calls first pass requireAuth, encrypt their fields into a single "d" value with
 * the session token from LxSessionStore, and decrypt a field of the reply with the token read
 * again when the reply arrives. The private wrap and decrypt adapters check the reply's "code" and
 * pick out "data", "result", a message or the whole root. Results reach callers only through
 * LxResultCallback, never through a return value.
 */
package com.braberio.open.lx.core;

import android.content.Context;
import android.text.TextUtils;

import com.braberio.watermelon.core.model.game.AppUpgrade;

import java.io.File;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own, so all state it depends on lives in LxSessionStore, LxSessionBridge
 * and LxHttpClient; any method can be called in any order, with requireAuth as the only built-in
 * gate.
 */
public final class LxApiService {

    /**
     * Created eagerly when the class is initialised, so getInstance never returns null and needs
     * no locking.
     */
    private static final LxApiService INSTANCE = new LxApiService();

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private LxApiService() {
    }

    public static LxApiService getInstance() {
        return INSTANCE;
    }

    /**
     * Runs before any session exists, so it skips requireAuth and sends the credentials as plain
     * fields rather than an encrypted "d" value; wrapData turns a code-200 reply into its "data"
     * object and anything else into onFailure.
     */
    public void loginWithPassword(Context context,
                                  String username,
                                  String password,
                                  LxResultCallback<JSONObject> callback) {
        JSONObject body = new JSONObject();
        // The keys are non-null literals and the values are strings, so put does not throw here;
        // the empty catch only satisfies the checked JSONException, a pattern repeated in every
        // method below.
        try {
            body.put("username", username);
            body.put("password", password);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "auth/login", body, false, wrapData(callback));
    }

    /**
     * Sends the login code together with a separate token field exactly as the caller supplies
     * them; the reply is reduced to its "data" object by wrapData.
     */
    public void loginWithCode(Context context,
                              String username,
                              String code,
                              String token,
                              LxResultCallback<JSONObject> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
            body.put("code", code);
            body.put("token", token);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "auth/codeLogin", body, false, wrapData(callback));
    }

    /**
     * The body comes from LxLoginHelper rather than being built here, and the reply goes through
     * wrapWxLoginData because this endpoint may nest its code and data under a "result" node.
     */
    public void loginWithWechatCode(Context context,
                                    String wechatCode,
                                    LxResultCallback<JSONObject> callback) {
        JSONObject body = LxLoginHelper.buildWechatLoginRequest(wechatCode);
        LxHttpClient.getInstance().post(context, "auth/wxLoginQrcode", body, false, wrapWxLoginData(callback));
    }

    /**
     * Asks the server to send a login code; a code-200 reply that lacks a "data" object is still
     * reported as a failure, because wrapData requires that object.
     */
    public void requestLoginCode(Context context,
                                 String username,
                                 LxResultCallback<JSONObject> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "auth/getLoginCode", body, false, wrapData(callback));
    }

    /**
     * Same shape as requestLoginCode but aimed at the registration code endpoint, with the address
     * sent under "username".
     */
    public void requestRegisterCode(Context context,
                                    String username,
                                    LxResultCallback<JSONObject> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/sendRegCode", body, false, wrapData(callback));
    }

    /**
     * Unlike the other code requests, the recipient is sent under the "phone" key.
     */
    public void requestRetrievePasswordCode(Context context,
                                            String phone,
                                            LxResultCallback<JSONObject> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/sendRetrievePasswordCode", body, false, wrapData(callback));
    }

    /**
     * The callback is typed to String because wrapMessage delivers the server's "message" text, or
     * a default success text, instead of any data object.
     */
    public void register(Context context,
                         String username,
                         String password,
                         String code,
                         String token,
                         LxResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
            body.put("password", password);
            body.put("code", code);
            body.put("token", token);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/register", body, false, wrapMessage(callback));
    }

    /**
     * Mirrors register but keyed by "phone"; the code and token pair must come from a prior
     * requestRetrievePasswordCode round as the caller tracks it.
     */
    public void retrievePassword(Context context,
                                 String phone,
                                 String password,
                                 String code,
                                 String token,
                                 LxResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("password", password);
            body.put("code", code);
            body.put("token", token);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/getRetrievePassword", body, false, wrapMessage(callback));
    }

    /**
     * A GET with no parameters; wrapArray succeeds only when the reply has code 200 and "data" is
     * a JSON array.
     */
    public void getNoticeList(Context context, LxResultCallback<JSONArray> callback) {
        LxHttpClient.getInstance().get(context, "index/getNoticeList", null, false, wrapArray(callback));
    }

    /**
     * Same contract as getNoticeList: an array under "data" or a failure.
     */
    public void getHomeAdvertList(Context context, LxResultCallback<JSONArray> callback) {
        LxHttpClient.getInstance().get(context, "index/getHomeAdvertList", null, false, wrapArray(callback));
    }

    /**
     * Uses wrapData, so the game list must arrive as a JSON object under "data", not as an array.
     */
    public void getHomeGameList(Context context, LxResultCallback<JSONObject> callback) {
        LxHttpClient.getInstance().get(context, "index/getGameList", null, false, wrapData(callback));
    }

    /**
     * The stored refresh token is read into a variable named email; when it is empty a fixed
     * literal is encrypted instead, so the "aaa" field is always filled. The AllowAnonymous
     * variant is used because the access token passed as the key may itself be empty.
     */
    public void getUserOnline(Context context, LxResultCallback<JSONObject> callback) {
        String email = LxSessionStore.getRefreshToken(context);
        if (TextUtils.isEmpty(email)) {
            email = "123456";
        }
        JSONObject body = new JSONObject();
        try {
            body.put("aaa", LxCryptoCompat.encryptRequestValueAllowAnonymous(email, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        // wrapRoot passes the whole reply through, so the caller reads whatever top-level fields
        // the server returns beyond "code".
        LxHttpClient.getInstance().post(context, "index/getUserOnline", body, true, wrapRoot(callback));
    }

    public void getConfig(Context context, LxResultCallback<JSONObject> callback) {
        // An empty object body is sent rather than null, unlike the GET calls above that pass null
        // parameters.
        LxHttpClient.getInstance().post(context, "index/getConfig", new JSONObject(), false, wrapData(callback));
    }

    /**
     * Reports one of three outcomes: an AppUpgrade when the server offers a higher version with a
     * download URL, null when there is nothing to install, or onFailure only when the request
     * itself fails. For example, with versionCode 12 a payload carrying "13" yields an upgrade,
     * while a missing version field yields null.
     */
    public void checkAppUpdate(Context context, int versionCode, LxResultCallback<AppUpgrade> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("version", versionCode);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "index/getUpdateApp", body, false, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A non-success code means "no update" here, not an error, so an update check
                // never shows a failure for a server-side refusal.
                if (!isApiSuccessCode(data)) {
                    callback.onSuccess(null);
                    return;
                }
                // pickDataObject accepts either an object or an array whose first element is an
                // object under "data".
                JSONObject payload = pickDataObject(data);
                if (payload == null) {
                    callback.onSuccess(null);
                    return;
                }
                int remoteCode = readRemoteVersionCode(payload);
                // readRemoteVersionCode returns -1 when no usable version is found, which is at or
                // below any non-negative local code, so an unreadable payload also ends as null.
                if (remoteCode <= versionCode) {
                    callback.onSuccess(null);
                    return;
                }
                // Can still be null when the payload lacks every download URL key; that null is
                // passed on unchanged as "no update".
                AppUpgrade upgrade = buildAppUpgradeFromUpdatePayload(payload, remoteCode);
                callback.onSuccess(upgrade);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Accepts both 200 and 0 as success, and accepts the code as a number or as a numeric string;
     * wrapData and most other adapters accept only 200.
     */
    private static boolean isApiSuccessCode(JSONObject body) {
        if (body == null) {
            return false;
        }
        // Integer.MIN_VALUE is the sentinel for "no usable code", so a missing code is not
        // confused with the success value 0, which optInt would return by default.
        int code = body.optInt("code", Integer.MIN_VALUE);
        if (code == Integer.MIN_VALUE) {
            try {
                // A JSON null or absent code skips this branch, leaving the sentinel, which then
                // fails both comparisons below.
                if (body.has("code") && !body.isNull("code")) {
                    Object raw = body.get("code");
                    if (raw instanceof String) {
                        // Trimming lets a value such as " 200 " count; a string that still does
                        // not parse lands in the catch and returns false rather than throwing.
                        code = Integer.parseInt(((String) raw).trim());
                    }
                }
            } catch (JSONException | NumberFormatException ignored) {
                return false;
            }
        }
        return code == 200 || code == 0;
    }

    /**
     * Returns the "data" object when it is an object, the first element when "data" is an array
     * starting with an object, and null otherwise. For example, data [{"a":1},{"b":2}] yields
     * {"a":1}; data [] or ["x"] yields null.
     */
    private static JSONObject pickDataObject(JSONObject body) {
        if (body == null) {
            return null;
        }
        // has plus isNull filters out both a missing key and an explicit JSON null before get is
        // called, so get cannot throw for those cases.
        if (!body.has("data") || body.isNull("data")) {
            return null;
        }
        try {
            Object raw = body.get("data");
            if (raw instanceof JSONObject) {
                return (JSONObject) raw;
            }
            if (raw instanceof JSONArray) {
                JSONArray arr = (JSONArray) raw;
                if (arr.length() > 0 && arr.get(0) instanceof JSONObject) {
                    return arr.getJSONObject(0);
                }
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * Reports the app's version name, sending an empty string for null. The callback receives true
     * for code 200 or 0 and false for any other code; onFailure is reserved for the request itself
     * failing.
     */
    public void reportUserVersion(Context context, String versionName, LxResultCallback<Boolean> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("version", versionName == null ? "" : versionName);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/getUserVersion", body, false, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The MIN_VALUE default makes a reply with no code give false instead of being
                // read as the success value 0.
                int code = data.optInt("code", Integer.MIN_VALUE);
                callback.onSuccess(code == 200 || code == 0);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 从 payload 中读取服务端版本号（字段名随后端可能不同）。
     */
    private static int readRemoteVersionCode(JSONObject payload) {
        // Tries "versionCode", then "version_code", then "app_version", stopping at the first key
        // that is present. A key holding JSON null is present, since opt returns JSONObject.NULL
        // rather than null, so it stops the chain and falls through to -1.
        Object raw = payload.opt("versionCode");
        if (raw == null) {
            raw = payload.opt("version_code");
        }
        if (raw == null) {
            raw = payload.opt("app_version");
        }
        // Numeric values are truncated by intValue, so 15.9 becomes 15.
        if (raw instanceof Number) {
            return ((Number) raw).intValue();
        }
        if (raw instanceof String) {
            try {
                // For example {"version_code":" 15 "} trims to "15" and returns 15; text such as
                // "1.2.0" throws, is ignored, and ends as -1.
                return Integer.parseInt(((String) raw).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    private static AppUpgrade buildAppUpgradeFromUpdatePayload(JSONObject payload, int remoteVersionCode) {
        // The display name is the first non-empty of three keys; with none present the numeric
        // code is shown, so a remote code of 13 is shown as "13".
        String versionName = firstNonEmptyString(payload, "version", "versionName", "name");
        if (TextUtils.isEmpty(versionName)) {
            versionName = String.valueOf(remoteVersionCode);
        }
        // The six keys are tried in this order; with no URL under any of them the whole upgrade is
        // dropped and null returned, so an upgrade is never offered without a link.
        String downloadUrl = firstNonEmptyString(payload, "downloadUrl", "download_url", "app_url", "apkUrl", "apk_url", "url");
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }
        // A missing change log is replaced by a fixed default description.
        String description = firstNonEmptyString(payload, "updateLog", "content", "describe");
        if (TextUtils.isEmpty(description)) {
            description = "发现新版本";
        }
        // Every upgrade built here uses update type 1; the payload is never consulted for it.
        int updateType = 1;
        // The first constructor argument is always the literal "android", whatever the payload
        // says.
        return new AppUpgrade("android", versionName, downloadUrl, description, updateType);
    }

    /**
     * Returns the first key whose optString text is non-empty, else "". optString turns non-string
     * values into their text, so a numeric "version" of 3 yields "3".
     */
    private static String firstNonEmptyString(JSONObject obj, String... keys) {
        for (String k : keys) {
            // A null object or key is skipped instead of throwing, so a null payload simply ends
            // with "".
            if (obj == null || k == null) {
                continue;
            }
            String v = obj.optString(k, "");
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return "";
    }

    /**
     * Sends both stored tokens without a requireAuth gate; this method only reports the server's
     * answer through wrapMessage and does not clear the local session itself.
     */
    public void logout(Context context, LxResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("accessToken", LxSessionStore.getToken(context));
            body.put("refreshToken", LxSessionStore.getRefreshToken(context));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "auth/logout", body, false, wrapMessage(callback));
    }

    /**
     * POST with an empty body; the categories must arrive as an array under "data".
     */
    public void getGameCategories(Context context, LxResultCallback<JSONArray> callback) {
        LxHttpClient.getInstance().post(context, "game/getClassify", new JSONObject(), false, wrapArray(callback));
    }

    /**
     * Builds an unencrypted paged query; wrapRoot returns the whole reply so the caller can read
     * paging fields next to the list.
     */
    public void getGameLibrary(Context context,
                               int page,
                               int limit,
                               Integer typeId,
                               String searchKeyword,
                               LxResultCallback<JSONObject> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("page", page);
            body.put("limit", limit);
            // The type filter is sent only for positive ids, so null, 0 or -1 all mean "no
            // filter". For example typeId 0 omits "type" entirely.
            if (typeId != null && typeId > 0) {
                body.put("type", typeId);
            }
            // An empty or null keyword is left out rather than sent as "".
            if (!TextUtils.isEmpty(searchKeyword)) {
                body.put("searchKeyword", searchKeyword);
            }
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "game/getGameList", body, false, wrapRoot(callback));
    }

    public void getGoodsTypes(Context context, LxResultCallback<JSONArray> callback) {
        LxHttpClient.getInstance().post(context, "goods/getType", new JSONObject(), false, wrapArray(callback));
    }

    /**
     * Same shape as getGameLibrary, but the type is sent for any non-null value, including 0 or
     * negatives; only null leaves it out.
     */
    public void getGoodsList(Context context,
                             int page,
                             int limit,
                             Integer goodsType,
                             String searchKeyword,
                             LxResultCallback<JSONObject> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("page", page);
            body.put("limit", limit);
            if (goodsType != null) {
                body.put("type", goodsType);
            }
            if (!TextUtils.isEmpty(searchKeyword)) {
                body.put("searchKeyword", searchKeyword);
            }
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "goods/getGoodsList", body, false, wrapRoot(callback));
    }

    /**
     * Signed-in call whose single name field is wrapped in an object, encrypted with the current
     * token and sent as "d"; the reply's "data" string is decrypted back into an object.
     */
    public void getHotGameData(Context context,
                               String name,
                               LxResultCallback<JSONObject> callback) {
        // requireAuth has already called onFailure when it returns true, so the method must return
        // at once to avoid sending a request and reporting twice.
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            // A null or empty name is sent as "" so the key is always present before encryption.
            raw.put("name", TextUtils.isEmpty(name) ? "" : name);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "game/getHotGameData", body, true, decryptObject(context, "data", callback));
    }

    /**
     * A GET whose reply must have code exactly 200; 0 is not accepted here. The "data" string is
     * decrypted with the token read when the reply arrives, and anything but a JSON object is
     * reported as a parse failure.
     */
    public void getUserInfo(Context context, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().get(context, "user/info", null, true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // optInt defaults to 0, so a reply with no code also takes this failure path.
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "获取用户信息失败"));
                    return;
                }
                // The token is read here at reply time, not captured at request time, so a login
                // change in between means the other token is used for decryption.
                Object encrypted = LxCryptoCompat.decryptResponseData(data.optString("data"), LxSessionStore.getToken(context));
                if (encrypted instanceof JSONObject) {
                    callback.onSuccess((JSONObject) encrypted);
                    return;
                }
                callback.onFailure("用户信息解析失败");
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Same decrypt-at-reply flow as getUserInfo, but the decrypted value must be a JSON array.
     */
    public void getMyGameHistory(Context context, LxResultCallback<JSONArray> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "game/getMygameList", new JSONObject(), true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "获取游玩记录失败"));
                    return;
                }
                Object encrypted = LxCryptoCompat.decryptResponseData(data.optString("data"), LxSessionStore.getToken(context));
                if (encrypted instanceof JSONArray) {
                    callback.onSuccess((JSONArray) encrypted);
                    return;
                }
                callback.onFailure("游玩记录解析失败");
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * A signed-in POST with an empty body; success yields the server's message text.
     */
    public void givePlayTime(Context context, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "user/givePlayTime", new JSONObject(), true, wrapMessage(callback));
    }

    /**
     * An empty or null game id is sent as "" so the key is always present.
     */
    public void queueUserStatus(Context context, String gameId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("game_id", TextUtils.isEmpty(gameId) ? "" : gameId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "queue/userStatus", body, true, wrapData(callback));
    }

    /**
     * Shares its body shape with queueUserStatus; each call is a single request, and any
     * repetition is up to the caller.
     */
    public void queueHeartbeat(Context context, String gameId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("game_id", TextUtils.isEmpty(gameId) ? "" : gameId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "queue/heartbeat", body, true, wrapData(callback));
    }

    /**
     * gameId is put as given; with org.json on Android a null value removes the key, so a null id
     * sends a body without "game_id".
     */
    public void activePlayTime(Context context, String gameId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("game_id", gameId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/activePlayTime", body, true, wrapData(callback));
    }

    /**
     * Sends the play-report fields unencrypted; the boolean close flag is encoded as the strings
     * "1" or "0", while the sequence number and age in milliseconds go as numbers.
     */
    public void reportPlayInput(Context context,
                                String gameId,
                                String reportToken,
                                long inputSeq,
                                long inputAgeMs,
                                boolean close,
                                LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("game_id", gameId);
            body.put("play_token", reportToken);
            body.put("input_seq", inputSeq);
            body.put("input_age_ms", inputAgeMs);
            // For example close true sends "close":"1", never a JSON boolean.
            body.put("close", close ? "1" : "0");
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/reportPlayInput", body, true, wrapData(callback));
    }

    /**
     * Same body as activePlayTime, posted to a separate endpoint; the reply's "data" object goes
     * to the caller.
     */
    public void keepPlayOnline(Context context, String gameId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("game_id", gameId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/keepPlayOnline", body, true, wrapData(callback));
    }

    /**
     * The duration id goes as a JSON number under "duration_id", not as a string.
     */
    public void stopPlayTime(Context context, long durationId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("duration_id", durationId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/stopPlayTime", body, true, wrapData(callback));
    }

    /**
     * The raw game id string itself is encrypted, not an object wrapping it, and the reply is
     * decrypted from "result" rather than "data".
     */
    public void getGameDetail(Context context, String gameId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        String encryptedId = LxCryptoCompat.encryptRequestValue(gameId, LxSessionStore.getToken(context));
        JSONObject body = new JSONObject();
        try {
            body.put("d", encryptedId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "game/getGameDetail", body, true, decryptObject(context, "result", callback));
    }

    /**
     * Same encrypted-id request as getGameDetail, but the reply is decrypted from "data".
     */
    public void getStrategyAndHot(Context context, String gameId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        String encryptedId = LxCryptoCompat.encryptRequestValue(gameId, LxSessionStore.getToken(context));
        JSONObject body = new JSONObject();
        try {
            body.put("d", encryptedId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "game/getStrategyAndHostGameList", body, true, decryptObject(context, "data", callback));
    }

    /**
     * Paging values and the game id are packed into one object, which is then encrypted as a whole
     * into "d".
     */
    public void getCommentList(Context context,
                               String gameId,
                               int page,
                               int limit,
                               LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("page", page);
            bodyJson.put("limit", limit);
            bodyJson.put("gameId", gameId);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(bodyJson, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "game/getCommentList", body, true, decryptObject(context, "data", callback));
    }

    /**
     * The rating is clamped from below only: level 0 or -3 becomes 1, while 5 or 9 is sent
     * unchanged.
     */
    public void submitComment(Context context,
                              String gameId,
                              int level,
                              String content,
                              LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("gameId", TextUtils.isEmpty(gameId) ? "" : gameId);
            bodyJson.put("rating", Math.max(1, level));
            bodyJson.put("content", TextUtils.isEmpty(content) ? "" : content);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(bodyJson, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "game/submitComment", body, true, wrapMessage(callback));
    }

    /**
     * Encrypts the guide id as a bare string and decrypts the reply's "data" into an object.
     */
    public void getGuideDetail(Context context, String guideId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        String encryptedId = LxCryptoCompat.encryptRequestValue(guideId, LxSessionStore.getToken(context));
        JSONObject body = new JSONObject();
        try {
            body.put("d", encryptedId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "game/getGuideDetail", body, true, decryptObject(context, "data", callback));
    }

    /**
     * Same encrypted-id pattern for goods; the decrypted value must be an object.
     */
    public void getGoodsDetail(Context context, String goodsId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        String encryptedId = LxCryptoCompat.encryptRequestValue(goodsId, LxSessionStore.getToken(context));
        JSONObject body = new JSONObject();
        try {
            body.put("d", encryptedId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "goods/getGoodsDetail", body, true, decryptObject(context, "data", callback));
    }

    /**
     * Three outcomes: code 400 gives onSuccess(null), code 200 or 0 gives the "data" object, which
     * may itself be null if absent, and any other code gives onFailure with the server's message
     * or a default.
     */
    public void getOrderPlan(Context context,
                             String goodsId,
                             LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("goodsId", TextUtils.isEmpty(goodsId) ? "" : goodsId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "goods/getOrderPlan", body, true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                int code = data.optInt("code", Integer.MIN_VALUE);
                // A 400 reply is treated as "no plan" rather than an error, so callers must handle
                // a null result.
                if (code == 400) {
                    callback.onSuccess(null);
                    return;
                }
                if (code == 200 || code == 0) {
                    callback.onSuccess(data.optJSONObject("data"));
                    return;
                }
                // extractMessage prefers "message", then "msg", then the fallback text.
                callback.onFailure(extractMessage(data, "获取达标进度失败"));
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * The reply's "data" string is decrypted and must yield a JSON array.
     */
    public void getAddressList(Context context, LxResultCallback<JSONArray> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "user/getAddressList", new JSONObject(), true, decryptArray(context, "data", callback));
    }

    /**
     * A null address is encrypted as an empty object, and the reply's "data" is decrypted into
     * text via decryptString rather than returned as a message.
     */
    public void saveAddress(Context context, JSONObject addressData, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(addressData == null ? new JSONObject() : addressData, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/saveAddress", body, true, decryptString(context, callback));
    }

    /**
     * Same request as saveAddress, but the reply is read with wrapMessage, so the caller gets the
     * server message instead of decrypted data.
     */
    public void updateAddress(Context context, JSONObject addressData, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(addressData == null ? new JSONObject() : addressData, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/updateAddress", body, true, wrapMessage(callback));
    }

    /**
     * The address id string is encrypted directly as "d".
     */
    public void deleteAddress(Context context, String addressId, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        String encryptedId = LxCryptoCompat.encryptRequestValue(addressId, LxSessionStore.getToken(context));
        JSONObject body = new JSONObject();
        try {
            body.put("d", encryptedId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/deleteAddress", body, true, wrapMessage(callback));
    }

    /**
     * Every text field is normalised to "" when empty, and the combined object is encrypted; the
     * decrypted "data" object of the reply describes the created order.
     */
    public void createGoodsOrder(Context context,
                                 String goodsId,
                                 String message,
                                 String type,
                                 String mode,
                                 JSONObject address,
                                 LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("goodsId", TextUtils.isEmpty(goodsId) ? "" : goodsId);
            bodyJson.put("message", TextUtils.isEmpty(message) ? "" : message);
            bodyJson.put("type", TextUtils.isEmpty(type) ? "" : type);
            bodyJson.put("mode", TextUtils.isEmpty(mode) ? "" : mode);
            // requireNonNullElse substitutes JSONObject.NULL, keeping the "address" key present as
            // an explicit JSON null, since putting a plain null would drop the key.
            bodyJson.put("address", Objects.requireNonNullElse(address, JSONObject.NULL));
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(bodyJson, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/createGoodsOrder", body, true, decryptObject(context, "data", callback));
    }

    /**
     * Signed-in POST with an empty body; the reply's "data" string is decrypted into an object.
     */
    public void getUserExp(Context context, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "user/getUserExp", new JSONObject(), true, decryptObject(context, "data", callback));
    }

    /**
     * No requireAuth gate, and the AllowAnonymous encryption variant is used, so this request can
     * go out without a session; a null apply object is sent as an empty one.
     */
    public void submitGameApply(Context context,
                                JSONObject applyData,
                                LxResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValueAllowAnonymous(
                    applyData == null ? new JSONObject() : applyData,
                    LxSessionStore.getToken(context)
            ));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "game/submitGameApply", body, true, wrapMessage(callback));
    }

    /**
     * Decrypts from "result"; the decrypted value must be an array.
     */
    public void getPeakTimePackage(Context context, LxResultCallback<JSONArray> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "package/getPeakTimePackage", new JSONObject(), true, decryptArray(context, "result", callback));
    }

    /**
     * Same contract as getPeakTimePackage for a separate endpoint.
     */
    public void getVipPackage(Context context, LxResultCallback<JSONArray> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "package/getVipPackage", new JSONObject(), true, decryptArray(context, "result", callback));
    }

    /**
     * decryptObjectEither tries "data" first and falls back to "result", taking the first field
     * that decrypts to an object.
     */
    public void getGameTimePackage(Context context, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "package/getGameTimePackage", new JSONObject(), true, decryptObjectEither(context, callback, "data", "result"));
    }

    /**
     * The token is captured once at entry and compared after each asynchronous step; if the user
     * is not new, or the session changed, the caller gets an empty array instead of another user's
     * packages. For example, logging out while the request is in flight yields an empty array.
     */
    public void getNewUserPackage(Context context, LxResultCallback<JSONArray> callback) {
        String currentToken = LxSessionStore.getToken(context);
        getNewUser(context, new LxResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean newUser) {
                // Both checks lead to a successful empty result, not a failure, so callers can
                // render an empty list without an error.
                if (!Boolean.TRUE.equals(newUser) || !TextUtils.equals(currentToken, LxSessionStore.getToken(context))) {
                    callback.onSuccess(new JSONArray());
                    return;
                }
                LxHttpClient.getInstance().post(context, "package/getNewUserPackage", new JSONObject(), true,
                        decryptArrayEither(context, new LxResultCallback<JSONArray>() {
                            @Override
                            public void onSuccess(JSONArray data) {
                                // Checked again here because the session can change between the
                                // getNewUser reply and this second reply.
                                callback.onSuccess(TextUtils.equals(currentToken, LxSessionStore.getToken(context))
                                        ? data : new JSONArray());
                            }

                            @Override
                            public void onFailure(String message) {
                                callback.onFailure(message);
                            }
                        }));
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * With no token there is no request at all and the answer is false; otherwise the result is
     * true only when the server says so and the token is unchanged by the time the reply arrives.
     */
    public void getNewUser(Context context, LxResultCallback<Boolean> callback) {
        String requestToken = LxSessionStore.getToken(context);
        if (TextUtils.isEmpty(requestToken)) {
            callback.onSuccess(false);
            return;
        }
        LxHttpClient.getInstance().post(context, "user/getNewUser", new JSONObject(), true,
                wrapBooleanData(new LxResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // parseBoolean already maps the server value to a boolean; the equals
                        // check with Boolean.TRUE also guards against a null argument.
                        callback.onSuccess(TextUtils.equals(requestToken, LxSessionStore.getToken(context))
                                && Boolean.TRUE.equals(data));
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                }));
    }

    /**
     * Sent with an empty body and no requireAuth gate; the reply's "data" is read as a boolean
     * through parseBoolean.
     */
    public void getStatistics(Context context, LxResultCallback<Boolean> callback) {
        LxHttpClient.getInstance().post(context, "index/getStatistics", new JSONObject(), true, wrapBooleanData(callback));
    }

    /**
     * Same as getGameTimePackage but without requireAuth, and it tries "result" before "data".
     */
    public void getTimePackage(Context context, LxResultCallback<JSONObject> callback) {
        LxHttpClient.getInstance().post(context, "package/getTimePackage", new JSONObject(), true, decryptObjectEither(context, callback, "result", "data"));
    }

    /**
     * Delegates with beforeId 0, which means "latest page" because before_id is added only for
     * positive values.
     */
    public void getCustomerServiceMessages(Context context, LxResultCallback<JSONObject> callback) {
        getCustomerServiceMessages(context, 0, callback);
    }

    public void getCustomerServiceMessages(Context context, long beforeId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        // read_mode=explicit is always in the query; before_id is appended only when beforeId is
        // positive. For example beforeId 57 gives
        // "customerService/messages?read_mode=explicit&before_id=57".
        LxHttpClient.getInstance().get(context,
                "customerService/messages?read_mode=explicit" + (beforeId > 0 ? "&before_id=" + beforeId : ""), null, true, wrapData(new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The flag passed to LxCustomerContract.messages is true only for an
                        // older-page request, letting it tell a first load from paging.
                        callback.onSuccess(LxCustomerContract.messages(data, beforeId > 0));
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                }));
    }

    /**
     * Delegates with quoteId 0, which leaves "quote_id" out of the body.
     */
    public void sendCustomerServiceMessage(Context context, String content, String gameId, String gameName,
                                           LxResultCallback<JSONObject> callback) {
        sendCustomerServiceMessage(context, content, gameId, gameName, 0, callback);
    }

    /**
     * Builds a plain text message; the game id and name are always present, as "" when empty.
     */
    public void sendCustomerServiceMessage(Context context, String content, String gameId, String gameName,
                                           long quoteId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("content", TextUtils.isEmpty(content) ? "" : content);
            body.put("type", "text");
            // Only positive quote ids are sent, so 0 or a negative value means "no quote".
            if (quoteId > 0) {
                body.put("quote_id", quoteId);
            }
            // A fresh random UUID per call; calling again to retry therefore sends a different
            // request_id.
            body.put("request_id", UUID.randomUUID().toString());
            body.put("game_id", TextUtils.isEmpty(gameId) ? "" : gameId);
            body.put("game_name", TextUtils.isEmpty(gameName) ? "" : gameName);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "customerService/send", body, true, wrapData(callback));
    }

    /**
     * Requires both code 200 and an array under "data"; the array is reshaped by
     * LxCustomerContract.catalog before reaching the caller.
     */
    public void getCustomerServicePackages(Context context, LxResultCallback<JSONArray> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().get(context, "customerService/packages", null, true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") == 200 && data.optJSONArray("data") != null) {
                    callback.onSuccess(LxCustomerContract.catalog(data.optJSONArray("data")));
                } else {
                    callback.onFailure(data.optString("message", "套餐读取失败"));
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Dispatches on mode and on whether a payload is given: "complaints" without a payload reads
     * the reports list, "complaints" or "messages" with a payload posts it, and every other
     * combination fails without a request. For example "messages" with a null payload is rejected.
     */
    public void customerServiceAction(Context context, String mode, JSONObject payload,
                                      LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        if ("complaints".equals(mode) && payload == null) {
            LxHttpClient.getInstance().get(context, "customerService/reports", null, true, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    if (data.optInt("code") == 200) {
                        // The whole reply is passed on here, not just its "data" object.
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(data.optString("message", "读取失败"));
                    }
                }

                @Override
                public void onFailure(String message) {
                    callback.onFailure(message);
                }
            });
            return;
        }
        if (("complaints".equals(mode) || "messages".equals(mode)) && payload != null) {
            // "messages" maps to the send endpoint and "complaints" to the report endpoint, and
            // the caller's payload is posted as given, without encryption.
            String action = "messages".equals(mode) ? "send" : "report";
            LxHttpClient.getInstance().post(context, "customerService/" + action, payload, true, wrapData(callback));
            return;
        }
        callback.onFailure("不支持的客服操作");
    }

    public void customerServiceRequest(Context context, String mode, JSONObject payload,
                                       LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        // The mode string becomes part of the path, so only the names listed here can reach the
        // server; GET modes require a null payload and POST modes require a non-null one.
        if (payload == null && ("inbox".equals(mode) || "settings".equals(mode))) {
            LxHttpClient.getInstance().get(context, "customerService/" + mode, null, true, wrapData(callback));
        } else if (payload != null && ("readMessages".equals(mode) || "messageStates".equals(mode)
                || "recall".equals(mode) || "open".equals(mode) || "createOrder".equals(mode))) {
            LxHttpClient.getInstance().post(context, "customerService/" + mode, payload, true, wrapData(callback));
        } else {
            callback.onFailure("不支持的客服操作");
        }
    }

    /**
     * Sends the name unencrypted and decrypts the reply's "data" into an object.
     */
    public void getIntroduce(Context context, String name, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("name", TextUtils.isEmpty(name) ? "" : name);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "package/getIntroduce", body, true, decryptObject(context, "data", callback));
    }

    /**
     * Encrypts the caller's payload string directly; the result is the server's message text.
     */
    public void submitConvert(Context context, String payload, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        String encryptedPayload = LxCryptoCompat.encryptRequestValue(payload, LxSessionStore.getToken(context));
        JSONObject body = new JSONObject();
        try {
            body.put("d", encryptedPayload);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/submitConvert", body, true, wrapMessage(callback));
    }

    /**
     * Same request as submitConvert, but it accepts code 200 or 0 and returns the "data" object,
     * or an empty object when the reply has none, so success never delivers null.
     */
    public void submitConvertWithData(Context context, String payload, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        String encryptedPayload = LxCryptoCompat.encryptRequestValue(payload, LxSessionStore.getToken(context));
        JSONObject body = new JSONObject();
        try {
            body.put("d", encryptedPayload);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/submitConvert", body, true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (!isApiSuccessCode(jsonObject)) {
                    // extractMessage keeps the server's explanation when present, else the fixed
                    // default text.
                    callback.onFailure(extractMessage(jsonObject, "兑换失败"));
                    return;
                }
                JSONObject data = pickDataObject(jsonObject);
                callback.onSuccess(data != null ? data : new JSONObject());
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Unencrypted POST; the sign-in state must come back as an object under "data".
     */
    public void getSignInData(Context context, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "user/getSignInData", new JSONObject(), true, wrapData(callback));
    }

    /**
     * The sign-in type is sent as given; a null value leaves the key out.
     */
    public void submitSignIn(Context context, String signType, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("type", signType);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/submitSignIn", body, true, wrapMessage(callback));
    }

    /**
     * Paging and type values are numbers inside the encrypted object; the decrypted "data" must be
     * an array.
     */
    public void getTaskList(Context context, int page, int limit, int type, LxResultCallback<JSONArray> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("page", page);
            raw.put("limit", limit);
            raw.put("type", type);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "task/getTaskList", body, true, decryptArray(context, "data", callback));
    }

    /**
     * Encrypts the task id as a bare string and decrypts the reply's "data" into an object.
     */
    public void getTaskDetails(Context context, String taskId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(taskId, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "task/getTaskDetails", body, true, decryptObject(context, "data", callback));
    }

    /**
     * A null submission list is sent as an empty array, so "submitData" is always present inside
     * the encrypted object.
     */
    public void submitTask(Context context,
                           String taskId,
                           JSONArray submitData,
                           LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("taskId", taskId);
            raw.put("submitData", submitData == null ? new JSONArray() : submitData);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "task/submitTask", body, true, wrapMessage(callback));
    }

    /**
     * Fills two fixed values for the operation type and provider and turns null ids into ""; both
     * objects are built in one try block before the encrypted result is set as "d".
     */
    public void claimRewardedVideo(Context context,
                                   String taskId,
                                   String transactionId,
                                   String placementId,
                                   LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            raw.put("taskId", taskId);
            raw.put("operationType", "rewarded_video");
            raw.put("provider", "adsurge");
            raw.put("transactionId", transactionId == null ? "" : transactionId);
            raw.put("placementId", placementId == null ? "" : placementId);
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "task/claimRewardedVideo", body, true, wrapData(callback));
    }

    /**
     * decryptPagedArray returns an object holding the decrypted "list" plus "pages" and "count"
     * copied from the reply root.
     */
    public void getTaskOrderList(Context context, int page, int limit, String status, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("page", page);
            raw.put("limit", limit);
            raw.put("status", TextUtils.isEmpty(status) ? "" : status);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "task/getTaskOrderList", body, true, decryptPagedArray(context, callback));
    }

    /**
     * Same paged request shape as getTaskOrderList against the work-order endpoint.
     */
    public void getWorkOrder(Context context, int page, int limit, String status, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("page", page);
            raw.put("limit", limit);
            raw.put("status", TextUtils.isEmpty(status) ? "" : status);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/getWorkOrder", body, true, decryptPagedArray(context, callback));
    }

    /**
     * No requireAuth gate and the AllowAnonymous encryption variant, so payment can be requested
     * without a session; gameId is added only when non-empty, while the other fields are always
     * present.
     */
    public void submitPay(Context context,
                          String type,
                          String payType,
                          String mode,
                          String packageId,
                          String gameId,
                          LxResultCallback<JSONObject> callback) {
        JSONObject raw = new JSONObject();
        try {
            raw.put("type", TextUtils.isEmpty(type) ? "" : type);
            raw.put("payType", TextUtils.isEmpty(payType) ? "" : payType);
            raw.put("mode", TextUtils.isEmpty(mode) ? "" : mode);
            raw.put("packageId", TextUtils.isEmpty(packageId) ? "" : packageId);
            if (!TextUtils.isEmpty(gameId)) {
                raw.put("gameId", gameId);
            }
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValueAllowAnonymous(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/submitPay", body, true, decryptObject(context, "data", callback));
    }

    /**
     * The trade number is sent in plain form, not encrypted, and the reply's "data" object carries
     * the status.
     */
    public void getOrderStatus(Context context,
                               String tradeNo,
                               LxResultCallback<JSONObject> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("trade_no", tradeNo);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/getOrderStatus", body, true, wrapData(callback));
    }

    /**
     * The payMode argument is sent under the key "mode", matching the field name used by
     * submitPay.
     */
    public void createVipOrder(Context context,
                               String payType,
                               String payMode,
                               String packageId,
                               LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("payType", TextUtils.isEmpty(payType) ? "" : payType);
            raw.put("mode", TextUtils.isEmpty(payMode) ? "" : payMode);
            raw.put("packageId", TextUtils.isEmpty(packageId) ? "" : packageId);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/createVipOrder", body, true, decryptObject(context, "data", callback));
    }

    /**
     * Another paged, encrypted list whose result is wrapped by decryptPagedArray.
     */
    public void getGoodsOrderList(Context context, int page, int limit, String status, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("page", page);
            raw.put("limit", limit);
            raw.put("status", TextUtils.isEmpty(status) ? "" : status);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/getGoodsOrderList", body, true, decryptPagedArray(context, callback));
    }

    /**
     * The order id is encrypted before the body is built; the result is the server's message.
     */
    public void cancelGoodsOrder(Context context, String orderId, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        String encryptedId = LxCryptoCompat.encryptRequestValue(orderId, LxSessionStore.getToken(context));
        try {
            body.put("d", encryptedId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/cancelGoodsOrder", body, true, wrapMessage(callback));
    }

    /**
     * Paged list of time orders with the same request and result shape as the other order lists.
     */
    public void getMyTimeOrder(Context context, int page, int limit, String status, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("page", page);
            raw.put("limit", limit);
            raw.put("status", TextUtils.isEmpty(status) ? "" : status);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/getMyTimeOrder", body, true, decryptPagedArray(context, callback));
    }

    /**
     * Same cancel pattern as cancelGoodsOrder for time orders.
     */
    public void cancelTimeOrder(Context context, String orderId, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        String encryptedId = LxCryptoCompat.encryptRequestValue(orderId, LxSessionStore.getToken(context));
        try {
            body.put("d", encryptedId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/cancelTimeOrder", body, true, wrapMessage(callback));
    }

    /**
     * Paged list of VIP orders with the standard list, pages and count result.
     */
    public void getMyVipOrder(Context context, int page, int limit, String status, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("page", page);
            raw.put("limit", limit);
            raw.put("status", TextUtils.isEmpty(status) ? "" : status);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/getMyVipOrder", body, true, decryptPagedArray(context, callback));
    }

    /**
     * Same cancel pattern for VIP orders.
     */
    public void cancelVipOrder(Context context, String orderId, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        String encryptedId = LxCryptoCompat.encryptRequestValue(orderId, LxSessionStore.getToken(context));
        try {
            body.put("d", encryptedId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "order/cancelVipOrder", body, true, wrapMessage(callback));
    }

    /**
     * Paged time records using the shared encrypted paging body.
     */
    public void getMyTimeList(Context context, int page, int limit, String status, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("page", page);
            raw.put("limit", limit);
            raw.put("status", TextUtils.isEmpty(status) ? "" : status);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/getMyTimeList", body, true, decryptPagedArray(context, callback));
    }

    /**
     * A null payment object is encrypted as an empty one, so the request is still sent.
     */
    public void updatePaymentInfo(Context context, JSONObject paymentData, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(paymentData == null ? new JSONObject() : paymentData, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/updatePaymentInfo", body, true, wrapMessage(callback));
    }

    /**
     * The amount is encrypted as the caller's string without parsing or validation here.
     */
    public void submitWithdraw(Context context, String amount, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        String encryptedAmount = LxCryptoCompat.encryptRequestValue(amount, LxSessionStore.getToken(context));
        try {
            body.put("d", encryptedAmount);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/submitWithdraw", body, true, wrapMessage(callback));
    }

    /**
     * The only paged call here without a status field; page and limit alone are encrypted.
     */
    public void getRecordsLogData(Context context, int page, int limit, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("page", page);
            raw.put("limit", limit);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/getRecordsLogData", body, true, decryptPagedArray(context, callback));
    }

    /**
     * Paged withdrawal log with an optional status sent as "" when empty.
     */
    public void getWithdrawLog(Context context, int page, int limit, String status, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("page", page);
            raw.put("limit", limit);
            raw.put("status", TextUtils.isEmpty(status) ? "" : status);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/getWithdrawLog", body, true, decryptPagedArray(context, callback));
    }

    /**
     * Year and month are added only when positive, so null or 0 lets the server use its own
     * default period; the body is plain while the reply is decrypted.
     */
    public void getInviteData(Context context,
                              Integer year,
                              Integer month,
                              LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            if (year != null && year > 0) {
                body.put("year", year);
            }
            if (month != null && month > 0) {
                body.put("month", month);
            }
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/getInviteData", body, true, decryptObject(context, "data", callback));
    }

    /**
     * wrapStringData returns "data" as text, or "" when it is absent.
     */
    public void getLinkUrl(Context context, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "user/getlinkUrl", new JSONObject(), true, wrapStringData(callback));
    }

    /**
     * Empty-body POST whose success result is the server's message.
     */
    public void getCancelUser(Context context, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "user/getCancelUser", new JSONObject(), true, wrapMessage(callback));
    }

    /**
     * Unencrypted phone number; the reply's "data" object is passed back.
     */
    public void sendBindCode(Context context, String phone, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/sendBindCode", body, true, wrapData(callback));
    }

    /**
     * Sends phone, code and token in plain form to the bind endpoint and returns the server's
     * message.
     */
    public void bindPhone(Context context, String phone, String code, String token, LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("code", code);
            body.put("token", token);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/getbindPhone", body, true, wrapMessage(callback));
    }

    /**
     * Rejects a null or missing file before any network call; the upload sends the file's own name
     * and a MIME type guessed from its extension.
     */
    public void uploadImage(Context context, File imageFile, LxResultCallback<JSONObject> callback) {
        if (imageFile == null || !imageFile.exists()) {
            callback.onFailure("图片文件不存在");
            return;
        }
        LxHttpClient.getInstance().upload(context, "index/upload?isSave=1", imageFile, imageFile.getName(),
                guessImageMimeTypeForUpload(imageFile), true, new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Unlike the shared adapters, the error text falls back from "message" to
                        // "msg" before the default.
                        if (data.optInt("code") != 200) {
                            callback.onFailure(data.optString("message", data.optString("msg", "上传失败")));
                            return;
                        }
                        JSONObject payload = data.optJSONObject("data");
                        if (payload == null) {
                            callback.onFailure("上传结果为空");
                            return;
                        }
                        callback.onSuccess(payload);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * 根据文件扩展名选择 Content-Type，无法识别时默认为 image/jpeg。
     */
    private static String guessImageMimeTypeForUpload(File file) {
        // Maps the extension case-insensitively to png, gif or jpeg, defaulting to jpeg. For
        // example "shot.PNG" gives image/png, "photo." has its dot as the last character and gives
        // image/jpeg, and "noext" also gives image/jpeg.
        if (file == null) {
            return "image/jpeg";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot >= name.length() - 1) {
            return "image/jpeg";
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "jpg":
            case "jpeg":
            case "jpe":
                return "image/jpeg";
            default:
                return "image/jpeg";
        }
    }

    /**
     * Title and content go in as given, while a null image list becomes an empty array before the
     * whole object is encrypted.
     */
    public void submitWorkOrder(Context context,
                                String title,
                                String content,
                                JSONArray images,
                                LxResultCallback<String> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        JSONObject raw = new JSONObject();
        try {
            raw.put("title", title);
            raw.put("content", content);
            raw.put("images", images == null ? new JSONArray() : images);
        } catch (JSONException ignored) {
        }
        JSONObject body = new JSONObject();
        try {
            body.put("d", LxCryptoCompat.encryptRequestValue(raw, LxSessionStore.getToken(context)));
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/submitWorkOrder", body, true, wrapMessage(callback));
    }

    public void requestGameSign(Context context, String gameId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        // Syncs the session state through LxSessionBridge before the sign request is built, and
        // only after the requireAuth check has passed.
        LxSessionBridge.syncFromOpenTokens(context);
        JSONObject body = LxNativePlayHelper.buildGameSignRequest(gameId);
        try {
            // Any exception while reading the app's version name is swallowed, so the request is
            // still sent, just without "appendValue".
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            body.put("appendValue", LxNativePlayHelper.buildAppendValue(versionName));
        } catch (Exception ignored) {
        }
        LxHttpClient.getInstance().post(context, "privilio/getSignData", body, true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                int code = data.optInt("code");
                // 401 and 10103 both clear every stored session through LxSessionBridge and report
                // an expired login; every other non-200 code fails without touching the session.
                if (code == 401 || code == 10103) {
                    LxSessionBridge.clearAll(context);
                    callback.onFailure("登录已过期，请重新登录");
                    return;
                }
                if (code != 200) {
                    callback.onFailure(extractMessage(data, "获取云玩签名失败"));
                    return;
                }
                JSONObject usec = data.optJSONObject("data");
                if (usec == null) {
                    callback.onFailure("接口缺少 data 字段");
                    return;
                }
                // The "data" object is reduced further by LxNativePlayHelper; a null result from
                // it is a failure, not an empty success.
                JSONObject usecData = LxNativePlayHelper.resolveGameSignData(usec);
                if (usecData == null) {
                    callback.onFailure("接口缺少游戏签名数据");
                    return;
                }
                callback.onSuccess(usecData);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Returns true to mean "stop": when no session is available it has already reported failure to
     * the callback, so callers return immediately on true.
     */
    private <T> boolean requireAuth(Context context, LxResultCallback<T> callback) {
        if (LxSessionBridge.hasAvailableSession(context)) {
            return false;
        }
        callback.onFailure("请先登录");
        return true;
    }

    /**
     * Picks "message", then "msg", then the fallback. For example {"msg":"busy"} gives "busy", and
     * {} gives the fallback.
     */
    private String extractMessage(JSONObject data, String fallback) {
        if (data == null) {
            return fallback;
        }
        String message = data.optString("message");
        if (TextUtils.isEmpty(message)) {
            message = data.optString("msg");
        }
        return TextUtils.isEmpty(message) ? fallback : message;
    }

    /**
     * Success requires code exactly 200, so 0 fails here even though isApiSuccessCode would accept
     * it; the "data" value must be an object, and an array counts as missing.
     */
    private LxResultCallback<JSONObject> wrapData(LxResultCallback<JSONObject> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    // optString uses the default only when "message" is absent, so an empty
                    // message string is passed on as it is.
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                JSONObject payload = data.optJSONObject("data");
                if (payload == null) {
                    callback.onFailure("接口缺少 data 字段");
                    return;
                }
                callback.onSuccess(payload);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * 兼容 code/data 位于 result 节点或根节点两种返回结构，统一抽出 data 对象。
     */
    private LxResultCallback<JSONObject> wrapWxLoginData(LxResultCallback<JSONObject> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Reads from the "result" node when present, otherwise from the root. For example
                // {"result":{"code":"0","data":{...}}} succeeds with the inner data.
                JSONObject source = data.optJSONObject("result");
                if (source == null) {
                    source = data;
                }
                // The MIN_VALUE sentinel marks "no usable code"; the string reparse that follows
                // covers a quoted code, and a missing key makes get throw, which is caught and
                // leaves the sentinel, so the login fails.
                int innerCode = source.optInt("code", Integer.MIN_VALUE);
                if (innerCode == Integer.MIN_VALUE) {
                    try {
                        Object raw = source.get("code");
                        if (raw instanceof String) {
                            innerCode = Integer.parseInt(((String) raw).trim());
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (innerCode != 200 && innerCode != 0) {
                    callback.onFailure(source.optString("message", "微信登录失败"));
                    return;
                }
                JSONObject payload = source.optJSONObject("data");
                if (payload == null) {
                    callback.onFailure("微信登录返回数据异常");
                    return;
                }
                callback.onSuccess(payload);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Checks only for code 200 and then passes the entire reply on.
     */
    private LxResultCallback<JSONObject> wrapRoot(LxResultCallback<JSONObject> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * On success the callback gets the server's "message", or a default success text when it is
     * absent.
     */
    private LxResultCallback<JSONObject> wrapMessage(LxResultCallback<String> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                callback.onSuccess(data.optString("message", "操作成功"));
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Returns "data" as text; a non-string value is converted by optString, so a number 5 becomes
     * "5".
     */
    private LxResultCallback<JSONObject> wrapStringData(LxResultCallback<String> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                callback.onSuccess(data.optString("data", ""));
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Converts "data" with parseBoolean, so a missing field gives false instead of a failure.
     */
    private LxResultCallback<JSONObject> wrapBooleanData(LxResultCallback<Boolean> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                callback.onSuccess(parseBoolean(data.opt("data")));
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Accepts booleans, numbers that are non-zero after intValue, and the trimmed strings "true"
     * in any case or "1". For example 2 gives true, 0.5 truncates to 0 and gives false, " TRUE "
     * gives true, and "yes" or null gives false.
     */
    private boolean parseBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        return false;
    }

    /**
     * Decrypts the named field with the token read at reply time; anything but a JSON object after
     * decryption, including a missing field, is reported as a parse failure.
     */
    private LxResultCallback<JSONObject> decryptObject(Context context,
                                                       String fieldName,
                                                       LxResultCallback<JSONObject> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                Object decrypted = LxCryptoCompat.decryptResponseData(data.optString(fieldName), LxSessionStore.getToken(context));
                if (decrypted instanceof JSONObject) {
                    callback.onSuccess((JSONObject) decrypted);
                    return;
                }
                callback.onFailure("数据解析失败");
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Same as decryptObject, but the decrypted value must be a JSON array.
     */
    private LxResultCallback<JSONObject> decryptArray(Context context,
                                                      String fieldName,
                                                      LxResultCallback<JSONArray> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                Object decrypted = LxCryptoCompat.decryptResponseData(data.optString(fieldName), LxSessionStore.getToken(context));
                if (decrypted instanceof JSONArray) {
                    callback.onSuccess((JSONArray) decrypted);
                    return;
                }
                callback.onFailure("列表解析失败");
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Tries the field names in the order given and stops at the first that decrypts to an object;
     * empty names are skipped, and the token is read once for all attempts.
     */
    private LxResultCallback<JSONObject> decryptObjectEither(Context context,
                                                             LxResultCallback<JSONObject> callback,
                                                             String... fieldNames) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                String token = LxSessionStore.getToken(context);
                for (String fieldName : fieldNames) {
                    if (TextUtils.isEmpty(fieldName)) {
                        continue;
                    }
                    Object decrypted = LxCryptoCompat.decryptResponseData(data.optString(fieldName), token);
                    if (decrypted instanceof JSONObject) {
                        callback.onSuccess((JSONObject) decrypted);
                        return;
                    }
                }
                callback.onFailure("数据解析失败");
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Always tries "result" first and then "data", taking the first that decrypts to an array.
     */
    private LxResultCallback<JSONObject> decryptArrayEither(Context context,
                                                            LxResultCallback<JSONArray> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                String token = LxSessionStore.getToken(context);
                for (String fieldName : new String[]{"result", "data"}) {
                    if (TextUtils.isEmpty(fieldName)) {
                        continue;
                    }
                    Object decrypted = LxCryptoCompat.decryptResponseData(data.optString(fieldName), token);
                    if (decrypted instanceof JSONArray) {
                        callback.onSuccess((JSONArray) decrypted);
                        return;
                    }
                }
                callback.onFailure("列表解析失败");
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Any non-null decrypted value is accepted and turned into text with String.valueOf, so a
     * decrypted object reaches the caller as its JSON text.
     */
    private LxResultCallback<JSONObject> decryptString(Context context,
                                                       LxResultCallback<String> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                Object decrypted = LxCryptoCompat.decryptResponseData(data.optString("data"), LxSessionStore.getToken(context));
                if (decrypted == null || decrypted == JSONObject.NULL) {
                    callback.onFailure("数据解析失败");
                    return;
                }
                callback.onSuccess(String.valueOf(decrypted));
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Wraps the decrypted array with paging fields taken from the reply root, not from the
     * decrypted data. For example a reply with count 42 and no pages gives
     * {"list":[...],"pages":1,"count":42}.
     */
    private LxResultCallback<JSONObject> decryptPagedArray(Context context,
                                                           LxResultCallback<JSONObject> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                Object decrypted = LxCryptoCompat.decryptResponseData(data.optString("data"), LxSessionStore.getToken(context));
                if (!(decrypted instanceof JSONArray)) {
                    callback.onFailure("列表解析失败");
                    return;
                }
                JSONObject wrapped = new JSONObject();
                try {
                    wrapped.put("list", decrypted);
                    wrapped.put("pages", data.optInt("pages", 1));
                    wrapped.put("count", data.optInt("count", 0));
                } catch (JSONException ignored) {
                }
                callback.onSuccess(wrapped);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Requires code 200 and a plain, unencrypted array under "data".
     */
    private LxResultCallback<JSONObject> wrapArray(LxResultCallback<JSONArray> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") != 200) {
                    callback.onFailure(data.optString("message", "请求失败"));
                    return;
                }
                JSONArray array = data.optJSONArray("data");
                if (array == null) {
                    callback.onFailure("接口缺少列表数据");
                    return;
                }
                callback.onSuccess(array);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * 获取游戏详细列表 图片遮罩
     * @param context 上下文
     * @param callback 回调
     */
    public void getGamesDetailsMasking(Context context, LxResultCallback<JSONObject> callback) {
        // Each of the following four methods shares this pattern: after the session check, the
        // whole reply is passed to onSuccess without any code check, so a server-side error also
        // arrives as a success.
        if (requireAuth(context, callback)) {
            return;
        }
        // The caller must inspect "code" itself, since this callback forwards the raw reply.
        LxHttpClient.getInstance().post(context, "user/getGamesDetailsMasking", new JSONObject(), true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 保存游戏详细列表 不再提示
     * @param context 上下文
     * @param callback 回调
     */
    public void saveGamesDetailsNoMasking(Context context, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "user/saveGamesDetailsNoMasking", new JSONObject(), true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 获取教程
     * @param context 上下文
     * @param callback 回调
     */
    public void getGamesNewbieVido(Context context, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "user/getGamesNewbieVido", new JSONObject(), true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 保存教程
     * @param context 上下文
     * @param callback 回调
     */
    public void saveGameNewbieVido(Context context, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        LxHttpClient.getInstance().post(context, "user/saveGameNewbieVido", new JSONObject(), true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 保存云玩控制设置
     * @param context 上下文
     * @param gameId 游戏ID
     * @param controlData 控制设置数据
     * @param callback 回调
     */
    public void saveControl(Context context, String gameId, JSONObject controlData, LxResultCallback<Void> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        // Validation happens after the session check, so a signed-out caller sees the login
        // failure first.
        if (TextUtils.isEmpty(gameId) || controlData == null) {
            callback.onFailure("游戏 ID 或控制设置无效");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("game_id", gameId);
            body.put("control", controlData);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/saveControl", body, true, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A null reply counts as success here, and only a non-200 code on a present reply
                // is reported as failure.
                if (data != null && data.optInt("code") != 200) {
                    callback.onFailure(extractMessage(data, "保存控制设置失败"));
                    return;
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 获取云玩控制设置
     * @param context 上下文
     * @param gameId 游戏ID
     * @param callback 回调
     */
    public void getControl(Context context, String gameId, LxResultCallback<JSONObject> callback) {
        if (requireAuth(context, callback)) {
            return;
        }
        // An empty id is rejected before any request is sent.
        if (TextUtils.isEmpty(gameId)) {
            callback.onFailure("游戏 ID 无效");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("game_id", gameId);
        } catch (JSONException ignored) {
        }
        LxHttpClient.getInstance().post(context, "user/getControl", body, true,
                wrapControlSettings(callback));
    }

    /**
     * 解析控制设置接口返回的 data 字段（JSON 字符串或对象）。
     */
    private LxResultCallback<JSONObject> wrapControlSettings(LxResultCallback<JSONObject> callback) {
        // Requires code 200 and a usable settings object from parseControlSettings; an empty or
        // unparseable "data" becomes a failure.
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject root) {
                if (root.optInt("code") != 200) {
                    callback.onFailure(root.optString("message", "获取控制设置失败"));
                    return;
                }
                JSONObject parsed = parseControlSettings(root.opt("data"));
                if (parsed == null) {
                    callback.onFailure("控制设置为空");
                    return;
                }
                callback.onSuccess(parsed);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }

    /**
     * Accepts "data" as an object or as JSON text. For example the text "{\"a\":1}" is parsed into
     * an object, while "   ", a number or JSON null gives null.
     */
    private static JSONObject parseControlSettings(Object rawData) {
        if (rawData == null || rawData == JSONObject.NULL) {
            return null;
        }
        if (rawData instanceof JSONObject) {
            return (JSONObject) rawData;
        }
        if (rawData instanceof String) {
            String text = ((String) rawData).trim();
            if (text.isEmpty()) {
                return null;
            }
            try {
                return new JSONObject(text);
            } catch (JSONException ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * 上传用户自定义键位配置
     * @param context 上下文
     * @param gameId 游戏ID
     * @param type 类型
     * @param config 配置
     * @param callback 回调
     */
    public void setUserCustomKey(Context context, String gameId, String type, String config, LxResultCallback<Void> callback) {
        // The whole build-and-send sequence sits in one try, so any exception, including one
        // thrown before the request, is reported through onFailure with its message.
        try {
            if (requireAuth(context, callback)) {
                return;
            }
            JSONObject data = new JSONObject();
            data.put("gameId", gameId);
            data.put("type", type);
            data.put("config", config);
            JSONObject body = new JSONObject();
            // The config string is nested inside the object before encryption, so it travels as
            // one string value, not as parsed JSON.
            body.put("d", LxCryptoCompat.encryptRequestValue(data, LxSessionStore.getToken(context)));

            LxHttpClient.getInstance().post(context, "user/setUserCustomKey", body, true, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    if (data != null && data.optInt("code") != 200) {
                        callback.onFailure(extractMessage(data, "键位上传失败"));
                        return;
                    }
                    callback.onSuccess(null);
                }

                @Override
                public void onFailure(String message) {
                    callback.onFailure(message);
                }
            });
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 获取租号区游戏列表
     * @param context 上下文
     * @param data 数据
     * @param callback 回调
     */
    public void getZuhaoGames(Context context, String data, LxResultCallback<JSONObject> callback) {
        // No requireAuth gate; the caller's string is encrypted with whatever token is stored, and
        // a 200 reply is returned whole.
        try {
            JSONObject body = new JSONObject();
            body.put("d", LxCryptoCompat.encryptRequestValue(data, LxSessionStore.getToken(context)));

            LxHttpClient.getInstance().post(context, "game/getZuhaoGames", body, true, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    int code = data.optInt("code");
                    if (code == 200) {
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(data.optString("message", "请求失败"));
                    }
                }

                @Override
                public void onFailure(String message) {
                    callback.onFailure(message);
                }
            });

        } catch (JSONException e) {
            // Only a JSONException from building the body reaches this branch, and it is reported
            // with a fixed parameter-error text.
            callback.onFailure("请求参数错误");
        }
    }

    /**
     * 租号系统 - 获取账号
     * @param context 上下文
     * @param data 数据
     * @param callback 回调
     */
    public void getZuhaoAccount(Context context, String data, LxResultCallback<JSONObject> callback) {
        // Encrypted request with no session check; wrapData returns the "data" object of a 200
        // reply.
        try {
            JSONObject body = new JSONObject();
            body.put("d", LxCryptoCompat.encryptRequestValue(data, LxSessionStore.getToken(context)));
            LxHttpClient.getInstance().post(context, "game/getZuhaoAccount", body, true, wrapData(callback));
        } catch (JSONException e) {
            callback.onFailure("请求参数错误");
        }
    }

    /**
     * 租号系统 - 获取动态码
     * @param context 上下文
     * @param data 数据
     * @param callback 回调
     */
    public void getZuhaoMotionCode(Context context, JSONObject data, LxResultCallback<JSONObject> callback) {
        // Takes a JSON object rather than a string, and encrypts it as is into "d".
        try {
            JSONObject body = new JSONObject();
            body.put("d", LxCryptoCompat.encryptRequestValue(data, LxSessionStore.getToken(context)));

            LxHttpClient.getInstance().post(context, "game/getZuhaoMotionCode", body, true, wrapData(callback));

        } catch (JSONException e) {
            callback.onFailure("请求参数错误");
        }
    }

    /**
     * 租号系统 - 上号/租号
     * @param context 上下文
     * @param data 数据
     * @param callback 回调
     */
    public void getZuhaoReleaseUser(Context context, String data, LxResultCallback<JSONObject> callback) {
        // Same encrypted-string request as getZuhaoAccount, posted to the release endpoint.
        try {
            JSONObject body = new JSONObject();
            body.put("d", LxCryptoCompat.encryptRequestValue(data, LxSessionStore.getToken(context)));

            LxHttpClient.getInstance().post(context, "game/getZuhaoReleaseUser", body, true, wrapData(callback));

        } catch (JSONException e) {
            callback.onFailure("请求参数错误");
        }
    }
}
