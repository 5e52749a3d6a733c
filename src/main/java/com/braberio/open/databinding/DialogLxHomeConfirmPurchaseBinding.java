/*
 * Wraps the dialog_lx_home_confirm_purchase view tree, under a LinearLayout root, with final
 * references to ten named views. inflate creates the tree and passes it to bind; callers holding
 * an existing tree call bind themselves. bind looks each id up in order and returns an instance
 * only when all ten are present, otherwise it throws naming the first absent id. The binding keeps
 * no other state.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * 首页确认购买弹窗 ViewBinding 类。<br>
 * 对应布局文件：res/layout/dialog_lx_home_confirm_purchase.xml
 */
public final class DialogLxHomeConfirmPurchaseBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the other fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public reference is non-null, as bind refuses to build the object when any lookup returns
   * null.
   */
  @NonNull
  public final ImageView aliIcon;

  @NonNull
  public final LinearLayout aliPayButton;

  @NonNull
  public final TextView amountDescText;

  @NonNull
  public final TextView amountLabelText;

  @NonNull
  public final TextView amountValueText;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmTitleText;

  @NonNull
  public final ImageView wxIcon;

  @NonNull
  public final LinearLayout wxPayButton;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private DialogLxHomeConfirmPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aliIcon, @NonNull LinearLayout aliPayButton,
      @NonNull TextView amountDescText, @NonNull TextView amountLabelText,
      @NonNull TextView amountValueText, @NonNull TextView backText,
      @NonNull ImageView closeButton, @NonNull TextView confirmTitleText, @NonNull ImageView wxIcon,
      @NonNull LinearLayout wxPayButton) {
    this.rootView = rootView;
    this.aliIcon = aliIcon;
    this.aliPayButton = aliPayButton;
    this.amountDescText = amountDescText;
    this.amountLabelText = amountLabelText;
    this.amountValueText = amountValueText;
    this.backText = backText;
    this.closeButton = closeButton;
    this.confirmTitleText = confirmTitleText;
    this.wxIcon = wxIcon;
    this.wxPayButton = wxPayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxHomeConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root carries no container layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxHomeConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent guides the layout params the inflater creates, while attaching is always done
    // separately by addView below.
    View root = inflater.inflate(R.layout.dialog_lx_home_confirm_purchase, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxHomeConfirmPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so breaking out leaves id naming the missing view,
    // and the first failure in this order is the only one reported.
    missingId: {
      id = R.id.aliIcon;
      // findChildViewById returns null when no view below rootView has the id, which leads to the
      // throw below.
      ImageView aliIcon = ViewBindings.findChildViewById(rootView, id);
      if (aliIcon == null) {
        break missingId;
      }

      id = R.id.aliPayButton;
      LinearLayout aliPayButton = ViewBindings.findChildViewById(rootView, id);
      if (aliPayButton == null) {
        break missingId;
      }

      id = R.id.amountDescText;
      TextView amountDescText = ViewBindings.findChildViewById(rootView, id);
      if (amountDescText == null) {
        break missingId;
      }

      id = R.id.amountLabelText;
      TextView amountLabelText = ViewBindings.findChildViewById(rootView, id);
      if (amountLabelText == null) {
        break missingId;
      }

      id = R.id.amountValueText;
      TextView amountValueText = ViewBindings.findChildViewById(rootView, id);
      if (amountValueText == null) {
        break missingId;
      }

      id = R.id.backText;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmTitleText;
      TextView confirmTitleText = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitleText == null) {
        break missingId;
      }

      id = R.id.wxIcon;
      ImageView wxIcon = ViewBindings.findChildViewById(rootView, id);
      if (wxIcon == null) {
        break missingId;
      }

      id = R.id.wxPayButton;
      LinearLayout wxPayButton = ViewBindings.findChildViewById(rootView, id);
      if (wxPayButton == null) {
        break missingId;
      }

      // Runs only when all ten views were found; the cast requires rootView to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new DialogLxHomeConfirmPurchaseBinding((LinearLayout) rootView, aliIcon, aliPayButton,
          amountDescText, amountLabelText, amountValueText, backText, closeButton, confirmTitleText,
          wxIcon, wxPayButton);
    }
    // For example, a missing close button is reported as "com.braberio.open:id/closeButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind, since null is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
