/*
 * Binds the view_lx_contact_service_compact layout, whose root is a single TextView exposed both
 * by getRoot and as contactServiceLink. It follows the same pattern as
 * ViewLxContactServiceBinding, apart from the layout resource it inflates.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braberio.open.R;

public final class ViewLxContactServiceCompactBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contactServiceLink;

  private ViewLxContactServiceCompactBinding(@NonNull TextView rootView,
      @NonNull TextView contactServiceLink) {
    this.rootView = rootView;
    this.contactServiceLink = contactServiceLink;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLxContactServiceCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLxContactServiceCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView root, not parent, because attachToRoot is false; parent,
    // if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_lx_contact_service_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLxContactServiceCompactBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException; the field and the root are the same
    // object.
    TextView contactServiceLink = (TextView) rootView;

    return new ViewLxContactServiceCompactBinding((TextView) rootView, contactServiceLink);
  }
}
