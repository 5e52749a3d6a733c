/*
 * Shows the startup consent dialog when LxStartupAgreementStore says it is needed. The body text
 * carries clickable agreement links that pass a type code to LxNavigator.openAgreement, and a
 * fixed block lists the data collected by SDKs. Agreeing records consent, asks
 * PrivacySensitiveSdkGate to initialize, dismisses the dialog and runs the optional callback;
 * declining dismisses it and finishes the activity. Once shown, the window is sized to the screen
 * width minus a fixed inset on each side, with its height capped at 70% of the screen.
 */
package com.braberio.open.lx.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.braberio.open.databinding.DialogLxStartupAgreementBinding;
import com.braberio.watermelon.core.base.utils.PrivacySensitiveSdkGate;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LxStartupAgreementDialogHelper {
    /**
     * Inset applied on each side of the dialog, in dp.
     */
    private static final float HORIZONTAL_INSET_DP = 24f;

    private static final String SDK_PROMPT_MESSAGE = "【重要信息收集提示】\n"
            + "点击同意并继续后，我们及第三方SDK才会初始化并收集以下必要信息：\n"
            + "1. 设备基础信息\n"
            + "  ◦ OAID：账号安全、设备识别、风控校验，不用于用户画像、个性化推荐及跨应用追踪\n"
            + "  ◦ MAC地址：设备唯一识别，防盗号、防多开作弊\n"
            + "  ◦ 应用安装列表：风控校验，识别异常环境，不收集隐私应用信息\n"
            + "  ◦ Android ID：账号安全验证、设备唯一识别\n"
            + "2. 网络连接信息（WIFI、网络类型）：匹配最近云游戏节点\n"
            + "3. 云游戏内操作行为：优化服务性能\n"
            + "第三方SDK详细规则见《隐私政策》「第三方SDK说明」章节。\n"
            + "点击同意并继续即同意上述全部条款；点击不同意退出将无法使用本应用。";

    private static final ExecutorService TEXT_LAYOUT_EXECUTOR =
            Executors.newSingleThreadExecutor();

    private LxStartupAgreementDialogHelper() {
    }

    public static AlertDialog showIfNeeded(Activity activity) {
        return showIfNeeded(activity, null);
    }

    /**
     * Returns null when the activity is finishing or destroyed, or when consent is not needed;
     * otherwise returns the dialog, already shown.
     */
    public static AlertDialog showIfNeeded(Activity activity, Runnable onAccepted) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        if (!LxStartupAgreementStore.shouldShow(activity)) {
            return null;
        }

        DialogLxStartupAgreementBinding binding =
                DialogLxStartupAgreementBinding.inflate(activity.getLayoutInflater());
        binding.agreementBody.setText(buildAgreementMessage(type ->
                LxNavigator.openAgreement(activity, type)));
        // LinkMovementMethod is needed for the ClickableSpans to receive taps. The transparent
        // highlight hides the press tint.
        binding.agreementBody.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementBody.setHighlightColor(Color.TRANSPARENT);
        bindSdkPrompt(binding);

        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        // Neither the back key nor an outside touch can close the dialog, so only the two buttons
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        binding.agreeButton.setOnClickListener(view -> {
            // Consent is stored before SDK initialization is requested and before the callback
            // runs.
            LxStartupAgreementStore.accept(activity);
            PrivacySensitiveSdkGate.ensureInitialized(activity.getApplicationContext());
            dialog.dismiss();
            if (onAccepted != null) {
                onAccepted.run();
            }
        });
        binding.declineButton.setOnClickListener(view -> {
            dialog.dismiss();
            activity.finish();
        });

        dialog.show();
        // Window sizing is applied once the dialog is showing.
        applyDialogWindow(dialog, activity);
        return dialog;
    }

    /**
     * Builds the body with link spans typed 1, 2 and 4. Each span is placed from the builder's
     * length at its append, so text must be added in order. The returned builder keeps the spans.
     */
    public static CharSequence buildAgreementMessage(AgreementLinkOpener opener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎来到良心云游戏\n使用前请阅读");
        appendLink(builder, "《用户协议》", 1, opener);
        appendLink(builder, "《隐私政策》", 2, opener);
        builder.append("，未满14周岁需监护人陪同阅读");
        appendLink(builder, "《儿童隐私政策》", 4, opener);
        builder.append("。");
        return builder;
    }

    /**
     * Example: a screen 1080 px wide at density 3 gives an inset of 72 px per side and a width of
     * 936. A screen narrower than both insets gives 0.
     */
    static int resolveDialogWidthPx(int screenWidthPx, float density) {
        int horizontalInsetPx = Math.round(HORIZONTAL_INSET_DP * density);
        return Math.max(0, screenWidthPx - horizontalInsetPx * 2);
    }

    private static void bindSdkPrompt(DialogLxStartupAgreementBinding binding) {
        binding.sdkPromptBody.setText(SDK_PROMPT_MESSAGE);
    }

    private static void appendLink(
            SpannableStringBuilder builder,
            String text,
            int type,
            AgreementLinkOpener opener
    ) {
        // Start and end bracket exactly the appended text, and the exclusive bounds keep later
        // appends out of the span.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(
                new AgreementClickableSpan(type, opener),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    private static void applyDialogWindow(AlertDialog dialog, Activity activity) {
        if (dialog.getWindow() == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // A transparent window background replaces the default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int dialogMaxHeight = (int) (metrics.heightPixels * 0.7F);
        int dialogWidth = resolveDialogWidthPx(metrics.widthPixels, metrics.density);
        View decorView = dialog.getWindow().getDecorView();
        // Measures the content at the exact dialog width with unbounded height, to get its natural
        // height.
        decorView.measure(
                View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // Content taller than 70% of the screen is fixed at that cap; otherwise the height wraps.
        // For a screen 2400 px tall the cap is 1680 px.
        dialog.getWindow().setLayout(
                dialogWidth,
                decorView.getMeasuredHeight() > dialogMaxHeight
                        ? dialogMaxHeight
                        : ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    @FunctionalInterface
    public interface AgreementLinkOpener {
        /**
         * Receives the type code of the tapped link.
         */
        void open(int type);
    }

    private static final class AgreementClickableSpan extends ClickableSpan {
        private final int type;
        private final AgreementLinkOpener opener;

        private AgreementClickableSpan(int type, AgreementLinkOpener opener) {
            this.type = type;
            this.opener = opener;
        }

        @Override
        public void onClick(View widget) {
            // A null opener makes the link inert.
            if (opener != null) {
                opener.open(type);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The default link paint is applied first, then its color is replaced and the
            // underline removed.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8B5CF6"));
            ds.setUnderlineText(false);
        }
    }

}
