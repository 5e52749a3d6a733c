package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.databinding.DialogLxConfirmActionBinding;
import com.braberio.open.databinding.DialogLxGamePopupBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxNativePlayHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxTimeExhaustionPromptStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.widgets.AnTongVideoView;

public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {
    private ActivityLxNativePlayBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String gameId;
    private int releaseRetryCount = 0;
    private boolean released;
    private boolean playerReady;
    private long remainingSecondsAtSync = -1L;

    private boolean timeExhaustionHandled;
    private boolean controlPanelVisible;

    private LxEmbeddedGfQueueController embeddedGfQueueController;
    private boolean queueConfirming;
    private boolean peakQueueReadyConfirming;
    private boolean queueConfirmed;
    private boolean queueScreenShown;
    private int pendingPeakWaitingPeople;

    private boolean newbieDialogShown;
    private String newbieVidoUrl;

    private boolean gamePopupNoTip;

    // Per-session token: deferred callbacks capture this value and skip their work
    // if the session they belonged to is no longer current.
    private int playSessionGeneration = 0;

    private static class VideoDialogHolder {
        final Dialog dialog;
        final PlayerView videoView;
        final ExoPlayer player;
        final ImageView coverView;
        final TextView topHintView;

        VideoDialogHolder(Dialog dialog, PlayerView videoView, ExoPlayer player, ImageView coverView, TextView topHintView) {
            this.dialog = dialog;
            this.videoView = videoView;
            this.player = player;
            this.coverView = coverView;
            this.topHintView = topHintView;
        }
    }

    private void showPeakQueueReadyConfirm() {
        // Re-entry is skipped only while the flag is set and the panel is actually visible; a
        // stale flag with a hidden panel shows the panel again.
        if (peakQueueReadyConfirming && isPeakQueueConfirmVisible()) {
            return;
        }
        peakQueueReadyConfirming = true;
        queueConfirming = true;
        binding.peakQueueConfirmPanel.dialogTitleText.setText("排队已完成");
        binding.peakQueueConfirmPanel.dialogMessageText.setText("游戏已准备好，现在进入游戏吗？");
        binding.peakQueueConfirmPanel.dialogCancelButton.setText("暂不进入");
        binding.peakQueueConfirmPanel.dialogConfirmButton.setText("立即进入");
        binding.peakQueueConfirmPanel.getRoot().setVisibility(View.VISIBLE);
        // Raises the panel above its sibling views so the confirm buttons are not covered by the
        // game or loading layers.
        binding.peakQueueConfirmPanel.getRoot().bringToFront();
        updateLoadingLayerForPeakConfirm(true);
        updateGameplayChrome();
    }

    private void acceptPeakQueueConfirm() {
        queueConfirming = false;
        queueConfirmed = true;
        hideLoading();
        // Mounts with the waiting count stored earlier, not a fresh value; nothing is mounted if
        // the controller is null.
        mountEmbeddedGfQueue(pendingPeakWaitingPeople);
    }

    private void handlePeakQueueExit() {
        // Queue state is reset and the queue unmounted before finishing, so no queue UI outlives
        // the session.
        resetPeakQueueUiState();
        unmountEmbeddedGfQueue();
        finishGame();
    }

    private void mountEmbeddedGfQueue(int waitingPeople) {
        // Without a controller this is a no-op and queueScreenShown stays false, so the chrome is
        // not updated for a queue that never appeared.
        if (embeddedGfQueueController == null) {
            return;
        }
        queueScreenShown = true;
        embeddedGfQueueController.mount(waitingPeople);
        updateGameplayChrome();
    }

    private void unmountEmbeddedGfQueue() {
        if (embeddedGfQueueController != null) {
            embeddedGfQueueController.unmount();
        }
        // Cleared even when there is no controller, so the chrome always matches the unmounted
        // state.
        queueScreenShown = false;
        updateGameplayChrome();
    }

    private void dismissPeakQueueConfirmDialog() {
        // Only queueConfirming is cleared here; peakQueueReadyConfirming and queueConfirmed keep
        // their values.
        queueConfirming = false;
        binding.peakQueueConfirmPanel.getRoot().setVisibility(View.GONE);
        updateLoadingLayerForPeakConfirm(false);
        updateGameplayChrome();
    }

    private void dismissQueueScreenIfNeeded() {
        // Any one of the flags, the visible panel or a mounted controller counts as queue UI; when
        // none hold, the reset and chrome update are skipped entirely.
        boolean hadQueueUi = queueScreenShown
                || queueConfirming
                || queueConfirmed
                || isPeakQueueConfirmVisible()
                || (embeddedGfQueueController != null && embeddedGfQueueController.isMounted());
        if (!hadQueueUi) {
            return;
        }
        resetPeakQueueUiState();
        unmountEmbeddedGfQueue();
    }

    // ===== AnTongPlayerListener =====

    @Override
    public void onPlayerError(int errorCode, String errorInfo) {
        runOnMainThread(() -> {
            Log.e("LxNativePlayActivity", "onPlayerError: errorCode=" + errorCode + ", errorInfo=" + errorInfo);
            // Queue UI is torn down on every player error, before the retry, time-exhaustion and
            // generic branches.
            dismissQueueScreenIfNeeded();
            // 2111119: the previous connection has to be released before requesting the game again
            if (errorCode == 2111119 && !released && releaseRetryCount < 5) {
                // Captured before scheduling, so a retry from an older session is dropped once the
                // generation has moved on.
                final int retryGeneration = playSessionGeneration;
                releaseRetryCount++;
                Log.i("LxNativePlayActivity", "onPlayerError: releasing previous connection, retrying in 3s (attempt " + releaseRetryCount + "/5)");
                showLoading("正在断开旧连接，稍候重试...");
                // A failing stopGame must not stop the view removal and retry, so its exception is
                // swallowed.
                try {
                    PriviLioSdk.INSTANCE.stopGame();
                } catch (Exception ignored) {
                }
                safeRemovePriviLioView();
                // Retry after 3 seconds if this session is still the current one
                handler.postDelayed(() -> {
                    if (!isCurrentPlaySession(retryGeneration)) return;
                    requestGameSign();
                }, 3000);
                return;
            }
            // Checked before the generic path, so time exhaustion is recorded for this game
            // instead of only showing an error toast.
            if (isTimeExhaustionSignal(errorInfo)) {
                finishGameForTimeExhaustion();
                return;
            }
            LxUi.toast(this, firstNonEmpty(errorInfo, "云玩发生异常"));
            finishGame();
        });
    }

    private boolean isTimeExhaustionSignal(String errorInfo) {
        // -1 is passed until a remaining-time sync has happened, so the helper never gets a figure
        // computed from the unset baseline.
        long remaining = remainingSecondsAtSync < 0 ? -1 : currentRemainingSeconds();
        return LxNativePlayHelper.isTimeExhaustionSignal(errorInfo, playerReady, remaining);
    }

    private void finishGameForTimeExhaustion() {
        // Makes the handler idempotent: the prompt is marked and finishGame runs at most once,
        // even if several errors report exhaustion.
        if (timeExhaustionHandled) {
            return;
        }
        timeExhaustionHandled = true;
        LxTimeExhaustionPromptStore.mark(this, gameId);
        finishGame();
    }

    /**
     * Returns the fallback when the first text is empty or looks like raw JSON after trimming,
     * e.g. " {\"code\":1}" gives the fallback, "timeout" is kept.
     */
    private String firstNonEmpty(String first, String second) {
        if (TextUtils.isEmpty(first)) return second;
        String trimmed = first.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) return second;
        return first;
    }

    // ===== 游戏弹窗/修复/新手指导 =====

    private void showGameRepairDialog() {
        if (isFinishing() || isDestroyed()) return;
        // A config failure or empty repairPopupText does not block repair; both go straight to
        // executeGameRepair without a confirm step.
        LxApiService.getInstance().getConfig(this, new LxResultCallback<org.json.JSONObject>() {
            @Override public void onSuccess(org.json.JSONObject data) {
                String repairText = data != null ? data.optString("repairPopupText", "") : "";
                if (TextUtils.isEmpty(repairText)) {
                    runOnMainThread(() -> executeGameRepair());
                } else {
                    final String text = repairText;
                    runOnMainThread(() -> showGameRepairConfirmDialog(text));
                }
            }

            @Override public void onFailure(String message) {
                runOnMainThread(() -> executeGameRepair());
            }
        });
    }

    private void showGameRepairConfirmDialog(String text) {
        // The activity may have finished while the config request was pending.
        if (isFinishing() || isDestroyed()) return;
        DialogLxConfirmActionBinding dialogBinding = DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("修复游戏");
        dialogBinding.dialogMessageText.setText(text);
        dialogBinding.dialogCancelButton.setText("取消");
        dialogBinding.dialogConfirmButton.setText("确认");
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false);
        AlertDialog dialog = builder.create();

        dialogBinding.dialogCancelButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            executeGameRepair();
        });

        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    private void executeGameRepair() {
        // A null video view means there is no running game to repair, so only a toast is shown.
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
            try {
                videoView.resumeGameProcess();
                LxUi.toast(this, "修复指令已发送");
                // The control panel is closed only when the repair call did not throw.
                setControlPanelVisible(false);
            } catch (Throwable t) {
                Log.w("LxNativePlayActivity", "executeGameRepair: resumeGameProcess failed", t);
                LxUi.toast(this, "修复失败，请稍后重试");
            }
        } else {
            LxUi.toast(this, "游戏尚未启动");
        }
    }

    private void checkGamePopup() {
        if (TextUtils.isEmpty(gameId)) return;

        // The key is per game id, and the local flag is checked before any network call, so
        // suppressed popups never request the config.
        String noTipKey = "game_popup_nodisplay_" + gameId;
        boolean noDisplay = getSharedPreferences("game_popup", MODE_PRIVATE)
                .getBoolean(noTipKey, false);
        if (noDisplay) return;

        LxApiService.getInstance().getConfig(this, new LxResultCallback<org.json.JSONObject>() {
            @Override public void onSuccess(org.json.JSONObject data) {
                String text = data != null ? data.optString("gamePopupText", "") : "";
                if (TextUtils.isEmpty(text)) return;

                final String popupText = text;
                runOnMainThread(() -> showGamePopupDialog(popupText));
            }

            @Override public void onFailure(String message) {
                Log.w("LxNativePlayActivity", "checkGamePopup: getConfig failed: " + message);
            }
        });
    }

    private void showGamePopupDialog(String text) {
        if (isFinishing() || isDestroyed()) return;

        DialogLxGamePopupBinding popupBinding = DialogLxGamePopupBinding.inflate(getLayoutInflater());
        popupBinding.gamePopupText.setText(text);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setView(popupBinding.getRoot())
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        popupBinding.gamePopupCheckbox.setOnClickListener(v -> {
            // The toggle state lives on the activity, not the dialog, so a later popup in this
            // activity starts with the last choice.
            gamePopupNoTip = !gamePopupNoTip;
            updateGamePopupCheckbox(popupBinding);
        });

        popupBinding.gamePopupConfirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // The preference is written locally first; a server save failure is only logged and
            // the local flag still hides future popups.
            if (gamePopupNoTip) {
                String noTipKey = "game_popup_nodisplay_" + gameId;
                getSharedPreferences("game_popup", MODE_PRIVATE)
                        .edit().putBoolean(noTipKey, true).apply();
                // Save to server
                try {
                    org.json.JSONObject control = new org.json.JSONObject();
                    control.put("game_popup_nodisplay", true);
                    LxApiService.getInstance().saveControl(this, gameId, control,
                            new LxResultCallback<Void>() {
                                @Override public void onSuccess(Void result) {
                                    Log.d("LxNativePlayActivity", "game_popup_nodisplay saved to server");
                                }
                                @Override public void onFailure(String message) {
                                    Log.w("LxNativePlayActivity", "game_popup_nodisplay save to server failed: " + message);
                                }
                            });
                } catch (org.json.JSONException e) {
                    Log.w("LxNativePlayActivity", "game_popup_nodisplay save control JSON error", e);
                }
            }
        });

        dialog.show();
        applyGamePopupDialogWindow(dialog);
    }

    private void updateGamePopupCheckbox(DialogLxGamePopupBinding popupBinding) {
        if (gamePopupNoTip) {
            popupBinding.gamePopupCheckboxBox.setBackgroundResource(R.drawable.lxb_bg_checkbox_checked);
            popupBinding.gamePopupCheckboxBox.setText("✓");
        } else {
            popupBinding.gamePopupCheckboxBox.setBackgroundResource(R.drawable.lxb_bg_checkbox_unchecked);
            popupBinding.gamePopupCheckboxBox.setText("");
        }
    }

    private void applyGamePopupDialogWindow(AlertDialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float density = getResources().getDisplayMetrics().density;
        // Width is min(320dp, screen minus 24dp per side), e.g. density 3 on 1080px: min(960, 1080
        // - 144) = 936px.
        int maxWidth = Math.round(320 * density);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int horizontalMargin = Math.round(24 * density * 2);
        int width = Math.min(maxWidth, screenWidth - horizontalMargin);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ===== 新手指导 =====

    private void checkNewbieGuideConfig() {
        // Once the newbie dialog has been shown, no further config request is made for it.
        if (TextUtils.isEmpty(gameId) || newbieDialogShown) return;
        LxApiService.getInstance().getConfig(this, new LxResultCallback<org.json.JSONObject>() {
            @Override public void onSuccess(org.json.JSONObject data) {
                String url = data != null ? data.optString("newbieVidoUrl", "") : "";
                if (TextUtils.isEmpty(url)) return;
                newbieVidoUrl = url;
                handler.postDelayed(() -> tryShowNewbieDialog(), 500);
            }

            @Override public void onFailure(String message) {
                Log.w("LxNativePlayActivity", "checkNewbieGuideConfig: getConfig failed: " + message);
            }
        });
    }

    private void tryShowNewbieDialog() {
        if (newbieDialogShown || TextUtils.isEmpty(newbieVidoUrl)) return;

        // Re-polls every 500 ms while the guide overlay or control panel is visible, so the dialog
        // never opens on top of them.
        if (binding.guideOverlay.getVisibility() == View.VISIBLE || controlPanelVisible) {
            handler.postDelayed(() -> tryShowNewbieDialog(), 500);
            return;
        }

        LxApiService.getInstance().getGamesNewbieVido(this, new LxResultCallback<org.json.JSONObject>() {
            @Override public void onSuccess(org.json.JSONObject data) {
                // Only an explicit code of 400 shows the dialog; null data or a missing code
                // counts as 200 and shows nothing.
                int code = data != null ? data.optInt("code", 200) : 200;
                if (code == 400) {
                    runOnMainThread(() -> showNewbieDialog());
                }
            }

            @Override public void onFailure(String message) {
                Log.w("LxNativePlayActivity", "tryShowNewbieDialog: getGamesNewbieVido failed: " + message);
            }
        });
    }

    private void showNewbieDialog() {
        if (isFinishing() || isDestroyed() || newbieDialogShown) return;
        // Set before the dialog is built, so a second scheduled call returns early and the dialog
        // appears at most once.
        newbieDialogShown = true;

        DialogLxConfirmActionBinding dialogBinding = DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("云游戏操作指导");
        dialogBinding.dialogMessageText.setText("你是云游戏新手吗？");
        dialogBinding.dialogCancelButton.setText("我是新手");
        dialogBinding.dialogConfirmButton.setText("我是老手");

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialogBinding.dialogCancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            showNewbieVideo();
        });
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            // 老手也保存，标记已完成
            saveNewbieVido();
        });
        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    private void showNewbieVideo() {
        // If the video cannot be shown, the guide is still saved as completed so the user is not
        // asked again.
        if (isFinishing() || isDestroyed() || TextUtils.isEmpty(newbieVidoUrl)) {
            saveNewbieVido();
            return;
        }

        VideoDialogHolder holder = createFullscreenVideoDialog(false, false);
        // Returns without saving, so the guide is not marked completed in this case.
        if (holder == null) return;

        final Dialog dialog = holder.dialog;
        final PlayerView video = holder.videoView;
        final ExoPlayer player = holder.player;
        final ImageView cover = holder.coverView;
        final TextView topHint = holder.topHintView;
        topHint.setText("教程视频需完整观看完毕方可退出，请耐心观看。");
        topHint.setVisibility(View.VISIBLE);
        // Game audio stays muted for the whole tutorial; it is restored only on playback error or
        // when the user chooses to exit.
        muteGameAudio(true);

        // The listener and media are attached only once the dialog is showing, so playback never
        // starts behind a hidden dialog.
        dialog.setOnShowListener(d -> {
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == Player.STATE_READY) cover.setVisibility(View.GONE);
                    if (playbackState == Player.STATE_ENDED) {
                        showNewbieVideoEndDialog(dialog, true);
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    muteGameAudio(false);
                    dialog.dismiss();
                    // 新手也保存，不管视频播放失败
                    saveNewbieVido();
                }
            });
            player.setMediaItem(MediaItem.fromUri(LxUi.media(newbieVidoUrl)));
            player.prepare();
            player.play();
        });
        // Every dismissal route releases the player; the view is detached first so it does not
        // hold a released player.
        dialog.setOnDismissListener(d -> {
            video.setPlayer(null);
            player.release();
        });
        dialog.show();
    }

    private void showNewbieVideoEndDialog(Dialog videoDialog, boolean isNewbie) {
        if (isFinishing() || isDestroyed()) return;

        DialogLxConfirmActionBinding dialogBinding = DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("教程视频");
        dialogBinding.dialogMessageText.setText("没看懂?是否重新观看/已看懂，退出视频");
        dialogBinding.dialogCancelButton.setText("重新观看");
        dialogBinding.dialogConfirmButton.setText("退出");

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialogBinding.dialogCancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            // Dismissing the old video dialog releases its player before a new dialog is created;
            // game audio stays muted because it is not restored here.
            videoDialog.dismiss();
            playNewbieVideoReplay();
        });
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            // Audio is restored before the video dialog closes, and the guide is then saved as
            // completed.
            muteGameAudio(false);
            videoDialog.dismiss();
            saveNewbieVido();
        });
        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    private void playNewbieVideoReplay() {
        if (isFinishing() || isDestroyed() || TextUtils.isEmpty(newbieVidoUrl)) return;

        VideoDialogHolder holder = createFullscreenVideoDialog(true, true);
        if (holder == null) return;
        final Dialog dialog = holder.dialog;
        final PlayerView video = holder.videoView;
        final ExoPlayer player = holder.player;
        final ImageView cover = holder.coverView;

        dialog.setOnShowListener(d -> {
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == Player.STATE_READY) cover.setVisibility(View.GONE);
                    if (playbackState == Player.STATE_ENDED) {
                        showNewbieVideoEndDialog(dialog, false);
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // A playback error here only closes the replay dialog; the guide is not saved
                    // again and game audio is not restored.
                    dialog.dismiss();
                }
            });
            player.setMediaItem(MediaItem.fromUri(LxUi.media(newbieVidoUrl)));
            player.prepare();
            player.play();
        });
        dialog.setOnDismissListener(d -> {
            video.setPlayer(null);
            player.release();
        });
        dialog.show();
    }

}
