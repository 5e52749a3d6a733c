/*
 * Shows a logged-in user's invite statistics for one chosen month and lets them copy their
 * personal link. onCreate checks login, seeds the year and month from today's date, and starts two
 * independent requests: one for the link, which only toggles the copy button, and one for the
 * month's data. The month picker rewrites currentYear and currentMonth and reruns the data
 * request. Both the success and failure paths end in renderData, which fills the summary fields
 * with fallbacks and rebuilds the per-day rows from the "list" array.
 */
package com.braberio.open.lx.ui;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxDataCenterBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LxDataCenterActivity extends AppCompatActivity {

  private ActivityLxDataCenterBinding binding;
  /**
   * Selected year, read by the picker's initial value, the date label and the data request.
   */
  private int currentYear;
  /**
   * Selected month, kept 1-based (January is 1) and converted to and from the 0-based form used by
   * Calendar and DatePicker.
   */
  private int currentMonth;
  /**
   * Empty until getLinkUrl succeeds; copyLink treats empty as no link being available.
   */
  private String linkUrl = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Returns before inflating the layout when the user is not logged in, so binding stays null
    // and no request is sent.
    if (!LxNavigator.ensureLoggedIn(this)) {
      finish();
      return;
    }
    binding = ActivityLxDataCenterBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    Calendar calendar = Calendar.getInstance();
    currentYear = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is 0-based, so March reads as 2 and is stored as 3.
    currentMonth = calendar.get(Calendar.MONTH) + 1;
    initToolbar();
    bindActions();
    renderDateLabel();
    // The link and data requests run independently and update separate views, so their completion
    // order does not matter.
    loadLinkUrl();
    loadInviteData();
  }

  private void initToolbar() {
    LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
    // The right-pointing arrow asset is rotated 180 degrees to serve as the back arrow.
    binding.backButton.setRotation(180f);
    binding.backButton.setOnClickListener(view -> finish());
  }

  private void bindActions() {
    binding.dateSelectorButton.setOnClickListener(view -> openMonthPicker());
    binding.copyLinkButton.setOnClickListener(view -> copyLink());
  }

  private void openMonthPicker() {
    // The callback's month is 0-based, so picking June arrives as 5 and is stored as 6; the chosen
    // day is ignored.
    DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
      currentYear = year;
      currentMonth = month + 1;
      renderDateLabel();
      loadInviteData();
    }, currentYear, currentMonth - 1, 1);
    hideDaySpinner(dialog.getDatePicker());
    dialog.show();
    // Applied again after show() so the day column is also hidden in the picker as displayed;
    // repeating it is harmless because it only sets GONE.
    hideDaySpinner(dialog.getDatePicker());
  }

  // Hides the day column so the picker only selects year and month.
  private void hideDaySpinner(@NonNull DatePicker datePicker) {
    // Looks up the platform's id for the day spinner; a result of 0 means no such id exists, and
    // the day column then stays visible.
    int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
    if (dayId == 0) return;
    View dayView = datePicker.findViewById(dayId);
    // A null result means the picker's current layout has no view with that id, so there is
    // nothing to hide.
    if (dayView != null) dayView.setVisibility(View.GONE);
  }

  private void renderDateLabel() {
    // Locale.US keeps the digits ASCII on any device locale; year 2024 and month 3 render as
    // 2024-03 after the label prefix.
    binding.dateSelectorButton.setText(String.format(
        Locale.US,
        "时间：%04d-%02d",
        currentYear,
        currentMonth
    ));
  }

  private void loadLinkUrl() {
    LxApiService.getInstance().getLinkUrl(this, new LxResultCallback<String>() {
      @Override
      public void onSuccess(String data) {
        // Null and whitespace-only values both become empty, which hides the copy button.
        linkUrl = data == null ? "" : data.trim();
        binding.copyLinkButton.setVisibility(TextUtils.isEmpty(linkUrl) ? View.GONE : View.VISIBLE);
      }

      @Override
      public void onFailure(String message) {
        // linkUrl keeps its previous value, which is empty unless an earlier request succeeded.
        binding.copyLinkButton.setVisibility(View.GONE);
      }
    });
  }

  private void loadInviteData() {
    // The loading view stays visible until one of the callbacks hides it.
    setLoading(true);
    LxApiService.getInstance().getInviteData(this, currentYear, currentMonth, new LxResultCallback<JSONObject>() {
      @Override
      public void onSuccess(JSONObject data) {
        setLoading(false);
        renderData(data);
      }

      @Override
      public void onFailure(String message) {
        setLoading(false);
        LxUi.toast(LxDataCenterActivity.this, message);
        // An empty object makes every field fall back to its placeholder and shows the empty list,
        // so the previous month's numbers are not left on screen.
        renderData(new JSONObject());
      }
    });
  }

  private void setLoading(boolean loading) {
    binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  /**
   * A missing or empty key shows a placeholder: "--" for the code, "0" for counts and the rebate
   * percent, and "0.00" for amounts.
   */
  private void renderData(@NonNull JSONObject data) {
    binding.exchangeCodeText.setText(nonEmpty(LxJsons.optString(data, "uuid"), "--"));
    binding.commissionText.setText(nonEmpty(LxJsons.optString(data, "rebate"), "0") + "%");
    binding.totalValueText.setText(nonEmpty(LxJsons.optString(data, "total_rebate"), "0.00"));
    binding.totalExchangeCountText.setText(nonEmpty(LxJsons.optString(data, "total_exchange_count"), "0"));
    binding.totalMoneyText.setText(nonEmpty(LxJsons.optString(data, "total_money"), "0.00"));

    binding.monthValueText.setText(nonEmpty(LxJsons.optString(data, "month_rebate"), "0.00"));
    binding.monthExchangeCountText.setText(nonEmpty(LxJsons.optString(data, "month_exchange_count"), "0"));
    binding.monthMoneyText.setText(nonEmpty(LxJsons.optString(data, "month_money"), "0.00"));

    binding.todayValueText.setText(nonEmpty(LxJsons.optString(data, "today_rebate"), "0.00"));
    binding.todayExchangeCountText.setText(nonEmpty(LxJsons.optString(data, "today_exchange_count"), "0"));
    binding.todayMoneyText.setText(nonEmpty(LxJsons.optString(data, "today_money"), "0.00"));

    renderList(data.optJSONArray("list"));
  }

  private void renderList(@Nullable JSONArray array) {
    // Rows are cleared first so that switching months never appends to the previous month's rows.
    binding.listRowsContainer.removeAllViews();
    if (array == null || array.length() == 0) {
      binding.emptyView.setVisibility(View.VISIBLE);
      return;
    }
    binding.emptyView.setVisibility(View.GONE);
    for (int index = 0; index < array.length(); index++) {
      JSONObject item = array.optJSONObject(index);
      // Entries that are not JSON objects produce no row.
      if (item == null) continue;
      binding.listRowsContainer.addView(createRow(item));
    }
  }

  private View createRow(@NonNull JSONObject item) {
    LinearLayout row = new LinearLayout(this);
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setGravity(android.view.Gravity.CENTER_VERTICAL);
    row.setBackgroundResource(R.drawable.lx_bg_input);
    row.setPadding(LxUi.dp(this, 12), LxUi.dp(this, 12), LxUi.dp(this, 12), LxUi.dp(this, 12));
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    params.topMargin = LxUi.dp(this, 8);
    row.setLayoutParams(params);

    row.addView(createColumn(item.optString("date"), 1f, ContextCompat.getColor(this, R.color.lx_text_secondary), false));
    row.addView(createColumn(item.optString("day_exchange_count"), 1f, ContextCompat.getColor(this, R.color.lx_text_primary), false));
    row.addView(createColumn(item.optString("day_money"), 1f, ContextCompat.getColor(this, R.color.lx_text_primary), false));
    // The rebate column is wider and end-aligned; with weights 1, 1, 1 and 1.2 it gets 1.2 / 4.2,
    // about 29% of the row width.
    row.addView(createColumn(item.optString("day_rebate"), 1.2f, ContextCompat.getColor(this, R.color.lx_accent_blue), true));
    return row;
  }

  private TextView createColumn(String text, float weight, int color, boolean alignEnd) {
    TextView view = new TextView(this);
    // A zero width with a weight lets LinearLayout divide the row width by weight alone.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    view.setLayoutParams(params);
    view.setGravity(alignEnd ? android.view.Gravity.END : android.view.Gravity.CENTER);
    view.setText(nonEmpty(text, "--"));
    view.setTextColor(color);
    // setTextSize with a bare number is interpreted in sp.
    view.setTextSize(13);
    return view;
  }

  private void copyLink() {
    // linkUrl is empty when the link request failed, returned blank, or has not finished yet.
    if (TextUtils.isEmpty(linkUrl)) {
      LxUi.toast(this, "暂无专属链接");
      return;
    }
    ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
    // getSystemService can return null, and the user then gets a failure toast instead of a crash.
    if (clipboardManager == null) {
      LxUi.toast(this, "复制失败");
      return;
    }
    clipboardManager.setPrimaryClip(ClipData.newPlainText("lx_invite_link", linkUrl));
    LxUi.toast(this, "已复制专属链接");
  }

  /**
   * Treats both null and "" as missing.
   */
  private String nonEmpty(@Nullable String value, String fallback) {
    return TextUtils.isEmpty(value) ? fallback : value;
  }
}
