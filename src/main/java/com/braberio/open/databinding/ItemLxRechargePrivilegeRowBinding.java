/*
 * Binds the item_lx_recharge_privilege_row layout, a LinearLayout root with the TextViews
 * privilegeLabel and privilegeValue. inflate creates the row and passes it to bind, which looks up
 * both labels by ID and throws NullPointerException naming the first one absent.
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

public final class ItemLxRechargePrivilegeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privilegeLabel;

  @NonNull
  public final TextView privilegeValue;

  private ItemLxRechargePrivilegeRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privilegeLabel, @NonNull TextView privilegeValue) {
    this.rootView = rootView;
    this.privilegeLabel = privilegeLabel;
    this.privilegeValue = privilegeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxRechargePrivilegeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent or attachment, so it gets layout params only when a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxRechargePrivilegeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lx_recharge_privilege_row, parent, false);
    // If attachToParent is true with a null parent, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxRechargePrivilegeRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run label first, so when both views are absent the error names privilegeLabel.
    missingId: {
      id = R.id.privilegeLabel;
      TextView privilegeLabel = ViewBindings.findChildViewById(rootView, id);
      if (privilegeLabel == null) {
        break missingId;
      }

      id = R.id.privilegeValue;
      TextView privilegeValue = ViewBindings.findChildViewById(rootView, id);
      if (privilegeValue == null) {
        break missingId;
      }

      // This is reached only when both children were found, and the root cast requires a
      // LinearLayout root.
      return new ItemLxRechargePrivilegeRowBinding((LinearLayout) rootView, privilegeLabel,
          privilegeValue);
    }
    // Resolves the ID left by the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
