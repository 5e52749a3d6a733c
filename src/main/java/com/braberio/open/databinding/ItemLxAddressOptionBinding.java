/*
 * Binds the item_lx_address_option layout, whose root is a LinearLayout, to final view fields
 * along the same inflate-then-bind path: inflate builds the tree, and bind finds each required
 * child by id before calling the private constructor. Unlike the other fields, cardRoot is the
 * root itself, so cardRoot and getRoot return the same object.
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

public final class ItemLxAddressOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final TextView defaultTag;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final LinearLayout infoButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView selectedTag;

  /**
   * rootView and cardRoot receive the same object from bind. The order of the many TextView and
   * ImageView parameters must match bind's call, because a swap would still compile.
   */
  private ItemLxAddressOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardRoot, @NonNull TextView defaultTag, @NonNull ImageView deleteButton,
      @NonNull TextView detailText, @NonNull ImageView editButton,
      @NonNull LinearLayout infoButton, @NonNull TextView nameText, @NonNull TextView phoneText,
      @NonNull TextView selectedTag) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.defaultTag = defaultTag;
    this.deleteButton = deleteButton;
    this.detailText = detailText;
    this.editButton = editButton;
    this.infoButton = infoButton;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.selectedTag = selectedTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxAddressOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxAddressOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; the view is attached by the
    // addView below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lx_address_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxAddressOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken by casting rootView instead of by lookup, because findChildViewById skips the root
      // view itself. No null check is needed, but a root that is not a LinearLayout throws
      // ClassCastException here, before id is ever assigned.
      LinearLayout cardRoot = (LinearLayout) rootView;

      // From here on, each lookup sets id first, so a break names the absent view. For example, a
      // layout without phoneText passes the six earlier checks and reports id/phoneText.
      id = R.id.defaultTag;
      TextView defaultTag = ViewBindings.findChildViewById(rootView, id);
      if (defaultTag == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      LinearLayout infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.selectedTag;
      TextView selectedTag = ViewBindings.findChildViewById(rootView, id);
      if (selectedTag == null) {
        break missingId;
      }

      return new ItemLxAddressOptionBinding((LinearLayout) rootView, cardRoot, defaultTag,
          deleteButton, detailText, editButton, infoButton, nameText, phoneText, selectedTag);
    }
    // Reached only through a break; getResourceName supplies the package:type/entry name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
