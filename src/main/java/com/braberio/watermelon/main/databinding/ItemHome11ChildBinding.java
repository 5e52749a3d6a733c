/*
 * Binds the views of the item_home_11_child layout to typed fields: a LinearLayout root holding
 * two ImageViews and two TextViews. Either inflate overload creates the layout and hands its root
 * to bind, which finds each child by id and builds the binding. bind can also be called on its own
 * with a view inflated elsewhere. Every field is final and set once in the private constructor, so
 * a binding always matches the view tree it was built from.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ItemHome11ChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idImageRank;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameName;

  private ItemHome11ChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView idImageRank,
      @NonNull ImageView ivGameIcon, @NonNull TextView tvGameDesc, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.idImageRank = idImageRank;
    this.ivGameIcon = ivGameIcon;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome11ChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome11ChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout params
    // here. The addView below does the attaching, and parent must then be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_home_11_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome11ChildBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so after a break id names the first view not
    // found. Lookups run in the same order as the fields.
    missingId: {
      id = R.id.id_image_rank;
      ImageView idImageRank = ViewBindings.findChildViewById(rootView, id);
      if (idImageRank == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      return new ItemHome11ChildBinding((LinearLayout) rootView, idImageRank, ivGameIcon,
          tvGameDesc, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
