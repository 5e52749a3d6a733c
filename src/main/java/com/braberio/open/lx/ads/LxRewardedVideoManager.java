/*
 * Runs one rewarded video at a time through the FlameSdk ad SDK for a single Activity and reports
 * the outcome to a Listener. show sets the busy flag, stores the listener and a fresh grant guard,
 * initializes the SDK if needed, then creates and loads an ad, and the load callback shows it.
 * Callbacks that change state are moved to the UI thread, mostly through runOnMain, which drops
 * them once destroy has been called. An attempt ends in fail or in the delayed close handler, and
 * both call finishDisplay, which destroys the ad and clears the listener, guard and busy flag so
 * the next show is accepted.
 */
package com.braberio.open.lx.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.ads.api.RewardInfo;
import com.norlevio.sdk.core.FlameCallback;
import com.norlevio.sdk.core.FlameSdk;
import com.braberio.open.BuildConfig;

public final class LxRewardedVideoManager {

    private static final String TAG = "LxRewardedVideo";

    /**
     * onRewardEarned fires at most once per show, and onClosedBeforeReward fires only when no
     * reward was claimed by the delayed close check.
     */
    public interface Listener {
        void onRewardEarned(String transactionId);

        void onClosedBeforeReward();

        void onFailure(String message);
    }

    private final Activity activity;
    private FlameRewardAd rewardAd;
    /**
     * Listener of the show in progress; it is null between shows, so late callbacks notify nobody.
     */
    private Listener pendingListener;
    /**
     * A fresh guard is created for each show, and a reward that arrives after finishDisplay nulls
     * it is ignored.
     */
    private LxRewardGrantGuard rewardGuard;
    /**
     * True from show until finishDisplay or destroy, and rejects overlapping show calls.
     */
    private boolean busy;
    private boolean destroyed;

    public LxRewardedVideoManager(Activity activity) {
        this.activity = activity;
    }

    public boolean isConfigured() {
        return !TextUtils.isEmpty("YOUR_ADSURGE_APP_ID")
                && !TextUtils.isEmpty("YOUR_ADSURGE_APP_KEY")
                && !TextUtils.isEmpty("YOUR_ADSURGE_REWARD_PLACEMENT_ID");
    }

    public void show(String userId, String taskId, Listener listener) {
        // When the manager is destroyed or the activity is finishing, the listener receives no
        // callback at all.
        if (destroyed || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!isConfigured()) {
            listener.onFailure("广告服务尚未配置，请联系管理员");
            return;
        }
        if (busy) {
            listener.onFailure("广告正在加载，请稍候");
            return;
        }
        busy = true;
        pendingListener = listener;
        rewardGuard = new LxRewardGrantGuard();
        // createAndLoad runs synchronously if the SDK is already initialized; otherwise it runs on
        // the UI thread after init succeeds.
        ensureSdkReady(() -> createAndLoad(userId, taskId));
    }

    /**
     * The effect is permanent: after this, show returns at once and queued callbacks are dropped.
     */
    public void destroy() {
        destroyed = true;
        cleanupAd();
        pendingListener = null;
        busy = false;
    }

    private void ensureSdkReady(Runnable readyAction) {
        if (FlameSdk.isInitialized()) {
            readyAction.run();
            return;
        }
        try {
            // An exception thrown synchronously by init is reported through fail on the calling
            // thread.
            FlameSdk.setDebug(BuildConfig.DEBUG);
            FlameSdk.init(
                    activity.getApplicationContext(),
                    "YOUR_ADSURGE_APP_ID",
                    "YOUR_ADSURGE_APP_KEY",
                    new FlameCallback() {
                        @Override
                        public void success() {
                            Log.i(TAG, "AdSurge SDK initialized");
                            activity.runOnUiThread(() -> {
                                if (!destroyed) {
                                    readyAction.run();
                                }
                            });
                        }

                        @Override
                        public void fail(String code, String desc) {
                            Log.e(TAG, "AdSurge SDK init failed: code=" + code + ", desc=" + desc);
                            // This is not routed through runOnMain, so fail still runs after
                            // destroy, though it then skips the listener.
                            activity.runOnUiThread(() -> LxRewardedVideoManager.this.fail(
                                    formatSdkFailure("广告服务初始化失败", code, desc)));
                        }
                    });
        } catch (RuntimeException exception) {
            Log.e(TAG, "AdSurge SDK init threw", exception);
            fail("广告服务初始化失败，请稍后重试");
        }
    }

    private void createAndLoad(String userId, String taskId) {
        if (destroyed || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Destroys any ad left from an earlier attempt before creating a new one.
        cleanupAd();
        try {
            rewardAd = FlameSdk.createRewardAd(
                    activity,
                    "YOUR_ADSURGE_REWARD_PLACEMENT_ID",
                    rewardListener);
            if (rewardAd == null) {
                fail("广告暂时不可用，请稍后再试");
                return;
            }
            // 去掉引号和反斜杠，避免破坏 JSON 结构
            String customData = "{\"taskId\":\"" + taskId.replace("\\", "").replace("\"", "") + "\"}";
            // Without a user id the plain load is used and customData is not sent.
            if (TextUtils.isEmpty(userId)) {
                rewardAd.load();
            } else {
                rewardAd.load(userId, customData);
            }
        } catch (RuntimeException exception) {
            fail("广告加载失败，请稍后再试");
        }
    }

    private final FlameRewardListener rewardListener = new FlameRewardListener() {
        @Override
        public void onAdLoaded() {
            Log.i(TAG, "AdSurge rewarded loaded");
            runOnMain(() -> {
                // The ad is shown as soon as it loads; a missing or not-ready ad ends the attempt
                // as a failure.
                if (rewardAd != null && rewardAd.isReady()) {
                    try {
                        rewardAd.show();
                    } catch (RuntimeException exception) {
                        fail("广告展示失败，请稍后再试");
                    }
                } else {
                    fail("广告暂时不可用，请稍后再试");
                }
            });
        }

        @Override
        public void onAdLoadFailed(String code, String desc) {
            Log.e(TAG, "AdSurge rewarded load failed: code=" + code + ", desc=" + desc);
            runOnMain(() -> fail(formatSdkFailure("广告加载失败", code, desc)));
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "AdSurge rewarded shown");
        }

        @Override
        public void onAdShowFinished(RewardInfo rewardInfo) {
            Log.i(TAG, "AdSurge rewarded show finished, transactionId="
                    + transactionId(rewardInfo));
        }

        @Override
        public void onAdShowFailed(String code, String desc) {
            Log.e(TAG, "AdSurge rewarded show failed: code=" + code + ", desc=" + desc);
            runOnMain(() -> fail(formatSdkFailure("广告展示失败", code, desc)));
        }

        @Override
        public void onAdClicked() {
            Log.i(TAG, "AdSurge rewarded clicked");
        }

        @Override
        public void onAdClosed() {
            Log.i(TAG, "AdSurge rewarded closed");
            // Waits 1200 ms so that an onAdReward posted around the close can still claim the
            // guard before the outcome is decided.
            runOnMain(() -> activity.getWindow().getDecorView().postDelayed(() -> {
                if (destroyed) {
                    return;
                }
                Listener listener = pendingListener;
                // Read before finishDisplay clears the guard and the listener.
                boolean rewarded = rewardGuard != null && rewardGuard.isClaimed();
                finishDisplay();
                if (!rewarded && listener != null) {
                    listener.onClosedBeforeReward();
                }
            }, 1200L));
        }

        @Override
        public void onAdReward(RewardInfo rewardInfo) {
            Log.i(TAG, "AdSurge rewarded earned, transactionId=" + transactionId(rewardInfo));
            runOnMain(() -> {
                // claimOnce turns duplicate reward callbacks into no-ops, and a null guard means
                // the attempt has already finished.
                if (rewardGuard == null || !rewardGuard.claimOnce()) {
                    return;
                }
                Listener listener = pendingListener;
                if (listener != null) {
                    String transId = transactionId(rewardInfo);
                    listener.onRewardEarned(transId == null ? "" : transId);
                }
            });
        }
    };

    /**
     * Maps a null RewardInfo or a null transaction id to an empty string.
     */
    private static String transactionId(RewardInfo rewardInfo) {
        return rewardInfo == null || rewardInfo.getTransId() == null
                ? "" : rewardInfo.getTransId();
    }

    private void runOnMain(Runnable action) {
        activity.runOnUiThread(() -> {
            if (!destroyed) {
                action.run();
            }
        });
    }

    /**
     * Prefers the trimmed description, then the trimmed code, then a generic retry hint. For
     * example, prefix P with code " E1 " and a null desc gives P（E1）.
     */
    private static String formatSdkFailure(String prefix, String code, String desc) {
        String normalizedCode = code == null ? "" : code.trim();
        String normalizedDesc = desc == null ? "" : desc.trim();
        if (!normalizedDesc.isEmpty()) {
            return prefix + "：" + normalizedDesc;
        }
        if (!normalizedCode.isEmpty()) {
            return prefix + "（" + normalizedCode + "）";
        }
        return prefix + "，请稍后重试";
    }

    /**
     * Captures the listener before finishDisplay clears it, so the message still reaches the
     * caller of the current show.
     */
    private void fail(String message) {
        Listener listener = pendingListener;
        finishDisplay();
        if (listener != null && !destroyed) {
            listener.onFailure(message);
        }
    }

    /**
     * Returns the manager to idle so the next show is accepted.
     */
    private void finishDisplay() {
        cleanupAd();
        pendingListener = null;
        rewardGuard = null;
        busy = false;
    }

    /**
     * The reference is cleared even if destroy throws.
     */
    private void cleanupAd() {
        if (rewardAd != null) {
            try {
                rewardAd.destroy();
            } catch (RuntimeException ignored) {
                // 忽略 SDK 异常
            }
            rewardAd = null;
        }
    }
}
