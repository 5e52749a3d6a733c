/*
 * Binds one row of the equipment operation-mode list: a LinearLayout root holding an image, a
 * title, and a mouse-show checkbox inside its own area. inflate loads the row layout and bind
 * resolves the four children by ID before building the object. If any child is absent, bind throws
 * a NullPointerException naming the first missing ID.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class ItemEquipmentOperationModeForCloudGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatCheckBox mouseShow;

  /**
   * The area that holds mouseShow is bound on its own, so callers can reach the container
   * separately from the checkbox.
   */
  @NonNull
  public final LinearLayout mouseShowArea;

  @NonNull
  public final TextView title;

  private ItemEquipmentOperationModeForCloudGameListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull AppCompatCheckBox mouseShow,
      @NonNull LinearLayout mouseShowArea, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.mouseShow = mouseShow;
    this.mouseShowArea = mouseShowArea;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquipmentOperationModeForCloudGameListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquipmentOperationModeForCloudGameListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows the parent is usually passed with attachToParent false, so the row gets that
    // parent's layout params but stays detached.
    View root = inflater.inflate(R.layout.item_equipment_operation_mode_for_cloud_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all four IDs; the cast happens only
   * after every lookup succeeds.
   */
  @NonNull
  public static ItemEquipmentOperationModeForCloudGameListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Checks run image, mouse_show, mouse_show_area, title; the first null ends the block with id
    // still set to that child's ID.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mouse_show;
      AppCompatCheckBox mouseShow = ViewBindings.findChildViewById(rootView, id);
      if (mouseShow == null) {
        break missingId;
      }

      id = R.id.mouse_show_area;
      LinearLayout mouseShowArea = ViewBindings.findChildViewById(rootView, id);
      if (mouseShowArea == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ItemEquipmentOperationModeForCloudGameListBinding((LinearLayout) rootView, image,
          mouseShow, mouseShowArea, title);
    }
    // Example: a row layout without a title view fails at the last check, so the message names the
    // entry ending in "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
