/*
 * Binds the nine text views of the time-record card layout to typed fields, so callers can fill a
 * card without doing their own lookups. inflate builds the view tree from the layout and hands it
 * to bind. bind finds each child by id in a fixed order and passes them all to the private
 * constructor. bind can also be called directly on a view that is already inflated. The fields and
 * root are final, so one binding stays tied to one view tree.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxTimeRecordCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView remainValueText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeText;

  /**
   * Private, so every instance comes from bind, after each view has been found non-null.
   */
  private ItemLxTimeRecordCardBinding(@NonNull LinearLayout rootView, @NonNull TextView changeText,
      @NonNull TextView createTimeText, @NonNull TextView expireText,
      @NonNull TextView gameNameText, @NonNull TextView orderIdText,
      @NonNull TextView remainValueText, @NonNull TextView sourceText, @NonNull TextView statusText,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.changeText = changeText;
    this.createTimeText = createTimeText;
    this.expireText = expireText;
    this.gameNameText = gameNameText;
    this.orderIdText = orderIdText;
    this.remainValueText = remainValueText;
    this.sourceText = sourceText;
    this.statusText = statusText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no parent to build
   * layout params for the card root from.
   */
  @NonNull
  public static ItemLxTimeRecordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxTimeRecordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the card root rather than the parent,
    // while a non-null parent still shapes the root's layout params. The root is then added by
    // hand, so passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lx_time_record_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxTimeRecordCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. For example, if the layout has changeText but no createTimeText, the break
    // leaves id at R.id.createTimeText, and the message below names it.
    int id;
    missingId: {
      id = R.id.changeText;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.createTimeText;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.expireText;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.gameNameText;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.orderIdText;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.remainValueText;
      TextView remainValueText = ViewBindings.findChildViewById(rootView, id);
      if (remainValueText == null) {
        break missingId;
      }

      id = R.id.sourceText;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemLxTimeRecordCardBinding((LinearLayout) rootView, changeText, createTimeText,
          expireText, gameNameText, orderIdText, remainValueText, sourceText, statusText, typeText);
    }
    // Turns the numeric id into its resource name so the exception reports which view the layout
    // lacks. Only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
