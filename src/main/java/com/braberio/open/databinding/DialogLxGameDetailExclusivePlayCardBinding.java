/*
 * Binds the sixteen views of the dialog_lx_game_detail_exclusive_play_card layout to final fields
 * under a FrameLayout root. Besides texts for the package and a banner, the layout has two payment
 * sets named paymentAli and paymentWx, each with a LinearLayout row, an icon ImageView and a dot
 * ImageView. Either inflate overload hands the inflated root to bind, which searches all sixteen
 * IDs in field order and builds the object only if every one is found. A missing view produces a
 * NullPointerException naming the first absent ID, so no instance ever has a null field.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxGameDetailExclusivePlayCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final TextView moreDiscountText;

  @NonNull
  public final TextView packageActionButton;

  @NonNull
  public final TextView packageAmountValue;

  /**
   * Typed as FrameLayout, so code that uses this close control sees a container, not a TextView or
   * ImageView.
   */
  @NonNull
  public final FrameLayout packageCloseButton;

  @NonNull
  public final LinearLayout packageContainer;

  @NonNull
  public final TextView packageDescText;

  @NonNull
  public final TextView packageSubtitleText;

  @NonNull
  public final TextView packageTitleText;

  /**
   * The paymentAli and paymentWx sets each have three fields (row, icon and dot), all looked up by
   * their own IDs. Missing any one view from either set fails the whole bind.
   */
  @NonNull
  public final ImageView paymentAliDot;

  @NonNull
  public final ImageView paymentAliIcon;

  @NonNull
  public final LinearLayout paymentAliRow;

  @NonNull
  public final ImageView paymentWxDot;

  @NonNull
  public final ImageView paymentWxIcon;

  @NonNull
  public final LinearLayout paymentWxRow;

  /**
   * Takes seventeen parameters: eight TextView, four ImageView, three LinearLayout and two
   * FrameLayout. The order must match the call in bind, because swapped arguments of the same type
   * would compile and bind views to the wrong fields.
   */
  private DialogLxGameDetailExclusivePlayCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreementText, @NonNull TextView bannerTitle,
      @NonNull TextView moreDiscountText, @NonNull TextView packageActionButton,
      @NonNull TextView packageAmountValue, @NonNull FrameLayout packageCloseButton,
      @NonNull LinearLayout packageContainer, @NonNull TextView packageDescText,
      @NonNull TextView packageSubtitleText, @NonNull TextView packageTitleText,
      @NonNull ImageView paymentAliDot, @NonNull ImageView paymentAliIcon,
      @NonNull LinearLayout paymentAliRow, @NonNull ImageView paymentWxDot,
      @NonNull ImageView paymentWxIcon, @NonNull LinearLayout paymentWxRow) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.bannerTitle = bannerTitle;
    this.moreDiscountText = moreDiscountText;
    this.packageActionButton = packageActionButton;
    this.packageAmountValue = packageAmountValue;
    this.packageCloseButton = packageCloseButton;
    this.packageContainer = packageContainer;
    this.packageDescText = packageDescText;
    this.packageSubtitleText = packageSubtitleText;
    this.packageTitleText = packageTitleText;
    this.paymentAliDot = paymentAliDot;
    this.paymentAliIcon = paymentAliIcon;
    this.paymentAliRow = paymentAliRow;
    this.paymentWxDot = paymentWxDot;
    this.paymentWxIcon = paymentWxIcon;
    this.paymentWxRow = paymentWxRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxGameDetailExclusivePlayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the FrameLayout root gets no container layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxGameDetailExclusivePlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in both branches. When attachToParent is true the root is added
    // afterwards, so bind always receives the layout root instead of parent.
    View root = inflater.inflate(R.layout.dialog_lx_game_detail_exclusive_play_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxGameDetailExclusivePlayCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, agreementText first and paymentWxRow last. Example: if
    // paymentAliRow is absent, the first twelve succeed, the break leaves id = R.id.paymentAliRow,
    // the last three are skipped, and the message names paymentAliRow.
    missingId: {
      id = R.id.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.moreDiscountText;
      TextView moreDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (moreDiscountText == null) {
        break missingId;
      }

      id = R.id.packageActionButton;
      TextView packageActionButton = ViewBindings.findChildViewById(rootView, id);
      if (packageActionButton == null) {
        break missingId;
      }

      id = R.id.packageAmountValue;
      TextView packageAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (packageAmountValue == null) {
        break missingId;
      }

      id = R.id.packageCloseButton;
      // The found view is assigned as FrameLayout; a view of another class with this ID fails here
      // with ClassCastException rather than with the missing-view error.
      FrameLayout packageCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (packageCloseButton == null) {
        break missingId;
      }

      id = R.id.packageContainer;
      LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.packageDescText;
      TextView packageDescText = ViewBindings.findChildViewById(rootView, id);
      if (packageDescText == null) {
        break missingId;
      }

      id = R.id.packageSubtitleText;
      TextView packageSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (packageSubtitleText == null) {
        break missingId;
      }

      id = R.id.packageTitleText;
      TextView packageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (packageTitleText == null) {
        break missingId;
      }

      id = R.id.paymentAliDot;
      ImageView paymentAliDot = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliDot == null) {
        break missingId;
      }

      id = R.id.paymentAliIcon;
      ImageView paymentAliIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliIcon == null) {
        break missingId;
      }

      id = R.id.paymentAliRow;
      LinearLayout paymentAliRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliRow == null) {
        break missingId;
      }

      id = R.id.paymentWxDot;
      ImageView paymentWxDot = ViewBindings.findChildViewById(rootView, id);
      if (paymentWxDot == null) {
        break missingId;
      }

      id = R.id.paymentWxIcon;
      ImageView paymentWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentWxIcon == null) {
        break missingId;
      }

      id = R.id.paymentWxRow;
      LinearLayout paymentWxRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentWxRow == null) {
        break missingId;
      }

      // Every lookup has succeeded; the cast requires rootView itself to be a FrameLayout.
      return new DialogLxGameDetailExclusivePlayCardBinding((FrameLayout) rootView, agreementText,
          bannerTitle, moreDiscountText, packageActionButton, packageAmountValue,
          packageCloseButton, packageContainer, packageDescText, packageSubtitleText,
          packageTitleText, paymentAliDot, paymentAliIcon, paymentAliRow, paymentWxDot,
          paymentWxIcon, paymentWxRow);
    }
    // Builds the error text from the resource name of the ID left in id, such as the
    // package-qualified name of paymentAliRow in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
