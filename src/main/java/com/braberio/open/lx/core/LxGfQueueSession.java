/*
 * Polls the queue status and sends queue heartbeats for one game through a main-looper handler.
 * start reports the initial count, fires one status request and one heartbeat immediately, then
 * posts the repeating runnables. Each repeat is posted only after the previous reply, so intervals
 * are measured from the reply. Every reply first checks the stopped flag and whether the host
 * activity is finishing or destroyed. A generation counter keeps replies from an earlier start
 * from rescheduling.
 */
package com.braberio.open.lx.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

/**
 * 队列会话：定时查询排队状态并发送心跳。
 */
public class LxGfQueueSession {

    /**
     * Delay before each repeated status request, counted from start or from the previous reply.
     */
    public static final long STATUS_INTERVAL_MS = 5000L;
    public static final long HEARTBEAT_INTERVAL_MS = 10000L;

    public interface Callback {
        void onQueueCountUpdated(int userCount);

        void onReady();

        void onTerminalFailure(String message);

        void onAuthFailure();
    }

    private final AppCompatActivity host;
    private final String gameId;
    private final boolean fromPlaySession;
    private final Callback callback;
    /**
     * Main-looper handler, so the repeating runnables run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable statusRunnable = () -> fetchStatus(true);
    private final Runnable heartbeatRunnable = () -> sendHeartbeat(true);

    private boolean stopped;
    private int queueCount;
    /**
     * Incremented on each start; a reply whose captured generation differs posts no further
     * repeat.
     */
    private int generation;

    public LxGfQueueSession(AppCompatActivity host,
                            String gameId,
                            boolean fromPlaySession,
                            Callback callback) {
        this.host = host;
        this.gameId = gameId;
        this.fromPlaySession = fromPlaySession;
        this.callback = callback;
    }

    public int getQueueCount() {
        return queueCount;
    }

    public void updateQueueCount(int userCount) {
        // Negative counts are stored as 0.
        this.queueCount = Math.max(userCount, 0);
    }

    public void start(int initialUserCount) {
        stopped = false;
        generation++;
        queueCount = Math.max(initialUserCount, 0);
        callback.onQueueCountUpdated(queueCount);
        // These immediate calls pass false, so they never reschedule; the repeating chains begin
        // with the delayed posts below.
        fetchStatus(false);
        sendHeartbeat(false);
        handler.postDelayed(statusRunnable, STATUS_INTERVAL_MS);
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
    }

    public void stop() {
        // Does not change generation. The stopped flag alone makes replies still in flight return
        // early, and start clears it again.
        stopped = true;
        handler.removeCallbacks(statusRunnable);
        handler.removeCallbacks(heartbeatRunnable);
    }

    private void fetchStatus(boolean shouldRepeat) {
        final int gen = generation;
        if (stopped || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        LxApiService.getInstance().queueUserStatus(host, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (stopped || host.isFinishing() || host.isDestroyed()) {
                    return;
                }
                // The count comes from the position field (0 when the field or the reply is
                // missing) and is reported on every successful reply.
                queueCount = Math.max(readInt(data), 0);
                callback.onQueueCountUpdated(queueCount);
                String status = LxJsons.optString(data, "status");
                // stop runs before onReady, so pending runnables are already cleared when the
                // caller is told.
                if ("play".equalsIgnoreCase(status)) {
                    stop();
                    callback.onReady();
                    return;
                }
                // A one-shot call, or a reply from an earlier start, ends the chain here.
                if (!shouldRepeat || stopped || gen != generation) {
                    return;
                }
                handler.postDelayed(statusRunnable, STATUS_INTERVAL_MS);
            }

            @Override
            public void onFailure(String message) {
                if (stopped || host.isFinishing() || host.isDestroyed()) {
                    return;
                }
                // An auth failure ends the session even during play.
                if (isAuthFailure(message)) {
                    stop();
                    callback.onAuthFailure();
                    return;
                }
                if (!fromPlaySession) {
                    // 非游戏中会话：失败即终止；游戏中会话则继续轮询，不打断游玩。
                    stop();
                    callback.onTerminalFailure(message);
                    return;
                }
                if (!shouldRepeat || stopped || gen != generation) {
                    return;
                }
                handler.postDelayed(statusRunnable, STATUS_INTERVAL_MS);
            }
        });
    }

    private void sendHeartbeat(boolean shouldRepeat) {
        final int gen = generation;
        if (stopped || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        LxApiService.getInstance().queueHeartbeat(host, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A successful reply only triggers rescheduling; its content is not read.
                if (!shouldRepeat || stopped || gen != generation || host.isFinishing() || host.isDestroyed()) {
                    return;
                }
                handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
            }

            @Override
            public void onFailure(String message) {
                if (stopped || host.isFinishing() || host.isDestroyed()) {
                    return;
                }
                if (isAuthFailure(message)) {
                    stop();
                    callback.onAuthFailure();
                    return;
                }
                // Same rule as for status failures: outside play the session ends, while during
                // play the heartbeats keep going.
                if (!fromPlaySession) {
                    stop();
                    callback.onTerminalFailure(message);
                    return;
                }
                if (!shouldRepeat || stopped || gen != generation) {
                    return;
                }
                handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
            }
        });
    }

    /**
     * Returns the position field, or 0 when the object or the field is missing.
     */
    private static int readInt(JSONObject object) {
        if (object == null) {
            return 0;
        }
        return object.optInt("position", 0);
    }

    /**
     * Only these two fixed messages count as auth failures; any other text is treated as an
     * ordinary failure.
     */
    private static boolean isAuthFailure(@Nullable String message) {
        return "登录已过期，请重新登录".equals(message) || "请先登录".equals(message);
    }
}
