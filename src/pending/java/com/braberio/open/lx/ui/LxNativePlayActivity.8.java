package com.braberio.open.lx.ui;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.normebex.cloudconsole.CloudConsoleView;
import cn.normebex.cloudconsole.ReferenceGameControls;

import com.bumptech.glide.Glide;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxMouseMotion;
import com.braberio.open.lx.core.LxNativePlayHelper;
import com.braberio.open.lx.core.LxNetworkStats;
import com.braberio.open.lx.core.LxReferenceVideoBridge;
import com.braberio.open.lx.core.LxResponsiveTouch;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.widgets.AnTongVideoView;
import com.media.sdk.webrtc.RendererCommon;
import org.json.JSONObject;

public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {

    /**
     * Reminder thresholds in seconds for the remaining-time pill and panel.
     */
    private static final long FIVE_MIN_WARNING_SECONDS = 300L;
    private static final long TEN_MIN_WARNING_SECONDS = 600L;
    private ActivityLxNativePlayBinding binding;
    private final LxResponsiveTouch responsiveTouch = new LxResponsiveTouch();

    private boolean playerReady;
    private boolean controlPanelVisible;
    private String gameId;
    private String gameTitle = "";
    /** 当前游戏封面。 */
    private String gameBanner = "";
    /** 当前画质档位。 */
    private int resolutionId = 2;
    private LxEmbeddedGfQueueController embeddedGfQueueController;
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private CloudConsoleView cloudConsole;

    // 排队界面相关状态
    private boolean queueScreenShown = false;
    private boolean queueConfirmed = false;
    private boolean queueConfirming = false;
    private boolean peakQueueReadyConfirming;
    private int pendingPeakWaitingPeople;
    private boolean bannerLoaded = false;
    /** 加载文案轮播索引。 */
    private int loadingTextIndex = 0;
    private int initProgress;
    private boolean zuhaoLoginVisible = false;
    private boolean badNetworkPromptShown;
    private boolean badNetworkPromptVisible;
    private int consecutiveBadNetworkSamples;
    /**
     * -1 means no sync yet. remainingSyncedElapsedMs holds the elapsedRealtime at which this value
     * was taken.
     */
    private long remainingSecondsAtSync = -1;
    private long remainingSyncedElapsedMs;
    private boolean fiveMinuteReminderDismissed;
    private boolean panelTouchFeedbackEnabled = true;
    /**
     * The stored gear is multiplied by 5 before it reaches LxMouseMotion.
     */
    private int panelMouseSensitivityGear = 10;
    private boolean panelGameFullscreenEnabled;
    private TouchMode panelMouseMode = TouchMode.TOUCH_MODE_MOUSE;
    private int panelVolumePercent = 100;
    private String networkWarningText = "";
    private ReferenceGameControls referenceInputs;

    private void restoreZuhao() {
        if (zuhaoRootView != null) {
            zuhaoRootView.setVisibility(View.VISIBLE);
        }
        zuhaoLoginVisible = true;
    }
    private View zuhaoRootView;

    /**
     * Input feedback on referenceInputs is applied even when no video view exists yet.
     */
    private void applyInteractivePanelSettings(AnTongVideoView videoView) {
        if (referenceInputs != null) {
            referenceInputs.setTouchFeedbackEnabled(panelTouchFeedbackEnabled);
        }
        if (videoView == null) {
            return;
        }
        videoView.enableTouchFeedback(panelTouchFeedbackEnabled);
        com.media.atkit.AbsIjkVideoView inputPlayer = LxReferenceVideoBridge.findPlayer(videoView);
        if (inputPlayer != null) {
            responsiveTouch.attach(inputPlayer);
            // The sensitivity gear is scaled by 5, so the default gear 10 becomes 50.
            LxMouseMotion.configure(inputPlayer, panelMouseSensitivityGear * 5);
        }
        syncAtKitMouseMode(panelMouseMode);
        videoView.setTouchMode(panelMouseMode);
        // Only mute follows the volume setting: 0 or below mutes and any positive percent unmutes.
        // The level itself is not applied here.
        videoView.setAudioMute(panelVolumePercent <= 0);
        if (panelGameFullscreenEnabled) {
            videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        } else {
            videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        }
    }

    private void updateDelayInfo() {
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView == null) {
            return;
        }
        VideoDelayInfo delayInfo = videoView.getClockDiffVideoLatencyInfo();
        if (delayInfo == null) {
            return;
        }
        float netDelay = delayInfo.getNetDelay();
        binding.controlPanel.delayText.setText(Math.round(netDelay) + "ms");
        if (cloudConsole != null) {
            cloudConsole.updateNetwork(netDelay, LxNetworkStats.lossPercent(delayInfo));
        }
        String iconAsset;
        // The thresholds match resolveDelayAccentColor: under 50 ms is green, 50 to under 100 is
        // yellow, 100 and above is red.
        if (netDelay >= 100f) {
            iconAsset = "game/red.png";
        } else if (netDelay >= 50f) {
            iconAsset = "game/yellow.png";
        } else {
            iconAsset = "game/green.png";
        }
        LxUi.load(binding.floatingDelayDot, LxUi.asset(iconAsset));
        LxUi.load(binding.controlPanel.panelDelayDot, LxUi.asset(iconAsset));
        int accentColor = resolveDelayAccentColor(netDelay);
        // mutate() keeps the tint from reaching other views that share the same drawable state.
        androidx.core.graphics.drawable.DrawableCompat.setTint(binding.controlPanel.panelModeChip.getBackground().mutate(), accentColor);
        binding.controlPanel.panelPacketLossText.setText(LxNetworkStats.lossText(delayInfo));
        binding.floatingWifiWarning.setVisibility(View.GONE);
        // Any sample under 100 ms resets the streak. Three samples in a row at 100 ms or more can
        // raise the prompt.
        consecutiveBadNetworkSamples = netDelay >= 100f ? consecutiveBadNetworkSamples + 1 : 0;
        // The prompt is skipped while the quality is already 4, the level its confirm button
        // switches to. badNetworkPromptShown limits it to one showing.
        if (playerReady && resolutionId != 4
                && consecutiveBadNetworkSamples >= 3
                && !badNetworkPromptShown
                && !badNetworkPromptVisible) {
            showBadNetworkQualityPrompt();
        }
    }

    /**
     * Both flags are set before the dialog exists. The shown flag blocks further prompts, and the
     * visible flag is cleared only by the dismiss listener.
     */
    private void showBadNetworkQualityPrompt() {
        badNetworkPromptVisible = true;
        badNetworkPromptShown = true;
        com.braberio.open.databinding.DialogLxConfirmActionBinding dialogBinding =
                com.braberio.open.databinding.DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("\u7f51\u7edc\u72b6\u6001\u8f83\u5dee");
        dialogBinding.dialogMessageText.setText("\u5f53\u524d\u7f51\u7edc\u5ef6\u8fdf\u8f83\u9ad8\uff0c\u5207\u6362\u6d41\u7545\u753b\u8d28\u53ef\u51cf\u5c11\u5361\u987f");
        dialogBinding.dialogCancelButton.setText("\u6682\u4e0d\u5207\u6362");
        dialogBinding.dialogConfirmButton.setText("\u5207\u6362\u6d41\u7545");
        // The dialog is not cancelable, so only its two buttons close it. Both paths end in the
        // dismiss listener.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();
        dialogBinding.dialogCancelButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            applyPlayQuality(4);
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> badNetworkPromptVisible = false);
        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    /**
     * A payload without any remaining-time field leaves the current countdown untouched. The
     * pending ticker is removed before reposting so only one ticker chain runs.
     */
    private void updateRemainingTimeFromData(JSONObject data) {
        Long remainSeconds = findRemainingSeconds(data);
        if (remainSeconds == null) {
            return;
        }
        // Negative server values count as zero remaining.
        remainingSecondsAtSync = Math.max(0L, remainSeconds);
        remainingSyncedElapsedMs = android.os.SystemClock.elapsedRealtime();
        handler.removeCallbacks(remainingTimeTicker);
        renderRemainingTimeReminder();
        handler.postDelayed(remainingTimeTicker, 1000L);
    }

    /**
     * Lookup order is the TimeAll or timeAll object, then top-level keys, then a nested "data"
     * object. The first hit wins, even a zero.
     */
    private Long findRemainingSeconds(JSONObject data) {
        if (data == null) {
            return null;
        }
        JSONObject timeAll = data.optJSONObject("TimeAll");
        if (timeAll == null) {
            timeAll = data.optJSONObject("timeAll");
        }
        Long fromTimeAll = firstLong(timeAll, "remainAll", "remain_seconds", "remainSeconds");
        if (fromTimeAll != null) {
            return fromTimeAll;
        }
        JSONObject nestedData = data.optJSONObject("data");
        Long fromData = firstLong(data, "remainAll", "remain_seconds", "remainSeconds", "remaining_seconds");
        if (fromData != null) {
            return fromData;
        }
        return firstLong(nestedData, "remainAll", "remain_seconds", "remainSeconds", "remaining_seconds");
    }

    /**
     * Returns the first key that is present, non-null and readable as a long. Numbers are
     * truncated, so 12.9 gives 12. Strings go through Long.parseLong, so "12.5" is skipped and the
     * next key is tried.
     */
    private Long firstLong(JSONObject source, String... keys) {
        if (source == null) {
            return null;
        }
        for (String key : keys) {
            if (source.has(key) && !source.isNull(key)) {
                Object value = source.opt(key);
                if (value instanceof Number) {
                    return ((Number) value).longValue();
                }
                try {
                    return Long.parseLong(String.valueOf(value));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Derived from the last sync rather than decremented, so a missed tick cannot drift it.
     * Example: 605 s synced, 7.9 s later elapsed is 7 and this returns 598. Before any sync the
     * stored -1 clamps to 0, which hides both reminders.
     */
    private long currentRemainingSeconds() {
        long elapsedSeconds = Math.max(0L, (android.os.SystemClock.elapsedRealtime() - remainingSyncedElapsedMs) / 1000L);
        return Math.max(0L, remainingSecondsAtSync - elapsedSeconds);
    }

    /**
     * The ranges (300, 600] and (0, 300] keep the pill and the panel mutually exclusive. Both stay
     * hidden until playerReady and at zero. Dismissal suppresses only the five-minute panel.
     */
    private void renderRemainingTimeReminder() {
        long remainSeconds = currentRemainingSeconds();
        boolean showTenMinute = playerReady
                && remainSeconds > FIVE_MIN_WARNING_SECONDS
                && remainSeconds <= TEN_MIN_WARNING_SECONDS;
        boolean showFiveMinute = playerReady
                && remainSeconds > 0L
                && remainSeconds <= FIVE_MIN_WARNING_SECONDS
                && !fiveMinuteReminderDismissed;
        binding.remainingTimePill.setVisibility(showTenMinute ? View.VISIBLE : View.GONE);
        binding.fiveMinutePanel.setVisibility(showFiveMinute ? View.VISIBLE : View.GONE);
        if (showTenMinute) {
            binding.remainingTimeText.setText("\u5269\u4f59 " + formatShortCountdown(remainSeconds));
            binding.remainingTimePill.bringToFront();
        }
        if (showFiveMinute) {
            binding.fiveMinuteTitleText.setText("\u4ec5\u5269 " + formatShortCountdown(remainSeconds) + "\uff0c\u8bf7\u53ca\u65f6\u4fdd\u5b58\u6e38\u620f");
            binding.fiveMinutePanel.bringToFront();
        }
    }

    /**
     * Minutes are not wrapped into hours: 305 gives "5:05" and 3725 gives "62:05".
     */
    private String formatShortCountdown(long seconds) {
        long safeSeconds = Math.max(0L, seconds);
        return String.format(java.util.Locale.getDefault(), "%d:%02d", safeSeconds / 60L, safeSeconds % 60L);
    }

    private void showLoading(String message) {
        showLoadingState(LOADING_TEXTS[0], message);
    }

    /**
     * Every timer is removed before being reposted, so repeated calls restart the close-button
     * reveal (1 s) and the text rotation (2 s) instead of stacking them. The rotation index
     * restarts at 0.
     */
    private void showLoadingState(String title, String message) {
        controlPanelVisible = false;
        binding.loadingBackground.setVisibility(View.VISIBLE);
        binding.loadingPanel.setVisibility(View.VISIBLE);
        binding.loadingBottomChrome.setVisibility(View.VISIBLE);
        binding.loadingDimOverlay.setVisibility(View.VISIBLE);
        binding.loadingTitle.setText(title);
        updateLoadingDetailText(message);
        startProgressSimulation();
        handler.removeCallbacks(loadingCloseRevealRunnable);
        binding.loadingCloseButton.setVisibility(View.GONE);
        handler.postDelayed(loadingCloseRevealRunnable, 1000L);
        // 轮播加载文案
        handler.removeCallbacks(textRotationRunnable);
        loadingTextIndex = 0;
        handler.postDelayed(textRotationRunnable, 2000L);
        // bannerLoaded is set before the request, so the detail is fetched once per activity and a
        // failed request is not retried.
        if (!bannerLoaded && !TextUtils.isEmpty(gameId)) {
            bannerLoaded = true;
            LxApiService.getInstance().getGameDetail(this, gameId, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    gameTitle = firstNonEmpty(LxJsons.optString(data, "name"), gameTitle);
                    String banner = LxJsons.optString(data, "banner");
                    if (!TextUtils.isEmpty(banner)) {
                        gameBanner = banner;
                        // The banner is drawn only if the loading layer is still up when the
                        // response arrives. gameBanner is stored either way.
                        if (binding.loadingBackground.getVisibility() == View.VISIBLE) {
                            Glide.with(LxNativePlayActivity.this)
                                    .load(banner)
                                    .centerCrop()
                                    .into(binding.loadingBackground);
                        }
                    }
                    String bagName = LxJsons.optString(data, "bagName");
                    // An empty bagName only shows a toast; the rest of the detail is still
                    // applied.
                    if (TextUtils.isEmpty(bagName)) {
                        LxUi.toast(LxNativePlayActivity.this, "\u8be5\u6e38\u620f\u6b63\u5728\u7ef4\u62a4\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                    syncPanelInputSupportFromDetail(data);
                    // Locale.US keeps the lowercase match independent of the device locale. The
                    // zuhao login opens after 1.5 s only if it is still hidden and the session is
                    // active at that moment.
                    if (!TextUtils.isEmpty(gameTitle) && gameTitle.toLowerCase(java.util.Locale.US).contains("steam")) {
                        handler.postDelayed(() -> {
                            if (!zuhaoLoginVisible && isPlaySessionActive()) {
                                toggleZuhaoLogin();
                            }
                        }, 1500);
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
        updateGameplayChrome();
    }

    private void updateLoadingDetailText(String message) {
        boolean hasMessage = !TextUtils.isEmpty(message);
        binding.loadingMessage.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        binding.loadingMessage.setText(hasMessage ? message : "");
        boolean hasQueueMeta = !TextUtils.isEmpty("");
        binding.loadingQueueMeta.setVisibility(hasQueueMeta ? View.VISIBLE : View.GONE);
        binding.loadingQueueMeta.setText("");
    }

    private void hideLoading() {
        stopProgressSimulation();
        handler.removeCallbacks(textRotationRunnable);
        handler.removeCallbacks(loadingCloseRevealRunnable);
        binding.loadingCloseButton.setVisibility(View.GONE);
        binding.loadingBackground.setVisibility(View.GONE);
        binding.loadingBottomChrome.setVisibility(View.GONE);
        binding.loadingPanel.setVisibility(View.GONE);
        updateGameplayChrome();
    }

    private boolean isLoadingBottomChromeVisible() {
        return binding.loadingBottomChrome.getVisibility() != View.VISIBLE;
    }

    /**
     * This does nothing unless the loading panel is visible. Confirm mode stops the text rotation,
     * and the queue count shows only when it is positive. On restore, the message reappears only
     * if it holds text.
     */
    private void updateLoadingLayerForPeakConfirm(boolean confirming) {
        if (binding.loadingPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        if (confirming) {
            handler.removeCallbacks(textRotationRunnable);
            binding.loadingDimOverlay.setVisibility(View.GONE);
            binding.loadingTitle.setVisibility(View.GONE);
            binding.loadingMessage.setVisibility(View.GONE);
            if (pendingPeakWaitingPeople > 0) {
                binding.loadingQueueMeta.setVisibility(View.VISIBLE);
                binding.loadingQueueMeta.setText("\u6392\u961f\u4eba\u6570 " + pendingPeakWaitingPeople);
            }
            return;
        }
        binding.loadingDimOverlay.setVisibility(View.VISIBLE);
        binding.loadingTitle.setVisibility(View.VISIBLE);
        binding.loadingMessage.setVisibility(TextUtils.isEmpty(binding.loadingMessage.getText()) ? View.GONE : View.VISIBLE);
        binding.loadingQueueMeta.setVisibility(View.GONE);
    }

    /**
     * A positive progress value is kept, so restarting resumes from it. Removing the callback
     * before posting keeps a single simulation chain.
     */
    private void startProgressSimulation() {
        stopProgressSimulation();
        if (initProgress <= 0) {
            initProgress = 0;
            applyLoadingProgress();
        }
        handler.post(progressSimulationRunnable);
    }

    private void stopProgressSimulation() {
        handler.removeCallbacks(progressSimulationRunnable);
    }

    /**
     * Progress only moves forward and is capped at 100. At 60, bump(40) keeps 60 and bump(150)
     * sets 100.
     */
    private void bumpInitProgress(int milestone) {
        initProgress = Math.max(initProgress, Math.min(100, milestone));
        applyLoadingProgress();
    }

    private void applyLoadingProgress() {
        binding.loadingProgressBar.setProgress(Math.round(initProgress));
    }

    private void resetPeakQueueUiState() {
        queueConfirming = false;
        queueConfirmed = false;
        peakQueueReadyConfirming = false;
        queueScreenShown = false;
        dismissPeakQueueConfirmDialog();
    }

    /**
     * When cloudConsole exists, the floating toolbar and keyboard shortcut are always hidden. The
     * console shows only with gameplay chrome and without the control panel, and its panel is
     * closed before it is hidden.
     */
    private void updateGameplayChrome() {
        boolean gameplayChromeVisible = LxNativePlayHelper.shouldShowGameplayChrome(playerReady, binding.loadingPanel.getVisibility() == View.VISIBLE);
        boolean floatingToolsVisible = LxNativePlayHelper.shouldShowFloatingToolbar(playerReady, binding.loadingPanel.getVisibility() == View.VISIBLE, controlPanelVisible);
        boolean controlPanelModuleVisible = LxNativePlayHelper.shouldShowControlPanel(playerReady, binding.loadingPanel.getVisibility() == View.VISIBLE, controlPanelVisible);
        binding.brandChip.setVisibility(View.GONE);
        binding.floatingToolbar.setVisibility(cloudConsole == null && floatingToolsVisible ? View.VISIBLE : View.GONE);
        binding.keyboardShortcut.setVisibility(cloudConsole == null && floatingToolsVisible ? View.VISIBLE : View.GONE);
        binding.controlPanel.getRoot().setVisibility(controlPanelModuleVisible ? View.VISIBLE : View.GONE);
        if (cloudConsole != null) {
            boolean showConsole = gameplayChromeVisible && !controlPanelVisible;
            if (!showConsole) {
                cloudConsole.closePanel();
            }
            cloudConsole.setVisibility(showConsole ? View.VISIBLE : View.GONE);
        }
        boolean queueOverlayVisible = embeddedGfQueueController != null && embeddedGfQueueController.isMounted();
        // The exit button appears only when no gameplay chrome, loading panel, queue overlay or
        // peak confirm is on screen.
        binding.exitButton.setVisibility(gameplayChromeVisible || binding.loadingPanel.getVisibility() == View.VISIBLE || queueOverlayVisible || isPeakQueueConfirmVisible()
                ? View.GONE
                : View.VISIBLE);
    }

    private int resolveDelayAccentColor(float netDelay) {
        if (netDelay >= 100f) {
            return ContextCompat.getColor(this, R.color.lx_danger);
        }
        if (netDelay >= 50f) {
            return ContextCompat.getColor(this, R.color.lx_warning);
        }
        return ContextCompat.getColor(this, R.color.lx_success);
    }

    private void loadNetworkWarningConfig() {
        LxApiService.getInstance().getConfig(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String text = data != null ? data.optString("networkWarningText", "") : "";
                // A literal "null" string or an empty value keeps the previous warning text.
                if (!TextUtils.isEmpty(text) && !"null".equals(text)) {
                    networkWarningText = text;
                }
            }

            @Override
            public void onFailure(String message) {
                android.util.Log.w("LxNativePlayActivity", "loadNetworkWarningConfig: getConfig failed: " + message);
            }
        });
    }

    private void checkGameGuide() {
        if (TextUtils.isEmpty(gameId)) return;
        com.braberio.open.lx.core.LxApiService.getInstance().getConfig(this,
                new com.braberio.open.lx.core.LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String guideText = data != null ? data.optString("guideText", "") : "";
                if (TextUtils.isEmpty(guideText)) return;
                runOnMainThread(() -> showGameGuide(guideText));
            }
            @Override
            public void onFailure(String message) {
                android.util.Log.w("LxNativePlayActivity", "checkGameGuide: getConfig failed: " + message);
            }
        });
    }

    private void showGameGuide(String text) {
        // Config responses can arrive after the activity is closing.
        if (isFinishing() || isDestroyed()) return;
        binding.guideText.setText(text);
        binding.guideText.setVisibility(View.VISIBLE);
        binding.guideOverlay.setVisibility(View.VISIBLE);
        // The guide overlay is raised first, then the console or toolbar above it, so the controls
        // stay on top of the guide.
        if (cloudConsole == null) binding.floatingToolbar.setVisibility(View.VISIBLE);
        // 引导层置顶
        binding.guideOverlay.bringToFront();
        if (cloudConsole != null) cloudConsole.bringToFront();
        else binding.floatingToolbar.bringToFront();
        binding.getRoot().requestLayout();
    }

    private void dismissGameGuide() {
        if (binding.guideOverlay.getVisibility() != View.VISIBLE) return;
        binding.guideOverlay.setVisibility(View.GONE);
        binding.guideText.setVisibility(View.GONE);
    }

    /**
     * With a console and the control panel hidden, the console's own panel opens instead. The
     * guide is dismissed first in either case.
     */
    private void toggleControlPanel() {
        if (binding.guideOverlay.getVisibility() == View.VISIBLE) dismissGameGuide();
        if (cloudConsole != null && !controlPanelVisible) {
            cloudConsole.showPanel();
        } else {
            setControlPanelVisible(!controlPanelVisible);
        }
    }

}
