/*
 * Holds typed references to the item_lx_recent_game layout: a LinearLayout root, an ImageView
 * named gameImage and three TextViews. inflate builds the tree and hands it to bind. bind finds
 * gameImage, gameName, gameTags and startBtn in that order and throws on the first one missing, so
 * callers get either a fully populated object or an exception.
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

public final class ItemLxRecentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gameImage;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameTags;

  /**
   * Declared as a TextView, so the view with this ID in the layout must be a TextView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView startBtn;

  private ItemLxRecentGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView gameImage,
      @NonNull TextView gameName, @NonNull TextView gameTags, @NonNull TextView startBtn) {
    this.rootView = rootView;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.gameTags = gameTags;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxRecentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxRecentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. attachToRoot stays false so that the
    // returned view is the item root.
    View root = inflater.inflate(R.layout.item_lx_recent_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxRecentGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID to id first, so a break carries the failing ID to the error
    // message below.
    missingId: {
      id = R.id.gameImage;
      ImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameTags;
      TextView gameTags = ViewBindings.findChildViewById(rootView, id);
      if (gameTags == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      return new ItemLxRecentGameBinding((LinearLayout) rootView, gameImage, gameName, gameTags,
          startBtn);
    }
    // Turns the failing ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
