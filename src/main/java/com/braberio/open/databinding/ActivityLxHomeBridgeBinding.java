/*
 * Wraps the activity_lx_home_bridge layout's FrameLayout root, and no child views are looked up,
 * so the binding holds only the root returned by getRoot. inflate creates the layout and bind
 * wraps its root.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braberio.open.R;

public final class ActivityLxHomeBridgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLxHomeBridgeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxHomeBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxHomeBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lx_home_bridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxHomeBridgeBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check is the only guard against a null root, because casting
    // null to FrameLayout succeeds and would store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLxHomeBridgeBinding((FrameLayout) rootView);
  }
}
