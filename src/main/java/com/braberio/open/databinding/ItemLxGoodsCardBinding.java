/*
 * Holds typed references to the goods card layout's LinearLayout root and its eight children:
 * seven TextViews and one ImageView. Both inflate overloads inflate the layout and hand the root
 * to bind. bind looks up each child by id in a fixed order and builds the binding only when all
 * eight are found. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class ItemLxGoodsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsAction;

  @NonNull
  public final TextView goodsCurrency;

  @NonNull
  public final TextView goodsDesc;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsPriceNow;

  @NonNull
  public final TextView goodsPriceOld;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final TextView recommendBadge;

  /**
   * Private, so bind is the only caller, and it passes only views that were found; a binding's
   * public fields are therefore never null.
   */
  private ItemLxGoodsCardBinding(@NonNull LinearLayout rootView, @NonNull TextView goodsAction,
      @NonNull TextView goodsCurrency, @NonNull TextView goodsDesc,
      @NonNull ImageView goodsImage, @NonNull TextView goodsPriceNow,
      @NonNull TextView goodsPriceOld, @NonNull TextView goodsTitle,
      @NonNull TextView recommendBadge) {
    this.rootView = rootView;
    this.goodsAction = goodsAction;
    this.goodsCurrency = goodsCurrency;
    this.goodsDesc = goodsDesc;
    this.goodsImage = goodsImage;
    this.goodsPriceNow = goodsPriceNow;
    this.goodsPriceOld = goodsPriceOld;
    this.goodsTitle = goodsTitle;
    this.recommendBadge = recommendBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxGoodsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxGoodsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes become that parent's LayoutParams.
    // Attaching is left false here and done below by addView, so bind receives the same root in
    // both cases.
    View root = inflater.inflate(R.layout.item_lx_goods_card, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxGoodsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.goodsAction;
      TextView goodsAction = ViewBindings.findChildViewById(rootView, id);
      if (goodsAction == null) {
        break missingId;
      }

      id = R.id.goodsCurrency;
      TextView goodsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (goodsCurrency == null) {
        break missingId;
      }

      id = R.id.goodsDesc;
      TextView goodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (goodsDesc == null) {
        break missingId;
      }

      id = R.id.goodsImage;
      ImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goodsPriceNow;
      TextView goodsPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceNow == null) {
        break missingId;
      }

      id = R.id.goodsPriceOld;
      TextView goodsPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceOld == null) {
        break missingId;
      }

      id = R.id.goodsTitle;
      TextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.recommendBadge;
      TextView recommendBadge = ViewBindings.findChildViewById(rootView, id);
      if (recommendBadge == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root class throws
      // ClassCastException after all eight lookups succeed.
      return new ItemLxGoodsCardBinding((LinearLayout) rootView, goodsAction, goodsCurrency,
          goodsDesc, goodsImage, goodsPriceNow, goodsPriceOld, goodsTitle, recommendBadge);
    }
    // Lookups run in the order above and stop at the first failure. If goodsPriceOld and
    // goodsTitle are both absent, id holds goodsPriceOld and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
