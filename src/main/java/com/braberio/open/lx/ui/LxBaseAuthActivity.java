/*
 * Runs a phone-verification screen that either registers an account or resets a password; the
 * subclass picks which through resolveAuthMode. onCreate inflates the layout, styles the window,
 * then sets labels and listeners for that mode. Tapping the send-code button calls requestCode. A
 * successful request stores a server token in codeToken and starts a 60-second countdown. submit
 * refuses to run until that token exists, then sends phone, password, code and token together. In
 * register mode both steps also require the agreement toggle, and a successful submit opens the
 * login screen and closes this one.
 */
package com.braberio.open.lx.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxAuthActionBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import org.json.JSONObject;

abstract class LxBaseAuthActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read by every other method, so none of them may run before onCreate.
     */
    private ActivityLxAuthActionBinding binding;
    /**
     * Flipped by taps on agreementCheck and false at each creation; it is enforced only in
     * register mode, where its row is visible.
     */
    private boolean agreementChecked;
    /**
     * At most one countdown exists at a time: startCodeTimer cancels the previous one, and
     * onDestroy cancels the last so its ticks stop touching the views.
     */
    private CountDownTimer codeTimer;

    /**
     * Token returned by a successful code request and sent back with the code on submit; it stays
     * empty until such a request succeeds, and a later request replaces it.
     */
    private String codeToken = "";

    protected abstract int resolveAuthMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLxAuthActionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        applySystemBars();
        initToolbar();
        bindMode();
        bindListeners();
        renderAgreementState();
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        super.onDestroy();
    }

    private void applySystemBars() {
        // Hides the status bar and lets content extend under the system bars and, from API 28,
        // into the cutout on short edges; the status bar reappears only transiently when swiped.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attrs);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.lx_bg_root));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.lx_bg_root));
        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        controller.hide(WindowInsetsCompat.Type.statusBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // False asks for light icons on both bars.
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
    }

    private boolean isRegisterMode() {
        // Any value other than MODE_REGISTER is handled as password retrieval; the subclass is
        // asked on every call rather than once.
        return resolveAuthMode() == LxAuthActionActivity.MODE_REGISTER;
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(v -> finish());
        LxUi.load(binding.authLogo, LxUi.asset("logo.png"));
    }

    private void bindMode() {
        boolean register = isRegisterMode();
        // Register mode shows the subtitle and the agreement row; retrieve mode hides both, so the
        // agreement never blocks it.
        binding.titleText.setText(register ? R.string.lx_auth_title_register : R.string.lx_auth_title_retrieve);
        binding.subtitleText.setText(register ? "注册账号，开启精彩旅程" : "验证手机号后重置登录密码");
        binding.subtitleText.setVisibility(register ? View.VISIBLE : View.GONE);
        binding.passwordInput.setHint(register ? "请输入密码（6-20位字符）" : "请输入新密码（6-20位字符）");
        binding.actionButton.setText(register ? "立即注册" : "立即找回");
        binding.footerPrefixText.setText(register ? "已有账号？" : "已想起账号？");
        binding.agreementContainer.setVisibility(register ? View.VISIBLE : View.GONE);
    }

    private void bindListeners() {
        binding.sendCodeButton.setOnClickListener(v -> requestCode());
        binding.actionButton.setOnClickListener(v -> submit());
        // Finishing after opening login keeps this screen from staying underneath.
        binding.footerActionText.setOnClickListener(v -> {
            LxNavigator.openLogin(this);
            finish();
        });
        // Argument 1 opens the user agreement and 2 the privacy policy.
        binding.userAgreementLink.setOnClickListener(v -> LxNavigator.openAgreement(this, 1));
        binding.privacyAgreementLink.setOnClickListener(v -> LxNavigator.openAgreement(this, 2));
        binding.agreementCheck.setOnClickListener(v -> {
            // The icon is the only visible sign of the flag, so the flag and the icon must change
            // together.
            agreementChecked = !agreementChecked;
            renderAgreementState();
        });
    }

    private void renderAgreementState() {
        binding.agreementCheckIcon.setImageResource(agreementChecked
                ? R.drawable.lx_auth_checkbox_checked
                : R.drawable.lx_auth_checkbox_unchecked);
    }

    private void requestCode() {
        String phone = valueOf(binding.phoneInput);
        // The agreement is checked before the phone number, so in register mode its message wins
        // even when the number is empty.
        if (isRegisterMode() && !agreementChecked) {
            LxUi.toast(this, "请先阅读并同意用户协议与隐私政策");
            return;
        }
        if (!isValidPhone(phone)) {
            LxUi.toast(this, "请输入正确的手机号");
            return;
        }
        // The button stays disabled while a request is pending and during the countdown, so
        // repeated taps do nothing until onFailure or the timer's onFinish enables it again.
        if (!binding.sendCodeButton.isEnabled()) {
            return;
        }
        binding.sendCodeButton.setEnabled(false);
        binding.sendCodeButton.setAlpha(0.6f);

        LxResultCallback<JSONObject> callback = new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Storing the token is what later lets submit accept the form.
                codeToken = LxJsons.optString(data, "token");
                startCodeTimer();
                LxUi.toast(LxBaseAuthActivity.this, "验证码已发送");
            }

            @Override
            public void onFailure(String message) {
                // A failure re-enables the button at once, with no countdown.
                restoreCodeButton();
                LxUi.toast(LxBaseAuthActivity.this, message);
            }
        };

        if (isRegisterMode()) {
            LxApiService.getInstance().requestRegisterCode(this, phone, callback);
        } else {
            LxApiService.getInstance().requestRetrievePasswordCode(this, phone, callback);
        }
    }

    private void submit() {
        String phone = valueOf(binding.phoneInput);
        String code = valueOf(binding.codeInput);
        String password = valueOf(binding.passwordInput);
        if (!isValidPhone(phone)) {
            LxUi.toast(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            LxUi.toast(this, "请输入验证码");
            return;
        }
        // Blocks submission until a code request has succeeded in this activity instance, whatever
        // was typed as the code.
        if (TextUtils.isEmpty(codeToken)) {
            LxUi.toast(this, "请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            LxUi.toast(this, "请输入密码");
            return;
        }
        // Length is counted on the trimmed text: "abc12" (5 characters) and any 21-character
        // password are both rejected.
        if (password.length() < 6 || password.length() > 20) {
            LxUi.toast(this, "密码长度应为6-20位");
            return;
        }
        if (isRegisterMode() && !agreementChecked) {
            LxUi.toast(this, "请先阅读并同意用户协议与隐私政策");
            return;
        }

        // Disabled until the callback returns, and both branches re-enable it, so a double tap
        // sends one request.
        setActionEnabled(false);
        LxResultCallback<String> callback = new LxResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                setActionEnabled(true);
                String fallback = isRegisterMode() ? "注册成功" : "找回成功";
                LxUi.toast(LxBaseAuthActivity.this, TextUtils.isEmpty(msg) ? fallback : msg);
                // On failure nothing here navigates, so the form keeps its input for another try.
                LxNavigator.openLogin(LxBaseAuthActivity.this);
                finish();
            }

            @Override
            public void onFailure(String message) {
                setActionEnabled(true);
                LxUi.toast(LxBaseAuthActivity.this, message);
            }
        };

        if (isRegisterMode()) {
            LxApiService.getInstance().register(this, phone, password, code, codeToken, callback);
        } else {
            LxApiService.getInstance().retrievePassword(this, phone, password, code, codeToken, callback);
        }
    }

    private void setActionEnabled(boolean enabled) {
        binding.actionButton.setEnabled(enabled);
        binding.actionButton.setAlpha(enabled ? 1f : 0.6f);
    }

    private void startCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        // 60 s with 1 s ticks. onTick shows whole seconds left, so 45,300 ms remaining shows
        // "45s", and it keeps the button disabled while counting.
        codeTimer = new CountDownTimer(60_000L, 1_000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.sendCodeButton.setEnabled(false);
                binding.sendCodeButton.setAlpha(0.6f);
                binding.sendCodeButton.setText((millisUntilFinished / 1000L) + "s");
            }

            @Override
            public void onFinish() {
                restoreCodeButton();
            }
        };
        codeTimer.start();
    }

    /**
     * Returns the send button to its enabled idle look and label; used after a failed request and
     * when the countdown ends.
     */
    private void restoreCodeButton() {
        binding.sendCodeButton.setEnabled(true);
        binding.sendCodeButton.setAlpha(1f);
        binding.sendCodeButton.setText("获取验证码");
    }

    private boolean isValidPhone(String phone) {
        // Accepts exactly 11 digits starting with 1 and then 3-9: 13812345678 passes, while
        // 12812345678 and 1381234567 fail.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    private String valueOf(EditText editText) {
        // Trims whitespace and maps null text to "", so callers can rely on TextUtils.isEmpty
        // alone.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
