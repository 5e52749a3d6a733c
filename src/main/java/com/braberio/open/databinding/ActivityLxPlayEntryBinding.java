/*
 * Binds the activity_lx_play_entry layout, which exposes no child views here, so the binding holds
 * only its FrameLayout root; inflate builds the tree and bind wraps the root.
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

public final class ActivityLxPlayEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLxPlayEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxPlayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxPlayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lx_play_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxPlayEntryBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected explicitly; with no child
    // lookups this is the only check besides the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityLxPlayEntryBinding((FrameLayout) rootView);
  }
}
