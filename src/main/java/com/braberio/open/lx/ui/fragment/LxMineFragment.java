/*
 * Runs the account tab: it binds the view, crops and loads the header art, builds a four-column
 * menu grid and wires clicks, most of which check LxNavigator.ensureLoggedIn first. A looping set
 * of decorative animations runs only while the fragment is both resumed and visible. Each onResume
 * calls refreshProfile, which bumps profileRequestVersion and starts user-info and game-history
 * requests; their callbacks drop stale or detached results before rendering the user or guest
 * state. Every recharge screen is opened through one result launcher, and a return with code 100
 * asks the server whether the user is new; if so, it opens a package-purchase dialog whose
 * selection and pay method live in fields that the payment submission reads. The binding and the
 * unread badge are cleared in onDestroyView, so late callbacks check binding or isAdded before
 * they touch views.
 */
package com.braberio.open.lx.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.braberio.open.R;
import com.braberio.open.databinding.DialogLxHomeNewUserShopBinding;
import com.braberio.open.databinding.DialogLxServiceCenterBinding;
import com.braberio.open.databinding.FragmentLxMineBinding;
import com.braberio.open.databinding.ItemLxHomePackageOptionBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxCustomerInbox;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxPaymentFlowHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.ui.LxCustomerServiceDialog;
import com.braberio.open.lx.ui.LxMainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LxMineFragment extends Fragment {

    /**
     * Non-null only between onViewCreated and onDestroyView; async callbacks and the posted header
     * crop test it before they use it.
     */
    private FragmentLxMineBinding binding;

    /**
     * Latest getUserInfo result; the help-center dialog only opens once it is loaded.
     */
    private JSONObject userInfo;
    /**
     * Action name passed as the first request argument to submitPay for new-user package
     * purchases.
     */
    private static final String ACTION_NEWCOMER = "newcomer";
    /**
     * The running decorative animation set, or null when none runs; startVipAnimation always calls
     * stopVipAnimation first, so at most one set is alive at a time.
     */
    private AnimatorSet vipAnimatorSet;

    /** Red dot on the 消息 entry — shown only while there are unread messages. */
    private TextView customerMessageBadge;

    /**
     * Registered with the inbox in onResume and removed in onPause, and also called directly when
     * the grid is built to seed the badge. A count of zero or less hides the badge. A count above
     * 99 shows "99+" while the content description keeps the real number; for example, 150 gives
     * visible text "99+" and a description starting with 150.
     */
    private final LxCustomerInbox.Listener inboxListener = count -> {
        if (customerMessageBadge == null) return;
        customerMessageBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        customerMessageBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        customerMessageBadge.setContentDescription(count + "条未读客服消息");
    };

    /**
     * Created as a field initializer so the launcher is registered before the fragment starts, as
     * the Activity Result API requires; every recharge and VIP entry launches through it, so
     * handleRechargeResult runs on each return.
     */
    private final ActivityResultLauncher<Intent> rechargeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleRechargeResult);

    /**
     * The chosen new-user package. It is set from the first package when the list loads and again
     * on each card tap, and the submit button refuses an empty id.
     */
    private String selectedNewUserPackageId = "";
    private double selectedNewUserPackagePrice = 0D;
    /**
     * Pay source sent with the purchase; it is reset to "wxpay" each time the dialog opens and
     * switched by the two pay buttons.
     */
    private String newUserPayMethod = "wxpay";

    /**
     * Packages for the open new-user dialog; they are cleared when a dialog opens and refilled by
     * the package request, and the selected index picks which card is drawn highlighted.
     */
    private final ArrayList<JSONObject> mineNewUserShopPackages = new ArrayList<>();
    private int mineNewUserShopSelectedIndex = 0;

    public LxMineFragment() {
        super(R.layout.fragment_lx_mine);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentLxMineBinding.bind(view);
        bindHeaderBackground();
        LxUi.load(binding.rechargeCardBg, LxUi.asset("common/image/my-icon/vip-banner.png"));
        LxUi.load(binding.vipCardBg, LxUi.asset("common/image/my-icon/vip-card.png"));
        LxUi.load(binding.assetTimeArrow, LxUi.asset("common/image/right.png"));
        LxUi.load(binding.assetBalanceArrow, LxUi.asset("common/image/right.png"));
        bindMenuGrid();
        bindClicks();
    }

    @Override
    public void onResume() {
        // Fragments switched by hide/show stay resumed, so the animation starts only when not
        // hidden and onHiddenChanged covers later visibility changes. The inbox listener is added
        // here and removed in onPause, so the badge only updates while the fragment is resumed.
        super.onResume();
        if (!isHidden()) startVipAnimation();
        refreshProfile();
        LxCustomerInbox.get(requireContext()).addListener(inboxListener);
    }

    @Override
    public void onPause() {
        // Unregisters before stopping the animation, mirroring onResume, so the inbox holds no
        // listener for a paused fragment.
        LxCustomerInbox.get(requireContext()).removeListener(inboxListener);
        stopVipAnimation();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Restarting requires isResumed, so a fragment shown while paused does not animate until
        // onResume starts it.
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopVipAnimation();
        } else if (isResumed()) {
            startVipAnimation();
        }
    }

    private void startVipAnimation() {
        // Stopping first keeps a second set from stacking on a running one when onResume and
        // onHiddenChanged both start it.
        stopVipAnimation();
        if (binding == null) return;

        float floatDistance = LxUi.dp(requireContext(), 3.2F);
        // A large camera distance flattens the perspective of the Y-axis spin, so the orbit views
        // distort less as they turn.
        binding.vipOrbitBackView.setCameraDistance(LxUi.dp(requireContext(), 1800F));
        binding.vipOrbitView.setCameraDistance(LxUi.dp(requireContext(), 1800F));
        // Both orbit layers turn a full 360 degrees every 3600 ms and restart; the linear
        // interpolator replaces the helper's accelerate-decelerate default, so the spin keeps a
        // constant speed with no pause at the wrap.
        ObjectAnimator orbitBack = repeatingVipAnimation(binding.vipOrbitBackView, View.ROTATION_Y, 3600, false, 0F, 360F);
        ObjectAnimator orbitFront = repeatingVipAnimation(binding.vipOrbitView, View.ROTATION_Y, 3600, false, 0F, 360F);
        orbitBack.setInterpolator(new LinearInterpolator());
        orbitFront.setInterpolator(new LinearInterpolator());

        // The avatar ring makes one full linear turn every 14 seconds and restarts.
        ObjectAnimator ringRotate = repeatingVipAnimation(binding.mineAvatarRing, View.ROTATION, 14000, false, 0F, 360F);
        ringRotate.setInterpolator(new LinearInterpolator());

        // Computed straight from display density rather than through LxUi.dp; at a density of 3
        // this is 4.5 px each way.
        float wingFlapDistance = 1.5f * getResources().getDisplayMetrics().density;

        vipAnimatorSet = new AnimatorSet();
        // Every child repeats forever, so the set never ends on its own and only cancel() stops
        // it. Reversing children move back and forth between their bounds. The sparkle alpha uses
        // three keyframes, 0.2 to 1 to 0.35, and restarts, so each cycle jumps back to 0.2.
        vipAnimatorSet.playTogether(
                repeatingVipAnimation(binding.vipAnimationContainer, View.TRANSLATION_Y, 1900, true, -floatDistance, floatDistance),
                orbitBack,
                orbitFront,
                repeatingVipAnimation(binding.vipDiamondIcon, View.SCALE_X, 1500, true, 0.98F, 1.035F),
                repeatingVipAnimation(binding.vipDiamondIcon, View.SCALE_Y, 1500, true, 0.98F, 1.035F),
                repeatingVipAnimation(binding.vipGlowView, View.ALPHA, 1250, true, 0.18F, 0.9F),
                repeatingVipAnimation(binding.vipGlowView, View.SCALE_X, 1700, true, 0.82F, 1.16F),
                repeatingVipAnimation(binding.vipGlowView, View.SCALE_Y, 1700, true, 0.82F, 1.16F),
                repeatingVipAnimation(binding.vipSparkleView, View.ALPHA, 1350, false, 0.2F, 1F, 0.35F),
                repeatingVipAnimation(binding.vipSparkleView, View.ROTATION, 2100, true, -7F, 7F),
                // Avatar glow
                repeatingVipAnimation(binding.mineAvatarGlow, View.ALPHA, 2200, true, 0.35F, 0.85F),
                ringRotate,
                // Wings flap
                repeatingVipAnimation(binding.mineWingLeft, View.TRANSLATION_Y, 2200, true, -wingFlapDistance, wingFlapDistance),
                repeatingVipAnimation(binding.mineWingRight, View.TRANSLATION_Y, 2200, true, -wingFlapDistance, wingFlapDistance),
                repeatingVipAnimation(binding.mineAvatarCrown, View.ALPHA, 1500, true, 0.75F, 1F)
        );
        // Starting the set starts all children at once; their differing durations keep the loops
        // out of step.
        vipAnimatorSet.start();
    }

    /**
     * Builds an endlessly repeating float animator: reverse picks REVERSE mode, which moves back
     * and forth, over RESTART, which jumps back to the first value. The values are keyframes, and
     * the accelerate-decelerate interpolator is a default that callers may replace.
     */
    private static ObjectAnimator repeatingVipAnimation(View target, Property<View, Float> property, long durationMs, boolean reverse, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, values);
        animator.setDuration(durationMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(reverse ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    /**
     * Cancelling the set cancels its children; clearing the field makes repeated calls from pause,
     * hide and view destruction harmless.
     */
    private void stopVipAnimation() {
        if (vipAnimatorSet != null) {
            vipAnimatorSet.cancel();
            vipAnimatorSet = null;
        }
    }

    private void bindClicks() {
        // The login button, name and avatar only open login for a logged-out user; once logged in,
        // tapping them does nothing.
        binding.loginAction.setOnClickListener(v -> {
            if (!LxSessionStore.isLoggedIn(requireContext())) {
                LxNavigator.openLogin(requireContext());
            }
        });
        binding.userName.setOnClickListener(v -> {
            if (!LxSessionStore.isLoggedIn(requireContext())) {
                LxNavigator.openLogin(requireContext());
            }
        });
        binding.avatarView.setOnClickListener(v -> {
            if (!LxSessionStore.isLoggedIn(requireContext())) {
                LxNavigator.openLogin(requireContext());
            }
        });
        // These binding fields are null-checked because view binding marks views that are missing
        // from some layout configurations as nullable.
        if (binding.settingsIcon != null) {
            binding.settingsIcon.setOnClickListener(v -> {
                if (LxNavigator.ensureLoggedIn(this)) LxNavigator.openSetting(requireContext());
            });
        }
        if (binding.refreshIcon != null) {
            binding.refreshIcon.setOnClickListener(v -> refreshProfile());
        }
        if (binding.walletIcon != null) {
            binding.walletIcon.setOnClickListener(v -> {
                if (LxNavigator.ensureLoggedIn(this)) LxNavigator.openBalance(requireContext());
            });
        }
        // The recharge button and card pass type 0, and the VIP button and card pass type 1, all
        // with source "my" and all through rechargeLauncher.
        if (binding.btnRecharge != null) {
            binding.btnRecharge.setOnClickListener(v -> {
                if (LxNavigator.ensureLoggedIn(this)) {
                    rechargeLauncher.launch(LxNavigator.buildRechargeIntent(requireContext(), 0, "my"));
                }
            });
        }
        if (binding.btnVipOpen != null) {
            binding.btnVipOpen.setOnClickListener(v -> {
                if (LxNavigator.ensureLoggedIn(this)) {
                    rechargeLauncher.launch(LxNavigator.buildRechargeIntent(requireContext(), 1, "my"));
                }
            });
        }

        binding.rechargeCard.setOnClickListener(v -> {
            if (LxNavigator.ensureLoggedIn(this)) {
                rechargeLauncher.launch(LxNavigator.buildRechargeIntent(requireContext(), 0, "my"));
            }
        });
        binding.vipCard.setOnClickListener(v -> {
            if (LxNavigator.ensureLoggedIn(this)) {
                rechargeLauncher.launch(LxNavigator.buildRechargeIntent(requireContext(), 1, "my"));
            }
        });
        // The time and balance rows check login and then open their detail screens.
        binding.assetTimeRow.setOnClickListener(v -> {
            if (LxNavigator.ensureLoggedIn(this)) {
                LxNavigator.openTimeTotal(requireContext());
            }
        });
        binding.assetBalanceRow.setOnClickListener(v -> {
            if (LxNavigator.ensureLoggedIn(this)) {
                LxNavigator.openBalance(requireContext());
            }
        });
    }

    /**
     * Uses MATRIX scale type so the matrix from applyCoverMatrix is honoured. The crop is applied
     * again on each size change and after the image finishes loading.
     */
    private void bindHeaderBackground() {
        // Use a matrix scale type to manually control the background cropping
        binding.headerBackground.setScaleType(ImageView.ScaleType.MATRIX);

        // Watch for view size changes to re-apply crop
        binding.headerBackground.addOnLayoutChangeListener((v, left, top, right, bottom,
                                                            oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only width or height changes trigger a crop; a view that just moves keeps its
            // matrix.
            if (right - left != oldRight - oldLeft
                    || bottom - top != oldBottom - oldTop) {
                applyHeaderBackgroundCrop();
            }
        });

        // Load the background image
        Glide.with(binding.headerBackground)
                .load(LxUi.asset("common/image/my-icon/my-bg.png"))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // Post to allow layout to settle before measuring
                        if (binding != null) {
                            // Returning false below lets Glide put the drawable on the view
                            // itself, so the posted crop runs afterwards, when getDrawable returns
                            // the loaded image.
                            binding.headerBackground.post(() -> applyHeaderBackgroundCrop());
                        }
                        return false;
                    }
                })
                .into(binding.headerBackground);
    }

    /**
     * Manually crop the background image using a Matrix, like CSS
     * object-fit: cover; object-position: center 74%.
     */
    private void applyHeaderBackgroundCrop() {
        // A posted crop may run after onDestroyView has cleared the binding.
        if (binding == null) return;
        applyCoverMatrix(binding.headerBackground);
    }

    /**
     * Crop the current drawable to fill the view with object-fit: cover behavior.
     * This keeps the center horizontal position while shifting the crop lower so
     * the header shows more of the bottom part of the image.
     */
    static void applyCoverMatrix(ImageView imageView) {
        // Cover scaling: for a 400x1000 image in a 400x300 view, scale = max(1.0, 0.3) = 1, so the
        // scaled image is 400x1000. The x offset is (400 − 400) × 0.5 = 0 and the y offset is (300
        // − 1000) × 0.74 = −518, so rows 518 to 818 show, which is the lower part of the image.
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return;

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();

        // Skips the crop before measurement or for drawables with no intrinsic size; the matrix
        // stays as it was and the layout listener tries again once the size changes.
        if (drawableWidth <= 0 || drawableHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return;

        // A bias is the share of the overflow pushed off the leading edge: 0 aligns to the left or
        // top, 1 to the right or bottom.
        float horizontalBias = clampBias(0.5F);
        float verticalBias = clampBias(0.74F);

        // Scale to cover the required view dimensions.
        float scale = Math.max(
                (float) viewWidth / drawableWidth,
                (float) viewHeight / drawableHeight
        );

        float scaledWidth = drawableWidth * scale;
        float scaledHeight = drawableHeight * scale;

        Matrix matrix = new Matrix();
        // The scale is set first and the translation is post-applied, so the offsets are in view
        // pixels rather than scaled image pixels; the padding is added so the image sits inside
        // the content area.
        matrix.setScale(scale, scale);
        matrix.postTranslate(
                imageView.getPaddingLeft() + (viewWidth - scaledWidth) * horizontalBias,
                imageView.getPaddingTop() + (viewHeight - scaledHeight) * verticalBias
        );
        imageView.setImageMatrix(matrix);
    }

    /**
     * Limits a bias to the range 0 to 1; for example, 1.3 becomes 1 and −0.2 becomes 0.
     */
    private static float clampBias(float bias) {
        return Math.max(0F, Math.min(1F, bias));
    }

    /**
     * List order is grid order. The titles also act as routing keys in onMenuClick and as icon and
     * badge switches in populateMenuGrid, so renaming one changes its behaviour. The 消息 entry has
     * an empty asset path because its icon comes from a drawable resource.
     */
    private void bindMenuGrid() {
        List<MenuEntry> items = Arrays.asList(
                new MenuEntry("消息", "", null),
                new MenuEntry("商城", "common/image/my-icon/icon-mall.png", null),
                new MenuEntry("兑换码", "common/image/my-icon/icon-code.png", "邀请有礼"),
                new MenuEntry("福利中心", "common/image/my-icon/icon-welfare.png", null),
                new MenuEntry("商品订单", "common/image/my-icon/icon-order1.png", null),
                new MenuEntry("帮助中心", "common/image/my-icon/icon-service.png", null),
                new MenuEntry("我的订单", "common/image/my-icon/icon-order2.png", null),
                new MenuEntry("会员订单", "common/image/my-icon/vipOrder.png", null),
                new MenuEntry("设置", "common/image/my-icon/icon-setting.png", null),
                new MenuEntry("时长记录", "common/image/my-icon/icon-record.png", null),
                new MenuEntry("任务中心", "common/image/my-icon/rw.png", null)
        );
        populateMenuGrid(items);
    }

    /**
     * Lays the entries out in rows of four: eleven entries give three rows, and the last row holds
     * three entries plus one placeholder.
     */
    private void populateMenuGrid(List<MenuEntry> items) {
        if (binding == null) {
            return;
        }
        // Clearing first makes a rebuild replace the grid rather than append a second copy.
        binding.menuGrid.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        int columnCount = 4;
        for (int rowStart = 0; rowStart < items.size(); rowStart += columnCount) {
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Turns off baseline alignment so cells with different text do not shift up or down
            // against each other.
            row.setBaselineAligned(false);
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            for (int column = 0; column < columnCount; column++) {
                int itemIndex = rowStart + column;
                if (itemIndex >= items.size()) {
                    View placeholder = new View(requireContext());
                    // An empty weight-1 cell keeps the cells in a short last row the same width as
                    // those in full rows.
                    placeholder.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1F));
                    row.addView(placeholder);
                    continue;
                }

                MenuEntry item = items.get(itemIndex);
                View itemView = inflater.inflate(R.layout.item_lx_menu_entry, row, false);
                // Zero width with weight 1 splits each row evenly across the four columns.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));

                ImageView icon = itemView.findViewById(R.id.menuIcon);
                TextView text = itemView.findViewById(R.id.menuText);
                TextView badge = itemView.findViewById(R.id.menuBadge);

                // Two titles use bundled drawables and the rest load their asset path; the tint
                // below is applied to every icon either way.
                if ("消息".equals(item.title)) {
                    icon.setImageResource(R.drawable.ic_lx_customer_message);
                } else if ("会员订单".equals(item.title)) {
                    // VIP crown icon
                    icon.setImageResource(R.drawable.ic_menu_crown);
                } else {
                    LxUi.load(icon, LxUi.asset(item.assetPath));
                }
                icon.setColorFilter(Color.parseColor("#2C5F4E"));
                text.setText(item.title);
                if (TextUtils.isEmpty(item.badge)) {
                    badge.setVisibility(View.GONE);
                } else {
                    badge.setVisibility(View.VISIBLE);
                    badge.setText(item.badge);
                }
                itemView.setOnClickListener(v -> onMenuClick(item));

                // Keeps a reference for inboxListener and styles the badge as a red pill. Calling
                // the listener at once with the current unread count makes the badge correct now,
                // since the grid is built in onViewCreated before onResume registers for updates.
                if ("消息".equals(item.title)) {
                    customerMessageBadge = badge;
                    // Red unread counter dot.
                    GradientDrawable dot = new GradientDrawable();
                    dot.setColor(0xFFE93645);
                    dot.setCornerRadius(LxUi.dp(requireContext(), 12));
                    badge.setBackground(dot);
                    badge.setTextColor(Color.WHITE);
                    badge.setTextSize(10F);
                    inboxListener.onUnreadChanged(LxCustomerInbox.get(requireContext()).getUnread());
                }

                row.addView(itemView);
            }
            binding.menuGrid.addView(row);
        }
    }

    /**
     * Routing order matters. 消息 and 帮助中心 do their own login checks. 商城 switches the host to tab 2
     * without a login check and does nothing if the host is not LxMainActivity. Every other title
     * must pass the login check before the switch. Each title in the current list has a case, so
     * the default toast is reached only by an unmatched title.
     */
    private void onMenuClick(MenuEntry item) {
        if ("消息".equals(item.title)) {
            if (LxNavigator.ensureLoggedIn(this)) {
                LxCustomerServiceDialog.show((AppCompatActivity) requireActivity());
            }
            return;
        }
        // The help dialog also needs userInfo, so it only opens after a successful profile load.
        if ("帮助中心".equals(item.title)) {
            if (!LxNavigator.ensureLoggedIn(this)) return;
            showServiceDialog();
            return;
        }
        if (item.title.equals("商城")) {
            if (requireActivity() instanceof LxMainActivity) {
                ((LxMainActivity) requireActivity()).openTab(2);
            }
            return;
        }
        if (!LxNavigator.ensureLoggedIn(this)) return;

        switch (item.title) {
            case "商品订单":
                LxNavigator.openGoodsOrders(requireContext());
                return;
            case "兑换码":
                LxNavigator.openShare(requireContext());
                return;
            case "福利中心":
                LxNavigator.openSignIn(requireContext());
                return;
            case "我的订单":
                LxNavigator.openTimeOrders(requireContext());
                return;
            case "会员订单":
                LxNavigator.openVipOrders(requireContext());
                return;
            case "设置":
                LxNavigator.openSetting(requireContext());
                return;
            case "时长记录":
                LxNavigator.openTimeLog(requireContext());
                return;
            case "任务中心":
                LxNavigator.openTaskReview(requireContext());
                return;
            default:
                LxUi.toast(requireContext(), item.title + "页下一步补齐");
        }
    }

    /**
     * Immutable menu cell data. A null or empty badge hides the badge view, and assetPath is
     * ignored for the two titles that use drawable resources.
     */
    private static final class MenuEntry {
        private final String title;
        private final String assetPath;
        private final String badge;

        private MenuEntry(String title, String assetPath, String badge) {
            this.title = title;
            this.assetPath = assetPath;
            this.badge = badge;
        }
    }

    /**
     * Refreshes the profile on every return, whatever the result, so balances update after any
     * recharge. Only result code 100, with the fragment still attached, goes on to the new-user
     * check.
     */
    private void handleRechargeResult(@NonNull ActivityResult result) {
        refreshProfile();
        if (!isAdded() || result.getResultCode() != 100) {
            return;
        }
        checkAndShowNewUserShop();
    }

    /**
     * Copies the pay method into paySource at submit time, so switching buttons while the request
     * runs does not change what handlePayResponse is told. The package id comes from the last
     * selection, and the null argument leaves that request field empty.
     */
    private void submitMineNewUserPurchase(@Nullable AlertDialog shopDialog) {
        if (!isAdded()) {
            return;
        }
        String paySource = newUserPayMethod;
        LxApiService.getInstance().submitPay(requireContext(),
                ACTION_NEWCOMER,
                paySource,
                LxPaymentFlowHelper.resolvePayMode(),
                selectedNewUserPackageId,
                null,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (!isAdded()) {
                            return;
                        }
                        // Without an AppCompatActivity host the pay response cannot be handed on,
                        // so the user only gets a notice and the profile is refreshed.
                        if (!(requireActivity() instanceof AppCompatActivity)) {
                            LxUi.toast(requireContext(), "支付结果处理中，请稍后查看");
                            refreshProfile();
                            return;
                        }
                        // The completion callback closes the shop dialog if it is still showing
                        // and refreshes the balance shown on the profile.
                        LxPaymentFlowHelper.handlePayResponse((AppCompatActivity) requireActivity(), data, paySource, () -> {
                            if (shopDialog != null && shopDialog.isShowing()) {
                                shopDialog.dismiss();
                            }
                            refreshProfile();
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        if (isAdded()) {
                            LxUi.toast(requireContext(), message);
                        }
                    }
                });
    }

    /**
     * Shows the dialog only for a true, non-null answer while attached; a failure is dropped, so
     * no dialog appears.
     */
    private void checkAndShowNewUserShop() {
        LxApiService.getInstance().getNewUser(requireContext(), new LxResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isNewUser) {
                if (isNewUser != null && isNewUser && isAdded()) {
                    showNewUserShopDialog();
                }
            }

            @Override
            public void onFailure(String message) {
                // Ignored.
            }
        });
    }

    /**
     * Builds the dialog now but shows it only once the package request returns a non-empty list;
     * an empty list or a failed request means it never appears. The pay method and package list
     * are reset for each new dialog.
     */
    private void showNewUserShopDialog() {
        newUserPayMethod = "wxpay";
        DialogLxHomeNewUserShopBinding shopBinding = DialogLxHomeNewUserShopBinding.inflate(LayoutInflater.from(requireContext()));
        LxCustomerServiceDialog.bindContactLink(shopBinding.getRoot(), (AppCompatActivity) requireActivity(), false, "", "");
        LxUi.load(shopBinding.wxIcon, LxUi.asset("common/image/wxpay.png"));
        LxUi.load(shopBinding.aliIcon, LxUi.asset("common/image/alipay.png"));
        shopBinding.benefitTitleText.setVisibility(View.GONE);
        shopBinding.benefitText.setVisibility(View.GONE);

        mineNewUserShopPackages.clear();
        mineNewUserShopSelectedIndex = 0;

        AlertDialog shopDialog = new MaterialAlertDialogBuilder(requireContext())
                .setView(shopBinding.getRoot())
                .create();
        shopDialog.setCancelable(true);
        shopDialog.setCanceledOnTouchOutside(true);
        shopBinding.closeButton.setOnClickListener(v -> shopDialog.dismiss());

        // Redraws both pay buttons from newUserPayMethod; any value other than "wxpay" draws the
        // second button as selected.
        Runnable updatePayUI = () -> {
            boolean wx = "wxpay".equals(newUserPayMethod);
            shopBinding.wxPayButton.setBackgroundResource(
                    wx ? R.drawable.lx_bg_home_payment_option_selected
                            : R.drawable.lx_bg_home_payment_option);
            shopBinding.aliPayButton.setBackgroundResource(
                    wx ? R.drawable.lx_bg_home_payment_option
                            : R.drawable.lx_bg_home_payment_option_selected);
            shopBinding.wxCheck.setImageResource(
                    wx ? R.drawable.ic_lx_check_cyan : R.drawable.lx_ic_uncheck_cyan);
            shopBinding.aliCheck.setImageResource(
                    wx ? R.drawable.lx_ic_uncheck_cyan : R.drawable.ic_lx_check_cyan);
        };

        shopBinding.wxPayButton.setOnClickListener(v -> { newUserPayMethod = "wxpay"; updatePayUI.run(); });
        shopBinding.aliPayButton.setOnClickListener(v -> { newUserPayMethod = "alipay"; updatePayUI.run(); });

        // ORs the underline flag into the existing paint flags so the others are kept.
        shopBinding.moreDiscountText.setPaintFlags(shopBinding.moreDiscountText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Without a selected package id the purchase is not sent and a toast is shown instead.
        shopBinding.submitButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(selectedNewUserPackageId)) {
                LxUi.toast(requireContext(), "请先选择套餐");
                return;
            }
            submitMineNewUserPurchase(shopDialog);
        });

        // This recharge also returns through rechargeLauncher, so a code-100 result can open the
        // new-user dialog again.
        shopBinding.moreDiscountText.setOnClickListener(v -> {
            // Close the dialog and open the regular recharge page.
            shopDialog.dismiss();
            rechargeLauncher.launch(LxNavigator.buildRechargeIntent(requireContext(), 0, "my"));
        });

        LxApiService.getInstance().getNewUserPackage(requireContext(), new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                if (!isAdded()) {
                    return;
                }
                mineNewUserShopPackages.clear();
                List<JSONObject> shopItems = LxJsons.objects(data);
                if (shopItems.isEmpty()) {
                    return;
                }
                mineNewUserShopPackages.addAll(shopItems);
                mineNewUserShopSelectedIndex = 0;
                JSONObject first = prepareMineNewUserPackage(mineNewUserShopPackages.get(0));
                selectedNewUserPackageId = first.optString("id", "");
                selectedNewUserPackagePrice = first.optDouble("price", 0D);
                renderMineNewUserShopPackageCards(shopBinding);
                updatePayUI.run();
                shopDialog.show();
                // Width = min(cap, screen width − inset), floored at 0; for example, a 1080 px
                // screen with a cap of 1080 px and an inset of 48 px gives min(1080, 1032) = 1032
                // px.
                if (shopDialog.getWindow() != null) {
                    shopDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    shopDialog.getWindow().setGravity(Gravity.CENTER);
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int cap = LxUi.dp(requireContext(), 360F);
                    int screenInset = LxUi.dp(requireContext(), 16F);
                    int w = Math.min(cap, Math.max(0, dm.widthPixels - screenInset));
                    shopDialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

            @Override
            public void onFailure(String message) {
                // Silently ignore if the package list cannot be loaded.
            }
        });
    }

    /**
     * Rebuilds every card on each call. A tap stores the new index and package fields and then
     * calls this method again, so the highlight follows the tap. Every card but the last gets a 10
     * dp end margin.
     */
    private void renderMineNewUserShopPackageCards(DialogLxHomeNewUserShopBinding shopBinding) {
        shopBinding.packageContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (int i = 0; i < mineNewUserShopPackages.size(); i++) {
            JSONObject item = prepareMineNewUserPackage(mineNewUserShopPackages.get(i));
            ItemLxHomePackageOptionBinding itemBinding = ItemLxHomePackageOptionBinding.inflate(
                    inflater,
                    shopBinding.packageContainer,
                    false
            );
            ViewGroup.LayoutParams lp = itemBinding.getRoot().getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                mp.setMarginEnd(i == mineNewUserShopPackages.size() - 1
                        ? 0
                        : LxUi.dp(requireContext(), 10F));
                itemBinding.getRoot().setLayoutParams(mp);
            }
            final int packageIndex = i;
            itemBinding.cardRoot.setOnClickListener(v -> {
                mineNewUserShopSelectedIndex = packageIndex;
                JSONObject p = prepareMineNewUserPackage(mineNewUserShopPackages.get(packageIndex));
                selectedNewUserPackageId = p.optString("id", "");
                selectedNewUserPackagePrice = p.optDouble("price", 0D);
                renderMineNewUserShopPackageCards(shopBinding);
            });
            bindMineNewUserShopPackageCard(itemBinding, item, packageIndex == mineNewUserShopSelectedIndex);
            shopBinding.packageContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * Missing fields fall back to defaults: price to "0", title to 时长套餐 and specifics to 购买后立即生效.
     * The per-hour figure tries avgPrice, then price, then "0", and the tips tag is hidden when
     * empty.
     */
    private void bindMineNewUserShopPackageCard(ItemLxHomePackageOptionBinding itemBinding, JSONObject item, boolean selected) {
        String tag = item.optString("tips");
        itemBinding.tagText.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        itemBinding.tagText.setText(tag);
        String displayPrice = firstNonEmpty(item.optString("price"), "0");
        itemBinding.priceText.setText(buildMineNewUserPriceText(displayPrice));
        itemBinding.durationText.setText(firstNonEmpty(item.optString("title"), "时长套餐"));
        String avgPrice = firstNonEmpty(item.optString("avgPrice"), item.optString("price"), "0");
        itemBinding.avgText.setText("¥ " + avgPrice + "/小时");
        itemBinding.avgText.setVisibility(View.VISIBLE);
        itemBinding.validText.setText(firstNonEmpty(item.optString("specifics"), "购买后立即生效"));
        itemBinding.selectedLine.setVisibility(View.GONE);
        itemBinding.cardRoot.setBackgroundResource(selected
                ? R.drawable.lx_bg_home_package_card_selected
                : R.drawable.lx_bg_home_package_card);
        itemBinding.cardRoot.setAlpha(1F);
    }

    /**
     * Shrinks the leading "¥" to 0.85x and draws the rest at 1.7x in bold; "19.9" becomes "¥19.9"
     * with only "19.9" enlarged.
     */
    private CharSequence buildMineNewUserPriceText(String price) {
        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + price);
        builder.setSpan(new RelativeSizeSpan(0.85F), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.7F), 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Changes the source object in place, adding avgPrice when it is missing. A timetype of 0
     * counts time in hours and 1 in days (times 24); any other type gives 0 hours and no average.
     * For example, price "48", timetype 0 and time 10 give 4.8, stored as "4.80". Because the
     * value is stored, later render calls keep it and do not recompute it.
     */
    private JSONObject prepareMineNewUserPackage(JSONObject source) {
        if (source == null) {
            return new JSONObject();
        }
        int timeType = source.optInt("timetype");
        long totalHours = 0L;
        if (timeType == 0) {
            totalHours = source.optLong("time");
        } else if (timeType == 1) {
            totalHours = source.optLong("time") * 24L;
        }
        if (totalHours > 0 && TextUtils.isEmpty(source.optString("avgPrice"))) {
            double avgPrice = safeDouble(source.optString("price")) / totalHours;
            try {
                source.put("avgPrice", formatMineMoney(avgPrice));
            } catch (JSONException ignored) {
            }
        }
        return source;
    }

    /**
     * Empty or unparseable text becomes 0, so a bad price yields an average of "0.00" rather than
     * an exception.
     */
    private double safeDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0D;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ignored) {
            return 0D;
        }
    }

    /**
     * Locale.US keeps the decimal point as "." whatever the device locale is.
     */
    private String formatMineMoney(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Shows the local benefit text first and replaces it with the server's HTML only when the
     * returned content is non-empty; a failure keeps the local text.
     */
    private void loadNewUserShopIntroduce(DialogLxHomeNewUserShopBinding shopBinding) {
        if (!isAdded()) {
            return;
        }
        shopBinding.benefitTitleText.setVisibility(View.GONE);
        shopBinding.benefitText.setText(buildNewUserShopBenefitSpanned());
        LxApiService.getInstance().getIntroduce(requireContext(), "new", new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isAdded() || data == null) {
                    return;
                }
                String content = stringifyNewUserShopIntroduceContent(data.opt("content"));
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                shopBinding.benefitText.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT));
            }

            @Override
            public void onFailure(String message) {
                // Keep the local fallback copy.
            }
        });
    }

    /**
     * Joins four fixed lines with newlines and colours each one on its own, so the newline
     * characters carry no span.
     */
    private static CharSequence buildNewUserShopBenefitSpanned() {
        final String[] lines = {
                "• 新人首充福利！每人只能购买一次",
                "• 平台上百款3A游戏大作任意畅玩",
                "• 无需排队直接秒进游戏进行畅玩",
                "• 只限新人购买 过今天就买不到了"
        };
        int secondary = 0xFF526776;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append('\n');
            }
            int start = builder.length();
            builder.append(lines[i]);
            builder.setSpan(new ForegroundColorSpan(secondary), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * An array becomes "title：content" pairs joined by two HTML line breaks; for example,
     * [{"title":"A"}] gives "A：暂无说明". A null or JSON null gives "", and other values go through
     * String.valueOf, with the literal text "null" (any case) treated as empty.
     */
    private String stringifyNewUserShopIntroduceContent(@Nullable Object content) {
        if (content instanceof JSONArray) {
            StringBuilder builder = new StringBuilder();
            List<JSONObject> items = LxJsons.objects((JSONArray) content);
            for (int index = 0; index < items.size(); index++) {
                JSONObject item = items.get(index);
                if (builder.length() > 0) {
                    builder.append("<br/><br/>");
                }
                builder.append(firstNonEmpty(item.optString("title"), "说明"))
                        .append("：")
                        .append(firstNonEmpty(item.optString("content"), "暂无说明"));
            }
            return builder.toString();
        }
        if (content == null || content == JSONObject.NULL) {
            return "";
        }
        String raw = String.valueOf(content);
        return "null".equalsIgnoreCase(raw) ? "" : raw;
    }

    /**
     * Each call takes a new version number; the user-info and history callbacks from the same call
     * share it, and a callback whose version is no longer current does nothing. The guest path
     * renders at once without a request. Success callbacks also check login again in case the user
     * logged out while the request ran.
     */
    private void refreshProfile() {
        final int requestVersion = ++profileRequestVersion;
        if (!LxSessionStore.isLoggedIn(requireContext())) {
            userInfo = null;
            renderGuest();
            return;
        }
        LxApiService.getInstance().getUserInfo(requireContext(), new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isAdded() || binding == null
                        || requestVersion != profileRequestVersion
                        || !LxSessionStore.isLoggedIn(requireContext())) {
                    return;
                }
                userInfo = data;
                renderUser(data);
            }

            @Override
            public void onFailure(String message) {
                // Ignore failures from a superseded refresh.
                if (!isAdded() || binding == null || requestVersion != profileRequestVersion) {
                    return;
                }
                // A failed user-info request falls back to the guest rendering, which also clears
                // the history section.
                userInfo = null;
                renderGuest();
            }
        });

        LxApiService.getInstance().getMyGameHistory(requireContext(), new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                if (!isAdded() || binding == null
                        || requestVersion != profileRequestVersion
                        || !LxSessionStore.isLoggedIn(requireContext())) {
                    return;
                }
                renderHistory(data);
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded() || binding == null || requestVersion != profileRequestVersion) {
                    return;
                }
                // A failed history request hides the history section.
                renderHistory(null);
            }
        });
    }

    /**
     * Resets every profile field to fixed placeholders and hides both the login action and the
     * history section.
     */
    private void renderGuest() {
        userInfo = null;
        binding.avatarView.setImageResource(R.drawable.lx_recharge_avatar_user);
        binding.levelBadge.setText("Lv.0");
        binding.userName.setText("立即登录");
        if (binding.vipTag != null) {
            binding.vipTag.setText("VIP1");
            applyVipTagIcon();
        }
        binding.userSubTitle.setText("未开通会员");
        binding.loginAction.setText("登录 / 注册");
        binding.loginAction.setVisibility(View.GONE);
        binding.assetTimeValue.setText("0秒");
        binding.assetBalanceValue.setText("0元");
        renderHistory(null);
    }

    /**
     * Level 0 or below shows 未开通会员. Otherwise the subtitle shows the differ text, or a welcome
     * line when differ is empty. A missing TimeAll object or an empty formatted time shows "0秒",
     * and an empty money value shows "0元".
     */
    private void renderUser(JSONObject data) {
        binding.avatarView.setImageResource(R.drawable.lx_recharge_avatar_user);
        int vipLevel = LxJsons.optInt(data, "vip_level");
        binding.levelBadge.setText("Lv." + vipLevel);
        binding.userName.setText(firstNonEmpty(LxJsons.optString(data, "nick_name"), "云游戏玩家"));
        if (binding.vipTag != null) {
            binding.vipTag.setText("VIP" + vipLevel);
            applyVipTagIcon();
        }
        String differ = LxJsons.optString(data, "differ");
        if (vipLevel <= 0) {
            binding.userSubTitle.setText("未开通会员");
        } else {
            binding.userSubTitle.setText(TextUtils.isEmpty(differ) ? "欢迎回来，继续开玩" : ("距离下级需 " + differ));
        }
        binding.loginAction.setVisibility(View.GONE);

        JSONObject timeAll = data.optJSONObject("TimeAll");
        String totalTime = timeAll == null ? "" : LxUi.formatSeconds(LxJsons.optLong(timeAll, "remainAll"));
        binding.assetTimeValue.setText(TextUtils.isEmpty(totalTime) ? "0秒" : totalTime);
        binding.assetBalanceValue.setText(firstNonEmpty(LxJsons.optString(data, "money"), "0") + "元");
    }

    /**
     * setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to a 12
     * dp square before the icon is attached.
     */
    private void applyVipTagIcon() {
        if (binding == null || binding.vipTag == null) {
            return;
        }
        Drawable diamond = ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_lx_diamond);
        if (diamond != null) {
            diamond.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            int sz = LxUi.dp(requireContext(), 12);
            diamond.setBounds(0, 0, sz, sz);
            binding.vipTag.setCompoundDrawables(diamond, null, null, null);
            binding.vipTag.setCompoundDrawablePadding(LxUi.dp(requireContext(), 4));
        }
    }

    /**
     * Rebuilt from scratch on each call; a null or empty array hides the whole section. Image and
     * name each take the first non-empty value from a chain of fallback keys.
     */
    private void renderHistory(JSONArray data) {
        binding.historyContainer.removeAllViews();
        if (data == null || data.length() == 0) {
            binding.historySection.setVisibility(View.GONE);
            return;
        }
        binding.historySection.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (JSONObject item : LxJsons.objects(data)) {
            View itemView = inflater.inflate(R.layout.item_lx_history_game, binding.historyContainer, false);
            ImageView image = itemView.findViewById(R.id.historyImage);
            TextView name = itemView.findViewById(R.id.historyName);
            LxUi.load(image, firstNonEmpty(item.optString("gameImage"), item.optString("image"), item.optString("cover"), item.optString("banner")));
            name.setText(firstNonEmpty(item.optString("gameName"), item.optString("name"), item.optString("title")));
            itemView.setOnClickListener(v -> {
                // Tries gameId, then id as a string, then String.valueOf(opt("id")), which gives
                // "null" when id is missing; the check below rejects that text, so the tap does
                // nothing.
                String gameId = firstNonEmpty(item.optString("gameId"), item.optString("id"), String.valueOf(item.opt("id")));
                if (!TextUtils.isEmpty(gameId) && !"null".equals(gameId)) {
                    LxNavigator.openGameDetail(requireContext(), gameId);
                }
            });
            binding.historyContainer.addView(itemView);
        }
    }

    /**
     * Needs a loaded userInfo and shows a toast otherwise. The chat and after-sale cards both open
     * the same customer-service dialog, and each card closes this dialog before it navigates.
     */
    private void showServiceDialog() {
        if (userInfo == null) {
            LxUi.toast(requireContext(), "客服信息加载中");
            return;
        }
        DialogLxServiceCenterBinding dialogBinding = DialogLxServiceCenterBinding.inflate(LayoutInflater.from(requireContext()));
        String iconUrl = LxUi.asset("common/image/my-icon/icon-service.png");
        LxUi.load(dialogBinding.chatIcon, iconUrl);
        LxUi.load(dialogBinding.afterSaleIcon, iconUrl);

        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setView(dialogBinding.getRoot())
                .create();
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogBinding.chatCard.setOnClickListener(v -> {
            dialog.dismiss();
            LxCustomerServiceDialog.show((AppCompatActivity) requireActivity());
        });
        dialogBinding.afterSaleCard.setOnClickListener(v -> {
            dialog.dismiss();
            LxCustomerServiceDialog.show((AppCompatActivity) requireActivity());
        });
        dialogBinding.feedbackCard.setOnClickListener(v -> {
            dialog.dismiss();
            LxNavigator.openFeedback(requireContext());
        });
        dialogBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * An empty URL shows the given message instead; otherwise an ACTION_VIEW intent opens the URL.
     */
    private void openServiceLink(String url, String emptyMessage) {
        if (TextUtils.isEmpty(url)) {
            LxUi.toast(requireContext(), emptyMessage);
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Returns the first value that is neither empty nor the text "null" in any case, which filters
     * the "null" that a JSON null can become when turned into a string; with no usable value it
     * returns "".
     */
    private String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                return value;
            }
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // Stops the animation, drops the badge so inboxListener does nothing, and clears the
        // binding so any later callback sees a null binding and returns.
        stopVipAnimation();
        customerMessageBadge = null;
        binding = null;
        super.onDestroyView();
    }

    /**
     * Raised by every refreshProfile call; each callback compares the value it captured with this
     * one, so only the newest refresh renders.
     */
    private int profileRequestVersion;
}
