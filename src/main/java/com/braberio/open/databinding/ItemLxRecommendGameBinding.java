/*
 * Exposes the views of the item_lx_recommend_game layout as typed fields: a LinearLayout root, two
 * ImageViews and three TextViews. The inflate overloads create the tree and forward it to bind,
 * and bind may also be called directly on a tree inflated elsewhere. bind searches the children in
 * field order and throws NullPointerException naming the first missing ID, so a returned instance
 * never has a null field.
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

public final class ItemLxRecommendGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recommendImage;

  @NonNull
  public final TextView recommendName;

  @NonNull
  public final TextView recommendScore;

  @NonNull
  public final ImageView recommendStar;

  @NonNull
  public final TextView recommendTags;

  private ItemLxRecommendGameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recommendImage, @NonNull TextView recommendName,
      @NonNull TextView recommendScore, @NonNull ImageView recommendStar,
      @NonNull TextView recommendTags) {
    this.rootView = rootView;
    this.recommendImage = recommendImage;
    this.recommendName = recommendName;
    this.recommendScore = recommendScore;
    this.recommendStar = recommendStar;
    this.recommendTags = recommendTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxRecommendGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxRecommendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the call returns this item's root for bind. The parent,
    // if non-null, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_lx_recommend_game, parent, false);
    if (attachToParent) {
      // Adds the item as the last child of parent, which must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxRecommendGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break out of this block leaves it naming the view that
    // was missing.
    missingId: {
      id = R.id.recommendImage;
      ImageView recommendImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendImage == null) {
        break missingId;
      }

      id = R.id.recommendName;
      TextView recommendName = ViewBindings.findChildViewById(rootView, id);
      if (recommendName == null) {
        break missingId;
      }

      id = R.id.recommendScore;
      TextView recommendScore = ViewBindings.findChildViewById(rootView, id);
      if (recommendScore == null) {
        break missingId;
      }

      id = R.id.recommendStar;
      // A view with this ID that is not an ImageView fails with ClassCastException here, not with
      // the missing-view exception.
      ImageView recommendStar = ViewBindings.findChildViewById(rootView, id);
      if (recommendStar == null) {
        break missingId;
      }

      id = R.id.recommendTags;
      TextView recommendTags = ViewBindings.findChildViewById(rootView, id);
      if (recommendTags == null) {
        break missingId;
      }

      return new ItemLxRecommendGameBinding((LinearLayout) rootView, recommendImage, recommendName,
          recommendScore, recommendStar, recommendTags);
    }
    // getResourceName gives the full name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
