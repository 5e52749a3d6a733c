/*
 * Maps the item_lx_task_review_card layout to fields. These are the title, status, create-time,
 * review-time and remark texts, plus review-time and remark LinearLayout groups, all kept with the
 * LinearLayout root. inflate produces the tree and passes it to bind. bind finds the seven views
 * by id and throws on the first one that is absent.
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

public final class ItemLxTaskReviewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTimeValue;

  /**
   * Group and value views are bound separately and bind requires both. A layout that keeps
   * remarkValue but drops remarkGroup still fails.
   */
  @NonNull
  public final LinearLayout remarkGroup;

  @NonNull
  public final TextView remarkValue;

  @NonNull
  public final LinearLayout reviewTimeGroup;

  @NonNull
  public final TextView reviewTimeValue;

  @NonNull
  public final TextView taskStatusText;

  @NonNull
  public final TextView taskTitleText;

  private ItemLxTaskReviewCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTimeValue, @NonNull LinearLayout remarkGroup,
      @NonNull TextView remarkValue, @NonNull LinearLayout reviewTimeGroup,
      @NonNull TextView reviewTimeValue, @NonNull TextView taskStatusText,
      @NonNull TextView taskTitleText) {
    this.rootView = rootView;
    this.createTimeValue = createTimeValue;
    this.remarkGroup = remarkGroup;
    this.remarkValue = remarkValue;
    this.reviewTimeGroup = reviewTimeGroup;
    this.reviewTimeValue = reviewTimeValue;
    this.taskStatusText = taskStatusText;
    this.taskTitleText = taskTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxTaskReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxTaskReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The explicit addView below does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lx_task_review_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxTaskReviewCardBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path can report the id that was not found.
    int id;
    // Lookups follow the written order of seven ids. With createTimeValue and remarkGroup present
    // but remarkValue absent, the third lookup returns null and id is R.id.remarkValue. The
    // remaining four lookups are skipped.
    missingId: {
      id = R.id.createTimeValue;
      TextView createTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (createTimeValue == null) {
        break missingId;
      }

      id = R.id.remarkGroup;
      LinearLayout remarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (remarkGroup == null) {
        break missingId;
      }

      id = R.id.remarkValue;
      TextView remarkValue = ViewBindings.findChildViewById(rootView, id);
      if (remarkValue == null) {
        break missingId;
      }

      id = R.id.reviewTimeGroup;
      LinearLayout reviewTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (reviewTimeGroup == null) {
        break missingId;
      }

      id = R.id.reviewTimeValue;
      TextView reviewTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (reviewTimeValue == null) {
        break missingId;
      }

      id = R.id.taskStatusText;
      TextView taskStatusText = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusText == null) {
        break missingId;
      }

      id = R.id.taskTitleText;
      TextView taskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleText == null) {
        break missingId;
      }

      // Needs a LinearLayout root, otherwise the cast throws ClassCastException.
      return new ItemLxTaskReviewCardBinding((LinearLayout) rootView, createTimeValue, remarkGroup,
          remarkValue, reviewTimeGroup, reviewTimeValue, taskStatusText, taskTitleText);
    }
    // Reached only after a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
