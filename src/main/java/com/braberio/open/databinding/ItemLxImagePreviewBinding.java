/*
 * Binds the item_lx_image_preview layout, a FrameLayout root holding a single LxZoomableImageView.
 * inflate builds the tree and calls bind, which finds that one child or throws.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;
import com.braberio.open.lx.widget.LxZoomableImageView;

public final class ItemLxImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view found under R.id.previewImage; a view of another class there fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LxZoomableImageView previewImage;

  private ItemLxImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LxZoomableImageView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the item root is returned and attached below
    // only on request.
    View root = inflater.inflate(R.layout.item_lx_image_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxImagePreviewBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if replaces the labeled block used for several lookups.
    int id = R.id.previewImage;
    LxZoomableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
    if (previewImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs after the child lookup, so a missing child is reported before a wrong
    // root type.
    return new ItemLxImagePreviewBinding((FrameLayout) rootView, previewImage);
  }
}
