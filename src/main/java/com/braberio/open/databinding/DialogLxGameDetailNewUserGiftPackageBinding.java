/*
 * Holds typed references to the views of the dialog_lx_game_detail_new_user_gift_package layout,
 * so callers reach them without repeated id lookups. Either inflate overload builds the view tree
 * and hands it to bind, or a caller passes an existing tree to bind directly. bind looks up
 * fourteen child ids in a fixed order and builds the instance through the private constructor only
 * when every one is found. A missing id ends the lookups at once with a NullPointerException
 * naming that id. The object keeps no state beyond the root and these references, all fixed at
 * construction.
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

/**
 * 游戏详情新用户礼包弹窗 ViewBinding 类。<br>
 * 对应布局文件：res/layout/dialog_lx_game_detail_new_user_gift_package.xml
 */
public final class DialogLxGameDetailNewUserGiftPackageBinding implements ViewBinding {
  /**
   * The root is the view that bind received, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is set once, in the constructor, from a lookup that bind has already
   * checked for null, so callers can use it without their own null check.
   */
  @NonNull
  public final TextView moreDiscountText;

  @NonNull
  public final TextView packageActionButton;

  @NonNull
  public final ImageView packageCloseButton;

  @NonNull
  public final LinearLayout packageContainer;

  @NonNull
  public final LinearLayout packageCountdownSection;

  @NonNull
  public final TextView packageCountdownTime;

  @NonNull
  public final TextView packageDescText;

  @NonNull
  public final TextView packageTitleText;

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
   * Private, so instances come only from bind, which has confirmed every argument exists before
   * this runs.
   */
  private DialogLxGameDetailNewUserGiftPackageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView moreDiscountText, @NonNull TextView packageActionButton,
      @NonNull ImageView packageCloseButton, @NonNull LinearLayout packageContainer,
      @NonNull LinearLayout packageCountdownSection, @NonNull TextView packageCountdownTime,
      @NonNull TextView packageDescText, @NonNull TextView packageTitleText,
      @NonNull ImageView paymentAliDot, @NonNull ImageView paymentAliIcon,
      @NonNull LinearLayout paymentAliRow, @NonNull ImageView paymentWxDot,
      @NonNull ImageView paymentWxIcon, @NonNull LinearLayout paymentWxRow) {
    this.rootView = rootView;
    this.moreDiscountText = moreDiscountText;
    this.packageActionButton = packageActionButton;
    this.packageCloseButton = packageCloseButton;
    this.packageContainer = packageContainer;
    this.packageCountdownSection = packageCountdownSection;
    this.packageCountdownTime = packageCountdownTime;
    this.packageDescText = packageDescText;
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
  public static DialogLxGameDetailNewUserGiftPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxGameDetailNewUserGiftPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that
    // match the parent's type, while the attaching itself is left to the explicit addView below;
    // bind then runs the same way in both cases.
    View root = inflater.inflate(R.layout.dialog_lx_game_detail_new_user_gift_package, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxGameDetailNewUserGiftPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that was not found; since the checks run in the order written, only the first missing view
    // is reported (moreDiscountText before any later one).
    missingId: {
      id = R.id.moreDiscountText;
      // findChildViewById searches the views below rootView for this id and returns null when none
      // carries it.
      TextView moreDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (moreDiscountText == null) {
        break missingId;
      }

      id = R.id.packageActionButton;
      TextView packageActionButton = ViewBindings.findChildViewById(rootView, id);
      if (packageActionButton == null) {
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

      id = R.id.packageCountdownSection;
      LinearLayout packageCountdownSection = ViewBindings.findChildViewById(rootView, id);
      if (packageCountdownSection == null) {
        break missingId;
      }

      id = R.id.packageCountdownTime;
      TextView packageCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (packageCountdownTime == null) {
        break missingId;
      }

      id = R.id.packageDescText;
      TextView packageDescText = ViewBindings.findChildViewById(rootView, id);
      if (packageDescText == null) {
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

      // Reached only after all fourteen lookups succeed; the cast requires rootView itself to be a
      // FrameLayout and otherwise throws ClassCastException.
      return new DialogLxGameDetailNewUserGiftPackageBinding((FrameLayout) rootView, moreDiscountText,
          packageActionButton, packageCloseButton, packageContainer, packageCountdownSection,
          packageCountdownTime, packageDescText, packageTitleText, paymentAliDot, paymentAliIcon,
          paymentAliRow, paymentWxDot, paymentWxIcon, paymentWxRow);
    }
    // The message carries the full resource name, for example
    // "com.braberio.open:id/packageCloseButton", so the failing id can be read without a lookup
    // table.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
