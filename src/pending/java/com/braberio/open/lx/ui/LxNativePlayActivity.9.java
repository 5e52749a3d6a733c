package com.braberio.open.lx.ui;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.normebex.cloudconsole.CloudConsoleView;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxConsoleQuality;
import com.braberio.open.lx.core.LxFloatingToolbarHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNativePlayHelper;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxReferenceVideoBridge;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.widget.LxGuidePanelWebView;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.AtKit;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.widgets.AnTongVideoView;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {
    /**
     * Token lookups are retried at these delays, each measured from when the refill is scheduled
     * rather than from the previous attempt, so the last one runs about 1000 ms later.
     */
    private static final long[] PLAY_TOKEN_REFILL_DELAYS_MS = new long[]{0L, 100L, 200L, 500L, 1000L};

    private ActivityLxNativePlayBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CloudConsoleView cloudConsole;
    private String gameId;
    private String gameTitle = "";
    private String playToken = "";
    private int resolutionId = 2;
    private int entryMode;
    private boolean playerReady;
    private boolean controlPanelVisible;
    private boolean released;
    private float keyboardDownRawX;
    private float keyboardDownRawY;
    private float keyboardDownViewX;
    private float keyboardDownViewY;
    private boolean keyboardMoved;
    private final ArrayList<JSONObject> playGuideItems = new ArrayList<>();
    private final HashMap<String, String> playGuideContentCache = new HashMap<>();
    private boolean playGuideListLoading;
    private boolean panelUserInfoLoading;
    private boolean panelVipOpen;
    private int playTokenRefreshGeneration;
    private String playExpandedGuideId = "";
    private boolean playExpandedGuideLoading;
    private float toolbarDownRawX;
    private float toolbarDownRawY;
    private float toolbarDownViewX;
    private float toolbarDownViewY;
    private boolean toolbarMoved;
    private int playSessionGeneration = 0;

    /**
     * Drags the floating toolbar. A tap that never passes the drag threshold toggles the control
     * panel instead.
     */
    private boolean handleFloatingToolbarTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                toolbarDownRawX = event.getRawX();
                toolbarDownRawY = event.getRawY();
                toolbarDownViewX = view.getX();
                toolbarDownViewY = view.getY();
                toolbarMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Without a parent View there are no bounds to clamp against, so the gesture is
                // declined.
                View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
                if (parent == null) {
                    return false;
                }
                // The position comes from the view position at ACTION_DOWN plus the raw finger
                // delta. Raw coordinates are used because they stay fixed while the view itself
                // moves.
                float nextX = LxFloatingToolbarHelper.clampX(
                        toolbarDownViewX + (event.getRawX() - toolbarDownRawX),
                        parent.getWidth(),
                        view.getWidth()
                );
                float nextY = LxFloatingToolbarHelper.clampY(
                        toolbarDownViewY + (event.getRawY() - toolbarDownRawY),
                        parent.getHeight(),
                        view.getHeight()
                );
                view.setX(nextX);
                view.setY(nextY);
                // Once the drag threshold is crossed, the gesture stays a drag even if the finger
                // comes back near the start point.
                toolbarMoved = toolbarMoved || LxFloatingToolbarHelper.hasDraggedEnough(
                        toolbarDownRawX,
                        toolbarDownRawY,
                        event.getRawX(),
                        event.getRawY()
                );
                return true;
            case MotionEvent.ACTION_UP:
                if (!toolbarMoved) {
                    // performClick keeps click semantics for listeners and accessibility before
                    // the panel toggles.
                    view.performClick();
                    toggleControlPanel();
                }
                toolbarMoved = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                toolbarMoved = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Same drag-or-tap logic as the toolbar, but a tap only performs the view's click.
     */
    private boolean handleKeyboardTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                keyboardDownRawX = event.getRawX();
                keyboardDownRawY = event.getRawY();
                keyboardDownViewX = view.getX();
                keyboardDownViewY = view.getY();
                keyboardMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
                if (parent == null) {
                    return false;
                }
                float nextX = LxFloatingToolbarHelper.clampX(
                        keyboardDownViewX + (event.getRawX() - keyboardDownRawX),
                        parent.getWidth(),
                        view.getWidth()
                );
                float nextY = LxFloatingToolbarHelper.clampY(
                        keyboardDownViewY + (event.getRawY() - keyboardDownRawY),
                        parent.getHeight(),
                        view.getHeight()
                );
                view.setX(nextX);
                view.setY(nextY);
                keyboardMoved = keyboardMoved || LxFloatingToolbarHelper.hasDraggedEnough(
                        keyboardDownRawX,
                        keyboardDownRawY,
                        event.getRawX(),
                        event.getRawY()
                );
                return true;
            case MotionEvent.ACTION_UP:
                if (!keyboardMoved) {
                    view.performClick();
                }
                keyboardMoved = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                keyboardMoved = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Any open console panel is closed first. The request to show is then vetoed unless gameplay
     * chrome may be shown, judged from player readiness and whether the loading panel is visible.
     */
    private void setControlPanelVisible(boolean visible) {
        if (cloudConsole != null) {
            cloudConsole.closePanel();
        }
        controlPanelVisible = visible && LxNativePlayHelper.shouldShowGameplayChrome(
                playerReady,
                binding.loadingPanel.getVisibility() == View.VISIBLE
        );
        // Token refill, user info and the guide list are fetched only when the panel actually
        // opens, and not for the debug preview.
        if (controlPanelVisible && !isDebugControlPanelPreviewRequested()) {
            schedulePlayTokenRefill();
            requestPanelUserInfo();
            ensurePlayGuideListLoaded();
        }
        updateGameplayChrome();
    }

    /**
     * Each call bumps playTokenRefreshGeneration, so callbacks from an earlier schedule return
     * without acting. A release bumps the session generation, which stops them as well. Callbacks
     * are not removed from the handler.
     */
    private void schedulePlayTokenRefill() {
        playTokenRefreshGeneration++;
        final int refreshGeneration = playTokenRefreshGeneration;
        final int sessionGeneration = playSessionGeneration;
        for (long delayMs : PLAY_TOKEN_REFILL_DELAYS_MS) {
            handler.postDelayed(() -> {
                if (refreshGeneration != playTokenRefreshGeneration || !isCurrentPlaySession(sessionGeneration)) {
                    return;
                }
                refreshPlayTokenFromSdk();
                updatePanelSessionInfo();
            }, delayMs);
        }
    }

    /**
     * Tries getPlayToken first and falls back to getPlayerToken. Any Throwable from the SDK is
     * logged and treated as no token. An empty result never clears a token already held.
     */
    private void refreshPlayTokenFromSdk() {
        String latestToken = "";
        try {
            latestToken = normalizePlayToken(AtKit.getPlayToken());
        } catch (Throwable throwable) {
            Log.d("LxNativePlayActivity", "refreshPlayTokenFromSdk: getPlayToken unavailable", throwable);
        }
        if (TextUtils.isEmpty(latestToken)) {
            try {
                latestToken = normalizePlayToken(AtKit.getPlayerToken());
            } catch (Throwable throwable) {
                Log.d("LxNativePlayActivity", "refreshPlayTokenFromSdk: getPlayerToken unavailable", throwable);
            }
        }
        if (!TextUtils.isEmpty(latestToken) && !TextUtils.equals(playToken, latestToken)) {
            playToken = latestToken;
            Log.i("LxNativePlayActivity", "refreshPlayTokenFromSdk: playToken updated");
        }
    }

    /**
     * Null, empty or the literal "null" (any case) gives "". A value starting with "{" is read as
     * JSON and gives playToken, else playerToken. Malformed JSON gives "". Any other value is
     * returned trimmed.
     */
    private String normalizePlayToken(String rawToken) {
        if (TextUtils.isEmpty(rawToken) || "null".equalsIgnoreCase(rawToken)) {
            return "";
        }
        String token = rawToken.trim();
        if (!token.startsWith("{")) {
            return token;
        }
        try {
            JSONObject tokenObject = new JSONObject(token);
            return firstNonEmpty(tokenObject.optString("playToken"), tokenObject.optString("playerToken"));
        } catch (JSONException ignored) {
            return "";
        }
    }

    private void updatePanelSessionInfo() {
        if (cloudConsole != null) {
            cloudConsole.setGameName(gameTitle);
        }
        String cidText;
        if (TextUtils.isEmpty(playToken)) {
            cidText = "\u8c03\u8bd5\u7801: \u83b7\u53d6\u4e2d...";
        } else {
            cidText = "\u8c03\u8bd5\u7801\uff1a" + playToken;
        }
        binding.controlPanel.panelTokenText.setText(cidText);
        // The copy button is dimmed to 0.45 alpha and disabled until a token exists.
        binding.controlPanel.panelCopyTokenButton.setAlpha(TextUtils.isEmpty(playToken) ? 0.45f : 1f);
        binding.controlPanel.panelCopyTokenButton.setEnabled(!TextUtils.isEmpty(playToken));
    }

    /**
     * The loading flag prevents overlapping requests. Both callbacks clear it on the main thread.
     */
    private void requestPanelUserInfo() {
        if (panelUserInfoLoading) {
            return;
        }
        panelUserInfoLoading = true;
        binding.controlPanel.panelRemainingTimeText.setText("\u83b7\u53d6\u4e2d...");
        LxApiService.getInstance().getUserInfo(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    panelUserInfoLoading = false;
                    renderPanelUserInfo(data);
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> {
                    panelUserInfoLoading = false;
                    renderPanelRemainingTimeFallback();
                });
            }
        });
    }

    private void renderPanelUserInfo(JSONObject data) {
        String remainText = resolvePanelRemainingTime(data);
        updateRemainingTimeFromData(data);
        // A null response counts as a non-VIP user.
        panelVipOpen = parseFlag(data == null ? null : data.opt("vipStatus"));
        binding.controlPanel.panelRemainingTimeText.setText(remainText);
        renderPlayQualityState();
    }

    /**
     * On failure VIP is treated as off and the fallback remaining-time text is shown.
     */
    private void renderPanelRemainingTimeFallback() {
        panelVipOpen = false;
        binding.controlPanel.panelRemainingTimeText.setText("0\u79d2");
        renderPlayQualityState();
    }

    private void renderPlayGuideTabState() {
        binding.controlPanel.panelGuideTabButton.setBackgroundResource(R.drawable.lx_bg_play_tab_inactive);
    }

    private void switchToGuideTab() {
        binding.controlPanel.panelGuideTabButton.setBackgroundResource(R.drawable.lx_bg_play_tab_inactive);
        binding.controlPanel.panelSaveTabButton.setBackground(null);
        binding.controlPanel.panelGuideScrollView.setVisibility(View.VISIBLE);
        binding.controlPanel.panelSettingsScrollView.setVisibility(View.GONE);
        ensurePlayGuideListLoaded();
    }

    private void switchToSettingsTab() {
        binding.controlPanel.panelSaveTabButton.setBackgroundResource(R.drawable.lx_bg_play_tab_inactive);
        binding.controlPanel.panelGuideTabButton.setBackground(null);
        binding.controlPanel.panelGuideScrollView.setVisibility(View.GONE);
        binding.controlPanel.panelSettingsScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The list is fetched at most once while it is non-empty. Fetching is skipped while a load is
     * in flight or when there is no gameId. A failure leaves the list empty, so the next call
     * retries.
     */
    private void ensurePlayGuideListLoaded() {
        if (playGuideListLoading || !playGuideItems.isEmpty() || TextUtils.isEmpty(gameId)) {
            renderPlayGuideList();
            return;
        }
        playGuideListLoading = true;
        renderPlayGuideList();
        LxApiService.getInstance().getStrategyAndHot(this, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    playGuideListLoading = false;
                    playGuideItems.clear();
                    // Guide content is keyed by guide id, so cached content is dropped together
                    // with the list it belongs to.
                    playGuideContentCache.clear();
                    playGuideItems.addAll(LxJsons.objects(data == null ? null : data.optJSONArray("Strategy")));
                    renderPlayGuideList();
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> {
                    playGuideListLoading = false;
                    renderPlayGuideList();
                });
            }
        });
    }

    /**
     * Rebuilds every row from state on each call. Row content follows the expanded id, the loading
     * flag and the cache.
     */
    private void renderPlayGuideList() {
        binding.controlPanel.panelGuideContainer.removeAllViews();
        binding.controlPanel.panelGuideLoadingText.setVisibility(playGuideListLoading ? View.VISIBLE : View.GONE);
        if (playGuideItems.isEmpty()) {
            // The empty message is hidden while loading, so an in-flight load shows only the
            // loading text.
            binding.controlPanel.panelGuideEmptyText.setVisibility(playGuideListLoading ? View.GONE : View.VISIBLE);
            return;
        }
        binding.controlPanel.panelGuideEmptyText.setVisibility(View.GONE);
        for (int index = 0; index < playGuideItems.size(); index++) {
            JSONObject item = playGuideItems.get(index);
            View row = getLayoutInflater().inflate(R.layout.item_lx_play_guide, binding.controlPanel.panelGuideContainer, false);
            ImageView numBg = row.findViewById(R.id.guideNumBg);
            TextView numText = row.findViewById(R.id.guideNumText);
            TextView title = row.findViewById(R.id.guideTitle);
            TextView arrow = row.findViewById(R.id.guideArrow);
            TextView status = row.findViewById(R.id.guideStatus);
            WebView contentWeb = row.findViewById(R.id.guideContentWeb);
            View header = row.findViewById(R.id.guideHeader);
            String guideId = normalizeGuideId(item);
            // A guide without an id can never be expanded.
            boolean expanded = !TextUtils.isEmpty(guideId) && TextUtils.equals(playExpandedGuideId, guideId);
            String content = TextUtils.isEmpty(guideId) ? "" : playGuideContentCache.get(guideId);
            LxUi.load(numBg, LxUi.asset("savefile/num.png"));
            numText.setText(String.valueOf(index + 1));
            title.setText(firstNonEmpty(item.optString("title"), "\u6e38\u620f\u653b\u7565"));
            arrow.setText(expanded ? "\u25b2" : "\u25bc");
            if (expanded && playExpandedGuideLoading) {
                status.setVisibility(View.VISIBLE);
                status.setText("\u52a0\u8f7d\u4e2d...");
                contentWeb.setVisibility(View.GONE);
            } else if (expanded && !TextUtils.isEmpty(content)) {
                status.setVisibility(View.GONE);
                contentWeb.setVisibility(View.VISIBLE);
                LxUi.loadHtmlPlayGuidePanel(
                        contentWeb,
                        LxUi.wrapNativePlayGuidePanelHtml(content),
                        (clickedImageIndex, imageUrls) ->
                                LxImagePreviewActivity.start(this, imageUrls, clickedImageIndex),
                        LxGuidePanelWebView::requestReflow
                );
            } else if (expanded) {
                status.setVisibility(View.VISIBLE);
                status.setText("\u6682\u65e0\u653b\u7565\u5185\u5bb9");
                contentWeb.setVisibility(View.GONE);
            } else {
                status.setVisibility(View.GONE);
                contentWeb.setVisibility(View.GONE);
            }
            header.setOnClickListener(view -> togglePlayGuide(item));
            binding.controlPanel.panelGuideContainer.addView(row);
        }
    }

    /**
     * Tapping the expanded guide collapses it. Cached content is shown without a request. The
     * cache also holds "" from failed fetches, so a failed guide shows the no-content state and is
     * not fetched again.
     */
    private void togglePlayGuide(JSONObject item) {
        String guideId = normalizeGuideId(item);
        if (TextUtils.isEmpty(guideId)) {
            return;
        }
        if (TextUtils.equals(playExpandedGuideId, guideId)) {
            playExpandedGuideId = "";
            playExpandedGuideLoading = false;
            renderPlayGuideList();
            return;
        }
        playExpandedGuideId = guideId;
        if (playGuideContentCache.containsKey(guideId)) {
            playExpandedGuideLoading = false;
            renderPlayGuideList();
            return;
        }
        playExpandedGuideLoading = true;
        renderPlayGuideList();
        LxApiService.getInstance().getGuideDetail(this, guideId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    playExpandedGuideLoading = false;
                    playGuideContentCache.put(guideId, firstNonEmpty(LxJsons.optString(data, "content"), ""));
                    renderPlayGuideList();
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> {
                    playExpandedGuideLoading = false;
                    // Failure is cached as "" so re-expanding does not repeat the request.
                    playGuideContentCache.put(guideId, "");
                    renderPlayGuideList();
                });
            }
        });
    }

    /**
     * A missing id, JSONObject.NULL or the string "null" all give "". Other values use their
     * string form, e.g. a numeric id 12 becomes "12".
     */
    private String normalizeGuideId(JSONObject item) {
        if (item == null) {
            return "";
        }
        Object rawId = item.opt("id");
        if (rawId == null) {
            return "";
        }
        String id = String.valueOf(rawId);
        return "null".equalsIgnoreCase(id) ? "" : id;
    }

    /**
     * Refused with a toast unless the player is ready and the video view has a player.
     */
    private void applyPlayQuality(int nextResolutionId) {
        AnTongVideoView priviLioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        AbsIjkVideoView player = priviLioVideoView == null
                ? null
                : LxReferenceVideoBridge.findPlayer(priviLioVideoView);
        if (!playerReady || player == null) {
            LxUi.toast(this, "\u6e38\u620f\u5c1a\u672a\u8fde\u63a5\uff0c\u6682\u4e0d\u80fd\u5207\u6362\u753b\u8d28");
            return;
        }
        LxConsoleQuality.request(
                () -> player.setVideoStreamDimensionsForResult(nextResolutionId),
                () -> {
                    // resolutionId changes only after the stream confirms the new size, so the
                    // highlighted button always matches the applied quality.
                    resolutionId = nextResolutionId;
                    renderPlayQualityState();
                    scheduleGameControlSave();
                },
                message -> LxUi.toast(this, message)
        );
    }

    /**
     * Button to id mapping: Smooth 4, Standard 2, High 3, Blue 1. The initial resolutionId of 2
     * therefore highlights Standard.
     */
    private void renderPlayQualityState() {
        applyQualityButtonState(
                binding.controlPanel.panelQualitySmoothButton,
                binding.controlPanel.panelQualitySmoothText,
                4
        );
        applyQualityButtonState(
                binding.controlPanel.panelQualityStandardButton,
                binding.controlPanel.panelQualityStandardText,
                2
        );
        applyQualityButtonState(
                binding.controlPanel.panelQualityHighButton,
                binding.controlPanel.panelQualityHighText,
                3
        );
        applyQualityButtonState(
                binding.controlPanel.panelQualityBlueButton,
                binding.controlPanel.panelQualityBlueText,
                1
        );
    }

    private void applyQualityButtonState(View button, TextView label, int targetResolutionId) {
        boolean selected = resolutionId == targetResolutionId;
        button.setBackgroundResource(selected ? R.drawable.lx_bg_play_quality_active : R.drawable.lx_bg_play_quality);
        label.setTextColor(ContextCompat.getColor(this, selected ? R.color.lx_text_primary : R.color.lx_text_secondary));
    }

    /**
     * Uses the server-formatted remainTime_format first. If that is empty, a positive remainAll is
     * formatted. A missing TimeAll, or a non-positive remainAll, gives the fallback text.
     */
    private String resolvePanelRemainingTime(JSONObject data) {
        JSONObject timeAllJson = data == null ? null : data.optJSONObject("TimeAll");
        if (timeAllJson == null) {
            return "0\u79d2";
        }
        String remainText = LxJsons.optString(timeAllJson, "remainTime_format");
        if (TextUtils.isEmpty(remainText)) {
            long remainAll = LxJsons.optLong(timeAllJson, "remainAll");
            remainText = remainAll > 0 ? LxUi.formatDurationWithDay(remainAll) : "0\u79d2";
        }
        return TextUtils.isEmpty(remainText) ? "0\u79d2" : remainText;
    }

    /**
     * A Boolean is used as is. Anything else is compared as text, so the Integer 1 and the string
     * "TRUE" count as true, while null, 0 and 1.0 do not.
     */
    private boolean parseFlag(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = String.valueOf(value);
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    private void copyPlayToken() {
        // Nothing is copied until a token has been obtained.
        if (TextUtils.isEmpty(playToken)) {
            LxUi.toast(this, "CID \u6682\u672a\u751f\u6210");
            return;
        }
        ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("play_token", playToken));
        }
        LxUi.toast(this, "CID \u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
    }

    /**
     * The queue screen and the player are torn down before navigating to the detail screen. finish
     * always runs last, whichever way the navigation goes.
     */
    private void finishGame() {
        Log.i("LxNativePlayActivity", "finishGame: entryMode=" + entryMode
                + ", taskRoot=" + isTaskRoot() + ", playerReady=" + playerReady);
        dismissQueueScreenIfNeeded();
        releasePlayer();
        if (LxNativePlayHelper.shouldReturnToDetail(entryMode, isTaskRoot())) {
            LxNavigator.openGameDetail(this, gameId);
        }
        finish();
    }

    /**
     * Idempotent, so later calls do nothing. Bumping playSessionGeneration makes pending token
     * refills fail their session check.
     */
    private void releasePlayer() {
        if (released) {
            return;
        }
        released = true;
        playSessionGeneration++;
        stopCurrentSession();
    }
}
