/*
 * Binds the game list item layout and exposes its cover image and its name text. inflate builds
 * the layout and calls bind. bind looks up both views by id and either returns a binding or
 * throws, naming the first view it could not find.
 */
package com.braberio.open.databinding;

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

import com.braberio.open.R;

public final class ItemZuhaoGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zuhaoGameItemCover;

  @NonNull
  public final TextView zuhaoGameItemName;

  private ItemZuhaoGameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zuhaoGameItemCover, @NonNull TextView zuhaoGameItemName) {
    this.rootView = rootView;
    this.zuhaoGameItemCover = zuhaoGameItemCover;
    this.zuhaoGameItemName = zuhaoGameItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZuhaoGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZuhaoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to the parent by hand, so attachToParent true needs a
    // non-null parent. A parent passed with false still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_zuhao_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZuhaoGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is checked before the name. If both are absent, the exception names only the
      // cover id.
      id = R.id.zuhaoGameItemCover;
      ImageView zuhaoGameItemCover = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoGameItemCover == null) {
        break missingId;
      }

      id = R.id.zuhaoGameItemName;
      TextView zuhaoGameItemName = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoGameItemName == null) {
        break missingId;
      }

      // The cast assumes the item layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemZuhaoGameBinding((LinearLayout) rootView, zuhaoGameItemCover,
          zuhaoGameItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
