/*
 * Binds the seventeen required views of the activity_lx_data_center layout, which include a
 * ProgressBar and many TextView fields, to typed fields under a FrameLayout root. Creation flows
 * from an inflate overload, which inflates the layout and adds it to a parent only when
 * attachToParent is true, into bind, which looks up each id in a fixed order. bind returns an
 * instance only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id that was not found, so every field of an instance is non-null.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxDataCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot with its FrameLayout type, so callers need no cast to use FrameLayout
   * methods on it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final TextView copyLinkButton;

  @NonNull
  public final TextView dateSelectorButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView exchangeCodeText;

  @NonNull
  public final LinearLayout listRowsContainer;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView monthExchangeCountText;

  @NonNull
  public final TextView monthMoneyText;

  @NonNull
  public final TextView monthValueText;

  @NonNull
  public final TextView todayExchangeCountText;

  @NonNull
  public final TextView todayMoneyText;

  @NonNull
  public final TextView todayValueText;

  @NonNull
  public final TextView totalExchangeCountText;

  @NonNull
  public final TextView totalMoneyText;

  @NonNull
  public final TextView totalValueText;

  /**
   * Private, and called only from bind. Fourteen of the parameters are TextView, so the argument
   * order in bind must track this list exactly or text lands in the wrong view without any compile
   * error.
   */
  private ActivityLxDataCenterBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView commissionText, @NonNull TextView copyLinkButton,
      @NonNull TextView dateSelectorButton, @NonNull TextView emptyView,
      @NonNull TextView exchangeCodeText, @NonNull LinearLayout listRowsContainer,
      @NonNull ProgressBar loadingView, @NonNull TextView monthExchangeCountText,
      @NonNull TextView monthMoneyText, @NonNull TextView monthValueText,
      @NonNull TextView todayExchangeCountText, @NonNull TextView todayMoneyText,
      @NonNull TextView todayValueText, @NonNull TextView totalExchangeCountText,
      @NonNull TextView totalMoneyText, @NonNull TextView totalValueText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.commissionText = commissionText;
    this.copyLinkButton = copyLinkButton;
    this.dateSelectorButton = dateSelectorButton;
    this.emptyView = emptyView;
    this.exchangeCodeText = exchangeCodeText;
    this.listRowsContainer = listRowsContainer;
    this.loadingView = loadingView;
    this.monthExchangeCountText = monthExchangeCountText;
    this.monthMoneyText = monthMoneyText;
    this.monthValueText = monthValueText;
    this.todayExchangeCountText = todayExchangeCountText;
    this.todayMoneyText = todayMoneyText;
    this.todayValueText = todayValueText;
    this.totalExchangeCountText = totalExchangeCountText;
    this.totalMoneyText = totalMoneyText;
    this.totalValueText = totalValueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attach in every case, with the parent used only to build the root's
    // layout parameters; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_lx_data_center, parent, false);
    // Requires a non-null parent. A null parent here throws a NullPointerException from addView
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxDataCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path with one break, instead of
    // nesting seventeen conditions.
    missingId: {
      // Every step sets id first, then looks it up, then breaks on null. The order of steps
      // decides which missing view is reported when several are absent.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.commissionText;
      TextView commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
        break missingId;
      }

      id = R.id.copyLinkButton;
      TextView copyLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkButton == null) {
        break missingId;
      }

      id = R.id.dateSelectorButton;
      TextView dateSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.exchangeCodeText;
      TextView exchangeCodeText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCodeText == null) {
        break missingId;
      }

      id = R.id.listRowsContainer;
      LinearLayout listRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listRowsContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.monthExchangeCountText;
      TextView monthExchangeCountText = ViewBindings.findChildViewById(rootView, id);
      if (monthExchangeCountText == null) {
        break missingId;
      }

      id = R.id.monthMoneyText;
      TextView monthMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (monthMoneyText == null) {
        break missingId;
      }

      id = R.id.monthValueText;
      TextView monthValueText = ViewBindings.findChildViewById(rootView, id);
      if (monthValueText == null) {
        break missingId;
      }

      id = R.id.todayExchangeCountText;
      TextView todayExchangeCountText = ViewBindings.findChildViewById(rootView, id);
      if (todayExchangeCountText == null) {
        break missingId;
      }

      id = R.id.todayMoneyText;
      TextView todayMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (todayMoneyText == null) {
        break missingId;
      }

      id = R.id.todayValueText;
      TextView todayValueText = ViewBindings.findChildViewById(rootView, id);
      if (todayValueText == null) {
        break missingId;
      }

      id = R.id.totalExchangeCountText;
      TextView totalExchangeCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalExchangeCountText == null) {
        break missingId;
      }

      id = R.id.totalMoneyText;
      TextView totalMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyText == null) {
        break missingId;
      }

      id = R.id.totalValueText;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      // Built only after all seventeen views are found. The cast throws a ClassCastException if
      // the root passed to bind is not a FrameLayout.
      return new ActivityLxDataCenterBinding((FrameLayout) rootView, backButton, commissionText,
          copyLinkButton, dateSelectorButton, emptyView, exchangeCodeText, listRowsContainer,
          loadingView, monthExchangeCountText, monthMoneyText, monthValueText,
          todayExchangeCountText, todayMoneyText, todayValueText, totalExchangeCountText,
          totalMoneyText, totalValueText);
    }
    // id holds the failed lookup's id. For example, if everything up to loadingView is found but
    // monthExchangeCountText is not, this resolves R.id.monthExchangeCountText to a name of the
    // form package:id/monthExchangeCountText.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that bind a view tree that may lack these ids must catch this NullPointerException,
    // because bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
