/*
 * Binds the views of the activity_lx_balance layout to typed fields, so callers reach them without
 * their own findViewById calls and casts. Either inflate overload builds the view tree from that
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up each of the 28
 * required ids under that root in a fixed order and builds an instance only when every lookup
 * succeeds. If any lookup returns null, bind throws a NullPointerException naming the first
 * missing id, so no instance ever holds a null field. The root must be a FrameLayout, because bind
 * casts it to one.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxBalanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than the plain View declared by ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alipayMethodButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView balanceValueText;

  @NonNull
  public final TextView dataCenterButton;

  @NonNull
  public final TextView editPaymentText;

  @NonNull
  public final TextView modalCloseText;

  @NonNull
  public final LinearLayout modalContent;

  @NonNull
  public final FrameLayout modalMask;

  @NonNull
  public final TextView modalTitleText;

  /**
   * One of three EditText fields, with payNameInput and withdrawAmountInput; the rest are
   * TextView, ImageView, LinearLayout or FrameLayout, typed to match the casts bind makes through
   * findChildViewById.
   */
  @NonNull
  public final EditText payAccountInput;

  @NonNull
  public final EditText payNameInput;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final LinearLayout paymentPreviewRow;

  @NonNull
  public final TextView paymentPreviewText;

  @NonNull
  public final ImageView qrPreviewImage;

  @NonNull
  public final LinearLayout qrUploadBox;

  @NonNull
  public final TextView recordsButton;

  @NonNull
  public final TextView savePaymentButton;

  @NonNull
  public final TextView submitWithdrawButton;

  @NonNull
  public final TextView tipOneText;

  @NonNull
  public final TextView tipThreeText;

  @NonNull
  public final TextView tipTwoText;

  @NonNull
  public final LinearLayout uploadPlaceholderGroup;

  @NonNull
  public final TextView wechatMethodButton;

  @NonNull
  public final EditText withdrawAmountInput;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final LinearLayout withdrawContainer;

  @NonNull
  public final TextView withdrawLogsButton;

  /**
   * Private, so bind is the only way to build an instance. The parameters must stay in the same
   * order as the arguments bind passes. Most of them are TextView, so swapping two would still
   * compile but would wire a field to the wrong view.
   */
  private ActivityLxBalanceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alipayMethodButton, @NonNull ImageView backButton,
      @NonNull TextView balanceValueText, @NonNull TextView dataCenterButton,
      @NonNull TextView editPaymentText, @NonNull TextView modalCloseText,
      @NonNull LinearLayout modalContent, @NonNull FrameLayout modalMask,
      @NonNull TextView modalTitleText, @NonNull EditText payAccountInput,
      @NonNull EditText payNameInput, @NonNull LinearLayout paymentContainer,
      @NonNull LinearLayout paymentPreviewRow, @NonNull TextView paymentPreviewText,
      @NonNull ImageView qrPreviewImage, @NonNull LinearLayout qrUploadBox,
      @NonNull TextView recordsButton, @NonNull TextView savePaymentButton,
      @NonNull TextView submitWithdrawButton, @NonNull TextView tipOneText,
      @NonNull TextView tipThreeText, @NonNull TextView tipTwoText,
      @NonNull LinearLayout uploadPlaceholderGroup, @NonNull TextView wechatMethodButton,
      @NonNull EditText withdrawAmountInput, @NonNull TextView withdrawButton,
      @NonNull LinearLayout withdrawContainer, @NonNull TextView withdrawLogsButton) {
    // Plain reference stores with no checks of their own; bind has already rejected nulls before
    // calling this.
    this.rootView = rootView;
    this.alipayMethodButton = alipayMethodButton;
    this.backButton = backButton;
    this.balanceValueText = balanceValueText;
    this.dataCenterButton = dataCenterButton;
    this.editPaymentText = editPaymentText;
    this.modalCloseText = modalCloseText;
    this.modalContent = modalContent;
    this.modalMask = modalMask;
    this.modalTitleText = modalTitleText;
    this.payAccountInput = payAccountInput;
    this.payNameInput = payNameInput;
    this.paymentContainer = paymentContainer;
    this.paymentPreviewRow = paymentPreviewRow;
    this.paymentPreviewText = paymentPreviewText;
    this.qrPreviewImage = qrPreviewImage;
    this.qrUploadBox = qrUploadBox;
    this.recordsButton = recordsButton;
    this.savePaymentButton = savePaymentButton;
    this.submitWithdrawButton = submitWithdrawButton;
    this.tipOneText = tipOneText;
    this.tipThreeText = tipThreeText;
    this.tipTwoText = tipTwoText;
    this.uploadPlaceholderGroup = uploadPlaceholderGroup;
    this.wechatMethodButton = wechatMethodButton;
    this.withdrawAmountInput = withdrawAmountInput;
    this.withdrawButton = withdrawButton;
    this.withdrawContainer = withdrawContainer;
    this.withdrawLogsButton = withdrawLogsButton;
  }

  /**
   * Returns the same root that was inflated or passed to bind; callers hand this to setContentView
   * or a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static ActivityLxBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. With a null parent, the addView call
   * below throws a NullPointerException.
   */
  @NonNull
  public static ActivityLxBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attaching is wanted. Passing parent still lets the
    // inflater build the root's layout parameters from it, while the actual attach is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_lx_balance, parent, false);
    if (attachToParent) {
      // The root joins the parent before bind runs, so if bind then throws for a missing view, the
      // root stays added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view whose tree came from activity_lx_balance, not only on freshly inflated
   * ones. Each lookup searches under rootView by id, and the first id not found ends the method
   * with an exception.
   */
  @NonNull
  public static ActivityLxBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this labeled block and skips the constructor call. Control
    // then falls through to the error path with id still set to the id that failed.
    missingId: {
      // id is assigned before each lookup so that, on a break, it names exactly the view that was
      // not found.
      id = R.id.alipayMethodButton;
      TextView alipayMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (alipayMethodButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balanceValueText;
      TextView balanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (balanceValueText == null) {
        break missingId;
      }

      id = R.id.dataCenterButton;
      TextView dataCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (dataCenterButton == null) {
        break missingId;
      }

      id = R.id.editPaymentText;
      TextView editPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (editPaymentText == null) {
        break missingId;
      }

      id = R.id.modalCloseText;
      TextView modalCloseText = ViewBindings.findChildViewById(rootView, id);
      if (modalCloseText == null) {
        break missingId;
      }

      id = R.id.modalContent;
      LinearLayout modalContent = ViewBindings.findChildViewById(rootView, id);
      if (modalContent == null) {
        break missingId;
      }

      id = R.id.modalMask;
      FrameLayout modalMask = ViewBindings.findChildViewById(rootView, id);
      if (modalMask == null) {
        break missingId;
      }

      id = R.id.modalTitleText;
      TextView modalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (modalTitleText == null) {
        break missingId;
      }

      id = R.id.payAccountInput;
      EditText payAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (payAccountInput == null) {
        break missingId;
      }

      id = R.id.payNameInput;
      EditText payNameInput = ViewBindings.findChildViewById(rootView, id);
      if (payNameInput == null) {
        break missingId;
      }

      id = R.id.paymentContainer;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.paymentPreviewRow;
      LinearLayout paymentPreviewRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentPreviewRow == null) {
        break missingId;
      }

      id = R.id.paymentPreviewText;
      TextView paymentPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (paymentPreviewText == null) {
        break missingId;
      }

      id = R.id.qrPreviewImage;
      ImageView qrPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (qrPreviewImage == null) {
        break missingId;
      }

      id = R.id.qrUploadBox;
      LinearLayout qrUploadBox = ViewBindings.findChildViewById(rootView, id);
      if (qrUploadBox == null) {
        break missingId;
      }

      id = R.id.recordsButton;
      TextView recordsButton = ViewBindings.findChildViewById(rootView, id);
      if (recordsButton == null) {
        break missingId;
      }

      id = R.id.savePaymentButton;
      TextView savePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentButton == null) {
        break missingId;
      }

      id = R.id.submitWithdrawButton;
      TextView submitWithdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (submitWithdrawButton == null) {
        break missingId;
      }

      id = R.id.tipOneText;
      TextView tipOneText = ViewBindings.findChildViewById(rootView, id);
      if (tipOneText == null) {
        break missingId;
      }

      id = R.id.tipThreeText;
      TextView tipThreeText = ViewBindings.findChildViewById(rootView, id);
      if (tipThreeText == null) {
        break missingId;
      }

      id = R.id.tipTwoText;
      TextView tipTwoText = ViewBindings.findChildViewById(rootView, id);
      if (tipTwoText == null) {
        break missingId;
      }

      id = R.id.uploadPlaceholderGroup;
      LinearLayout uploadPlaceholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (uploadPlaceholderGroup == null) {
        break missingId;
      }

      id = R.id.wechatMethodButton;
      TextView wechatMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatMethodButton == null) {
        break missingId;
      }

      id = R.id.withdrawAmountInput;
      EditText withdrawAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountInput == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdrawContainer;
      LinearLayout withdrawContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawContainer == null) {
        break missingId;
      }

      id = R.id.withdrawLogsButton;
      TextView withdrawLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawLogsButton == null) {
        break missingId;
      }

      // The cast runs only after all 28 lookups succeed, so a missing view is reported before a
      // wrong root type. A root that is not a FrameLayout makes this line throw a
      // ClassCastException.
      return new ActivityLxBalanceBinding((FrameLayout) rootView, alipayMethodButton, backButton,
          balanceValueText, dataCenterButton, editPaymentText, modalCloseText, modalContent,
          modalMask, modalTitleText, payAccountInput, payNameInput, paymentContainer,
          paymentPreviewRow, paymentPreviewText, qrPreviewImage, qrUploadBox, recordsButton,
          savePaymentButton, submitWithdrawButton, tipOneText, tipThreeText, tipTwoText,
          uploadPlaceholderGroup, wechatMethodButton, withdrawAmountInput, withdrawButton,
          withdrawContainer, withdrawLogsButton);
    }
    // For example, if alipayMethodButton and backButton are found but balanceValueText is not, id
    // equals R.id.balanceValueText here. getResourceName then returns a name of the form
    // package:id/balanceValueText. getResourceName itself throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name rather than the raw integer, so it stays
    // readable in a stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
