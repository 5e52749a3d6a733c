/*
 * Binds the item_tag layout, whose only view is a BLTextView root, so the binding has no children
 * to look up. inflate creates the view and bind wraps it, exposing the root also as tvTag.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braberio.watermelon.detail.R;
import com.noober.background.view.BLTextView;

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvTag;

  private ItemTagBinding(@NonNull BLTextView rootView, @NonNull BLTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so root is the BLTextView itself; attaching with attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only check here, and the message names the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BLTextView tvTag = (BLTextView) rootView;

    return new ItemTagBinding((BLTextView) rootView, tvTag);
  }
}
