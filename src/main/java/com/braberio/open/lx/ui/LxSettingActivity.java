/*
 * Runs the account settings screen: each resume reloads the server config and user info, re-reads
 * the video cache size, and renders the footer, phone-binding state and cache size from them.
 * Cache reads and clears run on worker threads and post back to the UI thread, where a generation
 * counter drops stale size results. Phone binding is a dialog flow: requesting a code stores a
 * token and starts a 60-second resend countdown, and confirming needs that token. The dialog, its
 * binding, the timer and the token live in shared fields that clearBindDialog resets. Logout and
 * account cancellation go through one confirm dialog and end in finishLogout.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxSettingBinding;
import com.braberio.open.databinding.DialogLxBindPhoneBinding;
import com.braberio.open.databinding.DialogLxConfirmActionBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxContentDisplayHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.core.LxVideoCache;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONObject;

/**
 * Lx 设置页。
 */
public final class LxSettingActivity extends AppCompatActivity {
    /**
     * Applied to both sides of the confirm dialog; at density 3.0 this is 72 px per side, so a
     * 1080 px wide screen gives a 936 px dialog.
     */
    private static final float CONFIRM_DIALOG_HORIZONTAL_INSET_DP = 24f;

    private ActivityLxSettingBinding binding;

    private JSONObject config;
    private JSONObject userInfo;
    /**
     * These two flags decide what a tap on the bind-phone row does: while loading it is ignored,
     * after a failure it retries the load, otherwise it opens the dialog.
     */
    private boolean userInfoLoading;
    private boolean userInfoLoadFailed;

    private AlertDialog bindPhoneDialog;
    private DialogLxBindPhoneBinding bindPhoneDialogBinding;
    /**
     * Token returned by the send-code request; an empty value means no code has been requested for
     * the open dialog, and confirmBindPhone refuses to submit then.
     */
    private String bindCodeToken = "";

    private CountDownTimer bindCodeTimer;

    /**
     * Bumped by each size read and by each clear; a size result is only shown if its captured
     * value still matches.
     */
    private int videoCacheGeneration;

        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A user who is not logged in never gets the layout inflated, so binding stays null.
            if (!LxNavigator.ensureLoggedIn(this)) {
                finish();
                return;
            }
            binding = ActivityLxSettingBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        initToolbar();
        bindActions();
        bindRowArrows();
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloaded on every resume, not just on create, so changes made on other screens (such as
        // binding state) show up on return.
        loadConfig();
        loadUserInfo();
        refreshVideoCacheSize();
    }

    @Override protected void onDestroy() {
        // Cancels the resend countdown so its ticks stop once the screen is gone.
        clearBindDialog();
        super.onDestroy();
    }

    private void initToolbar() {
        getWindow().setStatusBarColor(Color.rgb(236, 255, 249));
        getWindow().setNavigationBarColor(Color.WHITE);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        binding.backButton.setImageResource(R.drawable.ic_arrow_back);
        binding.backButton.setRotation(0f);
        binding.backButton.setOnClickListener(v -> finish());
    }

    private void bindRowArrows() {
        binding.privacyArrow.setImageResource(R.drawable.ic_lx_setting_chevron);
        binding.userAgreementArrow.setImageResource(R.drawable.ic_lx_setting_chevron);
        binding.rechargeAgreementArrow.setImageResource(R.drawable.ic_lx_setting_chevron);
        binding.bindPhoneArrow.setImageResource(R.drawable.ic_lx_setting_chevron);
        binding.videoCacheArrow.setImageResource(R.drawable.ic_lx_setting_chevron);
        binding.aboutArrow.setImageResource(R.drawable.ic_lx_setting_chevron);
        binding.cancelAccountArrow.setImageResource(R.drawable.ic_lx_setting_chevron);
    }

    private void bindActions() {
        binding.privacyRow.setOnClickListener(v -> LxNavigator.openAgreement(this, 2));
        binding.userAgreementRow.setOnClickListener(v -> LxNavigator.openAgreement(this, 1));
        binding.rechargeAgreementRow.setOnClickListener(v -> LxNavigator.openAgreement(this, 3));
        // Row behavior depends on the user info load state kept by loadUserInfo.
        binding.bindPhoneRow.setOnClickListener(v -> {
            if (userInfoLoading) {
                return;
            }
            if (userInfoLoadFailed) {
                loadUserInfo();
                return;
            }
            showBindPhoneDialog();
        });
        binding.videoCacheRow.setOnClickListener(v -> showClearVideoCacheDialog());
        binding.aboutRow.setOnClickListener(v -> LxNavigator.openAbout(this));
        binding.cancelAccountRow.setOnClickListener(v -> showCancelAccountDialog());
        binding.logoutButton.setOnClickListener(v -> showLogoutDialog());
        binding.icpText.setOnClickListener(v -> openExternalLink("https://beian.miit.gov.cn/"));
    }

    private void refreshVideoCacheSize() {
        if (binding == null) {
            return;
        }
        binding.videoCacheValue.setText("正在计算");
        // Capturing the new value lets a later read or a clear invalidate this one before its
        // result arrives.
        int generation = ++videoCacheGeneration;
        new Thread(() -> {
            String formatted;
            try {
                formatted = LxVideoCache.getFormattedCacheSize(getApplicationContext());
            } catch (Exception exception) {
                formatted = "暂时无法读取";
            }
            String finalFormatted = formatted;
            runOnUiThread(() -> {
                // The result can arrive after the screen is gone, or after a newer read or a clear
                // has started, so it is dropped then.
                if (binding == null || isFinishing() || isDestroyed() || generation != videoCacheGeneration) {
                    return;
                }
                binding.videoCacheValue.setText(finalFormatted);
            });
        }, "lx-video-cache-size").start();
    }

    private void showClearVideoCacheDialog() {
        showConfirmActionDialog(
                "清理视频缓存",
                "清理后，再次观看视频时需要重新加载。",
                "确认清理",
                this::clearVideoCache
        );
    }

    private void clearVideoCache() {
        if (binding == null) {
            return;
        }
        // The row stays disabled until the clear finishes, so a second clear cannot start
        // meanwhile.
        binding.videoCacheRow.setEnabled(false);
        binding.videoCacheValue.setText("正在清理");
        // Invalidates any size read still running, so its older result cannot overwrite the
        // cleared value.
        videoCacheGeneration++;
        new Thread(() -> {
            boolean success;
            try {
                LxVideoCache.clear(getApplicationContext());
                success = true;
            } catch (Exception exception) {
                success = false;
            }
            boolean finalSuccess = success;
            runOnUiThread(() -> {
                if (binding == null || isFinishing() || isDestroyed()) {
                    return;
                }
                binding.videoCacheRow.setEnabled(true);
                if (finalSuccess) {
                    binding.videoCacheValue.setText("0 B");
                    LxUi.toast(this, "视频缓存已清理");
                } else {
                    LxUi.toast(this, "清理失败，请稍后重试");
                    // The row still shows the clearing text, so the size is read again to show
                    // what remains.
                    refreshVideoCacheSize();
                }
            });
        }, "lx-video-cache-clear").start();
    }

    private void loadConfig() {
        LxApiService.getInstance().getConfig(this, new LxResultCallback<JSONObject>() {
            @Override public void onSuccess(JSONObject data) {
                config = data;
                renderConfig();
            }

            @Override public void onFailure(String message) {
                // Footer still renders with its default texts when the config request fails.
                renderConfig();
            }
        });
    }

    private void loadUserInfo() {
        // Flags are reset before the request so the row shows the loading state and ignores taps
        // until a callback arrives.
        userInfoLoading = true;
        userInfoLoadFailed = false;
        renderUserInfo();
        LxApiService.getInstance().getUserInfo(this, new LxResultCallback<JSONObject>() {
            @Override public void onSuccess(JSONObject data) {
                userInfoLoading = false;
                userInfo = data;
                renderUserInfo();
            }

            @Override public void onFailure(String message) {
                userInfoLoading = false;
                userInfoLoadFailed = true;
                // Dropping the old data keeps isPhoneBound false while the load has failed.
                userInfo = null;
                renderUserInfo();
            }
        });
    }

    private void renderConfig() {
        // Each field falls back to a built-in default when the config or the field is missing; for
        // example a missing year renders the year text shown below.
        String companyName = config == null ? "" : LxJsons.optString(config, "companyName");
        String year = config == null ? "" : LxJsons.optString(config, "y");
        String icpText = config == null ? "" : LxJsons.optString(config, "icpgov");

        if (TextUtils.isEmpty(companyName)) {
            companyName = "示例网络";
        }
        if (TextUtils.isEmpty(year)) {
            year = "2025";
        }
        // The helper's result may be empty, in which case the ICP line is hidden.
        icpText = LxContentDisplayHelper.resolveIcpText(icpText);

        binding.companyText.setText(companyName + " 版权所有 CopyRight © " + year);
        binding.icpText.setText(icpText);
        binding.icpText.setVisibility(TextUtils.isEmpty(icpText) ? View.GONE : View.VISIBLE);
    }

    private void renderUserInfo() {
        binding.bindPhoneValue.setVisibility(View.VISIBLE);

        if (userInfoLoading) {
            binding.bindPhoneValue.setText("获取中");
            binding.bindPhoneRow.setAlpha(0.7f);
            return;
        }

        binding.bindPhoneRow.setAlpha(1f);
        if (userInfoLoadFailed) {
            binding.bindPhoneValue.setText("加载失败，点此重试");
            return;
        }

        // Only reached once loading has finished without error.
        binding.bindPhoneValue.setText(isPhoneBound() ? "已绑定" : "未绑定");
    }

    private boolean isPhoneBound() {
        if (userInfo == null) {
            return false;
        }
        // The flag is accepted either as the string "1" or as the number 1, so both response forms
        // count as bound.
        String isPhone = LxJsons.optString(userInfo, "is_phone");
        if ("1".equals(isPhone)) {
            return true;
        }
        return LxJsons.optInt(userInfo, "is_phone") == 1;
    }

    private void showBindPhoneDialog() {
        if (isPhoneBound()) {
            LxUi.toast(this, "该账号已绑定手机号");
            return;
        }

        // Drops any earlier dialog state, timer and token before building a new one.
        clearBindDialog();
        bindPhoneDialogBinding = DialogLxBindPhoneBinding.inflate(getLayoutInflater());
        bindPhoneDialog = new MaterialAlertDialogBuilder(this)
                .setView(bindPhoneDialogBinding.getRoot())
                .create();
        if (bindPhoneDialog.getWindow() != null) {
            bindPhoneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Any dismissal resets the shared dialog fields, so callbacks that arrive later find a
        // null binding and skip their UI updates.
        bindPhoneDialog.setOnDismissListener(dialog -> clearBindDialog());

        bindPhoneDialogBinding.cancelButton.setOnClickListener(v -> {
            if (bindPhoneDialog != null) {
                bindPhoneDialog.dismiss();
            }
        });
        bindPhoneDialogBinding.sendCodeButton.setOnClickListener(v -> requestBindCode());
        bindPhoneDialogBinding.confirmButton.setOnClickListener(v -> confirmBindPhone());
        bindPhoneDialog.show();
    }

    private void requestBindCode() {
        if (bindPhoneDialogBinding == null) {
            return;
        }

        String phone = textOf(bindPhoneDialogBinding.phoneInput);
        if (TextUtils.isEmpty(phone)) {
            LxUi.toast(this, "请输入手机号");
            return;
        }
        // Requires 11 digits starting with 1 whose second digit is 3 to 9; for example 13800000000
        // passes and 12800000000 is rejected.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            LxUi.toast(this, "手机号格式不正确");
            return;
        }

        // On success the countdown takes over the button; only a failure re-enables it here.
        bindPhoneDialogBinding.sendCodeButton.setEnabled(false);
        LxApiService.getInstance().sendBindCode(this, phone, new LxResultCallback<JSONObject>() {
            @Override public void onSuccess(JSONObject data) {
                // A null response leaves the token empty, so confirming will ask for a code again.
                bindCodeToken = data == null ? "" : data.optString("token");
                startBindCodeTimer();
                LxUi.toast(LxSettingActivity.this, "验证码已发送");
            }

            @Override public void onFailure(String message) {
                if (bindPhoneDialogBinding != null) {
                    bindPhoneDialogBinding.sendCodeButton.setEnabled(true);
                }
                LxUi.toast(LxSettingActivity.this, message);
            }
        });
    }

    private void confirmBindPhone() {
        if (bindPhoneDialogBinding == null) {
            return;
        }

        String phone = textOf(bindPhoneDialogBinding.phoneInput);
        String code = textOf(bindPhoneDialogBinding.codeInput);
        if (TextUtils.isEmpty(phone)) {
            LxUi.toast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            LxUi.toast(this, "请输入验证码");
            return;
        }
        // A code typed without a prior successful send-code request is rejected locally.
        if (TextUtils.isEmpty(bindCodeToken)) {
            LxUi.toast(this, "请先获取验证码");
            return;
        }

        bindPhoneDialogBinding.confirmButton.setEnabled(false);
        LxApiService.getInstance().bindPhone(this, phone, code, bindCodeToken, new LxResultCallback<String>() {
            @Override public void onSuccess(String data) {
                if (bindPhoneDialog != null) {
                    bindPhoneDialog.dismiss();
                }
                LxUi.toast(LxSettingActivity.this, TextUtils.isEmpty(data) ? "绑定成功" : data);
                // Refreshes user info so the row switches to the bound state.
                loadUserInfo();
            }

            @Override public void onFailure(String message) {
                if (bindPhoneDialogBinding != null) {
                    bindPhoneDialogBinding.confirmButton.setEnabled(true);
                }
                LxUi.toast(LxSettingActivity.this, message);
            }
        });
    }

    private void startBindCodeTimer() {
        if (bindPhoneDialogBinding == null) {
            return;
        }
        // Cancelling the earlier timer keeps two countdowns from driving the same button.
        if (bindCodeTimer != null) {
            bindCodeTimer.cancel();
        }
        // Runs 60 seconds with one-second ticks; the label uses whole seconds, so 59500 ms left
        // shows as 59s.
        bindCodeTimer = new CountDownTimer(60000L, 1000L) {
            @Override public void onTick(long millisUntilFinished) {
                if (bindPhoneDialogBinding == null) {
                    return;
                }
                bindPhoneDialogBinding.sendCodeButton.setEnabled(false);
                bindPhoneDialogBinding.sendCodeButton.setAlpha(0.6f);
                bindPhoneDialogBinding.sendCodeButton.setText((millisUntilFinished / 1000L) + "s后重试");
            }

            // Restores the button so another code can be requested.
            @Override public void onFinish() {
                if (bindPhoneDialogBinding == null) {
                    return;
                }
                bindPhoneDialogBinding.sendCodeButton.setEnabled(true);
                bindPhoneDialogBinding.sendCodeButton.setAlpha(1f);
                bindPhoneDialogBinding.sendCodeButton.setText("获取验证码");
            }
        };
        bindCodeTimer.start();
    }

    /**
     * Only resets fields; it does not dismiss the dialog itself.
     */
    private void clearBindDialog() {
        if (bindCodeTimer != null) {
            bindCodeTimer.cancel();
            bindCodeTimer = null;
        }
        bindPhoneDialog = null;
        bindPhoneDialogBinding = null;
        bindCodeToken = "";
    }

    private void showLogoutDialog() {
        showConfirmActionDialog(
                "退出当前账号",
                "确认退出当前登录状态吗？",
                "确认退出",
                this::performLogout
        );
    }

    private void applyCenteredConfirmDialogWindow(AlertDialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts dp to pixels and rounds; the width is the screen width minus this margin on
        // each side.
        int horizontalMargin = Math.round(CONFIRM_DIALOG_HORIZONTAL_INSET_DP * metrics.density);
        // Clamped at zero so a margin wider than the screen never yields a negative width.
        int width = Math.max(0, metrics.widthPixels - horizontalMargin * 2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void performLogout() {
        LxApiService.getInstance().logout(this, new LxResultCallback<String>() {
            @Override public void onSuccess(String data) {
                finishLogout("退出成功");
            }

            @Override public void onFailure(String message) {
                // The local session is cleared even when the server call fails.
                finishLogout("网络异常，已退出本地登录");
            }
        });
    }

    private void finishLogout(String message) {
        // Session is cleared before the login screen starts, so it opens logged out.
        LxSessionStore.clear(this);
        LxUi.toast(this, message);
        Intent intent = LxNavigator.createLoginIntent(this);
        // Clearing the task removes this screen and those below it, so back does not return into
        // the logged-out app.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showCancelAccountDialog() {
        showConfirmActionDialog(
                "确认要注销吗？",
                "注销之后不能再登录此账号，数据也会被清空。",
                "确认注销",
                this::cancelAccount
        );
    }

    private void showConfirmActionDialog(String title,
                                         String message,
                                         String confirmText,
                                         Runnable confirmAction) {
        DialogLxConfirmActionBinding dialogBinding = DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText(title);
        dialogBinding.dialogMessageText.setText(message);
        dialogBinding.dialogMessageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialogBinding.dialogConfirmButton.setText(confirmText);

        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .create();

        dialogBinding.dialogCancelButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            // Dismissed before the action runs, so the action may leave the screen freely.
            dialog.dismiss();
            confirmAction.run();
        });
        dialog.show();
        // Called after show() so the width and gravity are set on the dialog's created window and
        // not replaced when it is first shown.
        applyCenteredConfirmDialogWindow(dialog);
    }

    private void cancelAccount() {
        LxApiService.getInstance().getCancelUser(this, new LxResultCallback<String>() {
            @Override public void onSuccess(String data) {
                finishLogout(TextUtils.isEmpty(data) ? "账号已注销" : data);
            }

            @Override public void onFailure(String message) {
                // On failure the account stays logged in and only the message is shown.
                LxUi.toast(LxSettingActivity.this, message);
            }
        });
    }

    private void openExternalLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private String textOf(EditText editText) {
        // A null text becomes empty, and surrounding spaces are trimmed before validation.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
