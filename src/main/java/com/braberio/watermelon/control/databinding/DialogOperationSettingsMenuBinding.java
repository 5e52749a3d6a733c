/*
 * Binds the dialog_operation_settings_menu layout: a FrameLayout root containing
 * operationSettingsList inside its own frame area, a ViewPager2 for rightContent, a remainDuration
 * text and the settingClose and toAddDuration images. inflate creates the tree and passes it to
 * bind, which checks the six ids in a fixed order and builds the binding only if every one is
 * present, throwing otherwise.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.watermelon.control.R;

public final class DialogOperationSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * operationSettingsList and operationSettingsListArea are looked up separately, each by its own
   * id from the root, so the list need not be a direct child of the area for binding to succeed.
   */
  @NonNull
  public final RecyclerView operationSettingsList;

  @NonNull
  public final FrameLayout operationSettingsListArea;

  @NonNull
  public final TextView remainDuration;

  @NonNull
  public final ViewPager2 rightContent;

  @NonNull
  public final ImageView settingClose;

  @NonNull
  public final ImageView toAddDuration;

  private DialogOperationSettingsMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView operationSettingsList,
      @NonNull FrameLayout operationSettingsListArea, @NonNull TextView remainDuration,
      @NonNull ViewPager2 rightContent, @NonNull ImageView settingClose,
      @NonNull ImageView toAddDuration) {
    this.rootView = rootView;
    this.operationSettingsList = operationSettingsList;
    this.operationSettingsListArea = operationSettingsListArea;
    this.remainDuration = remainDuration;
    this.rightContent = rightContent;
    this.settingClose = settingClose;
    this.toAddDuration = toAddDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent then adds the root via addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_operation_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationSettingsMenuBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error can name the first failure; e.g. if
    // operation_settings_list exists but operation_settings_list_area does not, the break leaves
    // id at operation_settings_list_area.
    missingId: {
      id = R.id.operation_settings_list;
      RecyclerView operationSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (operationSettingsList == null) {
        break missingId;
      }

      id = R.id.operation_settings_list_area;
      FrameLayout operationSettingsListArea = ViewBindings.findChildViewById(rootView, id);
      if (operationSettingsListArea == null) {
        break missingId;
      }

      id = R.id.remain_duration;
      TextView remainDuration = ViewBindings.findChildViewById(rootView, id);
      if (remainDuration == null) {
        break missingId;
      }

      // Typed as ViewPager2, so the view with this id must be a ViewPager2 or the assignment from
      // the generic lookup throws ClassCastException.
      id = R.id.right_content;
      ViewPager2 rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.setting_close;
      ImageView settingClose = ViewBindings.findChildViewById(rootView, id);
      if (settingClose == null) {
        break missingId;
      }

      id = R.id.to_add_duration;
      ImageView toAddDuration = ViewBindings.findChildViewById(rootView, id);
      if (toAddDuration == null) {
        break missingId;
      }

      // The FrameLayout cast of rootView runs only after all six views are found.
      return new DialogOperationSettingsMenuBinding((FrameLayout) rootView, operationSettingsList,
          operationSettingsListArea, remainDuration, rightContent, settingClose, toAddDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
