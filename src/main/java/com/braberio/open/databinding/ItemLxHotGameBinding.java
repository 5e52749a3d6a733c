/*
 * Binds the item_lx_hot_game layout, whose root is a LinearLayout. inflate creates the tree and
 * passes it to bind. bind resolves eight child views by ID in a set order and builds the binding
 * only if all eight exist. The public fields and getRoot then refer to views within one inflated
 * tree.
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

public final class ItemLxHotGameBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; bind casts the given root to this type, so another root class fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gameBanner;

  /**
   * gameCat, gameFeatures and gameScoreBox are LinearLayouts, so a different view class under
   * these IDs fails at the typed assignment in bind.
   */
  @NonNull
  public final LinearLayout gameCat;

  @NonNull
  public final TextView gameDesc;

  @NonNull
  public final LinearLayout gameFeatures;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameScoreBox;

  @NonNull
  public final TextView scoreTxt;

  @NonNull
  public final TextView scoreVal;

  private ItemLxHotGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView gameBanner,
      @NonNull LinearLayout gameCat, @NonNull TextView gameDesc,
      @NonNull LinearLayout gameFeatures, @NonNull TextView gameName,
      @NonNull LinearLayout gameScoreBox, @NonNull TextView scoreTxt, @NonNull TextView scoreVal) {
    this.rootView = rootView;
    this.gameBanner = gameBanner;
    this.gameCat = gameCat;
    this.gameDesc = gameDesc;
    this.gameFeatures = gameFeatures;
    this.gameName = gameName;
    this.gameScoreBox = gameScoreBox;
    this.scoreTxt = scoreTxt;
    this.scoreVal = scoreVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxHotGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxHotGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params here, and
    // attaching happens in the following step.
    View root = inflater.inflate(R.layout.item_lx_hot_game, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxHotGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block and skips the constructor, leaving id set to
    // the ID that was not found.
    missingId: {
      id = R.id.gameBanner;
      ImageView gameBanner = ViewBindings.findChildViewById(rootView, id);
      if (gameBanner == null) {
        break missingId;
      }

      id = R.id.gameCat;
      LinearLayout gameCat = ViewBindings.findChildViewById(rootView, id);
      if (gameCat == null) {
        break missingId;
      }

      id = R.id.gameDesc;
      TextView gameDesc = ViewBindings.findChildViewById(rootView, id);
      if (gameDesc == null) {
        break missingId;
      }

      id = R.id.gameFeatures;
      LinearLayout gameFeatures = ViewBindings.findChildViewById(rootView, id);
      if (gameFeatures == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameScoreBox;
      LinearLayout gameScoreBox = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreBox == null) {
        break missingId;
      }

      id = R.id.scoreTxt;
      TextView scoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (scoreTxt == null) {
        break missingId;
      }

      id = R.id.scoreVal;
      TextView scoreVal = ViewBindings.findChildViewById(rootView, id);
      if (scoreVal == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views, which is what lets every
      // field be marked @NonNull.
      return new ItemLxHotGameBinding((LinearLayout) rootView, gameBanner, gameCat, gameDesc,
          gameFeatures, gameName, gameScoreBox, scoreTxt, scoreVal);
    }
    // Checks stop at the first absent view: with gameDesc and scoreVal both missing, only gameDesc
    // is reported; the error is thrown as NullPointerException with the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
