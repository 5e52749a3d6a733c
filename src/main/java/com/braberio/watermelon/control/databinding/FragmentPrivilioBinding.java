/*
 * Binds the fragment_privilio layout: two FrameLayouts found by id, two included sub-layouts
 * wrapped in their own binding objects, and the ConstraintLayout root, exposed both by getRoot and
 * as rootLayout. inflate builds the tree and calls bind. bind looks up ids in order, turns each
 * included layout's root into its binding as soon as it is found, and throws, naming the first id
 * that comes back null.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

/**
 * Binding for R.layout.fragment_privilio. Two fields are bindings of included layouts rather than
 * plain views, so their inner views are reached through those objects.
 */
public final class FragmentPrivilioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout hmcpView;

  @NonNull
  public final FrameLayout layoutKeyboard;

  @NonNull
  public final ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView;

  /**
   * The same object that getRoot returns; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewRemainingGameDurationBinding viewRemainingGameDurationArea;

  /**
   * Parameter order follows the field order, with the nested bindings in place of the included
   * views.
   */
  private FragmentPrivilioBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout hmcpView,
      @NonNull FrameLayout layoutKeyboard,
      @NonNull ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ViewRemainingGameDurationBinding viewRemainingGameDurationArea) {
    this.rootView = rootView;
    this.hmcpView = hmcpView;
    this.layoutKeyboard = layoutKeyboard;
    this.mobileirdcInsufficientBalanceLockView = mobileirdcInsufficientBalanceLockView;
    this.rootLayout = rootLayout;
    this.viewRemainingGameDurationArea = viewRemainingGameDurationArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself; attaching, when asked for,
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivilioBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hmcp_view;
      FrameLayout hmcpView = ViewBindings.findChildViewById(rootView, id);
      if (hmcpView == null) {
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
      // Runs before view_remaining_game_duration_area is looked up, so an exception from this
      // nested bind comes before that id is checked.
      ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockBinding = ViewInsufficientBalanceLockBinding.bind(mobileirdcInsufficientBalanceLockView);

      // Taken from the root directly rather than by id, since the child lookup skips the root;
      // with no lookup, no id is assigned and there is no failure branch here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.view_remaining_game_duration_area;
      View viewRemainingGameDurationArea = ViewBindings.findChildViewById(rootView, id);
      if (viewRemainingGameDurationArea == null) {
        break missingId;
      }
      ViewRemainingGameDurationBinding viewRemainingGameDurationAreaBinding = ViewRemainingGameDurationBinding.bind(viewRemainingGameDurationArea);

      // Reached only after both FrameLayouts and both included roots were found and wrapped.
      return new FragmentPrivilioBinding((ConstraintLayout) rootView, hmcpView, layoutKeyboard,
          mobileirdcInsufficientBalanceLockBinding, rootLayout,
          viewRemainingGameDurationAreaBinding);
    }
    // Because rootLayout needs no lookup, id here can only be one of the four ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
