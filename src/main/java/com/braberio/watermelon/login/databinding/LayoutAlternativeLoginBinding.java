/*
 * Holds direct references to the five views of the layout_alternative_login layout, whose root is
 * a RelativeLayout. inflate builds the layout and passes the root to bind. bind looks up each
 * child id in turn and hands the views to the private constructor, or throws naming the first id
 * it cannot find.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.login.R;

public final class LayoutAlternativeLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llOtherWay;

  @NonNull
  public final TextView tvOtherPhone;

  @NonNull
  public final TextView tvQqLogin;

  @NonNull
  public final TextView tvWxLogin;

  /**
   * Filled by position. llLogin and llOtherWay are both LinearLayout, and the three TextView
   * arguments share a type too, so argument order in bind must match this list.
   */
  private LayoutAlternativeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llOtherWay,
      @NonNull TextView tvOtherPhone, @NonNull TextView tvQqLogin, @NonNull TextView tvWxLogin) {
    this.rootView = rootView;
    this.llLogin = llLogin;
    this.llOtherWay = llOtherWay;
    this.tvOtherPhone = tvOtherPhone;
    this.tvQqLogin = tvQqLogin;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlternativeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlternativeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies the root's LayoutParams. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_alternative_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order written. For example, with ll_login and ll_other_way present but
   * tv_other_phone absent, id holds R.id.tv_other_phone at the break. Each assignment also casts
   * the result to its declared type, which throws ClassCastException on a class mismatch.
   */
  @NonNull
  public static LayoutAlternativeLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_other_way;
      LinearLayout llOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (llOtherWay == null) {
        break missingId;
      }

      id = R.id.tv_other_phone;
      TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      id = R.id.tv_qq_login;
      TextView tvQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQqLogin == null) {
        break missingId;
      }

      id = R.id.tv_wx_login;
      TextView tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new LayoutAlternativeLoginBinding((RelativeLayout) rootView, llLogin, llOtherWay,
          tvOtherPhone, tvQqLogin, tvWxLogin);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
