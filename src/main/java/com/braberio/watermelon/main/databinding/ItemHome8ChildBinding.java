/*
 * Binds the item_home_8_child layout, a CardView root with an ImageView and two TextViews, to
 * typed fields. Callers get a binding either from inflate, which inflates and then calls bind, or
 * from bind directly on an existing CardView; both paths end in the same id lookups. getRoot
 * returns the CardView so it can be handed to a list or parent as the item view.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ItemHome8ChildBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvGameDescription;

  @NonNull
  public final TextView tvGameName;

  private ItemHome8ChildBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView tvGameDescription, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvGameDescription = tvGameDescription;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome8ChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome8ChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_8_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome8ChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_view is also the id used by ItemMineBinding and ItemMineNewPlayBinding. Each lookup
      // searches only below its own rootView, so the shared id name does not collide.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_game_description;
      TextView tvGameDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDescription == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, for example when bind is
      // given a view from another layout.
      return new ItemHome8ChildBinding((CardView) rootView, imageView, tvGameDescription,
          tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
