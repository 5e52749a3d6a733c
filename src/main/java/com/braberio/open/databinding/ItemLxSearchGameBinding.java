/*
 * Turns the item_lx_search_game layout into typed fields: inflate builds the view tree and hands
 * it to bind. bind finds the cover image, subtitle, title and play-button views by id and wraps
 * them with the LinearLayout root. bind is the one place where lookups and missing-view errors
 * happen.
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

public final class ItemLxSearchGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchGameCover;

  @NonNull
  public final TextView searchGameSubtitle;

  @NonNull
  public final TextView searchGameTitle;

  @NonNull
  public final TextView searchPlayButton;

  private ItemLxSearchGameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchGameCover, @NonNull TextView searchGameSubtitle,
      @NonNull TextView searchGameTitle, @NonNull TextView searchPlayButton) {
    this.rootView = rootView;
    this.searchGameCover = searchGameCover;
    this.searchGameSubtitle = searchGameSubtitle;
    this.searchGameTitle = searchGameTitle;
    this.searchPlayButton = searchPlayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for its layout params, with false so it does not attach.
    // Attaching, when asked, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lx_search_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxSearchGameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the written order and the first null breaks out with id still set to that
    // lookup. For example, if the cover is found but searchGameSubtitle is not, the break leaves
    // id as R.id.searchGameSubtitle and the title and play-button lookups never run.
    missingId: {
      id = R.id.searchGameCover;
      ImageView searchGameCover = ViewBindings.findChildViewById(rootView, id);
      if (searchGameCover == null) {
        break missingId;
      }

      id = R.id.searchGameSubtitle;
      TextView searchGameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchGameSubtitle == null) {
        break missingId;
      }

      id = R.id.searchGameTitle;
      TextView searchGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchGameTitle == null) {
        break missingId;
      }

      id = R.id.searchPlayButton;
      TextView searchPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (searchPlayButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all four children were found.
      return new ItemLxSearchGameBinding((LinearLayout) rootView, searchGameCover,
          searchGameSubtitle, searchGameTitle, searchPlayButton);
    }
    // getResourceName turns the failed numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
