/*
 * Wraps the item_lx_recent_date_group layout, whose LinearLayout root holds a plain View named
 * dottedLine and a TextView named groupDate. inflate creates the tree and passes it to bind, which
 * looks up both children by ID and throws NullPointerException naming the first one absent.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxRecentDateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View dottedLine;

  @NonNull
  public final TextView groupDate;

  private ItemLxRecentDateGroupBinding(@NonNull LinearLayout rootView, @NonNull View dottedLine,
      @NonNull TextView groupDate) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.groupDate = groupDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxRecentDateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxRecentDateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lx_recent_date_group, parent, false);
    // Attaching is done here, not by inflate, so bind receives the inflated root rather than the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxRecentDateGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If dottedLine is absent, groupDate is never searched and only the ID of dottedLine is
    // reported.
    missingId: {
      id = R.id.dottedLine;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.groupDate;
      TextView groupDate = ViewBindings.findChildViewById(rootView, id);
      if (groupDate == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemLxRecentDateGroupBinding((LinearLayout) rootView, dottedLine, groupDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
