/*
 * Binds the activity_lx_image_preview layout: a FrameLayout root with a TextView and a ViewPager2
 * beneath it. bind looks up previewIndicator and then previewPager, throwing a
 * NullPointerException that names the first one missing. It takes previewRoot from the root itself
 * rather than from a lookup.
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
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.open.R;

public final class ActivityLxImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView previewIndicator;

  @NonNull
  public final ViewPager2 previewPager;

  /**
   * Always the same object as rootView, so previewRoot and getRoot() return one view.
   */
  @NonNull
  public final FrameLayout previewRoot;

  private ActivityLxImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView previewIndicator, @NonNull ViewPager2 previewPager,
      @NonNull FrameLayout previewRoot) {
    this.rootView = rootView;
    this.previewIndicator = previewIndicator;
    this.previewPager = previewPager;
    this.previewRoot = previewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lx_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxImagePreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the error below.
    int id;
    // previewIndicator is checked first, so when both children are missing the error names
    // previewIndicator.
    missingId: {
      id = R.id.previewIndicator;
      TextView previewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (previewIndicator == null) {
        break missingId;
      }

      id = R.id.previewPager;
      ViewPager2 previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root cannot be found by lookup.
      // This field is filled by casting the root itself, which throws ClassCastException if it is
      // not a FrameLayout.
      FrameLayout previewRoot = (FrameLayout) rootView;

      return new ActivityLxImagePreviewBinding((FrameLayout) rootView, previewIndicator,
          previewPager, previewRoot);
    }
    // getResourceName turns the failing id into package:id/name text, for example
    // package:id/previewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
