/*
 * Binds the guide item layout: a LinearLayout root holding an ImageView and a TextView. The
 * inflate overloads pass the root to bind. bind returns a binding with both children, or throws a
 * NullPointerException naming the one it could not find.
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

public final class ItemLxGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView guideTitle;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is null.
   */
  private ItemLxGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView guideImage,
      @NonNull TextView guideTitle) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching happens separately and only when
    // requested.
    View root = inflater.inflate(R.layout.item_lx_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.guideImage;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemLxGuideBinding((LinearLayout) rootView, guideImage, guideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from getResourceName in the form package:type/entry and is appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
