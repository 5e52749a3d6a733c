/*
 * Shows one goods item, fetched by its id, with header fields, an auto-scrolling image banner, an
 * HTML body in a WebView sized to its content, and an order-progress section that is refreshed on
 * every resume. The buy bottom sheet collects a pay method, a message and, for goods whose type is
 * "0", a shipping address. It then creates the order and passes the server response to
 * LxPaymentFlowHelper. A second bottom sheet lists, adds, edits and deletes addresses, and keeps
 * addressList and selectedAddress in step through upsertAddress and syncSelectedAddress. Shared
 * flags such as loadingAddressList and submittingOrder block repeated requests and decide what
 * each sheet renders.
 */
package com.braberio.open.lx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.open.BuildConfig;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxGoodsDetailBinding;
import com.braberio.open.databinding.DialogLxAddressPickerBinding;
import com.braberio.open.databinding.DialogLxGoodsOrderBinding;
import com.braberio.open.databinding.ItemLxAddressOptionBinding;
import com.braberio.watermelon.core.common.constant.ServerUrl;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxPaymentFlowHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in the fields below. Both bottom sheets are built lazily once and then
 * rebound from those fields each time the state changes.
 */
public final class LxGoodsDetailActivity extends AppCompatActivity {

    /**
     * Intent key for the goods id. The activity finishes in onCreate when this extra is missing or
     * empty.
     */
    public static final String EXTRA_GOODS_ID = "extra_goods_id";
    /**
     * Intent flag that opens the buy sheet automatically once the detail has loaded. It is
     * honoured only when BuildConfig.DEBUG is true.
     */
    public static final String EXTRA_DEBUG_AUTO_SHOW_BUY_DIALOG = "extra_debug_auto_show_buy_dialog";
    /**
     * Intent flag that preloads addresses and opens the picker after the buy sheet. Like the flag
     * above, it only has an effect in DEBUG builds.
     */
    public static final String EXTRA_DEBUG_AUTO_SHOW_ADDRESS_PICKER = "extra_debug_auto_show_address_picker";

    /**
     * Delay between automatic banner advances. Every page selection reschedules the runnable, so a
     * manual swipe also restarts the full 3000 ms wait.
     */
    private static final long BANNER_AUTO_DELAY_MS = 3000L;
    /**
     * Pay type value sent to createGoodsOrder and to the payment helper. It is the default, and
     * showBuyDialog resets to it every time the sheet opens.
     */
    private static final String PAY_WX = "wxpay";
    /**
     * Alternative pay type. renderPayMethodState highlights its row whenever payMethod is anything
     * other than PAY_WX.
     */
    private static final String PAY_ALI = "alipay";
    private static final String TAG = "LxGoodsDetail";

    /**
     * Addresses known to the screen. upsertAddress inserts new ones at index 0, and
     * clearDefaultAddressFlags rewrites entries in place.
     */
    private final ArrayList<JSONObject> addressList = new ArrayList<>();
    /**
     * Banner image URLs that back BannerPagerAdapter. Any change must be followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Bound to the main looper, so the auto-scroll runnable always touches the pager on the UI
     * thread.
     */
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    private final Runnable bannerAutoRunnable = new Runnable() {
        @Override
        public void run() {
            // binding is null when onCreate finished early, and with fewer than two images there
            // is nothing to advance to.
            if (binding == null || bannerImages.size() < 2) {
                return;
            }
            // Wraps back to the first page. With 3 images on item 2, (2 + 1) % 3 = 0. The runnable
            // does not repost itself; the animated page change reaches onPageSelected, which
            // schedules the next tick.
            int nextPosition = (binding.bannerPager.getCurrentItem() + 1) % bannerImages.size();
            binding.bannerPager.setCurrentItem(nextPosition, true);
        }
    };
    /**
     * Links each selection to the indicator dots and the timer, which gives the cycle runnable →
     * setCurrentItem → onPageSelected → scheduleBannerAutoScroll.
     */
    private final ViewPager2.OnPageChangeCallback bannerPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            renderBannerIndicators(position);
            scheduleBannerAutoScroll();
        }
    };
    private final BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1 and falls through to the failure toast. Code 0 shows
            // nothing, -2 gets its own toast, and every other code gets the generic failure toast.
            int errCode = intent.getIntExtra("extra_err_code", -1);
            if (errCode == 0) {
                return;
            }
            if (errCode == -2) {
                LxUi.toast(LxGoodsDetailActivity.this, "支付取消");
                return;
            }
            LxUi.toast(LxGoodsDetailActivity.this, "支付失败，请稍后重试");
        }
    };

    private ActivityLxGoodsDetailBinding binding;
    /**
     * Binding for the buy sheet. It stays null until ensureBuyDialog runs, and several methods
     * return early while it is null.
     */
    private DialogLxGoodsOrderBinding buyDialogBinding;
    /**
     * Binding for the address sheet. It is null until ensureAddressPickerDialog runs, so the
     * render and clear helpers check it before use.
     */
    private DialogLxAddressPickerBinding addressPickerBinding;
    private BottomSheetDialog buyDialog;
    private BottomSheetDialog addressPickerDialog;
    private BannerPagerAdapter bannerPagerAdapter;
    /**
     * Raw detail response. It stays null until loadGoodsDetail succeeds, and it gates the buy
     * sheet, order submission and the address requirement.
     */
    private JSONObject detailData;
    /**
     * Usually one of the objects held in addressList. submitOrder sends a JSON copy of it rather
     * than the shared instance.
     */
    private JSONObject selectedAddress;
    private String goodsId;
    private String payMethod = PAY_WX;
    /**
     * An empty value puts the editor in add mode. A non-empty value is the normalized id of the
     * address being updated.
     */
    private String editingAddressId = "";
    /**
     * Set while getAddressList is in flight. It prevents overlapping fetches and switches both
     * sheets to their loading text.
     */
    private boolean loadingAddressList;
    /**
     * True from order submission until either callback runs. It disables the submit button and
     * makes submitOrder return at once.
     */
    private boolean submittingOrder;
    /**
     * Pairs the register in onStart with the unregister in onStop, so the receiver is never
     * registered twice or removed when it is absent.
     */
    private boolean wechatReceiverRegistered;
    /**
     * Makes sure the automatic sheet opening happens at most once per activity instance.
     */
    private boolean debugAutoOverlayShown;
    private boolean debugAutoShowBuyDialog;
    private boolean debugAutoShowAddressPicker;
    /**
     * Selects which tab the address sheet shows: the editor when true, the list when false.
     */
    private boolean addressEditorVisible;
    private boolean bannerCallbackRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the login check fails, the activity finishes before binding is inflated. For this
        // reason onDestroy and the runnables check binding for null.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxGoodsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applySystemBars();

        // Read after the layout is inflated, so an empty id finishes the activity with its view
        // already set.
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        debugAutoShowBuyDialog = getIntent().getBooleanExtra(EXTRA_DEBUG_AUTO_SHOW_BUY_DIALOG, false);
        debugAutoShowAddressPicker = getIntent().getBooleanExtra(EXTRA_DEBUG_AUTO_SHOW_ADDRESS_PICKER, false);
        if (TextUtils.isEmpty(goodsId)) {
            finish();
            return;
        }
        Log.d(TAG, "open goods detail, goodsId=" + goodsId);

        bannerPagerAdapter = new BannerPagerAdapter();
        binding.bannerPager.setAdapter(bannerPagerAdapter);
        // Keeps the neighbouring banner page bound, so the animated auto-advance shows an image
        // that is already loaded.
        binding.bannerPager.setOffscreenPageLimit(1);
        // Guards against registering the same callback twice. onDestroy clears the flag when it
        // unregisters.
        if (!bannerCallbackRegistered) {
            binding.bannerPager.registerOnPageChangeCallback(bannerPageChangeCallback);
            bannerCallbackRegistered = true;
        }

        binding.pageTitle.setText("\u5546\u54c1\u8be6\u60c5");
        // ORs the strike-through flag into the existing paint flags so the other flags are kept.
        binding.originalPriceText.setPaintFlags(binding.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Reuses the right-pointing arrow asset for back and turns it 180 degrees to point left.
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(view -> finish());
        binding.buyButton.setOnClickListener(view -> showBuyDialog());

        // Sets the WebView clients before loadGoodsDetail can load content, so onPageFinished runs
        // for the first page.
        initContentWebView();
        loadGoodsDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so payment results only give toasts while
        // the activity is visible.
        if (!wechatReceiverRegistered) {
            ContextCompat.registerReceiver(
                    this,
                    wechatPayReceiver,
                    new IntentFilter("com.braberio.open.lx.action.WECHAT_PAY_RESULT"),
                    ContextCompat.RECEIVER_EXPORTED
            );
            wechatReceiverRegistered = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first launch too, right after onCreate, so the plan section is fetched here and
        // again each time the screen returns.
        scheduleBannerAutoScroll();
        loadOrderPlan();
    }

    @Override
    protected void onPause() {
        // Stops auto-advance while paused. onResume schedules it again.
        clearBannerAutoScroll();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (wechatReceiverRegistered) {
            unregisterReceiver(wechatPayReceiver);
            wechatReceiverRegistered = false;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending banner tick, unregisters the page callback, and dismisses open
        // sheets before the window goes away.
        clearBannerAutoScroll();
        if (binding != null && bannerCallbackRegistered) {
            binding.bannerPager.unregisterOnPageChangeCallback(bannerPageChangeCallback);
            bannerCallbackRegistered = false;
        }
        if (buyDialog != null) {
            buyDialog.dismiss();
        }
        if (addressPickerDialog != null) {
            addressPickerDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initContentWebView() {
        WebSettings settings = binding.contentWeb.getSettings();
        // JavaScript is required by updateContentWebHeight, which reads the document height
        // through evaluateJavascript.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // With a transparent view and the transparent CSS background from buildDetailDocument, the
        // screen background shows behind the content.
        binding.contentWeb.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        binding.contentWeb.setVerticalScrollBarEnabled(false);
        binding.contentWeb.setHorizontalScrollBarEnabled(false);
        binding.contentWeb.setWebChromeClient(new WebChromeClient());
        binding.contentWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-measure a few times since images may still be laying out.
                updateContentWebHeight();
                // Each of the three measurements only writes layout params when the height has
                // changed, so the later calls cost little once the height is stable.
                binding.contentWeb.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateContentWebHeight();
                    }
                }, 180L);
                binding.contentWeb.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateContentWebHeight();
                    }
                }, 800L);
            }
        });
    }

    private void loadGoodsDetail() {
        // Shown until either callback runs. The failure path then finishes the activity, so the
        // spinner is never left up.
        binding.loadingView.setVisibility(View.VISIBLE);
        LxApiService.getInstance().getGoodsDetail(this, goodsId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                binding.loadingView.setVisibility(View.GONE);
                detailData = data;
                Log.d(TAG, "goods detail loaded: " + data);
                bindDetail(data);
                // Addresses are fetched without a toast, only for goods that need an address or
                // when the debug preload flag is set.
                if (requiresAddressSelection() || shouldPreloadAddressForDebug()) {
                    loadAddressList(false);
                }
                // Called after bindDetail, so detailData is already set when the automatic sheet
                // check runs.
                maybeHandleDebugAutoOverlay();
            }

            @Override
            public void onFailure(String error) {
                binding.loadingView.setVisibility(View.GONE);
                Log.w(TAG, "goods detail load failed: " + error);
                LxUi.toast(LxGoodsDetailActivity.this, error);
                // Without detail data the screen has nothing to show, so any load failure closes
                // it.
                finish();
            }
        });
    }

    private void loadOrderPlan() {
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        LxApiService.getInstance().getOrderPlan(this, goodsId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A null response counts as orderNum 0. Hiding the section for any value of 0 or
                // less also keeps renderOrderPlan from dividing by zero.
                long orderNum = data == null ? 0L : data.optLong("orderNum", 0L);
                if (orderNum <= 0L) {
                    binding.planSection.setVisibility(View.GONE);
                    return;
                }
                long buyOrderNum = data.optLong("buyOrderNum", 0L);
                renderOrderPlan(buyOrderNum, orderNum);
            }

            @Override
            public void onFailure(String error) {
                // A failed fetch hides the section rather than showing stale or partial numbers.
                binding.planSection.setVisibility(View.GONE);
            }
        });
    }

    private void renderOrderPlan(long buyOrderNum, long orderNum) {
        if (binding == null) {
            return;
        }
        binding.planSection.setVisibility(View.VISIBLE);
        // Rounds the share to a whole percent and clamps it to 0–100. For example, 37 of 120 gives
        // 3700 / 120 = 30.83, so 31; 150 of 100 gives 150, so 100.
        int percent = (int) Math.round((buyOrderNum * 100.0) / orderNum);
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }
        binding.planPercent.setText(percent + "%");
        binding.planBuy.setText(buildPlanText("已购买 ", buyOrderNum, " 件", 0xFF00E5FF));
        binding.planTarget.setText(buildPlanText("达标需 ", orderNum, " 件", 0xFF00E5FF));
        // Example: 120 − 37 = 83 remaining, so the remainder row is shown. At zero or below, the
        // done row replaces it.
        long remainNum = orderNum - buyOrderNum;
        if (remainNum > 0) {
            binding.planRemain.setVisibility(View.VISIBLE);
            binding.planRemain.setText(buildPlanText("还差 ", remainNum, " 件", 0xFFFFB020));
            binding.planDone.setVisibility(View.GONE);
        } else {
            binding.planRemain.setVisibility(View.GONE);
            binding.planDone.setVisibility(View.VISIBLE);
        }
        updatePlanProgress(percent);
    }

    /**
     * Builds "prefix number suffix" and colours and bolds only the digits. With a four-character
     * prefix and the number 37, both spans cover indexes 4 to 6.
     */
    private SpannableString buildPlanText(String prefix, long number, String suffix, int numberColor) {
        String full = prefix + number + suffix;
        SpannableString spannable = new SpannableString(full);
        int start = prefix.length();
        int end = start + String.valueOf(number).length();
        spannable.setSpan(new ForegroundColorSpan(numberColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void updatePlanProgress(int percent) {
        if (binding == null) {
            return;
        }
        // Posted so the track has been laid out. If its width is still 0 the update is skipped and
        // the fill keeps its previous width.
        binding.planProgressBg.post(() -> {
            if (binding == null) {
                return;
            }
            int bgWidth = binding.planProgressBg.getWidth();
            if (bgWidth <= 0) {
                return;
            }
            float ratio = percent / 100f;
            // Example: a 300 px track at 31% gives a 93 px fill. The dot's left margin is 93 minus
            // half its 14 dp size, so its centre sits on the end of the fill; at 0% the margin is
            // negative.
            int fillWidth = Math.max(0, Math.round(bgWidth * ratio));
            ViewGroup.LayoutParams fillParams = binding.planProgressFill.getLayoutParams();
            fillParams.width = fillWidth;
            binding.planProgressFill.setLayoutParams(fillParams);

            FrameLayout.LayoutParams dotParams =
                    (FrameLayout.LayoutParams) binding.planDot.getLayoutParams();
            int dotSize = LxUi.dp(this, 14);
            dotParams.leftMargin = Math.round(bgWidth * ratio) - (dotSize / 2);
            binding.planDot.setLayoutParams(dotParams);
        });
    }

    private void bindDetail(JSONObject data) {
        // optString returns "" for missing keys, so firstNonEmpty supplies the display fallbacks
        // for title, price, sold count and stock.
        String title = firstNonEmpty(data.optString("title"), "\u5546\u54c1\u8be6\u60c5");
        String price = firstNonEmpty(data.optString("price"), "0.00");
        String originalPrice = data.optString("money");
        String sold = firstNonEmpty(data.optString("sold"), "0");
        String stock = firstNonEmpty(data.optString("surplus"), "0");
        String subtitle = data.optString("portray");

        binding.priceText.setText(price);
        binding.salesText.setText("\u5df2\u552e " + sold);
        binding.goodsTitleText.setText(title);
        binding.subtitleText.setText(firstNonEmpty(subtitle, ""));
        // The subtitle row is hidden when portray is empty instead of taking up space.
        binding.subtitleText.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        binding.stockValueText.setText(stock);
        // The struck-through original price appears only when money is present. Otherwise the text
        // is also cleared so an old value cannot show.
        if (TextUtils.isEmpty(originalPrice)) {
            binding.originalPriceText.setVisibility(View.GONE);
            binding.originalPriceText.setText("");
        } else {
            binding.originalPriceText.setVisibility(View.VISIBLE);
            binding.originalPriceText.setText("\u00A5" + originalPrice);
        }

        updateBannerImages(data);
        loadDetailContent(data.optString("content"));
        // The button label is set and the button enabled only after the detail binds, and
        // showBuyDialog also checks detailData.
        binding.buyButton.setText("\u7acb\u5373\u8d2d\u4e70");
        binding.buyButton.setEnabled(true);
    }

    private void updateBannerImages(JSONObject data) {
        // Entries may be plain strings or objects with a url field. optImage handles both, and
        // empty results are skipped.
        bannerImages.clear();
        JSONArray imageCollection = data.optJSONArray("imageCollection");
        if (imageCollection != null) {
            for (int index = 0; index < imageCollection.length(); index++) {
                String image = optImage(imageCollection, index);
                if (!TextUtils.isEmpty(image)) {
                    bannerImages.add(image);
                }
            }
        }
        // When the collection yields no usable URL, the single image field is used instead.
        if (bannerImages.isEmpty()) {
            String fallback = firstNonEmpty(data.optString("image"), firstImage(imageCollection));
            if (!TextUtils.isEmpty(fallback)) {
                bannerImages.add(fallback);
            }
        }
        // Tell the adapter first, then hide the pager and its area when there are no images, reset
        // the dots to page 0 and restart the timer.
        bannerPagerAdapter.notifyDataSetChanged();
        binding.bannerPager.setVisibility(bannerImages.isEmpty() ? View.GONE : View.VISIBLE);
        binding.bannerArea.setVisibility(bannerImages.isEmpty() ? View.GONE : View.VISIBLE);
        renderBannerIndicators(0);
        clearBannerAutoScroll();
        if (!bannerImages.isEmpty()) {
            // Jumps to page 0 without animation. If that fires onPageSelected, its schedule call
            // clears the pending tick first, so only one stays queued.
            binding.bannerPager.setCurrentItem(0, false);
            scheduleBannerAutoScroll();
        }
    }

    private void renderBannerIndicators(int selectedPosition) {
        // The dots are rebuilt on every call. With 0 or 1 images the container is hidden because
        // there is nothing to page through.
        binding.bannerIndicatorContainer.removeAllViews();
        if (bannerImages.size() <= 1) {
            binding.bannerIndicatorContainer.setVisibility(View.GONE);
            return;
        }
        binding.bannerIndicatorContainer.setVisibility(View.VISIBLE);
        for (int index = 0; index < bannerImages.size(); index++) {
            View dot = new View(this);
            dot.setBackgroundResource(index == selectedPosition
                    ? R.drawable.lx_bg_home_indicator_active
                    : R.drawable.lx_bg_home_indicator_inactive);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LxUi.dp(this, 8),
                    LxUi.dp(this, 8)
            );
            // Each 8 dp dot after the first gets a 6 dp start margin, so the gap appears only
            // between dots.
            if (index > 0) {
                params.setMarginStart(LxUi.dp(this, 6));
            }
            binding.bannerIndicatorContainer.addView(dot, params);
        }
    }

    private void scheduleBannerAutoScroll() {
        // Clearing first keeps at most one pending runnable, whichever path scheduled it.
        clearBannerAutoScroll();
        if (bannerImages.size() < 2) {
            return;
        }
        bannerHandler.postDelayed(bannerAutoRunnable, BANNER_AUTO_DELAY_MS);
    }

    private void clearBannerAutoScroll() {
        bannerHandler.removeCallbacks(bannerAutoRunnable);
    }

    private void loadDetailContent(String contentHtml) {
        // Relative URLs in the goods HTML resolve against the base URL returned by ServerUrl.of.
        // There is no history URL.
        binding.contentWeb.loadDataWithBaseURL(
                ServerUrl.of("https://api.shop.example/api/"),
                buildDetailDocument(contentHtml),
                "text/html",
                "utf-8",
                null
        );
    }

    private void updateContentWebHeight() {
        if (binding == null) {
            return;
        }
        // The script returns the larger of the body and root scroll heights as a string. The
        // callback receives it JSON-encoded, for example with quotes around the number.
        binding.contentWeb.evaluateJavascript(
                "(function(){return Math.max(document.body.scrollHeight,document.documentElement.scrollHeight).toString();})()",
                value -> {
                    if (binding == null) {
                        return;
                    }
                    float cssHeight = parseJsNumber(value);
                    if (cssHeight <= 0f) {
                        return;
                    }
                    // Converts CSS pixels to device pixels. For example, 1234 × density 2.75 =
                    // 3393.5, which rounds to 3394. Equal heights return early to avoid a needless
                    // relayout.
                    int heightPx = Math.round(cssHeight * getResources().getDisplayMetrics().density);
                    ViewGroup.LayoutParams params = binding.contentWeb.getLayoutParams();
                    if (params.height == heightPx) {
                        return;
                    }
                    params.height = heightPx;
                    binding.contentWeb.setLayoutParams(params);
                }
        );
    }

    /**
     * Strips JSON quotes and returns 0 for empty, "null" or non-numeric input. Callers treat 0 as
     * "no usable height" and leave the view unchanged.
     */
    private float parseJsNumber(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return 0f;
        }
        String normalized = raw.replace("\"", "").trim();
        if (TextUtils.isEmpty(normalized) || "null".equalsIgnoreCase(normalized)) {
            return 0f;
        }
        try {
            return Float.parseFloat(normalized);
        } catch (NumberFormatException ignored) {
            return 0f;
        }
    }

    private String buildDetailDocument(String contentHtml) {
        // Empty content is replaced by a placeholder paragraph. The style block then forces
        // images, video and tables to fit the view's width on the transparent background.
        String body = TextUtils.isEmpty(contentHtml) ? "<p>\u6682\u65e0\u5546\u54c1\u8be6\u60c5</p>" : contentHtml;
        return "<!DOCTYPE html><html><head>"
                + "<meta charset='utf-8' />"
                + "<meta name='viewport' content='width=device-width, initial-scale=1, viewport-fit=cover' />"
                + "<style>"
                + "html,body{margin:0;padding:0;background:transparent;color:#FFFFFF;}"
                + "body{font-family:-apple-system,BlinkMacSystemFont,'PingFang SC','Microsoft YaHei',sans-serif;"
                + "font-size:14px;line-height:1.75;word-break:break-word;}"
                + "p{margin:0 0 12px;}"
                + "img{max-width:100%!important;height:auto!important;display:block;margin:0 auto 12px;}"
                + "video{max-width:100%!important;height:auto!important;display:block;margin:0 auto 12px;}"
                + "table{width:100%!important;border-collapse:collapse;margin:0 0 12px;}"
                + "th,td{border:1px solid rgba(255,255,255,0.12);padding:8px;color:#FFFFFF;}"
                + "a{color:#00C6FF;text-decoration:none;}"
                + "blockquote{margin:0 0 12px;padding-left:12px;border-left:3px solid #00C6FF;color:#D1D5DB;}"
                + "ul,ol{padding-left:20px;margin:0 0 12px;}"
                + "*{max-width:100%!important;box-sizing:border-box;}"
                + "</style>"
                + "</head><body>"
                + body
                + "</body></html>";
    }

    private void showBuyDialog() {
        if (detailData == null) {
            return;
        }
        // A missing surplus is treated as "0", so goods without a stock field are also refused
        // with a toast.
        if ("0".equals(firstNonEmpty(detailData.optString("surplus"), "0"))) {
            LxUi.toast(this, "\u5546\u54c1\u5df2\u552e\u7f44");
            return;
        }
        ensureBuyDialog();
        // The pay method is reset before binding, so each opening starts with the default row
        // highlighted.
        payMethod = PAY_WX;
        bindBuyDialogState();
        if (buyDialog != null) {
            buyDialog.show();
        }
    }

    /**
     * Builds the buy sheet once. Later calls return at once, and the sheet is rebound through
     * bindBuyDialogState.
     */
    private void ensureBuyDialog() {
        if (buyDialog != null) {
            return;
        }
        buyDialogBinding = DialogLxGoodsOrderBinding.inflate(getLayoutInflater());
        LxUi.load(buyDialogBinding.paymentWxIcon, LxUi.asset("common/image/wxpay.png"));
        LxUi.load(buyDialogBinding.paymentAliIcon, LxUi.asset("common/image/alipay.png"));

        buyDialogBinding.addressButton.setOnClickListener(view -> {
            // Blocks opening the picker while a fetch is running. Opening it then could start the
            // editor in add mode against a list that is still empty.
            if (loadingAddressList) {
                LxUi.toast(this, "地址加载中，请稍候");
                return;
            }
            showAddressPicker();
        });
        buyDialogBinding.paymentWxRow.setOnClickListener(view -> updatePayMethod(PAY_WX));
        buyDialogBinding.paymentAliRow.setOnClickListener(view -> updatePayMethod(PAY_ALI));
        // The lambdas read the buyDialog field when clicked, by which point it has been assigned
        // below.
        buyDialogBinding.cancelButton.setOnClickListener(view -> buyDialog.dismiss());
        buyDialogBinding.submitButton.setOnClickListener(view -> submitOrder());

        buyDialog = new BottomSheetDialog(this);
        buyDialog.setContentView(buyDialogBinding.getRoot());
        buyDialog.setCanceledOnTouchOutside(true);
        // A ratio of 0 makes configureBottomSheet use WRAP_CONTENT height for this sheet.
        configureBottomSheet(buyDialog, 0f);
    }

    private void bindBuyDialogState() {
        // Rebinds the whole sheet from the current fields. It is called after any change to
        // address, loading or submission state, and does nothing before the sheet exists.
        if (buyDialogBinding == null || detailData == null) {
            return;
        }
        buyDialogBinding.titleText.setText("确认订单");
        buyDialogBinding.totalPriceText.setText("¥" + firstNonEmpty(detailData.optString("price"), "0.00"));
        // The address card is shown only for type "0" goods. It then shows one of three states:
        // selected address, loading, or the add prompt.
        buyDialogBinding.addressSection.setVisibility(requiresAddressSelection() ? View.VISIBLE : View.GONE);
        if (requiresAddressSelection()) {
            if (selectedAddress != null) {
                buyDialogBinding.addressTitleText.setText(buildAddressSummary(selectedAddress));
                buyDialogBinding.addressDetailText.setText(firstNonEmpty(selectedAddress.optString("address"), "暂无详细地址"));
                buyDialogBinding.addressDefaultTag.setVisibility(parseFlag(selectedAddress.opt("isDefault")) ? View.VISIBLE : View.GONE);
                buyDialogBinding.addressButton.setBackgroundResource(R.drawable.lx_bg_goods_address_card_selected);
            } else if (loadingAddressList) {
                buyDialogBinding.addressTitleText.setText("地址加载中");
                buyDialogBinding.addressDetailText.setText("请稍候");
                buyDialogBinding.addressDefaultTag.setVisibility(View.GONE);
                buyDialogBinding.addressButton.setBackgroundResource(R.drawable.lx_bg_goods_address_card);
            } else {
                buyDialogBinding.addressTitleText.setText("+ 添加收货地址");
                buyDialogBinding.addressDetailText.setText("请选择收货地址");
                buyDialogBinding.addressDefaultTag.setVisibility(View.GONE);
                buyDialogBinding.addressButton.setBackgroundResource(R.drawable.lx_bg_goods_address_card);
            }
        }
        renderPayMethodState();
        // Disabled while an order request is in flight, and the label changes for the same period.
        buyDialogBinding.submitButton.setEnabled(!submittingOrder);
        buyDialogBinding.submitButton.setText(submittingOrder ? "\u63d0\u4ea4\u4e2d..." : "\u63d0\u4ea4\u8ba2\u5355");
    }

    private void renderPayMethodState() {
        if (buyDialogBinding == null) {
            return;
        }
        // Exactly one row is highlighted. Any payMethod value other than PAY_WX highlights the
        // second row.
        boolean wxSelected = PAY_WX.equals(payMethod);
        buyDialogBinding.paymentWxRow.setBackgroundResource(wxSelected
                ? R.drawable.lx_bg_goods_payment_option_selected_exact
                : R.drawable.lx_bg_goods_payment_option_exact);
        buyDialogBinding.paymentAliRow.setBackgroundResource(wxSelected
                ? R.drawable.lx_bg_goods_payment_option_exact
                : R.drawable.lx_bg_goods_payment_option_selected_exact);
    }

    private void updatePayMethod(String method) {
        payMethod = method;
        renderPayMethodState();
    }

    private void showAddressPicker() {
        ensureAddressPickerDialog();
        // With no addresses the sheet opens straight into the editor in add mode. Otherwise it
        // keeps the current tab but drops any edit id when the list is showing.
        if (addressList.isEmpty()) {
            editingAddressId = "";
            addressEditorVisible = true;
            clearAddressEditorForm();
        } else if (!addressEditorVisible) {
            editingAddressId = "";
        }
        renderAddressPickerState();
        if (addressPickerDialog != null) {
            addressPickerDialog.show();
        }
    }

    private void ensureAddressPickerDialog() {
        if (addressPickerDialog != null) {
            return;
        }
        addressPickerBinding = DialogLxAddressPickerBinding.inflate(getLayoutInflater());
        addressPickerBinding.closeButton.setOnClickListener(view -> addressPickerDialog.dismiss());
        addressPickerBinding.listTabButton.setOnClickListener(view -> switchToAddressList());
        addressPickerBinding.editorTabButton.setOnClickListener(view -> switchToAddAddress());
        addressPickerBinding.saveButton.setOnClickListener(view -> submitAddressEditor());
        addressPickerBinding.cancelEditButton.setOnClickListener(view -> cancelAddressEdit());

        addressPickerDialog = new BottomSheetDialog(this);
        addressPickerDialog.setContentView(addressPickerBinding.getRoot());
        addressPickerDialog.setCanceledOnTouchOutside(true);
        // Every dismissal resets the editor. The next opening, including the dismiss that follows
        // selecting an address, starts from the list with a blank form.
        addressPickerDialog.setOnDismissListener(dialogInterface -> {
            addressEditorVisible = false;
            editingAddressId = "";
            clearAddressEditorForm();
        });
        // The address sheet takes 88% of the screen height, unlike the buy sheet, which wraps its
        // content.
        configureBottomSheet(addressPickerDialog, 0.88f);
    }

    private void renderAddressPickerState() {
        if (addressPickerBinding == null) {
            return;
        }
        // The tab highlight and the list/editor visibility follow addressEditorVisible. The editor
        // tab and save labels and the cancel button follow whether an id is being edited.
        boolean editing = !TextUtils.isEmpty(editingAddressId);
        addressPickerBinding.editorTabButton.setText(editing ? "\u7f16\u8f91\u5730\u5740" : "\u65b0\u589e\u5730\u5740");
        addressPickerBinding.saveButton.setText(editing ? "\u66f4\u65b0\u5730\u5740" : "\u4fdd\u5b58\u5730\u5740");
        addressPickerBinding.listTabButton.setTextColor(ContextCompat.getColor(
                this, addressEditorVisible ? R.color.lx_text_secondary : R.color.lx_accent_blue));
        addressPickerBinding.editorTabButton.setTextColor(ContextCompat.getColor(
                this, addressEditorVisible ? R.color.lx_accent_blue : R.color.lx_text_secondary));
        addressPickerBinding.listTabButton.setTextSize(addressEditorVisible ? 14f : 15f);
        addressPickerBinding.editorTabButton.setTextSize(addressEditorVisible ? 15f : 14f);
        addressPickerBinding.listTabIndicator.setVisibility(addressEditorVisible ? View.INVISIBLE : View.VISIBLE);
        addressPickerBinding.editorTabIndicator.setVisibility(addressEditorVisible ? View.VISIBLE : View.INVISIBLE);
        addressPickerBinding.addressListScroll.setVisibility(addressEditorVisible ? View.GONE : View.VISIBLE);
        addressPickerBinding.editorScroll.setVisibility(addressEditorVisible ? View.VISIBLE : View.GONE);
        addressPickerBinding.cancelEditButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        // While the editor is showing, the list is not rebuilt. It is rebuilt in full the next
        // time the list tab is rendered.
        if (addressEditorVisible) {
            return;
        }
        addressPickerBinding.addressListContainer.removeAllViews();
        // With an empty list, either the loading text or the empty prompt is shown, depending on
        // loadingAddressList.
        if (addressList.isEmpty()) {
            addressPickerBinding.emptyText.setVisibility(View.VISIBLE);
            addressPickerBinding.emptyText.setText(loadingAddressList ? "\u5730\u5740\u52a0\u8f7d\u4e2d..." : "\u6682\u65e0\u5730\u5740,\u8bf7\u65b0\u589e\u5730\u5740");
            return;
        }
        addressPickerBinding.emptyText.setVisibility(View.GONE);
        // Each address gets a freshly inflated card. Views are not reused, so every render
        // reflects the current addressList and selection.
        for (JSONObject item : addressList) {
            ItemLxAddressOptionBinding itemBinding = ItemLxAddressOptionBinding.inflate(
                    getLayoutInflater(),
                    addressPickerBinding.addressListContainer,
                    false
            );
            bindAddressOption(itemBinding, item);
            addressPickerBinding.addressListContainer.addView(itemBinding.getRoot());
        }
    }

    private void switchToAddressList() {
        // Switching to the list drops any edit in progress and clears the form.
        addressEditorVisible = false;
        editingAddressId = "";
        clearAddressEditorForm();
        renderAddressPickerState();
    }

    private void switchToAddAddress() {
        // The form is cleared only in add mode. Switching tabs while editing an existing address
        // keeps the values already entered.
        if (TextUtils.isEmpty(editingAddressId)) {
            clearAddressEditorForm();
        }
        addressEditorVisible = true;
        renderAddressPickerState();
    }

    private void showAddressEditor(JSONObject address) {
        ensureAddressPickerDialog();
        addressEditorVisible = true;
        if (address == null) {
            editingAddressId = "";
            clearAddressEditorForm();
        } else {
            // Stores the normalized id so a number and a string id compare equal in the update
            // path and in findAddressIndex.
            editingAddressId = normalizeId(address.opt("id"));
            addressPickerBinding.nameInput.setText(firstNonEmpty(address.optString("name"), ""));
            addressPickerBinding.phoneInput.setText(firstNonEmpty(address.optString("phone"), ""));
            addressPickerBinding.addressInput.setText(firstNonEmpty(address.optString("address"), ""));
            addressPickerBinding.defaultCheck.setChecked(parseFlag(address.opt("isDefault")));
        }
        renderAddressPickerState();
        // Shows the sheet only when it is not already showing. The edit button is tapped from
        // inside the open sheet.
        if (addressPickerDialog != null && !addressPickerDialog.isShowing()) {
            addressPickerDialog.show();
        }
    }

    private void cancelAddressEdit() {
        editingAddressId = "";
        clearAddressEditorForm();
        addressEditorVisible = false;
        renderAddressPickerState();
    }

    private void clearAddressEditorForm() {
        if (addressPickerBinding == null) {
            return;
        }
        addressPickerBinding.nameInput.setText("");
        addressPickerBinding.phoneInput.setText("");
        addressPickerBinding.addressInput.setText("");
        addressPickerBinding.defaultCheck.setChecked(false);
        // Also resets the save label to the add-mode text. renderAddressPickerState sets the label
        // again from editingAddressId.
        addressPickerBinding.saveButton.setText("\u4fdd\u5b58\u5730\u5740");
    }

    private void bindAddressOption(ItemLxAddressOptionBinding itemBinding, JSONObject item) {
        String addressId = normalizeId(item.opt("id"));
        // The selected card is shown only through its background. The separate selected tag is
        // always hidden.
        boolean selected = isSelectedAddress(addressId);
        itemBinding.cardRoot.setBackgroundResource(selected
                ? R.drawable.lx_bg_goods_address_card_selected
                : R.drawable.lx_bg_goods_address_card);
        itemBinding.nameText.setText(firstNonEmpty(item.optString("name"), "未命名"));
        itemBinding.phoneText.setText(firstNonEmpty(item.optString("phone"), ""));
        itemBinding.detailText.setText(firstNonEmpty(item.optString("address"), "暂无详细地址"));
        itemBinding.defaultTag.setVisibility(parseFlag(item.opt("isDefault")) ? View.VISIBLE : View.GONE);
        itemBinding.selectedTag.setVisibility(View.GONE);
        LxUi.load(itemBinding.editButton, LxUi.asset("common/image/edit.png"));
        LxUi.load(itemBinding.deleteButton, LxUi.asset("common/image/delete.png"));
        // Tapping the card body selects it, refreshes the buy sheet and closes the picker, which
        // also resets the editor through the dismiss listener.
        itemBinding.infoButton.setOnClickListener(view -> {
            selectedAddress = item;
            bindBuyDialogState();
            if (addressPickerDialog != null) {
                addressPickerDialog.dismiss();
            }
        });
        itemBinding.editButton.setOnClickListener(view -> showAddressEditor(item));
        itemBinding.deleteButton.setOnClickListener(view -> showDeleteAddressDialog(item));
    }

    private void submitAddressEditor() {
        if (addressPickerBinding == null) {
            return;
        }
        String name = readText(addressPickerBinding.nameInput);
        String phone = readText(addressPickerBinding.phoneInput);
        String addressText = readText(addressPickerBinding.addressInput);
        boolean isDefault = addressPickerBinding.defaultCheck.isChecked();
        // Fields are checked in order and stop at the first problem. Values are already trimmed by
        // readText.
        if (TextUtils.isEmpty(name)) {
            LxUi.toast(this, "请输入收货人姓名");
            return;
        }
        // Requires 11 digits starting with 1 and then 3–9. For example, 13812345678 passes and
        // 12812345678 fails.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            LxUi.toast(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(addressText)) {
            LxUi.toast(this, "请输入详细地址");
            return;
        }

        JSONObject request = new JSONObject();
        try {
            // The id is sent only when updating. Its absence marks the request as a new address.
            if (!TextUtils.isEmpty(editingAddressId)) {
                request.put("id", editingAddressId);
            }
            request.put("name", name);
            request.put("phone", phone);
            request.put("address", addressText);
            request.put("isDefault", isDefault);
        } catch (JSONException ignored) {
        }

        // The button is disabled during the request and re-enabled in both callbacks, with the
        // label matching the mode.
        addressPickerBinding.saveButton.setEnabled(false);
        addressPickerBinding.saveButton.setText(TextUtils.isEmpty(editingAddressId) ? "保存中..." : "更新中...");
        if (TextUtils.isEmpty(editingAddressId)) {
            LxApiService.getInstance().saveAddress(this, request, new LxResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    addressPickerBinding.saveButton.setEnabled(true);
                    addressPickerBinding.saveButton.setText("保存地址");
                    // The server's response string becomes the new address's id. The list is
                    // updated locally, without fetching it again.
                    JSONObject saved = buildAddressObject(data, name, phone, addressText, isDefault);
                    upsertAddress(saved, true);
                    editingAddressId = "";
                    addressEditorVisible = false;
                    clearAddressEditorForm();
                    renderAddressPickerState();
                    LxUi.toast(LxGoodsDetailActivity.this, "地址保存成功");
                }

                @Override
                public void onFailure(String error) {
                    addressPickerBinding.saveButton.setEnabled(true);
                    addressPickerBinding.saveButton.setText("保存地址");
                    LxUi.toast(LxGoodsDetailActivity.this, error);
                }
            });
        } else {
            // Captured before the request because editingAddressId can be cleared while it runs,
            // for example by dismissing the sheet.
            String updatingAddressId = editingAddressId;
            LxApiService.getInstance().updateAddress(this, request, new LxResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    addressPickerBinding.saveButton.setEnabled(true);
                    addressPickerBinding.saveButton.setText("更新地址");
                    JSONObject updated = buildAddressObject(updatingAddressId, name, phone, addressText, isDefault);
                    upsertAddress(updated, true);
                    editingAddressId = "";
                    addressEditorVisible = false;
                    clearAddressEditorForm();
                    renderAddressPickerState();
                    LxUi.toast(LxGoodsDetailActivity.this, "地址更新成功");
                }

                @Override
                public void onFailure(String error) {
                    addressPickerBinding.saveButton.setEnabled(true);
                    addressPickerBinding.saveButton.setText("更新地址");
                    LxUi.toast(LxGoodsDetailActivity.this, error);
                }
            });
        }
    }

    /**
     * Replaces the entry with the same id or inserts it at the front. For example, saving a new
     * default id 9 into [5, 7] clears both flags and gives [9, 5, 7] with 9 selected.
     */
    private void upsertAddress(JSONObject target, boolean selectCurrent) {
        String keepId = normalizeId(target.opt("id"));
        // Only one entry may be flagged default, so saving a default clears the flag on every
        // other entry first.
        if (parseFlag(target.opt("isDefault"))) {
            clearDefaultAddressFlags(keepId);
        }
        int existingIndex = findAddressIndex(keepId);
        if (existingIndex >= 0) {
            addressList.set(existingIndex, target);
        } else {
            addressList.add(0, target);
        }
        // The entry is also reselected when it was already selected, so selectedAddress points at
        // the new object instead of the replaced one.
        if (selectCurrent || isSelectedAddress(keepId)) {
            selectedAddress = target;
        }
        syncSelectedAddress();
        renderAddressPickerState();
        bindBuyDialogState();
    }

    private void clearDefaultAddressFlags(String keepId) {
        for (JSONObject item : addressList) {
            try {
                // Sets each entry's flag to whether its id equals keepId. The matching entry
                // becomes true and all others become false.
                item.put("isDefault", TextUtils.equals(keepId, normalizeId(item.opt("id"))));
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Linear search by normalized id that returns -1 when absent. An empty id matches the first
     * entry whose id is missing.
     */
    private int findAddressIndex(String addressId) {
        for (int index = 0; index < addressList.size(); index++) {
            if (TextUtils.equals(addressId, normalizeId(addressList.get(index).opt("id")))) {
                return index;
            }
        }
        return -1;
    }

    private void showDeleteAddressDialog(JSONObject address) {
        String addressId = normalizeId(address.opt("id"));
        // Entries without an id cannot be deleted, so no dialog is shown for them.
        if (TextUtils.isEmpty(addressId)) {
            return;
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle("确认删除")
                .setMessage("确定要删除这个地址吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", (dialogInterface, which) -> deleteAddress(addressId))
                .show();
    }

    /**
     * The local list changes only after the server confirms. On failure it is left untouched and
     * the error is shown.
     */
    private void deleteAddress(String addressId) {
        LxApiService.getInstance().deleteAddress(this, addressId, new LxResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                int index = findAddressIndex(addressId);
                if (index >= 0) {
                    addressList.remove(index);
                }
                // Drops the selection if it was the deleted entry. syncSelectedAddress then falls
                // back to the default entry or the first one.
                if (selectedAddress != null && TextUtils.equals(addressId, normalizeId(selectedAddress.opt("id")))) {
                    selectedAddress = null;
                }
                syncSelectedAddress();
                renderAddressPickerState();
                bindBuyDialogState();
                LxUi.toast(LxGoodsDetailActivity.this, "地址删除成功");
            }

            @Override
            public void onFailure(String error) {
                LxUi.toast(LxGoodsDetailActivity.this, error);
            }
        });
    }

    private void loadAddressList(boolean showFailureToast) {
        // Ignores calls while a fetch is running. The flag is cleared in both callbacks.
        if (loadingAddressList) {
            return;
        }
        loadingAddressList = true;
        // Both sheets are rendered in their loading state before the request starts.
        bindBuyDialogState();
        renderAddressPickerState();
        LxApiService.getInstance().getAddressList(this, new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                loadingAddressList = false;
                addressList.clear();
                // A successful fetch replaces the whole list, then the selection is matched again
                // against the new objects.
                addressList.addAll(LxJsons.objects(data));
                syncSelectedAddress();
                renderAddressPickerState();
                bindBuyDialogState();
            }

            @Override
            public void onFailure(String error) {
                // On failure the existing list and selection are kept. A toast appears only when
                // the caller asks for one, and the only caller here passes false.
                loadingAddressList = false;
                renderAddressPickerState();
                bindBuyDialogState();
                if (showFailureToast) {
                    LxUi.toast(LxGoodsDetailActivity.this, error);
                }
            }
        });
    }

    /**
     * Picks, in order: the entry whose id matches the current selection, the first default entry,
     * the first entry, or null when the list is empty.
     */
    private void syncSelectedAddress() {
        JSONObject updated = null;
        // A selection without an id cannot be matched, so it falls through to the default or first
        // entry.
        String selectedId = selectedAddress == null ? "" : normalizeId(selectedAddress.opt("id"));
        if (!TextUtils.isEmpty(selectedId)) {
            for (JSONObject item : addressList) {
                if (TextUtils.equals(selectedId, normalizeId(item.opt("id")))) {
                    updated = item;
                    break;
                }
            }
        }
        if (updated == null) {
            updated = findDefaultAddress();
        }
        if (updated == null && !addressList.isEmpty()) {
            updated = addressList.get(0);
        }
        selectedAddress = updated;
    }

    /**
     * Returns the first entry that parseFlag reads as default, or null when none is flagged.
     */
    private JSONObject findDefaultAddress() {
        for (JSONObject item : addressList) {
            if (parseFlag(item.opt("isDefault"))) {
                return item;
            }
        }
        return null;
    }

    private void submitOrder() {
        if (submittingOrder || detailData == null || buyDialogBinding == null) {
            return;
        }
        // Type "0" goods cannot be ordered until an address has been chosen.
        if (requiresAddressSelection() && selectedAddress == null) {
            LxUi.toast(this, "请选择收货地址");
            return;
        }
        // The pay method is captured so that a later row tap cannot change what is sent or what
        // the payment helper receives.
        String currentPayMethod = payMethod;
        String payMode = LxPaymentFlowHelper.resolvePayMode();
        // Sends a JSON copy, because entries in addressList can be changed in place by
        // clearDefaultAddressFlags while the request is running.
        JSONObject requestAddress = cloneAddress(selectedAddress);
        Log.d(TAG, "submit goods order, goodsId=" + goodsId
                + ", payType=" + currentPayMethod
                + ", mode=" + payMode
                + ", requiresAddress=" + requiresAddressSelection()
                + ", addressId=" + (requestAddress == null ? "" : normalizeId(requestAddress.opt("id")))
                + ", message=" + readText(buyDialogBinding.messageInput));
        // Set before rebinding so the submit button is disabled before the request starts.
        submittingOrder = true;
        bindBuyDialogState();
        LxApiService.getInstance().createGoodsOrder(
                this,
                goodsId,
                readText(buyDialogBinding.messageInput),
                currentPayMethod,
                payMode,
                requestAddress,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Cleared first so the sheet shows an enabled button if it is opened
                        // again. The helper gets the captured pay method, not the current field.
                        submittingOrder = false;
                        bindBuyDialogState();
                        Log.d(TAG, "goods order created: " + data);
                        if (buyDialog != null) {
                            buyDialog.dismiss();
                        }
                        LxUi.toast(LxGoodsDetailActivity.this, "\u8ba2\u5355\u63d0\u4ea4\u6210\u529f");
                        LxPaymentFlowHelper.handleGoodsPayResponse(
                                LxGoodsDetailActivity.this,
                                data,
                                currentPayMethod,
                                null
                        );
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the sheet stays open with its inputs intact, so the user can
                        // retry.
                        submittingOrder = false;
                        bindBuyDialogState();
                        Log.w(TAG, "goods order create failed: " + error);
                        LxUi.toast(LxGoodsDetailActivity.this, error);
                    }
                }
        );
    }

    /**
     * Copies by round-tripping through toString. If parsing fails, the original object is returned
     * instead.
     */
    private JSONObject cloneAddress(JSONObject source) {
        if (source == null) {
            return null;
        }
        try {
            return new JSONObject(source.toString());
        } catch (Exception exception) {
            return source;
        }
    }

    private boolean requiresAddressSelection() {
        // Compares as a string so both the number 0 and the string "0" count. A missing type
        // becomes "null" and needs no address.
        return detailData != null && "0".equals(String.valueOf(detailData.opt("type")));
    }

    /**
     * Preloading needs both the DEBUG build flag and the intent extra.
     */
    private boolean shouldPreloadAddressForDebug() {
        return BuildConfig.DEBUG && debugAutoShowAddressPicker;
    }

    private void maybeHandleDebugAutoOverlay() {
        // Runs at most once, only in DEBUG builds, and only after detailData exists.
        if (!BuildConfig.DEBUG || detailData == null || debugAutoOverlayShown) {
            return;
        }
        if (!debugAutoShowBuyDialog && !debugAutoShowAddressPicker) {
            return;
        }
        debugAutoOverlayShown = true;
        // Waits 280 ms, then opens the buy sheet, and waits 220 ms more for the picker. The picker
        // still opens even if showBuyDialog refused because the goods are sold out.
        binding.getRoot().postDelayed(() -> {
            showBuyDialog();
            if (debugAutoShowAddressPicker) {
                binding.getRoot().postDelayed(this::showAddressPicker, 220L);
            }
        }, 280L);
    }

    private boolean isSelectedAddress(String addressId) {
        // With no selection, every id is treated as not selected.
        return selectedAddress != null && TextUtils.equals(addressId, normalizeId(selectedAddress.opt("id")));
    }

    /**
     * Uses the name, with a fallback label, followed by two spaces and the phone only when one is
     * present.
     */
    private String buildAddressSummary(JSONObject item) {
        StringBuilder builder = new StringBuilder();
        builder.append(firstNonEmpty(item.optString("name"), "收货人"));
        String phone = firstNonEmpty(item.optString("phone"), "");
        if (!TextUtils.isEmpty(phone)) {
            builder.append("  ").append(phone);
        }
        return builder.toString();
    }

    private void applySystemBars() {
        // The content stays inside the system bars. Both bars use the root background colour, and
        // the non-light appearance requests light icons on dark bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.lx_bg_root));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.lx_bg_root));
        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.show(WindowInsetsCompat.Type.navigationBars());
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
    }

    /**
     * Builds a local copy of a saved address. A null id removes the key, which is how
     * JSONObject.put handles null values, so normalizeId later reads it as "".
     */
    private JSONObject buildAddressObject(String id, String name, String phone, String addressText, boolean isDefault) {
        JSONObject result = new JSONObject();
        try {
            result.put("id", id);
            result.put("name", name);
            result.put("phone", phone);
            result.put("address", addressText);
            result.put("isDefault", isDefault);
        } catch (JSONException ignored) {
        }
        return result;
    }

    private void configureBottomSheet(BottomSheetDialog dialog, float heightRatio) {
        // The sheet container only exists once the dialog is showing, so sizing is done in the
        // show listener.
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet == null) {
                return;
            }
            // Transparent so the dialog layout's own background shape shows through.
            bottomSheet.setBackground(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // A positive ratio gives a fixed height, for example 2400 px × 0.88 = 2112 px. Zero
            // gives WRAP_CONTENT.
            layoutParams.height = heightRatio > 0f
                    ? Math.round(getResources().getDisplayMetrics().heightPixels * heightRatio)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // Skipping the collapsed state and starting expanded makes the sheet open fully, and
            // dragging it down dismisses it instead of leaving it half open.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    /**
     * Opens the tapped banner image full-width on black in a dialog with a transparent window.
     * Tapping the image closes it.
     */
    private void showImagePreview(String imageUrl) {
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setBackgroundColor(0xFF000000);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LxUi.load(imageView, imageUrl);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(imageView)
                .create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        imageView.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.show();
    }

    private String readText(EditText editText) {
        // Null-safe and trimmed, so input made only of spaces counts as empty during validation.
        return editText == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Accepts a Boolean directly, otherwise the text "1" or "true" in any case. Null becomes
     * "null" and so reads as false.
     */
    private boolean parseFlag(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String raw = String.valueOf(value);
        return "1".equals(raw) || "true".equalsIgnoreCase(raw);
    }

    /**
     * Treats null, JSONObject.NULL and the literal text "null" as "". Other values become their
     * string form, so the id 12 and the string "12" compare equal.
     */
    private String normalizeId(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        String raw = String.valueOf(value);
        return "null".equalsIgnoreCase(raw) ? "" : raw;
    }

    private String firstImage(JSONArray images) {
        return optImage(images, 0);
    }

    /**
     * Object entries give their url field. Other entries are read with optString, so a null array
     * or an index out of range gives "".
     */
    private String optImage(JSONArray images, int index) {
        if (images == null) {
            return "";
        }
        Object raw = images.opt(index);
        if (raw instanceof JSONObject) {
            return ((JSONObject) raw).optString("url");
        }
        return images.optString(index);
    }

    /**
     * Treats both null and "" as empty and returns the second value in that case.
     */
    private String firstNonEmpty(String first, String second) {
        return TextUtils.isEmpty(first) ? second : first;
    }

    /**
     * Reads bannerImages directly with no copy of its own, so updateBannerImages must notify it
     * after every change.
     */
    private final class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.BannerViewHolder> {

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lx_goods_detail_banner, parent, false);
            return new BannerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            holder.bind(bannerImages.get(position));
        }

        @Override
        public int getItemCount() {
            return bannerImages.size();
        }

        final class BannerViewHolder extends RecyclerView.ViewHolder {

            private final ImageView bannerImage;

            BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                bannerImage = itemView.findViewById(R.id.bannerImage);
            }

            /**
             * The click listener is set again on each bind, so a recycled holder always previews
             * the image it currently shows.
             */
            void bind(String imageUrl) {
                LxUi.load(bannerImage, imageUrl);
                itemView.setOnClickListener(view -> showImagePreview(imageUrl));
            }
        }
    }
}
