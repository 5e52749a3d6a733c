/*
 * Wraps the dialog_lx_home_package layout in a typed holder of nineteen child views plus a
 * FrameLayout root. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing tree to bind. Both paths end in bind, which looks up each view by id in a fixed
 * order and only builds the holder once all are found. The fields never change after that, so the
 * binding can be kept for as long as its views are in use. A missing id stops binding at the first
 * gap and is reported by resource name in a NullPointerException.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxHomePackageBinding implements ViewBinding {
  /**
   * Holds the inflated FrameLayout that getRoot hands out, and the field stays private so the
   * root's type is only seen through the overridden getter.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout benefitContainer;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final TextView benefitTitleText;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final TextView countdownLabel;

  @NonNull
  public final TextView countdownTimeText;

  @NonNull
  public final TextView moreDiscountText;

  @NonNull
  public final TextView packageBuyButton;

  @NonNull
  public final ImageView packageCloseButton;

  @NonNull
  public final LinearLayout packageContainer;

  @NonNull
  public final HorizontalScrollView packageScroll;

  @NonNull
  public final TextView packageSubtitleText;

  @NonNull
  public final TextView packageTitleText;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup, whereas the narrower
   * fields such as the ImageView ones below also require the matching widget class.
   */
  @NonNull
  public final View paymentAliDot;

  @NonNull
  public final ImageView paymentAliIcon;

  @NonNull
  public final LinearLayout paymentAliRow;

  @NonNull
  public final View paymentWxDot;

  @NonNull
  public final ImageView paymentWxIcon;

  @NonNull
  public final LinearLayout paymentWxRow;

  /**
   * Only bind calls this, after every lookup has returned a view, so each argument is already
   * known to be non-null.
   */
  private DialogLxHomePackageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout benefitContainer, @NonNull TextView benefitText,
      @NonNull TextView benefitTitleText, @NonNull LinearLayout countdownContainer,
      @NonNull TextView countdownLabel, @NonNull TextView countdownTimeText,
      @NonNull TextView moreDiscountText, @NonNull TextView packageBuyButton,
      @NonNull ImageView packageCloseButton, @NonNull LinearLayout packageContainer,
      @NonNull HorizontalScrollView packageScroll, @NonNull TextView packageSubtitleText,
      @NonNull TextView packageTitleText, @NonNull View paymentAliDot,
      @NonNull ImageView paymentAliIcon, @NonNull LinearLayout paymentAliRow,
      @NonNull View paymentWxDot, @NonNull ImageView paymentWxIcon,
      @NonNull LinearLayout paymentWxRow) {
    this.rootView = rootView;
    this.benefitContainer = benefitContainer;
    this.benefitText = benefitText;
    this.benefitTitleText = benefitTitleText;
    this.countdownContainer = countdownContainer;
    this.countdownLabel = countdownLabel;
    this.countdownTimeText = countdownTimeText;
    this.moreDiscountText = moreDiscountText;
    this.packageBuyButton = packageBuyButton;
    this.packageCloseButton = packageCloseButton;
    this.packageContainer = packageContainer;
    this.packageScroll = packageScroll;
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
    // The override narrows the return type to FrameLayout, so callers get the concrete root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static DialogLxHomePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a detached tree whose root has no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxHomePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent shape
    // the root's layout params. The manual addView that follows only works when parent is
    // non-null, so attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.dialog_lx_home_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the same root that may now sit in parent, so detaching the root
    // later must go through getRoot.
    return bind(root);
  }

  @NonNull
  public static DialogLxHomePackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id variable is set before every lookup so that the break carries out the id that failed.
    // If countdownLabel were absent, benefitContainer through countdownContainer would succeed, id
    // would hold R.id.countdownLabel at the break, and the later lookups would be skipped.
    missingId: {
      id = R.id.benefitContainer;
      // The lookup's generic return is cast to the declared type on assignment, so a view that
      // exists but has the wrong class throws ClassCastException here instead of reaching the
      // missing-view path.
      LinearLayout benefitContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitContainer == null) {
        break missingId;
      }

      id = R.id.benefitText;
      TextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.benefitTitleText;
      TextView benefitTitleText = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitleText == null) {
        break missingId;
      }

      id = R.id.countdownContainer;
      LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.countdownLabel;
      TextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.countdownTimeText;
      TextView countdownTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeText == null) {
        break missingId;
      }

      id = R.id.moreDiscountText;
      TextView moreDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (moreDiscountText == null) {
        break missingId;
      }

      id = R.id.packageBuyButton;
      TextView packageBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (packageBuyButton == null) {
        break missingId;
      }

      id = R.id.packageCloseButton;
      ImageView packageCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (packageCloseButton == null) {
        break missingId;
      }

      id = R.id.packageContainer;
      LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.packageScroll;
      HorizontalScrollView packageScroll = ViewBindings.findChildViewById(rootView, id);
      if (packageScroll == null) {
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
      View paymentAliDot = ViewBindings.findChildViewById(rootView, id);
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
      View paymentWxDot = ViewBindings.findChildViewById(rootView, id);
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

      // Requires the tree's top view to be a FrameLayout, since the cast throws ClassCastException
      // for any other root.
      return new DialogLxHomePackageBinding((FrameLayout) rootView, benefitContainer, benefitText,
          benefitTitleText, countdownContainer, countdownLabel, countdownTimeText, moreDiscountText,
          packageBuyButton, packageCloseButton, packageContainer, packageScroll, packageSubtitleText,
          packageTitleText, paymentAliDot, paymentAliIcon, paymentAliRow, paymentWxDot,
          paymentWxIcon, paymentWxRow);
    }
    // The resource name gives a readable label for the missing id in the exception text, which
    // names the one view that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
