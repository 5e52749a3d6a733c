/*
 * Binds the cloud-game operation-settings layout to typed fields: two RecyclerViews, a
 * hide-keyboard checkbox, two seek bars with their percentage labels, and a vibration checkbox.
 * Either inflate overload loads the layout and passes its root to bind. bind looks up each child
 * by ID and builds the object only when all eight are found. The fields are then final, so callers
 * read the widgets from the binding instead of calling findViewById again. If a child is absent,
 * binding stops with a NullPointerException that names its ID.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class FragmentOperationSettingsForCloudGameBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so the whole settings panel scrolls as one; bind casts the
   * inflated root to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView equipmentOperationModeList;

  @NonNull
  public final RecyclerView gameOperationModeList;

  @NonNull
  public final AppCompatCheckBox hideKeyboardSwitch;

  @NonNull
  public final AppCompatSeekBar keyTransparencyAdjust;

  @NonNull
  public final AppCompatSeekBar mouseSensitivityAdjust;

  @NonNull
  public final AppCompatTextView mouseSensitivityPercentage;

  @NonNull
  public final AppCompatTextView transparencyPercentage;

  @NonNull
  public final CheckBox vibrationSwitch;

  /**
   * Private so that every instance comes through bind, which has already checked each argument for
   * null.
   */
  private FragmentOperationSettingsForCloudGameBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView equipmentOperationModeList,
      @NonNull RecyclerView gameOperationModeList, @NonNull AppCompatCheckBox hideKeyboardSwitch,
      @NonNull AppCompatSeekBar keyTransparencyAdjust,
      @NonNull AppCompatSeekBar mouseSensitivityAdjust,
      @NonNull AppCompatTextView mouseSensitivityPercentage,
      @NonNull AppCompatTextView transparencyPercentage, @NonNull CheckBox vibrationSwitch) {
    this.rootView = rootView;
    this.equipmentOperationModeList = equipmentOperationModeList;
    this.gameOperationModeList = gameOperationModeList;
    this.hideKeyboardSwitch = hideKeyboardSwitch;
    this.keyTransparencyAdjust = keyTransparencyAdjust;
    this.mouseSensitivityAdjust = mouseSensitivityAdjust;
    this.mouseSensitivityPercentage = mouseSensitivityPercentage;
    this.transparencyPercentage = transparencyPercentage;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no parent: the view gets no parent layout params and is returned
   * detached.
   */
  @NonNull
  public static FragmentOperationSettingsForCloudGameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperationSettingsForCloudGameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself rather
    // than the parent. The parent is still passed so the root's layout params are built for that
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_operation_settings_for_cloud_game, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the view is already
    // in the parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's root. Children are searched beneath it, and it is cast to
   * NestedScrollView only after all eight are found, so a view of another type throws
   * ClassCastException at that point.
   */
  @NonNull
  public static FragmentOperationSettingsForCloudGameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id always holds the last ID tried, so after a break it names the absent child. Checks run in
    // field order, so if two children are missing, the earlier one in this order is reported.
    missingId: {
      id = R.id.equipment_operation_mode_list;
      RecyclerView equipmentOperationModeList = ViewBindings.findChildViewById(rootView, id);
      if (equipmentOperationModeList == null) {
        break missingId;
      }

      id = R.id.game_operation_mode_list;
      RecyclerView gameOperationModeList = ViewBindings.findChildViewById(rootView, id);
      if (gameOperationModeList == null) {
        break missingId;
      }

      id = R.id.hide_keyboard_switch;
      AppCompatCheckBox hideKeyboardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboardSwitch == null) {
        break missingId;
      }

      id = R.id.key_transparency_adjust;
      AppCompatSeekBar keyTransparencyAdjust = ViewBindings.findChildViewById(rootView, id);
      if (keyTransparencyAdjust == null) {
        break missingId;
      }

      id = R.id.mouse_sensitivity_adjust;
      AppCompatSeekBar mouseSensitivityAdjust = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityAdjust == null) {
        break missingId;
      }

      id = R.id.mouse_sensitivity_percentage;
      AppCompatTextView mouseSensitivityPercentage = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityPercentage == null) {
        break missingId;
      }

      id = R.id.transparency_percentage;
      AppCompatTextView transparencyPercentage = ViewBindings.findChildViewById(rootView, id);
      if (transparencyPercentage == null) {
        break missingId;
      }

      id = R.id.vibration_switch;
      CheckBox vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which keeps the @NonNull fields
      // true.
      return new FragmentOperationSettingsForCloudGameBinding((NestedScrollView) rootView,
          equipmentOperationModeList, gameOperationModeList, hideKeyboardSwitch,
          keyTransparencyAdjust, mouseSensitivityAdjust, mouseSensitivityPercentage,
          transparencyPercentage, vibrationSwitch);
    }
    // getResourceName turns the numeric ID into a "package:type/entry" string. For example, if
    // only the last lookup failed, the message ends in "id/vibration_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
