package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * Views from item_problem_feedback_notification: push time and result text.
 */
public final class ItemProblemFeedbackNotificationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dateTime;

  public final TextView resultDes;

  private ItemProblemFeedbackNotificationBinding(LinearLayout rootView, TextView dateTime, TextView resultDes) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.resultDes = resultDes;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProblemFeedbackNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProblemFeedbackNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_problem_feedback_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProblemFeedbackNotificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.result_des;
      TextView resultDes = ViewBindings.findChildViewById(rootView, id);
      if (resultDes == null) {
        break missingId;
      }

      return new ItemProblemFeedbackNotificationBinding((LinearLayout) rootView, dateTime, resultDes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
