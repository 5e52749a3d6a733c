/*
 * Builds a per-user debug switch from a JSON string. The constructor parses the string into device
 * rules, a user-ID list, a tag list, cache and upload limits, and a set of override values. It
 * then keeps the inherited enable flag only when isSupported accepts the device and checkUserId
 * finds the user. The override map and tag list are static, so every instance shares them;
 * rebuildRtcCfgParam copies the overrides into a caller's parameter map.
 */
package org.webrtc.haima;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.webrtc.Logging;
import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.haima.countly.RtcCountlyUtil;

public class HmRtcSdkDebugCfg extends HmRtcSdkCloudCfg {

    public static final long LOG_CACHE_MAXBYTES = 32 * 1024;
    public static final long LOG_CACHE_MAXBYTES_MAX = 256 * 1024;
    public static final long LOG_CACHE_MAXBYTES_MIN = 4 * 1024;
    public static final long LOG_UPLOAD_INTERVAL = 5000;
    public static final long LOG_UPLOAD_INTERVAL_MAX = 15000;
    private static final String FIELD_DEBUG_CACHE_MAXBYTES = "debug_cache_size";
    private static final String FIELD_DEBUG_UPLOAD_INTERVAL = "debug_upload_interval";
    private static final String FIELD_DEBUG_FUNC_LIST = "debug_func_list";
    private static final String FIELD_DEBUG_UID_LIST = "debug_uid_list";
    private static final String FIELD_DEBUG_TAG_LIST = "debug_tag_list";
    private static final String TAG = "HmRtcSdkDebugCfg";

    private long mMaxBytes = LOG_CACHE_MAXBYTES;
    private long mUploadInterval = LOG_UPLOAD_INTERVAL;
    private boolean mEnableDebugMode = true;
    private int mDebugLogLevel = 1;
    private String mDebugLogPath = "";
    private boolean mEnableLogcatOutput;
    private boolean mEnableSingleThread;
    private String mBlackListStr;
    private String mWhiteListStr;
    private String mVersionListStr;
    private String mModelListStr;
    private String mDebugUidList;
    private String mCidTailNumStr;
    private String mUserId;
    /**
     * Static, so a later instance built from a non-empty value replaces the tags and overrides
     * seen through every instance. An instance built from an empty value leaves the earlier ones
     * in place.
     */
    private static String[] mDebugTagList;
    private static HashMap<String, String> mDebugFuncMap;

    public HmRtcSdkDebugCfg(String value, String userId)  {
        super(true);
        extractDebugValue(value);
        mUserId = userId;

        // When every device list is absent, isSupported returns true, so the user-ID match alone
        // decides. An empty or missing debug_uid_list always disables the config.
        if (!isSupported(mWhiteListStr, mBlackListStr, mVersionListStr, mModelListStr) ||
                !checkUserId(mDebugUidList, mUserId)) {
            setEnable(false);
            Logging.i(TAG, "HMConf disable the config! " + this.ToString());
        }
        else {
           if (isEnable()) {
               Logging.i(TAG, "HMConf enable the config! " + this.ToString());
               // Event 13770 carrying the user ID is recorded only when the debug config ends up
               // enabled.
               RtcCountlyUtil.recordEvent(13770, userId);
           }
        }
    }

    /**
     * If the JSON fails to parse, every rule and list field stays null and the size and interval
     * keep their defaults.
     */
    private void extractDebugValue(String debugStr) {
        if (TextUtils.isEmpty(debugStr)) {
            return;
        }

        mDebugFuncMap = new HashMap<>();
        HashMap<String, String> debugCfgMap = parseMapFromString(debugStr, mDebugFuncMap);
        if (debugCfgMap == null) {
            return;
        }

        mWhiteListStr = debugCfgMap.get(FIELD_WHITE_LIST);
        mBlackListStr = debugCfgMap.get(FIELD_BLACK_LIST);
        mVersionListStr = debugCfgMap.get(FIELD_VERSION_LIST);
        mModelListStr = debugCfgMap.get(FIELD_MODEL_LIST);
        mCidTailNumStr = debugCfgMap.get(FIELD_CID_TAIL_NUM);
        mDebugUidList = debugCfgMap.get(FIELD_DEBUG_UID_LIST);
        mDebugTagList = parseDebugTagList(debugCfgMap.get(FIELD_DEBUG_TAG_LIST));

        // Values are clamped to the range 4 KB to 256 KB: "1024" becomes 4096 and "500000" becomes
        // 262144. Text that is not a number throws before the assignment, so the default 32 KB
        // remains.
        if (!TextUtils.isEmpty(debugCfgMap.get(FIELD_DEBUG_CACHE_MAXBYTES))) {
            try {
                mMaxBytes = Long.valueOf(debugCfgMap.get(FIELD_DEBUG_CACHE_MAXBYTES)).longValue();
                if (mMaxBytes < LOG_CACHE_MAXBYTES_MIN)
                    mMaxBytes = LOG_CACHE_MAXBYTES_MIN;
                else if (mMaxBytes > LOG_CACHE_MAXBYTES_MAX)
                    mMaxBytes = LOG_CACHE_MAXBYTES_MAX;
            } catch (Exception e) {
                Logging.e(TAG, "fatal error, msg: " + e);
            }
        }
        if (!TextUtils.isEmpty(debugCfgMap.get(FIELD_DEBUG_UPLOAD_INTERVAL))) {
            try {
                mUploadInterval = Long.valueOf(debugCfgMap.get(FIELD_DEBUG_UPLOAD_INTERVAL)).longValue();
                // The floor is the default of 5000 ms and the ceiling is 15000 ms, so "2000"
                // becomes 5000 and "60000" becomes 15000.
                if (mUploadInterval < LOG_UPLOAD_INTERVAL)
                    mUploadInterval = LOG_UPLOAD_INTERVAL;
                else if (mUploadInterval > LOG_UPLOAD_INTERVAL_MAX)
                    mUploadInterval = LOG_UPLOAD_INTERVAL_MAX;
            } catch (Exception e) {
                Logging.e(TAG, "fatal error, msg: " + e);
            }
        }
    }

    /**
     * Expects an array of objects and merges every key/value pair into one map, so a key repeated
     * in a later object overwrites the earlier value. A failure partway through keeps the entries
     * already added.
     */
    private void parseDebugFuncMap(JSONObject conJson, String funcKeyStr, HashMap<String, String> map) {
        if (TextUtils.isEmpty(funcKeyStr) || (map == null)) {
            return;
        }
        try {
            JSONArray debugFunc = conJson.optJSONArray(funcKeyStr);
            if (debugFunc != null && debugFunc.length() > 0) {
                for (int i = 0; i < debugFunc.length(); i++) {
                    JSONObject obj = debugFunc.getJSONObject(i);
                    Iterator<String> keysItr = obj.keys();
                    while (keysItr.hasNext()) {
                        String key = keysItr.next();
                        String value = String.valueOf(obj.get(key));
                        map.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            Logging.e(TAG, "fatal error, parse debug config failed: " + e);
        }
    }

    /**
     * Every top-level key except debug_func_list is stored with its value turned into a string, so
     * nested JSON is kept as its text. Returns null on empty input or malformed JSON.
     */
    private HashMap<String, String> parseMapFromString(String mapString, HashMap<String, String> debugFuncMap) {
            Logging.d(TAG, "parseMapFromString: " + mapString);
        if(TextUtils.isEmpty(mapString) || (debugFuncMap == null)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        try {
            // Convert string to JSONObject
            JSONObject mapStringJSONObject = new JSONObject(mapString);

            // Loop through and build the HashMap
            Iterator<String> keysItr = mapStringJSONObject.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                if (key.equals(FIELD_DEBUG_FUNC_LIST)) {
                    parseDebugFuncMap(mapStringJSONObject, FIELD_DEBUG_FUNC_LIST, debugFuncMap);
                } else {
                    String value = String.valueOf(mapStringJSONObject.get(key));
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Logging.e(TAG, "13339parse exception.");
            return null;
        }
        return map;
    }

    /**
     * Overwrites any keys in the caller's map that also appear among the overrides and leaves the
     * other keys untouched.
     */
    public void rebuildRtcCfgParam(HashMap<String, String> map) {
        if ((mDebugFuncMap == null) || (mDebugFuncMap.size() <= 0) || (map == null)) {
            Logging.d(TAG, "debug func is null");
            return;
        }

        for (String key : mDebugFuncMap.keySet()) {
            String newValue = mDebugFuncMap.get(key);
            map.put(key, newValue);
        }

    }

    public static String[] getDebugTagList() {
        return mDebugTagList;
    }

    public long getMaxBytes() {
        return mMaxBytes;
    }

    public long getUploadInterval() {
        return mUploadInterval;
    }

    public boolean isEnableDebugMode() {
        return mEnableDebugMode;
    }

    public boolean isEnableLogcatOutput() {
        return mEnableLogcatOutput;
    }

    public boolean isEnableSingleThread() {
        return mEnableSingleThread;
    }

    public int getDebugLogLevel() {
        return mDebugLogLevel;
    }

    public String getDebugLogPath() {
        return mDebugLogPath;
    }

    private String[] parseDebugTagList(String tagList)
    {
        if (TextUtils.isEmpty(tagList)) {
            return null;
        }

        // String.split drops trailing empty strings, so "|" gives an empty array and the method
        // returns null.
        String[] taglist = tagList.split("\\|");
        if (taglist == null || taglist.length == 0) {
            return null;
        }

        return taglist;
    }

    /**
     * Matching is exact and case-sensitive against '|'-separated entries: "1001|1002" accepts
     * "1002" but not "1002 ".
     */
    private boolean checkUserId(String userIdList, String userId)
    {
        if (TextUtils.isEmpty(userIdList) || TextUtils.isEmpty(userId))  {
            return false;
        }

        String[] uidlist = userIdList.split("\\|");
        if (uidlist == null || uidlist.length == 0) {
            return false;
        }

        for ( int i = 0; i < uidlist.length; i++ ) {
            if (userIdMatch(uidlist[i], userId)) {
                return true;
            }
        } // end for

        Logging.d(TAG, "userId is not matched");
        return false;
    }

    private boolean userIdMatch(String uid, String localuid)
    {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(localuid)) {
            return false;
        }

        if (localuid.equals(uid)) {
            return true;
        }

        return false;
    }

}
