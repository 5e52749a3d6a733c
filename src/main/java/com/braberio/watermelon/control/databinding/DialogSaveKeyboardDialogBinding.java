/*
 * Wraps the views of the dialog_save_keyboard_dialog layout in one object, so callers reach each
 * child through a typed public field instead of looking up ids themselves. inflate builds the view
 * tree and passes it to bind. bind finds the fourteen children under the root and hands them, with
 * the root, to the private constructor. Every field is final, and getRoot returns the same root
 * that bind received. A binding either comes back with every field set or bind throws, so callers
 * never see a half-filled object.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

public final class DialogSaveKeyboardDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the ViewBinding contract method; it is the same
   * object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View diverCenter;

  @NonNull
  public final EditText editKeyboardName;

  /**
   * A ConstraintLayout Group has no area of its own; changing its visibility or elevation applies
   * to the views it references, so toggling it shows or hides them together.
   */
  @NonNull
  public final Group groupUpload;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final BLFrameLayout layoutEditCategory;

  @NonNull
  public final TextView layoutEditCategoryName;

  @NonNull
  public final BLFrameLayout layoutEditKeyboardName;

  @NonNull
  public final RecyclerView recyclerViewKeyboard;

  @NonNull
  public final BLTextView tvDefine;

  @NonNull
  public final TextView tvMyKeyboardCategoryTitle;

  @NonNull
  public final TextView tvMyKeyboardConfigName;

  @NonNull
  public final TextView tvMyKeyboardConfigTitle;

  @NonNull
  public final TextView tvSaveKeyboardConfigTitle;

  @NonNull
  public final BLTextView tvUpload;

  /**
   * Private, so instances come only through inflate or bind, which make sure every argument was
   * found; the constructor itself stores the references without checks.
   */
  private DialogSaveKeyboardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View diverCenter, @NonNull EditText editKeyboardName, @NonNull Group groupUpload,
      @NonNull ImageView ivCloseDialog, @NonNull BLFrameLayout layoutEditCategory,
      @NonNull TextView layoutEditCategoryName, @NonNull BLFrameLayout layoutEditKeyboardName,
      @NonNull RecyclerView recyclerViewKeyboard, @NonNull BLTextView tvDefine,
      @NonNull TextView tvMyKeyboardCategoryTitle, @NonNull TextView tvMyKeyboardConfigName,
      @NonNull TextView tvMyKeyboardConfigTitle, @NonNull TextView tvSaveKeyboardConfigTitle,
      @NonNull BLTextView tvUpload) {
    this.rootView = rootView;
    this.diverCenter = diverCenter;
    this.editKeyboardName = editKeyboardName;
    this.groupUpload = groupUpload;
    this.ivCloseDialog = ivCloseDialog;
    this.layoutEditCategory = layoutEditCategory;
    this.layoutEditCategoryName = layoutEditCategoryName;
    this.layoutEditKeyboardName = layoutEditKeyboardName;
    this.recyclerViewKeyboard = recyclerViewKeyboard;
    this.tvDefine = tvDefine;
    this.tvMyKeyboardCategoryTitle = tvMyKeyboardCategoryTitle;
    this.tvMyKeyboardConfigName = tvMyKeyboardConfigName;
    this.tvMyKeyboardConfigTitle = tvMyKeyboardConfigTitle;
    this.tvSaveKeyboardConfigTitle = tvSaveKeyboardConfigTitle;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the root held since construction, so repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root get no layout params from a
   * parent; use the three-argument form when the parent's params matter.
   */
  @NonNull
  public static DialogSaveKeyboardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static DialogSaveKeyboardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params for that parent's
    // type. Attaching is always false here so the returned view is the inflated root rather than
    // the parent; attaching is done below instead.
    View root = inflater.inflate(R.layout.dialog_save_keyboard_dialog, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, but bind searches only under root, so attaching does not
      // change what it finds.
      parent.addView(root);
    }
    // If a child is missing, bind throws here, possibly after the root was already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, not only one from inflate. The root must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static DialogSaveKeyboardDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in order and break out of the labeled block at the first null, so only the first
    // missing view is reported; e.g. if both tv_define and tv_upload are absent, the message names
    // tv_define.
    missingId: {
      id = R.id.diver_center;
      // findChildViewById searches the views under rootView and skips rootView itself, so an id
      // set on the root would not match here.
      View diverCenter = ViewBindings.findChildViewById(rootView, id);
      if (diverCenter == null) {
        break missingId;
      }

      id = R.id.edit_keyboard_name;
      EditText editKeyboardName = ViewBindings.findChildViewById(rootView, id);
      if (editKeyboardName == null) {
        break missingId;
      }

      id = R.id.group_upload;
      Group groupUpload = ViewBindings.findChildViewById(rootView, id);
      if (groupUpload == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.layout_edit_category;
      BLFrameLayout layoutEditCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditCategory == null) {
        break missingId;
      }

      id = R.id.layout_edit_category_name;
      TextView layoutEditCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditCategoryName == null) {
        break missingId;
      }

      id = R.id.layout_edit_keyboard_name;
      BLFrameLayout layoutEditKeyboardName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditKeyboardName == null) {
        break missingId;
      }

      id = R.id.recycler_view_keyboard;
      RecyclerView recyclerViewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_define;
      BLTextView tvDefine = ViewBindings.findChildViewById(rootView, id);
      if (tvDefine == null) {
        break missingId;
      }

      id = R.id.tv_my_keyboard_category_title;
      TextView tvMyKeyboardCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyKeyboardCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_keyboard_config_name;
      TextView tvMyKeyboardConfigName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyKeyboardConfigName == null) {
        break missingId;
      }

      id = R.id.tv_my_keyboard_config_title;
      TextView tvMyKeyboardConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyKeyboardConfigTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_keyboard_config_title;
      TextView tvSaveKeyboardConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveKeyboardConfigTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      BLTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new DialogSaveKeyboardDialogBinding((ConstraintLayout) rootView, diverCenter,
          editKeyboardName, groupUpload, ivCloseDialog, layoutEditCategory, layoutEditCategoryName,
          layoutEditKeyboardName, recyclerViewKeyboard, tvDefine, tvMyKeyboardCategoryTitle,
          tvMyKeyboardConfigName, tvMyKeyboardConfigTitle, tvSaveKeyboardConfigTitle, tvUpload);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Code that wants to handle a missing view must catch NullPointerException; the message
    // carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
