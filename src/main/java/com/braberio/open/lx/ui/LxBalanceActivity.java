/*
 * Shows the signed-in user's balance and runs one modal that either edits payout details or
 * submits a withdrawal. User info is fetched on every resume and cached in userInfo; each render
 * refreshes the balance and the payout preview, and reloads the payment form unless an open,
 * edited draft must be kept. The withdraw button opens the payment form first when the name or
 * account is missing, and pendingWithdrawAfterSave makes a successful save continue to the
 * withdrawal form. paymentDraftDirty and suppressDraftWatcher together tell user edits apart from
 * programmatic fills, and a WeChat QR image is uploaded first and its returned URL held in
 * currentQrUrl until saved.
 */
package com.braberio.open.lx.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxBalanceBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxImageUploadHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LxBalanceActivity extends AppCompatActivity {
    private ActivityLxBalanceBinding binding;
    /**
     * Last user object returned by getUserInfo; null until the first success, which
     * openWithdrawFlow treats as not loaded and submitWithdraw as a zero balance.
     */
    private JSONObject userInfo;
    /**
     * When true, a successful save moves on to the withdrawal form instead of closing the modal;
     * closeModal clears it.
     */
    private boolean pendingWithdrawAfterSave;
    /**
     * Set by any user edit of name or account, a method switch or a QR upload; while the payment
     * form is open it stops renderUserInfo from overwriting the fields. closeModal does not clear
     * it, so edits survive reopening the form.
     */
    private boolean paymentDraftDirty;
    /**
     * Held true only while syncPaymentDraftFromUser writes the fields, so those writes do not
     * count as user edits.
     */
    private boolean suppressDraftWatcher;
    /**
     * The buttons only set "alipay" or "wxpay"; any value other than "alipay", including one from
     * the server, renders as WeChat.
     */
    private String currentPayType = "alipay";
    /**
     * QR image URL from the last successful upload or from the server's pay_qrcode; empty means no
     * code.
     */
    private String currentQrUrl = "";

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts; a cancelled pick delivers a null Uri.
     */
    private final ActivityResultLauncher<String> imagePickerLauncher =
        registerForActivityResult(new ActivityResultContracts.GetContent(), this::handleImagePicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing inside onCreate skips onStart and onResume, so fetchUserInfo does not run
        // while binding is still null.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }

        binding = ActivityLxBalanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applySystemBars();
        initToolbar();
        initMainActions();
        initModalActions();
        // Paints the method buttons for the default Alipay type before any user data arrives.
        updatePaymentMethodUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the balance after returning from the
        // records screens or the image picker.
        fetchUserInfo();
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        // Rotating the right-pointing arrow asset by 180 degrees makes it a back arrow.
        binding.backButton.setRotation(180f);
        binding.backButton.setColorFilter(0xFF000000);
        binding.backButton.setOnClickListener(v -> finish());
    }

    private void applySystemBars() {
        // Content is laid out inside the system bars, and the light appearance flags give dark
        // icons on the pale bar colour.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        getWindow().setStatusBarColor(0xFFF6FCFF);
        getWindow().setNavigationBarColor(0xFFF6FCFF);
        WindowInsetsControllerCompat controller =
            WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    private void initMainActions() {
        binding.withdrawButton.setOnClickListener(v -> openWithdrawFlow());
        binding.recordsButton.setOnClickListener(v -> LxNavigator.openBalanceRecords(this));
        binding.withdrawLogsButton.setOnClickListener(v -> LxNavigator.openWithdrawLogs(this));
        binding.dataCenterButton.setOnClickListener(v -> LxNavigator.openDataCenter(this));
    }

    private void initModalActions() {
        // Tapping the dimmed mask outside the content closes the modal.
        binding.modalMask.setOnClickListener(v -> closeModal());
        binding.modalContent.setOnClickListener(v -> {
            // 阻止事件穿透。
        });
        binding.modalCloseText.setOnClickListener(v -> closeModal());
        binding.alipayMethodButton.setOnClickListener(v -> setPaymentType("alipay"));
        binding.wechatMethodButton.setOnClickListener(v -> setPaymentType("wxpay"));
        // Opens the system picker for any image type; the result arrives in handleImagePicked.
        binding.qrUploadBox.setOnClickListener(v -> imagePickerLauncher.launch("image/*"));
        binding.savePaymentButton.setOnClickListener(v -> savePaymentInfo());
        // Opens the payment form from the withdrawal form without continuing to withdrawal after
        // saving.
        binding.paymentPreviewRow.setOnClickListener(v -> showPaymentForm(false));
        binding.submitWithdrawButton.setOnClickListener(v -> submitWithdraw());
        // The amount field limits decimals, while the name and account fields only mark the draft
        // as edited.
        binding.withdrawAmountInput.addTextChangedListener(new SimpleWatcher());
        binding.payNameInput.addTextChangedListener(new DraftWatcher());
        binding.payAccountInput.addTextChangedListener(new DraftWatcher());
    }

    private void fetchUserInfo() {
        LxApiService.getInstance().getUserInfo(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Cached before rendering because updatePaymentPreview reads userInfo rather than
                // its argument.
                userInfo = data;
                renderUserInfo(data);
            }

            @Override
            public void onFailure(String message) {
                // On failure the previous userInfo stays in place.
                LxUi.toast(LxBalanceActivity.this, message);
            }
        });
    }

    private void renderUserInfo(JSONObject data) {
        // A missing or empty money value is shown as "0.00"; any other string is shown unchanged.
        String balance = textOr(LxJsons.optString(data, "money"), "0.00");
        binding.balanceValueText.setText(balance);
        // The data-center entry is visible only when is_talent equals 1.
        binding.dataCenterButton.setVisibility(LxJsons.optInt(data, "is_talent") == 1 ? View.VISIBLE : View.GONE);
        // Refreshed even when the draft is kept, since the preview shows saved server data, not
        // the form.
        updatePaymentPreview();
        // Keeps in-progress edits when a refetch, such as the one on resume after the image
        // picker, lands while the edited payment form is open.
        if (shouldPreservePaymentDraft()) {
            return;
        }
        syncPaymentDraftFromUser(data);
    }

    private void openWithdrawFlow() {
        // Before the first load succeeds a tap only starts a fetch, and the user has to tap again.
        if (userInfo == null) {
            fetchUserInfo();
            return;
        }
        // Payout details count as missing when either the name or the account is empty.
        boolean missingPayment = TextUtils.isEmpty(LxJsons.optString(userInfo, "pay_name"))
            || TextUtils.isEmpty(LxJsons.optString(userInfo, "pay_account"));
        pendingWithdrawAfterSave = missingPayment;
        if (missingPayment) {
            showPaymentForm(true);
            return;
        }
        showWithdrawForm();
    }

    private void showPaymentForm(boolean continueAfterSave) {
        pendingWithdrawAfterSave = continueAfterSave;
        binding.modalMask.setVisibility(View.VISIBLE);
        binding.modalTitleText.setText("设置收款方式");
        binding.paymentContainer.setVisibility(View.VISIBLE);
        binding.withdrawContainer.setVisibility(View.GONE);
        // Reloads the fields from saved data unless there is an edited draft; with no user data
        // yet it only repaints the method buttons.
        if (!paymentDraftDirty || userInfo == null) {
            if (userInfo != null) {
                syncPaymentDraftFromUser(userInfo);
            } else {
                updatePaymentMethodUi();
            }
        } else {
            updatePaymentMethodUi();
        }
    }

    private void showWithdrawForm() {
        binding.modalMask.setVisibility(View.VISIBLE);
        binding.modalTitleText.setText("申请提现");
        binding.paymentContainer.setVisibility(View.GONE);
        binding.withdrawContainer.setVisibility(View.VISIBLE);
        binding.withdrawAmountInput.requestFocus();
        updatePaymentPreview();
    }

    private void closeModal() {
        binding.modalMask.setVisibility(View.GONE);
        // Only the amount is reset; the payment draft and its dirty flag are left as they are.
        binding.withdrawAmountInput.setText("");
        pendingWithdrawAfterSave = false;
    }

    private void setPaymentType(String payType) {
        // Reselecting the current method returns early, so it does not mark the draft as edited.
        if (TextUtils.equals(currentPayType, payType)) {
            return;
        }
        currentPayType = payType;
        if (!suppressDraftWatcher) {
            paymentDraftDirty = true;
        }
        updatePaymentMethodUi();
    }

    /**
     * True only while the modal is visible, shows the payment container, and holds user edits.
     */
    private boolean shouldPreservePaymentDraft() {
        return binding.modalMask.getVisibility() == View.VISIBLE
            && binding.paymentContainer.getVisibility() == View.VISIBLE
            && paymentDraftDirty;
    }

    private void syncPaymentDraftFromUser(JSONObject data) {
        // Set before setText because setText fires DraftWatcher synchronously.
        suppressDraftWatcher = true;
        // An empty pay_type falls back to Alipay.
        currentPayType = TextUtils.isEmpty(LxJsons.optString(data, "pay_type"))
            ? "alipay"
            : LxJsons.optString(data, "pay_type");
        currentQrUrl = LxJsons.optString(data, "pay_qrcode");
        binding.payNameInput.setText(LxJsons.optString(data, "pay_name"));
        binding.payAccountInput.setText(LxJsons.optString(data, "pay_account"));
        suppressDraftWatcher = false;
        // Cleared after the fill, so the form now matches the server copy.
        paymentDraftDirty = false;
        updatePaymentMethodUi();
    }

    private void updatePaymentMethodUi() {
        boolean alipay = "alipay".equals(currentPayType);
        applyMethodState(binding.alipayMethodButton, alipay);
        applyMethodState(binding.wechatMethodButton, !alipay);
        binding.payAccountInput.setHint(alipay ? "支付宝账号" : "微信账号");
        // The QR upload box only applies to WeChat.
        binding.qrUploadBox.setVisibility(alipay ? View.GONE : View.VISIBLE);
        refreshQrPreview();
    }

    private void applyMethodState(android.view.View view, boolean selected) {
        view.setBackgroundResource(selected ? R.drawable.lx_bg_recharge_option_selected : R.drawable.lx_bg_recharge_option);
        // Only TextView buttons get the text colour change; other views just swap background.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(androidx.core.content.ContextCompat.getColor(
                this,
                selected ? R.color.lx_text_primary : R.color.lx_text_secondary
            ));
        }
    }

    private void refreshQrPreview() {
        // The preview shows only when a URL exists and WeChat is selected; otherwise the
        // placeholder shows and the image is cleared.
        boolean showPreview = !TextUtils.isEmpty(currentQrUrl) && "wxpay".equals(currentPayType);
        binding.qrPreviewImage.setVisibility(showPreview ? View.VISIBLE : View.GONE);
        binding.uploadPlaceholderGroup.setVisibility(showPreview ? View.GONE : View.VISIBLE);
        if (showPreview) {
            LxUi.load(binding.qrPreviewImage, currentQrUrl);
        } else {
            binding.qrPreviewImage.setImageDrawable(null);
        }
    }

    private void updatePaymentPreview() {
        // Reads saved userInfo, not the draft, so unsaved edits do not appear in the preview.
        String payName = userInfo == null ? "" : LxJsons.optString(userInfo, "pay_name");
        String payType = userInfo == null ? "" : LxJsons.optString(userInfo, "pay_type");
        // Any pay_type other than "wxpay", including an empty one, is labelled Alipay.
        String label = "wxpay".equals(payType) ? "微信" : "支付宝";
        if (TextUtils.isEmpty(payName)) {
            binding.paymentPreviewText.setText("收款账户：未设置");
        } else {
            binding.paymentPreviewText.setText(String.format(Locale.US, "收款账户：%s (%s)", payName, label));
        }
    }

    private void savePaymentInfo() {
        String payName = textOr(binding.payNameInput.getText() == null ? "" : binding.payNameInput.getText().toString().trim(), "");
        String payAccount = textOr(binding.payAccountInput.getText() == null ? "" : binding.payAccountInput.getText().toString().trim(), "");
        if (TextUtils.isEmpty(payName) || TextUtils.isEmpty(payAccount)) {
            LxUi.toast(this, "请完善收款信息");
            return;
        }
        // WeChat payout requires an uploaded QR code; Alipay does not.
        if ("wxpay".equals(currentPayType) && TextUtils.isEmpty(currentQrUrl)) {
            LxUi.toast(this, "请上传微信收款码");
            return;
        }
        // pay_qrcode is sent for both methods, so an earlier WeChat code goes along with an Alipay
        // save.
        JSONObject body = new JSONObject();
        try {
            body.put("pay_type", currentPayType);
            body.put("pay_name", payName);
            body.put("pay_account", payAccount);
            body.put("pay_qrcode", currentQrUrl);
        } catch (JSONException ignored) {
        }
        // The button stays disabled until the callback, blocking repeated saves; both callback
        // branches restore it.
        binding.savePaymentButton.setEnabled(false);
        binding.savePaymentButton.setText("保存中...");
        LxApiService.getInstance().updatePaymentInfo(this, body, new LxResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                binding.savePaymentButton.setEnabled(true);
                binding.savePaymentButton.setText("保存并继续");
                paymentDraftDirty = false;
                LxUi.toast(LxBalanceActivity.this, textOr(message, "保存成功"));
                // Refetches so the preview shows the saved details; with the dirty flag cleared,
                // the render may also reload the form.
                fetchUserInfo();
                // pendingWithdrawAfterSave picks the next step: the withdrawal form or closing the
                // modal.
                if (pendingWithdrawAfterSave) {
                    showWithdrawForm();
                } else {
                    closeModal();
                }
            }

            @Override
            public void onFailure(String message) {
                binding.savePaymentButton.setEnabled(true);
                binding.savePaymentButton.setText("保存并继续");
                LxUi.toast(LxBalanceActivity.this, message);
            }
        });
    }

    private void submitWithdraw() {
        String amount = textOr(binding.withdrawAmountInput.getText() == null ? "" : binding.withdrawAmountInput.getText().toString().trim(), "");
        if (TextUtils.isEmpty(amount)) {
            LxUi.toast(this, "请输入提现金额");
            return;
        }
        // Text that does not parse becomes 0 and then fails the minimum check.
        double value = parseDouble(amount);
        // With no cached user the limit is 0, so any amount that passes the minimum is reported as
        // insufficient.
        double maxMoney = userInfo == null ? 0 : parseDouble(LxJsons.optString(userInfo, "money"));
        // Minimum withdrawal is 10; for example "9.99" stops here.
        if (value < 10f) {
            LxUi.toast(this, "起提金额为10元");
            return;
        }
        // Checked against the cached balance, e.g. balance "25.50" and input "30" stops here,
        // while "25.5" passes.
        if (value > maxMoney) {
            LxUi.toast(this, "余额不足");
            return;
        }
        binding.submitWithdrawButton.setEnabled(false);
        binding.submitWithdrawButton.setText("提交中...");
        // trimAmount turns 20.0 into "20" and 12.5 into "12.50" before sending.
        LxApiService.getInstance().submitWithdraw(this, trimAmount(value), new LxResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                binding.submitWithdrawButton.setEnabled(true);
                binding.submitWithdrawButton.setText("确认提现");
                LxUi.toast(LxBalanceActivity.this, textOr(message, "申请成功"));
                closeModal();
                fetchUserInfo();
            }

            @Override
            public void onFailure(String message) {
                binding.submitWithdrawButton.setEnabled(true);
                binding.submitWithdrawButton.setText("确认提现");
                LxUi.toast(LxBalanceActivity.this, message);
            }
        });
    }

    private void handleImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        // Copies the picked image into a local file for upload; null means the image could not be
        // read.
        File file = com.braberio.open.lx.core.LxImageUploadHelper.prepareUploadFile(this, uri, "qr");
        if (file == null) {
            LxUi.toast(this, "图片读取失败");
            return;
        }
        // During upload the placeholder is shown at 0.6 alpha as a busy cue; both callbacks
        // restore full alpha.
        binding.uploadPlaceholderGroup.setVisibility(View.VISIBLE);
        binding.qrPreviewImage.setVisibility(View.GONE);
        binding.uploadPlaceholderGroup.setAlpha(0.6f);
        LxApiService.getInstance().uploadImage(this, file, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                binding.uploadPlaceholderGroup.setAlpha(1f);
                // Prefers the url field and falls back to uploadPath; if both are empty the upload
                // is rejected.
                String uploadPath = textOr(data.optString("url"), data.optString("uploadPath"));
                if (TextUtils.isEmpty(uploadPath)) {
                    LxUi.toast(LxBalanceActivity.this, "上传结果为空");
                    return;
                }
                currentQrUrl = uploadPath;
                // A new QR code counts as an edit, so a later refetch does not overwrite it before
                // saving.
                paymentDraftDirty = true;
                refreshQrPreview();
                LxUi.toast(LxBalanceActivity.this, "上传成功");
            }

            @Override
            public void onFailure(String message) {
                binding.uploadPlaceholderGroup.setAlpha(1f);
                // On failure the preview goes back to whatever currentQrUrl held before the pick.
                refreshQrPreview();
                LxUi.toast(LxBalanceActivity.this, message);
            }
        });
    }

    /**
     * Any exception, such as text that is not a number, yields 0 instead of propagating.
     */
    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * Values within 0.0001 of a whole number print without decimals, e.g. 15.00001 gives "15";
     * others print rounded to two decimals, e.g. 10.5 gives "10.50".
     */
    private static String trimAmount(double amount) {
        if (Math.abs(amount - Math.rint(amount)) < 0.0001) {
            return String.valueOf((long) Math.rint(amount));
        }
        return String.format(Locale.US, "%.2f", amount);
    }

    /**
     * Null or empty input returns the fallback.
     */
    private static String textOr(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    private final class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ignore
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            String text = s.toString();
            // Cuts everything past two digits after the first dot, e.g. "12.345": dot at 2, length
            // 6, 6 - 2 = 4 > 3, delete from 5, giving "12.34". The delete fires the watcher again,
            // which then finds nothing to cut.
            int dotIndex = text.indexOf('.');
            if (dotIndex >= 0 && text.length() - dotIndex > 3) {
                s.delete(dotIndex + 3, text.length());
            }
        }
    }

    private final class DraftWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ignore
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change to name or account marks the draft as edited unless a sync is writing the
            // fields.
            if (!suppressDraftWatcher) {
                paymentDraftDirty = true;
            }
        }
    }
}
