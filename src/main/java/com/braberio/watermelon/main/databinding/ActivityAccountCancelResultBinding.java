/*
 * Declares typed view fields for the activity_account_cancel_result layout on top of
 * ViewDataBinding, which does the inflating and binding. Every static entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the result is
 * typed as this class. Because the class is abstract, the object returned must be an instance of a
 * concrete subclass.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberio.watermelon.main.R;
import com.noober.background.view.BLTextView;

public abstract class ActivityAccountCancelResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelAccountSubmittedTipsFirst;

  @NonNull
  public final BLTextView cancelAccountSubmittedTipsSecond;

  @NonNull
  public final BLTextView gotIt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * ImageView here, while some other bindings type toolbar_back as FrameLayout, so code shared
   * across screens cannot assume one type.
   */
  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final BLTextView withdrawalOfApplication;

  /**
   * Protected, so only subclasses construct it. _localFieldCount goes to ViewDataBinding
   * unchanged, and the view fields are stored as given, with no null checks at this level.
   */
  protected ActivityAccountCancelResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelAccountSubmittedTipsFirst,
      BLTextView cancelAccountSubmittedTipsSecond, BLTextView gotIt, Toolbar toolbar,
      ImageView toolbarBack, TextView toolbarTitle, BLTextView withdrawalOfApplication) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAccountSubmittedTipsFirst = cancelAccountSubmittedTipsFirst;
    this.cancelAccountSubmittedTipsSecond = cancelAccountSubmittedTipsSecond;
    this.gotIt = gotIt;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.withdrawalOfApplication = withdrawalOfApplication;
  }

  @NonNull
  public static ActivityAccountCancelResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The overloads without a component fill in DataBindingUtil.getDefaultComponent(), so a caller
    // that has no component of its own uses the default set there.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountCancelResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through to inflateInternal rather than handled here, unlike the
    // ViewBinding classes, which add the root by hand.
    return ViewDataBinding.<ActivityAccountCancelResultBinding>inflateInternal(inflater, R.layout.activity_account_cancel_result, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityAccountCancelResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountCancelResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent form, but with no parent and no attaching.
    return ViewDataBinding.<ActivityAccountCancelResultBinding>inflateInternal(inflater, R.layout.activity_account_cancel_result, null, false, component);
  }

  public static ActivityAccountCancelResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCancelResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the layout id tells it which binding to build,
    // and the cast narrows the result to this class.
    return (ActivityAccountCancelResultBinding)bind(component, view, R.layout.activity_account_cancel_result);
  }
}
