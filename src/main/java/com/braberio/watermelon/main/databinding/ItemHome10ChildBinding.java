/*
 * Binds the item_home_10_child layout, a ConstraintLayout root with an ImageView icon and a
 * TextView name, exposing both as final non-null fields. inflate creates the tree and calls bind.
 * bind checks iv_game_icon and then tv_game_name, building the binding only when both exist and
 * otherwise throwing with the missing ID's name.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ItemHome10ChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  /**
   * Its child IDs and field names match two of those in ItemHome10Binding, but they resolve
   * against this layout's own view tree.
   */
  private ItemHome10ChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGameIcon,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome10ChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome10ChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView below attaches only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_10_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome10ChildBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    missingId: {
      // If both children are missing, iv_game_icon is the one reported, because it is searched
      // first.
      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // The cast happens after both lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ItemHome10ChildBinding((ConstraintLayout) rootView, ivGameIcon, tvGameName);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
