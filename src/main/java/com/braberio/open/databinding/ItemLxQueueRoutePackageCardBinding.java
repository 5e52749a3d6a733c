/*
 * Binds the item_lx_queue_route_package_card layout to typed fields: its FrameLayout root plus
 * seven TextViews. The inflate overloads create the tree and pass it to bind, and bind can also
 * wrap an existing tree. bind resolves children by ID in the order the fields are declared and
 * stops with an exception at the first missing one, so no instance is built with a null field.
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

public final class ItemLxQueueRoutePackageCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * Holds the root FrameLayout itself, so cardRoot and getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout cardRoot;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView selectedLine;

  @NonNull
  public final TextView suffixText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  private ItemLxQueueRoutePackageCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView amountText, @NonNull FrameLayout cardRoot, @NonNull TextView extraText,
      @NonNull TextView selectedLine, @NonNull TextView suffixText, @NonNull TextView symbolText,
      @NonNull TextView tipText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.cardRoot = cardRoot;
    this.extraText = extraText;
    this.selectedLine = selectedLine;
    this.suffixText = suffixText;
    this.symbolText = symbolText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxQueueRoutePackageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the root element, so the
    // caller must supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxQueueRoutePackageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent generate layout params from
    // the root's attributes, while inflate still returns the root itself for bind.
    View root = inflater.inflate(R.layout.item_lx_queue_route_package_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxQueueRoutePackageCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID whose view was not
    // found, and the code after the block reports it.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // cardRoot is taken from the root rather than searched for, because findChildViewById looks
      // only at descendants. This cast runs only after amountText has been found.
      FrameLayout cardRoot = (FrameLayout) rootView;

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.selectedLine;
      TextView selectedLine = ViewBindings.findChildViewById(rootView, id);
      if (selectedLine == null) {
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

      return new ItemLxQueueRoutePackageCardBinding((FrameLayout) rootView, amountText, cardRoot,
          extraText, selectedLine, suffixText, symbolText, tipText, titleText);
    }
    // This is reached only through a break. It gets the resource name of the missing id, then
    // throws NullPointerException with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
