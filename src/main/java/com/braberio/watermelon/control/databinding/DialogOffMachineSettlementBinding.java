/*
 * Binds the dialog_off_machine_settlement layout: a ConstraintLayout root with a banner container,
 * a content frame, cancel and confirm cards, and three text views for tvTitle, leftDayCard and
 * leftDur. inflate builds the tree and passes its root to bind, which looks up the seven ids in
 * order and returns a binding only when all are found. On the first missing id it throws a
 * NullPointerException naming that id.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class DialogOffMachineSettlementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CardView cancel;

  @NonNull
  public final CardView confirm;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView leftDayCard;

  @NonNull
  public final TextView leftDur;

  @NonNull
  public final TextView tvTitle;

  private DialogOffMachineSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull CardView cancel, @NonNull CardView confirm,
      @NonNull FrameLayout layoutContent, @NonNull TextView leftDayCard, @NonNull TextView leftDur,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cancel = cancel;
    this.confirm = confirm;
    this.layoutContent = layoutContent;
    this.leftDayCard = leftDayCard;
    this.leftDur = leftDur;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOffMachineSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOffMachineSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so a parent can still lend its layout params; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_off_machine_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOffMachineSettlementBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable; whichever fails first leaves its id there for the error
    // path. Example: banner_container, cancel and confirm found but layout_content missing gives a
    // message naming layout_content.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      CardView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      CardView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.left_day_card;
      TextView leftDayCard = ViewBindings.findChildViewById(rootView, id);
      if (leftDayCard == null) {
        break missingId;
      }

      id = R.id.left_dur;
      TextView leftDur = ViewBindings.findChildViewById(rootView, id);
      if (leftDur == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when the six earlier views all exist.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after every lookup succeeded, so a root of
      // another type fails with ClassCastException rather than the missing-view error.
      return new DialogOffMachineSettlementBinding((ConstraintLayout) rootView, bannerContainer,
          cancel, confirm, layoutContent, leftDayCard, leftDur, tvTitle);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
