/*
 * Ties the dialog_lx_home_new_user_shop layout to typed view references so callers never look
 * views up by id themselves. Both inflate overloads funnel into bind, which searches the inflated
 * tree for sixteen required views and hands them to the private constructor only when every one is
 * present. The result is an immutable holder whose fields are fixed at construction and whose root
 * is a FrameLayout. A layout that lacks any listed id fails in bind with a NullPointerException
 * naming that id, not later at the first use of the view.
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

public final class DialogLxHomeNewUserShopBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot so callers
   * attach or show the whole dialog content through one reference.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is assigned once in the constructor from a lookup that bind has
   * already checked against null, so none of them can be null on a built instance.
   */
  @NonNull
  public final ImageView aliCheck;

  @NonNull
  public final ImageView aliIcon;

  @NonNull
  public final LinearLayout aliPayButton;

  @NonNull
  public final LinearLayout benefitContainer;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final TextView benefitTitleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final TextView moreDiscountText;

  @NonNull
  public final LinearLayout packageContainer;

  @NonNull
  public final HorizontalScrollView packageScroll;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView wxCheck;

  @NonNull
  public final ImageView wxIcon;

  @NonNull
  public final LinearLayout wxPayButton;

  /**
   * Private so that bind is the only way in, which guarantees the constructor only ever receives
   * views that were all found.
   */
  private DialogLxHomeNewUserShopBinding(@NonNull FrameLayout rootView, @NonNull ImageView aliCheck,
      @NonNull ImageView aliIcon, @NonNull LinearLayout aliPayButton,
      @NonNull LinearLayout benefitContainer, @NonNull TextView benefitText,
      @NonNull TextView benefitTitleText, @NonNull ImageView closeButton,
      @NonNull LinearLayout countdownContainer, @NonNull TextView moreDiscountText,
      @NonNull LinearLayout packageContainer, @NonNull HorizontalScrollView packageScroll,
      @NonNull TextView submitButton, @NonNull TextView timeText, @NonNull ImageView wxCheck,
      @NonNull ImageView wxIcon, @NonNull LinearLayout wxPayButton) {
    this.rootView = rootView;
    this.aliCheck = aliCheck;
    this.aliIcon = aliIcon;
    this.aliPayButton = aliPayButton;
    this.benefitContainer = benefitContainer;
    this.benefitText = benefitText;
    this.benefitTitleText = benefitTitleText;
    this.closeButton = closeButton;
    this.countdownContainer = countdownContainer;
    this.moreDiscountText = moreDiscountText;
    this.packageContainer = packageContainer;
    this.packageScroll = packageScroll;
    this.submitButton = submitButton;
    this.timeText = timeText;
    this.wxCheck = wxCheck;
    this.wxIcon = wxIcon;
    this.wxPayButton = wxPayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root object on every call, so a dialog can set it as content and callers
    // can still reach the child fields through this binding.
    return rootView;
  }

  @NonNull
  public static DialogLxHomeNewUserShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root gets no layout params from a container
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxHomeNewUserShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // Attaching is then done by hand below, which means a caller passing true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_lx_home_new_user_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required id is missing the exception is thrown while
    // the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogLxHomeNewUserShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // For example, if aliCheck and aliIcon are found but aliPayButton is not, the block exits with
    // id equal to R.id.aliPayButton and the rest are never searched.
    missingId: {
      id = R.id.aliCheck;
      ImageView aliCheck = ViewBindings.findChildViewById(rootView, id);
      if (aliCheck == null) {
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

      id = R.id.benefitContainer;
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

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdownContainer;
      LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.moreDiscountText;
      TextView moreDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (moreDiscountText == null) {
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

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.wxCheck;
      ImageView wxCheck = ViewBindings.findChildViewById(rootView, id);
      if (wxCheck == null) {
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

      // The cast requires the layout's top view to be a FrameLayout, and a different root type
      // throws ClassCastException here rather than the missing-view error.
      return new DialogLxHomeNewUserShopBinding((FrameLayout) rootView, aliCheck, aliIcon,
          aliPayButton, benefitContainer, benefitText, benefitTitleText, closeButton,
          countdownContainer, moreDiscountText, packageContainer, packageScroll, submitButton,
          timeText, wxCheck, wxIcon, wxPayButton);
    }
    // Turns the numeric id into its readable resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
