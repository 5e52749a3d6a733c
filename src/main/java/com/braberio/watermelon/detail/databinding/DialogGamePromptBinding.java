/*
 * Binds the dialog_game_prompt layout: a BLLinearLayout root holding cancel and confirm
 * BLTextViews, a CheckBox and two TextViews. The views come either from inflate, which builds the
 * layout and passes its root to bind, or straight from bind on an existing root. bind fetches the
 * five children in a fixed order and stops at the first one that is absent.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.detail.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogGamePromptBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnSure;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvBounce;

  @NonNull
  public final TextView tvTitle;

  private DialogGamePromptBinding(@NonNull BLLinearLayout rootView, @NonNull BLTextView btnCancel,
      @NonNull BLTextView btnSure, @NonNull CheckBox checkBox, @NonNull TextView tvBounce,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.checkBox = checkBox;
    this.tvBounce = tvBounce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGamePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGamePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_prompt, parent, false);
    // Attaching here, and not through the inflater, keeps root as the layout's own root view;
    // passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGamePromptBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for missing views: any null lookup breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.btn_cancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      BLTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_bounce;
      TextView tvBounce = ViewBindings.findChildViewById(rootView, id);
      if (tvBounce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGamePromptBinding((BLLinearLayout) rootView, btnCancel, btnSure, checkBox,
          tvBounce, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name, such as package:id/check_box, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
