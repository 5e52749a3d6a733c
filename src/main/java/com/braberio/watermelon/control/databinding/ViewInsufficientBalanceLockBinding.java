/*
 * Gives typed access to the views of the view_insufficient_balance_lock layout. Either inflate
 * overload creates the layout and hands its root to bind. bind looks up each child by id in a
 * fixed order and builds the binding only if every lookup succeeds. Otherwise it throws an
 * exception naming the first id it could not find. The root must be a ConstraintLayout, because it
 * is cast to that type.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;
import com.noober.background.view.BLTextView;

/**
 * 余额不足蒙层的视图绑定。
 */
public final class ViewInsufficientBalanceLockBinding implements ViewBinding {
  /**
   * The layout's root. getRoot returns it, and it is the same object as
   * insufficientBalanceLockView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnGetOff;

  @NonNull
  public final BLTextView btnPay;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewCenter;

  /**
   * This is not a child lookup: bind assigns the root itself here, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout insufficientBalanceLockView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final Space spaceTag;

  @NonNull
  public final TextView textViewCenterCountDown;

  @NonNull
  public final TextView textViewCenterMessage;

  @NonNull
  public final TextView tvLockTitle;

  /**
   * Private, so bind is the only way to get a binding, and only after every required view has been
   * found.
   */
  private ViewInsufficientBalanceLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnGetOff, @NonNull BLTextView btnPay,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewCenter,
      @NonNull ConstraintLayout insufficientBalanceLockView, @NonNull ImageView ivLock,
      @NonNull Space spaceTag, @NonNull TextView textViewCenterCountDown,
      @NonNull TextView textViewCenterMessage, @NonNull TextView tvLockTitle) {
    this.rootView = rootView;
    this.btnGetOff = btnGetOff;
    this.btnPay = btnPay;
    this.imageViewBackground = imageViewBackground;
    this.imageViewCenter = imageViewCenter;
    this.insufficientBalanceLockView = insufficientBalanceLockView;
    this.ivLock = ivLock;
    this.spaceTag = spaceTag;
    this.textViewCenterCountDown = textViewCenterCountDown;
    this.textViewCenterMessage = textViewCenterMessage;
    this.tvLockTitle = tvLockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ViewInsufficientBalanceLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsufficientBalanceLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to LayoutInflater only so the root's layout params are built from it.
    // Attaching is always left to the next step. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_insufficient_balance_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required child is missing, and ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static ViewInsufficientBalanceLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the view that was
    // not found, and control skips straight to the error path.
    missingId: {
      // The lookups run in this order, and only the first failure is reported. For example, if
      // both btn_pay and tv_lock_title are absent, the message names only btn_pay.
      id = R.id.btn_get_off;
      BLTextView btnGetOff = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOff == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      BLTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_center;
      ImageView imageViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCenter == null) {
        break missingId;
      }

      // The root is cast here before the remaining lookups run. A non-ConstraintLayout root
      // therefore fails with ClassCastException only when btn_get_off, btn_pay and both image
      // views were found first.
      ConstraintLayout insufficientBalanceLockView = (ConstraintLayout) rootView;

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.space_tag;
      Space spaceTag = ViewBindings.findChildViewById(rootView, id);
      if (spaceTag == null) {
        break missingId;
      }

      id = R.id.text_view_center_count_down;
      TextView textViewCenterCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCenterCountDown == null) {
        break missingId;
      }

      id = R.id.text_view_center_message;
      TextView textViewCenterMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewCenterMessage == null) {
        break missingId;
      }

      id = R.id.tv_lock_title;
      TextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      return new ViewInsufficientBalanceLockBinding((ConstraintLayout) rootView, btnGetOff, btnPay,
          imageViewBackground, imageViewCenter, insufficientBalanceLockView, ivLock, spaceTag,
          textViewCenterCountDown, textViewCenterMessage, tvLockTitle);
    }
    // getResourceName gives the full resource name in package:type/entry form, so the message
    // identifies the layout id and not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
