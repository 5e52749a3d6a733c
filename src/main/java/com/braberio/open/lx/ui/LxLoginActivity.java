/*
 * Login screen that signs a user in with a phone number and SMS code, a phone number and password,
 * or a WeChat authorization code, then stores the returned tokens and moves on. Phone logins start
 * from button clicks in submitLogin. The WeChat flow sends an auth request and later receives the
 * code either as intent extras, read in onCreate and onNewIntent, or as an EventBus event. Both
 * WeChat paths meet in dispatchWechatCode, which drops repeated and overlapping codes. Each
 * successful reply with data goes through onLoginSuccess, which requires an access token before
 * saving the session and routing to the next screen. Both submitLogin and startWechatLogin are
 * gated on the agreement checkbox, and the agreement dialog can tick it and retry the blocked
 * action.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxLoginBinding;
import com.braberio.open.databinding.DialogLxLoginAgreementBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxLoginSuccessRouter;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.event.WXLoginEvent;
import com.braberio.watermelon.login.ui.LegacyLxAuthCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class LxLoginActivity extends AppCompatActivity {

    private static final String TAG = "LxLoginActivity";

    /**
     * Intent extra keys a WeChat callback can use to pass in the auth code or the SDK error code;
     * handleWechatCallbackIntent reads both and removes them after use.
     */
    public static final String EXTRA_WECHAT_AUTH_CODE = "lx_wechat_auth_code";
    public static final String EXTRA_WECHAT_AUTH_ERROR = "lx_wechat_auth_error";

    private ActivityLxLoginBinding binding;
    private AlertDialog loginAgreementDialog;
    /**
     * One countdown for the resend button; it is replaced on each successful code request and
     * cancelled in onDestroy.
     */
    private CountDownTimer codeTimer;

    /**
     * Created in onCreate; startWechatLogin treats a null instance the same as WeChat not being
     * installed.
     */
    private IWXAPI wxApi;
    private boolean passwordMode = false;
    /**
     * Remember starts ticked and agreement starts unticked; clicks flip these flags and
     * renderCheckState redraws both icons.
     */
    private boolean rememberChecked = true;
    private boolean agreementChecked = false;
    /**
     * Token returned by the code request and sent with the code login; while it is empty,
     * submitLogin refuses code login and asks for a code first.
     */
    private String codeToken = "";

    /**
     * Set while a WeChat code login is outstanding, so a second code arriving at the same time is
     * dropped; both response callbacks reset it in finally blocks.
     */
    private final AtomicBoolean wechatRequestInFlight = new AtomicBoolean(false);
    /**
     * Last WeChat code handed to the server, so the same code delivered twice, once by intent and
     * once by event, is logged and ignored.
     */
    private volatile String lastConsumedWechatCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLxLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The check matters because EventBus throws if the same subscriber registers twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applySystemBars();
        // Moves focus off the account field onto the root view so the field is not focused when
        // the screen opens.
        binding.accountInput.clearFocus();
        binding.getRoot().requestFocus();
        LxUi.load(binding.loginLogo, LxUi.asset("avatar.png"));
        initWxApi();
        // Starts in SMS code mode.
        bindMode(false);
        bindListeners();
        renderCheckState();
        // Handles a WeChat result carried by the intent that started this activity; later results
        // arrive through onNewIntent.
        handleWechatCallbackIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so onLoginSuccess passes the newest intent to the success
        // router.
        setIntent(intent);
        handleWechatCallbackIntent(intent);
    }

    /**
     * Lays the window out edge to edge behind a transparent status bar with light icons, uses a
     * white navigation bar with dark icons, keeps the keyboard hidden on entry and resizes the
     * layout when the keyboard opens.
     */
    private void applySystemBars() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // The display cutout mode is only available from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attrs);
        }
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(true);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.WHITE);
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "wx_app_id_placeholder", true);
        wxApi.registerApp("wx_app_id_placeholder");
    }

    private void bindListeners() {
        binding.codeTab.setOnClickListener(v -> bindMode(false));
        binding.passwordTab.setOnClickListener(v -> bindMode(true));
        binding.sendCodeButton.setOnClickListener(v -> requestCode());
        binding.loginButton.setOnClickListener(v -> submitLogin());
        binding.wechatLoginButton.setOnClickListener(v -> startWechatLogin());
        // Each tap flips the flag and redraws both checkbox icons.
        binding.rememberCheck.setOnClickListener(v -> {
            rememberChecked = !rememberChecked;
            renderCheckState();
        });
        binding.agreementCheck.setOnClickListener(v -> {
            agreementChecked = !agreementChecked;
            renderCheckState();
        });
        binding.forgotPasswordLink.setOnClickListener(v -> LxNavigator.openRetrieve(this));
        binding.registerLink.setOnClickListener(v -> LxNavigator.openRegister(this));
        // The agreement dialog uses the same type numbers for its matching links.
        binding.userAgreementLink.setOnClickListener(v -> LxNavigator.openAgreement(this, 1));
        binding.privacyAgreementLink.setOnClickListener(v -> LxNavigator.openAgreement(this, 2));
        // Watches the account field, so shortening the number invalidates the earlier code token.
        binding.accountInput.addTextChangedListener(simpleWatcher);
    }

    private final TextWatcher simpleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Below 11 characters the text cannot be a full mobile number, so the token from the
            // earlier request is cleared and submitLogin asks for a new code. Typing back to 11
            // characters does not restore the token.
            if (s == null || s.length() < 11) {
                codeToken = "";
            }
        }
    };

    /**
     * Shows either the password inputs or the code inputs and restyles both tabs; the assist row
     * stays visible in both modes.
     */
    private void bindMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
        binding.passwordContainer.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
        binding.codeContainer.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
        binding.passwordAssistRow.setVisibility(View.VISIBLE);
        bindTabState(binding.passwordTab, passwordMode);
        bindTabState(binding.codeTab, !passwordMode);
    }

    /**
     * A selected tab gets the selected background, the accent text color and 16sp bold text; an
     * unselected tab gets a transparent background, a different color and 14sp normal text.
     */
    private void bindTabState(TextView textView, boolean selected) {
        textView.setBackgroundResource(selected ? R.drawable.lx_bg_login_tab_selected : android.R.color.transparent);
        textView.setTextColor(selected ? 0xFF13BCAE : 0xFF4E5C5D);
        textView.setTextSize(selected ? 16f : 14f);
        textView.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void renderCheckState() {
        binding.rememberCheckIcon.setImageResource(
                rememberChecked ? R.drawable.lx_login_checkbox_checked : R.drawable.lx_login_checkbox_unchecked
        );
        binding.agreementCheckIcon.setImageResource(
                agreementChecked ? R.drawable.lx_login_checkbox_checked : R.drawable.lx_login_checkbox_unchecked
        );
    }

    /**
     * If the agreement is not ticked, opens the dialog and reruns itself when the user agrees. The
     * auth code does not come back from this call; it arrives later through onWXLoginEvent or the
     * intent extras.
     */
    private void startWechatLogin() {
        if (!agreementChecked) {
            showLoginAgreementDialog(this::startWechatLogin);
            return;
        }

        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            LxUi.toast(this, "请先安装微信后再登录");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The package name is sent as the request state.
        req.state = getPackageName();
        // sendReq only reports whether the request could be sent; on false the method shows a
        // retry toast and changes no other state.
        boolean sent = wxApi.sendReq(req);
        Log.i(TAG, "startWechatLogin sendReq=" + sent + ", appId=wx_app_id_placeholder, package=" + getPackageName());
        if (!sent) {
            LxUi.toast(this, "微信授权拉起失败，请稍后重试");
        }
    }

    /**
     * A non-empty code takes priority over any error extra in the same intent. Extras are removed
     * after use, so handling the same intent object again does nothing.
     */
    private void handleWechatCallbackIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String code = intent.getStringExtra(EXTRA_WECHAT_AUTH_CODE);
        if (!TextUtils.isEmpty(code)) {
            Log.i(TAG, "handle real wechat auth code, length=" + code.length());
            dispatchWechatCode(code);
            intent.removeExtra(EXTRA_WECHAT_AUTH_CODE);
            return;
        }

        // Integer.MIN_VALUE marks a missing error extra, so an intent with no WeChat extras is
        // ignored.
        int errorCode = intent.getIntExtra(EXTRA_WECHAT_AUTH_ERROR, Integer.MIN_VALUE);
        if (errorCode == Integer.MIN_VALUE) {
            return;
        }

        Log.i(TAG, "handle wechat auth error=" + errorCode);
        intent.removeExtra(EXTRA_WECHAT_AUTH_ERROR);
        // User cancel and auth denied both show the cancel message; any other error code shows the
        // generic failure.
        if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL || errorCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            LxUi.toast(this, "取消授权");
        } else {
            LxUi.toast(this, "微信登录失败");
        }
    }

    /**
     * Single gate for WeChat codes from both sources. The checks run in order: empty code, same
     * code as the last one consumed, then an atomic claim of the in-flight flag. Only the caller
     * that wins the claim records the code and logs in. For example, if code A arrives by intent
     * and then by event, the second call matches lastConsumedWechatCode and returns.
     */
    private void dispatchWechatCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (code.equals(lastConsumedWechatCode)) {
            Log.i(TAG, "dispatchWechatCode duplicate ignored, codeLength=" + code.length());
            return;
        }
        if (!wechatRequestInFlight.compareAndSet(false, true)) {
            Log.i(TAG, "dispatchWechatCode ignored while request in flight, codeLength=" + code.length());
            return;
        }
        // The code is recorded only after the flag is won, so a code dropped while another request
        // is in flight is not marked as consumed.
        lastConsumedWechatCode = code;
        loginWithWechatCode(code);
    }

    private void requestCode() {
        // isValidPhone returns true for an empty or non-matching number, so true here means the
        // number is rejected.
        String mobile = binding.accountInput.getText() == null ? "" : binding.accountInput.getText().toString().trim();
        if (isValidPhone(mobile)) {
            LxUi.toast(this, "请输入正确的手机号");
            return;
        }
        // The disabled button blocks a second request while one is pending or the countdown is
        // running; a failed request re-enables it and restores its label.
        if (binding.sendCodeButton.isEnabled()) {
            binding.sendCodeButton.setEnabled(false);
            LxApiService.getInstance().requestLoginCode(this, mobile, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    // Stores the token for loginWithCode before the countdown starts.
                    codeToken = LxJsons.optString(data, "token");
                    startCodeTimer();
                    LxUi.toast(LxLoginActivity.this, "验证码已发送");
                }

                @Override
                public void onFailure(String message) {
                    binding.sendCodeButton.setEnabled(true);
                    binding.sendCodeButton.setText("获取验证码");
                    LxUi.toast(LxLoginActivity.this, message);
                }
            });
        }
    }

    /**
     * Cancels any running countdown first, so two timers never write the button label. It ticks
     * each second for 60 seconds and shows the whole seconds left, for example 42500 ms left shows
     * "42s", then re-enables the button with its original label.
     */
    private void startCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new CountDownTimer(60_000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.sendCodeButton.setEnabled(false);
                binding.sendCodeButton.setText((millisUntilFinished / 1000L) + "s");
            }

            @Override
            public void onFinish() {
                binding.sendCodeButton.setEnabled(true);
                binding.sendCodeButton.setText("获取验证码");
            }
        };
        codeTimer.start();
    }

    /**
     * Disables the login button before validating. Each early exit below re-enables it, and the
     * failure callbacks re-enable it after a request.
     */
    private void submitLogin() {
        if (!agreementChecked) {
            showLoginAgreementDialog(this::submitLogin);
            return;
        }
        String mobile = valueOf(binding.accountInput);
        if (isValidPhone(mobile)) {
            LxUi.toast(this, "请输入正确的手机号");
            return;
        }
        binding.loginButton.setEnabled(false);
        if (passwordMode) {
            String password = valueOf(binding.passwordInput);
            if (TextUtils.isEmpty(password)) {
                binding.loginButton.setEnabled(true);
                LxUi.toast(this, "请输入密码");
                return;
            }
            loginWithPassword(mobile, password);
            return;
        }
        String code = valueOf(binding.codeInput);
        // Code mode needs the token from requestCode, which is cleared if the number is shortened
        // below 11 characters.
        if (TextUtils.isEmpty(codeToken)) {
            binding.loginButton.setEnabled(true);
            LxUi.toast(this, "请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            binding.loginButton.setEnabled(true);
            LxUi.toast(this, "请输入验证码");
            return;
        }
        loginWithCode(mobile, code);
    }

    /**
     * Shows at most one dialog at a time, and none once the activity is finishing. Agree ticks the
     * agreement, closes the dialog and runs onAgree, which now passes its own agreement check;
     * cancel only closes the dialog.
     */
    private void showLoginAgreementDialog(@Nullable Runnable onAgree) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loginAgreementDialog != null && loginAgreementDialog.isShowing()) {
            return;
        }

        DialogLxLoginAgreementBinding dialogBinding =
                DialogLxLoginAgreementBinding.inflate(getLayoutInflater());
        loginAgreementDialog = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();
        loginAgreementDialog.setCanceledOnTouchOutside(false);

        dialogBinding.userAgreementLink.setOnClickListener(v -> LxNavigator.openAgreement(this, 1));
        dialogBinding.privacyAgreementLink.setOnClickListener(v -> LxNavigator.openAgreement(this, 2));
        dialogBinding.cancelButton.setOnClickListener(v -> loginAgreementDialog.dismiss());
        dialogBinding.agreeButton.setOnClickListener(v -> {
            agreementChecked = true;
            renderCheckState();
            loginAgreementDialog.dismiss();
            if (onAgree != null) {
                onAgree.run();
            }
        });
        // Clearing the field on every dismiss lets the next call build a new dialog.
        loginAgreementDialog.setOnDismissListener(dialog -> loginAgreementDialog = null);
        loginAgreementDialog.show();
        // Width is 336dp, capped at the screen width minus 32dp. At density 3 on a 1080 px screen,
        // 1008 px is capped to 1080 - 96 = 984 px.
        if (loginAgreementDialog.getWindow() != null) {
            loginAgreementDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            float density = getResources().getDisplayMetrics().density;
            int desiredWidth = Math.round(336f * density);
            int horizontalMargin = Math.round(32f * density);
            int maxWidth = getResources().getDisplayMetrics().widthPixels - horizontalMargin;
            loginAgreementDialog.getWindow().setLayout(
                    Math.min(desiredWidth, maxWidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }

    /**
     * On success the reply goes to onLoginSuccess; on failure the login button is re-enabled and
     * the server message is shown.
     */
    private void loginWithPassword(String mobile, String password) {
        LxApiService.getInstance().loginWithPassword(this, mobile, password, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                onLoginSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                binding.loginButton.setEnabled(true);
                LxUi.toast(LxLoginActivity.this, message);
            }
        });
    }

    private void loginWithCode(String mobile, String code) {
        // Sends the code together with the codeToken saved by the earlier code request.
        LxApiService.getInstance().loginWithCode(this, mobile, code, codeToken, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                onLoginSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                binding.loginButton.setEnabled(true);
                LxUi.toast(LxLoginActivity.this, message);
            }
        });
    }

    /**
     * The WeChat button stays disabled while the request runs. Both callbacks release the button
     * and the in-flight flag in finally blocks, so a thrown exception or a null reply still allows
     * another attempt.
     */
    private void loginWithWechatCode(String code) {
        binding.wechatLoginButton.setEnabled(false);
        Log.i(TAG, "loginWithWechatCode start, codeLength=" + (code == null ? 0 : code.length()));
        LxApiService.getInstance().loginWithWechatCode(this, code, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    Log.i(TAG, "loginWithWechatCode success");
                    // A null reply counts as a failure; non-null data is checked for tokens in
                    // onLoginSuccess.
                    if (data != null) {
                        onLoginSuccess(data);
                        return;
                    }
                    LxUi.toast(LxLoginActivity.this, "微信登录失败");
                } finally {
                    binding.wechatLoginButton.setEnabled(true);
                    wechatRequestInFlight.set(false);
                }
            }

            @Override
            public void onFailure(String message) {
                try {
                    Log.w(TAG, "loginWithWechatCode failure: " + message);
                    LxUi.toast(LxLoginActivity.this, message);
                } finally {
                    binding.wechatLoginButton.setEnabled(true);
                    wechatRequestInFlight.set(false);
                }
            }
        });
    }

    /**
     * Runs on the main thread because it shows toasts and may start a login; codes pass through
     * the same dispatchWechatCode gate as the intent extras.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        if (event == null) {
            return;
        }
        if (event.isSuccess()) {
            String code = event.getWxResultCode();
            Log.i(TAG, "onWXLoginEvent success, codeLength=" + code.length());
            dispatchWechatCode(code);
            return;
        }

        int errorCode = event.getErrorCode();
        Log.i(TAG, "onWXLoginEvent error=" + errorCode);
        if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL || errorCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            LxUi.toast(this, "取消授权");
            return;
        }
        LxUi.toast(this, "微信登录失败");
    }

    /**
     * 登录成功处理：保存返回的令牌并跳转到下一页面。
     */
    private void onLoginSuccess(JSONObject data) {
        // 必须拿到 accessToken (或兼容的 access_token 字段) 才算登录成功。
        String accessToken = LxJsons.optString(data, "accessToken");
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = LxJsons.optString(data, "access_token");
        }
        // The refresh token uses the same camelCase then snake_case fallback and may stay empty;
        // only the access token is required.
        String refreshToken = LxJsons.optString(data, "refreshToken");
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = LxJsons.optString(data, "refresh_token");
        }

        // This branch re-enables only the login button; on the WeChat path, the callback's finally
        // block re-enables the WeChat button.
        if (TextUtils.isEmpty(accessToken)) {
            Log.w(TAG, "onLoginSuccess missing accessToken");
            binding.loginButton.setEnabled(true);
            LxUi.toast(this, "登录返回缺少 accessToken");
            return;
        }

        // Writes the tokens to both session stores before routing away.
        LegacyLxAuthCompat.saveSession(this, accessToken, refreshToken);
        LxSessionStore.saveTokens(this, accessToken, refreshToken);

        // 下一目标由 LxLoginSuccessRouter 根据启动本页的 Intent 决定。
        setResult(RESULT_OK);
        // RESULT_OK is set before finish, so a caller that started this screen for a result sees
        // success.
        LxUi.toast(this, "登录成功");
        startActivity(LxLoginSuccessRouter.buildNextIntent(this, getIntent()));
        finish();
    }

    /**
     * Returns true when the number must be rejected: it is empty, or it is not 11 digits that
     * start with 1 followed by a digit from 3 to 9. For example, 13812345678 returns false and is
     * accepted, while 12812345678 returns true.
     */
    private boolean isValidPhone(@Nullable String mobile) {
        return TextUtils.isEmpty(mobile) || !mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Null text reads as empty, and surrounding whitespace is trimmed.
     */
    private String valueOf(EditText input) {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    /**
     * Dismisses the dialog and cancels the countdown so neither outlives the activity, then
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        if (loginAgreementDialog != null) {
            loginAgreementDialog.dismiss();
            loginAgreementDialog = null;
        }
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
