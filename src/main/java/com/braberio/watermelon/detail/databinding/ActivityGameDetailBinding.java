/*
 * Holds typed references to the views of the activity_game_detail layout, so callers reach them as
 * fields instead of finding them by id. inflate builds the view tree and hands it to bind. bind
 * resolves all twenty child ids in a fixed order and passes them, with the root, to the private
 * constructor only if every one is found. The first id not found ends the walk and is reported by
 * name in a NullPointerException, so a built binding never holds a null view.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.detail.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

public final class ActivityGameDetailBinding implements ViewBinding {
  /**
   * The view that bind received, cast rather than looked up by id; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final BLTextView btnFastPlay;

  @NonNull
  public final BLTextView btnLogout;

  @NonNull
  public final BLTextView btnReconnect;

  @NonNull
  public final FrameLayout descContainer;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivZskImg;

  /**
   * Typed as com.noober.background's BLConstraintLayout, so the view at this id must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLConstraintLayout layoutBottomControl;

  @NonNull
  public final LinearLayout layoutDetailTabs;

  @NonNull
  public final BLFrameLayout layoutExclusiveDuration;

  @NonNull
  public final RecyclerView recyclerViewInput;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final RelativeLayout rlIvGameIcon;

  @NonNull
  public final TextView tabGameComment;

  @NonNull
  public final TextView tabGameDetail;

  @NonNull
  public final FrameLayout toolBarLayout;

  @NonNull
  public final TextView tvCommentsPlaceholder;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so instances come only from bind after every argument has been checked. The parameter
   * order must match the call in bind exactly, because several parameters share a type
   * (descContainer and expressContainer are both FrameLayout) and a swap would still compile.
   */
  private ActivityGameDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull BLTextView btnFastPlay,
      @NonNull BLTextView btnLogout, @NonNull BLTextView btnReconnect,
      @NonNull FrameLayout descContainer, @NonNull FrameLayout expressContainer,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivZskImg,
      @NonNull BLConstraintLayout layoutBottomControl, @NonNull LinearLayout layoutDetailTabs,
      @NonNull BLFrameLayout layoutExclusiveDuration, @NonNull RecyclerView recyclerViewInput,
      @NonNull RecyclerView recyclerViewTags, @NonNull RelativeLayout rlIvGameIcon,
      @NonNull TextView tabGameComment, @NonNull TextView tabGameDetail,
      @NonNull FrameLayout toolBarLayout, @NonNull TextView tvCommentsPlaceholder,
      @NonNull TextView tvGameName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.back = back;
    this.btnFastPlay = btnFastPlay;
    this.btnLogout = btnLogout;
    this.btnReconnect = btnReconnect;
    this.descContainer = descContainer;
    this.expressContainer = expressContainer;
    this.ivGameIcon = ivGameIcon;
    this.ivZskImg = ivZskImg;
    this.layoutBottomControl = layoutBottomControl;
    this.layoutDetailTabs = layoutDetailTabs;
    this.layoutExclusiveDuration = layoutExclusiveDuration;
    this.recyclerViewInput = recyclerViewInput;
    this.recyclerViewTags = recyclerViewTags;
    this.rlIvGameIcon = rlIvGameIcon;
    this.tabGameComment = tabGameComment;
    this.tabGameDetail = tabGameDetail;
    this.toolBarLayout = toolBarLayout;
    this.tvCommentsPlaceholder = tvCommentsPlaceholder;
    this.tvGameName = tvGameName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the view by hand, because with true LayoutInflater returns the
    // parent rather than the inflated root, and bind would search the wrong view. Passing parent
    // still lets the root's layout_ attributes become params for it.
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException, so a parent
    // is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A labeled block: a failed lookup breaks out with id still set to the id just tried. That
    // skips every later lookup and the return, so control reaches the throw only on a miss.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's children, not the root itself, and casts to the
      // declared type without a check. A view of another class at this id therefore throws
      // ClassCastException instead of reaching the null check.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_fast_play;
      BLTextView btnFastPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnFastPlay == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      BLTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      BLTextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.desc_container;
      FrameLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.express_container;
      FrameLayout expressContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_zsk_img;
      ImageView ivZskImg = ViewBindings.findChildViewById(rootView, id);
      if (ivZskImg == null) {
        break missingId;
      }

      id = R.id.layout_bottom_control;
      BLConstraintLayout layoutBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomControl == null) {
        break missingId;
      }

      id = R.id.layout_detail_tabs;
      LinearLayout layoutDetailTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailTabs == null) {
        break missingId;
      }

      id = R.id.layout_exclusive_duration;
      BLFrameLayout layoutExclusiveDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusiveDuration == null) {
        break missingId;
      }

      id = R.id.recycler_view_input;
      RecyclerView recyclerViewInput = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInput == null) {
        break missingId;
      }

      id = R.id.recycler_view_tags;
      RecyclerView recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTags == null) {
        break missingId;
      }

      id = R.id.rl_iv_game_icon;
      RelativeLayout rlIvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIvGameIcon == null) {
        break missingId;
      }

      id = R.id.tab_game_comment;
      TextView tabGameComment = ViewBindings.findChildViewById(rootView, id);
      if (tabGameComment == null) {
        break missingId;
      }

      id = R.id.tab_game_detail;
      TextView tabGameDetail = ViewBindings.findChildViewById(rootView, id);
      if (tabGameDetail == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      FrameLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_comments_placeholder;
      TextView tvCommentsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // Uses R.id.tvTag. R also holds a separate R.id.tv_tag, so the layout's view must carry this
      // exact id for the lookup to succeed.
      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityGameDetailBinding((ConstraintLayout) rootView, back, btnFastPlay,
          btnLogout, btnReconnect, descContainer, expressContainer, ivGameIcon, ivZskImg,
          layoutBottomControl, layoutDetailTabs, layoutExclusiveDuration, recyclerViewInput,
          recyclerViewTags, rlIvGameIcon, tabGameComment, tabGameDetail, toolBarLayout,
          tvCommentsPlaceholder, tvGameName, tvTag);
    }
    // For example, if btn_logout is absent, id still holds R.id.btn_logout, so the message ends in
    // id/btn_logout, and btn_reconnect and every later id were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
