/*
 * Collects analytics events into a map of fields and either posts it at once through HttpCountly
 * or, before startup, holds it for later. The static fields are the shared context that each event
 * copies, such as the device, cloud, user, network and transaction ids. init starts reporting: it
 * loads rows saved on disk into the in-memory queue and drains the queue on a background thread.
 * It also starts resending failed events and hooks the RTC library's events into recordEvent. Disk
 * writes and deletes run one at a time on a single-thread executor. When reporting is switched
 * off, the code stops, discards queued events and deletes every saved disk row.
 */
package com.privilin.hmcp.countly;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.webrtc.haima.countly.HmCountlyCallback;
import org.webrtc.haima.countly.RtcCountlyUtil;

public class CountlyUtil {

    private static final String TAG = CountlyUtil.class.getSimpleName();
    public static String mCloudID;
    public static String mUID;
    public static String mChannelId;
    public static String mDeviceID;
    public static String mAccessKey;
    public static String mRegisterAccessKey;
    public static String mTransid;
    public static String mLastCloudID;
    public static String mNetCheckReportCloudID;
    public static String mExtraId;
    public static String mNetworkType;
    public static String mNetStatus;
    public static String mServerTimestamp;
    public static String pkgName;
    public static String appChannel;
    public static String processName;
    /**
     * Sequence number appended to mTransid to form clientTransId; only values above zero are
     * appended.
     */
    public static int mSEQ;
    public static String mResolutionID;
    /**
     * When false, events recorded before init are dropped instead of queued.
     */
    private static boolean allowCache = true;
    /**
     * Null until setDiskPolicy gets a non-null context; while null, init loads nothing from disk
     * and stopDataReportAndClearCache deletes nothing.
     */
    private static CountlyDiskPolicy<CountlyDBInfo> countlyDiskPolicy;
    /**
     * Application context, set only by init; the disk tasks return early while it is null, so
     * nothing is written or deleted before init.
     */
    private static Context mContext;

    /**
     * Must run before init for saved rows to be loaded, because sendDiskEvent returns at once when
     * no policy is set.
     */
    public static void setDiskPolicy(Context context) {
        if (context == null) {
            return;
        }
        countlyDiskPolicy = CountlyDbPolicy.getInstance(context.getApplicationContext());
    }

    /**
     * Returns without effect if already started or if any argument is null, so a second call
     * cannot replace httpCountly. mStart is set before reporting status is read, so the unInit in
     * the disabled branch runs its full teardown.
     */
    public static void init(Context context, String server, String key) {
        LogUtils.i(TAG, "==init===" + server);
        try {
            if (mStart || context == null || server == null || key == null) {
                return;
            }

            httpCountly = new HttpCountly(context, server, key);
            mStart = true;
            mContext = context.getApplicationContext();
            // Reporting stays on only when the manager reports status 1; any other value tears
            // reporting down.
            sIsReport = (HmcpManager.getInstance().getDataReportStatus(context) == 1);
            if (sIsReport) {
                // Disk rows are appended to the in-memory queue first, so the drain thread, which
                // stops once the queue is empty, finds them there and posts them.
                sendDiskEvent();
                sendCacheEvent();
                CountlyResendFailEventsManager.getInstance().startResend();
                try {
                    // A missing callback class is only logged here; the outer catch records an
                    // error event if RtcCountlyUtil.init itself throws.
                    try {
                        Class.forName("org.webrtc.haima.countly.HmCountlyCallback");
                    } catch (ClassNotFoundException e) {
                        LogUtils.e(TAG, "error :" + e);
                    }
                    // Events raised by the RTC library come back through recordEvent with their
                    // own timestamp, so they get the same shared fields as local events.
                    RtcCountlyUtil.init(new HmCountlyCallback() {
                        @Override
                        public void callBackToSaasSDK(String eventID, String eventData, long timestamp) {
                            CountlyUtil.recordEvent(eventID, eventData, timestamp);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                    recordErrorEvent("load HmCountlyCallback failure: ClassNotFoundException");
                }
            } else {
                stopDataReportAndClearCache();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Turns each saved row back into an event map and appends it to eventQueue, which
     * sendCacheEvent then drains. eventID and timeStamp are restored from the row's own columns.
     */
    private static void sendDiskEvent() {
        if (countlyDiskPolicy == null) {
            return;
        }
        List<CountlyDBInfo> dbInfoList = countlyDiskPolicy.getDiskCacheEvent();
        if (dbInfoList == null || dbInfoList.isEmpty()) {
            return;
        }
        LogUtils.i(TAG, "===sendDBEvent==" + dbInfoList.size());
        for (CountlyDBInfo info : dbInfoList) {
            LogUtils.i(TAG, "===sendDBEvent==" + info.json);
            // The stored JSON is the map written by recordToDisk, parsed back into a Map.
            Map map = (Map) JsonUtil.parse(info.json);
            map.put("timeStamp", info.timeStamp);
            map.put("eventID", info.eventId);
            eventQueue.add(map);
        }
    }

    /**
     * httpCountly is assigned only in init, so this and setCountlUrlList need init to have run
     * first.
     */
    public static void setCountlyInfo(String server, String key) {
        httpCountly.setServerInfo(server, key);
    }

    public static void setCountlUrlList(List<String> serverList) {
        httpCountly.setServerList(serverList);
    }

    /**
     * Discards everything already queued as well as blocking future queueing; openCache turns
     * queueing back on but does not bring the discarded events back.
     */
    public static void closeCache() {
        allowCache = false;
        clearCache();
    }

    /**
     * mNetCheckReportCloudID keeps the last non-empty id while mCloudID follows every call.
     * Example: setCloudID("A") then setCloudID(null) leaves mCloudID null and
     * mNetCheckReportCloudID "A".
     */
    public static void setCloudID(String cloudID) {
        if (!TextUtils.isEmpty(cloudID)) {
            mNetCheckReportCloudID = cloudID;
        }
        mCloudID = cloudID;
    }

    public static void openCache() {
        allowCache = true;
    }

    private static void clearCache() {
        eventQueue.clear();
    }

    /**
     * Clears only the in-memory queue; rows on disk stay and are loaded by the next init.
     */
    public static void unInit() {
        LogUtils.i(TAG, "==unInit===");

        if (mStart) {
            clearCache();
            mStart = false;
            RtcCountlyUtil.unInit();
        }
    }

    /**
     * Volatile because it is set by init and updateDataReportEnable and read in recordEvent on
     * whatever thread records. While false, events are neither sent nor queued.
     */
    private static volatile boolean sIsReport = true;

    public static void recordEvent(String eventID, String eventData) {
        recordEvent(eventID, eventData, 0);
    }

    /**
     * The int is turned into its decimal string; for example 5 is sent as "5".
     */
    public static void recordEvent(String eventID, int eventData) {
        recordEvent(eventID, "" + eventData, 0);
    }

    public static void recordEvent(String eventID) {
        recordEvent(eventID, null);
    }

    public static void recordEvent(String eventID, String eventData,
                                   String cloudid, String uid, String clientTransId) {
        recordEvent(eventID, eventData, 0, cloudid, uid, clientTransId);
    }

    public static void recordEvent(String eventID, String eventData, long timeStamp) {
        recordEvent(eventID, eventData, timeStamp, null, null, null);
    }

    /**
     * Builds one event map from the arguments and the shared static fields, leaving out any field
     * that is empty. It posts the map directly once init has run; before that, it queues only ids
     * that isCacheEvent accepts, and only while caching is allowed.
     */
    public static void recordEvent(String eventID, String eventData, long timeStamp,
                                   String cloudid, String uid, String clientTransId) {
        if (!sIsReport) {
            LogUtils.d(TAG, "recordEvent sIsReport is false, no data report,return!! eventId = " + eventID);
            return;
        }
        LogUtils.i(TAG, "===recordEvent==" + eventID);
        // A timestamp of 0 means "now", so the overloads without a timestamp pass 0 and get the
        // current time in milliseconds.
        String timeStampStr = (timeStamp != 0) ? ("" + timeStamp) : String.valueOf(System.currentTimeMillis());
        Map<String, Object> segments = new HashMap<>();
        if (!TextUtils.isEmpty(eventID)) {
            segments.put("eventID", eventID);
        }
        if (!TextUtils.isEmpty(timeStampStr)) {
            segments.put("timeStamp", timeStampStr);
        }
        if (!TextUtils.isEmpty(mDeviceID)) {
            segments.put("deviceID", mDeviceID);
        }

        // Per-call cloudid, uid and clientTransId override the shared values; empty or null
        // arguments fall back to mCloudID, mUID and the built transaction id.
        if (TextUtils.isEmpty(cloudid)) {
            cloudid = mCloudID;
        }
        if (!TextUtils.isEmpty(cloudid)) {
            segments.put("cloudID", cloudid);
        }

        if (!TextUtils.isEmpty(mAccessKey)) {
            segments.put("accessKeyId", mAccessKey);
        }
        if (!TextUtils.isEmpty(mNetworkType)) {
            segments.put("networkType", mNetworkType);
        }
        if (!TextUtils.isEmpty(mNetStatus)) {
            segments.put("netStatus", mNetStatus);
        }
        if (!TextUtils.isEmpty(mChannelId)) {
            segments.put("channel", mChannelId);
        }

        if (!TextUtils.isEmpty(eventData)) {
            // Line breaks become spaces so the value stays on one line; "a\r\nb" becomes "a  b"
            // with two spaces.
            segments.put("eventData", eventData.replace("\r", " ").replace("\n", " "));
        }

        if (!TextUtils.isEmpty(mExtraId)) {
            segments.put("extraId", mExtraId);
        }

        String typeStr = "" + Constants.ANDROID_TYPE;
        if (!TextUtils.isEmpty(typeStr)) {
            segments.put("key", "" + typeStr);
        }

        if (TextUtils.isEmpty(uid)) {
            uid = mUID;
        }
        if (!TextUtils.isEmpty(uid)) {
            // The uid is encoded by StringUtils.encodeToBase64String before it goes into the map.
            segments.put("uid", StringUtils.encodeToBase64String(uid));
        }

        if (!TextUtils.isEmpty(mServerTimestamp)) {
            segments.put("serverTimestamp", mServerTimestamp);
        }

        if (TextUtils.isEmpty(clientTransId)) {
            // Example: mTransid "t1" with mSEQ 3 gives "t1.3"; mSEQ 0 gives "t1"; a null mTransid
            // leaves the field out.
            clientTransId = (null != mTransid) ? (mTransid + ((mSEQ > 0) ? ("." + mSEQ) : "")) : null;
        }
        if (!TextUtils.isEmpty(clientTransId)) {
            segments.put("clientTransId", clientTransId);
        }

        JSONObject extension = getExtension();
        if (null != extension && (extension.length() > 0)) {
            segments.put("extension", extension);
        }
        if (mStart) {
            try {
                LogUtils.i(TAG,
                        "===recordEvent==" + eventID
                                + "==clientTransId==" + segments.get("clientTransId")
                                + "==serverTimestamp==" + mServerTimestamp
                                + "==timeStamp==" + timeStampStr
                                + "==did==" + mDeviceID
                                + "==cid==" + cloudid
                                + "==accessKey==" + mAccessKey
                                + "==networkType==" + mNetworkType
                                + "==netStatus==" + mNetStatus
                                + "==channel id====extension==" + extension
                                + mChannelId
                                + "==extra id==" + mExtraId
                                + "==uid==" + uid
                                + "==eventData==" + eventData
                );
                // The last flag is false for live events here and true for events sent from the
                // queue in sendCacheEvent.
                httpCountly.postEventData("HMCPAndroidEvent", segments, 1, false);
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        } else if (allowCache) {
            // Events with ids outside the isCacheEvent list are dropped while not started.
            if (isCacheEvent(eventID)) {
                eventQueue.add(segments);
            }
        }
    }

    /**
     * Saves one event as a row holding its id, timestamp and the map as JSON. It runs on the
     * single-thread executor, so writes and deletes happen in the order they were submitted.
     */
    static void recordToDisk(final String eventID, final String timeStamp, final Map segments) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (mContext == null || segments == null) {
                    return;
                }
                CountlyDBInfo countlyDBInfo = new CountlyDBInfo();
                countlyDBInfo.eventId = eventID;
                countlyDBInfo.timeStamp = timeStamp;
                countlyDBInfo.json = JsonUtil.toJsonString(segments);
                countlyDiskPolicy.recordToDisk(countlyDBInfo);
            }
        });
    }

    /**
     * Deletes the disk row for each non-null map in the queue. Each CountlyDBInfo passed to the
     * policy carries only eventId and timeStamp, read from the map's "eventID" and "timeStamp"
     * entries.
     */
    static void deleteDiskCacheEvent(final ConcurrentLinkedQueue<Map> segments) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (mContext == null || segments == null) {
                    return;
                }
                for (Map map : segments) {
                    if (map == null) {
                        continue;
                    }
                    CountlyDBInfo countlyDBInfo = new CountlyDBInfo();
                    // These casts expect String values; recordEvent and sendDiskEvent both store
                    // the two fields as strings.
                    countlyDBInfo.eventId = (String) map.get("eventID");
                    countlyDBInfo.timeStamp = (String) map.get("timeStamp");
                    LogUtils.i(TAG, "===delete timeStamp==" + countlyDBInfo.timeStamp + "===delete===" + countlyDBInfo.eventId);
                    countlyDiskPolicy.deleteDiskCacheEvent(countlyDBInfo);
                }
            }
        });
    }

    /**
     * Single-event form of the delete above, also run on the executor.
     */
    static void deleteDiskCacheEvent(final Map segments) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (mContext == null || segments == null) {
                    return;
                }
                CountlyDBInfo countlyDBInfo = new CountlyDBInfo();
                countlyDBInfo.eventId = (String) segments.get("eventID");
                countlyDBInfo.timeStamp = (String) segments.get("timeStamp");
                LogUtils.i(TAG,
                        "===delete timeStamp==" + countlyDBInfo.timeStamp
                                + "===delete===" + countlyDBInfo.eventId
                );
                countlyDiskPolicy.deleteDiskCacheEvent(countlyDBInfo);
            }
        });
    }

    /**
     * Sends the text as event "12200" after URL-encoding it as UTF-8 and removing every "%22", the
     * encoding of a double quote. Example: say "hi" becomes say+%22hi%22 and then say+hi. "12200"
     * is in the cache list, so errors recorded before init are queued.
     */
    public static void recordErrorEvent(String eventData) {
        try {
            String urlEncodeData = URLEncoder.encode(eventData, "utf-8");
            if (!TextUtils.isEmpty(urlEncodeData)) {
                urlEncodeData = urlEncodeData.replaceAll("%22", "");
            }
            recordEvent("12200", urlEncodeData);
        } catch (Exception e) {
            recordEvent("12200", "URLEncoder.encode.error");
        }
    }

    /**
     * Same event id as recordErrorEvent but the text is sent unencoded.
     */
    public static void recordErrorEventRaw(String eventData) {
        try {
            recordEvent("12200", eventData);
        } catch (Exception e) {
            recordEvent("12200", "URLEncoder.encode.error");
        }
    }

    // Events passed to recordCheckErrorCodeEvent are only reported while this is set
    public static boolean isCheckErrorCode = false;

    /**
     * errorCode is used as the event id, so it is cached before init only if isCacheEvent accepts
     * it.
     */
    public static void recordCheckErrorCodeEvent(String errorCode, String checkInfo) {
        if (isCheckErrorCode) {
            recordEvent(errorCode, checkInfo);
            LogUtils.d("recordCheckErrorCodeEvent", "errorCode :" + errorCode + " checkInfo : " + checkInfo);
        }
    }

    /**
     * Returns true only for "13506"; null, empty and every other id give false.
     */
    public static boolean isOverWrittenEvent(final String eventID) {
        if (TextUtils.isEmpty(eventID)) {
            return false;
        }
        boolean isOverWrittenEventID = false;
        switch (eventID) {
            case "13506": {
                isOverWrittenEventID = true;
            }
            break;

            default:
                break;
        }
        return isOverWrittenEventID;
    }

    /**
     * Decides which event ids recordEvent may queue before init; null or empty ids and unlisted
     * ids return false.
     */
    public static boolean isCacheEvent(String eventID) {
        if (TextUtils.isEmpty(eventID)) {
            return false;
        }
        boolean isCacheEvent = false;
        switch (eventID) {
            case "10012":
            case "10039":
            case "12011":
            case "12012":
            case "12013":
            case "12014":
            case "12015":
            case "12016":
            case "12017":
            case "12018":
            case "12019":
            case "12020":
            case "12021":
            case "12024":
            case "12025":
            case "12026":
            case "12027":
            case "12028":
            case "12029":
            case "12030":
            case "12031":
            case "12032":
            case "12033":
            case "12034":
            case "12035":
            case "12036":
            case "12039":
            case "12040":
            case "12041":
            case "12060":
            case "12061":
            case "12062":
            case "12065":
            case "12064":
            case "12046":
            case "12063":
            case "12078":
            case "12084":
            case "12080":
            case "12081":
            case "12134":
            case "12135":
            case "12136":
            case "12082":
            case "12072":
            case "12073":
            case "12088":
            case "12089":
            case "12090":
            case "12050":
            case "12083":
            case "12074":
            case "12075":
            case "12120":
            case "12121":
            case "12122":
            case "13212":
            case "13213":
            case "13214":
            case "12093":
            case "12094":
            case "12095":
            case "12196":
            case "12197":
            case "12198":
            case "12044":
            case "12085":
            case "10021":
            case "10022":
            case "12049":
            case "12086":
            case "12087":
            case "12045":
            case "12091":
            case "12076":
            case "12077":
            case "12053":
            case "13053":
            case "12054":
            case "12055":
            case "12200":
            case "13002":
            case "13005":
            case "13006":
            case "13003":
            case "13007":
            case "13008":
            case "13004":
            case "13009":
            case "13010":
            case "13011":
            case "13012":
            case "13013":
            case "13014":
            case "13015":
            case "13016":
            case "15000":
            case "13301":
            case "13302":
            case "13303":
            case "13304":
            case "13305":
            case "13306":
            case "13307":
            case "13308":
            case "13309":
            case "13310":
            case "13311":
            case "13312":
            case "13313":
            case "13314":
            case "13315":
            case "13215":
            case "13216":
            case "13217":
            case "13218":
            case "13219":
            case "13220":
            case "13221":
            case "13222":
            case "13223":
            case "13224":
            case "13225":
            case "13226":
            case "13227":
            case "13228":
            case "13229":
            case "13230":
            case "13231":
            case "13232":
            case "13241":
            case "13242":
            case "13245":
            case "13246":
            case "13248":
            case "13249":
            case "13450":
            case "13501":
            case "13502":
            case "13503":
            case "13504":
            case "13505":
            case "13506":
            case "14004":
            case "13701":
            case "13702":
            case "13703":
            case "13704":
            case "13800":
            case "13801":
            case "13802":
            case "13803":
            case "12901":
            case "12902":
            case "12903":
            case "12904":
            case "12058":
            case "12066":
            case "12079":
            case "12232":
            case "12233":
            case "12235":
            case "12230":
            case "13455":
            case "13456":
            case "13457":
            case "13458":
            case "13459":
            case "13460":
            case "12627":
            case "12630":
            case "12631":
            case "12632":
            case "12633":
            case "12634":
            case "12635":
            case "12636":
            case "12637":
            case "12638":
            case "12639":
            case "12640":
            case "12641":
            case "12642":
            case "12643":
            case "12644":
            case "12645":
            case "12646":
            case "12647":
            case "12648":
            case "12649":
            case "12650":
            case "12651":
            case "13328":
            case "13329":
            case "13340":
            case "13319":
            case "13326":
            case "12720":
            case "12721":
            case "12722":
            case "12723":
            case "12724":
            case "12725":
            case "12726":
            case "13335":
            case "13336":
            case "13337":
            case "13338":
            case "12124":
            case "13428":
            case "12802":
            case "11052":
            case "11053":
                isCacheEvent = true;
                break;

            default:
                break;
        }

        return isCacheEvent;
    }

    /**
     * Concurrent queue because recordEvent callers add to it while the drain thread in
     * sendCacheEvent polls it.
     */
    private static ConcurrentLinkedQueue<Map> eventQueue = new ConcurrentLinkedQueue<Map>();
    public static HttpCountly httpCountly;
    /**
     * True from a successful init until unInit; it decides between direct posting and queueing in
     * recordEvent.
     */
    public static boolean mStart;

    /**
     * One worker thread, so disk inserts and deletes never run at the same time and keep their
     * submission order.
     */
    static ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Drains eventQueue on a new thread that ends as soon as the queue is empty. While httpCountly
     * is null or reports its server info as not ready, the loop keeps checking without polling or
     * sleeping.
     */
    private static void sendCacheEvent() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!eventQueue.isEmpty()) {
                    if (!(httpCountly != null && httpCountly.isServerInfoInited())) {
                        continue;
                    }
                    Map segments = eventQueue.poll();
                    // poll can still return null if the queue was emptied after the isEmpty check,
                    // for example by clearCache.
                    if (segments == null) {
                        continue;
                    }
                    httpCountly.postEventData("HMCPAndroidEvent", segments, 1, true);
                    LogUtils.e(TAG, segments.toString());
                    try {
                        // A 50 ms pause per event spaces out the posts; 20 queued events take at
                        // least about one second to send.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Builds a new JSON object for each event with the SDK and WebRTC version strings, plus
     * pkgName and appChannel when setAppInfo has set them. A JSON error is logged and whatever was
     * added before it is returned.
     */
    private static JSONObject getExtension() {
        JSONObject extension = new JSONObject();
        try {
            if (!TextUtils.isEmpty("master-7.51.1-1f9b9fc4")) {
                extension.put("sdkVersion", "master-7.51.1-1f9b9fc4");
            }
            if (!TextUtils.isEmpty(pkgName)) {
                extension.put("pkgName", pkgName);
            }
            if (!TextUtils.isEmpty(appChannel)) {
                extension.put("appChannel", appChannel);
            }
            if (!TextUtils.isEmpty("3.0.3.0.4bbd17b.08141116")) {
                extension.put("webrtcSdkVersion", "3.0.3.0.4bbd17b.08141116");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return extension;
    }

    /**
     * Values are read on every later event through getExtension; events recorded earlier keep what
     * was set then.
     */
    public static void setAppInfo(String packageName, String channel) {
        pkgName = packageName;
        appChannel = channel;
    }

    /**
     * Full shutdown: unInit clears the queue, failed-event resending stops, and every saved row is
     * deleted. Unlike deleteDiskCacheEvent, these deletes run on the caller's thread.
     */
    private static void stopDataReportAndClearCache() {
        unInit();
        CountlyResendFailEventsManager.getInstance().stopResend();
        if (countlyDiskPolicy == null) {
            return;
        }
        List<CountlyDBInfo> dbInfoList = countlyDiskPolicy.getDiskCacheEvent();
        if (dbInfoList == null || dbInfoList.isEmpty()) {
            return;
        }
        LogUtils.i(TAG, "===stopDataReportAndClearCache==" + dbInfoList.size());
        for (CountlyDBInfo info : dbInfoList) {
            countlyDiskPolicy.deleteDiskCacheEvent(info);
        }
    }

    /**
     * Enabling only sets the flag and does not restart a stopped reporter, so mStart stays as it
     * was. Disabling also clears the queue and deletes the saved rows.
     */
    public static void updateDataReportEnable(boolean isEnable) {
        LogUtils.d(TAG, "updateDataReportIsEnable isEnable = " + isEnable);
        sIsReport = isEnable;
        if (!isEnable) {
            stopDataReportAndClearCache();
        }
    }
}
