/*
 * Binds the activity_lx_about layout, whose root is a NestedScrollView, to typed final fields.
 * inflate builds the view tree detached, adds it to the parent if asked, and then calls bind. bind
 * looks up each child by id in the same alphabetical order as the fields. It constructs the
 * binding only if all nine views are found, and otherwise throws a NullPointerException that names
 * the first missing id.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxAboutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView companyAddressText;

  @NonNull
  public final TextView companyEmailText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView companyPhoneText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView icpText;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView yearText;

  private ActivityLxAboutBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backButton,
      @NonNull TextView companyAddressText, @NonNull TextView companyEmailText,
      @NonNull TextView companyNameText, @NonNull TextView companyPhoneText,
      @NonNull TextView copyrightText, @NonNull TextView icpText,
      @NonNull TextView introductionText, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.companyAddressText = companyAddressText;
    this.companyEmailText = companyEmailText;
    this.companyNameText = companyNameText;
    this.companyPhoneText = companyPhoneText;
    this.copyrightText = copyrightText;
    this.icpText = icpText;
    this.introductionText = introductionText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached, and the caller must place it in a
    // hierarchy, for example as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. A
    // non-null parent still supplies the layout params, and adding the view is then done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_lx_about, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxAboutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The first null stops the lookups, so a layout missing several views reports only the
    // earliest one in this order.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the descendants of rootView; the root itself never matches.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.companyAddressText;
      TextView companyAddressText = ViewBindings.findChildViewById(rootView, id);
      if (companyAddressText == null) {
        break missingId;
      }

      id = R.id.companyEmailText;
      TextView companyEmailText = ViewBindings.findChildViewById(rootView, id);
      if (companyEmailText == null) {
        break missingId;
      }

      id = R.id.companyNameText;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.companyPhoneText;
      TextView companyPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (companyPhoneText == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.icpText;
      TextView icpText = ViewBindings.findChildViewById(rootView, id);
      if (icpText == null) {
        break missingId;
      }

      id = R.id.introductionText;
      TextView introductionText = ViewBindings.findChildViewById(rootView, id);
      if (introductionText == null) {
        break missingId;
      }

      id = R.id.yearText;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws a
      // ClassCastException.
      return new ActivityLxAboutBinding((NestedScrollView) rootView, backButton, companyAddressText,
          companyEmailText, companyNameText, companyPhoneText, copyrightText, icpText,
          introductionText, yearText);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. For example, if
    // yearText were absent, the message would end in id/yearText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
