/*
 * Binds the video dialog layout: a FrameLayout root holding a poster image, a top hint text and a
 * media3 PlayerView. inflate creates the layout and delegates to bind, which requires all three
 * children and throws with the name of the first one missing.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * 弹窗 [dialog_lx_video.xml]（视频）。
 */
public final class DialogLxVideoBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind fills it by casting the given root to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView lxVideoPoster;

    @NonNull
    public final TextView lxVideoTopHint;

    /**
     * The media3 player surface; no player is set on it here, and that is left to the caller.
     */
    @NonNull
    public final PlayerView lxVideoView;

    private DialogLxVideoBinding(@NonNull FrameLayout rootView,
                                 @NonNull ImageView lxVideoPoster,
                                 @NonNull TextView lxVideoTopHint,
                                 @NonNull PlayerView lxVideoView) {
        this.rootView = rootView;
        this.lxVideoPoster = lxVideoPoster;
        this.lxVideoTopHint = lxVideoTopHint;
        this.lxVideoView = lxVideoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLxVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and attaches through addView below, so with
        // attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.dialog_lx_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLxVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it names the view that was
        // not found.
        missingId:
        {
            id = R.id.lxVideoPoster;
            ImageView lxVideoPoster = ViewBindings.findChildViewById(rootView, id);
            if (lxVideoPoster == null) {
                break missingId;
            }

            id = R.id.lxVideoTopHint;
            TextView lxVideoTopHint = ViewBindings.findChildViewById(rootView, id);
            if (lxVideoTopHint == null) {
                break missingId;
            }

            id = R.id.lxVideoView;
            PlayerView lxVideoView = ViewBindings.findChildViewById(rootView, id);
            if (lxVideoView == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views, which is why every field can be
            // marked non-null.
            return new DialogLxVideoBinding((FrameLayout) rootView, lxVideoPoster, lxVideoTopHint, lxVideoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
