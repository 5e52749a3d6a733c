/*
 * Turns the server's download file list message into CloudFile objects and passes them to
 * onQuerySuccess. Only messages whose text contains "download_file_list" are handled; others and
 * status changes are ignored. The "data" field holds a JSON array of file objects. release()
 * clears the callback, so later lists are parsed but not delivered.
 */
package com.privilin.hmcp.cloud.video.observer;

import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.listeners.WebSocketObserver;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   :  订阅查询
 */
public class QueryObserver implements WebSocketObserver {

    private static final String TAG = QueryObserver.class.getSimpleName();

    private InnerDownloadCallback mCallback;

    public QueryObserver(InnerDownloadCallback innerDownloadCallback) {
        this.mCallback = innerDownloadCallback;
    }

    @Override
    public void onObserver(WebSocketManager.WebSocketType type, int status) {
        // no-ops
    }

    @Override
    public void onMessage(WebSocketManager.WebSocketType type, String msg) {
        if (msg.contains("download_file") && msg.contains("download_file_list")) {
            LogUtils.e(TAG, "download-file: receive download_file message: " + msg);

            List<CloudFile> queryFiles = new ArrayList<CloudFile>();
            try {
                JSONObject object = new JSONObject(msg);
                // Data may be sent as array text or as a nested array; optString gives JSON text
                // in both cases.
                String data = object.optString("data", "");
                // A data string that is just "null", in any letter case, yields an empty
                // list.
                if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data.trim())) {
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is turned back into text and parsed again, so it must be a
                        // JSON object or a string holding one.
                        String objStr = array.get(i).toString();
                        JSONObject jsonItem = new JSONObject(objStr);
                        CloudFile cloudFile = new CloudFile();
                        cloudFile.setName(jsonItem.optString("name", ""));
                        // Missing fields fall back to 0 or "", so incomplete entries are still
                        // added.
                        cloudFile.setVideoDuration(jsonItem.optDouble("duration", 0D));
                        cloudFile.setSize(jsonItem.optLong("size", 0L));
                        // The server's "path" is stored as the cloud path, not the local path.
                        cloudFile.setCloudPath(jsonItem.optString("path", ""));
                        cloudFile.setFileType(jsonItem.optString("type", ""));
                        queryFiles.add(cloudFile);
                    }
                }
            } catch (JSONException e) {
                LogUtils.e(TAG, Log.getStackTraceString(e));
            }

            // Called even after a parse error, with the entries read before the error, or with an
            // empty list.
            if (mCallback != null) {
                mCallback.onQuerySuccess(queryFiles);
            }
        }

    }

    public void release() {
        mCallback = null;
    }

}
