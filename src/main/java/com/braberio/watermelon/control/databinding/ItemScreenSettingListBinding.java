/*
 * Binds a screen-setting list row whose whole layout is a single TextView. bind checks the root
 * for null and reuses it as the settingTitle field, with no lookups by ID.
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

public final class ItemScreenSettingListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView settingTitle;

  private ItemScreenSettingListBinding(@NonNull TextView rootView,
      @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_screen_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenSettingListBinding bind(@NonNull View rootView) {
    // Runtime guard, since @NonNull is only an annotation. A null root fails here with the message
    // "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // settingTitle and rootView refer to the same TextView, so changing one changes what getRoot
    // returns. A non-TextView root throws ClassCastException.
    TextView settingTitle = (TextView) rootView;
    return new ItemScreenSettingListBinding((TextView) rootView, settingTitle);
  }
}
