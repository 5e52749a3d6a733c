/*
 * Binds the item_lx_home_package_option layout. inflate builds the views and defers to bind, which
 * resolves seven children by ID beneath a FrameLayout root and stores them in final public fields.
 * No instance exists unless all seven are found, so callers can use the fields without null
 * checks.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxHomePackageOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avgText;

  /**
   * A LinearLayout found as a child under R.id.cardRoot, separate from the FrameLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView priceText;

  /**
   * Declared as plain View, so any view class under R.id.selectedLine is accepted without a cast
   * failure.
   */
  @NonNull
  public final View selectedLine;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView validText;

  private ItemLxHomePackageOptionBinding(@NonNull FrameLayout rootView, @NonNull TextView avgText,
      @NonNull LinearLayout cardRoot, @NonNull TextView durationText, @NonNull TextView priceText,
      @NonNull View selectedLine, @NonNull TextView tagText, @NonNull TextView validText) {
    this.rootView = rootView;
    this.avgText = avgText;
    this.cardRoot = cardRoot;
    this.durationText = durationText;
    this.priceText = priceText;
    this.selectedLine = selectedLine;
    this.tagText = tagText;
    this.validText = validText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxHomePackageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxHomePackageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is always the item layout itself, whatever
    // attachToParent is.
    View root = inflater.inflate(R.layout.item_lx_home_package_option, parent, false);
    // A null parent with attachToParent true reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxHomePackageOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the first view that
    // was missing.
    missingId: {
      id = R.id.avgText;
      TextView avgText = ViewBindings.findChildViewById(rootView, id);
      if (avgText == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.selectedLine;
      View selectedLine = ViewBindings.findChildViewById(rootView, id);
      if (selectedLine == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.validText;
      TextView validText = ViewBindings.findChildViewById(rootView, id);
      if (validText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all seven children
      // were found.
      return new ItemLxHomePackageOptionBinding((FrameLayout) rootView, avgText, cardRoot,
          durationText, priceText, selectedLine, tagText, validText);
    }
    // For example, if validText alone is missing, the six earlier lookups succeed and the message
    // carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
