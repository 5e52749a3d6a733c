/*
 * Binds one row of the game operation-mode list: a FrameLayout root with an inner FrameLayout, a
 * title, a title image, and two plain Views. inflate loads the row layout and passes the root to
 * bind. bind looks up all five children in field order and builds the binding only if none is
 * missing. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class ItemGameOperationModeForCloudGameListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout equipmentOperationModeSetting;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleImg;

  /**
   * view1 and view2 are bound as plain View, so any view type in the layout matches them; only the
   * presence of the ID is checked.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ItemGameOperationModeForCloudGameListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout equipmentOperationModeSetting, @NonNull TextView title,
      @NonNull ImageView titleImg, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.equipmentOperationModeSetting = equipmentOperationModeSetting;
    this.title = title;
    this.titleImg = titleImg;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameOperationModeForCloudGameListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameOperationModeForCloudGameListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the row is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_operation_mode_for_cloud_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to FrameLayout after all five children are found, so a root of another type
   * throws ClassCastException there.
   */
  @NonNull
  public static ItemGameOperationModeForCloudGameListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.equipment_operation_mode_setting;
      FrameLayout equipmentOperationModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (equipmentOperationModeSetting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.view1;
      // Since the variable is typed View, this lookup can fail only when no view carries the ID,
      // not because of a type mismatch.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // All five references are non-null here, which matches the @NonNull fields.
      return new ItemGameOperationModeForCloudGameListBinding((FrameLayout) rootView,
          equipmentOperationModeSetting, title, titleImg, view1, view2);
    }
    // Example: if view1 and view2 are both missing, only view1 is named, because the block breaks
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
