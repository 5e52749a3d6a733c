/*
 * Binds the item_message_notify layout to public final fields: a RelativeLayout root containing
 * two CardViews, an ImageView and five TextViews. inflate creates the layout and passes it to
 * bind, which checks all eight children before any binding object exists. A single missing child
 * aborts with a NullPointerException naming it. Callers then read or update the views through the
 * fields and attach the root via getRoot.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ItemMessageNotifyBinding implements ViewBinding {
  /**
   * rootView is private and reachable only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewMessage;

  @NonNull
  public final CardView cardViewTypeMessage;

  @NonNull
  public final ImageView ivMessageIcon;

  @NonNull
  public final TextView tvMessageDescription;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvMessageTypeDescription;

  @NonNull
  public final TextView tvMessageTypeTitle;

  @NonNull
  public final TextView tvStartTime;

  private ItemMessageNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewMessage, @NonNull CardView cardViewTypeMessage,
      @NonNull ImageView ivMessageIcon, @NonNull TextView tvMessageDescription,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvMessageTypeDescription,
      @NonNull TextView tvMessageTypeTitle, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.cardViewMessage = cardViewMessage;
    this.cardViewTypeMessage = cardViewTypeMessage;
    this.ivMessageIcon = ivMessageIcon;
    this.tvMessageDescription = tvMessageDescription;
    this.tvMessageTitle = tvMessageTitle;
    this.tvMessageTypeDescription = tvMessageTypeDescription;
    this.tvMessageTypeTitle = tvMessageTypeTitle;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_message_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNotifyBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in the order of the constructor parameters, and id is reassigned
    // before each one, so it holds the id being checked whenever a break happens. For example,
    // with card_view_message present but card_view_type_message absent, the block exits at the
    // second check and the message names card_view_type_message.
    missingId: {
      id = R.id.card_view_message;
      CardView cardViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMessage == null) {
        break missingId;
      }

      id = R.id.card_view_type_message;
      CardView cardViewTypeMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTypeMessage == null) {
        break missingId;
      }

      id = R.id.iv_message_icon;
      ImageView ivMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIcon == null) {
        break missingId;
      }

      id = R.id.tv_message_description;
      TextView tvMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDescription == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_type_description;
      TextView tvMessageTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTypeDescription == null) {
        break missingId;
      }

      id = R.id.tv_message_type_title;
      TextView tvMessageTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      // Swapping two TextView arguments would still compile but would bind fields to the wrong
      // views.
      return new ItemMessageNotifyBinding((RelativeLayout) rootView, cardViewMessage,
          cardViewTypeMessage, ivMessageIcon, tvMessageDescription, tvMessageTitle,
          tvMessageTypeDescription, tvMessageTypeTitle, tvStartTime);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the exception
    // text points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
