/*
 * Wraps the activity_lx_feedback layout in an object of final, typed fields, one per required
 * view, with the FrameLayout root kept private and returned by getRoot. Both inflate overloads
 * inflate the layout and delegate to bind. bind looks up all 18 views by id under the root, in a
 * fixed order, and calls the private constructor only when every lookup succeeds. If any view is
 * absent, bind throws a NullPointerException carrying that view's resource name, so callers can
 * rely on every public field being non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxFeedbackBinding implements ViewBinding {
  /**
   * This is the root of the layout. bind casts the given view to FrameLayout only at the
   * constructor call, after all 18 lookups, so a root of the wrong type that also lacks a child
   * reports the missing id rather than a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView closeModalText;

  @NonNull
  public final TextView countText;

  /**
   * This field is typed as EditText rather than TextView, so callers get the editing API without a
   * cast. bind's lookup must find a view of a compatible type under this id.
   */
  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final TextView fabButton;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView loadStatusText;

  /**
   * This scroll container sits below the FrameLayout root rather than being the root itself. Views
   * such as modalMask are looked up from the same root, so they are found whether or not they are
   * inside this scroll view.
   */
  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final FrameLayout modalMask;

  @NonNull
  public final LinearLayout modalPanel;

  @NonNull
  public final LinearLayout scrollInner;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView typeBugChip;

  @NonNull
  public final TextView typeComplaintChip;

  @NonNull
  public final TextView typeImproveChip;

  @NonNull
  public final LinearLayout uploadGridContainer;

  @NonNull
  public final TextView uploadHintText;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. The argument order must
   * match the parameter list exactly, because many parameters share a declared type (nine
   * TextView, five LinearLayout), so two swapped arguments would still compile and silently bind
   * the wrong views.
   */
  private ActivityLxFeedbackBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView closeModalText, @NonNull TextView countText,
      @NonNull EditText descriptionInput, @NonNull TextView fabButton,
      @NonNull LinearLayout listContainer, @NonNull TextView loadStatusText,
      @NonNull NestedScrollView mainScroll, @NonNull FrameLayout modalMask,
      @NonNull LinearLayout modalPanel, @NonNull LinearLayout scrollInner,
      @NonNull TextView submitButton, @NonNull LinearLayout tabContainer,
      @NonNull TextView typeBugChip, @NonNull TextView typeComplaintChip,
      @NonNull TextView typeImproveChip, @NonNull LinearLayout uploadGridContainer,
      @NonNull TextView uploadHintText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeModalText = closeModalText;
    this.countText = countText;
    this.descriptionInput = descriptionInput;
    this.fabButton = fabButton;
    this.listContainer = listContainer;
    this.loadStatusText = loadStatusText;
    this.mainScroll = mainScroll;
    this.modalMask = modalMask;
    this.modalPanel = modalPanel;
    this.scrollInner = scrollInner;
    this.submitButton = submitButton;
    this.tabContainer = tabContainer;
    this.typeBugChip = typeBugChip;
    this.typeComplaintChip = typeComplaintChip;
    this.typeImproveChip = typeImproveChip;
    this.uploadGridContainer = uploadGridContainer;
    this.uploadHintText = uploadHintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout parameters
    // without adding the view. The view is added only afterwards when attachToParent is true,
    // which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lx_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and a null result breaks out of this block straight
    // to the error path. Lookups stop at the first failure. For example, if countText is missing,
    // only backButton and closeModalText have been found, and the exception names countText.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeModalText;
      TextView closeModalText = ViewBindings.findChildViewById(rootView, id);
      if (closeModalText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.descriptionInput;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.fabButton;
      TextView fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loadStatusText;
      TextView loadStatusText = ViewBindings.findChildViewById(rootView, id);
      if (loadStatusText == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.modalMask;
      FrameLayout modalMask = ViewBindings.findChildViewById(rootView, id);
      if (modalMask == null) {
        break missingId;
      }

      id = R.id.modalPanel;
      LinearLayout modalPanel = ViewBindings.findChildViewById(rootView, id);
      if (modalPanel == null) {
        break missingId;
      }

      id = R.id.scrollInner;
      LinearLayout scrollInner = ViewBindings.findChildViewById(rootView, id);
      if (scrollInner == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.typeBugChip;
      TextView typeBugChip = ViewBindings.findChildViewById(rootView, id);
      if (typeBugChip == null) {
        break missingId;
      }

      id = R.id.typeComplaintChip;
      TextView typeComplaintChip = ViewBindings.findChildViewById(rootView, id);
      if (typeComplaintChip == null) {
        break missingId;
      }

      id = R.id.typeImproveChip;
      TextView typeImproveChip = ViewBindings.findChildViewById(rootView, id);
      if (typeImproveChip == null) {
        break missingId;
      }

      id = R.id.uploadGridContainer;
      LinearLayout uploadGridContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadGridContainer == null) {
        break missingId;
      }

      id = R.id.uploadHintText;
      TextView uploadHintText = ViewBindings.findChildViewById(rootView, id);
      if (uploadHintText == null) {
        break missingId;
      }

      // This line is reached only when all 18 lookups returned non-null views, so the constructor
      // never receives null.
      return new ActivityLxFeedbackBinding((FrameLayout) rootView, backButton, closeModalText,
          countText, descriptionInput, fabButton, listContainer, loadStatusText, mainScroll,
          modalMask, modalPanel, scrollInner, submitButton, tabContainer, typeBugChip,
          typeComplaintChip, typeImproveChip, uploadGridContainer, uploadHintText);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, which makes the message readable. It can itself throw
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
