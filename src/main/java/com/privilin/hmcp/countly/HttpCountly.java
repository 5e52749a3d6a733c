package com.privilin.hmcp.countly;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Countly 协议的事件上报：POST {server}/i，参数 app_key 与 events。服务地址失败时按列表依次换下一个。
 */
public class HttpCountly {
    private static final String TAG = "HttpCountly";
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final List<String> mServerList = new ArrayList<>();
    private volatile String mServer;
    private volatile String mKey;

    public HttpCountly(Context context, String server, String key) {
        setServerInfo(server, key);
    }

    public void setServerInfo(String server, String key) {
        mServer = server;
        mKey = key;
    }

    public void setServerList(List<String> serverList) {
        synchronized (mServerList) {
            mServerList.clear();
            if (serverList != null) {
                mServerList.addAll(serverList);
            }
        }
    }

    public boolean isServerInfoInited() {
        return !TextUtils.isEmpty(mServer) && !TextUtils.isEmpty(mKey);
    }

    public void postEventData(String eventKey, Map segments, int count, boolean fromCache) {
        ConcurrentLinkedQueue<Map> events = new ConcurrentLinkedQueue<>();
        events.add(segments);
        postSendFailedEventData(eventKey, events, count);
    }

    /**
     * 上报一批事件；全部地址都失败时交给 CountlyResendFailEventsManager 定时重发
     */
    public void postSendFailedEventData(final String eventKey, final ConcurrentLinkedQueue<Map> segmentsList, final int count) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isServerInfoInited()) {
                    return;
                }
                List<Map<String, Object>> events = new ArrayList<>();
                for (Map segments : segmentsList) {
                    Map<String, Object> event = new HashMap<>();
                    event.put("key", eventKey);
                    event.put("count", 1);
                    event.put("segmentation", segments);
                    events.add(event);
                }
                String body = JsonUtil.toJsonString(events);
                if (post(mServer, body)) {
                    return;
                }
                synchronized (mServerList) {
                    for (String server : mServerList) {
                        if (!TextUtils.equals(server, mServer) && post(server, body)) {
                            mServer = server;
                            return;
                        }
                    }
                }
                CountlyResendFailEventsManager.getInstance().addEvents(segmentsList);
            }
        });
    }

    private boolean post(String server, String events) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(server + "/i").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            String body = "app_key=" + URLEncoder.encode(mKey, "utf-8") + "&events=" + URLEncoder.encode(events, "utf-8");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            LogUtils.e(TAG, "post event failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
