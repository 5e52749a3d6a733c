/*
 * Mirrors a SurfaceView into an ImageView by polling on the main thread: each attempt copies the
 * surface's pixels with PixelCopy into a fresh bitmap, and every finished or skipped attempt
 * schedules the next one 200 ms later. The supplier is asked again on each attempt, so the source
 * surface may change or be absent for a while. Only one copy runs at a time, and ready runs once,
 * after the first successful frame. close(), which also runs when the target is detached, stops
 * the loop and clears the image.
 */
package cn.normebex.cloudconsole;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import java.util.function.Supplier;

/** Mirrors the video surface into a low-rate bitmap snapshot. */
public final class ReferenceVideoPreview implements Runnable, View.OnAttachStateChangeListener {
    /**
     * run() and the PixelCopy result callback both execute on this main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView target;
    private final Supplier<SurfaceView> source;
    private final Runnable ready;
    private boolean closed;
    private boolean inFlight;
    private boolean hasFrame;

    public ReferenceVideoPreview(ImageView target, Supplier<SurfaceView> source, Runnable ready) {
        this.target = target;
        this.source = source;
        this.ready = ready;
        target.addOnAttachStateChangeListener(this);
        handler.post(this);
    }

    @Override
    public void run() {
        if (closed || inFlight) {
            return;
        }
        SurfaceView view = source.get();
        if (!target.isShown() || view == null || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getHolder().getSurface().isValid()) {
            schedule();
            return;
        }
        Rect bounds = new Rect();
        target.getGlobalVisibleRect(bounds);
        // Width is the target's visible width capped at 852, and height keeps the source's aspect
        // ratio; e.g. 1000 visible px from a 1920×1080 surface gives 852 × round(479.25) =
        // 852×479.
        int width = Math.max(1, Math.min(852, bounds.width()));
        int height = Math.max(1, Math.round((float) width * view.getHeight() / view.getWidth()));
        Bitmap next = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        inFlight = true;
        try {
            PixelCopy.request(view, next, result -> {
                inFlight = false;
                if (!closed && result == PixelCopy.SUCCESS) {
                    target.setImageBitmap(next);
                    if (!hasFrame) {
                        hasFrame = true;
                        ready.run();
                    }
                } else {
                    // A failed copy, or one that finishes after close, is recycled, and the last
                    // frame that succeeded stays on screen.
                    next.recycle();
                }
                schedule();
            }, handler);
        } catch (IllegalArgumentException invalidSurface) {
            inFlight = false;
            next.recycle();
            schedule();
        }
    }

    private void schedule() {
        if (!closed) {
            handler.postDelayed(this, 200);
        }
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(this);
        target.removeOnAttachStateChangeListener(this);
        target.setImageDrawable(null);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        close();
    }
}
