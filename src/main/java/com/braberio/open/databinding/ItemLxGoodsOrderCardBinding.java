/*
 * Binds the order card layout: a LinearLayout root, three nested LinearLayout groups and fourteen
 * TextViews, some of them named as buttons. Both inflate overloads pass the inflated root to bind.
 * bind looks up all seventeen children by id in the order written and constructs the binding only
 * when every lookup succeeds. The first failed lookup ends the search and throws a
 * NullPointerException naming that id, so later views are never checked. Callers then reach each
 * view through the public fields and the card root through getRoot.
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

public final class ItemLxGoodsOrderCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountLabelText;

  @NonNull
  public final TextView amountValueText;

  /**
   * Declared as a TextView although named as a button, so the view with this id in the layout must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView cardAccountText;

  @NonNull
  public final TextView cardCopyButton;

  @NonNull
  public final LinearLayout cardInfoGroup;

  @NonNull
  public final TextView cardPasswordText;

  @NonNull
  public final LinearLayout detailGroup;

  @NonNull
  public final TextView detailLabelText;

  @NonNull
  public final TextView detailValueText;

  @NonNull
  public final TextView logisticsCompanyText;

  @NonNull
  public final TextView logisticsCopyButton;

  @NonNull
  public final LinearLayout logisticsGroup;

  @NonNull
  public final TextView logisticsTrackNoText;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * Private. bind calls it only after all seventeen lookups return non-null, so none of the public
   * fields is ever null.
   */
  private ItemLxGoodsOrderCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountLabelText, @NonNull TextView amountValueText,
      @NonNull TextView cancelButton, @NonNull TextView cardAccountText,
      @NonNull TextView cardCopyButton, @NonNull LinearLayout cardInfoGroup,
      @NonNull TextView cardPasswordText, @NonNull LinearLayout detailGroup,
      @NonNull TextView detailLabelText, @NonNull TextView detailValueText,
      @NonNull TextView logisticsCompanyText, @NonNull TextView logisticsCopyButton,
      @NonNull LinearLayout logisticsGroup, @NonNull TextView logisticsTrackNoText,
      @NonNull TextView orderNoText, @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountLabelText = amountLabelText;
    this.amountValueText = amountValueText;
    this.cancelButton = cancelButton;
    this.cardAccountText = cardAccountText;
    this.cardCopyButton = cardCopyButton;
    this.cardInfoGroup = cardInfoGroup;
    this.cardPasswordText = cardPasswordText;
    this.detailGroup = detailGroup;
    this.detailLabelText = detailLabelText;
    this.detailValueText = detailValueText;
    this.logisticsCompanyText = logisticsCompanyText;
    this.logisticsCopyButton = logisticsCopyButton;
    this.logisticsGroup = logisticsGroup;
    this.logisticsTrackNoText = logisticsTrackNoText;
    this.orderNoText = orderNoText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to the constructor, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ItemLxGoodsOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the card root comes back detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxGoodsOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.item_lx_goods_order_card, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxGoodsOrderCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.amountLabelText;
      // Lookups run in alphabetical id order, and this order decides which id is reported when
      // several are missing.
      TextView amountLabelText = ViewBindings.findChildViewById(rootView, id);
      if (amountLabelText == null) {
        break missingId;
      }

      id = R.id.amountValueText;
      TextView amountValueText = ViewBindings.findChildViewById(rootView, id);
      if (amountValueText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardAccountText;
      TextView cardAccountText = ViewBindings.findChildViewById(rootView, id);
      if (cardAccountText == null) {
        break missingId;
      }

      id = R.id.cardCopyButton;
      TextView cardCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (cardCopyButton == null) {
        break missingId;
      }

      id = R.id.cardInfoGroup;
      // The generic lookup casts to the local's type. A view with this id that is not a
      // LinearLayout throws ClassCastException, and the same holds for detailGroup and
      // logisticsGroup.
      LinearLayout cardInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoGroup == null) {
        break missingId;
      }

      id = R.id.cardPasswordText;
      TextView cardPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (cardPasswordText == null) {
        break missingId;
      }

      id = R.id.detailGroup;
      LinearLayout detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.detailLabelText;
      TextView detailLabelText = ViewBindings.findChildViewById(rootView, id);
      if (detailLabelText == null) {
        break missingId;
      }

      id = R.id.detailValueText;
      TextView detailValueText = ViewBindings.findChildViewById(rootView, id);
      if (detailValueText == null) {
        break missingId;
      }

      id = R.id.logisticsCompanyText;
      TextView logisticsCompanyText = ViewBindings.findChildViewById(rootView, id);
      if (logisticsCompanyText == null) {
        break missingId;
      }

      id = R.id.logisticsCopyButton;
      TextView logisticsCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (logisticsCopyButton == null) {
        break missingId;
      }

      id = R.id.logisticsGroup;
      LinearLayout logisticsGroup = ViewBindings.findChildViewById(rootView, id);
      if (logisticsGroup == null) {
        break missingId;
      }

      id = R.id.logisticsTrackNoText;
      TextView logisticsTrackNoText = ViewBindings.findChildViewById(rootView, id);
      if (logisticsTrackNoText == null) {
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

      // The cast needs a LinearLayout root; any other root class throws ClassCastException after
      // all lookups pass.
      return new ItemLxGoodsOrderCardBinding((LinearLayout) rootView, amountLabelText,
          amountValueText, cancelButton, cardAccountText, cardCopyButton, cardInfoGroup,
          cardPasswordText, detailGroup, detailLabelText, detailValueText, logisticsCompanyText,
          logisticsCopyButton, logisticsGroup, logisticsTrackNoText, orderNoText, statusText,
          titleText);
    }
    // id still holds the last value set before the break. For example, if cardCopyButton and
    // statusText are both absent, the search stops at cardCopyButton, so the message names that id
    // and statusText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
