/*
 * Binds the setting-menu row, whose layout is one TextView. The binding has no child fields, so a
 * caller uses getRoot to reach that TextView.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braberio.watermelon.control.R;

public final class ItemSettingMenuListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds only the root; there is no child to look up, so bind cannot fail on a missing ID.
   */
  private ItemSettingMenuListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingMenuListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null root is caught by the check above. A root that is not a TextView throws
    // ClassCastException here.
    return new ItemSettingMenuListBinding((TextView) rootView);
  }
}
