/*
 * Binds the dialog_lx_home_retain layout, whose root is a LinearLayout, to sixteen named child
 * views. Inflation through either inflate overload hands the tree to bind, which checks each
 * required id in order and stops at the first one that is absent. When all are present it builds
 * the binding through the private constructor, leaving fields that never change afterwards. The
 * root type differs from the package and new-user bindings, so code that attaches getRoot must
 * expect a LinearLayout here.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxHomeRetainBinding implements ViewBinding {
  /**
   * Root of the retain layout, which is a LinearLayout rather than a FrameLayout, returned
   * unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * As in the other bindings, each public field comes from a lookup that bind checked for null, so
   * callers may use these views without their own null checks.
   */
  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView aliIcon;

  @NonNull
  public final LinearLayout aliPayButton;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dayOfferButton;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView packageDurationText;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final TextView packagePriceText;

  @NonNull
  public final ImageView paymentSwitchButton;

  @NonNull
  public final TextView retainFooterText;

  @NonNull
  public final TextView retainTitleText;

  @NonNull
  public final ImageView wxIcon;

  @NonNull
  public final LinearLayout wxPayButton;

  /**
   * Reachable only from bind, which calls it after all sixteen lookups have succeeded.
   */
  private DialogLxHomeRetainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementText, @NonNull ImageView aliIcon,
      @NonNull LinearLayout aliPayButton, @NonNull ImageView bannerImage,
      @NonNull ImageView closeButton, @NonNull TextView dayOfferButton,
      @NonNull TextView laterButton, @NonNull TextView originalPriceText,
      @NonNull TextView packageDurationText, @NonNull TextView packageNameText,
      @NonNull TextView packagePriceText, @NonNull ImageView paymentSwitchButton,
      @NonNull TextView retainFooterText, @NonNull TextView retainTitleText,
      @NonNull ImageView wxIcon, @NonNull LinearLayout wxPayButton) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.aliIcon = aliIcon;
    this.aliPayButton = aliPayButton;
    this.bannerImage = bannerImage;
    this.closeButton = closeButton;
    this.dayOfferButton = dayOfferButton;
    this.laterButton = laterButton;
    this.originalPriceText = originalPriceText;
    this.packageDurationText = packageDurationText;
    this.packageNameText = packageNameText;
    this.packagePriceText = packagePriceText;
    this.paymentSwitchButton = paymentSwitchButton;
    this.retainFooterText = retainFooterText;
    this.retainTitleText = retainTitleText;
    this.wxIcon = wxIcon;
    this.wxPayButton = wxPayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the stored root, the same object on every call.
    return rootView;
  }

  @NonNull
  public static DialogLxHomeRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller owns placing the returned root and it carries no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxHomeRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent only supplies layout params. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lx_home_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is made after any attach, so a failing lookup leaves the root already added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogLxHomeRetainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is reassigned just before each lookup, leaving the block early keeps the id of
    // the first absent view. If only wxPayButton were missing, all fifteen earlier lookups would
    // pass and id would end as R.id.wxPayButton.
    missingId: {
      id = R.id.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.aliIcon;
      ImageView aliIcon = ViewBindings.findChildViewById(rootView, id);
      if (aliIcon == null) {
        break missingId;
      }

      id = R.id.aliPayButton;
      LinearLayout aliPayButton = ViewBindings.findChildViewById(rootView, id);
      if (aliPayButton == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dayOfferButton;
      TextView dayOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (dayOfferButton == null) {
        break missingId;
      }

      id = R.id.laterButton;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.packageDurationText;
      TextView packageDurationText = ViewBindings.findChildViewById(rootView, id);
      if (packageDurationText == null) {
        break missingId;
      }

      id = R.id.packageNameText;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.packagePriceText;
      TextView packagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceText == null) {
        break missingId;
      }

      id = R.id.paymentSwitchButton;
      ImageView paymentSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentSwitchButton == null) {
        break missingId;
      }

      id = R.id.retainFooterText;
      TextView retainFooterText = ViewBindings.findChildViewById(rootView, id);
      if (retainFooterText == null) {
        break missingId;
      }

      id = R.id.retainTitleText;
      TextView retainTitleText = ViewBindings.findChildViewById(rootView, id);
      if (retainTitleText == null) {
        break missingId;
      }

      id = R.id.wxIcon;
      ImageView wxIcon = ViewBindings.findChildViewById(rootView, id);
      if (wxIcon == null) {
        break missingId;
      }

      id = R.id.wxPayButton;
      LinearLayout wxPayButton = ViewBindings.findChildViewById(rootView, id);
      if (wxPayButton == null) {
        break missingId;
      }

      // The cast to LinearLayout means this binding only fits a tree whose top view is a
      // LinearLayout, and any other root throws ClassCastException.
      return new DialogLxHomeRetainBinding((LinearLayout) rootView, agreementText, aliIcon,
          aliPayButton, bannerImage, closeButton, dayOfferButton, laterButton, originalPriceText,
          packageDurationText, packageNameText, packagePriceText, paymentSwitchButton,
          retainFooterText, retainTitleText, wxIcon, wxPayButton);
    }
    // Reached only by a break, so id here always names a required view that the lookups did not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
