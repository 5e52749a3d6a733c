/*
 * Holds direct references to the views of the layout_zuhao_login layout, so callers use fields
 * instead of looking up each id themselves. Callers get an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or by calling bind on a view tree
 * that already exists. bind finds each required id under the root in a fixed order and passes the
 * results to the private constructor. If any lookup fails, no instance is created and a
 * NullPointerException naming that resource is thrown. The root is a FrameLayout and also fills
 * the zuhaoRoot field.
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

/**
 * Every field is final and set once by the private constructor, so an instance never changes and
 * each inflated copy of the layout needs its own binding.
 */
public final class LayoutZuhaoLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView zuhaoAccountValue;

  @NonNull
  public final TextView zuhaoCloseButton;

  @NonNull
  public final TextView zuhaoCodeValue;

  @NonNull
  public final TextView zuhaoCompleteButton;

  @NonNull
  public final TextView zuhaoConfirmCancelButton;

  @NonNull
  public final TextView zuhaoConfirmOkButton;

  @NonNull
  public final FrameLayout zuhaoConfirmOverlay;

  @NonNull
  public final FrameLayout zuhaoContentContainer;

  @NonNull
  public final TextView zuhaoEmptyText;

  @NonNull
  public final TextView zuhaoFetchAccountButton;

  @NonNull
  public final LinearLayout zuhaoFillAccountRow;

  @NonNull
  public final LinearLayout zuhaoFillCodeRow;

  @NonNull
  public final LinearLayout zuhaoFillPasswordRow;

  @NonNull
  public final ImageView zuhaoGameCover;

  @NonNull
  public final LinearLayout zuhaoGameGrid;

  @NonNull
  public final TextView zuhaoGameNameText;

  @NonNull
  public final TextView zuhaoGetCodeButton;

  /**
   * Declared as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View zuhaoMask;

  @NonNull
  public final TextView zuhaoMinimizeButton;

  @NonNull
  public final LinearLayout zuhaoOfficialAccountOption;

  @NonNull
  public final LinearLayout zuhaoOwnAccountOption;

  @NonNull
  public final LinearLayout zuhaoPanel;

  /**
   * The same object as rootView, not a child of it, because bind casts the root instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout zuhaoRoot;

  @NonNull
  public final TextView zuhaoSearchButton;

  @NonNull
  public final EditText zuhaoSearchInput;

  /**
   * zuhaoStep0 through zuhaoStep6 are seven separate fields with no shared array, so code that
   * picks a step by number must map each index to its field itself.
   */
  @NonNull
  public final LinearLayout zuhaoStep0;

  @NonNull
  public final LinearLayout zuhaoStep1;

  @NonNull
  public final LinearLayout zuhaoStep2;

  @NonNull
  public final TextView zuhaoStep2BackButton;

  @NonNull
  public final LinearLayout zuhaoStep3;

  @NonNull
  public final TextView zuhaoStep3BackButton;

  @NonNull
  public final TextView zuhaoStep3NextButton;

  @NonNull
  public final LinearLayout zuhaoStep4;

  @NonNull
  public final TextView zuhaoStep4BackButton;

  @NonNull
  public final TextView zuhaoStep4NextButton;

  @NonNull
  public final LinearLayout zuhaoStep5;

  @NonNull
  public final TextView zuhaoStep5BackButton;

  @NonNull
  public final TextView zuhaoStep5NextButton;

  @NonNull
  public final LinearLayout zuhaoStep6;

  @NonNull
  public final TextView zuhaoTitle;

  /**
   * Private, so instances come only from bind; it just stores its arguments and does no lookup or
   * null check of its own, relying on bind to have rejected every null.
   */
  private LayoutZuhaoLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView zuhaoAccountValue,
      @NonNull TextView zuhaoCloseButton, @NonNull TextView zuhaoCodeValue,
      @NonNull TextView zuhaoCompleteButton, @NonNull TextView zuhaoConfirmCancelButton,
      @NonNull TextView zuhaoConfirmOkButton, @NonNull FrameLayout zuhaoConfirmOverlay,
      @NonNull FrameLayout zuhaoContentContainer, @NonNull TextView zuhaoEmptyText,
      @NonNull TextView zuhaoFetchAccountButton, @NonNull LinearLayout zuhaoFillAccountRow,
      @NonNull LinearLayout zuhaoFillCodeRow, @NonNull LinearLayout zuhaoFillPasswordRow,
      @NonNull ImageView zuhaoGameCover, @NonNull LinearLayout zuhaoGameGrid,
      @NonNull TextView zuhaoGameNameText, @NonNull TextView zuhaoGetCodeButton,
      @NonNull View zuhaoMask, @NonNull TextView zuhaoMinimizeButton,
      @NonNull LinearLayout zuhaoOfficialAccountOption, @NonNull LinearLayout zuhaoOwnAccountOption,
      @NonNull LinearLayout zuhaoPanel, @NonNull FrameLayout zuhaoRoot,
      @NonNull TextView zuhaoSearchButton, @NonNull EditText zuhaoSearchInput,
      @NonNull LinearLayout zuhaoStep0, @NonNull LinearLayout zuhaoStep1,
      @NonNull LinearLayout zuhaoStep2, @NonNull TextView zuhaoStep2BackButton,
      @NonNull LinearLayout zuhaoStep3, @NonNull TextView zuhaoStep3BackButton,
      @NonNull TextView zuhaoStep3NextButton, @NonNull LinearLayout zuhaoStep4,
      @NonNull TextView zuhaoStep4BackButton, @NonNull TextView zuhaoStep4NextButton,
      @NonNull LinearLayout zuhaoStep5, @NonNull TextView zuhaoStep5BackButton,
      @NonNull TextView zuhaoStep5NextButton, @NonNull LinearLayout zuhaoStep6,
      @NonNull TextView zuhaoTitle) {
    this.rootView = rootView;
    this.zuhaoAccountValue = zuhaoAccountValue;
    this.zuhaoCloseButton = zuhaoCloseButton;
    this.zuhaoCodeValue = zuhaoCodeValue;
    this.zuhaoCompleteButton = zuhaoCompleteButton;
    this.zuhaoConfirmCancelButton = zuhaoConfirmCancelButton;
    this.zuhaoConfirmOkButton = zuhaoConfirmOkButton;
    this.zuhaoConfirmOverlay = zuhaoConfirmOverlay;
    this.zuhaoContentContainer = zuhaoContentContainer;
    this.zuhaoEmptyText = zuhaoEmptyText;
    this.zuhaoFetchAccountButton = zuhaoFetchAccountButton;
    this.zuhaoFillAccountRow = zuhaoFillAccountRow;
    this.zuhaoFillCodeRow = zuhaoFillCodeRow;
    this.zuhaoFillPasswordRow = zuhaoFillPasswordRow;
    this.zuhaoGameCover = zuhaoGameCover;
    this.zuhaoGameGrid = zuhaoGameGrid;
    this.zuhaoGameNameText = zuhaoGameNameText;
    this.zuhaoGetCodeButton = zuhaoGetCodeButton;
    this.zuhaoMask = zuhaoMask;
    this.zuhaoMinimizeButton = zuhaoMinimizeButton;
    this.zuhaoOfficialAccountOption = zuhaoOfficialAccountOption;
    this.zuhaoOwnAccountOption = zuhaoOwnAccountOption;
    this.zuhaoPanel = zuhaoPanel;
    this.zuhaoRoot = zuhaoRoot;
    this.zuhaoSearchButton = zuhaoSearchButton;
    this.zuhaoSearchInput = zuhaoSearchInput;
    this.zuhaoStep0 = zuhaoStep0;
    this.zuhaoStep1 = zuhaoStep1;
    this.zuhaoStep2 = zuhaoStep2;
    this.zuhaoStep2BackButton = zuhaoStep2BackButton;
    this.zuhaoStep3 = zuhaoStep3;
    this.zuhaoStep3BackButton = zuhaoStep3BackButton;
    this.zuhaoStep3NextButton = zuhaoStep3NextButton;
    this.zuhaoStep4 = zuhaoStep4;
    this.zuhaoStep4BackButton = zuhaoStep4BackButton;
    this.zuhaoStep4NextButton = zuhaoStep4NextButton;
    this.zuhaoStep5 = zuhaoStep5;
    this.zuhaoStep5BackButton = zuhaoStep5BackButton;
    this.zuhaoStep5NextButton = zuhaoStep5NextButton;
    this.zuhaoStep6 = zuhaoStep6;
    this.zuhaoTitle = zuhaoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the return type of ViewBinding.getRoot from View to FrameLayout through a covariant
    // override, so callers can add or remove children without casting.
    return rootView;
  }

  @NonNull
  public static LayoutZuhaoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to supply layout params and the
    // root stays detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZuhaoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so LayoutInflater returns the layout's own root instead
    // of parent, while a non-null parent still supplies matching layout params for that root.
    View root = inflater.inflate(R.layout.layout_zuhao_login, parent, false);
    // The attach is done by hand after inflation; attachToParent set to true needs a non-null
    // parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding only when every required child is found under rootView; rootView must be a
   * FrameLayout because it is cast to one for both zuhaoRoot and the constructor.
   */
  @NonNull
  public static LayoutZuhaoLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error code
    // below; id always holds the id of the lookup that failed because it is assigned before each
    // search.
    missingId: {
      id = R.id.zuhaoAccountValue;
      // ViewBindings.findChildViewById searches the children of rootView but not rootView itself,
      // and returns null when the id is absent. The block stops at the first null, so only the
      // first missing id in this order is reported. For example, if zuhaoCodeValue and zuhaoTitle
      // are both absent, the third lookup breaks out and the message names only zuhaoCodeValue.
      TextView zuhaoAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoAccountValue == null) {
        break missingId;
      }

      id = R.id.zuhaoCloseButton;
      TextView zuhaoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoCloseButton == null) {
        break missingId;
      }

      id = R.id.zuhaoCodeValue;
      TextView zuhaoCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoCodeValue == null) {
        break missingId;
      }

      id = R.id.zuhaoCompleteButton;
      TextView zuhaoCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoCompleteButton == null) {
        break missingId;
      }

      id = R.id.zuhaoConfirmCancelButton;
      TextView zuhaoConfirmCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoConfirmCancelButton == null) {
        break missingId;
      }

      id = R.id.zuhaoConfirmOkButton;
      TextView zuhaoConfirmOkButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoConfirmOkButton == null) {
        break missingId;
      }

      id = R.id.zuhaoConfirmOverlay;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws a ClassCastException here instead of taking the missing-id path.
      FrameLayout zuhaoConfirmOverlay = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoConfirmOverlay == null) {
        break missingId;
      }

      id = R.id.zuhaoContentContainer;
      FrameLayout zuhaoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoContentContainer == null) {
        break missingId;
      }

      id = R.id.zuhaoEmptyText;
      TextView zuhaoEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoEmptyText == null) {
        break missingId;
      }

      id = R.id.zuhaoFetchAccountButton;
      TextView zuhaoFetchAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoFetchAccountButton == null) {
        break missingId;
      }

      id = R.id.zuhaoFillAccountRow;
      LinearLayout zuhaoFillAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoFillAccountRow == null) {
        break missingId;
      }

      id = R.id.zuhaoFillCodeRow;
      LinearLayout zuhaoFillCodeRow = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoFillCodeRow == null) {
        break missingId;
      }

      id = R.id.zuhaoFillPasswordRow;
      LinearLayout zuhaoFillPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoFillPasswordRow == null) {
        break missingId;
      }

      id = R.id.zuhaoGameCover;
      ImageView zuhaoGameCover = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoGameCover == null) {
        break missingId;
      }

      id = R.id.zuhaoGameGrid;
      LinearLayout zuhaoGameGrid = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoGameGrid == null) {
        break missingId;
      }

      id = R.id.zuhaoGameNameText;
      TextView zuhaoGameNameText = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoGameNameText == null) {
        break missingId;
      }

      id = R.id.zuhaoGetCodeButton;
      TextView zuhaoGetCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoGetCodeButton == null) {
        break missingId;
      }

      id = R.id.zuhaoMask;
      // Typed as View, so any kind of view with this id passes the check.
      View zuhaoMask = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoMask == null) {
        break missingId;
      }

      id = R.id.zuhaoMinimizeButton;
      TextView zuhaoMinimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoMinimizeButton == null) {
        break missingId;
      }

      id = R.id.zuhaoOfficialAccountOption;
      LinearLayout zuhaoOfficialAccountOption = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoOfficialAccountOption == null) {
        break missingId;
      }

      id = R.id.zuhaoOwnAccountOption;
      LinearLayout zuhaoOwnAccountOption = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoOwnAccountOption == null) {
        break missingId;
      }

      id = R.id.zuhaoPanel;
      LinearLayout zuhaoPanel = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoPanel == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, because findChildViewById never matches rootView
      // itself. A root that is not a FrameLayout throws ClassCastException here and not the
      // missing-id error.
      FrameLayout zuhaoRoot = (FrameLayout) rootView;

      id = R.id.zuhaoSearchButton;
      TextView zuhaoSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoSearchButton == null) {
        break missingId;
      }

      id = R.id.zuhaoSearchInput;
      EditText zuhaoSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoSearchInput == null) {
        break missingId;
      }

      id = R.id.zuhaoStep0;
      LinearLayout zuhaoStep0 = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep0 == null) {
        break missingId;
      }

      id = R.id.zuhaoStep1;
      LinearLayout zuhaoStep1 = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep1 == null) {
        break missingId;
      }

      id = R.id.zuhaoStep2;
      LinearLayout zuhaoStep2 = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep2 == null) {
        break missingId;
      }

      id = R.id.zuhaoStep2BackButton;
      TextView zuhaoStep2BackButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep2BackButton == null) {
        break missingId;
      }

      id = R.id.zuhaoStep3;
      LinearLayout zuhaoStep3 = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep3 == null) {
        break missingId;
      }

      id = R.id.zuhaoStep3BackButton;
      TextView zuhaoStep3BackButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep3BackButton == null) {
        break missingId;
      }

      id = R.id.zuhaoStep3NextButton;
      TextView zuhaoStep3NextButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep3NextButton == null) {
        break missingId;
      }

      id = R.id.zuhaoStep4;
      LinearLayout zuhaoStep4 = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep4 == null) {
        break missingId;
      }

      id = R.id.zuhaoStep4BackButton;
      TextView zuhaoStep4BackButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep4BackButton == null) {
        break missingId;
      }

      id = R.id.zuhaoStep4NextButton;
      TextView zuhaoStep4NextButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep4NextButton == null) {
        break missingId;
      }

      id = R.id.zuhaoStep5;
      LinearLayout zuhaoStep5 = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep5 == null) {
        break missingId;
      }

      id = R.id.zuhaoStep5BackButton;
      TextView zuhaoStep5BackButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep5BackButton == null) {
        break missingId;
      }

      id = R.id.zuhaoStep5NextButton;
      TextView zuhaoStep5NextButton = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep5NextButton == null) {
        break missingId;
      }

      id = R.id.zuhaoStep6;
      LinearLayout zuhaoStep6 = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoStep6 == null) {
        break missingId;
      }

      id = R.id.zuhaoTitle;
      TextView zuhaoTitle = ViewBindings.findChildViewById(rootView, id);
      if (zuhaoTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly; many neighbouring
      // parameters share a type, so a swap would still compile and bind the wrong views.
      return new LayoutZuhaoLoginBinding((FrameLayout) rootView, zuhaoAccountValue, zuhaoCloseButton,
          zuhaoCodeValue, zuhaoCompleteButton, zuhaoConfirmCancelButton, zuhaoConfirmOkButton,
          zuhaoConfirmOverlay, zuhaoContentContainer, zuhaoEmptyText, zuhaoFetchAccountButton,
          zuhaoFillAccountRow, zuhaoFillCodeRow, zuhaoFillPasswordRow, zuhaoGameCover,
          zuhaoGameGrid, zuhaoGameNameText, zuhaoGetCodeButton, zuhaoMask, zuhaoMinimizeButton,
          zuhaoOfficialAccountOption, zuhaoOwnAccountOption, zuhaoPanel, zuhaoRoot, zuhaoSearchButton,
          zuhaoSearchInput, zuhaoStep0, zuhaoStep1, zuhaoStep2, zuhaoStep2BackButton, zuhaoStep3,
          zuhaoStep3BackButton, zuhaoStep3NextButton, zuhaoStep4, zuhaoStep4BackButton,
          zuhaoStep4NextButton, zuhaoStep5, zuhaoStep5BackButton, zuhaoStep5NextButton, zuhaoStep6,
          zuhaoTitle);
    }
    // Reached only through break missingId; getResourceName turns the numeric id into its full
    // resource name for the message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result; the message is the
    // fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
