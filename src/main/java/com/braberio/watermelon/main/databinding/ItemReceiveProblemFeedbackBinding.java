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
 * Views from item_receive_problem_feedback: the feedback-received tip.
 */
public final class ItemReceiveProblemFeedbackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView receiveProblemFeedback;

  private ItemReceiveProblemFeedbackBinding(LinearLayout rootView, TextView receiveProblemFeedback) {
    this.rootView = rootView;
    this.receiveProblemFeedback = receiveProblemFeedback;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemReceiveProblemFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReceiveProblemFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receive_problem_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReceiveProblemFeedbackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.receive_problem_feedback;
      TextView receiveProblemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (receiveProblemFeedback == null) {
        break missingId;
      }

      return new ItemReceiveProblemFeedbackBinding((LinearLayout) rootView, receiveProblemFeedback);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
