/*
 * Bridges the AtKit cloud-play engine to the app. It sets up file logging, initializes AtKit with
 * the stored credentials and registers itself as the IAtKitCallback. Scene-change events, each an
 * id plus a JSON extra, become calls on one AnTongManagerListener. onSceneChange drops repeats of
 * the same id/extra pair that arrive within 120 ms, using the shared recentScenes map, then logs
 * the event and dispatches it by id. Stop events go through handleStop and the
 * StopReasonHandlerFactory, whose intercept flag is also set by interceptStop and by error paths.
 * checkPlayingGame and setReleaseByUserId work only after init, because isInit gates the user-game
 * query whose answer comes back later as a userLast scene.
 */
package com.media.atkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.media.atkit.beans.ChannelInfo;
import com.media.atkit.beans.IpConf;
import com.media.atkit.beans.ResolutionChanged;
import com.media.atkit.beans.UserInfo;
import com.media.atkit.beans.VideoDelayInfo;
import com.privilin.hmcp.business.ResourceManager;
import com.media.atkit.enums.StopGameStatus;
import com.media.atkit.fps.FpsWhitelistManager;
import com.media.atkit.listeners.AnTongManagerListener;
import com.media.atkit.listeners.OnGameIsAliveListener;
import com.media.atkit.listeners.OnReconnectListener;
import com.media.atkit.listeners.OnSaveGameCallBackListener;
import com.media.atkit.listeners.StopGameStatusListener;
import com.media.atkit.obf.AtConfig;
import com.media.atkit.obf.AtProxy;
import com.media.atkit.once.Once;
import com.media.atkit.utils.CursorUtils;
import com.media.atkit.utils.ErrorInfo;
import com.media.atkit.utils.Log;
import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.utils.MainThreadExecutor;
import com.media.atkit.utils.StopReasonHandlerFactory;
import com.media.atkit.utils.UrlUtils;
import com.media.sdk.CursorData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per process, reached through getInstance. Its fields are shared by app callers and
 * by the AtKit callbacks that arrive through IAtKitCallback.
 */
public class PriviLioManager implements IAtKitCallback {

    private static final String LOG_LEVEL = "logLevel";

    public static final String IS_TV = "isTV";
    public static final String IS_PSP = "isPSP";
    public static final String APP_VERSION = "appVersion";
    public static final String CHANNEL_ID = "channelId";
    public static final String ACCESS_KEY_ID = "accessKeyId";
    public static final String USER_ID = "userId";
    /**
     * Dedupe window for onSceneChange, in milliseconds. Example: "conn" with the same extra
     * arrives at t=1000 and is kept. At t=1080 it is dropped, since 80 < 120. At t=1130 it passes,
     * since the stored time is still 1000 and 130 ≥ 120.
     */
    private static final long TIME_THRESHOLD_MS = 120L;
    /**
     * Created lazily by getInstance; the constructor also runs the log configuration.
     */
    private static PriviLioManager mPriviLioManager;
    public static String appVersionName;
    /**
     * Set true only when AtKit.init returns 0, and set false when it returns anything else.
     * release does not reset it.
     */
    public static boolean INIT_SUCCESS = false;
    private final StopReasonHandlerFactory stopReasonHandlerFactory;
    private AnTongManagerListener priviLioManagerListener;

    private OnGameIsAliveListener onGameIsAliveListener;
    private IpConf ipConf;
    /**
     * Written by the "play" scene (except in PlayParty visitor mode) and by powerJoin from
     * "playerToken". Read through getPlayToken.
     */
    private String playToken = "";
    public String accessKeyId = "";
    public String userId = "";
    public String channelId = "";
    /**
     * Volatile because scene callbacks and setQueueSuccess write it while other callers read it
     * through isQueueSuccess. It becomes true only when a queueInfo event reports ranking 0, and
     * an "init" scene resets it.
     */
    private volatile boolean queueSuccess = false;
    /**
     * Set inside initAtKit before AtKit.init is called, so it reads true even when init returned
     * nonzero. release clears it, after which checkPlayingGame fails at once.
     */
    private boolean isInit = false;

    private OnSaveGameCallBackListener onSaveGameCallBackListener;

    private OnReconnectListener onReconnectListener;
    /**
     * Passed back unchanged to onReconnect when cloudPcError sees the stop end.
     */
    private JSONObject reconnectData;
    private String streamType;

    /**
     * Render type read by getVideoViewType; it starts at 2, and setVideoViewType only ever stores
     * 1 or 2.
     */
    private AtomicInteger renderType = new AtomicInteger(2);

    private PriviLioManager() {
        LogUtils.Config config = LogUtils.getConfig();
        // Logs go to files under the AtProxy.AtPlayer() path plus "/log/privilio_sdk" and are kept
        // for 3 days; console output follows Constants.IS_DEBUG.
        config.setGlobalTag(Constants.TAG)
                .setBorderSwitch(false)
                .setLogHeadSwitch(false)
                .setLog2FileSwitch(true)
                .setConsoleSwitch(Constants.IS_DEBUG)
                .setSaveDays(3)
                .setDir(AtProxy.AtPlayer() + "/log/privilio_sdk")
                .setFilePrefix("privilio_sdk");

        // The factory receives this manager so its stop-reason handlers can reach the listener and
        // state held here.
        stopReasonHandlerFactory = new StopReasonHandlerFactory(this);
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static PriviLioManager getInstance() {
        if (mPriviLioManager == null) {
            mPriviLioManager = new PriviLioManager();
        }
        return mPriviLioManager;
    }

    /**
     * Key is the hashCode of "id|extra", value is the time that event was last accepted. It is
     * cleared on "init" and "play" scenes, on a normal stop and by interceptStop(boolean), so
     * events of a new session are not held back by the old ones.
     */
    private final Map<Integer, Long> recentScenes = new ConcurrentHashMap<>();

    /**
     * Decides what a stop event means: an empty reason goes to the fromDevice/peerID check, known
     * reasons go to the factory, and the remaining cases either end quietly or are treated as an
     * error stop.
     */
    private void handleStop(JSONObject jsonExtra) {
        String reason = jsonExtra.optString("reason", "");
        // 没有 reason 字段时，带 fromDevice 和 peerID 的 stop 按异常停止处理
        if (TextUtils.isEmpty(reason)) {
            boolean hasFromDevice = jsonExtra.has("fromDevice");
            boolean hasPeerID = jsonExtra.has("peerID");
            // If a reason-less stop lacks either field, the method just returns without reporting
            // or stopping.
            if (hasFromDevice && hasPeerID) {
                // The error report and the stopGame call both happen only when a listener is set.
                if (priviLioManagerListener != null) {
                    int code = 21112001;
                    String errorMessage = ErrorInfo.getErrorMessage(code);
                    priviLioManagerListener.onPlayErrorStop(code, errorMessage);
                    // The flag is raised before stopGame is posted. Any later stop that reaches
                    // the fallback branch below then skips a second error report.
                    stopReasonHandlerFactory.setInterceptStop(true);
                    AtKit.post(() -> {
                        AtKit.stopGame(0);
                    });
                }
            }
            return;
        }
        // Fallback path, for when the factory does not report the reason as handled and stops are
        // not intercepted. A "normal" reason only clears the dedupe map. Any other reason is sent
        // as unknown, stops the game and reports code 21112001 if a listener is set.
        if (!stopReasonHandlerFactory.handleStopReason(reason, jsonExtra)) {
            if (!stopReasonHandlerFactory.isInterceptStop()) {
                if (reason.equals("normal")) {
                    // Clearing lets the first events of the next session through without the 120
                    // ms check against the old session.
                    recentScenes.clear();
                    LogUtils.e("handleStop ending ......");
                } else {
                    LogUtils.d("这种情况属于收到了stop，但是前面没有拦截，所以加个日志");
                    Log.sendUNKnowStopReason(jsonExtra);
                    AtKit.post(() -> {
                        AtKit.stopGame(0);
                    });

                    if (priviLioManagerListener != null) {
                        int code = 21112001;
                        String errorMessage = ErrorInfo.getErrorMessage(code);
                        priviLioManagerListener.onPlayErrorStop(code, errorMessage);
                    }
                }
            }
        }
    }


    // 监听游戏状态是否为null  游戏是否被释放
    private void notifyOnGameIsAliveListener(final ChannelInfo channelInfo) {
        // The listener field is read when the runnable runs on the main thread. If release or
        // another checkPlayingGame changes it first, the newer value, or nothing, receives the
        // result.
        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("notifyOnGameIsAliveListener channelInfo " + channelInfo);
                OnGameIsAliveListener listener = onGameIsAliveListener;
                if (listener != null) {
                    listener.success(channelInfo);
                }
            }
        });
    }

    /**
     * Builds the JSON config for AtKit from the fields that init has just assigned. logLevel 0 is
     * added only when Constants.AK_DEBUG is set.
     */
    private void initAtKit(Context ctx) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ACCESS_KEY_ID, accessKeyId);
            jsonObject.put(CHANNEL_ID, channelId);
            jsonObject.put(USER_ID, userId);
            jsonObject.put(APP_VERSION, appVersionName);
            jsonObject.put(IS_TV, Constants.IS_TV);
            jsonObject.put(IS_PSP, Constants.IS_PSP);
            if (Constants.AK_DEBUG) {
                jsonObject.put(LOG_LEVEL, 0);
            }
            isInit = true;

            // AtKit.init also registers this object as its callback, which is how onSceneChange
            // and the cursor methods get called. A JSONException skips the call entirely, leaving
            // INIT_SUCCESS unchanged while isInit may already be true.
            INIT_SUCCESS = AtKit.init(ctx, jsonObject, this) == 0;
        } catch (JSONException e) {
            LogUtils.e("init error: " + e.getMessage());
        }
    }

    /**
     * Initializes the FPS whitelist manager and immediately requests the whitelist, passing null
     * as the argument.
     */
    private void initFpsWhitelist(Context context) {
        FpsWhitelistManager.getInstance().init(context);
        FpsWhitelistManager.getInstance().getFpsWhitelist(null);
    }

    /**
     * Expects an extra whose "data" member is an object. That object is converted to IpConf and
     * handed to the ES log manager. If "data" is missing or extra is not JSON, the exception is
     * caught and the previous ipConf stays.
     */
    private void ipConf(String extra) {
        try {
            JSONObject jsonObject = new JSONObject(extra).getJSONObject("data");
            String data = jsonObject.toString();
            ipConf = AtConfig.AtPlayer().fromJson(data, IpConf.class);
            PriviLioESLogManage.getInstance().setIpConf(ipConf);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only controls logging; the caller still dispatches the event afterwards. keyQuality is
     * logged at most once per 30 seconds through Once. cursorInfo is formatted and sent only to
     * Log.onCursorInfo. timingFrameInfo is not logged. Every other id goes to the ES log.
     */
    private void log(String id, String extra) {
        if ("keyQuality".equals(id)) {
            if (Once.beenDone(TimeUnit.SECONDS, 30L, "KeyQuality")) {
                return;
            } else {
                Once.markDone("KeyQuality");
            }
        } else if ("cursorInfo".equals(id)) {
            String cursorInfo = CursorUtils.formatCursorData(extra);
            LogUtils.e("onSceneChange id = " + id + " extra = " + cursorInfo);
            Log.onCursorInfo(cursorInfo);
            return;
        } else if ("timingFrameInfo".equals(id)) {
            return;
        }

        LogUtils.e("onSceneChange id = " + id + " extra = " + extra);
        HashMap<String, Object> map = new HashMap<>();
        map.put("event", id);
        map.put("extra", extra);
        try {
            // When extra parses as JSON, the parsed object is added as "extra1" next to the raw
            // string. Non-JSON extras are sent raw only.
            JSONObject jsonObject = new JSONObject(extra);
            map.put("extra1", jsonObject);
        } catch (JSONException ignored) {
        }
        map.put("info", "sceneChange");
        PriviLioESLogManage.getInstance().send(map);
    }

    private void powerJoin(String extra) {
        try {
            JSONObject jsonObject = new JSONObject(extra);
            // A missing "playerToken" sets playToken to "" rather than keeping the old value.
            playToken = jsonObject.optString("playerToken", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while a game-alive listener is waiting. Absent "data" and any parse error both
     * reach the listener as success(null), never as fail. setReleaseByUserId reads that null as
     * "no device found".
     */
    private void userLast(String extra) {
        if (onGameIsAliveListener != null) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                JSONObject dataObj = jsonObject.optJSONObject("data");
                ChannelInfo configBean = null;
                if (dataObj != null) {
                    configBean = AtConfig.AtPlayer().fromJson(dataObj.toString(), ChannelInfo.class);
                }
                notifyOnGameIsAliveListener(configBean);
            } catch (Exception e) {
                LogUtils.e("userLast error: " + e.getMessage());
                notifyOnGameIsAliveListener(null);
            }
        }
    }


    /**
     * 检查游戏状态是否为null  游戏是否被释放
     *
     * @param userId                  userId
     * @param onGameIsAliveListener OnGameIsAliveListener
     */
    public void checkPlayingGame(String userId, final OnGameIsAliveListener onGameIsAliveListener) {
        UserInfo userInfo = new UserInfo();
        userInfo.userId = userId;
        checkPlayingGame(userInfo, onGameIsAliveListener);
    }

    /**
     * 检查游戏状态是否为null  游戏是否被释放
     *
     * @param userInfo                userInfo
     * @param onGameIsAliveListener OnGameIsAliveListener
     */
    public void checkPlayingGame(UserInfo userInfo, final OnGameIsAliveListener onGameIsAliveListener) {
        LogUtils.d("checkPlayingGame userId: " + userInfo.userId);
        this.onGameIsAliveListener = onGameIsAliveListener;
        if (!isInit) {
            String errorInfo = ErrorInfo.getErrorMessage(2111111);
            this.onGameIsAliveListener.fail(errorInfo);
            LogUtils.d("checkPlayingGame: " + errorInfo);
            return;
        }

        String cUserId = userInfo.userId;
        if (TextUtils.isEmpty(cUserId)) {
            onGameIsAliveListener.fail("checkPlayingGame userId is empty");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The request key is "userID" with a capital D.
            jsonObject.put("userID", cUserId);
            long start = System.currentTimeMillis();
            int userGameInfo = AtKit.getUserGameInfo(jsonObject);
            LogUtils.d("getUserGameInfo: " + userGameInfo + ".useTime: " + (System.currentTimeMillis() - start));
            Log.userGameInfo(cUserId, userGameInfo);
            // A zero return reports nothing here; success arrives only with the later userLast
            // scene.
            if (userGameInfo != 0) {
                onGameIsAliveListener.fail("get user game info result: " + userGameInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a one-shot AtKit stop listener, replacing any listener set through
     * setStopGameListener.
     */
    public void cloudPcError() {
        AtKit.setStopGameListener(new StopGameStatusListener() {
            @Override
            public void onStopGameStatusChange(StopGameStatus stopGameStatus) {
                // Only the StopGameEnding status acts. The listener first removes itself, then
                // calls onReconnect on the main thread 1000 ms later with the stored
                // reconnectData, if a reconnect listener was set.
                if (stopGameStatus == StopGameStatus.StopGameEnding) {
                    AtKit.setStopGameListener(null);
                    if (onReconnectListener != null) {
                        MainThreadExecutor.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onReconnectListener.onReconnect(reconnectData);
                            }
                        }, 1000);
                        Log.cloudpcErrorReconnect();
                    }
                }
            }
        });
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    /**
     * Example: platform "pc", userid "u1", gameid "g2", account "a3" gives "--platform=pc
     * --userid=u1 --gameid=g2 --account=a3". Any null or empty argument returns "".
     */
    public String getAccountInfo(String platform, String userid, String gameid, String account) {
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(userid) || TextUtils.isEmpty(gameid) ||TextUtils.isEmpty(account)) {
            return "";
        }
        return "--platform=" + platform + " --userid=" + userid + " --gameid=" + gameid + " --account=" + account;
    }

    public String getChannelId() { return channelId; }

    /**
     * Asks AtKit for its play token rather than returning the playToken field kept here.
     */
    public String getCloudId() {
        return AtKit.getPlayToken();
    }

    public AnTongManagerListener getListener() {
        return priviLioManagerListener;
    }

    public String getPlayToken() {
        return playToken;
    }

    public String getSDKVersion() {
        return AtKit.getVersion();
    }

    public String getVersion() {
        return "1.2.78";
    }

    public int getVideoViewType() {
        return renderType.get();
    }

    public boolean hasInit() {
        return isInit;
    }

    /**
     * 初始化
     *
     * @param channelId   channelId
     * @param accessKeyId accessKeyId
     * @param app         app
     */
    public void init(Context app, String channelId, String accessKeyId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        bundle.putString(ACCESS_KEY_ID, accessKeyId);
        init(bundle, app);
    }

    /**
     * Once.initialise must run before any scene logging, because keyQuality throttling goes
     * through Once. If the package lookup fails, appVersionName keeps its earlier value, which is
     * null on a first run.
     */
    public void init(Bundle bundle, Context app) {
        Once.initialise(app);
        //获取版本号
        try {
            PackageInfo info = app.getPackageManager().
                    getPackageInfo(app.getPackageName(), 0);
            appVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Missing bundle keys default to "", so AtKit and the logs never receive null credentials
        // from here.
        String channelId = bundle.getString(CHANNEL_ID, "");
        String accessKeyId = bundle.getString(ACCESS_KEY_ID, "");
        String userId = bundle.getString(USER_ID, "");
        LogUtils.e("---------------------------init start--------------------------------------------");
        LogUtils.i("PriviLioSDK init channelId: " + channelId + ". accessKeyId: " + accessKeyId
                + ". userId: " + userId + ". IS_TV: " + Constants.IS_TV
                + ". IS_PSP: " + Constants.IS_PSP
                + ". APP_VERSION: " + appVersionName
                + ". AtKit_VERSION: " + AtKit.getVersion() + ". IS_DEBUG: " + Constants.IS_DEBUG);
        LogUtils.e("---------------------------init end--------------------------------------------");
        // These fields must be set before initAtKit, which copies them into AtKit's config.
        this.accessKeyId = accessKeyId;
        this.channelId = channelId;
        this.userId = userId;

        initAtKit(app);
        ResourceManager.getInstance().init(app, "");

        HashMap<String, Object> map = new HashMap<>();
        map.put("event", "init");
        map.put("accessKeyId", accessKeyId);
        map.put("channelId", channelId);
        // The ES log manager is initialized here, before its first send. Until then, ipConf events
        // may reach it earlier only through AtKit callbacks.
        PriviLioESLogManage.getInstance().init(app).send(map);

        initFpsWhitelist(app);
    }

    /**
     * @return 获取ipConf的属性对象
     */
    public IpConf ipConf() {
        return ipConf;
    }

    /**
     * 拦截stop命令
     */
    public void interceptStop() {
        LogUtils.d("interceptStop");
        stopReasonHandlerFactory.setInterceptStop(true);
    }

    public boolean isQueueSuccess() {
        return queueSuccess;
    }

    @Override
    public void onCursorData(CursorData cursorData) {
        // Cursor data from AtKit is forwarded only when both the data and the listener are
        // present.
        if (cursorData != null && priviLioManagerListener != null) {
            priviLioManagerListener.onCursorInfo(cursorData);
        }
    }

    @Override
    public void onCursorPos(int x, int y) {
        if (priviLioManagerListener != null) {
            priviLioManagerListener.onCursorPos(x, y);
        }
    }

    @Override
    public void onCustomData(String type, byte[] data) {

    }

    /**
     * Processing order: drop an empty id or extra, drop a duplicate within 120 ms, log, then
     * dispatch. A JSONException from any case is caught below, ending that event without further
     * calls.
     */
    @Override
    public void onSceneChange(String id, String extra) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(extra)) {
            return;
        }
        String key = id + "|" + extra;
        long now = System.currentTimeMillis();
        int hash = key.hashCode();
        Long last = recentScenes.get(hash);
        if (last != null && (now - last) < TIME_THRESHOLD_MS) {
            return;
        }
        recentScenes.put(hash, now);

        log(id, extra);
        try {
            switch (id) {
                case "init":
                    // A new session: forget earlier events and clear the queue result.
                    recentScenes.clear();
                    queueSuccess = false;
                    break;
                case "queueInfo":
                    JSONObject queueInfo = new JSONObject(extra);
                    boolean hasRanking = queueInfo.has("ranking");
                    boolean hasAvgTime = queueInfo.has("avgTime");

                    // Both "ranking" and "avgTime" must be present; waitingPeople and
                    // waitingTotalNum default to 0. Example: ranking 0 sets queueSuccess true,
                    // while ranking 3 sets it false.
                    if (hasRanking && hasAvgTime) {
                        int ranking = queueInfo.optInt("ranking");
                        int avgTime = queueInfo.optInt("avgTime");
                        int waitingPeople = queueInfo.optInt("waitingPeople"); // 当前排队人数
                        int waitingTotalNum = queueInfo.optInt("waitingTotalNum"); // 总排队人数
                        if (priviLioManagerListener != null) {
                            priviLioManagerListener.onQueueInfo(avgTime, ranking, waitingPeople, waitingTotalNum);
                        }

                        if (ranking == 0) {
                            queueSuccess = true;
                        } else {
                            queueSuccess = false;
                        }
                    }
                    break;
                case "conn":
                    JSONObject conn = new JSONObject(extra);
                    // getString throws when "state" is missing, so such an event is dropped.
                    // Unknown states are ignored. "failed" passes the raw extra with code 201104.
                    String state = conn.getString("state");
                    if (priviLioManagerListener != null) {
                        if ("connecting".equals(state)) {
                            priviLioManagerListener.onConnecting();
                        } else if ("connected".equals(state)) {
                            priviLioManagerListener.onConnected();
                        } else if ("failed".equals(state)) {
                            priviLioManagerListener.onPlayError(201104, extra);
                        }
                    }
                    break;
                case "keyQuality":
                    VideoDelayInfo videoDelayInfo = AtConfig.AtPlayer().fromJson(extra, VideoDelayInfo.class);
                    if (priviLioManagerListener != null && videoDelayInfo != null) {
                        priviLioManagerListener.onVideoDelayInfo(videoDelayInfo);
                    }
                    break;
                case "resolutionChanged":
                    ResolutionChanged resolutionChanged = AtConfig.AtPlayer().fromJson(extra, ResolutionChanged.class);
                    if (priviLioManagerListener != null && resolutionChanged != null) {
                        priviLioManagerListener.onResolutionChanged(resolutionChanged);
                    }
                    break;
                case "cursorInfo":
                    CursorData cursorData = AtConfig.AtPlayer().fromJson(extra, CursorData.class);
                    if (cursorData != null && priviLioManagerListener != null) {
                        priviLioManagerListener.onCursorInfo(cursorData);
                    }
                    break;
                case "gameStart":
                    JSONObject gameStart = new JSONObject(extra);
                    boolean contains = gameStart.has("code");
                    boolean contains1 = gameStart.has("msg");
                    // Requires both "code" and "msg" and a listener. The error is reported, stops
                    // are intercepted, and a stop with reason 0 and an empty userID is posted to
                    // AtKit.
                    if (priviLioManagerListener != null && contains && contains1) {
                        int code = gameStart.getInt("code");
                        String msg = gameStart.getString("msg");
                        priviLioManagerListener.onPlayErrorStop(code, msg);
                        stopReasonHandlerFactory.setInterceptStop(true);
                        AtKit.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("reason", 0);
                                    jsonObject.put("userID", "");
                                    AtKit.stopGame(jsonObject);
                                } catch (JSONException e) {
                                }
                            }
                        });
                    }
                    break;
                case "play":
                    // The dedupe map is cleared first, so the events that follow play are not
                    // suppressed.
                    recentScenes.clear();
                    JSONObject play = new JSONObject(extra);
                    // 如果是PlayParty的访客模式不覆盖PlayToken
                    if (!Constants.isPlayPartyVisitors) {
                        playToken = play.optString("playToken", "");
                    }
                    if (priviLioManagerListener != null) {
                        // In visitor mode the listener receives the playToken kept from before,
                        // because the field was not overwritten.
                        priviLioManagerListener.play(playToken);
                    }
                    break;
                case "stop":
                    JSONObject jsonExtra = new JSONObject(extra);
                    // Extras that are not JSON throw here and the stop is dropped.
                    handleStop(jsonExtra);
                    break;
                case "/game/firstFrame":
                    LogUtils.e("game/firstFrame");
                    break;
                case "gameSignProxy":
                    JSONObject gameSignProxy = new JSONObject(extra);
                    boolean proxy = gameSignProxy.has("code");
                    boolean proxy1 = gameSignProxy.has("msg");
                    if (priviLioManagerListener != null && proxy && proxy1) {
                        int code = gameSignProxy.getInt("code");
                        String msg = gameSignProxy.getString("msg");
                        priviLioManagerListener.onPlayError(code, msg);
                    }
                    break;
                case "userLast":
                    userLast(extra);
                    break;
                case "gameConfig":
                    JSONObject gameConfig = new JSONObject(extra);
                    boolean has = gameConfig.has("code");
                    boolean has1 = gameConfig.has("msg");
                    if (priviLioManagerListener != null && has && has1) {
                        int code = gameConfig.getInt("code");
                        String msg = gameConfig.getString("msg");
                        priviLioManagerListener.onPlayError(code, msg);
                    }
                    break;
                case "startLiveState":
                    JSONObject startLiveState = new JSONObject(extra);
                    // "msg" is read as an int, and "result" defaults to true. An error is raised
                    // only when msg is nonzero and result is explicitly false. Example: msg 5 with
                    // result false calls onPlayError(5, message for 5).
                    int ret = startLiveState.optInt("msg");
                    boolean aBoolean = startLiveState.optBoolean("result", true);
                    if (ret != 0 && !aBoolean && priviLioManagerListener != null) {
                        String errorInfo = ErrorInfo.getErrorMessage(ret);
                        priviLioManagerListener.onPlayError(ret, errorInfo);
                    }
                    break;
                case "gameProcessMissing": // 进程丢失
                    JSONObject gameProcessMissing = new JSONObject(extra);
                    int message = gameProcessMissing.optInt("message");
                    // A missing or zero "message" reports nothing.
                    if (message != 0 && priviLioManagerListener != null) {
                        String errorInfo = ErrorInfo.getErrorMessage(message);
                        priviLioManagerListener.onPlayError(message, errorInfo);
                    }
                    break;
                case "reconnect": // 需要重新建立链接
                    if (priviLioManagerListener != null) {
                        int code = 2111118;
                        String errorInfo = ErrorInfo.getErrorMessage(code);
                        priviLioManagerListener.onPlayError(code, errorInfo);
                    }
                    // 重建会话的信号标志位
                    Constants.isReconnect = true;
                    break;
                case "ipConf":
                    ipConf(extra);
                    break;
                case "powerCode":
                    JSONObject powerCode = new JSONObject(extra);
                    int code = powerCode.optInt("code");
                    // This local shadows the playToken field, so a powerCode event never changes
                    // the stored token.
                    String playToken = powerCode.optString("playToken");
                    String pinCode = powerCode.optString("pinCode");
                    int validityRemaining = powerCode.optInt("validityRemaining");
                    if (priviLioManagerListener != null) {
                        priviLioManagerListener.pinCodeResult(code, playToken, pinCode, validityRemaining);
                    }
                    break;
                case "powerQuery":
                    JSONObject powerQuery = new JSONObject(extra);
                    int powerQueryCode = powerQuery.optInt("code");
                    JSONArray players = powerQuery.optJSONArray("players");
                    if (priviLioManagerListener != null) {
                        priviLioManagerListener.powerQuery(powerQueryCode, players);
                    }
                    break;
                case "powerChange":
                    int powerCodeInt = new JSONObject(extra).optInt("code");
                    if (priviLioManagerListener != null) {
                        priviLioManagerListener.powerChange(powerCodeInt);
                    }
                    break;
                case "powerJoin":
                    powerJoin(extra);
                    break;
                case "gameReady":
                    if (priviLioManagerListener != null) {
                        JSONObject gameReady = new JSONObject(extra);
                        JSONObject data = gameReady.optJSONObject("data");
                        // Defaults to 1 when "data" or the key is absent. Only a value of 2
                        // selects gameWindowsReady; every other value calls gameReady.
                        int gameCaptureType = 1;
                        if (data != null) {
                            gameCaptureType = data.optInt("gameCaptureType", 1);
                        }

                        if (gameCaptureType == 2) {
                            priviLioManagerListener.gameWindowsReady();
                        } else {
                            priviLioManagerListener.gameReady();
                        }
                    }
                    break;
                case "gameStartClose":
                    if (priviLioManagerListener != null) {
                        priviLioManagerListener.gameStartClose();
                    }
                    break;
                case "eventNotification":
                    JSONObject json = new JSONObject(extra);
                    // "data" may be a nested object or a string holding one. Either way its text
                    // starts with "{" and is parsed again, then passed through UrlUtils.decode and
                    // sent with type 105.
                    String data = json.getString("data");
                    JSONObject dataJson;
                    if (data.startsWith("{")) {
                        dataJson = new JSONObject(data);
                    } else {
                        dataJson = json.getJSONObject("data");
                    }

                    if (priviLioManagerListener != null) {
                        String decode = UrlUtils.decode(dataJson.toString());
                        priviLioManagerListener.onEventNotification(105, decode);
                    }
                    break;
                case "playback":
                    if (priviLioManagerListener != null) {
                        priviLioManagerListener.playBack(extra);
                    }
                    break;
                case "timeoutWarning":
                    if (priviLioManagerListener != null) {
                        priviLioManagerListener.onTimeoutWarning();
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the app-facing listeners and the init flag. onReconnectListener, recentScenes and
     * AtKit state are left untouched.
     */
    public void release() {
        priviLioManagerListener = null;
        onGameIsAliveListener = null;
        onSaveGameCallBackListener = null;
        isInit = false;
        LogUtils.i("PriviLioManager release");
    }

    public void setListener(AnTongManagerListener priviLioManagerListener) {
        this.priviLioManagerListener = priviLioManagerListener;
    }

    public void setOnReconnectListener(OnReconnectListener listener, JSONObject reconnectData) {
        onReconnectListener = listener;
        this.reconnectData = reconnectData;
    }

    /**
     * Overrides the value the queueInfo events maintain; the next queueInfo event with ranking and
     * avgTime replaces it again.
     */
    public void setQueueSuccess(boolean success) {
        queueSuccess = success;
    }

    /**
     * Refuses with 2111119 while AtKit reports StopGameIng. Otherwise it queries the user's game
     * through checkPlayingGame. A failure gives fail(2111120, message). A found device posts a
     * stop with reason 1002 for that user and then gives success(true). No device gives
     * success(false).
     */
    public void setReleaseByUserId(final String userId, OnSaveGameCallBackListener listener) {
        StopGameStatus stopGameStatus = AtKit.stopGameStatus;
        LogUtils.d("setReleaseByUserId: " + userId + " stopGameStatus: " + stopGameStatus);
        Log.releaseByUserId(userId, stopGameStatus);
        if (stopGameStatus == StopGameStatus.StopGameIng) {
            int code = 2111119;
            String errorMessage = ErrorInfo.getErrorMessage(code);
            listener.fail(code, errorMessage);
            LogUtils.d("setReleaseByUserId fail errorMessage: " + errorMessage);
            return;
        }
        // Stored in a field rather than captured, so each outcome can clear it after answering and
        // a late duplicate result finds null.
        onSaveGameCallBackListener = listener;
        checkPlayingGame(userId, new OnGameIsAliveListener() {
            @Override
            public void fail(String errorMsg) {
                LogUtils.e("setReleaseByUserId fail: " + errorMsg);
                if (onSaveGameCallBackListener != null) {
                    onSaveGameCallBackListener.fail(2111120, errorMsg);
                }
                onSaveGameCallBackListener = null;
            }

            @Override
            public void success(ChannelInfo channelInfo) {
                if (channelInfo != null) {
                    LogUtils.e("setReleaseByUserId stopGame 0");
                    AtKit.post(() -> {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("reason", 1002);
                            jsonObject.put("userID", userId);
                            LogUtils.e("checkPlayingGame success stopGameRet: " + AtKit.stopGame(jsonObject));
                        } catch (JSONException e) {
                        }
                        if (onSaveGameCallBackListener != null) {
                            onSaveGameCallBackListener.success(true);
                        }
                        onSaveGameCallBackListener = null;
                    });
                } else {
                    LogUtils.e("setReleaseByUserId not fond device");
                    if (onSaveGameCallBackListener != null) {
                        onSaveGameCallBackListener.success(false);
                    }
                    onSaveGameCallBackListener = null;
                }

            }
        });

    }

    public void setStopGameListener(StopGameStatusListener listener) {
        AtKit.setStopGameListener(listener);
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setVideoViewType(int type) {
        // Out-of-range values are ignored; for example, 3 keeps the previous type.
        if (type >= 1 && type <= 2) {
            this.renderType.set(type);
        }
    }

    /**
     * 拦截stop命令
     */
    public void interceptStop(boolean interceptStop) {
        stopReasonHandlerFactory.setInterceptStop(interceptStop);
        recentScenes.clear();
    }
}
