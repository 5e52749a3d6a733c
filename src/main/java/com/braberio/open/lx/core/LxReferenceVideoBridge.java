/*
 * Lays a filtering renderer over the player's WebRTC surface so frames are drawn with the picture
 * settings from ReferencePictureStore, and hands the live view to a preview. attach finds the
 * inner player, inserts the renderer just above the original, keeps its bounds in step through a
 * layout listener and routes video to it through AtKit; dispose undoes all of this and clears the
 * fields so attach can run again.
 */
package com.braberio.open.lx.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.normebex.cloudconsole.ReferencePictureStore;
import cn.normebex.cloudconsole.ReferenceVideoPreview;

import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.AtKit;
import com.media.atkit.rtc.widgets.RtcSurfaceViewRenderer;
import com.media.sdk.webrtc.EglBase;
import com.media.sdk.webrtc.LxPictureDrawer;
import com.media.sdk.webrtc.RendererCommon;

/**
 * Places a picture-adjusting renderer over the player's video surface and
 * exposes the live view to a preview.
 */
public final class LxReferenceVideoBridge {
    private final ReferencePictureStore store;
    private FilteredRenderer filtered;
    private RtcSurfaceViewRenderer original;
    private ReferenceVideoPreview preview;
    private View.OnLayoutChangeListener layout;

    public LxReferenceVideoBridge(ReferencePictureStore store) {
        this.store = store;
    }

    /**
     * Depth-first search returning the first player in child order, or null.
     */
    public static AbsIjkVideoView findPlayer(View view) {
        if (view instanceof AbsIjkVideoView) return (AbsIjkVideoView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsIjkVideoView found = findPlayer(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void mouseSize(View rendered, int percent) {
        AbsIjkVideoView player = findPlayer(rendered);
        if (player == null) return;
        ImageView cursor = player.getCursorImageView();
        if (cursor != null) {
            // Scale the cursor from its top-left corner.
            cursor.setPivotX(0);
            cursor.setPivotY(0);
            // A percent of 150 gives scale 1.5; 100 restores normal size.
            cursor.setScaleX(percent / 100f);
            cursor.setScaleY(percent / 100f);
        }
    }

    public boolean attach(View rendered) {
        AbsIjkVideoView player = findPlayer(rendered);
        if (player == null) return false;
        // The stored mouse size is applied on every call, even when the renderer is already
        // attached.
        mouseSize(rendered, store.snapshot().mouseSize);
        if (filtered != null) return true;
        // Only an RtcSurfaceViewRenderer surface can be overlaid; other render views report false.
        if (!(player.mRenderView instanceof RtcSurfaceViewRenderer)) return false;

        original = (RtcSurfaceViewRenderer) player.mRenderView;
        ViewGroup parent = (ViewGroup) original.getParent();
        if (parent == null) return false;

        // Pause the original renderer once the filtered one has drawn its first frame.
        filtered = new FilteredRenderer(rendered.getContext(), store,
                () -> { if (original != null) original.pauseVideo(); });
        // Index plus one places the overlay directly above the original in drawing order, and a
        // size of at least 1 keeps it from being zero-sized before the first layout.
        parent.addView(filtered, parent.indexOfChild(original) + 1,
                new FrameLayout.LayoutParams(
                        Math.max(1, original.getWidth()), Math.max(1, original.getHeight())));
        // Every relayout of the original re-copies its size, position and translation onto the
        // overlay.
        layout = (v, l, t, r, b, ol, ot, or, ob) -> syncBounds();
        original.addOnLayoutChangeListener(layout);
        syncBounds();
        // If routing video fails, the half-built overlay is torn down before the exception
        // propagates.
        try { AtKit.setVideoView(filtered); } catch (RuntimeException e) { dispose(); throw e; }
        return true;
    }

    private void syncBounds() {
        if (filtered == null || original == null) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) filtered.getLayoutParams();
        lp.width = Math.max(1, original.getWidth());
        lp.height = Math.max(1, original.getHeight());
        // Margins copy the original's position inside the shared parent.
        lp.leftMargin = original.getLeft();
        lp.topMargin = original.getTop();
        filtered.setLayoutParams(lp);
        // Follow the original renderer's translation.
        filtered.setTranslationX(original.getTranslationX());
        filtered.setTranslationY(original.getTranslationY());
    }

    public Runnable preview(ImageView target, Runnable first) {
        // Only one preview lives at a time; a new call closes the previous one.
        if (preview != null) preview.close();
        preview = new ReferenceVideoPreview(target,
                () -> filtered != null ? filtered : original, first);
        return preview::close;
    }

    public void dispose() {
        if (preview != null) { preview.close(); preview = null; }
        if (original != null) {
            if (layout != null) original.removeOnLayoutChangeListener(layout);
            original.disableFpsReduction();
        }
        if (filtered != null) {
            filtered.release();
            ViewParent parent = filtered.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(filtered);
        }
        filtered = null;
        original = null;
        layout = null;
    }

    private static final class FilteredRenderer extends RtcSurfaceViewRenderer {
        final ReferencePictureStore store;
        final Runnable ready;
        boolean initialized;
        boolean first;
        FilteredRenderer(Context context, ReferencePictureStore store, Runnable ready) {
            super(context);
            this.store = store;
            this.ready = ready;
            // This surface only draws frames; touches go to the player view below it.
            setClickable(false);
            setFocusable(false);
        }
        @Override public void init(EglBase.Context context,
                RendererCommon.RendererEvents rendererEvents) {
            // Repeated init calls are ignored; the first sets up a plain EGL config and a drawer
            // reading store::effective.
            if (initialized) return;
            super.init(context, rendererEvents, EglBase.CONFIG_PLAIN,
                    new LxPictureDrawer(store::effective));
            initialized = true;
        }
        @Override public void onFirstFrameRendered() {
            super.onFirstFrameRendered();
            // ready is posted to the UI thread once, on the first frame; since it runs later, its
            // lambda checks original, which dispose may have cleared meanwhile.
            if (!first) {
                first = true;
                post(ready);
            }
        }
        @Override public void release() {
            // Does nothing unless init ran, and resets the flag so init can run again.
            if (!initialized) return;
            super.release();
            initialized = false;
        }
    }
}
