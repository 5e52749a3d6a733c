/*
 * Runs a phone login screen with two tabs, SMS code and password, plus a WeChat authorization
 * button. Each submission checks the phone, the input and the agreement tick. It then goes one of
 * two ways: to LoginViewModel, whose verificationCodeState and loginState observers finish the
 * flow, or, when LegacyLxAuthCompat picks the legacy backend for the build flavor, straight to
 * that helper inside a lifecycleScope coroutine. Both routes end in handleLoginSuccess, which
 * opens a post-login play target named by intent extras, returns RESULT_OK, or opens the main
 * screen. requestedCodePhone and legacyCodeToken tie a sent code to one phone number, and editing
 * the number discards them and resets the resend countdown.
 */
package com.braberio.watermelon.login.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RegexUtils
import com.braberio.watermelon.core.base.event.WXLoginEvent
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.compat.LegacyLxPlayCompat
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.constant.TencentConfig
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.login.R as LoginR
import com.braberio.watermelon.login.databinding.ActivityLoginWxBinding
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt entry point over BaseActivity; the binding type parameter is what gives every binding.*
 * access below its views.
 */
@AndroidEntryPoint(BaseActivity::class)
class WxLoginActivity : Hilt_WxLoginActivity<ActivityLoginWxBinding>() {

    /**
     * Scoped to this activity, so its LiveData survives configuration changes while the observers
     * are re-registered in initView.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Stays null until initWxApi runs; every use goes through ?., so a missing instance silently
     * skips sending and detaching.
     */
    private var wxapi: IWXAPI? = null
    private var codeCountDownTimer: CountDownTimer? = null
    /**
     * Changed only by bindMode; submitLogin branches on it.
     */
    private var loginMode: LoginMode = LoginMode.CODE
    /**
     * Starts unticked, so ensureAgreementChecked blocks every login path, including WeChat, until
     * the user taps the checkbox.
     */
    private var isAgreementChecked = false
    /**
     * Starts ticked; here it only drives its icon and the log lines.
     */
    private var isRememberChecked = true
    /**
     * Phone number of the last code request that passed validation; empty means no code is
     * outstanding, which stops handlePhoneInputChanged from resetting anything.
     */
    private var requestedCodePhone: String = ""
    /**
     * Token from the legacy requestCode call; the legacy code login needs it and refuses to run
     * while it is blank.
     */
    private var legacyCodeToken: String = ""
    /**
     * Set only after a legacy login succeeds, and read by openPostLoginTarget to choose between H5
     * and native play.
     */
    private var usedLegacyBackendThisLogin: Boolean = false
    /**
     * Resolved on first access, at the first login call, and then cached.
     */
    private val inviteCode: String by lazy { resolveInviteCode() }

    private enum class LoginMode {
        CODE,
        PASSWORD
    }

    /**
     * initSelectionState draws both icons and enables the code button before bindMode shows the
     * code tab, and observers are registered with this activity as lifecycle owner.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.appBarLayout)
        initWxApi()
        initAgreement()
        initSelectionState()
        initListeners()
        observeLoginState()
        bindMode(LoginMode.CODE)
    }

    private fun initWxApi() {
        // The false argument turns off the SDK's signature check; the same app id is then
        // registered with WeChat.
        wxapi = WXAPIFactory.createWXAPI(this, TencentConfig.WX_APP_ID, false)
        wxapi?.registerApp(TencentConfig.WX_APP_ID)
    }

    private fun initSelectionState() {
        updateAgreementCheckIcon()
        updateRememberCheckIcon()
        // The send-code button starts enabled and shows the default label.
        updateSendCodeButton(true)
    }

    private fun initListeners() {
        // The checkbox is an image, so toggling only flips the flag and swaps the drawable.
        binding.checkBox.setOnClickListener {
            isAgreementChecked = !isAgreementChecked
            Logger.i("WxLoginActivity: agreement toggled checked=$isAgreementChecked")
            updateAgreementCheckIcon()
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.idGetCode.setOnClickListener { requestVerificationCode() }
        binding.btnLogin.setOnClickListener {
            Logger.i(
                "WxLoginActivity: btnLogin clicked mode=$loginMode agreement=$isAgreementChecked remember=$isRememberChecked"
            )
            submitLogin()
        }
        // WeChat login checks the agreement here because wxLogin itself does no checks.
        binding.btnWxLogin.setOnClickListener {
            if (!ensureAgreementChecked()) {
                return@setOnClickListener
            }
            wxLogin()
        }
        binding.rememberToggle.setOnClickListener {
            isRememberChecked = !isRememberChecked
            Logger.i("WxLoginActivity: remember toggled checked=$isRememberChecked")
            updateRememberCheckIcon()
        }
        // The mode values are passed unchanged as the "mode" extra; see openAuthAction.
        binding.tvForgotPassword.setOnClickListener { openAuthAction(mode = 2) }
        binding.tvRegister.setOnClickListener { openAuthAction(mode = 1) }
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            // Every edit of the phone field goes through handlePhoneInputChanged, which may cancel
            // an outstanding code.
            override fun afterTextChanged(s: Editable?) {
                handlePhoneInputChanged(s?.toString().orEmpty())
            }
        })
    }

    private fun observeLoginState() {
        // "ok" means the SMS was sent and starts the countdown. Any other non-blank value is an
        // error message, shown as is, and it re-enables the button. Null or blank only dismisses
        // loading and leaves the button disabled.
        loginViewModel.verificationCodeState.observe(this) { state ->
            dismissLoading()
            when (state) {
                "ok" -> {
                    Toaster.showShort(R.string.sms_send_success)
                    startCodeCountDown()
                }

                else -> {
                    if (state.isNullOrBlank()) return@observe
                    updateSendCodeButton(true)
                    Toaster.showShort(state)
                }
            }
        }
        // The login button is re-enabled on every emission before branching. "BindPhone" hands off
        // to BindPhoneActivity and closes this screen, and other non-blank strings are shown as
        // errors.
        loginViewModel.loginState.observe(this) { state ->
            dismissLoading()
            setLoginSubmitting(false)
            when (state) {
                "Success" -> handleLoginSuccess()
                "BindPhone" -> {
                    BindPhoneActivity.start(this, true)
                    finish()
                }

                else -> {
                    if (state.isNullOrBlank()) return@observe
                    Toaster.showShort(state)
                }
            }
        }
    }

    /**
     * Shows exactly one of the two input containers and highlights the matching tab.
     */
    private fun bindMode(mode: LoginMode) {
        loginMode = mode
        val codeMode = mode == LoginMode.CODE
        binding.codeContainer.isVisible = codeMode
        binding.passwordContainer.isVisible = !codeMode
        updateTabState(binding.codeTab, binding.codeTabIndicator, codeMode)
        updateTabState(binding.passwordTab, binding.passwordTabIndicator, !codeMode)
    }

    /**
     * The active tab gets the accent colour, bold text and a visible indicator. isInvisible keeps
     * the hidden indicator's space so the tab row doesn't shift when switching.
     */
    private fun updateTabState(textView: TextView, indicator: View, active: Boolean) {
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                if (active) LoginR.color.wm_login_accent_purple else LoginR.color.wm_login_text_secondary
            )
        )
        textView.paint.isFakeBoldText = active
        indicator.isInvisible = !active
    }

    /**
     * An invalid number leaves requestedCodePhone and any earlier token untouched.
     */
    private fun requestVerificationCode() {
        val phone = phoneValue()
        if (!RegexUtils.isMobileSimple(phone)) {
            Toaster.showShort(R.string.error_phone_number)
            return
        }
        // Recorded before the request, so editing the number while the request is in flight still
        // clears the state.
        requestedCodePhone = phone
        if (useLegacyLxAuth()) {
            showLoading()
            // Disabled for the duration of the request. Failure re-enables it; on success the
            // countdown keeps it disabled.
            updateSendCodeButton(false)
            lifecycleScope.launch {
                // runCatching turns any exception from the legacy call into a failure, whose
                // message, or a fixed fallback text, is shown.
                val result = runCatching { LegacyLxAuthCompat.requestCode(phone) }
                dismissLoading()
                result.onSuccess { token ->
                    legacyCodeToken = token
                    Toaster.showShort(R.string.sms_send_success)
                    startCodeCountDown()
                }.onFailure {
                    updateSendCodeButton(true)
                    Toaster.showShort(it.message ?: "网络异常,请稍后再试")
                }
            }
            return
        }
        showLoading()
        updateSendCodeButton(false)
        // The outcome arrives later through the verificationCodeState observer.
        loginViewModel.requestWxLoginCode(phone)
    }

    /**
     * Both login branches validate and then use the same two-backend pattern.
     */
    private fun submitLogin() {
        when (loginMode) {
            LoginMode.CODE -> loginByCode()
            LoginMode.PASSWORD -> loginByPassword()
        }
    }

    /**
     * Checks run in a fixed order: phone, code, agreement, then backend. For example, a valid
     * phone with a blank code shows the code error and never reaches the agreement check.
     */
    private fun loginByCode() {
        val phone = phoneValue()
        val code = binding.etVerifyCode.text?.toString()?.trim().orEmpty()
        Logger.i(
            "WxLoginActivity: loginByCode start phoneLength=${phone.length} codeLength=${code.length}"
        )
        if (!RegexUtils.isMobileSimple(phone)) {
            Toaster.showShort(R.string.error_phone_number)
            return
        }
        if (code.isBlank()) {
            Toaster.showShort(R.string.error_code_number)
            return
        }
        if (!ensureAgreementChecked()) {
            return
        }
        if (useLegacyLxAuth()) {
            Logger.i("WxLoginActivity: loginByCode using legacy backend")
            // The token exists only after a successful requestVerificationCode in this activity,
            // and a phone edit clears it again.
            if (legacyCodeToken.isBlank()) {
                Toaster.showShort("请先获取验证码")
                return
            }
            showLoading()
            setLoginSubmitting(true)
            lifecycleScope.launch {
                val result = runCatching { LegacyLxAuthCompat.loginByCode(phone, code, legacyCodeToken) }
                dismissLoading()
                setLoginSubmitting(false)
                result.onSuccess { session ->
                    usedLegacyBackendThisLogin = true
                    LegacyLxAuthCompat.saveSession(this@WxLoginActivity, session.accessToken, session.refreshToken)
                    handleLoginSuccess()
                }.onFailure {
                    Toaster.showShort(it.message ?: "网络异常,请稍后再试")
                }
            }
            return
        }
        showLoading()
        setLoginSubmitting(true)
        // The result comes back through the loginState observer.
        loginViewModel.loginByWxCode(phone, code, inviteCode)
    }

    /**
     * Mirrors loginByCode, but the legacy password login needs no token from an earlier step.
     */
    private fun loginByPassword() {
        val phone = phoneValue()
        val password = binding.etPassword.text?.toString()?.trim().orEmpty()
        Logger.i(
            "WxLoginActivity: loginByPassword start phoneLength=${phone.length} passwordLength=${password.length}"
        )
        if (!RegexUtils.isMobileSimple(phone)) {
            Toaster.showShort(R.string.error_phone_number)
            return
        }
        if (password.isBlank()) {
            Toaster.showShort("请输入密码")
            return
        }
        if (!ensureAgreementChecked()) {
            return
        }
        if (useLegacyLxAuth()) {
            Logger.i("WxLoginActivity: loginByPassword using legacy backend")
            showLoading()
            setLoginSubmitting(true)
            lifecycleScope.launch {
                val result = runCatching { LegacyLxAuthCompat.loginByPassword(phone, password) }
                dismissLoading()
                setLoginSubmitting(false)
                result.onSuccess { session ->
                    usedLegacyBackendThisLogin = true
                    LegacyLxAuthCompat.saveSession(this@WxLoginActivity, session.accessToken, session.refreshToken)
                    handleLoginSuccess()
                }.onFailure {
                    Toaster.showShort(it.message ?: "网络异常,请稍后再试")
                }
            }
            return
        }
        showLoading()
        setLoginSubmitting(true)
        loginViewModel.loginByPassword(phone, password, inviteCode)
    }

    /**
     * Example: a code is requested for one number and the user then changes a digit. The trimmed
     * text no longer matches, so both tokens are cleared, the view model's code token is dropped,
     * and the countdown stops with the button reset. Adding only leading or trailing spaces
     * changes nothing because of the trim.
     */
    private fun handlePhoneInputChanged(value: String) {
        val currentPhone = value.trim()
        if (requestedCodePhone.isNotEmpty() && currentPhone != requestedCodePhone) {
            requestedCodePhone = ""
            legacyCodeToken = ""
            loginViewModel.clearWxCodeToken()
            cancelCodeCountDown(true)
        }
    }

    /**
     * AppConstant.FLAVOR is a constant, so the backend choice is the same for every call in a run.
     */
    private fun useLegacyLxAuth(): Boolean {
        return LegacyLxAuthCompat.shouldUseLegacyBackend(AppConstant.FLAVOR)
    }

    private fun ensureAgreementChecked(): Boolean {
        if (isAgreementChecked) {
            Logger.i("WxLoginActivity: ensureAgreementChecked passed")
            return true
        }
        Logger.i("WxLoginActivity: ensureAgreementChecked blocked")
        Toaster.showShort("请先阅读并同意用户协议")
        return false
    }

    /**
     * Any running timer is cancelled first so two timers never drive the button. The countdown
     * lasts 60 s with 1 s ticks.
     */
    private fun startCodeCountDown() {
        cancelCodeCountDown(resetText = false)
        codeCountDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Reasserts the disabled state on every tick, even if something re-enabled the
                // button in between.
                updateSendCodeButton(false)
                // Integer division truncates: 59_400 ms left shows 59.
                val seconds = (millisUntilFinished / 1000L).toInt()
                binding.idGetCode.text = "${seconds}秒后重新获取"
            }

            override fun onFinish() {
                // Cleared so that a later cancelCodeCountDown doesn't act on a finished timer.
                codeCountDownTimer = null
                updateSendCodeButton(true)
            }
        }.start()
    }

    /**
     * resetText is false when a new timer is about to replace the text, or when the screen is
     * being destroyed.
     */
    private fun cancelCodeCountDown(resetText: Boolean) {
        codeCountDownTimer?.cancel()
        codeCountDownTimer = null
        if (resetText) {
            updateSendCodeButton(true)
        }
    }

    /**
     * Disabling keeps whatever label is showing, countdown or default; only enabling restores the
     * get_code string.
     */
    private fun updateSendCodeButton(enabled: Boolean) {
        binding.idGetCode.isEnabled = enabled
        binding.idGetCode.alpha = if (enabled) 1f else 0.6f
        if (enabled) {
            binding.idGetCode.text = getString(R.string.get_code)
        }
    }

    /**
     * Disabling the button while a request runs prevents a second submission.
     */
    private fun setLoginSubmitting(submitting: Boolean) {
        binding.btnLogin.isEnabled = !submitting
        binding.btnLogin.alpha = if (submitting) 0.65f else 1f
    }

    private fun updateAgreementCheckIcon() {
        binding.checkBox.setImageResource(
            if (isAgreementChecked) {
                LoginR.mipmap.ic_agreement_select
            } else {
                LoginR.mipmap.ic_agreement_default
            }
        )
    }

    /**
     * Uses the same two icons as the agreement checkbox.
     */
    private fun updateRememberCheckIcon() {
        binding.rememberCheckBox.setImageResource(
            if (isRememberChecked) {
                LoginR.mipmap.ic_agreement_select
            } else {
                LoginR.mipmap.ic_agreement_default
            }
        )
    }

    /**
     * The state is set to this app's package name. The result comes back through a WXLoginEvent
     * handled in onWXLoginSuccessEvent.
     */
    private fun wxLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = packageName
        wxapi?.sendReq(req)
        Logger.i("WX:发起微信登录" + req.state)
    }

    /**
     * EventBus delivers this on the main thread. On success, the WeChat result code and invite
     * code go to loginViewModel.wxLogin, and its callback only shows the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXLoginSuccessEvent(event: WXLoginEvent) {
        dismissLoading()
        if (event.isSuccess) {
            loginViewModel.wxLogin(event.wxResultCode, inviteCode) { _, message ->
                Toaster.showShort(message)
            }
            return
        }
        // Only these three error codes show a toast; any other failure code ends silently after
        // loading is dismissed.
        when (event.errorCode) {
            -7 -> Toaster.showShort(R.string.weixin_login_failed)
            -4, -2 -> Toaster.showShort(R.string.auth_cancel)
        }
    }

    /**
     * Span ranges come from indexOf on the same literal, so they follow wording changes. If either
     * bracketed title were removed, indexOf would return -1 and setSpan would throw.
     */
    private fun initAgreement() {
        val allAgreement = "我已阅读并同意《用户协议》和《隐私政策》"
        val userAgreement = "《用户协议》"
        val privacyAgreement = "《隐私政策》"

        val spannable = SpannableStringBuilder(allAgreement)
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight hides the tap flash.
        binding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.cbAgreement.highlightColor = Color.TRANSPARENT

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreement(
                    type = 1,
                    fallbackUrl = AppConstant.WebUrl.USER_AGREEMENT,
                    title = "用户协议"
                )
            }

            // Draws the link in the accent colour with no underline and no shadow.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@WxLoginActivity, LoginR.color.wm_login_accent_purple)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, allAgreement.indexOf(userAgreement), allAgreement.indexOf(userAgreement) + userAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreement(
                    type = 2,
                    fallbackUrl = AppConstant.WebUrl.PRIVACY_AGREEMENT,
                    title = "隐私政策"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@WxLoginActivity, LoginR.color.wm_login_accent_purple)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, allAgreement.indexOf(privacyAgreement), allAgreement.indexOf(privacyAgreement) + privacyAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.cbAgreement.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Looks up the agreement screen by class name. If it can't be opened, the fallback URL is
     * shown as a titled web page instead.
     */
    private fun openAgreement(type: Int, fallbackUrl: String, title: String) {
        val extras = Bundle().apply { putInt("extra_type", type) }
        if (openLxActivity("com.braberio.open.lx.ui.LxAgreementActivity", extras)) {
            return
        }
        toWebPage(fallbackUrl, true, title)
    }

    /**
     * No web fallback exists here; if the activity can't be opened, a fixed message is shown.
     */
    private fun openAuthAction(mode: Int) {
        val extras = Bundle().apply { putInt("mode", mode) }
        if (openLxActivity("com.braberio.open.lx.ui.LxAuthActionActivity", extras)) {
            return
        }
        Toaster.showShort("页面暂不可用")
    }

    /**
     * Class.forName throws when the class is absent, and startActivity throws when no matching
     * activity is declared. runCatching turns either into false.
     */
    private fun openLxActivity(className: String, extras: Bundle): Boolean {
        return runCatching {
            val clazz = Class.forName(className)
            val intent = Intent(this, clazz)
            intent.putExtras(extras)
            startActivity(intent)
        }.isSuccess
    }

    /**
     * Outcomes in priority order: a post-login play target, then the return-on-success extra, then
     * legacy mode (both return RESULT_OK), otherwise the main screen. Each path closes this
     * activity.
     */
    private fun handleLoginSuccess() {
        val action = intent?.getStringExtra(EXTRA_AFTER_LOGIN_ACTION)
        val detailId = intent?.getStringExtra(EXTRA_AFTER_LOGIN_GAME_ID)
        val playId = intent?.getStringExtra(EXTRA_AFTER_LOGIN_PLAY_GAME_ID)
        Logger.i(
            "WxLoginActivity: handleLoginSuccess action=$action detailId=$detailId playId=$playId"
        )
        if (openPostLoginTarget()) {
            finish()
            return
        }
        Toaster.showShort("登录成功")
        if (intent?.getBooleanExtra(EXTRA_RETURN_ON_SUCCESS, false) == true) {
            setResult(RESULT_OK)
            finish()
            return
        }
        if (useLegacyLxAuth()) {
            setResult(RESULT_OK)
            finish()
            return
        }
        MainServiceProvider.mainService.toMain(this)
        finish()
    }

    private fun openPostLoginTarget(): Boolean {
        // Only the "open_play" action with a non-blank game id opens anything. Example: game id
        // "12" with a blank play id gives playGameId "12".
        val action = intent?.getStringExtra(EXTRA_AFTER_LOGIN_ACTION) ?: return false
        if (action != AFTER_LOGIN_ACTION_OPEN_PLAY) {
            return false
        }
        val detailId = intent?.getStringExtra(EXTRA_AFTER_LOGIN_GAME_ID).orEmpty()
        if (detailId.isBlank()) {
            return false
        }
        val playGameId = intent?.getStringExtra(EXTRA_AFTER_LOGIN_PLAY_GAME_ID)
            ?.takeIf { it.isNotBlank() }
            ?: detailId
        val entryMode = intent?.getIntExtra(EXTRA_AFTER_LOGIN_ENTRY_MODE, 0) ?: 0
        // The legacy H5 route reads tokens from TokenManager. A blank access token returns false,
        // so handleLoginSuccess falls through to its other outcomes.
        if (
            LegacyLxPlayCompat.shouldUseLegacyPlay(
                AppConstant.FLAVOR,
                usedLegacyBackendThisLogin
            )
        ) {
            val accessToken = TokenManager.getToken().orEmpty()
            if (accessToken.isBlank()) {
                Logger.w("WxLoginActivity: skip legacy H5 play because access token is blank")
                return false
            }
            val refreshToken = TokenManager.getRefreshToken().orEmpty()
            val playUrl = LegacyLxPlayCompat.buildPlayUrl(
                detailId,
                accessToken,
                refreshToken
            )
            Logger.i("WxLoginActivity: openPostLoginTarget -> legacyH5 detailId=$detailId")
            // The false argument is passed to toWebPage here, unlike the agreement fallback, which
            // passes true with a title.
            toWebPage(playUrl, false)
            return true
        }
        // The native play screen is also looked up by name; if it can't be started, the result is
        // false, as in openLxActivity.
        return runCatching {
            val clazz = Class.forName("com.braberio.open.lx.ui.LxNativePlayActivity")
            val intent = Intent(this, clazz).apply {
                putExtra("extra_game_id", detailId)
                putExtra("extra_play_game_id", playGameId)
                putExtra("extra_entry_mode", entryMode)
            }
            startActivity(intent)
        }.isSuccess
    }

    // First non-blank invite code from the intent extras, then from the launch URI.
    private fun resolveInviteCode(): String {
        // Within each source the order is invite, inviteCode, then channelCode. Whitespace-only
        // values are skipped, the chosen value is trimmed, and the result is empty when none is
        // found.
        val candidates = listOf(
            intent?.getStringExtra("invite"),
            intent?.getStringExtra("inviteCode"),
            intent?.getStringExtra("channelCode"),
            intent?.data?.getQueryParameter("invite"),
            intent?.data?.getQueryParameter("inviteCode"),
            intent?.data?.getQueryParameter("channelCode")
        )
        return candidates.firstOrNull { !it.isNullOrBlank() }?.trim().orEmpty()
    }

    /**
     * The same trimmed value is used for validation, for requests and for the comparison in
     * handlePhoneInputChanged.
     */
    private fun phoneValue(): String {
        return binding.etPhone.text?.toString()?.trim().orEmpty()
    }

    /**
     * The extra keys are shared with callers that build the launch intent and with the post-login
     * logic above.
     */
    companion object {
        private const val TAG = "WxLoginActivity"

        const val EXTRA_RETURN_ON_SUCCESS = "return_on_success"
        const val EXTRA_AFTER_LOGIN_ACTION = "after_login_action"
        const val EXTRA_AFTER_LOGIN_GAME_ID = "after_login_game_id"
        const val EXTRA_AFTER_LOGIN_PLAY_GAME_ID = "after_login_play_game_id"
        const val EXTRA_AFTER_LOGIN_ENTRY_MODE = "after_login_entry_mode"
        const val AFTER_LOGIN_ACTION_OPEN_PLAY = "open_play"

        /**
         * Uses createIntent's default, so a successful login goes on to the main screen unless a
         * play target is named.
         */
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        /**
         * Callers that need a result pass returnOnSuccess = true, so success ends with RESULT_OK.
         */
        fun createIntent(
            context: Context,
            returnOnSuccess: Boolean = false
        ): Intent {
            return Intent(context, WxLoginActivity::class.java).apply {
                putExtra(EXTRA_RETURN_ON_SUCCESS, returnOnSuccess)
            }
        }
    }

    /**
     * Cancelling the timer stops onTick from touching the binding after destroy; the WeChat API is
     * detached before the base teardown.
     */
    override fun onDestroy() {
        cancelCodeCountDown(false)
        wxapi?.detach()
        super.onDestroy()
    }
}
