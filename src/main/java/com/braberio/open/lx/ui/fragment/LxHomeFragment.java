/*
 * Runs a home screen fragment. It shows a paged banner that scrolls itself, a rotating notice
 * strip, recent games grouped by date and a list of hot games, and it drives a set of lazily built
 * purchase dialogs: a new-user entry prompt, a package picker used for both new-user and
 * time-based packages, a retain dialog and a confirm-purchase dialog, plus a game-request form.
 * Network results arrive through LxApiService callbacks and are rendered into the view binding,
 * and each callback first checks isAdded(). The shared fields activePackageActionType,
 * selectedNewUserPackage and selectedTimePackage decide what the buy button submits, whether the
 * countdown ticks and what happens when the package dialog closes. Two intent extras can open one
 * of these dialogs once after the first game load, and can optionally start a payment.
 */
package com.braberio.open.lx.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.open.R;
import com.braberio.open.databinding.DialogLxGameApplyBinding;
import com.braberio.open.databinding.DialogLxHomeConfirmPurchaseBinding;
import com.braberio.open.databinding.DialogLxHomeNewUserEntryBinding;
import com.braberio.open.databinding.DialogLxHomePackageBinding;
import com.braberio.open.databinding.DialogLxHomeRetainBinding;
import com.braberio.open.databinding.DialogLxMissionSignBinding;
import com.braberio.open.databinding.FragmentLxHomeBinding;
import com.braberio.open.databinding.ItemLxHomePackageOptionBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxApplyGameHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxPaymentFlowHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionBridge;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.ui.LxCustomerServiceDialog;
import com.braberio.open.lx.ui.LxDayPassRetainDialog;
import com.braberio.open.lx.ui.LxRetainedPackage;
import com.braberio.open.lx.ui.LxScoreRingView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All view-related state, including the binding, the dialogs and their bindings, is created after
 * onViewCreated and dropped in onDestroyView, so every method that touches the UI first checks
 * binding, isAdded() or the dialog binding.
 */
public class LxHomeFragment extends Fragment {

    private static final String TAG = "LX_HOME";

    /**
     * Shown as the only notice when the server returns no notices, fails, or returns only entries
     * with empty content.
     */
    private static final String DEFAULT_NOTICE = "欢迎来到星橙乐园";
    /**
     * Action type for new-user packages; when it is active the package dialog shows the countdown
     * and countdownRunnable keeps ticking.
     */
    private static final String ACTION_NEWCOMER = "newcomer";
    /**
     * Action type for time-based packages; closing the package dialog while this is active leads
     * to the retain dialog.
     */
    private static final String ACTION_BAOSHI = "Baoshi";
    /**
     * Action type used by the confirm-purchase dialog; submitHomePurchase sends packageId "0" with
     * it.
     */
    private static final String ACTION_XIANDING = "XianDing";
    /**
     * Default pay type; each package dialog preparation resets currentHomePayType to this value.
     */
    private static final String PAY_WX = "wxpay";
    /**
     * The only other pay type accepted, including by resolveDebugHomeAutoPay.
     */
    private static final String PAY_ALI = "alipay";
    /**
     * Delay before the banner advances; the timer is restarted on every page selection, so a
     * manual swipe also pushes the next automatic move 3 seconds out.
     */
    private static final long BANNER_AUTO_DELAY_MS = 3000L;
    /**
     * 24 h × 60 × 60 = 86400 seconds, the starting value of the new-user countdown; only
     * resetCountdown restores it, so a pause and resume continues from the remaining count.
     */
    private static final long HOME_COUNTDOWN_TOTAL_SECONDS = 24L * 60L * 60L;

    private FragmentLxHomeBinding binding;

    /**
     * Posts the banner auto-advance and also the delayed popup-flow, debug and auto-pay steps;
     * clearBannerAutoScroll removes only bannerAutoRunnable, so those other posted lambdas still
     * run and check isAdded() themselves.
     */
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept apart from bannerHandler so stopCountdown can remove the countdown runnable without
     * touching the banner timer.
     */
    private final Handler countdownHandler = new Handler(Looper.getMainLooper());
    /**
     * Backing list read directly by BannerPagerAdapter; renderBannerList replaces it and must
     * notify the adapter after each change.
     */
    private final ArrayList<JSONObject> bannerItems = new ArrayList<>();
    /**
     * Holds the prepared new-user packages; selectedNewUserPackage points at one of these same
     * objects, and card selection is found by reference equality.
     */
    private final ArrayList<JSONObject> newUserPackageItems = new ArrayList<>();
    /**
     * Holds the prepared time packages; selectedTimePackage points into this list, and
     * ensureDebugRetainFallback may append a built object to it.
     */
    private final ArrayList<JSONObject> timePackageItems = new ArrayList<>();

    private DialogLxGameApplyBinding applyDialogBinding;
    private AlertDialog applyDialog;
    /**
     * True while a game request is in flight; submitGameApply returns early while set, which
     * blocks double submission.
     */
    private boolean submittingApply;
    private DialogLxHomeNewUserEntryBinding newUserEntryBinding;
    private AlertDialog newUserEntryDialog;
    private DialogLxHomePackageBinding homePackageBinding;
    private AlertDialog homePackageDialog;
    private DialogLxHomeRetainBinding retainBinding;
    private AlertDialog retainDialog;
    private DialogLxHomeConfirmPurchaseBinding confirmPurchaseBinding;
    private AlertDialog confirmPurchaseDialog;
    private DialogLxMissionSignBinding homeSignBinding;
    private AlertDialog homeSignDialog;
    private BannerPagerAdapter bannerPagerAdapter;
    /**
     * Guards registerOnPageChangeCallback so the callback is added once per view and unregistered
     * only if it was added.
     */
    private boolean bannerCallbackRegistered;
    private boolean homeEntryPopupStarted;
    /**
     * When true, consumeHomeEntryPackageDismiss handles a package-dialog close as a popup-flow
     * step even for time packages; finishHomeEntryPopupFlow clears it.
     */
    private boolean suppressPackageRetainForHomeEntry;
    /**
     * While true, closing the new-user entry dialog or a new-user package dialog advances the
     * entry popup flow instead of running the normal close handling.
     */
    private boolean homeEntryPopupActive;
    /**
     * Tells continueHomeEntryPopupFlow to show the new-user entry dialog at its next step; it is
     * cleared before the dialog is shown, so the dialog is requested once.
     */
    private boolean pendingHomeEntryNewUser;
    private boolean pendingHomeEntrySign;
    private LxDayPassRetainDialog dayPassRetainDialog;

    /**
     * Moves the banner forward one page and wraps to the start, for example with 3 banners
     * position 2 goes to (2 + 1) % 3 = 0; it does not repost itself, because the page-change
     * callback reschedules it after every selection.
     */
    private final Runnable bannerAutoRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding == null || bannerItems.size() < 2) {
                return;
            }
            int nextPosition = (binding.bannerPager.getCurrentItem() + 1) % bannerItems.size();
            binding.bannerPager.setCurrentItem(nextPosition, true);
        }
    };

    /**
     * Every page selection, automatic or by swipe, redraws the dots and restarts the delay, which
     * together with bannerAutoRunnable forms the auto-scroll loop.
     */
    private final ViewPager2.OnPageChangeCallback bannerPageChangeCallback =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    renderBannerIndicators(position);
                    scheduleBannerAutoScroll();
                }
            };

    /**
     * Ticks once a second only while a new-user package is active: it shows the current value,
     * then decrements. For example, with 2 seconds left it shows 2 and then 1, and at 0 it shows 0
     * and stops posting.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Any switch to another action type ends the loop at the next tick without an explicit
            // stop.
            if (homePackageBinding == null || !ACTION_NEWCOMER.equals(activePackageActionType)) {
                return;
            }
            updateCountdownText();
            if (countdownSeconds > 0) {
                countdownSeconds--;
                countdownHandler.postDelayed(this, 1000L);
            }
        }
    };

    private int homeTab = 0;
    /**
     * Pay type used when the buy button is pressed; a pay type override passed to
     * submitHomePurchase is also written back here.
     */
    private String currentHomePayType = PAY_WX;
    /**
     * Empty until a package dialog is prepared; showHomePackageDialog sets it from showCountdown,
     * and the buy button reads it at click time, not when the button is bound.
     */
    private String activePackageActionType = "";
    private JSONObject selectedNewUserPackage;
    private JSONObject selectedTimePackage;
    /**
     * Amount text from the time-package response, shown in the confirm dialog and used as the
     * price of a package built by ensureDebugRetainFallback; it is "0" when missing.
     */
    private String dayMoney = "0";
    /**
     * Title of the selected time package, passed to the retain dialog; it falls back to a fixed
     * card name when the title is empty.
     */
    private String selectedCardName = "";
    private long countdownSeconds = HOME_COUNTDOWN_TOTAL_SECONDS;
    /**
     * Set true only when getUserOnline succeeds; together with a local session it decides whether
     * the timed-play tab is visible.
     */
    private boolean userOnline;
    /**
     * Normalized value of the debug dialog intent extra; it is read once in onViewCreated and
     * acted on once per view after the first game load.
     */
    private String pendingDebugHomeDialog = "";
    /**
     * Normalized auto-pay type from the intent; it is used once by maybeTriggerDebugHomeAutoPay
     * and then cleared.
     */
    private String pendingDebugHomeAutoPay = "";
    private boolean debugHomeDialogConsumed;
    /**
     * Static, so the font is loaded once per process and shared by every instance of this
     * fragment.
     */
    private static Typeface homeTypeface;

    /**
     * Passes the layout id so the Fragment inflates it itself; onViewCreated then binds to the
     * resulting view.
     */
    public LxHomeFragment() {
        super(R.layout.fragment_lx_home);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Setup order matters: the debug extras are read before any loading, because
        // maybeRunDebugHomeDialog runs when the games arrive; the adapter is set before any banner
        // data; the font pass runs after the static views are configured; loading starts last.
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentLxHomeBinding.bind(view);
        pendingDebugHomeDialog = resolveDebugHomeDialog(
                requireActivity().getIntent() == null ? null : requireActivity().getIntent().getStringExtra("lx_debug_home_dialog")
        );
        pendingDebugHomeAutoPay = resolveDebugHomeAutoPay(
                requireActivity().getIntent() == null ? null : requireActivity().getIntent().getStringExtra("lx_debug_home_auto_pay")
        );
        // Must run before refreshHomeContent, since renderBannerList notifies bannerPagerAdapter
        // and that is skipped while the adapter is null.
        initBannerPager();
        bindStaticImages();
        bindInteractions();
        switchHomeTab(0);
        bindScrollEffects();
        updateHeaderStyle(0);
        // Walks the inflated layout once; views created later (notices, game items, tags) apply
        // the font themselves as they are built.
        applyHomeFontRecursive(binding.getRoot());
        refreshHomeContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding == null) {
            return;
        }
        loadUserOnlineAndGames();
        updateHeaderStyle(binding.mainScrollView.getScrollY());
        updateNoticeFlipState();
        scheduleBannerAutoScroll();
        // Restarts the countdown only when a new-user package dialog is still showing, resuming
        // from the saved countdownSeconds.
        if (homePackageDialog != null && homePackageDialog.isShowing()
                && ACTION_NEWCOMER.equals(activePackageActionType)) {
            startCountdown();
        }
    }

    @Override
    public void onPause() {
        clearBannerAutoScroll();
        stopCountdown();
        if (binding != null) {
            binding.noticeFlipper.stopFlipping();
        }
        super.onPause();
    }

    /**
     * Keeps one page on each side created, so the neighbouring banners are already bound when the
     * pager scrolls.
     */
    private void initBannerPager() {
        bannerPagerAdapter = new BannerPagerAdapter();
        binding.bannerPager.setAdapter(bannerPagerAdapter);
        binding.bannerPager.setOffscreenPageLimit(1);
        if (!bannerCallbackRegistered) {
            binding.bannerPager.registerOnPageChangeCallback(bannerPageChangeCallback);
            bannerCallbackRegistered = true;
        }
    }

    /**
     * Loads fixed asset images through LxUi.asset paths and then sets up the header blur, which
     * needs the binding to be in place.
     */
    private void bindStaticImages() {
        LxUi.load(binding.searchIcon, LxUi.asset("common/image/search.png"));
        LxUi.load(binding.rechargeIcon, LxUi.asset("common/image/index/recharge.png"));
        LxUi.load(binding.exchangeIcon, LxUi.asset("common/image/index/exchange.png"));
        LxUi.load(binding.signinIcon, LxUi.asset("common/image/index/signin.png"));
        LxUi.load(binding.noticeIcon, LxUi.asset("common/image/index/notice.png"));
        LxUi.load(binding.noticeArrow, LxUi.asset("common/image/index/right.png"));
        LxUi.load(binding.pageTopBg, LxUi.asset("common/image/index/mask_group_3x.png"));
        LxUi.load(binding.floatingApplyBtn, LxUi.asset("common/image/index/apply.png"));
        setupHeaderBlur();
    }

    /**
     * The header blur view renders homeBlurTarget blurred with radius 60; updateHeaderStyle only
     * switches its alpha between 0 and 1.
     */
    private void setupHeaderBlur() {
        binding.headerBlur.setupWith(binding.homeBlurTarget)
                .setBlurRadius(60f)
                .setBlurEnabled(true);
    }

    /**
     * Wires the static header and tab buttons; the timed-play tab opens the time-package dialog
     * through a network fetch rather than showing it straight away.
     */
    private void bindInteractions() {
        binding.searchBar.setOnClickListener(v -> LxNavigator.openSearch(requireContext()));
        binding.actionRecharge.setOnClickListener(v -> LxNavigator.openRecharge(requireContext(), 0));
        binding.actionExchange.setOnClickListener(v -> LxNavigator.openShare(requireContext()));
        binding.actionSignin.setOnClickListener(v -> LxNavigator.openSignIn(requireContext()));
        binding.tabTimedPlay.setOnClickListener(v -> showWelfarePackageDialog());
        binding.floatingApplyBtn.setOnClickListener(v -> showApplyDialog());
        binding.tabRecommend.setOnClickListener(v -> switchHomeTab(0));
        binding.tabNewest.setOnClickListener(v -> switchHomeTab(1));
        binding.hotViewAll.setOnClickListener(v -> LxNavigator.openMainTab(requireContext(), 1));
    }

    /**
     * Tab 0 is the recommended list and any other value is treated as the newest list; the
     * floating request button appears only on the newest tab, and the selected tab text becomes
     * 20sp bold while the other becomes 16sp normal.
     */
    private void switchHomeTab(int tab) {
        homeTab = tab;
        boolean isRecommend = tab == 0;
        binding.recommendContent.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
        binding.newestContent.setVisibility(isRecommend ? View.GONE : View.VISIBLE);
        binding.floatingApplyBtn.setVisibility(isRecommend ? View.GONE : View.VISIBLE);
        binding.tabRecommendText.setTextColor(ContextCompat.getColor(requireContext(),
                isRecommend ? R.color.lx_home_text_dark : R.color.lx_home_text_sub));
        binding.tabRecommendText.setTextSize(TypedValue.COMPLEX_UNIT_SP, isRecommend ? 20f : 16f);
        binding.tabRecommendText.setTypeface(homeFont(), isRecommend ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        binding.tabNewestText.setTextColor(ContextCompat.getColor(requireContext(),
                isRecommend ? R.color.lx_home_text_sub : R.color.lx_home_text_dark));
        binding.tabNewestText.setTextSize(TypedValue.COMPLEX_UNIT_SP, isRecommend ? 16f : 20f);
        binding.tabNewestText.setTypeface(homeFont(), isRecommend ? android.graphics.Typeface.NORMAL : android.graphics.Typeface.BOLD);
        binding.tabRecommendLine.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
        binding.tabNewestLine.setVisibility(isRecommend ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts the three loads without waiting for each other; each callback renders its own section
     * on completion.
     */
    private void refreshHomeContent() {
        logHome("refreshHomeContent");
        updateWelfareEntry();
        loadNotices();
        loadUserOnlineAndGames();
    }

    private void bindScrollEffects() {
        binding.mainScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateHeaderStyle(scrollY);
            }
        });
    }

    /**
     * A hard switch rather than a fade: scrollY 20 keeps the blur hidden, and 21 or more shows it
     * fully.
     */
    private void updateHeaderStyle(int scrollY) {
        if (binding == null) {
            return;
        }
        binding.headerBlur.setAlpha(scrollY > 20 ? 1f : 0f);
    }

    /**
     * The welfare container is always hidden here; only the timed-play tab changes, and it needs
     * both a local session and a successful online check.
     */
    private void updateWelfareEntry() {
        if (binding == null || !isAdded()) {
            return;
        }
        boolean hasSession = LxSessionBridge.hasAvailableSession(requireContext());
        binding.welfareContainer.setVisibility(View.GONE);
        binding.tabTimedPlay.setVisibility(hasSession && userOnline
                ? View.VISIBLE
                : View.GONE);
    }

    /**
     * Both branches end in loadHomeGames, so the game lists load whether or not the user is
     * online; the online result only affects the timed-play tab.
     */
    private void loadUserOnlineAndGames() {
        if (!isAdded()) {
            return;
        }
        boolean hasSession = LxSessionBridge.hasAvailableSession(requireContext());
        logHome("loadUserOnlineAndGames:start", "hasLocalSession=" + hasSession);
        // Without a local session no online request is made and userOnline is forced to false.
        if (!hasSession) {
            userOnline = false;
            updateWelfareEntry();
            loadHomeGames();
            return;
        }

        LxApiService.getInstance().getUserOnline(requireContext(), new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isAdded()) {
                    return;
                }
                userOnline = true;
                logHome("loadUserOnlineAndGames:success", "serverOnline=true");
                updateWelfareEntry();
                loadHomeGames();
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) {
                    return;
                }
                userOnline = false;
                logHome("loadUserOnlineAndGames:failure", "message=" + message);
                updateWelfareEntry();
                loadHomeGames();
            }
        });
    }

    /**
     * A failure is rendered as an empty list, which falls back to the default notice instead of
     * leaving the strip blank.
     */
    private void loadNotices() {
        LxApiService.getInstance().getNoticeList(requireContext(), new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                if (!isAdded()) {
                    return;
                }
                logHome("loadNotices:success", "count=" + (data == null ? 0 : data.length()));
                renderNoticeList(LxJsons.objects(data));
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) {
                    return;
                }
                logHome("loadNotices:failure", "message=" + message);
                renderNoticeList(new ArrayList<>());
            }
        });
    }

    /**
     * On success each section takes the first non-empty array from a fallback chain: hot uses
     * hotGames then HotList; recent tries three keys and then hot; banners try two keys and then
     * hot. If only HotList has 4 entries, all three sections show those 4 games.
     */
    private void loadHomeGames() {
        LxApiService.getInstance().getHomeGameList(requireContext(), new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isAdded()) {
                    return;
                }
                JSONArray hot = firstNonEmptyArray(
                        data.optJSONArray("hotGames"),
                        data.optJSONArray("HotList")
                );
                JSONArray recent = firstNonEmptyArray(
                        data.optJSONArray("recentGames"),
                        data.optJSONArray("newGames"),
                        data.optJSONArray("moreGames"),
                        hot
                );
                JSONArray banners = firstNonEmptyArray(
                        data.optJSONArray("bannerList"),
                        data.optJSONArray("banners"),
                        hot
                );
                // firstNonEmptyArray never returns null, so these length calls are safe even when
                // every key is missing.
                logHome("loadHomeGames:success", "hot=" + hot.length() + ", recent=" + recent.length()
                        + ", banners=" + banners.length()
                        + ", newUser=" + parseFlag(data.opt("newUser")));
                renderBannerList(LxJsons.objects(banners));
                renderRecentList(LxJsons.objects(recent));
                renderHotList(LxJsons.objects(hot));
                // Runs after rendering on both success and failure, so a debug dialog still opens
                // when the game request fails.
                maybeRunDebugHomeDialog();
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) {
                    return;
                }
                logHome("loadHomeGames:failure", "message=" + message);
                // Clears all three sections on failure, so games from an earlier load are not left
                // on screen.
                renderBannerList(new ArrayList<>());
                renderRecentList(new ArrayList<>());
                renderHotList(new ArrayList<>());
                maybeRunDebugHomeDialog();
                LxUi.toast(requireContext(), message);
            }
        });
    }

    /**
     * The adapter is notified before the pager is reset to page 0, so the pager sees the new item
     * count; with fewer than 2 banners the auto-scroll timer is not scheduled.
     */
    private void renderBannerList(List<JSONObject> items) {
        bannerItems.clear();
        if (items != null) {
            bannerItems.addAll(items);
        }
        if (bannerPagerAdapter != null) {
            bannerPagerAdapter.notifyDataSetChanged();
        }
        if (binding == null) {
            return;
        }
        binding.bannerPager.setCurrentItem(0, false);
        renderBannerIndicators(0);
        scheduleBannerAutoScroll();
    }

    /**
     * Rebuilds every dot on each call: 6dp squares, 4dp apart except before the first, with the
     * active drawable on currentPosition; a position beyond the list leaves all dots inactive.
     */
    private void renderBannerIndicators(int currentPosition) {
        if (binding == null) {
            return;
        }
        binding.bannerIndicatorContainer.removeAllViews();
        for (int index = 0; index < bannerItems.size(); index++) {
            View dot = new View(requireContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LxUi.dp(requireContext(), 6),
                    LxUi.dp(requireContext(), 6)
            );
            if (index > 0) {
                params.setMarginStart(LxUi.dp(requireContext(), 4));
            }
            dot.setLayoutParams(params);
            dot.setBackgroundResource(index == currentPosition
                    ? R.drawable.lx_bg_home_indicator_active
                    : R.drawable.lx_bg_home_indicator_inactive);
            binding.bannerIndicatorContainer.addView(dot);
        }
    }

    /**
     * Removes any pending advance first, so at most one is queued; it schedules only with 2 or
     * more banners while resumed, which keeps a late network callback from starting the timer in
     * the background.
     */
    private void scheduleBannerAutoScroll() {
        clearBannerAutoScroll();
        if (binding == null || bannerItems.size() < 2 || !isResumed()) {
            return;
        }
        bannerHandler.postDelayed(bannerAutoRunnable, BANNER_AUTO_DELAY_MS);
    }

    private void clearBannerAutoScroll() {
        bannerHandler.removeCallbacks(bannerAutoRunnable);
    }

    /**
     * Entries with empty content are skipped; if none remain the default notice is added, and
     * flipping is re-evaluated after every rebuild.
     */
    private void renderNoticeList(List<JSONObject> items) {
        if (binding == null) {
            return;
        }
        binding.noticeFlipper.stopFlipping();
        binding.noticeFlipper.removeAllViews();
        if (items == null || items.isEmpty()) {
            binding.noticeFlipper.addView(createNoticeView(DEFAULT_NOTICE));
            updateNoticeFlipState();
            return;
        }
        for (JSONObject item : items) {
            String content = LxJsons.optString(item, "content");
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            binding.noticeFlipper.addView(createNoticeView(content));
        }
        if (binding.noticeFlipper.getChildCount() == 0) {
            binding.noticeFlipper.addView(createNoticeView(DEFAULT_NOTICE));
        }
        updateNoticeFlipState();
    }

    /**
     * Each notice fills the flipper, is vertically centred and is cut to one line with an ellipsis
     * at the end.
     */
    private TextView createNoticeView(String text) {
        TextView textView = new TextView(requireContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.lx_home_text_sub));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        applyHomeFont(textView);
        return textView;
    }

    /**
     * Flips only with more than one notice and while resumed; a single notice stays static.
     */
    private void updateNoticeFlipState() {
        if (binding == null) {
            return;
        }
        if (binding.noticeFlipper.getChildCount() > 1 && isResumed()) {
            binding.noticeFlipper.startFlipping();
        } else {
            binding.noticeFlipper.stopFlipping();
        }
    }

    /**
     * Groups only adjacent items that share a date label and keeps the server order without
     * sorting, so labels A, A, B, A give three groups (A with 2 games, B, A). Items whose date
     * cannot be formatted share a fixed label.
     */
    private void renderRecentList(List<JSONObject> items) {
        if (binding == null) {
            return;
        }
        binding.recentContainer.removeAllViews();
        Context context = requireContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        int count = items.size();

        // 按日期分组，保持原顺序
        List<RecentDateGroup> groups = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject item = items.get(i);
            String dateLabel = formatDate(item.optString("create_time"));
            if (TextUtils.isEmpty(dateLabel)) {
                dateLabel = "最近";
            }
            // 与上一组日期相同则并入，否则新建
            if (groups.isEmpty() || !groups.get(groups.size() - 1).date.equals(dateLabel)) {
                RecentDateGroup group = new RecentDateGroup();
                group.date = dateLabel;
                group.games = new ArrayList<>();
                groups.add(group);
            }
            groups.get(groups.size() - 1).games.add(item);
        }

        // Each group becomes a vertical block: a header with a date pill and a line that fills the
        // remaining width, then a horizontally scrolling row of game items, with 20dp below each
        // block.
        for (RecentDateGroup group : groups) {
            // 外层容器
            LinearLayout dateGroup = new LinearLayout(context);
            dateGroup.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams dgParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dgParams.bottomMargin = dpToPx(20);
            dateGroup.setLayoutParams(dgParams);

            // 日期分隔：徽章 + 横线
            LinearLayout dateHeader = new LinearLayout(context);
            dateHeader.setOrientation(LinearLayout.HORIZONTAL);
            dateHeader.setGravity(Gravity.CENTER_VERTICAL);
            dateHeader.setPadding(0, 0, 0, dpToPx(12));

            TextView datePill = new TextView(context);
            datePill.setText(group.date);
            datePill.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            datePill.setTextColor(0xFF4A5568);
            datePill.setBackgroundResource(R.drawable.lx_bg_date_pill);
            datePill.setGravity(Gravity.CENTER);
            datePill.setPadding(dpToPx(14), dpToPx(4), dpToPx(14), dpToPx(4));
            applyHomeFont(datePill);
            dateHeader.addView(datePill);

            View dateLine = new View(context);
            // Zero width with weight 1 makes the line take whatever horizontal space the pill
            // leaves.
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(0, dpToPx(1), 1f);
            lineParams.setMarginStart(dpToPx(10));
            dateLine.setLayoutParams(lineParams);
            dateLine.setBackgroundColor(0xFFE2E8F0);
            dateHeader.addView(dateLine);

            dateGroup.addView(dateHeader);

            // 横向游戏滚动行
            HorizontalScrollView gameScroll = new HorizontalScrollView(context);
            gameScroll.setHorizontalScrollBarEnabled(false);
            gameScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);

            LinearLayout gameRow = new LinearLayout(context);
            gameRow.setOrientation(LinearLayout.HORIZONTAL);

            for (JSONObject item : group.games) {
                // gameRow is passed only to get correct layout params; the view is attached
                // explicitly after it is filled in.
                View view = inflater.inflate(R.layout.item_lx_recent_game, gameRow, false);
                applyHomeFontRecursive(view);
                ImageView image = view.findViewById(R.id.gameImage);
                TextView name = view.findViewById(R.id.gameName);
                TextView tags = view.findViewById(R.id.gameTags);
                // Prefers image over banner for the thumbnail; the hot list uses the reverse
                // order.
                LxUi.load(image, firstNonEmpty(item.optString("image"), item.optString("banner")));
                name.setText(firstNonEmpty(item.optString("name"), "未命名游戏"));
                tags.setText(firstNonEmpty(item.optString("label"), item.optString("desc")));
                view.setOnClickListener(v -> openGame(item));
                gameRow.addView(view);
            }

            gameScroll.addView(gameRow);
            dateGroup.addView(gameScroll);
            binding.recentContainer.addView(dateGroup);
        }
    }

    /**
     * One date label and its games, in the order they arrived.
     */
    private static class RecentDateGroup {
        String date;
        List<JSONObject> games;
    }

    /**
     * An all-digit value of 10 digits or fewer is treated as seconds and multiplied by 1000, while
     * longer ones are treated as milliseconds, then formatted as MM/dd in the default time zone.
     * Text of 10 or more characters is split on '-', '/', whitespace or 'T', and its second and
     * third parts are joined, so yyyy-MM-dd hh:mm gives MM/dd. Anything else is cut to its first 5
     * characters.
     */
    private String formatDate(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        try {
            // The digit test runs on the untrimmed value, so surrounding spaces send a numeric
            // timestamp down the text path.
            if (raw.matches("\\d+")) {
                long num = Long.parseLong(raw);
                if (raw.length() <= 10) {
                    num *= 1000L;
                }
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd", java.util.Locale.getDefault());
                return sdf.format(new java.util.Date(num));
            }
            String trimmed = raw.trim();
            if (trimmed.length() >= 10) {
                String[] parts = trimmed.split("[-/\\sT]");
                if (parts.length >= 3) {
                    return parts[1] + "/" + parts[2];
                }
            }
            return trimmed.length() > 5 ? trimmed.substring(0, 5) : trimmed;
        } catch (Exception e) {
            return raw.length() > 5 ? raw.substring(0, 5) : raw;
        }
    }

    /**
     * Each hot-game card gets 16dp rounded clipping, a score from formatScore, a description from
     * the first non-empty of three keys, and wrapped category and feature tag rows.
     */
    private void renderHotList(List<JSONObject> items) {
        if (binding == null) {
            return;
        }
        binding.hotContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (JSONObject item : items) {
            View view = inflater.inflate(R.layout.item_lx_hot_game, binding.hotContainer, false);
            applyRoundedCorners(view, 16);
            applyHomeFontRecursive(view);
            ImageView banner = view.findViewById(R.id.gameBanner);
            TextView name = view.findViewById(R.id.gameName);
            TextView scoreVal = view.findViewById(R.id.scoreVal);
            TextView desc = view.findViewById(R.id.gameDesc);
            LinearLayout catContainer = view.findViewById(R.id.gameCat);
            LinearLayout featContainer = view.findViewById(R.id.gameFeatures);
            LxUi.load(banner, firstNonEmpty(item.optString("banner"), item.optString("image")));
            name.setText(firstNonEmpty(item.optString("name"), "未命名游戏"));
            scoreVal.setText(formatScore(item.opt("score")));
            scoreVal.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            desc.setText(firstNonEmpty(item.optString("short_intro"), item.optString("portray"), item.optString("desc")));
            bindCategoryTags(item, catContainer);
            bindFeatureTags(item, featContainer);
            view.setOnClickListener(v -> openGame(item));
            binding.hotContainer.addView(view);
        }
    }

    /**
     * Uses labelArr when it has any non-empty entry; otherwise it splits label on the middle dot
     * and trims each part; with no tags at all the container is hidden.
     */
    private void bindCategoryTags(JSONObject item, LinearLayout container) {
        container.removeAllViews();
        java.util.List<String> items = new java.util.ArrayList<>();

        JSONArray labelArr = item.optJSONArray("labelArr");
        if (labelArr != null) {
            for (int i = 0; i < labelArr.length(); i++) {
                String label = labelArr.optString(i);
                if (!TextUtils.isEmpty(label)) {
                    items.add(label);
                }
            }
        }

        if (items.isEmpty()) {
            String label = item.optString("label");
            if (!TextUtils.isEmpty(label)) {
                String[] parts = label.split("·");
                for (String part : parts) {
                    if (!TextUtils.isEmpty(part)) {
                        items.add(part.trim());
                    }
                }
            }
        }

        if (items.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        // Rows are filled by hand: the available width is the screen width minus 58dp, and each
        // tag is estimated as its text width at 13sp plus 20dp. With 300px available and three
        // 120px tags, the first two fit (240px) and the third would reach 360px, so it starts a
        // second row.
        int maxWidth = getResources().getDisplayMetrics().widthPixels - dpToPx(58);
        // This Paint uses the default font, not the home font, so the measured widths are
        // estimates of the final tag widths.
        android.graphics.Paint mp = new android.graphics.Paint();
        mp.setTextSize(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));

        LinearLayout currentRow = null;
        float rowWidth = 0;

        for (String lbl : items) {
            float tagWidth = mp.measureText(lbl) + dpToPx(20); // text + padding 6*2 + margin 8

            // A tag wider than the whole row still goes into a row of its own, because it is added
            // after the new row is created regardless of its width.
            if (currentRow == null || rowWidth + tagWidth > maxWidth) {
                currentRow = new LinearLayout(requireContext());
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Only rows after the first get the 8dp gap above them.
                rowParams.topMargin = container.getChildCount() == 0 ? 0 : dpToPx(8);
                currentRow.setLayoutParams(rowParams);
                container.addView(currentRow);
                rowWidth = 0;
            }

            TextView tag = new TextView(requireContext());
            tag.setText(lbl);
            tag.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(0xD9000000);
            tag.setBackgroundResource(R.drawable.lx_bg_cat_tag);
            tag.setGravity(Gravity.CENTER);
            tag.setMinWidth(dpToPx(48));
            tag.setPadding(dpToPx(6), 0, dpToPx(6), 0);
            tag.setIncludeFontPadding(false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(18)
            );
            lp.setMarginEnd(dpToPx(8));
            tag.setLayoutParams(lp);
            applyHomeFont(tag);
            currentRow.addView(tag);
            rowWidth += tagWidth;
        }
    }

    /**
     * Takes the first of long_labelArr, features or tags that is present, not the first that is
     * non-empty, so an empty long_labelArr hides the row even when tags has entries. All feature
     * tags sit in one row with no wrapping.
     */
    private void bindFeatureTags(JSONObject item, LinearLayout container) {
        container.removeAllViews();
        java.util.List<String> features = new java.util.ArrayList<>();

        JSONArray longLabels = item.optJSONArray("long_labelArr");
        if (longLabels == null) longLabels = item.optJSONArray("features");
        if (longLabels == null) longLabels = item.optJSONArray("tags");
        if (longLabels != null) {
            for (int i = 0; i < longLabels.length(); i++) {
                String f = longLabels.optString(i);
                if (!TextUtils.isEmpty(f)) features.add(f);
            }
        }

        if (features.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        for (String f : features) {
            LinearLayout tag = new LinearLayout(requireContext());
            tag.setOrientation(LinearLayout.HORIZONTAL);
            tag.setGravity(Gravity.CENTER);
            tag.setBackgroundResource(R.drawable.lx_bg_feature_tag);
            tag.setPadding(dpToPx(10), 0, dpToPx(10), 0);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(28)
            );
            lp.setMarginEnd(dpToPx(8));
            tag.setLayoutParams(lp);

            // Each feature tag is a star icon of 15dp with a 3dp gap, followed by the text, inside
            // a 28dp-high pill.
            ImageView starIcon = new ImageView(requireContext());
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                    dpToPx(15), dpToPx(15)
            );
            iconLp.setMarginEnd(dpToPx(3));
            starIcon.setLayoutParams(iconLp);
            LxUi.load(starIcon, LxUi.asset("common/image/index/star.png"));
            tag.addView(starIcon);

            TextView text = new TextView(requireContext());
            text.setText(f);
            text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
            text.setTextColor(0xFF1FC1B2);
            applyHomeFont(text);
            tag.addView(text);

            container.addView(tag);
        }
    }

    /**
     * Used by the banner cards: it takes labelArr or else tags when present, and falls back to
     * splitting label on the middle dot only when that gives nothing; each tag gets its own
     * GradientDrawable so later changes to one do not affect the others.
     */
    private void renderBannerTags(JSONObject item, LinearLayout container) {
        container.removeAllViews();
        java.util.List<String> tags = new java.util.ArrayList<>();

        JSONArray tagsArray = item.optJSONArray("labelArr");
        if (tagsArray == null) tagsArray = item.optJSONArray("tags");
        if (tagsArray != null) {
            for (int i = 0; i < tagsArray.length(); i++) {
                String tag = tagsArray.optString(i);
                if (!TextUtils.isEmpty(tag)) tags.add(tag);
            }
        }

        if (tags.isEmpty()) {
            String label = item.optString("label");
            if (!TextUtils.isEmpty(label)) {
                String[] parts = label.split("·");
                for (String part : parts) {
                    if (!TextUtils.isEmpty(part)) tags.add(part.trim());
                }
            }
        }

        if (tags.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        for (String tagText : tags) {
            TextView tag = new TextView(requireContext());
            tag.setText(tagText);
            tag.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
            tag.setTextColor(0xFF6BEED8);
            tag.setPadding(dpToPx(8), dpToPx(3), dpToPx(8), dpToPx(3));

            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setColor(0xFF4B716B);
            bg.setStroke(dpToPx(1), 0xFF70A59A);
            bg.setCornerRadius(dpToPx(5));
            tag.setBackground(bg);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.setMarginEnd(dpToPx(6));
            tag.setLayoutParams(lp);
            applyHomeFont(tag);
            container.addView(tag);
        }
    }

    /**
     * String.valueOf turns a missing id or a JSON null into "null", which is rejected along with
     * an empty string, so items without an id do nothing on click.
     */
    private void openGame(JSONObject item) {
        String gameId = String.valueOf(item.opt("id"));
        if (TextUtils.isEmpty(gameId) || "null".equals(gameId)) {
            return;
        }
        LxNavigator.openGameDetail(requireContext(), gameId);
    }

    /**
     * Returns the first array that is non-null with at least one element, otherwise a new empty
     * array, so callers never receive null.
     */
    private JSONArray firstNonEmptyArray(JSONArray... values) {
        for (JSONArray value : values) {
            if (value != null && value.length() > 0) {
                return value;
            }
        }
        return new JSONArray();
    }

    /**
     * Treats the text "null" in any case as empty, because optString on a JSON null gives that
     * text; it returns an empty string when every value is empty.
     */
    private String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Whole numbers drop the decimal (9.0 gives "9"), other numbers keep one decimal in US format
     * (8.75 gives "8.8"), any other non-null value is shown as its text, and a missing or "null"
     * score shows a fixed fallback value.
     */
    private String formatScore(Object value) {
        if (value instanceof Number) {
            double score = ((Number) value).doubleValue();
            if (score == Math.rint(score)) {
                return String.valueOf((long) score);
            }
            return String.format(Locale.US, "%.1f", score);
        }
        if (value != null) {
            String text = String.valueOf(value);
            if (!TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text)) {
                return text;
            }
        }
        return "8.6";
    }

    /**
     * The radius is fixed at call time, while the outline takes the view's size each time it is
     * requested, so it follows later layout changes.
     */
    private void applyRoundedCorners(View view, int dpRadius) {
        final float radius = dpToPx(dpRadius);
        view.setClipToOutline(true);
        view.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View v, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
    }

    /**
     * If loading the font resource throws, the default typeface is cached instead, so the failure
     * is not retried for the rest of the process.
     */
    private android.graphics.Typeface homeFont() {
        if (homeTypeface == null) {
            try {
                homeTypeface = ResourcesCompat.getFont(requireContext(), R.font.puhuiti_regular);
            } catch (Exception e) {
                homeTypeface = android.graphics.Typeface.DEFAULT;
            }
        }
        return homeTypeface;
    }

    /**
     * Carries over only the bold style; an italic TextView becomes normal in the home font.
     */
    private void applyHomeFont(TextView tv) {
        if (tv == null) return;
        android.graphics.Typeface tf = tv.getTypeface();
        boolean bold = tf != null && tv.getTypeface().isBold();
        tv.setTypeface(homeFont(), bold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    /**
     * Any TextView subclass, including buttons and input fields, gets the font; the recursion goes
     * only into ViewGroups, so a TextView's own children are not visited.
     */
    private void applyHomeFontRecursive(View v) {
        if (v instanceof TextView) {
            applyHomeFont((TextView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyHomeFontRecursive(vg.getChildAt(i));
            }
        }
    }

    /**
     * Advances the entry popup sequence after a 250ms delay, and checks the flags again after the
     * delay because the fragment may have been detached or the flow ended meanwhile. A pending
     * new-user step opens the entry dialog; a pending sign step or nothing pending ends the flow.
     */
    private void continueHomeEntryPopupFlow() {
        if (!homeEntryPopupActive || !isAdded()) {
            finishHomeEntryPopupFlow();
            return;
        }
        bannerHandler.postDelayed(() -> {
            if (!homeEntryPopupActive || !isAdded()) {
                finishHomeEntryPopupFlow();
                return;
            }
            if (pendingHomeEntryNewUser) {
                pendingHomeEntryNewUser = false;
                showNewUserEntryDialog();
                return;
            }
            if (pendingHomeEntrySign) {
                pendingHomeEntrySign = false;
                finishHomeEntryPopupFlow();
                return;
            }
            finishHomeEntryPopupFlow();
        }, 250L);
    }

    /**
     * Clears every popup-flow flag together, so a later dialog close takes the normal path instead
     * of advancing a stale flow.
     */
    private void finishHomeEntryPopupFlow() {
        homeEntryPopupActive = false;
        pendingHomeEntryNewUser = false;
        pendingHomeEntrySign = false;
        suppressPackageRetainForHomeEntry = false;
    }

    /**
     * Returns true, after advancing the popup flow, when the flow is active and either the
     * suppress flag is set or a new-user package is showing; the caller then skips the retain
     * dialog. The cancel listener passes false because the dialog is already closing.
     */
    private boolean consumeHomeEntryPackageDismiss(boolean dismissDialog) {
        if (!homeEntryPopupActive || (!suppressPackageRetainForHomeEntry && !ACTION_NEWCOMER.equals(activePackageActionType))) {
            return false;
        }
        suppressPackageRetainForHomeEntry = false;
        if (dismissDialog) {
            dismissHomePackageDialog();
        }
        continueHomeEntryPopupFlow();
        return true;
    }

    /**
     * Runs at most once per view, and removes both extras from the activity intent so a recreated
     * view does not read them again; the 250ms post lets the freshly rendered lists settle before
     * a dialog opens.
     */
    private void maybeRunDebugHomeDialog() {
        if (debugHomeDialogConsumed || TextUtils.isEmpty(pendingDebugHomeDialog) || !isAdded()) {
            return;
        }
        debugHomeDialogConsumed = true;
        if (requireActivity().getIntent() != null) {
            requireActivity().getIntent().removeExtra("lx_debug_home_dialog");
            requireActivity().getIntent().removeExtra("lx_debug_home_auto_pay");
        }
        Runnable runnable = () -> triggerDebugHomeDialog(pendingDebugHomeDialog);
        if (binding != null) {
            binding.getRoot().postDelayed(runnable, 250L);
        } else {
            bannerHandler.postDelayed(runnable, 250L);
        }
    }

    /**
     * Receives the normalized key; an unknown key is only logged, and "newuserpackage" skips the
     * server's new-user check and fetches packages directly.
     */
    private void triggerDebugHomeDialog(String dialogType) {
        if (!isAdded()) {
            return;
        }
        logHome("debugHomeDialog", "action=" + dialogType);

        switch (dialogType) {
            case "newuserentry":
                showNewUserEntryDialog();
                break;

            case "newuserpackage":
                fetchAndShowNewUserPackages();
                break;

            case "welfare":
                prepareDebugWelfareDialog();
                break;

            case "retain":
                prepareDebugRetainFlow(false);
                break;

            case "confirmpurchase":
                prepareDebugRetainFlow(true);
                break;

            default:
                logHome("debugHomeDialog:skip", "action=" + dialogType);
                break;
        }
    }

    /**
     * Asks the server whether the user is new; only an explicit TRUE shows the dialog, while
     * false, null or a failure is treated like closing it so the popup flow still advances.
     */
    private void showNewUserEntryDialog() {
        if (!isAdded()) {
            return;
        }

        LxApiService.getInstance().getNewUser(requireContext(), new LxResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean show) {
                if (!isAdded()) return;
                boolean shouldShow = Boolean.TRUE.equals(show);
                if (!shouldShow) {
                    handleNewUserEntryDismissed();
                    return;
                }

                ensureNewUserEntryDialog();
                // Guarding on isShowing keeps a second result from re-showing an open dialog or
                // sizing its window again.
                if (newUserEntryDialog != null && !newUserEntryDialog.isShowing()) {
                    newUserEntryDialog.show();
                    applyNewUserEntryWindow();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) return;
                handleNewUserEntryDismissed();
            }
        });
    }

    /**
     * Builds the dialog once per view; confirm closes it and then checks new-user status again
     * before fetching packages.
     */
    private void ensureNewUserEntryDialog() {
        if (newUserEntryDialog != null || !isAdded()) {
            return;
        }

        newUserEntryBinding = DialogLxHomeNewUserEntryBinding.inflate(LayoutInflater.from(requireContext()));
        LxUi.load(newUserEntryBinding.bannerImage, LxUi.asset("common/image/newlyweds.png"));

        newUserEntryBinding.closeButton.setOnClickListener(v -> handleNewUserEntryDismissed());
        newUserEntryBinding.cancelButton.setOnClickListener(v -> handleNewUserEntryDismissed());
        newUserEntryBinding.confirmButton.setOnClickListener(v -> {
            dismissNewUserEntryDialog();
            checkAndShowNewUserPackage();
        });

        newUserEntryDialog = new MaterialAlertDialogBuilder(requireContext())
                .setView(newUserEntryBinding.getRoot())
                .create();
        newUserEntryDialog.setCancelable(true);
        newUserEntryDialog.setCanceledOnTouchOutside(true);
        // Back press or a touch outside advances the popup flow the same way as the close and
        // cancel buttons.
        newUserEntryDialog.setOnCancelListener(dialog -> {
            if (homeEntryPopupActive) {
                continueHomeEntryPopupFlow();
            }
        });
        prepareDialogWindow(newUserEntryDialog);
    }

    /**
     * Called after show() so the dialog's own sizing on show does not override the fixed 298dp
     * width.
     */
    private void applyNewUserEntryWindow() {
        if (newUserEntryDialog == null || newUserEntryDialog.getWindow() == null || !isAdded()) {
            return;
        }

        Window window = newUserEntryDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(dpToPx(298), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissNewUserEntryDialog() {
        if (newUserEntryDialog != null && newUserEntryDialog.isShowing()) {
            newUserEntryDialog.dismiss();
        }
    }

    /**
     * Shared handling for every way the entry dialog can close without confirming.
     */
    private void handleNewUserEntryDismissed() {
        dismissNewUserEntryDialog();
        if (homeEntryPopupActive) {
            continueHomeEntryPopupFlow();
        }
    }

    private void dismissHomeSignDialog() {
        if (homeSignDialog != null && homeSignDialog.isShowing()) {
            homeSignDialog.dismiss();
        }
    }

    /**
     * Resets the selection, the pay type and the 24-hour countdown, and sets the new-user action
     * before the request, so an empty result can close a new-user dialog that is already open; a
     * failure only shows a toast.
     */
    private void fetchAndShowNewUserPackages() {
        newUserPackageItems.clear();
        selectedNewUserPackage = null;
        resetCountdown();
        currentHomePayType = PAY_WX;
        activePackageActionType = ACTION_NEWCOMER;
        LxApiService.getInstance().getNewUserPackage(requireContext(), new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                if (!isAdded()) {
                    return;
                }
                showNewUserPackageDialog(LxJsons.objects(data));
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) {
                    return;
                }
                LxUi.toast(requireContext(), message);
            }
        });
    }

    /**
     * Fetches packages only when the server confirms a new user; otherwise, including on failure,
     * nothing further is shown.
     */
    private void checkAndShowNewUserPackage() {
        if (!isAdded()) {
            return;
        }
        logHome("checkNewUserPackage:start");
        LxApiService.getInstance().getNewUser(requireContext(), new LxResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean show) {
                if (!isAdded()) {
                    return;
                }
                boolean shouldShow = Boolean.TRUE.equals(show);
                logHome("checkNewUserPackage:success", "isNewUser=" + shouldShow);
                if (shouldShow) {
                    fetchAndShowNewUserPackages();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) {
                    return;
                }
                logHome("checkNewUserPackage:failure", "message=" + message);
            }
        });
    }

    /**
     * Prepares every package (adding avgPrice where it can be derived), selects the first, shows
     * the dialog with the countdown and starts ticking; an empty list closes the new-user dialog
     * instead.
     */
    private void showNewUserPackageDialog(List<JSONObject> items) {
        if (!isAdded()) {
            return;
        }
        newUserPackageItems.clear();
        if (items != null) {
            for (JSONObject item : items) {
                JSONObject prepared = prepareHomePackage(item);
                if (prepared != null) {
                    newUserPackageItems.add(prepared);
                }
            }
        }
        if (newUserPackageItems.isEmpty()) {
            if (ACTION_NEWCOMER.equals(activePackageActionType)) {
                dismissHomePackageDialog();
            }
            return;
        }

        selectedNewUserPackage = newUserPackageItems.get(0);
        logHome("showNewUserPackageDialog", "count=" + newUserPackageItems.size()
                + ", selectedId=" + selectedNewUserPackage.optString("id"));
        currentHomePayType = PAY_WX;
        activePackageActionType = ACTION_NEWCOMER;
        showHomePackageDialog(
                "新人专属礼包",
                "",
                "",
                true,
                newUserPackageItems,
                selectedNewUserPackage
        );
        // The countdown is started after the dialog is shown, because countdownRunnable stops at
        // once if homePackageBinding is still null.
        startCountdown();
    }

    /**
     * Always fetches fresh packages from the server before the dialog opens.
     */
    private void showWelfarePackageDialog() {
        fetchTimePackages(true, null);
    }

    /**
     * Loads time packages from "list" or else "data" plus dayMoney, prepares them and picks the
     * default card; showDialog controls whether the dialog opens, and afterLoad runs on success,
     * on an empty list and on failure alike.
     */
    private void fetchTimePackages(boolean showDialog, Runnable afterLoad) {
        LxApiService.getInstance().getTimePackage(requireContext(), new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isAdded()) {
                    return;
                }
                JSONArray list = firstNonEmptyArray(
                        data.optJSONArray("list"),
                        data.optJSONArray("data")
                );
                dayMoney = firstNonEmpty(data.optString("dayMoney"), "0");
                timePackageItems.clear();
                for (JSONObject item : LxJsons.objects(list)) {
                    JSONObject prepared = prepareHomePackage(item);
                    if (prepared != null) {
                        timePackageItems.add(prepared);
                    }
                }
                // With no packages a toast is shown and ensureDebugRetainFallback makes sure a
                // selected package exists for the retain and confirm dialogs.
                if (timePackageItems.isEmpty()) {
                    LxUi.toast(requireContext(), "暂无包时畅玩卡");
                    ensureDebugRetainFallback();
                    if (afterLoad != null) {
                        afterLoad.run();
                    }
                    return;
                }
                // Chooses the default card the same way the lock check does, so outside the
                // allowed hours a type-3 card is not preselected when another card exists.
                int selectedIndex = resolveDefaultTimePackageIndex(timePackageItems);
                selectedTimePackage = timePackageItems.get(selectedIndex);
                selectedCardName = firstNonEmpty(selectedTimePackage.optString("title"), "包时畅玩卡");
                logHome("showWelfarePackageDialog", "count=" + timePackageItems.size()
                        + ", defaultIndex=" + selectedIndex
                        + ", selectedId=" + selectedTimePackage.optString("id")
                        + ", dayMoney=" + dayMoney);
                currentHomePayType = PAY_WX;
                activePackageActionType = ACTION_BAOSHI;
                if (showDialog) {
                    showHomePackageDialog(
                            "包时畅玩卡",
                            "",
                            "",
                            false,
                            timePackageItems,
                            selectedTimePackage
                    );
                }
                if (afterLoad != null) {
                    afterLoad.run();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) {
                    return;
                }
                logHome("showWelfarePackageDialog:failure", "message=" + message);
                LxUi.toast(requireContext(), message);
                ensureDebugRetainFallback();
                if (afterLoad != null) {
                    afterLoad.run();
                }
            }
        });
    }

    /**
     * Sets the action type from showCountdown, overriding what callers set, then renders title,
     * subtitle, countdown visibility, cards and payment rows; calling it while the dialog is open
     * re-renders it in place, because show() runs only when it is hidden.
     */
    private void showHomePackageDialog(String title,
                                       String strikeText,
                                       String promoText,
                                       boolean showCountdown,
                                       List<JSONObject> packages,
                                       JSONObject selectedPackage) {
        ensureHomePackageDialog();
        activePackageActionType = showCountdown ? ACTION_NEWCOMER : ACTION_BAOSHI;
        if (homePackageBinding == null || homePackageDialog == null) {
            return;
        }

        if (strikeText.isEmpty()) {
            homePackageBinding.packageSubtitleText.setVisibility(View.GONE);
        }

        homePackageBinding.packageTitleText.setText(title);
        bindPackageSubtitle(strikeText, promoText);
        homePackageBinding.countdownContainer.setVisibility(showCountdown ? View.VISIBLE : View.GONE);
        applyHomePackageDialogSpacing(showCountdown);
        bindBenefitCopy(showCountdown);
        renderHomePackageCards(packages, selectedPackage, showCountdown);
        updateHomePayTypeUi();
        homePackageBinding.packageBuyButton.setText("立即购买");
        homePackageBinding.moreDiscountText.setPaintFlags(
                homePackageBinding.moreDiscountText.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
        );

        if (!homePackageDialog.isShowing()) {
            homePackageDialog.show();
            applyHomePackageWindow();
        }
    }

    /**
     * Built once per view; the buy button passes activePackageActionType at click time, so one
     * dialog serves both package kinds. Tapping the more-discount text ends the popup flow and
     * leaves for the recharge screen.
     */
    private void ensureHomePackageDialog() {
        if (homePackageDialog != null || !isAdded()) {
            return;
        }

        homePackageBinding = DialogLxHomePackageBinding.inflate(LayoutInflater.from(requireContext()));
        LxCustomerServiceDialog.bindContactLink(homePackageBinding.getRoot(),
                (androidx.appcompat.app.AppCompatActivity) requireActivity(), false, "", "");
        LxUi.load(homePackageBinding.paymentWxIcon, LxUi.asset("common/image/wxpay.png"));
        LxUi.load(homePackageBinding.paymentAliIcon, LxUi.asset("common/image/alipay.png"));

        homePackageBinding.packageCloseButton.setOnClickListener(v -> handlePackageDialogClose());
        homePackageBinding.paymentWxRow.setOnClickListener(v -> {
            currentHomePayType = PAY_WX;
            updateHomePayTypeUi();
        });
        homePackageBinding.paymentAliRow.setOnClickListener(v -> {
            currentHomePayType = PAY_ALI;
            updateHomePayTypeUi();
        });
        homePackageBinding.packageBuyButton.setOnClickListener(v -> submitHomePurchase(activePackageActionType, null));
        homePackageBinding.moreDiscountText.setOnClickListener(v -> {
            finishHomeEntryPopupFlow();
            dismissHomePackageDialog();
            LxNavigator.openRecharge(requireContext(), 0);
        });

        homePackageDialog = new MaterialAlertDialogBuilder(requireContext())
                .setView(homePackageBinding.getRoot())
                .create();
        homePackageDialog.setCancelable(true);
        homePackageDialog.setCanceledOnTouchOutside(true);
        // A back press or outside touch either advances the popup flow or, for a time package,
        // opens the retain dialog; that is posted so it opens after this cancel has finished.
        homePackageDialog.setOnCancelListener(dialog -> {
            if (consumeHomeEntryPackageDismiss(false)) {
                return;
            }
            if (ACTION_BAOSHI.equals(activePackageActionType) && selectedTimePackage != null) {
                selectedCardName = firstNonEmpty(selectedTimePackage.optString("title"), "包时畅玩卡");
                bannerHandler.post(this::showRetainDialog);
            }
        });
        // Stops the countdown on every way the dialog can close, including dismissal from other
        // code.
        homePackageDialog.setOnDismissListener(dialog -> stopCountdown());
        prepareDialogWindow(homePackageDialog);
    }

    private void applyHomePackageDialogSpacing(boolean hasCountdown) {
        if (homePackageBinding == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = homePackageBinding.packageScroll.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        int targetTopMargin = hasCountdown ? 0 : 0;
        if (marginParams.topMargin == targetTopMargin) {
            return;
        }

        marginParams.topMargin = targetTopMargin;
        homePackageBinding.packageScroll.setLayoutParams(marginParams);
    }

    /**
     * Width is the smaller of 360dp and the screen minus 16dp, clamped at 0; on a 340dp-wide
     * screen that gives 324dp.
     */
    private void applyHomePackageWindow() {
        if (homePackageDialog == null || homePackageDialog.getWindow() == null || !isAdded()) {
            return;
        }

        Window window = homePackageDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int targetWidth = Math.min(dpToPx(360), Math.max(0, screenWidth - dpToPx(16)));
        window.setLayout(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The close button follows the cancel listener's rules, but closes the dialog itself and opens
     * the retain dialog directly instead of posting it.
     */
    private void handlePackageDialogClose() {
        if (consumeHomeEntryPackageDismiss(true)) {
            return;
        }
        if (ACTION_BAOSHI.equals(activePackageActionType) && selectedTimePackage != null) {
            selectedCardName = firstNonEmpty(selectedTimePackage.optString("title"), "包时畅玩卡");
            logHome("showRetainDialog", "selectedCardName=" + selectedCardName
                    + ", packageId=" + selectedTimePackage.optString("id"));
            dismissHomePackageDialog();
            showRetainDialog();
        } else {
            dismissHomePackageDialog();
        }
    }

    /**
     * Stops the countdown first, so it stops even when the dialog is not showing.
     */
    private void dismissHomePackageDialog() {
        stopCountdown();
        if (homePackageDialog != null && homePackageDialog.isShowing()) {
            homePackageDialog.dismiss();
        }
    }

    private void bindBenefitCopy(boolean isNewUserPackage) {
        if (homePackageBinding == null) {
            return;
        }

        homePackageBinding.benefitTitleText.setVisibility(View.GONE);
        homePackageBinding.benefitText.setText("");
        homePackageBinding.benefitText.setVisibility(View.GONE);
    }

    private static CharSequence buildNewUserBenefitBulletSpanned() {
        String[] lines = new String[]{
                "• 新人首充福利！每人只能购买一次",
                "• 平台上百款3A游戏大作任意畅玩",
                "• 无需排队直接秒进游戏进行畅玩",
                "• 只限新人购买 过今天就买不到了"
        };
        int gray = 0xFF526776;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            int start = sb.length();
            sb.append(lines[i]);
            sb.setSpan(new ForegroundColorSpan(gray), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    private void loadHomePackageIntroduce(String packageId) {
        if (homePackageBinding == null || !isAdded()) {
            return;
        }

        LxApiService.getInstance().getIntroduce(requireContext(), packageId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (homePackageBinding == null || data == null) {
                    return;
                }
                String content = stringifyIntroduceContent(data.opt("content"));
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                homePackageBinding.benefitText.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT));
            }

            @Override
            public void onFailure(String message) {
                // keep existing content
            }
        });
    }

    private String stringifyIntroduceContent(Object contentRaw) {
        if (contentRaw instanceof JSONArray) {
            StringBuilder builder = new StringBuilder();
            List<JSONObject> items = LxJsons.objects((JSONArray) contentRaw);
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
        if (contentRaw == null || contentRaw == JSONObject.NULL) {
            return "";
        }
        String value = String.valueOf(contentRaw);
        if ("null".equalsIgnoreCase(value)) {
            return "";
        }
        return value;
    }

    /**
     * Rebuilds every card on each render, and a tap re-renders with the tapped item as selected;
     * selection is found by reference, so selectedPackage must be an object from packages. The
     * last card has no end margin and the others 5dp.
     */
    private void renderHomePackageCards(List<JSONObject> packages,
                                        JSONObject selectedPackage,
                                        boolean isNewUserPackage) {
        if (homePackageBinding == null) {
            return;
        }
        homePackageBinding.packageContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (int index = 0; index < packages.size(); index++) {
            JSONObject item = packages.get(index);
            ItemLxHomePackageOptionBinding cardBinding = ItemLxHomePackageOptionBinding.inflate(inflater, homePackageBinding.packageContainer, false);
            ViewGroup.LayoutParams layoutParams = cardBinding.getRoot().getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginParams.setMarginEnd(index == packages.size() - 1 ? 0 : dpToPx(5));
                cardBinding.getRoot().setLayoutParams(marginParams);
            }
            // Only time packages with timetype 3 can be locked, and only outside the 23:00 to
            // 02:00 window; a locked card stays selectable by default but a tap only shows a
            // toast.
            boolean locked = !isNewUserPackage
                    && item.optInt("timetype") == 3
                    && !isAllowedTime();
            boolean selected = item == selectedPackage;
            bindHomePackageCard(cardBinding, item, selected, locked, isNewUserPackage);
            cardBinding.cardRoot.setOnClickListener(v -> {
                if (locked) {
                    LxUi.toast(requireContext(), "该套餐仅限 23:00 - 02:00 时间段购买");
                    return;
                }
                if (isNewUserPackage) {
                    selectedNewUserPackage = item;
                } else {
                    selectedTimePackage = item;
                    selectedCardName = firstNonEmpty(item.optString("title"), "包时畅玩卡");
                }
                renderHomePackageCards(packages, item, isNewUserPackage);
            });
            homePackageBinding.packageContainer.addView(cardBinding.getRoot());
        }
    }

    /**
     * The per-hour price line appears only for new-user packages and uses avgPrice, else price,
     * else "0"; the tips tag is hidden when empty, and locked cards are drawn at 55% opacity.
     */
    private void bindHomePackageCard(ItemLxHomePackageOptionBinding cardBinding,
                                     JSONObject item,
                                     boolean selected,
                                     boolean locked,
                                     boolean isNewUserPackage) {
        cardBinding.tagText.setVisibility(TextUtils.isEmpty(item.optString("tips")) ? View.GONE : View.VISIBLE);
        cardBinding.tagText.setText(item.optString("tips"));
        cardBinding.priceText.setText(buildPriceText(firstNonEmpty(item.optString("price"), "0")));
        cardBinding.durationText.setText(firstNonEmpty(item.optString("title"), "时长套餐"));
        String avgPrice = firstNonEmpty(item.optString("avgPrice"), item.optString("price"), "0");
        cardBinding.avgText.setText("¥ " + avgPrice + "/小时");
        cardBinding.avgText.setVisibility(isNewUserPackage ? View.VISIBLE : View.GONE);
        cardBinding.validText.setText(firstNonEmpty(item.optString("specifics"), "购买后立即生效"));
        cardBinding.cardRoot.setBackgroundResource(selected
                ? R.drawable.lx_bg_home_package_card_selected
                : R.drawable.lx_bg_home_package_card);
        cardBinding.selectedLine.setVisibility(View.GONE);
        cardBinding.cardRoot.setAlpha(locked ? 0.55f : 1f);
    }

    /**
     * Both radio dots stay visible and only their drawables swap; any value other than the WeChat
     * pay string counts as the second option.
     */
    private void updateHomePayTypeUi() {
        if (homePackageBinding == null) {
            return;
        }

        boolean wx = PAY_WX.equals(currentHomePayType);
        homePackageBinding.paymentWxRow.setBackgroundResource(wx
                ? R.drawable.lx_bg_home_payment_option_selected
                : R.drawable.lx_bg_home_payment_option);
        homePackageBinding.paymentAliRow.setBackgroundResource(wx
                ? R.drawable.lx_bg_home_payment_option
                : R.drawable.lx_bg_home_payment_option_selected);
        homePackageBinding.paymentWxDot.setVisibility(View.VISIBLE);
        homePackageBinding.paymentAliDot.setVisibility(View.VISIBLE);
        homePackageBinding.paymentWxDot.setBackgroundResource(wx
                ? R.drawable.ic_lx_check_cyan
                : R.drawable.lx_ic_uncheck_cyan);
        homePackageBinding.paymentAliDot.setBackgroundResource(wx
                ? R.drawable.lx_ic_uncheck_cyan
                : R.drawable.ic_lx_check_cyan);
    }

    /**
     * A retain dialog already showing is kept instead of stacking a second one. The first callback
     * runs the new-user check; the second closes every home dialog and reloads the online state
     * and games.
     */
    private void showRetainDialog() {
        if (!isAdded()) {
            return;
        }
        if (dayPassRetainDialog != null && dayPassRetainDialog.isShowing()) {
            return;
        }
        dayPassRetainDialog = new LxDayPassRetainDialog(
                (androidx.appcompat.app.AppCompatActivity) requireActivity(),
                LxRetainedPackage.fromSelection(
                        ACTION_BAOSHI,
                        selectedTimePackage,
                        selectedCardName,
                        null,
                        null
                ),
                "",
                "",
                false,
                this::checkAndShowNewUserPackage,
                () -> {
                    dismissHomeDialogs();
                    loadUserOnlineAndGames();
                }
        );
        dayPassRetainDialog.show();
    }

    private void dismissRetainDialog() {
        if (dayPassRetainDialog != null) {
            dayPassRetainDialog.dismiss();
        }
    }

    /**
     * Shows the fixed title with its middle part highlighted, plus dayMoney as the amount ("0"
     * when empty).
     */
    private void showConfirmPurchaseDialog() {
        ensureConfirmPurchaseDialog();
        if (confirmPurchaseBinding == null || confirmPurchaseDialog == null) {
            return;
        }
        logHome("showConfirmPurchaseDialog", "dayMoney=" + dayMoney);
        confirmPurchaseBinding.confirmTitleText.setText(buildHighlightedSentence(
                "真的要购买",
                "一天畅玩卡",
                "吗？"
        ));
        confirmPurchaseBinding.amountValueText.setText(buildAmountText(firstNonEmpty(dayMoney, "0")));
        confirmPurchaseBinding.amountDescText.setText("现在买畅玩到明天这个时候");

        if (!confirmPurchaseDialog.isShowing()) {
            confirmPurchaseDialog.show();
            applyConfirmPurchaseWindow();
        }
    }

    /**
     * Built once per view. The two pay buttons submit the XianDing action with an explicit pay
     * type, the back text returns to the retain dialog, the close button goes on to the new-user
     * check, and a cancel posts the retain dialog.
     */
    private void ensureConfirmPurchaseDialog() {
        if (confirmPurchaseDialog != null || !isAdded()) {
            return;
        }

        confirmPurchaseBinding = DialogLxHomeConfirmPurchaseBinding.inflate(LayoutInflater.from(requireContext()));
        LxCustomerServiceDialog.bindContactLink(confirmPurchaseBinding.getRoot(),
                (androidx.appcompat.app.AppCompatActivity) requireActivity(), false, "", "");
        LxUi.load(confirmPurchaseBinding.wxIcon, LxUi.asset("common/image/wxpay.png"));
        LxUi.load(confirmPurchaseBinding.aliIcon, LxUi.asset("common/image/alipay.png"));

        confirmPurchaseBinding.closeButton.setOnClickListener(v -> {
            dismissConfirmPurchaseDialog();
            checkAndShowNewUserPackage();
        });
        confirmPurchaseBinding.wxPayButton.setOnClickListener(v -> submitHomePurchase(ACTION_XIANDING, PAY_WX));
        confirmPurchaseBinding.aliPayButton.setOnClickListener(v -> submitHomePurchase(ACTION_XIANDING, PAY_ALI));
        confirmPurchaseBinding.backText.setOnClickListener(v -> {
            dismissConfirmPurchaseDialog();
            showRetainDialog();
        });

        confirmPurchaseDialog = new MaterialAlertDialogBuilder(requireContext())
                .setView(confirmPurchaseBinding.getRoot())
                .create();
        confirmPurchaseDialog.setCancelable(true);
        confirmPurchaseDialog.setCanceledOnTouchOutside(true);
        confirmPurchaseDialog.setOnCancelListener(dialog -> bannerHandler.post(this::showRetainDialog));
        prepareDialogWindow(confirmPurchaseDialog);
    }

    /**
     * Fixed 276dp width, applied after show() as with the other dialogs.
     */
    private void applyConfirmPurchaseWindow() {
        if (confirmPurchaseDialog == null || confirmPurchaseDialog.getWindow() == null || !isAdded()) {
            return;
        }

        Window window = confirmPurchaseDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(dpToPx(276), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissConfirmPurchaseDialog() {
        if (confirmPurchaseDialog != null && confirmPurchaseDialog.isShowing()) {
            confirmPurchaseDialog.dismiss();
        }
    }

    /**
     * A non-empty override replaces currentHomePayType and is kept. New-user and time purchases
     * need a selection, and a type-3 time package is checked against the hour window again here
     * because the clock may have moved on while the dialog was open. XianDing always sends package
     * "0", and any other action sends an empty id.
     */
    private void submitHomePurchase(String actionType, @Nullable String payTypeOverride) {
        String selectedPayType = TextUtils.isEmpty(payTypeOverride) ? currentHomePayType : payTypeOverride;
        currentHomePayType = selectedPayType;
        String packageId = "";
        if (ACTION_NEWCOMER.equals(actionType)) {
            if (selectedNewUserPackage == null) {
                LxUi.toast(requireContext(), "请先选择套餐");
                return;
            }
            packageId = selectedNewUserPackage.optString("id");
        } else if (ACTION_BAOSHI.equals(actionType)) {
            if (selectedTimePackage == null) {
                LxUi.toast(requireContext(), "请先选择套餐");
                return;
            }
            if (selectedTimePackage.optInt("timetype") == 3 && !isAllowedTime()) {
                LxUi.toast(requireContext(), "该套餐仅限 23:00 - 02:00 时间段购买");
                return;
            }
            packageId = selectedTimePackage.optString("id");
        } else if (isXiandingAction(actionType)) {
            packageId = "0";
        }

        logHome("submitHomePurchase:start", "actionType=" + actionType
                + ", payType=" + selectedPayType
                + ", packageId=" + packageId);
        LxApiService.getInstance().submitPay(requireContext(), actionType, selectedPayType,
                LxPaymentFlowHelper.resolvePayMode(), packageId, null, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isAdded()) {
                    return;
                }
                logHome("submitHomePurchase:success", "actionType=" + actionType
                        + ", payType=" + selectedPayType
                        + ", payModel=" + data.optString("payModel")
                        + ", mode=" + data.optString("mode")
                        + ", responsePayType=" + data.optString("payType"));
                // The retain and confirm dialogs close once the order is created; the remaining
                // dialogs close only when LxPaymentFlowHelper runs its completion callback.
                dismissRetainDialog();
                dismissConfirmPurchaseDialog();
                LxPaymentFlowHelper.handlePayResponse(
                        (androidx.appcompat.app.AppCompatActivity) requireActivity(),
                        data,
                        selectedPayType,
                        () -> {
                    dismissHomeDialogs();
                    loadUserOnlineAndGames();
                });
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) {
                    return;
                }
                logHome("submitHomePurchase:failure", "actionType=" + actionType + ", message=" + message);
                LxUi.toast(requireContext(), message);
            }
        });
    }

    /**
     * Closes every purchase dialog, and tolerates ones that were never built; the game request
     * dialog is not included.
     */
    private void dismissHomeDialogs() {
        dismissNewUserEntryDialog();
        dismissHomePackageDialog();
        dismissRetainDialog();
        dismissConfirmPurchaseDialog();
        dismissHomeSignDialog();
    }

    /**
     * Adds avgPrice in place on the shared object when it is missing and the total hours can be
     * derived: timetype 0 takes time as hours, timetype 1 takes time days × 24, and other types
     * get none. Price "30" with timetype 1 and time 1 gives 30 / 24 = 1.25; price "48" with
     * timetype 0 and time 4 gives "12". A non-null item is always returned.
     */
    private JSONObject prepareHomePackage(JSONObject item) {
        if (item == null) {
            return null;
        }
        long totalHours = 0;
        int timeType = item.optInt("timetype");
        if (timeType == 0) {
            totalHours = item.optLong("time");
        } else if (timeType == 1) {
            totalHours = item.optLong("time") * 24L;
        }
        if (totalHours > 0 && TextUtils.isEmpty(item.optString("avgPrice"))) {
            double avgPrice = safeDouble(item.optString("price")) / totalHours;
            try {
                item.put("avgPrice", formatMoney(avgPrice));
            } catch (JSONException ignored) {
            }
        }
        return item;
    }

    /**
     * Index 0 unless the first package is type 3 and the current time is outside the allowed
     * window; then the first package that is not type 3 is used. For types [3, 3, 0] at noon that
     * is index 2, and with every package type 3 it stays 0.
     */
    private int resolveDefaultTimePackageIndex(List<JSONObject> packages) {
        if (packages == null || packages.isEmpty()) {
            return 0;
        }
        JSONObject first = packages.get(0);
        if (first.optInt("timetype") != 3) {
            return 0;
        }
        if (isAllowedTime()) {
            return 0;
        }
        for (int index = 0; index < packages.size(); index++) {
            if (packages.get(index).optInt("timetype") != 3) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Uses the device clock in its default time zone; minutes since midnight of at least 1380
     * (23:00) or at most 120 (02:00) are allowed, so 02:00 passes and 02:01 does not.
     */
    private boolean isAllowedTime() {
        Calendar calendar = Calendar.getInstance();
        int currentMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return currentMinutes >= (23 * 60) || currentMinutes <= (2 * 60);
    }

    /**
     * Accepts a Boolean, or the text "1" or "true" in any case; null becomes the text "null" and
     * gives false.
     */
    private boolean parseFlag(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String raw = String.valueOf(value);
        return "1".equals(raw) || "true".equalsIgnoreCase(raw);
    }

    /**
     * Also redraws the label, so the dialog shows the full 24 hours before the first tick.
     */
    private void resetCountdown() {
        countdownSeconds = HOME_COUNTDOWN_TOTAL_SECONDS;
        updateCountdownText();
    }

    /**
     * Removes any queued tick first, so repeated starts never run two countdown loops.
     */
    private void startCountdown() {
        stopCountdown();
        countdownHandler.post(countdownRunnable);
    }

    private void stopCountdown() {
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    /**
     * Formatting of the seconds is left to LxUi.formatClockDuration.
     */
    private void updateCountdownText() {
        if (homePackageBinding != null) {
            homePackageBinding.countdownTimeText.setText(LxUi.formatClockDuration(countdownSeconds));
        }
    }

    /**
     * With both texts empty the subtitle is hidden and cleared; otherwise the strike text comes
     * first in gray and the promo text on the next line in bold accent colour.
     */
    private void bindPackageSubtitle(String strikeText, String promoText) {
        if (homePackageBinding == null) {
            return;
        }
        if (TextUtils.isEmpty(strikeText) && TextUtils.isEmpty(promoText)) {
            homePackageBinding.packageSubtitleText.setVisibility(View.GONE);
            homePackageBinding.packageSubtitleText.setText("");
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(strikeText)) {
            int start = builder.length();
            builder.append(strikeText);
            builder.setSpan(new ForegroundColorSpan(0xFF526776), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(promoText)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            int start = builder.length();
            builder.append(promoText);
            builder.setSpan(new ForegroundColorSpan(0xFF1FC1B2), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        homePackageBinding.packageSubtitleText.setVisibility(View.VISIBLE);
        homePackageBinding.packageSubtitleText.setText(builder);
    }

    /**
     * Shrinks the currency sign and enlarges and bolds the amount; for "30" the text "¥30" gets
     * the small span on [0,1) and the large bold spans on [1,3).
     */
    private CharSequence buildPriceText(String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + amount);
        builder.setSpan(new RelativeSizeSpan(0.85f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.7f), 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Same layout as buildPriceText with a full-width currency sign and milder scaling (0.9 and
     * 1.3).
     */
    private CharSequence buildAmountText(String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder("￥" + amount);
        builder.setSpan(new RelativeSizeSpan(0.9f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.3f), 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Colours the prefix and suffix red and the middle part in the accent blue in bold, with each
     * span covering exactly its appended part.
     */
    private CharSequence buildHighlightedSentence(String prefix, String highlight, String suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int red = Color.parseColor("#FF6B6B");
        int blue = ContextCompat.getColor(requireContext(), R.color.lx_accent_blue);
        int start = builder.length();
        builder.append(prefix);
        builder.setSpan(new ForegroundColorSpan(red), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = builder.length();
        builder.append(highlight);
        builder.setSpan(new ForegroundColorSpan(blue), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ForegroundColorSpan(red), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void reopenWelfarePackageDialog() {
        if (!isAdded() || timePackageItems.isEmpty()) {
            return;
        }
        showHomePackageDialog(
                "包时畅玩卡",
                "",
                "",
                false,
                timePackageItems,
                selectedTimePackage
        );
    }

    /**
     * Single place that decides whether an action uses the fixed package id "0".
     */
    private boolean isXiandingAction(String actionType) {
        return ACTION_XIANDING.equals(actionType);
    }

    /**
     * Used by the debug retain and confirm entries: when no time package is selected yet, the
     * packages are fetched without opening their dialog and the action runs afterwards; the
     * confirm variant can also trigger the debug auto-pay.
     */
    private void prepareDebugRetainFlow(boolean openConfirmDialog) {
        Runnable action = () -> {
            ensureDebugRetainFallback();
            dismissHomePackageDialog();
            if (openConfirmDialog) {
                dismissRetainDialog();
                showConfirmPurchaseDialog();
                maybeTriggerDebugHomeAutoPay();
            } else {
                showRetainDialog();
            }
        };

        if (selectedTimePackage == null) {
            fetchTimePackages(false, action);
            return;
        }
        action.run();
    }

    /**
     * Fetches without letting fetchTimePackages open the dialog, then opens it here after ensuring
     * a selection, so the dialog opens even when the list came back empty.
     */
    private void prepareDebugWelfareDialog() {
        fetchTimePackages(false, () -> {
            ensureDebugRetainFallback();
            currentHomePayType = PAY_WX;
            activePackageActionType = ACTION_BAOSHI;
            showHomePackageDialog(
                    "包时畅玩卡",
                    "",
                    "",
                    false,
                    timePackageItems,
                    selectedTimePackage
            );
        });
    }

    private void showDebugNewUserPackageFallback() {
        newUserPackageItems.clear();
        JSONObject fallback = new JSONObject();
        try {
            fallback.put("id", "0");
            fallback.put("title", "新人体验卡");
            fallback.put("price", "0");
            fallback.put("avgPrice", "0");
            fallback.put("specifics", "调试占位套餐");
            fallback.put("tips", "调试");
        } catch (JSONException ignored) {
        }
        newUserPackageItems.add(fallback);
        selectedNewUserPackage = fallback;
        currentHomePayType = PAY_WX;
        activePackageActionType = ACTION_NEWCOMER;
        showHomePackageDialog(
                "新人专属礼包",
                "",
                "",
                true,
                newUserPackageItems,
                selectedNewUserPackage
        );
        startCountdown();
    }

    /**
     * Keeps an existing selection; otherwise picks the default card from the list, or when the
     * list is empty builds a package with id "0" priced at dayMoney and adds it to the list. In
     * every case the card name and dayMoney end up non-empty.
     */
    private void ensureDebugRetainFallback() {
        if (selectedTimePackage == null) {
            if (!timePackageItems.isEmpty()) {
                selectedTimePackage = timePackageItems.get(resolveDefaultTimePackageIndex(timePackageItems));
            } else {
                selectedTimePackage = new JSONObject();
                try {
                    selectedTimePackage.put("id", "0");
                    selectedTimePackage.put("title", "包时畅玩卡");
                    selectedTimePackage.put("price", firstNonEmpty(dayMoney, "0"));
                    selectedTimePackage.put("specifics", "购买后立即生效");
                } catch (JSONException ignored) {
                }
                timePackageItems.add(selectedTimePackage);
            }
        }

        selectedCardName = firstNonEmpty(selectedTimePackage.optString("title"), "包时畅玩卡");
        dayMoney = firstNonEmpty(dayMoney, "0");
    }

    /**
     * Trims, lower-cases and removes underscores and hyphens, so " New_User-Entry " becomes
     * "newuserentry", matching the switch keys in triggerDebugHomeDialog.
     */
    private String resolveDebugHomeDialog(@Nullable String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return "";
        }
        return rawValue.trim()
                .toLowerCase(Locale.US)
                .replace("_", "")
                .replace("-", "");
    }

    /**
     * Returns one of the two pay type strings when the trimmed, lower-cased value matches it
     * exactly, otherwise an empty string.
     */
    private String resolveDebugHomeAutoPay(@Nullable String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return "";
        }
        String normalized = rawValue.trim().toLowerCase(Locale.US);
        if (PAY_WX.equals(normalized) || PAY_ALI.equals(normalized)) {
            return normalized;
        }
        return "";
    }

    /**
     * Clears the pending value before posting, so the payment is attempted at most once; the 400ms
     * delay lets the confirm dialog appear first, and isAdded is checked again when it fires.
     */
    private void maybeTriggerDebugHomeAutoPay() {
        String autoPayType = resolveDebugHomeAutoPay(pendingDebugHomeAutoPay);
        if (TextUtils.isEmpty(autoPayType) || !isAdded()) {
            return;
        }
        pendingDebugHomeAutoPay = "";
        logHome("debugHomeAutoPay", "actionType=" + ACTION_XIANDING + ", payType=" + autoPayType);
        bannerHandler.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            submitHomePurchase(ACTION_XIANDING, autoPayType);
        }, 400L);
    }

    /**
     * Rounds to the nearest pixel; at density 2.75 a 6dp value is 16.5px and becomes 17.
     */
    private int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        ));
    }

    /**
     * A transparent window background lets each dialog layout's own rounded background show
     * without the default dialog frame.
     */
    private void prepareDialogWindow(@Nullable AlertDialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Empty or unparseable text becomes 0, so a bad price gives an avgPrice of "0" instead of
     * throwing.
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
     * Whole values print without decimals, others with two in US format: 12.0 gives "12", 1.25
     * gives "1.25", 3.333 gives "3.33".
     */
    private String formatMoney(double value) {
        if (Math.floor(value) == value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The 320dp width is set after show(), as with the other dialogs; the form keeps its previous
     * input between openings unless a submission succeeded.
     */
    private void showApplyDialog() {
        logHome("showApplyDialog");
        ensureApplyDialog();
        if (applyDialog != null) {
            applyDialog.show();
            if (applyDialog.getWindow() != null) {
                applyDialog.getWindow().setLayout(LxUi.dp(requireContext(), 320), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Built once per view with a transparent window; it stays cancelable by back press and outside
     * touch.
     */
    private void ensureApplyDialog() {
        if (applyDialog != null) {
            return;
        }
        applyDialogBinding = DialogLxGameApplyBinding.inflate(LayoutInflater.from(requireContext()));
        applyDialogBinding.closeButton.setOnClickListener(v -> {
            if (applyDialog != null) {
                applyDialog.dismiss();
            }
        });
        applyDialogBinding.submitButton.setOnClickListener(v -> submitGameApply());
        applyDialog = new MaterialAlertDialogBuilder(requireContext())
                .setView(applyDialogBinding.getRoot())
                .create();
        if (applyDialog.getWindow() != null) {
            applyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        applyDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Validates only the game name through LxApplyGameHelper, where a non-empty result is an error
     * message; it then locks the form and sends the three trimmed fields.
     */
    private void submitGameApply() {
        if (applyDialogBinding == null || submittingApply) {
            return;
        }
        String gameName = textOf(applyDialogBinding.gameNameInput);
        String applyReason = textOf(applyDialogBinding.reasonInput);
        String downloadUrl = textOf(applyDialogBinding.linkInput);

        String error = LxApplyGameHelper.validateGameName(gameName);
        if (!TextUtils.isEmpty(error)) {
            LxUi.toast(requireContext(), error);
            return;
        }

        submittingApply = true;
        updateApplyDialogState();

        JSONObject params = new JSONObject(
                LxApplyGameHelper.buildPayloadFields(gameName, applyReason, downloadUrl)
        );
        logHome("submitGameApply:start", params.toString());
        LxApiService.getInstance().submitGameApply(requireContext(), params, new LxResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The flag is cleared before the isAdded check, so it does not stay set after a
                // late callback on a detached fragment.
                submittingApply = false;
                if (!isAdded()) {
                    return;
                }
                logHome("submitGameApply:success", "message=" + data);
                updateApplyDialogState();
                clearApplyDialogForm();
                if (applyDialog != null) {
                    applyDialog.dismiss();
                }
                // Shows the server's message when there is one, otherwise a fixed success text.
                LxUi.toast(requireContext(), TextUtils.isEmpty(data) ? "提交成功" : data);
            }

            @Override
            public void onFailure(String message) {
                submittingApply = false;
                if (!isAdded()) {
                    return;
                }
                logHome("submitGameApply:failure", "message=" + message);
                updateApplyDialogState();
                LxUi.toast(requireContext(), message);
            }
        });
    }

    /**
     * Returns trimmed text, or an empty string when the view holds no text.
     */
    private String textOf(TextView textView) {
        return textView.getText() == null ? "" : textView.getText().toString().trim();
    }

    private void logHome(String step) {
        logHome(step, "");
    }

    /**
     * Writes "step | message", or just the step when message is empty, at debug level under TAG.
     */
    private void logHome(String step, String message) {
        Log.d(TAG, step + (TextUtils.isEmpty(message) ? "" : " | " + message));
    }

    /**
     * While submitting, the close button and all inputs are disabled as well, so the form cannot
     * be closed or edited until a callback runs.
     */
    private void updateApplyDialogState() {
        if (applyDialogBinding == null) {
            return;
        }
        boolean enabled = !submittingApply;
        applyDialogBinding.gameNameInput.setEnabled(enabled);
        applyDialogBinding.reasonInput.setEnabled(enabled);
        applyDialogBinding.linkInput.setEnabled(enabled);
        applyDialogBinding.closeButton.setEnabled(enabled);
        applyDialogBinding.submitButton.setEnabled(enabled);
        applyDialogBinding.submitButton.setText(submittingApply ? "提交中..." : "提 交");
    }

    /**
     * Runs only after a successful submission, so a failed one keeps what was typed.
     */
    private void clearApplyDialogForm() {
        if (applyDialogBinding == null) {
            return;
        }
        applyDialogBinding.gameNameInput.setText("");
        applyDialogBinding.reasonInput.setText("");
        applyDialogBinding.linkInput.setText("");
    }

    /**
     * Stops the timers before dropping the binding, unregisters the pager callback, closes every
     * dialog before releasing its reference, and resets the selection and debug state; binding is
     * set to null last so later callbacks stop at their null checks.
     */
    @Override
    public void onDestroyView() {
        clearBannerAutoScroll();
        stopCountdown();
        if (binding != null) {
            binding.noticeFlipper.stopFlipping();
            if (bannerCallbackRegistered) {
                binding.bannerPager.unregisterOnPageChangeCallback(bannerPageChangeCallback);
                bannerCallbackRegistered = false;
            }
        }
        if (applyDialog != null) {
            applyDialog.dismiss();
            applyDialog = null;
        }
        dismissHomeDialogs();
        applyDialogBinding = null;
        newUserEntryBinding = null;
        newUserEntryDialog = null;
        homePackageBinding = null;
        homePackageDialog = null;
        retainBinding = null;
        retainDialog = null;
        confirmPurchaseBinding = null;
        confirmPurchaseDialog = null;
        homeSignBinding = null;
        homeSignDialog = null;
        selectedNewUserPackage = null;
        selectedTimePackage = null;
        activePackageActionType = "";
        userOnline = false;
        pendingDebugHomeDialog = "";
        // Only the consumed flag is reset, and the intent extras were already removed when the
        // debug dialog ran, so a new view does not open it again.
        debugHomeDialogConsumed = false;
        finishHomeEntryPopupFlow();
        homeEntryPopupStarted = false;
        bannerPagerAdapter = null;
        submittingApply = false;
        binding = null;
        super.onDestroyView();
    }

    /**
     * Reads bannerItems directly, so the count and contents are whatever renderBannerList last put
     * there.
     */
    private final class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.BannerViewHolder> {

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lx_home_banner, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            holder.bind(bannerItems.get(position));
        }

        @Override
        public int getItemCount() {
            return bannerItems.size();
        }

        final class BannerViewHolder extends RecyclerView.ViewHolder {

            private final ImageView bannerImage;
            private final ImageView officialTag;
            private final TextView bannerTitle;
            private final TextView bannerDesc;
            private final LinearLayout bannerTags;
            private final LxScoreRingView scoreRing;
            private final TextView scoreNum;

            /**
             * Runs once per recycled view: the fixed badge image, 12dp rounded clipping and the
             * home font are set here rather than in every bind.
             */
            BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                bannerImage = itemView.findViewById(R.id.bannerImage);
                officialTag = itemView.findViewById(R.id.officialTag);
                bannerTitle = itemView.findViewById(R.id.bannerTitle);
                bannerDesc = itemView.findViewById(R.id.bannerDesc);
                bannerTags = itemView.findViewById(R.id.bannerTags);
                scoreRing = itemView.findViewById(R.id.scoreRing);
                scoreNum = itemView.findViewById(R.id.scoreNum);

                LxUi.load(officialTag, LxUi.asset("common/image/index/recommend.png"));
                applyRoundedCorners(itemView, 12);
                applyHomeFontRecursive(itemView);
            }

            /**
             * Title and description are hidden when empty. The score comes from recommend_index,
             * else score, else 98, and the ring gets the raw value while the label shows it
             * rounded, so 87.6 gives "88%".
             */
            void bind(JSONObject item) {
                String title = firstNonEmpty(item.optString("name"), item.optString("title"));
                String desc = firstNonEmpty(item.optString("short_intro"), item.optString("desc"));

                LxUi.load(bannerImage, firstNonEmpty(item.optString("image"), item.optString("banner")));
                bannerTitle.setText(title);
                bannerTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                bannerDesc.setText(desc);
                bannerDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
                officialTag.setVisibility(View.VISIBLE);

                float score = (float) item.optDouble("recommend_index", item.optDouble("score", 98.0d));
                scoreRing.setScore(score);
                scoreNum.setText(Math.round(score) + "%");

                renderBannerTags(item, bannerTags);

                // Replaces the click listener on every bind, so a recycled view opens the game it
                // currently shows.
                itemView.setOnClickListener(v -> openGame(item));
            }
        }
    }

}
