/*
 * Binds the item_lx_menu_entry layout, a LinearLayout root with three children. inflate produces
 * the tree and bind resolves the three views by ID. An instance is created only when all of them
 * are present, and the fields stay fixed for the life of the binding.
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

public final class ItemLxMenuEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under R.id.menuBadge must be a TextView or bind fails at the
   * typed assignment.
   */
  @NonNull
  public final TextView menuBadge;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  private ItemLxMenuEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView menuBadge,
      @NonNull ImageView menuIcon, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.menuBadge = menuBadge;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxMenuEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params come from a parent and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxMenuEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment is a separate addView step below.
    View root = inflater.inflate(R.layout.item_lx_menu_entry, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxMenuEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out leaves id on the failing ID: if menuIcon is missing, menuBadge has already been
    // found and menuText is never looked up.
    missingId: {
      id = R.id.menuBadge;
      TextView menuBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuBadge == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the three lookups, so a root of another type that also
      // lacks a child reports the missing view first.
      return new ItemLxMenuEntryBinding((LinearLayout) rootView, menuBadge, menuIcon, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
