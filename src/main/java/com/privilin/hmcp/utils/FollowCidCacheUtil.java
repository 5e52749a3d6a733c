package com.privilin.hmcp.utils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All pairs are stored as one JSON object in preferences. The key is the MD5 of the master CID and
 * the value is the follow CID.
 */
public class FollowCidCacheUtil {
    public static final String FOLLOW_CID_CACHE_KEY = "HMCP_FOLLOW_CID_CACHE_KEY";
    private static final String TAG = FollowCidCacheUtil.class.getSimpleName();

    /**
     * 保存本次关联的母机CID对应的副机CID,新的数据会覆盖旧的数据
     * @param context   Context
     * @param masterCid 母机CID
     * @param followCid 副机CID
     */
    public static void save(Context context, String masterCid, String followCid) {
        LogUtils.d(TAG, "save masterCid is " + masterCid + " followCid is " + followCid);
        if (TextUtils.isEmpty(masterCid) || TextUtils.isEmpty(followCid)) {
            LogUtils.e(TAG, "save failed,data is invalid");
            return;
        }
        String masterCidMd5 = CryptoUtils.md5(masterCid);
        if (TextUtils.isEmpty(masterCidMd5)) {
            LogUtils.e(TAG, "save failed,masterCidMd5 is invalid");
            return;
        }
        // If the stored JSON cannot be parsed, a new object is started, and saving it drops the
        // old pairs.
        JSONObject cacheData = getFollowCidData(context);
        if (cacheData == null) {
            cacheData = new JSONObject();
        }
        try {
            // Replaces any earlier follow CID for the same master and leaves the other pairs in
            // place.
            cacheData.put(masterCidMd5, followCid);
            DataUtils.getSharedInstance(context).putPreferences(FOLLOW_CID_CACHE_KEY, cacheData.toString());
            LogUtils.d(TAG, "save succeed,followCid is " + followCid);
        } catch (Exception e) {
            LogUtils.e(TAG, "save failed,cacheData put failed");
        }
    }

    private static JSONObject getFollowCidData(Context context) {
        String cacheStr = DataUtils.getSharedInstance(context).getPreferences(FOLLOW_CID_CACHE_KEY, "");
        if (TextUtils.isEmpty(cacheStr)) {
            LogUtils.e(TAG, "FollowCidCacheUtil getFollowCidData failed,data is empty");
            return null;
        }

        JSONObject cacheData = null;
        try {
            cacheData = new JSONObject(cacheStr);
        } catch (JSONException e) {
            LogUtils.e(TAG, "FollowCidCacheUtil getFollowCidData failed,parse json failed");
        }
        // Null both when nothing is stored and when the stored text is not valid JSON.
        return cacheData;
    }


    /**
     * 读取完成后，立马清理其他关联关系的数据，只保留本次关联的数据
     * @param context Context
     * @param masterCid 本次的母机cid
     * @return
     *  ret    = "A"  masterCid的历史关联是A
     *  ret    = ""  masterCid没有历史关联数据
     *  ret  = null  masterCid无效
     */
    public static String getAndClearOtherFollowCid(Context context, String masterCid) {
        LogUtils.d(TAG, "getAndClearOtherFollowCid start " + masterCid);
        if (TextUtils.isEmpty(masterCid)) {
            LogUtils.e(TAG, " getAndClearOtherFollowCid failed,masterCid is invalid");
            return null;
        }
        String masterCidMd5 = CryptoUtils.md5(masterCid);
        if (TextUtils.isEmpty(masterCidMd5)) {
            LogUtils.e(TAG, "getAndClearOtherFollowCid failed,masterCidMd5 is invalid");
            return null;
        }
        JSONObject cacheData = getFollowCidData(context);
        if (cacheData == null) {
            // No data is written back in this case.
            return "";
        }
        // optString gives "" when the key is absent, so the caller gets "" in that case as well.
        String ret = cacheData.optString(masterCidMd5);
        JSONObject newCacheData = new JSONObject();
        if (!TextUtils.isEmpty(ret)) {
            try {
                newCacheData.put(masterCidMd5, ret);
            } catch (JSONException ignored) {
            }
        }
        // The stored object now holds only this master's pair, or is "{}" if it had none.
        DataUtils.getSharedInstance(context).putPreferences(FOLLOW_CID_CACHE_KEY, newCacheData.toString());
        LogUtils.d(TAG, "getAndClearOtherFollowCid succeed,followCid is " + ret);
        return ret;
    }


}
