package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import cn.normebex.cloudconsole.ReferenceGameControls;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.databinding.DialogLxConfirmActionBinding;
import com.braberio.open.databinding.DialogLxGameCommentBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxPlayIdleClock;
import com.braberio.open.lx.core.LxReferenceVideoBridge;
import com.braberio.open.lx.core.LxResponsiveTouch;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.utils.StatusCallbackUtil;
import com.media.atkit.widgets.AnTongVideoView;
import org.json.JSONObject;

public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {
    private ActivityLxNativePlayBinding binding;
    private boolean controlPanelVisible;
    private LxEmbeddedGfQueueController embeddedGfQueueController;
    private Dialog exitReviewDialog;
    private boolean exitReviewHandledForSession;
    private boolean exitReviewInProgress;
    private boolean exitReviewSubmitting;
    private String gameId;
    private boolean lastNavigationFromExternalControl;
    private boolean peakQueueReadyConfirming;
    private int pendingPeakWaitingPeople;
    private boolean playerReady;
    private boolean queueAllocationCompleted;
    private boolean queueConfirmed;
    private boolean queueConfirming;
    private LxQueueRouteRechargeDialogController queueRouteRechargeDialogController;
    private ReferenceGameControls referenceInputs;
    private LxReferenceVideoBridge referenceVideo;
    private boolean released;
    private final LxResponsiveTouch responsiveTouch = new LxResponsiveTouch();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Refreshes the delay readout once per second until the session is released. */
    private final Runnable delayTicker = new Runnable() {
        @Override
        public void run() {
            // Once released, the ticker stops rescheduling itself.
            if (released) {
                return;
            }
            updateDelayInfo();
            handler.postDelayed(this, 1000L);
        }
    };
    private int resolutionId = 2;
    private int playSessionGeneration = 0;
    private String playToken = "";
    private long durationId = 0L;
    private final LxPlayIdleClock inputClock = new LxPlayIdleClock();
    private int panelOperationMode = 2;

    /**
     * Tears down one play session. The final input report reads sequence() and age() before
     * inputClock.end(), so it describes the session that is ending. The tickers are removed before
     * the SDK stops so none of them runs against a stopped game.
     */
    private void stopCurrentSession() {
        handler.removeCallbacks(inputIdleTicker);
        if (inputClock.started() && !TextUtils.isEmpty(playToken)) {
            LxApiService.getInstance().reportPlayInput(this, gameId, playToken,
                    inputClock.sequence(), inputClock.age(SystemClock.elapsedRealtime()),
                    true, new LxResultCallback<JSONObject>() {
                        public void onSuccess(JSONObject data) {}

                        public void onFailure(String msg) {}
                    });
        }
        inputClock.end();
        handler.removeCallbacks(delayTicker);
        handler.removeCallbacks(keepPlayOnlineRunnable);
        handler.removeCallbacks(activePlayTimeRunnable);
        handler.removeCallbacks(remainingTimeTicker);
        handler.removeCallbacks(textRotationRunnable);
        handler.removeCallbacks(loadingCloseRevealRunnable);
        stopProgressSimulation();
        dismissPeakQueueConfirmDialog();
        unmountEmbeddedGfQueue();
        // durationId is reset to 0 after the stop request, so a second call does not send
        // stopPlayTime again for the same record.
        if (durationId > 0) {
            LxApiService.getInstance().stopPlayTime(this, durationId, new LxResultCallback<JSONObject>() {
                public void onSuccess(JSONObject data) {}

                public void onFailure(String msg) {}
            });
            durationId = 0;
        }
        // Failures from stopGame() are swallowed so that view removal and container clearing still
        // happen.
        try {
            PriviLioSdk.INSTANCE.stopGame();
        } catch (Exception ignored) {}
        safeRemovePriviLioView();
        binding.videoContainer.removeAllViews();
    }

    /**
     * Input controls are released and detached before the SDK view is removed. referenceInputs is
     * nulled so a repeated call skips them.
     */
    private void safeRemovePriviLioView() {
        responsiveTouch.dispose();
        if (referenceInputs != null) {
            referenceInputs.releaseInputs();
            if (referenceInputs.getParent() instanceof ViewGroup) {
                ((ViewGroup) referenceInputs.getParent()).removeView(referenceInputs);
            }
            referenceInputs = null;
        }
        if (referenceVideo != null) referenceVideo.dispose();
        try {
            PriviLioSdk.INSTANCE.removeView();
        } catch (Throwable throwable) {
            Log.w("LxNativePlayActivity", "safeRemovePriviLioView: ignored SDK removeView failure", throwable);
        }
    }

    private void showExitConfirm() {
        // No exit confirmation is shown when the last navigation came from external control.
        if (lastNavigationFromExternalControl) return;
        com.braberio.open.databinding.DialogLxConfirmActionBinding dialogBinding =
                com.braberio.open.databinding.DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("结束游戏");
        dialogBinding.dialogMessageText.setText("确定要退出当前游戏吗？");
        dialogBinding.dialogCancelButton.setText("继续游戏");
        dialogBinding.dialogConfirmButton.setText("退出游戏");
        androidx.appcompat.app.AlertDialog dialog =
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                        .setView(dialogBinding.getRoot())
                        .create();
        // Returning true for external-control key events consumes them, so they never reach the
        // dialog's default key handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> isExternalControlKey(event));
        dialogBinding.dialogCancelButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.dialogConfirmButton.setOnClickListener(
                v -> {
                    dialog.dismiss();
                    beginExitReviewFlow();
                });
        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    /**
     * exitReviewInProgress is set before releasePlayer() so that a status 3 callback arriving
     * during release returns early instead of toasting and finishing on its own. The review flow
     * then decides when finishGame() runs.
     */
    private void beginExitReviewFlow() {
        dismissQueueScreenIfNeeded();
        exitReviewInProgress = true;
        releasePlayer();
        if (wasExitReviewSubmitted()) {
            exitReviewInProgress = false;
            finishGame();
            return;
        }
        showExitReviewDialog();
    }

    private void showExitReviewDialog() {
        com.braberio.open.databinding.DialogLxGameCommentBinding reviewBinding =
                com.braberio.open.databinding.DialogLxGameCommentBinding.inflate(getLayoutInflater());
        compactExitReviewLayout(reviewBinding);
        reviewBinding.commentTitleText.setText("本次游戏体验如何？");
        reviewBinding.commentInput.setHint("可以留下意见（选填）");
        reviewBinding.commentCancelBtn.setText("跳过并退出");
        reviewBinding.commentSubmitBtn.setText("提交评价并退出");
        reviewBinding.commentInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reviewBinding.commentCountText.setText(s.length() + "/200");
            }
            public void afterTextChanged(Editable s) {}
        });
        exitReviewDialog = new Dialog(this);
        exitReviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitReviewDialog.setContentView(reviewBinding.getRoot());
        exitReviewDialog.setCancelable(true);
        // Skipping counts as handled for this session, so a later exit in the same session goes
        // straight to finishGame().
        reviewBinding.commentCancelBtn.setOnClickListener(v -> { exitReviewHandledForSession = true; exitReviewInProgress = false; exitReviewDialog.dismiss(); finishGame(); });
        reviewBinding.commentSubmitBtn.setOnClickListener(v -> {
            // This guard and the disabled button prevent a second submitComment while one request
            // is still pending.
            if (exitReviewSubmitting) return;
            // The rating is rounded and never sent below 1: for example 0 or 0.4 becomes 1, and
            // 2.5 becomes 3.
            int rating = Math.max(1, Math.round(reviewBinding.commentRatingBar.getRating()));
            String content = reviewBinding.commentInput.getText() == null
                    ? "" : reviewBinding.commentInput.getText().toString().trim();
            exitReviewSubmitting = true;
            reviewBinding.commentSubmitBtn.setEnabled(false);
            LxApiService.getInstance().submitComment(this, gameId, rating, content,
                    new LxResultCallback<String>() {
                        @Override public void onSuccess(String data) {
                            exitReviewSubmitting = false;
                            markExitReviewSubmitted();
                            exitReviewInProgress = false;
                            if (exitReviewDialog != null) exitReviewDialog.dismiss();
                            LxUi.toast(LxNativePlayActivity.this,
                                    TextUtils.isEmpty(data) ? "评价成功" : data);
                            finishGame();
                        }
                        @Override public void onFailure(String message) {
                            exitReviewSubmitting = false;
                            reviewBinding.commentSubmitBtn.setEnabled(true);
                            String displayMessage = TextUtils.isEmpty(message) ? "评价提交失败" : message;
                            // A failure whose message reports an existing or duplicate review
                            // still marks the review as handled. The dialog stays open so the user
                            // can skip and exit.
                            if (displayMessage.contains("已评价")
                                    || displayMessage.contains("已评论")
                                    || displayMessage.contains("重复")) {
                                markExitReviewSubmitted();
                            }
                            LxUi.toast(LxNativePlayActivity.this, displayMessage + "，可跳过退出");
                        }
                    });
        });
        // Back or outside-touch cancellation is treated the same as skipping.
        exitReviewDialog.setOnCancelListener(dialog -> { exitReviewHandledForSession = true; exitReviewInProgress = false; finishGame(); });
        exitReviewDialog.show();
        if (exitReviewDialog.getWindow() != null) {
            exitReviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            int maximum = LxUi.dp(this, 560);
            // The width is capped by the 560 value and by screen width minus the 64 value, and is
            // never negative.
            int available = Math.max(
                    0, getResources().getDisplayMetrics().widthPixels - LxUi.dp(this, 64));
            exitReviewDialog.getWindow().setLayout(Math.min(maximum, available),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void compactExitReviewLayout(
            com.braberio.open.databinding.DialogLxGameCommentBinding reviewBinding) {
        int padding = LxUi.dp(this, 12);
        reviewBinding.getRoot().setPadding(padding, padding, padding, padding);
        reviewBinding.commentTitleText.setPadding(0, 0, 0, LxUi.dp(this, 4));
        reviewBinding.commentTitleText.setTextSize(16);

        ViewGroup.LayoutParams inputRaw = reviewBinding.commentInput.getLayoutParams();
        inputRaw.height = LxUi.dp(this, 60);
        if (inputRaw instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) inputRaw).topMargin = LxUi.dp(this, 8);
        }
        reviewBinding.commentInput.setLayoutParams(inputRaw);

        ViewGroup.LayoutParams countRaw = reviewBinding.commentCountText.getLayoutParams();
        if (countRaw instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) countRaw).topMargin = LxUi.dp(this, 2);
        }
        reviewBinding.commentCountText.setLayoutParams(countRaw);

        View actions = (View) reviewBinding.commentCancelBtn.getParent();
        ViewGroup.LayoutParams actionsRaw = actions.getLayoutParams();
        if (actionsRaw instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) actionsRaw).topMargin = LxUi.dp(this, 8);
        }
        actions.setLayoutParams(actionsRaw);
        ViewGroup.LayoutParams cancelRaw = reviewBinding.commentCancelBtn.getLayoutParams();
        cancelRaw.height = LxUi.dp(this, 36);
        reviewBinding.commentCancelBtn.setLayoutParams(cancelRaw);
        ViewGroup.LayoutParams submitRaw = reviewBinding.commentSubmitBtn.getLayoutParams();
        submitRaw.height = LxUi.dp(this, 36);
        reviewBinding.commentSubmitBtn.setLayoutParams(submitRaw);
    }

    private String exitReviewPreferenceKey() {
        String token = LxSessionStore.getToken(this);
        return "exit_review_" + Integer.toHexString(token == null ? 0 : token.hashCode())
                + "_" + gameId;
    }

    private boolean wasExitReviewSubmitted() {
        return exitReviewHandledForSession;
    }

    private void markExitReviewSubmitted() {
        exitReviewHandledForSession = true;
    }

    /**
     * Worked example at density 2 with widthPixels 720: the inset is 96, the maximum is 1040, and
     * the width is min(1040, 720 - 192) = 528. max(0, …) keeps the width non-negative on very
     * narrow screens.
     */
    private void applyExitConfirmDialogWindow(androidx.appcompat.app.AlertDialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        float density = getResources().getDisplayMetrics().density;
        int horizontalInset = Math.round(48f * density);
        int maximumWidth = Math.round(520f * density);
        int availableWidth = getResources().getDisplayMetrics().widthPixels;
        int width = Math.min(
                maximumWidth, Math.max(0, availableWidth - horizontalInset * 2));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private boolean isPlaySessionActive() {
        return !released && !isFinishing() && !isDestroyed();
    }

    /**
     * A generation captured when work started must still match, and the session must still be
     * live, before a late result may act.
     */
    private boolean isCurrentPlaySession(int generation) {
        return generation == playSessionGeneration && isPlaySessionActive();
    }

    private void openRecharge() {
        queueRouteRechargeDialogController.show(0);
    }

    public void openPackageCenterFromCustomerService(String category) {
        int initialTab = 0;
        // "vip" opens tab 2, "peak" or "time" opens tab 1, and anything else, including null,
        // opens tab 0.
        if ("vip".equals(category)) initialTab = 2;
        else if ("peak".equals(category) || "time".equals(category)) initialTab = 1;
        queueRouteRechargeDialogController.show(initialTab);
    }

    private void openRechargeFromPlayPanelHideQuickPayDaySpeed() {
        queueRouteRechargeDialogController.show(0, 1);
    }

    // ==================== AnTongPlayerListener ====================

    @Override public void privilioPlayerStatusCallback(String callback) {
        // Empty callbacks are dropped. Parsing happens on the main thread, and malformed JSON is
        // only logged.
        if (TextUtils.isEmpty(callback)) return;
        runOnMainThread(() -> {
            try {
                JSONObject j = new JSONObject(callback);
                int status = j.optInt(StatusCallbackUtil.STATUS);
                Log.i("LxNativePlayActivity", "privilioPlayerStatusCallback: status=" + status + ", callback=" + callback);

                switch (status) {
                    case 2:
                        onGameSessionPlayable();
                        showLoading("");
                        break;

                    case 3:
                        dismissQueueScreenIfNeeded();
                        // This return leaves the posted runnable, not just the switch. While the
                        // exit review is running, that flow owns finishing the activity.
                        if (exitReviewInProgress) return;
                        if (isTimeExhaustionSignal(j.optString("data"))) {
                            finishGameForTimeExhaustion();
                        } else {
                            LxUi.toast(this, "游戏已退出");
                            finishGame();
                        }
                        break;

                    case 13:
                        renderQueueStatus(j.optString("data"));
                        break;

                    case 102:
                        playerReady = true;
                        // The idle clock starts when the player reports ready. The ticker is
                        // removed before posting so that only one copy is ever queued.
                        inputClock.start(SystemClock.elapsedRealtime());
                        handler.removeCallbacks(inputIdleTicker);
                        handler.post(inputIdleTicker);
                        onGameSessionPlayable();

                        hideLoading();
                        final com.media.atkit.widgets.AnTongVideoView readyVideoView =
                                PriviLioSdk.INSTANCE.getPriviLioVideoView();
                        // Resolution, panel settings and the play timers are applied only when the
                        // SDK returns a video view.
                        if (readyVideoView != null) {
                            try {
                                if (!referenceVideo.attach(readyVideoView)) {
                                    android.util.Log.w("LxNativePlayActivity", "Current renderer cannot attach native picture controls");
                                    LxUi.toast(this,
                                            "当前播放器暂不支持画面调节，原游戏画面已保留");
                                }
                            } catch (RuntimeException error) {
                                android.util.Log.e("LxNativePlayActivity", "Native picture renderer unavailable", error);
                                LxUi.toast(this, "画面调节初始化失败，已保留原游戏画面");
                            }
                            readyVideoView.onSwitchResolution(resolutionId);
                            applyInteractivePanelSettings(readyVideoView);
                            if (panelOperationMode == 0) {
                                applyPanelOperationMode(0, false);
                            } else {
                                applyPanelOperationMode(panelOperationMode, false);
                            }
                            schedulePlayTokenRefill();
                            handler.post(activePlayTimeRunnable);
                            // The first keep-online run is delayed by three minutes.
                            handler.postDelayed(keepPlayOnlineRunnable, 3 * 60_000L);
                        }
                        checkGamePopup();
                        checkGameGuide();
                        checkNewbieGuideConfig();
                        break;

                    case 105:
                        // Before the player is ready, this status only keeps the loading layer up.
                        // After that, it dismisses just the peak confirm dialog.
                        if (playerReady) {
                            dismissPeakQueueConfirmDialog();
                        } else {
                            dismissQueueScreenIfNeeded();
                        }
                        if (!playerReady) {
                            showLoading("");
                            break;
                        }
                        // Only the final archived-results progress hides the loading layer.
                        try {
                            JSONObject progress = new JSONObject(j.optString("data"));
                            if ("archivedResults".equals(progress.optString("progressType"))
                                    && progress.optBoolean("results")) {
                                hideLoading();
                            }
                        } catch (Exception ignored) {
                        }
                        break;

                    case 200021:
                        dismissQueueScreenIfNeeded();
                        LxUi.toast(this, "长时间未操作，游戏已停止");
                        finishGame();
                        break;

                    case 201003:
                        dismissQueueScreenIfNeeded();
                        LxUi.toast(this, firstNonEmpty(j.optString("data"), "验签失败"));
                        finishGame();
                        break;

                    case 201102:
                        dismissQueueScreenIfNeeded();
                        LxUi.toast(this, firstNonEmpty(j.optString("data"), "未获取到相应游戏"));
                        finishGame();
                        break;
                }
            } catch (Exception e) {
                Log.w("LxNativePlayActivity", "privilioPlayerStatusCallback parse failed: " + callback, e);
            }
        });
    }

    private void renderQueueStatus(String data) {
        // Once the player is ready or allocation is done, late queue updates only clear the queue
        // screen.
        if (playerReady || queueAllocationCompleted) {
            dismissQueueScreenIfNeeded();
            return;
        }

        controlPanelVisible = false;

        boolean parsed = false;
        int waitingPeople = 0;
        int countdown = 0;
        try {
            JSONObject queue = new JSONObject(data);
            parsed = true;
            JSONObject queueObj = queue;
            // waitingPeople falls back to waitingTotalNum, then to 0.
            waitingPeople = queueObj.optInt("waitingPeople", queueObj.optInt("waitingTotalNum", 0));
            countdown = queueObj.optInt("time", 0);
        } catch (Exception ignored) {
        }
        // Unparseable data leaves the current queue UI unchanged.
        if (!parsed) return;
        // A waiting count of zero or below is treated as allocation finished, and the connecting
        // text is shown until the player reports ready.
        if (waitingPeople <= 0) {
            queueAllocationCompleted = true;
            dismissQueueScreenIfNeeded();
            if (!playerReady) {
                showLoading("正在连接游戏...");
            }
            return;
        }
        // Because countdown is an int, this skips exactly the update whose time is 1.
        if (countdown > 0 && countdown <= 1) {
            return;
        }
        // The latest count is kept so the confirm flow can mount the embedded queue with it.
        pendingPeakWaitingPeople = waitingPeople;
        if (embeddedGfQueueController != null && embeddedGfQueueController.isMounted()) {
            embeddedGfQueueController.updateWaitingPeople(waitingPeople);
        } else {
            showPeakQueueEntryConfirm();
        }
    }

    private void onGameSessionPlayable() {
        queueAllocationCompleted = true;
        dismissQueueScreenIfNeeded();
    }

    private void showPeakQueueEntryConfirm() {
        if (playerReady) {
            dismissPeakQueueConfirmDialog();
            return;
        }
        // After the user has confirmed once, or while the queue is mounted, later updates go
        // straight to the embedded queue without asking again.
        if (queueConfirmed || (embeddedGfQueueController != null && embeddedGfQueueController.isMounted())) {
            mountEmbeddedGfQueue(pendingPeakWaitingPeople);
            return;
        }
        // This stops the confirm panel from being rebuilt while it is already showing.
        if (queueConfirming && isPeakQueueConfirmVisible()) return;
        queueConfirming = true;
        peakQueueReadyConfirming = false;
        binding.peakQueueConfirmPanel.dialogTitleText.setText("高峰排队提示");
        binding.peakQueueConfirmPanel.dialogMessageText.setText(
                "当前高峰机器爆满，即将进入高峰排队。排队期间请保持页面开启");
        binding.peakQueueConfirmPanel.dialogCancelButton.setText("退出");
        binding.peakQueueConfirmPanel.dialogConfirmButton.setText("进入排队");
        // The confirm panel sits over the loading layer, so that layer is made visible first if
        // needed.
        if (binding.loadingPanel.getVisibility() != View.VISIBLE) {
            showLoading("");
        }
        binding.peakQueueConfirmPanel.getRoot().setVisibility(View.VISIBLE);
        updateLoadingLayerForPeakConfirm(true);
        updateGameplayChrome();
    }

}
