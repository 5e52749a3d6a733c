/*
 * Binds the item_game_detail_image layout, whose root is a MaterialCardView wrapping one
 * ImageView. inflate builds the layout and hands its root to bind. bind looks up the image and
 * exposes the root a second time as itemRoot.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.detail.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemGameDetailImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView: bind sets it by casting the root, not by a child lookup.
   */
  @NonNull
  public final MaterialCardView itemRoot;

  private ItemGameDetailImageBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageView, @NonNull MaterialCardView itemRoot) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root stays the card itself; attachToParent true then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_game_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast and not searched by id, so getRoot() and itemRoot return the same card.
      MaterialCardView itemRoot = (MaterialCardView) rootView;

      return new ItemGameDetailImageBinding((MaterialCardView) rootView, imageView, itemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
