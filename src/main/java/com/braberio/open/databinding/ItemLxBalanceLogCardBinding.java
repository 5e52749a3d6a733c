/*
 * Binds the item_lx_balance_log_card layout, whose root is a LinearLayout, to final view fields
 * through the same flow: inflate builds the tree from the resource, then bind finds each required
 * descendant by id and calls the private constructor. Every field, including the container rows,
 * comes from a lookup below the root. The first id that cannot be found aborts the bind with a
 * NullPointerException that names it.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxBalanceLogCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountGroup;

  @NonNull
  public final TextView amountLabelText;

  @NonNull
  public final TextView amountValueText;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * Reachable only from bind, so every argument has already passed its null check; the order of
   * the TextView parameters must match bind's call.
   */
  private ItemLxBalanceLogCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountGroup, @NonNull TextView amountLabelText,
      @NonNull TextView amountValueText, @NonNull LinearLayout detailContainer,
      @NonNull TextView orderNoText, @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountGroup = amountGroup;
    this.amountLabelText = amountLabelText;
    this.amountValueText = amountValueText;
    this.detailContainer = detailContainer;
    this.orderNoText = orderNoText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxBalanceLogCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxBalanceLogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lx_balance_log_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name. If a layout is missing both statusText and
   * titleText, the break happens at statusText, so only that id is reported.
   */
  @NonNull
  public static ItemLxBalanceLogCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.amountGroup;
      LinearLayout amountGroup = ViewBindings.findChildViewById(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.amountLabelText;
      TextView amountLabelText = ViewBindings.findChildViewById(rootView, id);
      if (amountLabelText == null) {
        break missingId;
      }

      id = R.id.amountValueText;
      TextView amountValueText = ViewBindings.findChildViewById(rootView, id);
      if (amountValueText == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.orderNoText;
      TextView orderNoText = ViewBindings.findChildViewById(rootView, id);
      if (orderNoText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a LinearLayout fails with ClassCastException
      // after all children were found.
      return new ItemLxBalanceLogCardBinding((LinearLayout) rootView, amountGroup, amountLabelText,
          amountValueText, detailContainer, orderNoText, statusText, titleText);
    }
    // id still holds the value set just before the failing lookup, which is what makes the message
    // name the correct view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
