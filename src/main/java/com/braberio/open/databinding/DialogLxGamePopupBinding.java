/*
 * Binds the six named views of dialog_lx_game_popup, under a LinearLayout root, to final fields.
 * The inflate overloads create the tree and delegate to bind. bind resolves the ids in a fixed
 * order and either returns a fully filled instance or throws, naming the first id it could not
 * find.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * 游戏弹窗 ViewBinding 类。<br>
 * 对应布局文件：res/layout/dialog_lx_game_popup.xml
 */
public final class DialogLxGamePopupBinding implements ViewBinding {
  /**
   * Private root, reachable only as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once construction finishes, because bind checks each lookup
   * before calling the constructor.
   */
  @NonNull
  public final LinearLayout gamePopupCheckbox;

  @NonNull
  public final TextView gamePopupCheckboxBox;

  @NonNull
  public final TextView gamePopupConfirmBtn;

  @NonNull
  public final ScrollView gamePopupContentScroll;

  @NonNull
  public final TextView gamePopupText;

  @NonNull
  public final TextView gamePopupTitle;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private DialogLxGamePopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gamePopupCheckbox, @NonNull TextView gamePopupCheckboxBox,
      @NonNull TextView gamePopupConfirmBtn, @NonNull ScrollView gamePopupContentScroll,
      @NonNull TextView gamePopupText, @NonNull TextView gamePopupTitle) {
    this.rootView = rootView;
    this.gamePopupCheckbox = gamePopupCheckbox;
    this.gamePopupCheckboxBox = gamePopupCheckboxBox;
    this.gamePopupConfirmBtn = gamePopupConfirmBtn;
    this.gamePopupContentScroll = gamePopupContentScroll;
    this.gamePopupText = gamePopupText;
    this.gamePopupTitle = gamePopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxGamePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxGamePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the generated layout params here; any attaching happens below, after
    // inflation and before binding.
    View root = inflater.inflate(R.layout.dialog_lx_game_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxGamePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break skips the return, so leaving this block by falling through always means id names a
    // view that was not found.
    missingId: {
      id = R.id.gamePopupCheckbox;
      LinearLayout gamePopupCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (gamePopupCheckbox == null) {
        break missingId;
      }

      id = R.id.gamePopupCheckboxBox;
      TextView gamePopupCheckboxBox = ViewBindings.findChildViewById(rootView, id);
      if (gamePopupCheckboxBox == null) {
        break missingId;
      }

      id = R.id.gamePopupConfirmBtn;
      TextView gamePopupConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (gamePopupConfirmBtn == null) {
        break missingId;
      }

      id = R.id.gamePopupContentScroll;
      ScrollView gamePopupContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (gamePopupContentScroll == null) {
        break missingId;
      }

      id = R.id.gamePopupText;
      TextView gamePopupText = ViewBindings.findChildViewById(rootView, id);
      if (gamePopupText == null) {
        break missingId;
      }

      id = R.id.gamePopupTitle;
      TextView gamePopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (gamePopupTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a root of another class fails here with
      // ClassCastException even when all six ids were found.
      return new DialogLxGamePopupBinding((LinearLayout) rootView, gamePopupCheckbox,
          gamePopupCheckboxBox, gamePopupConfirmBtn, gamePopupContentScroll, gamePopupText,
          gamePopupTitle);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.braberio.open:id/gamePopupTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
