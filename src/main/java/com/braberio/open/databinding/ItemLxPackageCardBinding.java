/*
 * Binds the item_lx_package_card layout, whose FrameLayout root also serves as cardRoot. inflate
 * builds the tree and calls bind. bind takes cardRoot from the root itself and finds the eight
 * other views by ID. No binding is returned unless all eight are found.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxPackageCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * Always the same object as the private root, so getRoot and cardRoot refer to one view.
   */
  @NonNull
  public final FrameLayout cardRoot;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView suffixText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  private ItemLxPackageCardBinding(@NonNull FrameLayout rootView, @NonNull TextView amountText,
      @NonNull FrameLayout cardRoot, @NonNull TextView extraText,
      @NonNull TextView originalPriceText, @NonNull TextView suffixText,
      @NonNull TextView symbolText, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.cardRoot = cardRoot;
    this.extraText = extraText;
    this.originalPriceText = originalPriceText;
    this.suffixText = suffixText;
    this.symbolText = symbolText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxPackageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxPackageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned view is the item root that bind
    // expects.
    View root = inflater.inflate(R.layout.item_lx_package_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxPackageCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any failed lookup leaves id on the ID that was not found.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // cardRoot needs no lookup because it is the root itself. The cast runs after amountText is
      // found, so a non-FrameLayout root missing amountText reports the missing view instead of a
      // ClassCastException.
      FrameLayout cardRoot = (FrameLayout) rootView;

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.suffixText;
      TextView suffixText = ViewBindings.findChildViewById(rootView, id);
      if (suffixText == null) {
        break missingId;
      }

      id = R.id.symbolText;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The same cast repeats here and always succeeds, since it already passed for cardRoot.
      return new ItemLxPackageCardBinding((FrameLayout) rootView, amountText, cardRoot, extraText,
          originalPriceText, suffixText, symbolText, tipText, titleText, totalText);
    }
    // Reports only the first absent view in lookup order: with tipText and totalText both missing,
    // the message names tipText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
