/*
 * Binds the row that shows a saved local keyboard's name. The root is a BLConstraintLayout from
 * the com.noober.background library, and it holds one TextView. inflate loads the row layout and
 * calls bind. bind finds that TextView by ID, then casts the root and returns the binding, or
 * throws naming the ID if the TextView is absent.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemSaveLocalKeyboardNameBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout, so getRoot exposes that library's own view class rather than a
   * plain ConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvKeyboardName;

  private ItemSaveLocalKeyboardNameBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView tvKeyboardName) {
    this.rootView = rootView;
    this.tvKeyboardName = tvKeyboardName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveLocalKeyboardNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveLocalKeyboardNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root; attaching, if asked for,
    // happens separately.
    View root = inflater.inflate(R.layout.item_save_local_keyboard_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveLocalKeyboardNameBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    // With one child, id is set only once, so a failure here always names tv_keyboard_name.
    missingId: {
      id = R.id.tv_keyboard_name;
      TextView tvKeyboardName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardName == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root that is not a BLConstraintLayout throws
      // ClassCastException here.
      return new ItemSaveLocalKeyboardNameBinding((BLConstraintLayout) rootView, tvKeyboardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
