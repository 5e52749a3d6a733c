/*
 * Binds a screen-setting list row for the VIP case: a FrameLayout root with a title TextView and a
 * VIP-state TextView. inflate loads the row layout and passes its root to bind. bind looks up both
 * TextViews by ID and returns a binding that holds them, or throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class ItemScreenSettingForVipListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView settingTitle;

  /**
   * A separate TextView from settingTitle, so the row can show its title and its VIP state
   * independently.
   */
  @NonNull
  public final TextView settingVipState;

  private ItemScreenSettingForVipListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView settingTitle, @NonNull TextView settingVipState) {
    this.rootView = rootView;
    this.settingTitle = settingTitle;
    this.settingVipState = settingVipState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenSettingForVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenSettingForVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the row is added to it just when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_screen_setting_for_vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout with both IDs beneath it; the cast is done after both lookups
   * succeed.
   */
  @NonNull
  public static ItemScreenSettingForVipListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // setting_title is checked first, so if both children are missing, the error names
    // setting_title.
    missingId: {
      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.setting_vip_state;
      TextView settingVipState = ViewBindings.findChildViewById(rootView, id);
      if (settingVipState == null) {
        break missingId;
      }

      // Both children are non-null here, so the binding never holds a missing view.
      return new ItemScreenSettingForVipListBinding((FrameLayout) rootView, settingTitle,
          settingVipState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
