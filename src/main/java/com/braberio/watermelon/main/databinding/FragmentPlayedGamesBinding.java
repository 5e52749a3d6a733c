/*
 * Wraps the fragment_played_games layout, exposing its ConstraintLayout root and one RecyclerView
 * found by the recycler_view_played_games id. inflate builds the tree and passes the root to bind.
 * bind returns a binding when the list view exists and otherwise throws a NullPointerException
 * whose message names that id. Because the constructor is private, a binding only ever exists with
 * a non-null list.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class FragmentPlayedGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPlayedGames;

  private FragmentPlayedGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewPlayedGames) {
    this.rootView = rootView;
    this.recyclerViewPlayedGames = recyclerViewPlayedGames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayedGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root's layout params be resolved against it,
    // while the attachToParent flag below alone decides whether the view is added.
    View root = inflater.inflate(R.layout.fragment_played_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayedGamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_played_games;
      RecyclerView recyclerViewPlayedGames = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlayedGames == null) {
        break missingId;
      }

      return new FragmentPlayedGamesBinding((ConstraintLayout) rootView, recyclerViewPlayedGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
