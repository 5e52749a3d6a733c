// Stands in for the app's servers (the shell's api host, the watermelon open API, the legacy auth host
// and the cloud-play api): one in-process HTTP server on 127.0.0.1 that keeps its state in memory.
package com.braberio.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Start with {@link #start()}, point the app at {@link #baseUrl()} (system property lx.server), read
 * what it was sent with {@link #received()} and the state it keeps with {@link #account(String)}.
 */
public final class BackendStandIn {
    /** One request as it arrived: method, path (with the host's own prefix), query, body text. */
    public static final class Request {
        public final String method, path, query, body, authorization;
        /** The request's "d" after decryption (LxCryptoCompat), or null when it had none. */
        public volatile String decrypted;

        Request(String method, String path, String query, String body, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    /** A user account and everything the server keeps for it. */
    public static final class Account {
        public final long id;
        public String username, password, nickname, avatar = "", phone;
        public String money = "0.00";
        public long remainSeconds, playedSeconds;
        public int vipLevel, signSeries, signSeriesVip, exp;
        public String lastSignDay = "", lastSignDayVip = "";
        public boolean newUser = true, noMasking, newbieVideoSeen;
        public String playToken = "";
        /** pay_type, pay_name, pay_account, pay_qrcode as user/updatePaymentInfo saved them */
        public final JSONObject payment = new JSONObject();
        /** other things the user told the server: app_version, channel, realName, cancellation */
        public final JSONObject settings = new JSONObject();
        public final JSONArray history = new JSONArray(), comments = new JSONArray(), addresses = new JSONArray(),
                orders = new JSONArray(), timeLog = new JSONArray(), workOrders = new JSONArray(),
                taskSubmissions = new JSONArray(), messages = new JSONArray(), reports = new JSONArray(),
                claims = new JSONArray(), gameApplies = new JSONArray();
        /** balance changes (name, money, type "1" in / "0" out, trade_no) and the users this one invited (phone, create_time) */
        public final JSONArray moneyLog = new JSONArray(), invites = new JSONArray();
        public final Map<String, JSONObject> controls = new HashMap<>(), customKeys = new HashMap<>();
        public final Map<String, JSONObject> queues = new HashMap<>();
        public final List<String> redeemed = new ArrayList<>();
        /** The open play record: recordId, game_id, playToken, since (ms). */
        public JSONObject play;

        Account(long id, String username) {
            this.id = id;
            this.username = username;
            this.phone = username;
            this.nickname = "玩家" + username.substring(Math.max(0, username.length() - 4));
        }
    }

    static final class Denied extends RuntimeException {
        final int status, code;

        Denied(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** What one handler sees of a request. */
    static final class Call {
        String method, route, token, contentType, range;
        byte[] raw;
        Map<String, String> query = new HashMap<>();
        JSONObject body = new JSONObject();
        /** The decrypted "d" (object, array or text), or null. */
        Object d;
        Account user;
        boolean expired;

        String str(String key) {
            String value = query.get(key);
            if (value != null) return value;
            Object from = d instanceof JSONObject && ((JSONObject) d).has(key) ? ((JSONObject) d).opt(key) : body.opt(key);
            return from == null || from == JSONObject.NULL ? "" : String.valueOf(from);
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        JSONObject obj() {
            return d instanceof JSONObject ? (JSONObject) d : body;
        }

        String text() {
            return d == null ? "" : String.valueOf(d);
        }
    }

    static final class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(JSONObject root) {
            bytes = root.toString().getBytes(StandardCharsets.UTF_8);
        }

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final long TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000L;
    static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    final JSONObject data;
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** access token -> [account, expiry ms] */
    final Map<String, Object[]> accessTokens = new HashMap<>();
    final Map<String, Account> refreshTokens = new HashMap<>();
    /** code token -> "username:code" */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    /** stored uploads: id -> [content type, bytes, name] */
    final Map<Long, Object[]> files = new HashMap<>();
    final AtomicLong ids = new AtomicLong(1000);
    /** app versions reported by user/getUserVersion (version, user or null, create_time) */
    private final JSONArray versions = new JSONArray();
    final ShellApi shell = new ShellApi(this);
    private final WatermelonApi watermelon = new WatermelonApi(this);

    private BackendStandIn() throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        data = new JSONObject(loadData().replace("{base}", baseUrl()));
    }

    /** Binds 127.0.0.1 on a free port and serves the data file beside this class. */
    public static BackendStandIn start() {
        try {
            return new BackendStandIn();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn server = start();
        System.out.println("backend stand-in at " + server.baseUrl() + " (run the app with -Dlx.server=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    /** backend-data.json as a class-path resource beside this class, else from the source tree (or -Dlx.backend.data). */
    private static String loadData() throws IOException {
        InputStream in = BackendStandIn.class.getResourceAsStream("backend-data.json");
        byte[] bytes = in != null ? in.readAllBytes()
                : Files.readAllBytes(Paths.get(System.getProperty("lx.backend.data", "stubs/backend/com/braberio/backend/backend-data.json")));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last login/register/bind code issued for this phone or username (also printed to System.out). */
    public synchronized String loginCode(String username) {
        return lastCodes.get(username);
    }

    public synchronized Account account(String username) {
        return accounts.get(username);
    }

    /** The app versions reported so far, oldest first: {version, user, create_time}. */
    public synchronized JSONArray versions() {
        try {
            return new JSONArray(versions.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void recordVersion(String version, Account account) throws JSONException {
        versions.put(new JSONObject().put("version", version).put("user", account == null ? JSONObject.NULL : account.id).put("create_time", now()));
    }

    /** Makes every access token issued so far expired, so the next call must refresh. */
    public synchronized void expireTokens() {
        for (Object[] entry : accessTokens.values()) entry[1] = 0L;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String bodyText = contentType.startsWith("multipart/") ? "(multipart " + raw.length + " bytes)"
                    : new String(raw, StandardCharsets.UTF_8);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            Request request = new Request(exchange.getRequestMethod(), path, query, bodyText, authorization);
            received.add(request);
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            call.raw = raw;
            call.contentType = contentType;
            call.range = exchange.getRequestHeaders().getFirst("Range");
            call.route = normalize(path);
            parseQuery(query, call.query);
            if (!contentType.startsWith("multipart/") && !bodyText.trim().isEmpty()) {
                Object parsed = new JSONTokener(bodyText).nextValue();
                if (parsed instanceof JSONObject) call.body = (JSONObject) parsed;
            }
            if (authorization != null && authorization.startsWith("Bearer ")) call.token = authorization.substring(7).trim();
            synchronized (this) {
                resolveUser(call);
                if (call.body.has("d")) call.d = decryptValue(call.body.optString("d"), call.token);
                request.decrypted = call.d == null ? null : String.valueOf(call.d);
                reply = call.route.matches("(v1|v2|Android|rest|irdc)/.*|getLast") ? watermelon.handle(call) : shell.handle(call);
            }
        } catch (Denied denied) {
            reply = new Reply(envelope(denied.code, denied.getMessage(), "data", JSONObject.NULL));
            reply.status = denied.status;
        } catch (Exception error) {
            error.printStackTrace();
            reply = new Reply(envelope(500, "服务器内部错误: " + error, "data", JSONObject.NULL));
            reply.status = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    /**
     * Drops the hosts' own prefixes: "/api/" (shell, legacy, cloud-play, open API base) once or twice,
     * so "/api/user/info" gives "user/info", "/api/v1/cloud_pc/app/pay" gives "v1/cloud_pc/app/pay"
     * and "/v1/base/login" gives "v1/base/login".
     */
    static String normalize(String path) {
        String route = path.replaceAll("^/+", "");
        while (route.startsWith("api/")) route = route.substring(4);
        return route.replaceAll("/+$", "");
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- accounts and tokens ----

    private void resolveUser(Call call) {
        if (call.token == null || call.token.isEmpty()) return;
        Object[] entry = accessTokens.get(call.token);
        if (entry == null) return;
        if ((Long) entry[1] < System.currentTimeMillis()) {
            call.expired = true;
            return;
        }
        call.user = (Account) entry[0];
    }

    /** The caller's account; a sent but unknown or expired token gives HTTP 401 (code 401). */
    Account user(Call call) {
        if (call.user != null) return call.user;
        if (call.token == null || call.token.isEmpty()) throw new Denied(200, 400, "请先登录");
        throw new Denied(401, 401, "登录已过期，请重新登录");
    }

    Account createAccount(String username, String password) throws JSONException {
        Account account = new Account(ids.incrementAndGet(), username);
        account.password = password;
        account.remainSeconds = data.optLong("newUserSeconds", 1800);
        account.timeLog.put(new JSONObject().put("id", ids.incrementAndGet()).put("typeName", "新用户赠送").put("type", "5")
                .put("change_seconds", account.remainSeconds).put("create_time", now()));
        accounts.put(username, account);
        return account;
    }

    /** Keeps the inviter a new account names by its invite code ("LX" + id) as the registration gives it. */
    void recordInvite(Account invitee, String code) throws JSONException {
        for (Account inviter : accounts.values()) {
            if (inviter != invitee && !code.trim().isEmpty() && code.trim().equalsIgnoreCase("LX" + inviter.id)) {
                invitee.settings.put("inviter", inviter.id);
                inviter.invites.put(new JSONObject().put("phone", invitee.phone).put("create_time", now()));
            }
        }
    }

    /** Adds time to the account with a time-log row (a grant of welfare time, type 5). */
    void addTime(Account account, long seconds, String typeName) throws JSONException {
        account.remainSeconds += seconds;
        account.timeLog.put(new JSONObject().put("id", ids.incrementAndGet()).put("typeName", typeName).put("type", "5")
                .put("change_seconds", seconds).put("statusText", "已到账").put("create_time", now()));
    }

    /** Issues a fresh access/refresh pair for the account. */
    JSONObject issueTokens(Account account) throws JSONException {
        String access = randomHex(32), refresh = randomHex(32);
        accessTokens.put(access, new Object[]{account, System.currentTimeMillis() + TOKEN_LIFETIME_MS});
        refreshTokens.put(refresh, account);
        return new JSONObject().put("accessToken", access).put("refreshToken", refresh)
                .put("access_token", access).put("refresh_token", refresh)
                .put("expiresIn", TOKEN_LIFETIME_MS / 1000).put("user", userInfo(account));
    }

    /** A new access token for a known refresh token, which stays valid (the app keeps only the new access token); null when it is unknown. */
    JSONObject refresh(String refreshToken) throws JSONException {
        Account account = refreshTokens.get(refreshToken);
        if (account == null) return null;
        JSONObject tokens = issueTokens(account);
        refreshTokens.remove(tokens.getString("refreshToken"));
        return tokens.put("refreshToken", refreshToken).put("refresh_token", refreshToken);
    }

    void logout(String accessToken, String refreshToken) {
        accessTokens.remove(accessToken);
        refreshTokens.remove(refreshToken);
    }

    /** Sends a 6-digit code to the log and returns the token that goes with it. */
    String issueCode(String username, String purpose) {
        if (!username.matches("1\\d{10}")) throw new Denied(200, 400, "请输入正确的手机号");
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        String token = randomHex(16);
        codes.put(token, username + ":" + code);
        lastCodes.put(username, code);
        System.out.println("[backend stand-in] " + purpose + "验证码 " + username + " -> " + code);
        return token;
    }

    /** Checks and uses up a code; a wrong code gives code 400. */
    void checkCode(String username, String code, String token) {
        String expected = username + ":" + code;
        if (token != null && !token.isEmpty() ? !expected.equals(codes.get(token)) : !codes.containsValue(expected)) {
            throw new Denied(200, 400, "验证码错误或已失效");
        }
        codes.values().remove(expected);
    }

    /** The profile as watermelon's UserInfo reads it (all its non-null fields). */
    JSONObject userInfo(Account account) throws JSONException {
        return new JSONObject().put("userID", String.valueOf(account.id)).put("nickname", account.nickname)
                .put("phone", account.phone).put("openID", "").put("level", account.vipLevel)
                .put("duration", account.remainSeconds).put("inviteCode", "LX" + account.id).put("realName", "")
                .put("idCard", "").put("expires", 0).put("orders", account.orders.length())
                .put("channelCode", "").put("avatar", account.avatar);
    }

    /** Cloud-play sign data for the game, tied to a new play token. */
    JSONObject sign(Account account, JSONObject game, String client, String appendValue) throws JSONException {
        String playToken = UUID.randomUUID().toString();
        account.playToken = playToken;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String userInfo = new JSONObject().put("userID", String.valueOf(account.id)).put("userToken", md5(playToken)).put("flag", 0).toString();
        String proto = java.util.Base64.getEncoder().encodeToString(new JSONObject().put("gameID", game.optString("atID"))
                .put("userID", String.valueOf(account.id)).put("remainSeconds", account.remainSeconds).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String appId = data.getJSONObject("config").optString("cloudAppId");
        return new JSONObject().put("appID", appId).put("appendValue", appendValue).put("businessGameId", game.optString("id"))
                .put("clientType", client.isEmpty() ? "2" : client).put("gameID", game.optString("atID")).put("protoData", proto)
                .put("sign", md5(appId + game.optString("atID") + account.id + timeStamp + playToken)).put("signType", "md5")
                .put("timeStamp", timeStamp).put("userInfo", userInfo).put("playToken", playToken).put("channelId", "lx");
    }

    // ---- data file ----

    JSONArray list(String key) {
        JSONArray array = data.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /** A game by its id, its gameID/atID, or its bag name. */
    JSONObject game(String id) throws JSONException {
        JSONArray games = list("games");
        for (int i = 0; i < games.length(); i++) {
            JSONObject game = games.getJSONObject(i);
            if (id.equals(game.optString("id")) || id.equals(game.optString("gameID")) || id.equals(game.optString("atID")) || id.equals(game.optString("bagName"))) return game;
        }
        return null;
    }

    static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && value.equals(item.optString(key))) return item;
        }
        return null;
    }

    static JSONArray page(JSONArray all, int page, int limit) throws JSONException {
        JSONArray out = new JSONArray();
        int size = limit <= 0 ? 10 : limit, from = Math.max(page, 1) * size - size;
        for (int i = from; i < Math.min(all.length(), from + size); i++) out.put(all.get(i));
        return out;
    }

    static int pages(JSONArray all, int limit) {
        int size = limit <= 0 ? 10 : limit;
        return Math.max(1, (all.length() + size - 1) / size);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    // ---- envelope ----

    static JSONObject envelope(int code, String message, String key, Object value) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("msg", message).put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static Reply ok(Object value) {
        return new Reply(envelope(200, "成功", "data", value == null ? JSONObject.NULL : value));
    }

    static Reply done(String message) {
        return new Reply(envelope(200, message, "data", JSONObject.NULL));
    }

    static Reply fail(int code, String message) {
        return new Reply(envelope(code, message, "data", JSONObject.NULL));
    }

    /** code 200 with value encrypted under key ("data" or "result") for the caller's token. */
    static JSONObject sealed(Call call, String key, Object value) {
        return envelope(200, "成功", key, encryptValue(String.valueOf(value), call.token));
    }

    // ---- LxCryptoCompat, server side ----

    static String md5(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES-256-CBC key: MD5 hex of the access token (32 characters). */
    private static SecretKeySpec key(String token) {
        return new SecretKeySpec(md5(token == null ? "" : token).getBytes(StandardCharsets.UTF_8), "AES");
    }

    static String encryptValue(String plain, String token) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(token), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(Base64.getEncoder().encode(plain.getBytes(StandardCharsets.UTF_8)));
            byte[] joined = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, joined, 16, sealed.length);
            return Base64.getEncoder().encodeToString(Base64.getEncoder().encode(joined));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reverses the request wrapping: JSON object/array when it parses, else the text; null if it can't. */
    static Object decryptValue(String wrapped, String token) {
        try {
            byte[] joined = Base64.getDecoder().decode(Base64.getDecoder().decode(wrapped.trim()));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(token), new IvParameterSpec(Arrays.copyOf(joined, 16)));
            String plain = new String(Base64.getDecoder().decode(cipher.doFinal(Arrays.copyOfRange(joined, 16, joined.length))), StandardCharsets.UTF_8);
            try {
                Object value = new JSONTokener(plain).nextValue();
                if (value instanceof JSONObject || value instanceof JSONArray) return value;
            } catch (JSONException ignored) {
            }
            return plain;
        } catch (Exception e) {
            return null;
        }
    }

    static String randomHex(int length) {
        byte[] bytes = new byte[length / 2];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    // ---- uploads ----

    /** Keeps the first file part of a multipart body; returns its id. */
    long storeUpload(Call call) {
        String text = new String(call.raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + call.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename="));
        if (start < 0) throw new Denied(200, 400, "缺少上传文件");
        int end = text.indexOf("\r\n" + boundary, start + 4);
        String head = text.substring(0, start);
        String name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
        String type = head.matches("(?s).*Content-Type: *([^\r\n]+).*") ? head.replaceAll("(?s).*Content-Type: *([^\r\n]+).*", "$1").trim() : "application/octet-stream";
        byte[] bytes = Arrays.copyOfRange(call.raw, start + 4, end < 0 ? call.raw.length : end);
        long id = ids.incrementAndGet();
        files.put(id, new Object[]{type, bytes, new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
        return id;
    }

    /** Serves a stored upload, honouring a single "bytes=a-b" Range. */
    Reply file(long id, String range) {
        Object[] file = files.get(id);
        if (file == null) return new Reply(404, "text/plain", new byte[0]);
        byte[] bytes = (byte[]) file[1];
        Reply reply;
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            int from = Integer.parseInt(parts[0]);
            int to = parts[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(parts[1]), bytes.length - 1);
            if (from >= bytes.length) {
                reply = new Reply(416, (String) file[0], new byte[0]);
                reply.headers.put("Content-Range", "bytes */" + bytes.length);
                return reply;
            }
            reply = new Reply(206, (String) file[0], Arrays.copyOfRange(bytes, from, to + 1));
            reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        } else {
            reply = new Reply(200, (String) file[0], bytes);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        return reply;
    }

    /** Files named in the data file: the update package (a zip, as an APK is) or a small picture in a colour taken from the name. */
    static Reply staticFile(String name) throws IOException {
        if (name.endsWith(".apk")) {
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nName: " + name + "\n").getBytes(StandardCharsets.UTF_8));
            }
            return new Reply(200, "application/vnd.android.package-archive", apk.toByteArray());
        }
        if (!name.endsWith(".png")) return new Reply(404, "text/plain; charset=utf-8", ("未提供: " + name).getBytes(StandardCharsets.UTF_8));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (md5(name).hashCode() & 0xbfbfbf);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 36; y++) image.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }
}
