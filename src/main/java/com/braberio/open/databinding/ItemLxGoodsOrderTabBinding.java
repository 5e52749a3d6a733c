/*
 * Binds the order tab layout: a LinearLayout root with an ImageView, a plain View and a TextView.
 * Inflation always ends in bind, which finds the three children in order. It returns a binding, or
 * throws naming the first id it could not find.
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

public final class ItemLxGoodsOrderTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  /**
   * Held as a plain View, so its lookup fails only when the view is absent, never because of its
   * class.
   */
  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TextView tabText;

  private ItemLxGoodsOrderTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
      @NonNull View tabIndicator, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabIndicator = tabIndicator;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxGoodsOrderTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tab root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxGoodsOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lx_goods_order_tab, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxGoodsOrderTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabText;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException here.
      return new ItemLxGoodsOrderTabBinding((LinearLayout) rootView, tabIcon, tabIndicator,
          tabText);
    }
    // If tabIcon is present but tabIndicator is absent, id holds the tabIndicator id and tabText
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
