/*
 * Collects the views of the fragment_kaopuyun layout: plain views, FrameLayouts and an ImageView
 * found by id, plus two included sub-layouts exposed as their own binding objects. bind looks up
 * each id in a fixed order. For each included layout it finds the include's root view and at once
 * hands it to that layout's bind, storing the returned binding instead of the view. If a lookup
 * returns null, bind throws a NullPointerException naming the first missing id, so no binding
 * exists with an unset field.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class FragmentKaopuyunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMouse;

  @NonNull
  public final FrameLayout layoutGameArea;

  @NonNull
  public final FrameLayout layoutKeyboard;

  /**
   * A nested binding, not a view: its root and inner views are reached through this object, built
   * from the view with id mobileirdc_insufficient_balance_lock_view.
   */
  @NonNull
  public final ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView;

  /**
   * Typed as plain View, so callers needing a specific view type must cast it.
   */
  @NonNull
  public final View videoRender;

  @NonNull
  public final ViewRemainingGameDurationBinding viewRemainingGameDurationArea;

  @NonNull
  public final View viewTouch;

  private FragmentKaopuyunBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMouse,
      @NonNull FrameLayout layoutGameArea, @NonNull FrameLayout layoutKeyboard,
      @NonNull ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView,
      @NonNull View videoRender,
      @NonNull ViewRemainingGameDurationBinding viewRemainingGameDurationArea,
      @NonNull View viewTouch) {
    this.rootView = rootView;
    this.ivMouse = ivMouse;
    this.layoutGameArea = layoutGameArea;
    this.layoutKeyboard = layoutKeyboard;
    this.mobileirdcInsufficientBalanceLockView = mobileirdcInsufficientBalanceLockView;
    this.videoRender = videoRender;
    this.viewRemainingGameDurationArea = viewRemainingGameDurationArea;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKaopuyunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKaopuyunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kaopuyun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKaopuyunBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_mouse;
      ImageView ivMouse = ViewBindings.findChildViewById(rootView, id);
      if (ivMouse == null) {
        break missingId;
      }

      id = R.id.layout_game_area;
      FrameLayout layoutGameArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameArea == null) {
        break missingId;
      }

      id = R.id.layout_keyboard;
      FrameLayout layoutKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyboard == null) {
        break missingId;
      }

      id = R.id.mobileirdc_insufficient_balance_lock_view;
      View mobileirdcInsufficientBalanceLockView = ViewBindings.findChildViewById(rootView, id);
      if (mobileirdcInsufficientBalanceLockView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are looked up, so any exception it raises
      // comes before later missing views in this layout are checked.
      ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockBinding = ViewInsufficientBalanceLockBinding.bind(mobileirdcInsufficientBalanceLockView);

      id = R.id.video_render;
      View videoRender = ViewBindings.findChildViewById(rootView, id);
      if (videoRender == null) {
        break missingId;
      }

      id = R.id.view_remaining_game_duration_area;
      View viewRemainingGameDurationArea = ViewBindings.findChildViewById(rootView, id);
      if (viewRemainingGameDurationArea == null) {
        break missingId;
      }
      // Same pattern as above: the view found by id becomes the root passed to the nested bind and
      // is not kept as a separate field.
      ViewRemainingGameDurationBinding viewRemainingGameDurationAreaBinding = ViewRemainingGameDurationBinding.bind(viewRemainingGameDurationArea);

      id = R.id.view_touch;
      View viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Receives the two nested bindings, not the included views, in the positions of those
      // fields.
      return new FragmentKaopuyunBinding((ConstraintLayout) rootView, ivMouse, layoutGameArea,
          layoutKeyboard, mobileirdcInsufficientBalanceLockBinding, videoRender,
          viewRemainingGameDurationAreaBinding, viewTouch);
    }
    // id still holds the last id assigned, which is the failing one, because the nested bind calls
    // do not change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
