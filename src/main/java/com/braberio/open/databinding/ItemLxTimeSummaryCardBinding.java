/*
 * Binds the summary card layout: its root, which also serves as the summaryCardRoot field, plus an
 * icon, a name and a value text view. inflate creates the tree and delegates to bind. bind checks
 * the three text views in order and either returns a binding or throws, naming the first one
 * absent.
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

public final class ItemLxTimeSummaryCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, since bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayout summaryCardRoot;

  @NonNull
  public final TextView summaryIconText;

  @NonNull
  public final TextView summaryNameText;

  @NonNull
  public final TextView summaryValueText;

  private ItemLxTimeSummaryCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout summaryCardRoot, @NonNull TextView summaryIconText,
      @NonNull TextView summaryNameText, @NonNull TextView summaryValueText) {
    this.rootView = rootView;
    this.summaryCardRoot = summaryCardRoot;
    this.summaryIconText = summaryIconText;
    this.summaryNameText = summaryNameText;
    this.summaryValueText = summaryValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxTimeSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxTimeSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card root. When attachToParent is true the
    // parent must be non-null, because the root is added with parent.addView.
    View root = inflater.inflate(R.layout.item_lx_time_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxTimeSummaryCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is this view, so no lookup is needed. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      LinearLayout summaryCardRoot = (LinearLayout) rootView;

      // id is set before each lookup so that a break leaves it pointing at the view not found. For
      // example, a missing summaryNameText throws with that id's resource name.
      id = R.id.summaryIconText;
      TextView summaryIconText = ViewBindings.findChildViewById(rootView, id);
      if (summaryIconText == null) {
        break missingId;
      }

      id = R.id.summaryNameText;
      TextView summaryNameText = ViewBindings.findChildViewById(rootView, id);
      if (summaryNameText == null) {
        break missingId;
      }

      id = R.id.summaryValueText;
      TextView summaryValueText = ViewBindings.findChildViewById(rootView, id);
      if (summaryValueText == null) {
        break missingId;
      }

      return new ItemLxTimeSummaryCardBinding((LinearLayout) rootView, summaryCardRoot,
          summaryIconText, summaryNameText, summaryValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
