/*
 * Runs a two-tab purchase screen: one tab sells peak-time packages and the other VIP packages. It
 * loads the user's profile and the current tab's package list through LxApiService, shows the
 * packages as cards, and fills in a benefit strip and a footer of pay buttons. switchTab clears
 * the list and selection and requests packages; the load callback refills packageList, and
 * restorePackageSelection picks a card through selectPackage, which redraws the cards and the
 * footer. Orders go through LxApiService, and LxPaymentFlowHelper handles the response. Each
 * payment success path (the broadcast receiver, the pay helper callback, the retain dialog) sets
 * isPaid, refreshes the user and force-reloads the current tab. System back and the toolbar back
 * button both go through requestClose.
 */
package com.braberio.open.lx.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxRechargeBinding;
import com.braberio.open.databinding.ItemLxPackageCardBinding;
import com.braberio.open.databinding.ItemLxRechargePrivilegeRowBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxPaymentFlowHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose state lives in fields shared by the render methods, so each render method reads
 * currentTab, packageList and the selection fields rather than taking parameters.
 */
public final class LxRechargeActivity extends AppCompatActivity {

    /**
     * Tab index for peak-time packages; also the default when the intent carries no initial tab.
     */
    private static final int TAB_PEAK = 0;

    /**
     * Tab index for VIP packages; several branches compare against this value alone to pick VIP
     * behaviour.
     */
    private static final int TAB_VIP = 1;

    /**
     * Result code set only by the retain dialog's first action, just before the activity finishes.
     */
    public static final int RESULT_RETAIN = 100;

    /**
     * Int extra read once in onCreate into currentTab, defaulting to TAB_PEAK.
     */
    public static final String EXTRA_INITIAL_TAB = "extra_initial_tab";

    /**
     * String extra copied into fromPage; a null or empty value becomes the empty string.
     */
    public static final String EXTRA_FROM_PAGE = "extra_from_page";

    /**
     * A non-empty value of this extra replaces the default PAY_WX before bindActions first renders
     * the payment rows.
     */
    public static final String EXTRA_PAY_METHOD = "extra_pay_method";

    public static final String EXTRA_RETAIN_PACKAGE_NAME = "extra_retain_package_name";

    public static final String EXTRA_RETAIN_PACKAGE_PRICE = "extra_retain_package_price";

    /**
     * Pay-method value sent unchanged to submitPay, createVipOrder and
     * LxPaymentFlowHelper.handlePayResponse.
     */
    private static final String PAY_WX = "wxpay";

    private static final String PAY_ALI = "alipay";



    /**
     * Six peak titles, parallel by index with PEAK_BENEFIT_DESCRIPTIONS and PEAK_BENEFIT_ICONS;
     * the array length decides how many of the six benefit slots are shown.
     */
    private static final String[] PEAK_BENEFIT_TITLES = new String[] {
            "\u9ad8\u5cf0\u65f6\u957f", "\u5728\u7ebf\u5ba2\u670d", "\u6e38\u620f\u6309\u952e", "\u6e38\u620f\u5185\u5bb9",
            "\u6e38\u620f\u7279\u60e0", "\u6e38\u620f\u5b58\u6863"
    };

    /**
     * Description for the peak title at the same index, shown by selectBenefit.
     */
    private static final String[] PEAK_BENEFIT_DESCRIPTIONS = new String[] {
            "\u6e38\u620f\u9ad8\u5cf0\u65f6\u957f\u6c38\u4e45\u6709\u6548\u4e0d\u4f1a\u8fc7\u671f",
            "\u5ba2\u670d24\u5c0f\u65f6\u5168\u5929\u5728\u7ebf",
            "\u652f\u6301\u81ea\u5b9a\u4e49\u4e2a\u6027\u5316\u7f16\u8f91\u6e38\u620f\u6309\u952e",
            "\u5343\u6b3e3A\u5927\u4f5c\u4efb\u610f\u7545\u73a9",
            "\u6c38\u4e45\u65f6\u957f\u4f4e\u81f30.01\u5143\u6bcf\u5c0f\u65f6\u6027\u4ef7\u6bd4\u66f4\u9ad8",
            "\u81ea\u52a8\u652f\u6301\u4fdd\u5b58\u6e38\u620f\u5b58\u6863"
    };

    /**
     * Drawable for the peak title at the same index, set on the slot icon by
     * configureBenefitsForTab.
     */
    private static final int[] PEAK_BENEFIT_ICONS = new int[] {
            R.drawable.ic_lx_benefit_clock, R.drawable.ic_lx_benefit_service,
            R.drawable.ic_lx_vip_keyboard, R.drawable.ic_lx_benefit_gamepad,
            R.drawable.ic_lx_vip_discount, R.drawable.ic_lx_benefit_save
    };

    /**
     * Only five VIP titles, so on the VIP tab the sixth benefit slot is hidden and its index is
     * clamped away in selectBenefit.
     */
    private static final String[] VIP_BENEFIT_TITLES = new String[] {
            "\u6bcf\u65e5\u8d60\u9001", "\u7b7e\u5230\u8d60\u9001", "\u84dd\u5149\u753b\u8d28", "\u6e38\u620f\u8d26\u53f7",
            "\u9ad8\u6027\u4ef7\u6bd4"
    };

    /**
     * Description for the VIP title at the same index.
     */
    private static final String[] VIP_BENEFIT_DESCRIPTIONS = new String[] {
            "\u5e73\u53f0\u6bcf\u5929\u8d60\u900160\u5206\u949f\u9ad8\u5cf0\u65f6\u957f",
            "\u6bcf\u65e5\u7b7e\u5230\u8d60\u90011\u5c0f\u65f6\u7b7e\u5230\u65f6\u957f",
            "\u89e3\u9501\u84dd\u5149\u9ad8\u6e05\u6e38\u620f\u753b\u8d28",
            "\u5b98\u65b9\u63d0\u4f9bSteam\u6e38\u620f\u5e93\u4e0e\u5171\u4eab\u7248Steam\u6e38\u620f\u8d26\u53f7",
            "\u4f1a\u5458\u6743\u76ca\u4e30\u5bcc\u4ef7\u683c\u66f4\u5b9e\u60e0\u6027\u4ef7\u6bd4\u66f4\u9ad8"
    };

    /**
     * Drawable for the VIP title at the same index.
     */
    private static final int[] VIP_BENEFIT_ICONS = new int[] {
            R.drawable.ic_lx_vip_gift, R.drawable.ic_lx_benefit_calendar,
            R.drawable.ic_lx_vip_skin, R.drawable.ic_lx_benefit_account,
            R.drawable.ic_lx_benefit_value
    };

    /**
     * Packages of the current tab in display order; card index equals list index. switchTab clears
     * it, and only the load callback for the matching tab refills it.
     */
    private final ArrayList<JSONObject> packageList = new ArrayList<>();

    private ActivityLxRechargeBinding binding;

    /**
     * Last profile returned by getUserInfo; a failed load leaves the previous value in place.
     */
    private JSONObject userInfo;

    /**
     * Element of packageList at selectedIndex, or null while loading or when the list is empty.
     * Null hides every footer button and makes requestClose finish at once.
     */
    private JSONObject selectedPackage;

    /**
     * Kept so a second close request while the dialog is showing is ignored, and so onDestroy can
     * dismiss it.
     */
    private LxDayPassRetainDialog dayPassRetainDialog;

    private int currentTab;

    /**
     * Index into packageList, clamped by selectPackage; renderPackages compares it with each card
     * index to style the selected card.
     */
    private int selectedIndex;

    /**
     * Index of the highlighted benefit slot, always clamped to the current title array by
     * selectBenefit.
     */
    private int selectedBenefitIndex;

    /**
     * onStart runs every time the activity becomes visible, so this flag keeps the receiver
     * registered once and lets onDestroy unregister it only when registered.
     */
    private boolean wechatReceiverRegistered;

    /**
     * Reads "extra_err_code" from the result broadcast. A missing code defaults to -1 and falls
     * into the generic failure toast; 0 is success and -2 shows the cancel toast.
     */
    private final BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("extra_err_code", -1);
            if (errCode == 0) {
                // Same completion path as the pay helper and the retain dialog. isPaid lets a
                // later close skip the retain dialog, and the forced same-tab reload keeps the
                // selected package id.
                isPaid = true;
                loadUserInfo();
                switchTab(currentTab, true);
                return;
            }
            if (errCode == -2) {
                LxUi.toast(LxRechargeActivity.this, "\u652f\u4ed8\u53d6\u6d88");
            } else {
                LxUi.toast(LxRechargeActivity.this, "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        }
    };

    /**
     * Starts on the peak arrays so that selectBenefit, called from bindActions before
     * configureBenefitsForTab, always has non-empty arrays to index.
     */
    private String[] currentBenefitTitles = PEAK_BENEFIT_TITLES;

    private String[] currentBenefitDescriptions = PEAK_BENEFIT_DESCRIPTIONS;

    private int[] currentBenefitIcons = PEAK_BENEFIT_ICONS;

    /**
     * Current pay method; may be any string passed in through EXTRA_PAY_METHOD, and
     * updatePayMethod styles anything other than PAY_WX as the other option.
     */
    private String payMethod = PAY_WX;

    /**
     * Id of the selected package. Kept across a forced reload of the same tab so the selection
     * survives a refresh; cleared when the tab changes.
     */
    private String selectedPackageId = "";

    /**
     * Handoff from switchTab to restorePackageSelection. It holds the id to reselect once the new
     * list arrives and is consumed on the first lookup.
     */
    private String pendingSelectionId = "";


    /**
     * Starts checked; checkPayReady blocks every payment while this is false.
     */
    private boolean agreed = true;

    /**
     * Set only by successful payments. Once true, requestClose finishes without offering the
     * retain dialog.
     */
    private boolean isPaid = false;

    private String fromPage = "";

    /**
     * The running set of looping animators, or null when stopped. Built in onStart and cancelled
     * in onStop.
     */
    private AnimatorSet vipAnimatorSet;



/**
 * Checks login before inflating, so binding stays null when finish is called here. Per the
 * Activity lifecycle, finishing inside onCreate skips onStart and onResume, so the animation and
 * the package load never run without a binding. The first package load comes from onResume, not
 * from here.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LxCustomerServiceDialog.bindContactLink(binding.getRoot(), this, false, "", "");
        // Set before renderTabState and configureBenefitsForTab so the first frame already shows
        // the requested tab.
        currentTab = getIntent().getIntExtra(EXTRA_INITIAL_TAB, TAB_PEAK);
        // Null and empty extras both map to "".
        fromPage = !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_FROM_PAGE))
                ? getIntent().getStringExtra(EXTRA_FROM_PAGE) : "";
        String initialPayMethod = getIntent().getStringExtra(EXTRA_PAY_METHOD);
        if (!TextUtils.isEmpty(initialPayMethod)) {
            payMethod = initialPayMethod;
        }
        // Order matters: bindActions renders the pay and agreement state from the fields above,
        // and then the tab styling and benefit strip are drawn for currentTab.
        initToolbar();
        bindStaticImages();
        bindActions();
        renderTabState();
        configureBenefitsForTab(true);
        // Sends system back through the same requestClose path as the toolbar button, so either
        // one can show the retain dialog.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requestClose();
            }
        });
    }

    /**
     * The animation restarts on each start; stopVipAnimation inside it prevents stacking. The
     * receiver stays registered through onStop until onDestroy, so a pay result that arrives while
     * another screen is in front is still received. RECEIVER_NOT_EXPORTED keeps other apps from
     * delivering to it.
     */
    @Override
protected void onStart() {
        super.onStart();
        startVipAnimation();
        if (!wechatReceiverRegistered) {
            ContextCompat.registerReceiver(
                    this,
                    wechatPayReceiver,
                    new IntentFilter("com.braberio.open.lx.action.WECHAT_PAY_RESULT"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            wechatReceiverRegistered = true;
        }
    }

    @Override
protected void onStop() {
        // Stops the infinite animators while the activity is hidden; onStart rebuilds them.
        stopVipAnimation();
        super.onStop();
    }


    /**
     * Shows the retain dialog only when a package is selected and nothing has been paid. A null
     * binding (the not-logged-in exit), no selection, or isPaid all finish directly.
     */
    private void requestClose() {
        if (binding == null || selectedPackage == null || isPaid) {
            finish();
            return;
        }
        // A repeated back press while the dialog is open does nothing, so only one dialog exists
        // at a time.
        if (dayPassRetainDialog != null && dayPassRetainDialog.isShowing()) {
            return;
        }
        // Builds the title the same way the card shows it. VIP uses resolveVipPackageTitle; peak
        // uses "time" plus the fixed hour suffix when present, for example "3" plus the suffix,
        // and otherwise the package "title".
        String retainedTitle = currentTab == TAB_VIP
                ? resolveVipPackageTitle(selectedPackage, selectedIndex)
                : TextUtils.isEmpty(selectedPackage.optString("time"))
                ? selectedPackage.optString("title")
                : selectedPackage.optString("time") + "小时";
        // The first argument labels the tab as "Vip" or "Peak" for
        // LxRetainedPackage.fromSelection.
        LxRetainedPackage original = LxRetainedPackage.fromSelection(
                currentTab == TAB_VIP ? "Vip" : "Peak",
                selectedPackage,
                retainedTitle,
                null,
                null);
        // The first callback returns RESULT_RETAIN to the caller and closes. The second treats the
        // dialog's own purchase as a payment success and reloads like the other success paths.
        dayPassRetainDialog = new LxDayPassRetainDialog(this, original, "", "", false,
                () -> {
                    setResult(RESULT_RETAIN);
                    finish();
                },
                () -> {
                    isPaid = true;
                    loadUserInfo();
                    switchTab(currentTab, true);
                });
        dayPassRetainDialog.show();
    }

    /**
     * Dismisses the retain dialog so it is not left attached to a destroyed window. Unregisters
     * only when the flag is set, because unregisterReceiver throws for a receiver that is not
     * registered.
     */
    @Override
protected void onDestroy() {
        if (dayPassRetainDialog != null) {
            dayPassRetainDialog.dismiss();
        }
        if (wechatReceiverRegistered) {
            unregisterReceiver(wechatPayReceiver);
            wechatReceiverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Returns "" for a null package. VIP returns "title" or a fixed default. Peak returns "time"
     * plus the hour suffix, then "title", then a fixed default; for example {"time":"5"} gives "5"
     * plus the suffix, and {} on the VIP tab gives the default.
     */
    static String resolveRetainPackageName(JSONObject pkg, int tab) {
        if (pkg == null) {
            return "";
        }
        if (tab == TAB_VIP) {
            String title = pkg.optString("title");
            return TextUtils.isEmpty(title) ? "\u4f1a\u5458\u5957\u9910" : title;
        }
        String time = pkg.optString("time");
        if (!TextUtils.isEmpty(time)) {
            return time + "\u5c0f\u65f6";
        }
        String title = pkg.optString("title");
        return TextUtils.isEmpty(title) ? "\u9ad8\u5cf0\u65f6\u957f" : title;
    }

    /**
     * Every resume, including the first one after onCreate, refreshes the profile and
     * force-reloads the current tab. The only exception is when
     * LxCustomerServiceActivity.consumeSourceResume returns true while a package is already
     * selected; then the current list and selection stay as they are.
     */
    @Override
protected void onResume() {
        super.onResume();
        if (LxCustomerServiceActivity.consumeSourceResume(this) && selectedPackage != null) {
            return;
        }
        loadUserInfo();
        switchTab(currentTab, true);
    }

    /**
     * On P and newer the window may draw into the display cutout. With decorFitsSystemWindows off,
     * content runs behind both bars. On Q and newer the contrast scrims are disabled so the
     * transparent bar colours take effect.
     */
    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setStatusBarContrastEnforced(false);
            getWindow().setNavigationBarContrastEnforced(false);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // false gives light status-bar icons over the header, and true gives dark navigation-bar
        // icons.
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(true);
        binding.backButton.setImageResource(R.drawable.ic_arrow_back);
        binding.backButton.setRotation(0f);
        binding.backButton.setOnClickListener(view -> {
            requestClose();
        });
    }

    /**
     * The layout listener fires on every layout of the slot, so the scale follows width changes
     * such as rotation.
     */
    private void bindStaticImages() {
        binding.vipIcon.setImageResource(R.drawable.lx_vip_diamond_body_v3);
        binding.vipAnimationSlot.addOnLayoutChangeListener((view, left, top, right, bottom,
                                                           oldLeft, oldTop, oldRight, oldBottom) -> {
            // Shrinks the animation to fit slots narrower than 156dp and never enlarges it; for
            // example a 117dp-wide slot gives 117/156 = 0.75, and a 200dp slot stays at 1.
            float scale = Math.min(1f, (right - left) / (float) LxUi.dp(this, 156));
            binding.vipAnimationContainer.setScaleX(scale);
            binding.vipAnimationContainer.setScaleY(scale);
        });
        LxUi.load(binding.paymentWxIcon, LxUi.asset("common/image/wxpay.png"));
        LxUi.load(binding.paymentAliIcon, LxUi.asset("common/image/alipay.png"));
    }


/**
 * Cancels any previous set first, so a second onStart does not leave two sets fighting over the
 * same view properties. Every child animator repeats forever and all run together; their durations
 * differ, so the motions do not stay in phase.
 */
private void startVipAnimation() {
        stopVipAnimation();
        // The container drifts between -4dp and +4dp, reversing every 1900ms.
        float floatingDistance = LxUi.dp(this, 4);
        ObjectAnimator floating = ObjectAnimator.ofFloat(
                binding.vipAnimationContainer, View.TRANSLATION_Y, -floatingDistance, floatingDistance);
        floating.setDuration(1900L);
        floating.setRepeatCount(ValueAnimator.INFINITE);
        floating.setRepeatMode(ValueAnimator.REVERSE);
        floating.setInterpolator(new AccelerateDecelerateInterpolator());

        // A large camera distance limits perspective distortion while the orbit views rotate about
        // the Y axis.
        binding.vipOrbitBackView.setCameraDistance(LxUi.dp(this, 1800));
        binding.vipOrbitView.setCameraDistance(LxUi.dp(this, 1800));
        // The two orbit layers spin a full turn in 3600ms; RESTART jumps from 360 to 0, which is
        // the same angle, so the loop shows no seam.
        ObjectAnimator orbitBack = ObjectAnimator.ofFloat(binding.vipOrbitBackView, View.ROTATION_Y, 0f, 360f);
        orbitBack.setDuration(3600L);
        orbitBack.setRepeatCount(ValueAnimator.INFINITE);
        orbitBack.setRepeatMode(ValueAnimator.RESTART);
        orbitBack.setInterpolator(new LinearInterpolator());
        ObjectAnimator orbitFront = ObjectAnimator.ofFloat(binding.vipOrbitView, View.ROTATION_Y, 0f, 360f);
        orbitFront.setDuration(3600L);
        orbitFront.setRepeatCount(ValueAnimator.INFINITE);
        orbitFront.setRepeatMode(ValueAnimator.RESTART);
        orbitFront.setInterpolator(new LinearInterpolator());
        ObjectAnimator diamondScaleX = ObjectAnimator.ofFloat(binding.vipIcon, View.SCALE_X, 0.98f, 1.035f);
        diamondScaleX.setDuration(1500L);
        diamondScaleX.setRepeatCount(ValueAnimator.INFINITE);
        diamondScaleX.setRepeatMode(ValueAnimator.REVERSE);
        diamondScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator diamondScaleY = ObjectAnimator.ofFloat(binding.vipIcon, View.SCALE_Y, 0.98f, 1.035f);
        diamondScaleY.setDuration(1500L);
        diamondScaleY.setRepeatCount(ValueAnimator.INFINITE);
        diamondScaleY.setRepeatMode(ValueAnimator.REVERSE);
        diamondScaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator glowAlpha = ObjectAnimator.ofFloat(binding.vipGlowView, View.ALPHA, 0.18f, 0.9f);
        glowAlpha.setDuration(1250L);
        glowAlpha.setRepeatCount(ValueAnimator.INFINITE);
        glowAlpha.setRepeatMode(ValueAnimator.REVERSE);
        glowAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator glowScaleX = ObjectAnimator.ofFloat(binding.vipGlowView, View.SCALE_X, 0.82f, 1.16f);
        glowScaleX.setDuration(1700L);
        glowScaleX.setRepeatCount(ValueAnimator.INFINITE);
        glowScaleX.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator glowScaleY = ObjectAnimator.ofFloat(binding.vipGlowView, View.SCALE_Y, 0.82f, 1.16f);
        glowScaleY.setDuration(1700L);
        glowScaleY.setRepeatCount(ValueAnimator.INFINITE);
        glowScaleY.setRepeatMode(ValueAnimator.REVERSE);

        // Three keyframes with RESTART: alpha rises from 0.2 to 1, falls to 0.35, then jumps back
        // to 0.2 on each cycle.
        ObjectAnimator sparkleAlpha = ObjectAnimator.ofFloat(
                binding.vipSparkleView, View.ALPHA, 0.2f, 1f, 0.35f);
        sparkleAlpha.setDuration(1350L);
        sparkleAlpha.setRepeatCount(ValueAnimator.INFINITE);
        sparkleAlpha.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator sparkleRotation = ObjectAnimator.ofFloat(
                binding.vipSparkleView, View.ROTATION, -7f, 7f);
        sparkleRotation.setDuration(2100L);
        sparkleRotation.setRepeatCount(ValueAnimator.INFINITE);
        sparkleRotation.setRepeatMode(ValueAnimator.REVERSE);
        sparkleRotation.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator avatarGlow = ObjectAnimator.ofFloat(
                binding.rechargeAvatarGlow, View.ALPHA, 0.35f, 0.85f);
        avatarGlow.setDuration(2200L);
        avatarGlow.setRepeatCount(ValueAnimator.INFINITE);
        avatarGlow.setRepeatMode(ValueAnimator.REVERSE);
        avatarGlow.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator avatarRing = ObjectAnimator.ofFloat(
                binding.rechargeAvatarRing, View.ROTATION, 0f, 360f);
        // No repeat mode is set, so the default RESTART applies and the 360-to-0 wrap looks
        // continuous.
        avatarRing.setDuration(14000L);
        avatarRing.setRepeatCount(ValueAnimator.INFINITE);
        avatarRing.setInterpolator(new LinearInterpolator());
        // Wing offsets are 1.5dp converted to pixels through the display density, moving between
        // -1.5dp and +1.5dp.
        ObjectAnimator wingLeft = ObjectAnimator.ofFloat(
                binding.rechargeWingLeft, View.TRANSLATION_Y,
                -1.5f * getResources().getDisplayMetrics().density,
                1.5f * getResources().getDisplayMetrics().density);
        ObjectAnimator wingRight = ObjectAnimator.ofFloat(
                binding.rechargeWingRight, View.TRANSLATION_Y,
                -1.5f * getResources().getDisplayMetrics().density,
                1.5f * getResources().getDisplayMetrics().density);
        for (ObjectAnimator wing : new ObjectAnimator[] {wingLeft, wingRight}) {
            wing.setDuration(2200L);
            wing.setRepeatCount(ValueAnimator.INFINITE);
            wing.setRepeatMode(ValueAnimator.REVERSE);
            wing.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        ObjectAnimator crownLight = ObjectAnimator.ofFloat(
                binding.rechargeAvatarCrown, View.ALPHA, 0.75f, 1f);
        crownLight.setDuration(1500L);
        crownLight.setRepeatCount(ValueAnimator.INFINITE);
        crownLight.setRepeatMode(ValueAnimator.REVERSE);

        vipAnimatorSet = new AnimatorSet();
        vipAnimatorSet.playTogether(
                floating, orbitBack, orbitFront, diamondScaleX, diamondScaleY,
                glowAlpha, glowScaleX, glowScaleY, sparkleAlpha, sparkleRotation,
                avatarGlow, avatarRing, wingLeft, wingRight, crownLight);
        vipAnimatorSet.start();
    }

    /**
     * Nulling the field after cancel lets startVipAnimation tell a stopped state from a running
     * one and build a fresh set.
     */
    private void stopVipAnimation() {
        if (vipAnimatorSet == null) {
            return;
        }
        vipAnimatorSet.cancel();
        vipAnimatorSet = null;
    }

    /**
     * Benefit slots map to fixed indices 0 to 5; on the VIP tab slot 5 is hidden. The two dual
     * buttons send the order types "Peak" and "PeakVip". The single button sends a VIP order on
     * the VIP tab and a "Peak" order otherwise. The last three calls draw the initial pay,
     * agreement and benefit state from the fields.
     */
    private void bindActions() {
        keepHorizontalGesture(binding.packageScrollView);
        keepHorizontalGesture(binding.privilegeDescriptionScroll);
        binding.tabPeakButton.setOnClickListener(view -> switchTab(TAB_PEAK, false));
        binding.tabVipButton.setOnClickListener(view -> switchTab(TAB_VIP, false));
        binding.benefitTime.setOnClickListener(view -> selectBenefit(0));
        binding.benefitGift.setOnClickListener(view -> selectBenefit(1));
        binding.benefitDiscount.setOnClickListener(view -> selectBenefit(2));
        binding.benefitSkin.setOnClickListener(view -> selectBenefit(3));
        binding.benefitPersonal.setOnClickListener(view -> selectBenefit(4));
        binding.benefitExtra.setOnClickListener(view -> selectBenefit(5));
        binding.paymentWxRow.setOnClickListener(view -> updatePayMethod(PAY_WX));
        binding.paymentAliRow.setOnClickListener(view -> updatePayMethod(PAY_ALI));
        binding.agreementCheck.setOnClickListener(view -> toggleAgreement());
        binding.agreementLink.setOnClickListener(view ->
                LxNavigator.openAgreement(this, 3));
        binding.regularPayButton.setOnClickListener(view -> submitTimePay("Peak"));
        binding.vipPayButton.setOnClickListener(view -> submitTimePay("PeakVip"));
        binding.singlePayButton.setOnClickListener(view -> {
            if (currentTab == TAB_VIP) {
                submitVipPay();
            } else {
                submitTimePay("Peak");
            }
        });
        updatePayMethod(payMethod);
        renderAgreementState();
        selectBenefit(selectedBenefitIndex);
    }

    // Keeps the parent from intercepting touches while the user drags inside this view.
    private void keepHorizontalGesture(View view) {
        view.setOnTouchListener((target, event) -> {
            int action = event.getActionMasked();
            boolean dragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
            // Asks the parent not to intercept on DOWN and MOVE and releases it on UP, CANCEL and
            // other actions. Returning false leaves the view's own scrolling to handle the event.
            target.getParent().requestDisallowInterceptTouchEvent(dragging);
            return false;
        });
    }

    private void toggleAgreement() {
        agreed = !agreed;
        renderAgreementState();
    }

    /**
     * The checked state shows a check-mark character and the unchecked state clears the text,
     * alongside the matching background.
     */
    private void renderAgreementState() {
        binding.agreementCheck.setBackgroundResource(agreed
                ? R.drawable.lx_recharge_uni_checkbox_checked
                : R.drawable.lx_recharge_uni_checkbox_unchecked);
        binding.agreementCheck.setText(agreed ? "\u2713" : "");
    }

/**
 * Without forceReload, tapping the tab already shown does nothing. On a forced reload of the same
 * tab (resume, payment success), pendingSelectionId gets the current id so the same card is
 * reselected; on a real tab change both ids are cleared. For example, on the peak tab with id
 * "12", onResume keeps "12", and tapping VIP clears it.
 */
private void switchTab(int tab, boolean forceReload) {
        boolean sameTab = currentTab == tab;
        if (!forceReload && sameTab) {
            return;
        }
        pendingSelectionId = sameTab ? selectedPackageId : "";
        if (!sameTab) {
            selectedPackageId = "";
        }
        // Clears the list and selection and redraws before the request, so old cards and pay
        // buttons disappear and the loading text shows until the callback replaces it.
        currentTab = tab;
        selectedIndex = 0;
        selectedPackage = null;
        packageList.clear();
        renderTabState();
        // Resets the highlighted benefit only when the tab actually changes.
        configureBenefitsForTab(!sameTab);
        renderPackages();
        renderFooter();
        showLoading("\u52a0\u8f7d\u4e2d...");
        if (currentTab == TAB_VIP) {
            binding.pageTitle.setText("\u8d85\u7ea7\u4f1a\u5458");
            loadVipPackages();
            return;
        }
        binding.pageTitle.setText("\u8d85\u7ea7\u4f1a\u5458");
        loadPeakPackages();
    }

    /**
     * Swaps the three parallel arrays for the tab, shows one slot per title and hides the rest
     * (GONE), and uses a larger label size on VIP. The selection falls back to 0 on reset or when
     * it no longer fits, for example index 5 when switching to the five VIP titles.
     */
    private void configureBenefitsForTab(boolean resetSelection) {
        boolean vip = currentTab == TAB_VIP;
        currentBenefitTitles = vip ? VIP_BENEFIT_TITLES : PEAK_BENEFIT_TITLES;
        currentBenefitDescriptions = vip ? VIP_BENEFIT_DESCRIPTIONS : PEAK_BENEFIT_DESCRIPTIONS;
        currentBenefitIcons = vip ? VIP_BENEFIT_ICONS : PEAK_BENEFIT_ICONS;
        binding.privilegeTitleText.setText(vip
                ? "VIP \u4f1a\u5458\u7279\u6743\u6743\u76ca" : "\u9ad8\u5cf0\u65f6\u957f\u7279\u6743\u6743\u76ca");
        TextView[] labels = benefitLabels();
        ImageView[] icons = benefitIcons();
        View[] views = benefitViews();
        for (int index = 0; index < views.length; index++) {
            boolean visible = index < currentBenefitTitles.length;
            views[index].setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                labels[index].setText(currentBenefitTitles[index]);
                labels[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, vip ? 11 : 9.5f);
                icons[index].setImageResource(currentBenefitIcons[index]);
            }
        }
        if (resetSelection || selectedBenefitIndex >= currentBenefitTitles.length) {
            selectedBenefitIndex = 0;
        }
        selectBenefit(selectedBenefitIndex);
    }

    /**
     * Peak and VIP styling mirror each other. The static benefit block is always shown here, and
     * the list container and rich text are hidden.
     */
    private void renderTabState() {
        boolean peakSelected = currentTab == TAB_PEAK;
        binding.tabPeakButton.setBackgroundResource(peakSelected
                ? R.drawable.lx_bg_vip_tab_peak : R.drawable.lx_bg_vip_tab_peak_unselected);
        binding.tabVipButton.setBackgroundResource(peakSelected
                ? R.drawable.lx_bg_vip_tab_member : R.drawable.lx_bg_vip_tab_member_selected);
        binding.tabPeakButton.setTextColor(peakSelected
                ? Color.rgb(0, 169, 156) : Color.rgb(92, 108, 109));
        binding.tabVipButton.setTextColor(peakSelected
                ? Color.rgb(109, 90, 57) : Color.rgb(91, 66, 24));
        binding.tabPeakButton.setTypeface(null, peakSelected ? Typeface.BOLD : Typeface.NORMAL);
        binding.tabVipButton.setTypeface(null, peakSelected ? Typeface.NORMAL : Typeface.BOLD);
        binding.vipBenefitStatic.setVisibility(View.VISIBLE);
        binding.privilegeListContainer.setVisibility(View.GONE);
        binding.privilegeRichText.setVisibility(View.GONE);
    }

    /**
     * Stores the raw method string. Any value other than PAY_WX styles the second row as selected,
     * so exactly one row looks chosen.
     */
    private void updatePayMethod(String method) {
        payMethod = method;
        boolean wxSelected = PAY_WX.equals(method);
        binding.paymentWxRow.setBackgroundResource(wxSelected
                ? R.drawable.lx_bg_vip_pay_selected : R.drawable.lx_bg_vip_pay_normal);
        binding.paymentAliRow.setBackgroundResource(wxSelected
                ? R.drawable.lx_bg_vip_pay_normal : R.drawable.lx_bg_vip_pay_selected);
        binding.paymentWxDot.setVisibility(wxSelected ? View.VISIBLE : View.GONE);
        binding.paymentAliDot.setVisibility(wxSelected ? View.GONE : View.VISIBLE);
        binding.paymentWxRadioFrame.setBackgroundResource(wxSelected
                ? R.drawable.lx_recharge_uni_radio_ring_active : R.drawable.lx_recharge_uni_radio_ring_normal);
        binding.paymentAliRadioFrame.setBackgroundResource(wxSelected
                ? R.drawable.lx_recharge_uni_radio_ring_normal : R.drawable.lx_recharge_uni_radio_ring_active);
    }

    /**
     * A failed request shows guest text but leaves userInfo unchanged.
     */
    private void loadUserInfo() {
        LxApiService.getInstance().getUserInfo(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                userInfo = data;
                renderUserInfo(data);
            }

            @Override
            public void onFailure(String message) {
                renderGuestInfo();
            }
        });
    }

    private void renderGuestInfo() {
        binding.userName.setText("\u4e91\u6e38\u620f\u73a9\u5bb6");
        binding.userTimeText.setText("0\u79d2");
        binding.vipStatusText.setText("\u672a\u5f00\u901aVIP");
    }

    /**
     * Remaining time comes from TimeAll.remainAll and is 0 when TimeAll is missing. vipStatus goes
     * through parseFlag, so true, 1 and "1" all count as open.
     */
    private void renderUserInfo(JSONObject data) {
        binding.avatarView.setImageResource(R.drawable.lx_recharge_avatar_user);
        binding.userName.setText(firstNonEmpty(LxJsons.optString(data, "nick_name"), "\u4e91\u6e38\u620f\u73a9\u5bb6"));
        JSONObject timeAll = data.optJSONObject("TimeAll");
        long remain = timeAll == null ? 0L : LxJsons.optLong(timeAll, "remainAll");
        binding.userTimeText.setText(LxUi.formatDurationWithDay(remain));
        boolean vipOpen = parseFlag(data.opt("vipStatus"));
        binding.vipStatusText.setText(vipOpen ? "\u5df2\u5f00\u901aVIP" : "\u672a\u5f00\u901aVIP");
    }

    private void loadPeakPackages() {
        LxApiService.getInstance().getPeakTimePackage(this, new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                // Drops a response that arrives after the user has switched to the other tab, so
                // it cannot overwrite the VIP list.
                if (currentTab != TAB_PEAK) {
                    return;
                }
                // A null message hides the loading text.
                showLoading(null);
                packageList.clear();
                List<JSONObject> items = LxJsons.objects(data);
                for (JSONObject item : items) {
                    packageList.add(preparePeakPackage(item));
                }
                restorePackageSelection();
            }

            @Override
            public void onFailure(String message) {
                showLoading(message);
            }
        });
    }

    /**
     * Adds derived fields to the server object in place. Hours are computed as follows: timetype 0
     * means "time" is already hours, timetype 1 means days times 24, and any other type gives 0
     * and adds nothing. Example: time 3, timetype 0, price "10" gives displayHours "3" and
     * avgPrice 10/3, formatted as "3.33".
     */
    private JSONObject preparePeakPackage(JSONObject item) {
        if (item == null) {
            // A null entry becomes an empty object, so later optString calls on the list never hit
            // null.
            return new JSONObject();
        }
        long hours = 0L;
        int timeType = item.optInt("timetype");
        if (timeType == 0) {
            hours = item.optLong("time");
        } else if (timeType == 1) {
            hours = item.optLong("time") * 24L;
        }
        if (hours > 0) {
            try {
                item.put("displayHours", String.valueOf(hours));
                // Keeps a server-supplied avgPrice; a price that is missing or not a number counts
                // as 0 through safeDouble.
                if (TextUtils.isEmpty(item.optString("avgPrice"))) {
                    item.put("avgPrice", formatMoney(safeDouble(item.optString("price")) / hours));
                }
            } catch (JSONException ignored) {
            }
        }
        return item;
    }

    private void loadVipPackages() {
        LxApiService.getInstance().getVipPackage(this, new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                // Same stale-tab guard as the peak load. VIP items are used as returned, with no
                // derived fields.
                if (currentTab != TAB_VIP) {
                    return;
                }
                showLoading(null);
                packageList.clear();
                packageList.addAll(LxJsons.objects(data));
                restorePackageSelection();
            }

            @Override
            public void onFailure(String message) {
                showLoading(message);
            }
        });
    }

/**
 * Clamps the index to the current titles; for example index 5 on the five VIP titles becomes 4.
 * Hidden slots beyond the titles are not styled.
 */
private void selectBenefit(int index) {
        selectedBenefitIndex = Math.max(0, Math.min(index, currentBenefitTitles.length - 1));
        View[] benefitViews = benefitViews();
        TextView[] benefitLabels = benefitLabels();
        for (int itemIndex = 0; itemIndex < benefitViews.length; itemIndex++) {
            if (itemIndex >= currentBenefitTitles.length) {
                continue;
            }
            boolean selected = itemIndex == selectedBenefitIndex;
            benefitViews[itemIndex].setBackgroundResource(selected
                    ? R.drawable.lx_bg_vip_benefit_selected : 0);
            benefitLabels[itemIndex].setTextColor(selected
                    ? Color.rgb(0, 171, 155) : Color.rgb(124, 137, 139));
        }
        binding.privilegeSelectedTitle.setText(currentBenefitTitles[selectedBenefitIndex]);
        binding.privilegeDescriptionScroll.scrollTo(0, 0);
        // Resets the description scroll and fades the new text in from alpha 0 to 1 over 140ms.
        binding.privilegeSelectedDescription.setAlpha(0f);
        binding.privilegeSelectedDescription.setText(currentBenefitDescriptions[selectedBenefitIndex]);
        binding.privilegeSelectedDescription.animate().alpha(1f).setDuration(140).start();
    }

    /**
     * Builds a new array on each call; the three slot arrays share one order, so one index
     * addresses the view, label and icon of the same benefit.
     */
    private View[] benefitViews() {
        return new View[] {binding.benefitTime, binding.benefitGift,
                binding.benefitDiscount, binding.benefitSkin, binding.benefitPersonal,
                binding.benefitExtra};
    }

    private TextView[] benefitLabels() {
        return new TextView[] {binding.benefitTimeLabel, binding.benefitGiftLabel,
                binding.benefitDiscountLabel, binding.benefitSkinLabel, binding.benefitPersonalLabel,
                binding.benefitExtraLabel};
    }

    private ImageView[] benefitIcons() {
        return new ImageView[] {binding.benefitTimeIcon, binding.benefitGiftIcon,
                binding.benefitDiscountIcon, binding.benefitSkinIcon, binding.benefitPersonalIcon,
                binding.benefitExtraIcon};
    }


/**
 * A JSONArray becomes one row per object, with a divider between rows but none after the last; a
 * missing title or content gets a fixed fallback. Any other value is shown as rich text, except an
 * empty string or "null", which is what String.valueOf gives for null.
 */
private void renderIntroduceContent(Object content) {
        binding.privilegeListContainer.removeAllViews();
        binding.privilegeRichText.setVisibility(View.GONE);
        if (content instanceof JSONArray) {
            JSONArray array = (JSONArray) content;
            List<JSONObject> items = LxJsons.objects(array);
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.get(i);
                binding.privilegeListContainer.addView(createPrivilegeRow(
                        firstNonEmpty(item.optString("title"), "\u6743\u76ca"),
                        firstNonEmpty(item.optString("content"), "\u6682\u65e0\u8bf4\u660e")));
                if (i < items.size() - 1) {
                    View divider = new View(this);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, LxUi.dp(this, 1));
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundColor(ContextCompat.getColor(this,
                            R.color.lx_recharge_uni_privilege_divider));
                    binding.privilegeListContainer.addView(divider);
                }
            }
            return;
        }
        String raw = String.valueOf(content);
        if (TextUtils.isEmpty(raw) || "null".equals(raw)) {
            return;
        }
        binding.privilegeRichText.setVisibility(View.VISIBLE);
        LxUi.richText(binding.privilegeRichText, raw);
    }

    /**
     * Inflates with attachToRoot false so the row gets the container's layout params; the caller
     * adds it.
     */
    private View createPrivilegeRow(String title, String content) {
        ItemLxRechargePrivilegeRowBinding row = ItemLxRechargePrivilegeRowBinding.inflate(
                getLayoutInflater(), binding.privilegeListContainer, false);
        row.privilegeLabel.setText(title);
        row.privilegeValue.setText(content);
        return row.getRoot();
    }

    /**
     * An empty list clears the whole selection. Otherwise the index is clamped, for example 7 on a
     * three-item list becomes 2, and the id is copied so a later forced reload can find this
     * package again. Every card and the footer are rebuilt.
     */
    private void selectPackage(int index) {
        if (packageList.isEmpty()) {
            selectedIndex = 0;
            selectedPackage = null;
            selectedPackageId = "";
            renderPackages();
            renderFooter();
            return;
        }
        int safeIndex = Math.max(0, Math.min(index, packageList.size() - 1));
        selectedIndex = safeIndex;
        selectedPackage = packageList.get(safeIndex);
        selectedPackageId = firstNonEmpty(selectedPackage.optString("id"), "");
        renderPackages();
        renderFooter();
    }

    /**
     * Tries the pending id first and always consumes it. If the id is not found on the peak tab,
     * it picks the first package with time 3 and timetype 0; for example [1h, 3h, 10h] selects
     * index 1. If nothing matches, it selects index 0.
     */
    private void restorePackageSelection() {
        if (packageList.isEmpty()) {
            selectPackage(0);
            return;
        }
        int targetIndex = findPackageIndex(pendingSelectionId);
        pendingSelectionId = "";
        if (targetIndex < 0 && currentTab == TAB_PEAK) {
            for (int i = 0; i < packageList.size(); i++) {
                // optDouble matches both the number 3 and the string "3", and the -1 default keeps
                // packages without "time" from matching.
                if (packageList.get(i).optDouble("time", -1) == 3d
                        && packageList.get(i).optInt("timetype", 0) == 0) {
                    targetIndex = i;
                    break;
                }
            }
        }
        selectPackage(Math.max(targetIndex, 0));
    }

    /**
     * An empty id returns -1 without scanning. Ids are compared as strings from optString, so a
     * numeric id 12 matches "12".
     */
    private int findPackageIndex(String packageId) {
        if (TextUtils.isEmpty(packageId)) {
            return -1;
        }
        for (int index = 0; index < packageList.size(); index++) {
            if (TextUtils.equals(packageId, packageList.get(index).optString("id"))) {
                return index;
            }
        }
        return -1;
    }

/**
 * Rebuilds every card from scratch on each call. Each click listener captures its own index, which
 * selectPackage clamps again.
 */
private void renderPackages() {
        binding.packageContainer.removeAllViews();
        if (packageList.isEmpty()) {
            return;
        }
        for (int index = 0; index < packageList.size(); index++) {
            JSONObject item = packageList.get(index);
            ItemLxPackageCardBinding itemBinding = ItemLxPackageCardBinding.inflate(
                    getLayoutInflater(), binding.packageContainer, false);
            bindPackageCard(itemBinding, item, index, index == selectedIndex);
            final int finalIndex = index;
            itemBinding.cardRoot.setOnClickListener(view -> selectPackage(finalIndex));
            binding.packageContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * Every field is set on each fresh card, and the selected flag decides the colours and
     * background. Both tabs use the same price layout; only the title differs.
     */
    private void bindPackageCard(ItemLxPackageCardBinding itemBinding, JSONObject item,
                                 int index, boolean selected) {
        itemBinding.tipText.setVisibility(View.GONE);
        itemBinding.symbolText.setText("\u00a5");
        int priceColor = ContextCompat.getColor(this, R.color.lx_recharge_uni_price);
        itemBinding.symbolText.setTextColor(priceColor);
        itemBinding.amountText.setTextColor(priceColor);
        itemBinding.suffixText.setTextColor(priceColor);
        int titleInactive = ContextCompat.getColor(this, R.color.lx_recharge_uni_card_title);
        if (currentTab == TAB_VIP) {
            itemBinding.titleText.setText(resolveVipPackageTitle(item, index));
            itemBinding.amountText.setText(firstNonEmpty(item.optString("price"), "0"));
            itemBinding.amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            itemBinding.symbolText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            itemBinding.suffixText.setText("");
            itemBinding.extraText.setVisibility(View.GONE);
        } else {
            String title = item.optString("time");
            if (TextUtils.isEmpty(title)) {
                title = item.optString("title");
            } else {
                title = title + "小时";
            }
            itemBinding.titleText.setText(
                    firstNonEmpty(title, "\u9ad8\u5cf0\u65f6\u957f"));
            itemBinding.amountText.setText(firstNonEmpty(item.optString("price"), "0"));
            itemBinding.amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            itemBinding.symbolText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            itemBinding.suffixText.setText("");
            itemBinding.extraText.setVisibility(View.GONE);
        }
        // Uses the first non-empty of four price keys. INVISIBLE rather than GONE keeps the line's
        // space when no original price exists.
        String originalPrice = resolveOriginalPrice(item);
        itemBinding.originalPriceText.setVisibility(TextUtils.isEmpty(originalPrice)
                ? View.INVISIBLE : View.VISIBLE);
        itemBinding.originalPriceText.setText(TextUtils.isEmpty(originalPrice)
                ? "" : "\u539f\u4ef7\u00a5" + originalPrice);
        itemBinding.originalPriceText.setPaintFlags(
                itemBinding.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // totalHours can come from displayHours, which preparePeakPackage adds for peak items.
        String totalHours = resolveTotalHours(item);
        itemBinding.totalText.setVisibility(TextUtils.isEmpty(totalHours)
                ? View.INVISIBLE : View.VISIBLE);
        itemBinding.totalText.setText(TextUtils.isEmpty(totalHours)
                ? "" : "\u5408\u8ba1" + totalHours + "\u5c0f\u65f6 >");
        itemBinding.titleText.setTextColor(selected ? Color.WHITE : titleInactive);
        itemBinding.symbolText.setTextColor(selected ? Color.WHITE : priceColor);
        itemBinding.amountText.setTextColor(selected ? Color.WHITE : priceColor);
        itemBinding.suffixText.setTextColor(selected ? Color.WHITE : priceColor);
        itemBinding.originalPriceText.setTextColor(selected
                ? Color.argb(204, 255, 255, 255) : Color.rgb(184, 184, 184));
        itemBinding.totalText.setTextColor(selected
                ? Color.rgb(6, 99, 90) : Color.rgb(17, 191, 174));
        itemBinding.cardRoot.setBackgroundResource(selected
                ? R.drawable.lx_bg_vip_package_selected : R.drawable.lx_bg_vip_package_normal);
        itemBinding.cardRoot.setElevation(selected ? LxUi.dp(this, 2) : 0f);
    }

    /**
     * Both button areas are hidden first, so each exit leaves at most one visible. No selection
     * shows no button, and the VIP tab uses the single button.
     */
    private void renderFooter() {
        binding.dualButtonContainer.setVisibility(View.GONE);
        binding.singlePayButton.setVisibility(View.GONE);
        if (selectedPackage == null) {
            return;
        }
        if (currentTab == TAB_VIP) {
            binding.singlePayButton.setVisibility(View.VISIBLE);
            binding.singlePayButton.setText("\u7acb\u5373\u5f00\u901a");
            return;
        }
        // Peak packages flagged is_vip get the dual buttons. A missing vip_price falls back to
        // price, which gives a savings of 0 and hides the savings text.
        boolean parseFlag = parseFlag(selectedPackage.opt("is_vip"));
        if (parseFlag) {
            binding.dualButtonContainer.setVisibility(View.VISIBLE);
            String price = firstNonEmpty(selectedPackage.optString("price"), "0");
            String vipPrice = firstNonEmpty(selectedPackage.optString("vip_price"), price);
            binding.regularPayButton.setText("\u00a5" + price + "\u539f\u4ef7\u8d2d\u4e70");
            // Savings never go negative. For example price "30" and vip_price "25" give 5, shown
            // through formatMoney as "5".
            double diff = Math.max(0, safeDouble(price) - safeDouble(vipPrice));
            binding.vipSaveText.setVisibility(diff > 0 ? View.VISIBLE : View.GONE);
            if (diff > 0) {
                binding.vipSaveText.setText(
                        "\u7acb\u7701\u00a5" + formatMoney(diff) + "\u5143");
            }
            binding.vipPayText.setText("\u00a5" + vipPrice + "\u4f1a\u5458\u4ef7\u8d2d\u4e70");
            return;
        }
        binding.singlePayButton.setVisibility(View.VISIBLE);
        binding.singlePayButton.setText("\u7acb\u5373\u5f00\u901a");
    }

    /**
     * checkPayReady returns true when it has blocked the order. The pay method is captured at
     * submit time, so changing it before the response arrives does not change how the response is
     * handled.
     */
    private void submitTimePay(String type) {
        if (checkPayReady()) {
            return;
        }
        final String currentPayMethod = payMethod;
        LxApiService.getInstance().submitPay(this, type, currentPayMethod,
                LxPaymentFlowHelper.resolvePayMode(), selectedPackage.optString("id"),
                null, new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        LxPaymentFlowHelper.handlePayResponse(LxRechargeActivity.this, data,
                                currentPayMethod, () -> {
                                    isPaid = true;
                                    loadUserInfo();
                                    switchTab(currentTab, true);
                                });
                    }

                    @Override
                    public void onFailure(String message) {
                        LxUi.toast(LxRechargeActivity.this, message);
                    }
                });
    }

    /**
     * Same flow as submitTimePay but creates a VIP order, passing the selected package id and the
     * captured pay method.
     */
    private void submitVipPay() {
        if (checkPayReady()) {
            return;
        }
        final String currentPayMethod = payMethod;
        LxApiService.getInstance().createVipOrder(this, currentPayMethod,
                LxPaymentFlowHelper.resolvePayMode(), selectedPackage.optString("id"),
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        LxPaymentFlowHelper.handlePayResponse(LxRechargeActivity.this, data,
                                currentPayMethod, () -> {
                                    isPaid = true;
                                    loadUserInfo();
                                    switchTab(currentTab, true);
                                });
                    }

                    @Override
                    public void onFailure(String message) {
                        LxUi.toast(LxRechargeActivity.this, message);
                    }
                });
    }

    /**
     * Checks agreement first and then selection; a package whose id is empty is treated as no
     * selection. Returns true, after a toast, when payment must not proceed.
     */
    private boolean checkPayReady() {
        if (!agreed) {
            LxUi.toast(this, "\u8bf7\u5148\u540c\u610f\u5145\u503c\u534f\u8bae");
            return true;
        }
        if (selectedPackage == null
                || TextUtils.isEmpty(selectedPackage.optString("id"))) {
            LxUi.toast(this, "\u8bf7\u5148\u9009\u62e9\u4e00\u4e2a\u5957\u9910");
            return true;
        }
        return false;
    }

    /**
     * A null or empty message hides the loading text; any other message is shown, including
     * failure messages from the loaders.
     */
    private void showLoading(String message) {
        if (TextUtils.isEmpty(message)) {
            binding.loadingText.setVisibility(View.GONE);
            return;
        }
        binding.loadingText.setVisibility(View.VISIBLE);
        binding.loadingText.setText(message);
    }

    /**
     * Accepts a Boolean directly. Otherwise it compares the string form, so 1, "1" and "TRUE" are
     * true, while null (which becomes "null"), 0 and "yes" are false.
     */
    private boolean parseFlag(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String raw = String.valueOf(value);
        return "1".equals(raw) || "true".equalsIgnoreCase(raw);
    }

    /**
     * Empty or unparseable text becomes 0, so price arithmetic never throws.
     */
    private double safeDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Whole values print without decimals, for example 5.0 gives "5". Others get two decimals, for
     * example 3.333 gives "3.33". Locale.US keeps the decimal point a dot on any device locale.
     */
    private String formatMoney(double value) {
        if (Math.floor(value) == value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Prefers "title", then "name". Without either, cards 0, 1 and 2 get fixed default titles by
     * position, and later cards get a generic default.
     */
    private String resolveVipPackageTitle(JSONObject item, int fallbackIndex) {
        String title = firstNonEmpty(item.optString("title"), item.optString("name"));
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (fallbackIndex == 0) {
            return "7\u5929\u5468\u5361";
        }
        if (fallbackIndex == 1) {
            return "30\u5929\u6708\u5361";
        }
        if (fallbackIndex == 2) {
            return "90\u5929\u5b63\u5361";
        }
        return "\u4f1a\u5458\u5957\u9910";
    }

    /**
     * The key order sets the priority when several price keys exist; returns "" when none has a
     * value.
     */
    private String resolveOriginalPrice(JSONObject item) {
        return firstNonEmpty(item.optString("original_price"),
                item.optString("originalPrice"),
                item.optString("old_price"),
                item.optString("market_price"));
    }

    /**
     * The first non-empty of five keys wins, so a server-supplied hour total takes precedence over
     * the derived displayHours.
     */
    private String resolveTotalHours(JSONObject item) {
        String value = firstNonEmpty(item.optString("total_hours"),
                item.optString("totalHours"),
                item.optString("hours"),
                item.optString("give_time"),
                item.optString("displayHours"));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return "";
    }

    /**
     * Skips null, empty and the literal text "null" in any case, and returns "" when every value
     * is skipped.
     */
    private String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                return value;
            }
        }
        return "";
    }

    public JSONObject getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

}
