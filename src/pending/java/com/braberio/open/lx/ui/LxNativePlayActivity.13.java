package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import cn.normebex.cloudconsole.CloudConsoleView;

import com.bumptech.glide.Glide;
import com.braberio.open.R;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.media.atkit.listeners.AnTongPlayerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {

    private CloudConsoleView cloudConsole;
    private String gameId;
    private boolean playerReady;
    private LxQueueRouteRechargeDialogController queueRouteRechargeDialogController;

    private View zuhaoRootView;
    private boolean zuhaoLoginVisible;
    /**
     * Index of the visible login step, 0..6, matching the zuhaoStep0..6 views and the title array.
     */
    private int zuhaoCurrentStep;
    private TextView zuhaoTitle;
    private TextView zuhaoMinimizeButton;
    private TextView zuhaoCloseButton;
    private View zuhaoConfirmOverlay;
    private TextView zuhaoConfirmCancelButton;
    private TextView zuhaoConfirmOkButton;

    // Step contents
    private View zuhaoStep0;
    private View zuhaoStep1;
    private View zuhaoStep2;
    private View zuhaoStep3;
    private View zuhaoStep4;
    private View zuhaoStep5;
    private View zuhaoStep6;

    // Step 0: selection
    private LinearLayout zuhaoOfficialAccountOption;
    private LinearLayout zuhaoOwnAccountOption;

    // Step 1: game search
    private EditText zuhaoSearchInput;
    private TextView zuhaoSearchButton;
    private LinearLayout zuhaoGameGrid;
    private TextView zuhaoEmptyText;
    private String zuhaoSearchKeyword = "";
    private JSONArray zuhaoGameList;
    private boolean zuhaoSearched;

    // Step 2: game selected confirm
    private TextView zuhaoGameNameText;
    private android.widget.ImageView zuhaoGameCover;
    private TextView zuhaoStep2BackButton;
    private TextView zuhaoFetchAccountButton;
    private String zuhaoSelectedGameId;
    private String zuhaoSelectedGameName;
    private String zuhaoSelectedGameCover;

    // Step 3: account info
    private TextView zuhaoAccountValue;
    private TextView zuhaoStep3BackButton;
    private TextView zuhaoStep3NextButton;
    private LinearLayout zuhaoFillAccountRow;
    private JSONObject zuhaoAccountInfo;

    // Step 4: password — reuses zuhaoAccountInfo

    private TextView zuhaoStep4BackButton;
    private TextView zuhaoStep4NextButton;
    private LinearLayout zuhaoFillPasswordRow;

    // Step 5: verify code
    private TextView zuhaoGetCodeButton;
    private TextView zuhaoStep5BackButton;
    private TextView zuhaoStep5NextButton;
    private LinearLayout zuhaoFillCodeRow;
    private TextView zuhaoCodeValue;
    /**
     * An empty string means no code has been fetched yet; step 5 hides the fill row in that case.
     */
    private String zuhaoVerifyCode = "";

    // Step 6: completed
    private TextView zuhaoCompleteButton;

    private void bindZuhaoEvents() {
        // Tapping the mask minimizes rather than closes. This handler does not reset the step.
        zuhaoRootView.findViewById(R.id.zuhaoMask).setOnClickListener(v -> minimizeZuhao());
        zuhaoMinimizeButton.setOnClickListener(v -> minimizeZuhao());

        zuhaoCloseButton.setOnClickListener(v -> {
            // Once the flow has gone past step 0, closing asks for confirmation first. From step 0
            // it closes at once.
            if (zuhaoCurrentStep > 0) {
                zuhaoConfirmOverlay.setVisibility(View.VISIBLE);
            } else {
                dismissZuhaoLoginDialog();
                zuhaoLoginVisible = false;
            }
        });

        zuhaoConfirmCancelButton.setOnClickListener(v -> zuhaoConfirmOverlay.setVisibility(View.GONE));

        zuhaoConfirmOkButton.setOnClickListener(v -> {
            zuhaoConfirmOverlay.setVisibility(View.GONE);
            dismissZuhaoLoginDialog();
            zuhaoLoginVisible = false;
            // The step is reset so the next opening starts at the selection screen.
            zuhaoCurrentStep = 0;
        });

        // Step 0: selection options
        zuhaoOwnAccountOption.setOnClickListener(v -> {
            dismissZuhaoLoginDialog();
            zuhaoLoginVisible = false;
            zuhaoCurrentStep = 0;
        });

        // Previous search state is cleared, so step 1 opens with an empty grid and the empty text
        // hidden until a new search runs.
        zuhaoOfficialAccountOption.setOnClickListener(v -> {
            zuhaoCurrentStep = 1;
            zuhaoSearched = false;
            zuhaoGameList = null;
            zuhaoSearchKeyword = "";
            renderZuhaoStep();
        });

        // Step 1: game search
        zuhaoSearchButton.setOnClickListener(v -> {
            zuhaoSearchKeyword = zuhaoSearchInput.getText().toString().trim();
            searchZuhaoGames();
        });

        // Only the IME search action is consumed. Other actions return false so default editor
        // handling still applies.
        zuhaoSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                zuhaoSearchKeyword = zuhaoSearchInput.getText().toString().trim();
                searchZuhaoGames();
                return true;
            }
            return false;
        });

        // Step 2: get account
        zuhaoFetchAccountButton.setOnClickListener(v -> getZuhaoAccount());
        zuhaoStep2BackButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 1;
            renderZuhaoStep();
        });

        // Step 3: fill account
        zuhaoFillAccountRow.setOnClickListener(v -> {
            // Nothing is sent to the console unless an account was fetched and its userAccountID
            // is non-empty.
            String account = zuhaoAccountInfo != null ? zuhaoAccountInfo.optString("userAccountID", "") : "";
            if (!TextUtils.isEmpty(account)) {
                replaceTextMessage(account);
                LxUi.toast(this, "steam账号已填入");
            }
        });
        zuhaoStep3BackButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 2;
            renderZuhaoStep();
        });
        zuhaoStep3NextButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 4;
            renderZuhaoStep();
        });

        // Step 4: fill password
        zuhaoFillPasswordRow.setOnClickListener(v -> {
            String password = zuhaoAccountInfo != null ? zuhaoAccountInfo.optString("password", "") : "";
            if (!TextUtils.isEmpty(password)) {
                replaceTextMessage(password);
                LxUi.toast(this, "steam密码已填入");
            }
        });
        zuhaoStep4BackButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 3;
            renderZuhaoStep();
        });
        zuhaoStep4NextButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 5;
            renderZuhaoStep();
        });

        // Step 5: get verify code
        zuhaoGetCodeButton.setOnClickListener(v -> getZuhaoMotionCode());
        zuhaoFillCodeRow.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(zuhaoVerifyCode)) {
                replaceTextMessage(zuhaoVerifyCode);
                LxUi.toast(this, "验证码已填入");
            }
        });
        zuhaoStep5BackButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 4;
            renderZuhaoStep();
        });
        zuhaoStep5NextButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 6;
            renderZuhaoStep();
        });

        // Step 6: complete
        zuhaoCompleteButton.setOnClickListener(v -> {
            dismissZuhaoLoginDialog();
            zuhaoLoginVisible = false;
            zuhaoCurrentStep = 0;
            releaseZuhaoUser();
        });
    }

    private void renderZuhaoStep() {
        zuhaoStep0.setVisibility(View.GONE);
        zuhaoStep1.setVisibility(View.GONE);
        zuhaoStep2.setVisibility(View.GONE);
        zuhaoStep3.setVisibility(View.GONE);
        zuhaoStep4.setVisibility(View.GONE);
        zuhaoStep5.setVisibility(View.GONE);
        zuhaoStep6.setVisibility(View.GONE);

        // zuhaoCurrentStep indexes ZUHAO_STEP_TITLES directly, so it must stay within 0..6 (the
        // steps handled below). A value outside the array's range throws before any step view is
        // shown.
        zuhaoTitle.setText(ZUHAO_STEP_TITLES[zuhaoCurrentStep]);

        switch (zuhaoCurrentStep) {
            case 0:
                zuhaoStep0.setVisibility(View.VISIBLE);
                break;
            case 1:
                zuhaoStep1.setVisibility(View.VISIBLE);
                // The last keyword is restored with the cursor at its end, so coming back from
                // step 2 shows the same search.
                zuhaoSearchInput.setText(zuhaoSearchKeyword);
                zuhaoSearchInput.setSelection(zuhaoSearchKeyword.length());
                renderZuhaoGameList();
                break;
            case 2:
                zuhaoStep2.setVisibility(View.VISIBLE);
                zuhaoGameNameText.setText(!TextUtils.isEmpty(zuhaoSelectedGameName) ? zuhaoSelectedGameName : "");
                if (!TextUtils.isEmpty(zuhaoSelectedGameCover)) {
                    Glide.with(this).load(zuhaoSelectedGameCover).centerCrop()
                            .placeholder(R.drawable.lx_bg_zuhao_game_cover_placeholder).into(zuhaoGameCover);
                }
                break;
            case 3:
                zuhaoStep3.setVisibility(View.VISIBLE);
                String account = zuhaoAccountInfo != null ? zuhaoAccountInfo.optString("userAccountID", "") : "";
                zuhaoAccountValue.setText(account);
                break;
            case 4:
                zuhaoStep4.setVisibility(View.VISIBLE);
                break;
            case 5:
                zuhaoStep5.setVisibility(View.VISIBLE);
                // The fill row appears only once a code exists, and the button then offers a
                // refetch instead of a first fetch.
                if (!TextUtils.isEmpty(zuhaoVerifyCode)) {
                    zuhaoCodeValue.setText(zuhaoVerifyCode);
                    zuhaoFillCodeRow.setVisibility(View.VISIBLE);
                    zuhaoGetCodeButton.setText("重新获取");
                } else {
                    zuhaoFillCodeRow.setVisibility(View.GONE);
                    zuhaoGetCodeButton.setText("获取验证码");
                }
                break;
            case 6:
                zuhaoStep6.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void renderZuhaoGameList() {
        zuhaoGameGrid.removeAllViews();

        // The empty text is shown only after a search has run, so the first visit to step 1 shows
        // nothing.
        if (zuhaoGameList == null || zuhaoGameList.length() == 0) {
            zuhaoEmptyText.setVisibility(zuhaoSearched ? View.VISIBLE : View.GONE);
            return;
        }
        zuhaoEmptyText.setVisibility(View.GONE);

        for (int i = 0; i < zuhaoGameList.length(); i++) {
            try {
                JSONObject game = zuhaoGameList.getJSONObject(i);
                // Each field falls back to an alternate key ("name", "cover") when the primary key
                // is absent. If both are missing the value is an empty string.
                String gameName = game.optString("gameName", game.optString("name", ""));
                String gameId = game.optString("id", "");
                String cover = game.optString("coverImg", game.optString("cover", ""));

                // The item is inflated without attaching so it takes the grid's layout params; it
                // is added explicitly below.
                View item = getLayoutInflater().inflate(R.layout.item_zuhao_game, zuhaoGameGrid, false);
                TextView nameText = item.findViewById(R.id.zuhaoGameItemName);
                android.widget.ImageView coverImg = item.findViewById(R.id.zuhaoGameItemCover);

                nameText.setText(gameName);
                if (!TextUtils.isEmpty(cover)) {
                    Glide.with(this).load(cover).centerCrop()
                            .placeholder(R.drawable.lx_bg_zuhao_game_cover_placeholder).into(coverImg);
                }

                // The listener captures this item's own locals, so each tile selects its own game.
                item.setOnClickListener(v -> {
                    zuhaoSelectedGameId = gameId;
                    zuhaoSelectedGameName = gameName;
                    zuhaoSelectedGameCover = cover;
                    zuhaoCurrentStep = 2;
                    LxUi.toast(this, "已选择游戏: " + gameName);
                    renderZuhaoStep();
                });

                zuhaoGameGrid.addView(item);
            } catch (JSONException e) {
                android.util.Log.w("LxNativePlayActivity", "renderZuhaoGameList: parse error", e);
            }
        }
    }

    private void searchZuhaoGames() {
        // An empty keyword sends no request.
        if (TextUtils.isEmpty(zuhaoSearchKeyword)) {
            LxUi.toast(this, "请输入游戏名称");
            return;
        }
        // The keyboard is hidden before the request so the results are not covered.
        if (zuhaoSearchInput != null) {
            zuhaoSearchInput.clearFocus();
            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(zuhaoSearchInput.getWindowToken(), 0);
            }
        }
        LxApiService.getInstance().getZuhaoGames(this, zuhaoSearchKeyword, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Results are applied through runOnMainThread because they change view state.
                runOnMainThread(() -> {
                    // This is set before rendering so that an empty or missing result shows the
                    // empty text instead of a blank grid.
                    zuhaoSearched = true;
                    // When the response has no "data" array, a response that carries its own "id"
                    // is treated as a one-game list. Otherwise zuhaoGameList keeps its previous
                    // value, which is null after the official-account option resets it.
                    JSONArray list = data != null ? data.optJSONArray("data") : null;
                    if (list == null) {
                        // single object fallback
                        if (data != null && data.has("id")) {
                            zuhaoGameList = new JSONArray();
                            zuhaoGameList.put(data);
                        }
                    } else {
                        zuhaoGameList = list;
                    }
                    renderZuhaoGameList();
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> LxUi.toast(LxNativePlayActivity.this, "搜索失败: " + message));
            }
        });
    }

    private void getZuhaoAccount() {
        if (TextUtils.isEmpty(zuhaoSelectedGameId)) {
            LxUi.toast(this, "请先选择游戏");
            return;
        }
        LxApiService.getInstance().getZuhaoAccount(this, zuhaoSelectedGameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    // A null response is stored as well, clearing any earlier account. In that
                    // case the flow stays on step 2, and the fill rows in steps 3 and 4 have
                    // nothing to send.
                    zuhaoAccountInfo = data;
                    if (zuhaoAccountInfo != null) {
                        zuhaoCurrentStep = 3;
                        renderZuhaoStep();
                        LxUi.toast(LxNativePlayActivity.this, "取号成功");
                    } else {
                        LxUi.toast(LxNativePlayActivity.this, "取号失败，暂无可用账号");
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> LxUi.toast(LxNativePlayActivity.this, "取号失败: " + message));
            }
        });
    }

    private void getZuhaoMotionCode() {
        try {
            JSONObject postData = new JSONObject();
            // Without account info the request is sent as an empty JSON object.
            if (zuhaoAccountInfo != null) {
                postData.put("userAccountID", zuhaoAccountInfo.optString("userAccountID", ""));
                postData.put("gameUserId", zuhaoAccountInfo.optString("gameUserId", ""));
            }
            LxApiService.getInstance().getZuhaoMotionCode(this, postData, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    runOnMainThread(() -> {
                        String code = data != null ? data.optString("code", "") : "";
                        if (!TextUtils.isEmpty(code)) {
                            // Only a non-empty code replaces the stored one, so a failed refetch
                            // keeps the earlier code visible.
                            zuhaoVerifyCode = code;
                            renderZuhaoStep();
                            LxUi.toast(LxNativePlayActivity.this, "验证码已获取");
                        } else {
                            LxUi.toast(LxNativePlayActivity.this, "获取验证码失败");
                        }
                    });
                }

                @Override
                public void onFailure(String message) {
                    runOnMainThread(() -> LxUi.toast(LxNativePlayActivity.this, "获取验证码失败: " + message));
                }
            });
        } catch (JSONException e) {
            LxUi.toast(this, "请求参数错误");
        }
    }

    /**
     * Only an account that was actually fetched is released. The call is fire-and-forget: success
     * and failure are only logged, and the dialog is already closed.
     */
    private void releaseZuhaoUser() {
        if (zuhaoAccountInfo == null) return;
        LxApiService.getInstance().getZuhaoReleaseUser(this,
                zuhaoAccountInfo.optString("gameUserId", ""),
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        android.util.Log.d("LxNativePlayActivity", "releaseZuhaoUser success");
                    }
                    @Override
                    public void onFailure(String message) {
                        android.util.Log.w("LxNativePlayActivity", "releaseZuhaoUser failed: " + message);
                    }
                });
    }

    private String sdkVersion() {
        // Format is "V<version>_<sdkVersion>", both taken from the PriviLioManager instance.
        return "V" + com.media.atkit.PriviLioManager.getInstance().getVersion()
                + "_" + com.media.atkit.PriviLioManager.getInstance().getSDKVersion();
    }

    @Override
    protected void onDestroy() {
        android.util.Log.i("LxNativePlayActivity", "onDestroy");
        // The console is released and nulled first, so later code that checks cloudConsole for
        // null skips it.
        if (cloudConsole != null) {
            cloudConsole.release();
            cloudConsole = null;
        }
        // playerReady is cleared before the player is released below.
        playerReady = false;
        if (queueRouteRechargeDialogController != null) {
            queueRouteRechargeDialogController.dismiss();
        }
        dismissQueueScreenIfNeeded();
        releasePlayer();
        clearSystemKeyboardText();
        // super.onDestroy() runs last, after every dialog and player owned here has been dismissed
        // or released.
        super.onDestroy();
    }

    /**
     * Holds a video dialog together with its player and views so they can be handled as one unit.
     */
    private static class VideoDialogHolder {
        final Dialog dialog;
        final PlayerView videoView;
        final ExoPlayer player;
        final ImageView coverView;
        final TextView topHintView;

        VideoDialogHolder(Dialog d, PlayerView v, ExoPlayer p, ImageView cv, TextView th) {
            this.dialog = d; this.videoView = v; this.player = p; this.coverView = cv; this.topHintView = th;
        }
    }

}
