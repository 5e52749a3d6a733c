/*
 * Binds the item_home_4_ad layout, whose FrameLayout root contains a second FrameLayout,
 * expressContainer. That inner container is exposed as a field so callers can place content into
 * it. inflate builds the view tree and bind resolves the child by id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ItemHome4AdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout expressContainer;

  private ItemHome4AdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout expressContainer) {
    this.rootView = rootView;
    this.expressContainer = expressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome4AdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome4AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true, the explicit
    // addView attaches it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_4_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome4AdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.express_container;
      // Null here means the layout lacks this id, which leads to the NullPointerException below
      // instead of a binding with an empty field.
      FrameLayout expressContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
        break missingId;
      }

      return new ItemHome4AdBinding((FrameLayout) rootView, expressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
