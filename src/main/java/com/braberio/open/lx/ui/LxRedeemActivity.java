/*
 * Shows the logged-in user's invite code and invite headline, a level-progress card the user can
 * page through, and a redeem-code form. onCreate calls finish() when LxNavigator.ensureLoggedIn
 * fails. Otherwise it inflates the binding and wires the listeners once. onResume calls loadData
 * on every resume, which replaces userInfo and levels, recomputes currentIndex from the user's exp
 * and redraws both sections. The prev/next buttons move currentIndex and redraw only the level
 * card, and the guide dialog reads the same index. A successful redemption clears the input and
 * calls loadData again to refetch the data.
 */
package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxRedeemBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxShareInviteHelper;
import com.braberio.open.lx.core.LxUi;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class LxRedeemActivity extends AppCompatActivity {
    /**
     * Shown when the head text is blank or when its compacted form matches
     * ZERO_INVITE_REWARD_PATTERN.
     */
    private static final String INVITE_HEAD_FALLBACK = "\u9080\u8bf7\u597d\u53cb";
    /**
     * Matches a 0 that is at the start or follows a non-digit and is immediately followed by one
     * of three suffixes. For example, "10" plus a suffix does not match because the 0 follows the
     * digit 1, while "0" plus the same suffix does.
     */
    private static final Pattern ZERO_INVITE_REWARD_PATTERN =
            Pattern.compile("(^|\\D)0(?:\u5206\u949f|\u5c0f\u65f6|\u79d2)");

    private ActivityLxRedeemBinding binding;
    private JSONObject userInfo;
    /**
     * Starts empty so that button taps before the first load see length 0. loadData replaces a
     * missing array with an empty one, so this field is never null.
     */
    private JSONArray levels = new JSONArray();
    /**
     * Index into levels of the level drawn in the card. resolveCurrentIndex sets it, and
     * switchLevel only moves it within 0 to length-1.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips the inflate, so no view is built for a user who is not logged in.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxRedeemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Needs binding's root view for the insets controller, so it must run after
        // setContentView.
        applySystemBars();
        initToolbar();
        bindStaticImages();
        bindActions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void applySystemBars() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        // The bar colours are light, so the two setAppearanceLight calls below switch to dark
        // icons to keep them visible.
        getWindow().setStatusBarColor(0xffdfffef);
        getWindow().setNavigationBarColor(0xfff8fffc);
        WindowInsetsControllerCompat insets = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        insets.setAppearanceLightStatusBars(true);
        insets.setAppearanceLightNavigationBars(true);
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/left.png"));
        binding.backButton.setColorFilter(0xff000000);
        binding.backButton.setOnClickListener(v -> finish());
    }

    private void bindStaticImages() {
        binding.robotImage.setImageResource(R.drawable.lx_share_robot_mint_v2);
        LxUi.load(binding.stepOneImage, LxUi.asset("common/image/share/step1.png"));
        LxUi.load(binding.stepTwoImage, LxUi.asset("common/image/share/step2.png"));
        LxUi.load(binding.stepThreeImage, LxUi.asset("common/image/share/step3.png"));
        LxUi.load(binding.stepFourImage, LxUi.asset("common/image/share/step4.png"));
        LxUi.load(binding.stepArrow1, LxUi.asset("common/image/share/arrow.png"));
        LxUi.load(binding.stepArrow2, LxUi.asset("common/image/share/arrow.png"));
        LxUi.load(binding.stepArrow3, LxUi.asset("common/image/share/arrow.png"));
        // SRC_ATOP paints the mint colour only over the images' opaque pixels, so their shapes
        // keep their alpha.
        int mint = 0xff22c990;
        binding.stepOneImage.setColorFilter(mint, PorterDuff.Mode.SRC_ATOP);
        binding.stepTwoImage.setColorFilter(mint, PorterDuff.Mode.SRC_ATOP);
        binding.stepThreeImage.setColorFilter(mint, PorterDuff.Mode.SRC_ATOP);
        binding.stepFourImage.setColorFilter(mint, PorterDuff.Mode.SRC_ATOP);
        binding.stepArrow1.setColorFilter(mint, PorterDuff.Mode.SRC_ATOP);
        binding.stepArrow2.setColorFilter(mint, PorterDuff.Mode.SRC_ATOP);
        binding.stepArrow3.setColorFilter(mint, PorterDuff.Mode.SRC_ATOP);
        LxUi.load(binding.prevLevelButton, LxUi.asset("common/image/share/left_arrow.png"));
        LxUi.load(binding.nextLevelButton, LxUi.asset("common/image/share/right_arrow.png"));
        LxUi.load(binding.exchangeBgImage, LxUi.asset("common/image/share/dhmdh.png"));
        LxUi.load(binding.levelSectionBgImage, LxUi.asset("common/image/share/left.png"));
    }

    private void bindActions() {
        binding.copyCodeButton.setOnClickListener(v -> copyInviteCode());
        binding.shareButton.setOnClickListener(v -> shareInviteText());
        binding.exchangeConfirmButton.setOnClickListener(v -> submitExchange());
        binding.prevLevelButton.setOnClickListener(v -> switchLevel(-1));
        binding.nextLevelButton.setOnClickListener(v -> switchLevel(1));
        binding.guideButton.setOnClickListener(v -> showBenefitsDialog());
    }

    private void loadData() {
        // Both callbacks hide the spinner again, so it never stays up after a response.
        binding.loadingView.setVisibility(View.VISIBLE);
        LxApiService.getInstance().getUserExp(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                binding.loadingView.setVisibility(View.GONE);
                // userInfo may be null here. Every later reader checks for null, or goes through
                // currentUserExp, which returns 0.
                userInfo = data.optJSONObject("user");
                levels = data.optJSONArray("list");
                if (levels == null) {
                    levels = new JSONArray();
                }
                // Must be computed before the two render calls, because renderLevelSection reads
                // currentIndex.
                currentIndex = resolveCurrentIndex();
                renderInviteSection();
                renderLevelSection();
            }

            @Override
            public void onFailure(String message) {
                binding.loadingView.setVisibility(View.GONE);
                LxUi.toast(LxRedeemActivity.this, message);
            }
        });
    }

    private void renderInviteSection() {
        // A missing user passes an empty string to the helper rather than null.
        binding.inviteCodeText.setText(LxShareInviteHelper.resolveInviteCodeDisplay(userInfo == null ? "" : userInfo.optString("invite")));
        bindInviteHeadText(userInfo == null ? "" : userInfo.optString("head_txt"));
    }

    private void bindInviteHeadText(String headText) {
        Spanned richText = HtmlCompat.fromHtml(resolveInviteHeadHtml(headText), HtmlCompat.FROM_HTML_MODE_LEGACY);
        binding.inviteHeadRichText.setText(richText);
    }

    /**
     * Returns the trimmed text with its tags intact unless the compacted copy shows a zero reward.
     * For example, "<b>0</b> " plus a suffix compacts to a match and yields the fallback.
     */
    static String resolveInviteHeadHtml(String rawHeadText) {
        String headText = rawHeadText == null ? "" : rawHeadText.trim();
        if (headText.isEmpty()) {
            return INVITE_HEAD_FALLBACK;
        }
        // Tags, &nbsp; and whitespace are removed so a split value still matches: "<b>0</b> " plus
        // a suffix compacts to "0" plus that suffix.
        String compactText = headText
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", "")
                .replaceAll("\\s+", "");
        // find() searches anywhere in the compacted text, so a match in the middle of the headline
        // also triggers the fallback.
        return ZERO_INVITE_REWARD_PATTERN.matcher(compactText).find()
                ? INVITE_HEAD_FALLBACK
                : headText;
    }

    /**
     * Picks the first level whose range from levelExp up to, but not including, next_level_exp
     * contains the user's exp. For example, with ranges [0,100) and [100,∞), exp 150 gives index
     * 1. If nothing matches, including an empty list or exp below the first start, it returns 0.
     */
    private int resolveCurrentIndex() {
        long exp = currentUserExp();
        for (int index = 0; index < levels.length(); index++) {
            JSONObject level = levels.optJSONObject(index);
            if (level == null) {
                continue;
            }
            long start = level.optLong("levelExp");
            // With no next_level_exp the range is open-ended, so the top level catches every exp
            // at or above its start.
            long end = level.optLong("next_level_exp", Long.MAX_VALUE);
            if (exp >= start && exp < end) {
                return index;
            }
        }
        return 0;
    }

    private void renderLevelSection() {
        // With no levels the whole card is hidden. A null entry returns after making the card
        // visible, so its previous content stays on screen.
        if (levels.length() == 0) {
            binding.levelSection.setVisibility(View.GONE);
            return;
        }
        binding.levelSection.setVisibility(View.VISIBLE);
        JSONObject level = levels.optJSONObject(currentIndex);
        if (level == null) {
            return;
        }
        long current = currentUserExp();
        long start = level.optLong("levelExp");
        // A missing next_level_exp, as on the top level, falls back to the larger of the level's
        // start and the user's exp. The end is kept at least 1, which keeps the division below
        // from dividing by zero.
        long end = Math.max(level.optLong("next_level_exp", Math.max(start, current)), 1L);
        // The user can page to higher levels, where current is below start, so the card then shows
        // the locked label.
        boolean unlocked = current >= start;
        binding.unlockStatusText.setText(unlocked ? "-\u5df2\u89e3\u9501-" : "-\u5f85\u89e3\u9501-");
        binding.progressBarHorizontal.setMax(100);
        // Gives an integer percentage capped at 100. For example, current 150 and end 200 give
        // 15000 / 200 = 75. On a top level with start 300, current 500 and no next_level_exp, end
        // is 500, which gives 100.
        binding.progressBarHorizontal.setProgress((int) Math.min(100L, current * 100L / end));
        binding.progressCurrText.setText(String.valueOf(current));
        // Shows end, which may be the fallback value from the rule above rather than a server
        // value.
        binding.progressTotalText.setText("/" + end);
        int cyan = ContextCompat.getColor(this, R.color.lx_share_cyan);
        int black = ContextCompat.getColor(this, R.color.lx_text_primary);
        String firstText = "\u7b49\u7ea7\u8d8a\u9ad8";
        String shareText = "\u8d8a\u4f18\u5148\u8fdb\u5165\u6e38\u620f";
        SpannableString span = new SpannableString(firstText + shareText);
        // The first phrase is black, and the second phrase is cyan and bold. The span offsets come
        // from the two strings' lengths, so editing either text keeps the ranges aligned.
        span.setSpan(new ForegroundColorSpan(black), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(cyan), firstText.length(), firstText.length() + shareText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), firstText.length(), firstText.length() + shareText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.levelHintText.setText(span);
        binding.badgeImage.setImageResource(R.drawable.lx_share_badge_v1_gold_v2);
        binding.badgeImage.clearColorFilter();
        // At either end the button is only dimmed further, not disabled; switchLevel ignores the
        // out-of-range tap.
        binding.prevLevelButton.setAlpha(currentIndex <= 0 ? 0.35f : 0.40f);
        binding.nextLevelButton.setAlpha(currentIndex >= levels.length() - 1 ? 0.35f : 0.40f);
    }

    private void switchLevel(int diff) {
        // diff is -1 or +1. A step past either end is dropped and leaves currentIndex unchanged.
        int next = currentIndex + diff;
        if (next < 0 || next >= levels.length()) {
            return;
        }
        currentIndex = next;
        renderLevelSection();
    }

    private void copyInviteCode() {
        // Copies the text the helper builds from the "invite" field, while shareInviteText uses
        // the "inviteTxt" field.
        copyToClipboard("invite_code", LxShareInviteHelper.resolveInviteCopyText(userInfo == null ? "" : userInfo.optString("invite")));
    }

    private void shareInviteText() {
        copyToClipboard("invite_text", LxShareInviteHelper.resolveShareCopyText(userInfo == null ? "" : userInfo.optString("inviteTxt")));
    }

    private void copyToClipboard(String label, String content) {
        ClipboardManager manager = getSystemService(ClipboardManager.class);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(label, content));
        }
        LxUi.toast(this, "\u590d\u5236\u6210\u529f");
    }

    private void submitExchange() {
        // Null or whitespace-only input becomes an empty string, so it is caught before any
        // request is sent.
        String code = binding.exchangeInput.getText() == null
                ? "" : binding.exchangeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            LxUi.toast(this, "\u8bf7\u8f93\u5165\u5151\u6362\u7801");
            return;
        }
        // Blocks repeat submissions while the request is in flight. Both callbacks re-enable the
        // button.
        binding.exchangeConfirmButton.setEnabled(false);
        LxApiService.getInstance().submitConvertWithData(this, code, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject game) {
                binding.exchangeConfirmButton.setEnabled(true);
                binding.exchangeInput.setText("");
                String gameId = game.optString("game_id");
                // The literal "null" is rejected as well as an empty value, since a JSON null can
                // come back from optString as that text.
                if (!TextUtils.isEmpty(gameId) && !"null".equals(gameId)) {
                    showExchangeSuccessDialog(gameId);
                } else {
                    LxUi.toast(LxRedeemActivity.this, "\u5151\u6362\u6210\u529f");
                }
                // Refetches exp and levels after a redemption. This can change both the progress
                // card and the selected level.
                loadData();
            }

            @Override
            public void onFailure(String message) {
                binding.exchangeConfirmButton.setEnabled(true);
                LxUi.toast(LxRedeemActivity.this, resolveRedeemFailureMessage(message));
            }
        });
    }

    /**
     * Returns the server message only when it contains a CJK ideograph and does not look
     * technical. A blank message gets one fixed text, and anything else gets a second fixed text.
     * For example, "error: 500" has no CJK, and a CJK message containing "code=12" counts as
     * technical; both get the second text.
     */
    static String resolveRedeemFailureMessage(String message) {
        if (message == null || message.trim().isEmpty()) {
            return "\u5151\u6362\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
        }
        String trimmed = message.trim();
        boolean hasChinese = trimmed.matches(".*[\\u4e00-\\u9fff].*");
        boolean technicalPayload = trimmed.startsWith("{")
                || trimmed.startsWith("[")
                || trimmed.contains("Exception")
                || trimmed.matches("(?i).*(error|code|status|json|http)[_:=\\s-]*[0-9A-Za-z_-]+.*");
        if (hasChinese && !technicalPayload) {
            return trimmed;
        }
        return "\u5151\u6362\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u5151\u6362\u7801\u540e\u91cd\u8bd5";
    }

    private void showExchangeSuccessDialog(String gameId) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_lx_exchange_success, null, false);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            // Wraps the layout in a transparent window so the layout's own background shape shows,
            // with the screen behind dimmed by half.
            window.setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        // The dialog cannot be closed by Back or by tapping outside, so the confirm button is the
        // only way out, and it always opens the game detail.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialogView.findViewById(R.id.successBtnCancel).setVisibility(View.GONE);
        dialogView.findViewById(R.id.successBtnConfirm).setOnClickListener(v -> {
            dialog.dismiss();
            LxNavigator.openGameDetail(this, gameId);
        });
        dialog.show();
    }

    /**
     * Shows the level currently on the card, which may be one the user paged to rather than their
     * own. It does nothing when there are no levels or the entry is null.
     */
    private void showBenefitsDialog() {
        if (levels.length() == 0) {
            return;
        }
        JSONObject level = levels.optJSONObject(currentIndex);
        if (level == null) {
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_lx_share_level_benefit, null, false);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full-screen and transparent, so modalRootMask covers the screen. Tapping the mask,
            // the close button or the confirm button all dismiss the dialog.
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // optString gives an empty string for a missing key, which textOr replaces with the
        // fallback.
        String title = textOr(level.optString("title"), "\u7b49\u7ea7");
        ((TextView) dialogView.findViewById(R.id.modalTitle)).setText(title + " \u7b49\u7ea7\u7279\u6743");
        ((TextView) dialogView.findViewById(R.id.modalBenefitText)).setText(
                textOr(level.optString("benefits"), "\u8be5\u7b49\u7ea7\u6682\u65e0\u5177\u4f53\u6743\u76ca\u63cf\u8ff0\u5185\u5bb9\u3002"));
        dialogView.findViewById(R.id.modalRootMask).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.modalClose).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.modalConfirmBtn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private long currentUserExp() {
        // A missing user or missing userExp counts as 0 exp, which puts the user at the first
        // level's start.
        return userInfo == null ? 0L : userInfo.optLong("userExp");
    }

    private String textOr(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    private String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }
}
