package com.braberio.open.lx.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Process-wide unread counter for customer-service messages; listeners share its snapshot. */
public final class LxCustomerInbox {
    private static LxCustomerInbox instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Listener> listeners = new HashSet<>();
    private final Map<Long, Boolean> received = new LinkedHashMap<>();
    private String auth = "";
    private String sessionKey = "";
    private int unread;
    private int started;
    private boolean loading;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (started > 0) {
                handler.postDelayed(this, 5000);
            }
        }
    };

    public interface Listener {
        void onUnreadChanged(int unread);
    }

    interface Transport {
        /** @param body request body; null for the inbox request. */
        void request(String action, JSONObject body, LxResultCallback<JSONObject> callback);
    }

    private final Transport transport;

    LxCustomerInbox(Context context, Transport transport) {
        this.context = context.getApplicationContext();
        this.transport = transport;
    }

    private LxCustomerInbox(Context context) {
        this(context, (action, body, callback) -> LxApiService.getInstance()
                .customerServiceRequest(context, action, body, callback));
    }

    public static synchronized LxCustomerInbox get(Context context) {
        if (instance == null) {
            instance = new LxCustomerInbox(context);
        }
        return instance;
    }

    /** Polls the inbox every 5 seconds while at least one Activity is started. */
    public static void install(Application application) {
        LxCustomerInbox inbox = get(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override public void onActivityStarted(Activity activity) {
                if (++inbox.started == 1) {
                    inbox.handler.removeCallbacks(inbox.tick);
                    inbox.handler.post(inbox.tick);
                }
            }

            @Override public void onActivityResumed(Activity activity) {
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
                inbox.started = Math.max(0, inbox.started - 1);
                if (inbox.started == 0) {
                    inbox.handler.removeCallbacks(inbox.tick);
                }
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Registers the listener and immediately reports the current unread count. */
    public void addListener(Listener listener) {
        checkAuth();
        listeners.add(listener);
        listener.onUnreadChanged(unread);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** @return unread count for the current login token. */
    public int getUnread() {
        checkAuth();
        return unread;
    }

    private void checkAuth() {
        String current = LxSessionStore.getToken(context);
        if (!current.equals(auth)) {
            auth = current;
            sessionKey = "";
            received.clear();
            unread = 0;
            publish();
        }
    }

    /** Fetches the unread count; skipped while a request is already in flight. */
    public void refresh() {
        checkAuth();
        if (auth.isEmpty() || loading) {
            return;
        }
        String requestAuth = auth;
        loading = true;
        transport.request("inbox", null, new LxResultCallback<JSONObject>() {
            @Override public void onSuccess(JSONObject data) {
                handler.post(() -> {
                    loading = false;
                    checkAuth();
                    if (requestAuth.equals(auth)) {
                        unread = Math.max(0, data.optInt("unread"));
                        publish();
                    }
                });
            }

            @Override public void onFailure(String message) {
                handler.post(() -> loading = false);
            }
        });
    }

    /** Records the read state of agent messages from a message list payload, then refreshes. */
    public void ingest(String requestAuth, JSONObject data) {
        checkAuth();
        if (auth.isEmpty() || !auth.equals(requestAuth) || data == null) {
            return;
        }
        JSONObject session = data.optJSONObject("session");
        String sessionId = session == null ? "" : session.optString("id", "");
        String stableKey = sessionId.isEmpty() ? "auth:" + auth : "session:" + sessionId;
        String key = hash(stableKey);
        if (!key.equals(sessionKey)) {
            sessionKey = key;
            received.clear();
        }
        JSONArray messages = data.optJSONArray("messages");
        for (int index = 0; messages != null && index < messages.length(); index++) {
            JSONObject message = messages.optJSONObject(index);
            if (message != null && "agent".equals(message.optString("sender"))) {
                long id = message.optLong("id");
                if (id > 0) {
                    received.put(id, message.optInt("is_read") == 1);
                }
            }
        }
        // Keep only the most recent 1000 entries.
        while (received.size() > 1000) {
            received.remove(received.keySet().iterator().next());
        }
        refresh();
    }

    /** Reports up to 200 known unread ids as read. */
    public void markRead(String requestAuth, JSONArray ids) {
        checkAuth();
        if (auth.isEmpty() || !auth.equals(requestAuth) || sessionKey.isEmpty() || ids == null) {
            return;
        }
        JSONArray visible = new JSONArray();
        for (int index = 0; index < ids.length(); index++) {
            long id = ids.optLong(index);
            if (Boolean.FALSE.equals(received.get(id)) && visible.length() < 200) {
                visible.put(id);
            }
        }
        if (visible.length() == 0) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("ids", visible);
        } catch (JSONException ignore) {
            return;
        }
        transport.request("readMessages", body, new LxResultCallback<JSONObject>() {
            @Override public void onSuccess(JSONObject data) {
                checkAuth();
                if (!auth.equals(requestAuth)) {
                    return;
                }
                for (int index = 0; index < visible.length(); index++) {
                    received.put(visible.optLong(index), true);
                }
                unread = Math.max(0, data.optInt("unread"));
                publish();
            }

            @Override public void onFailure(String message) {
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("lx_customer_read_receipts", Context.MODE_PRIVATE);
    }

    private void recount() {
        int count = 0;
        for (boolean read : received.values()) {
            if (!read) {
                count++;
            }
        }
        unread = count;
        publish();
    }

    private void publish() {
        for (Listener listener : new HashSet<>(listeners)) {
            listener.onUnreadChanged(unread);
        }
    }

    private static String hash(String input) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(
                    input.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            for (byte current : bytes) {
                result.append(String.format(Locale.ROOT, "%02x", current));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException error) {
            throw new IllegalStateException(error);
        }
    }
}
