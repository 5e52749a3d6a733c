/*
 * Holds the views of the item_lx_task_matter layout, next to its LinearLayout root. These are a
 * step text, an example frame and image, an upload frame, a camera icon, a hint text, a
 * placeholder LinearLayout and a preview image. bind resolves all eight ids in a fixed order. Both
 * inflate overloads go through bind, so no instance is built while any of these views is missing.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxTaskMatterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout exampleBox;

  @NonNull
  public final ImageView exampleImage;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final FrameLayout uploadBox;

  @NonNull
  public final ImageView uploadCameraIcon;

  @NonNull
  public final TextView uploadHintText;

  @NonNull
  public final LinearLayout uploadPlaceholderGroup;

  @NonNull
  public final ImageView uploadedPreviewImage;

  private ItemLxTaskMatterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout exampleBox,
      @NonNull ImageView exampleImage, @NonNull TextView stepText, @NonNull FrameLayout uploadBox,
      @NonNull ImageView uploadCameraIcon, @NonNull TextView uploadHintText,
      @NonNull LinearLayout uploadPlaceholderGroup, @NonNull ImageView uploadedPreviewImage) {
    this.rootView = rootView;
    this.exampleBox = exampleBox;
    this.exampleImage = exampleImage;
    this.stepText = stepText;
    this.uploadBox = uploadBox;
    this.uploadCameraIcon = uploadCameraIcon;
    this.uploadHintText = uploadHintText;
    this.uploadPlaceholderGroup = uploadPlaceholderGroup;
    this.uploadedPreviewImage = uploadedPreviewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxTaskMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent by calling the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxTaskMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent only decides whether addView runs next, so
    // the view is added to parent at most once.
    View root = inflater.inflate(R.layout.item_lx_task_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxTaskMatterBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it is the first id whose view was not
    // found.
    int id;
    // Eight lookups run in the written order, from exampleBox first to uploadedPreviewImage last.
    // If only uploadPlaceholderGroup is missing, six lookups succeed and id is
    // R.id.uploadPlaceholderGroup at the break. uploadedPreviewImage is then never searched.
    missingId: {
      id = R.id.exampleBox;
      FrameLayout exampleBox = ViewBindings.findChildViewById(rootView, id);
      if (exampleBox == null) {
        break missingId;
      }

      id = R.id.exampleImage;
      ImageView exampleImage = ViewBindings.findChildViewById(rootView, id);
      if (exampleImage == null) {
        break missingId;
      }

      id = R.id.stepText;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.uploadBox;
      FrameLayout uploadBox = ViewBindings.findChildViewById(rootView, id);
      if (uploadBox == null) {
        break missingId;
      }

      id = R.id.uploadCameraIcon;
      ImageView uploadCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadCameraIcon == null) {
        break missingId;
      }

      id = R.id.uploadHintText;
      TextView uploadHintText = ViewBindings.findChildViewById(rootView, id);
      if (uploadHintText == null) {
        break missingId;
      }

      id = R.id.uploadPlaceholderGroup;
      LinearLayout uploadPlaceholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (uploadPlaceholderGroup == null) {
        break missingId;
      }

      id = R.id.uploadedPreviewImage;
      ImageView uploadedPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadedPreviewImage == null) {
        break missingId;
      }

      // All eight views were found. The root is cast to LinearLayout, so a root of another type
      // throws ClassCastException instead of the missing-id error.
      return new ItemLxTaskMatterBinding((LinearLayout) rootView, exampleBox, exampleImage,
          stepText, uploadBox, uploadCameraIcon, uploadHintText, uploadPlaceholderGroup,
          uploadedPreviewImage);
    }
    // Only reached through a break. getResourceName turns the numeric id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
