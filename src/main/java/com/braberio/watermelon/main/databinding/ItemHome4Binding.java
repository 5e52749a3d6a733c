/*
 * Binds the item_home_4 layout, a FrameLayout root with one large ImageView and two TextViews, to
 * final fields. The inflate overloads create the layout and delegate to bind. bind checks every
 * required child in turn and either returns a complete binding or throws, so no instance ever has
 * a null field.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ItemHome4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGameBigImg;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameName;

  private ItemHome4Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivGameBigImg,
      @NonNull TextView tvGameDesc, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivGameBigImg = ivGameBigImg;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater work out layout params from parent
    // without adding the view. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_home_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome4Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup failure a single exit: a missing view breaks out with
    // id set to that view's id. For example, if tv_game_desc is absent, id equals
    // R.id.tv_game_desc and tv_game_name is never searched.
    missingId: {
      id = R.id.iv_game_big_img;
      ImageView ivGameBigImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGameBigImg == null) {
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

      return new ItemHome4Binding((FrameLayout) rootView, ivGameBigImg, tvGameDesc, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
