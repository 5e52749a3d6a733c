/*
 * Binds the activity_keyboard_edit layout, whose FrameLayout root holds a single required child,
 * renderViewParent, found by id in bind and kept next to the root.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class ActivityKeyboardEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout renderViewParent;

  private ActivityKeyboardEditBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout renderViewParent) {
    this.rootView = rootView;
    this.renderViewParent = renderViewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, so a caller wanting
    // attachment must pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_keyboard_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id still holds render_view_parent, which the exception below turns
      // into a resource name.
      id = R.id.render_view_parent;
      FrameLayout renderViewParent = ViewBindings.findChildViewById(rootView, id);
      if (renderViewParent == null) {
        break missingId;
      }

      // rootView is cast here, after the lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      return new ActivityKeyboardEditBinding((FrameLayout) rootView, renderViewParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
