/*
 * Binds the three children of the dialog_too_long_not_control layout, a BLTextView and two
 * TextViews, to final fields under a BLConstraintLayout root. inflate builds the tree and calls
 * bind. bind looks the children up in order and either passes them all to the private constructor
 * or throws, naming the first one it could not find.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogTooLongNotControlBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnSure;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private DialogTooLongNotControlBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnSure, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTooLongNotControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTooLongNotControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself; attaching to parent, which
    // must then be non-null, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_too_long_not_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTooLongNotControlBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both btn_sure and tv_title are missing, the
      // exception names btn_sure.
      id = R.id.btn_sure;
      BLTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a BLConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogTooLongNotControlBinding((BLConstraintLayout) rootView, btnSure, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
