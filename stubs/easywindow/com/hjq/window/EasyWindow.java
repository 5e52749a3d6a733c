// Stand-in for EasyWindow (com.github.getActivity:EasyWindow, not served by Maven Central): a
// floating window added over an activity through its WindowManager, cancelled by tag or when the
// activity is destroyed.
package com.hjq.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.window.draggable.SpringBackDraggable;

import java.util.ArrayList;
import java.util.List;

public class EasyWindow<X extends EasyWindow<?>> {

    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> easyWindow, V view);
    }

    public interface OnWindowLifecycle {
        default void onWindowShow(EasyWindow<?> window) {
        }

        default void onWindowCancel(EasyWindow<?> window) {
        }
    }

    private static final List<EasyWindow<?>> SHOWING = new ArrayList<>();

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private String tag;
    private SpringBackDraggable draggable;
    private OnWindowLifecycle lifecycle;
    private boolean showing;

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    public static void cancelByTag(String tag) {
        for (EasyWindow<?> window : new ArrayList<>(SHOWING)) {
            if (tag.equals(window.tag)) {
                window.cancel();
            }
        }
    }

    @SuppressWarnings("ClickableViewAccessibility")
    private EasyWindow(Activity activity) {
        windowManager = activity.getWindowManager();
        decorView = new FrameLayout(activity) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return draggable != null && draggable.onInterceptTouchEvent(this, event);
            }
        };
        decorView.setOnTouchListener((v, event) -> draggable != null && draggable.onTouchEvent(this, v, event));
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowParams.gravity = Gravity.CENTER;
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancel();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    private Context getContext() {
        return decorView.getContext();
    }

    public X setTag(String tag) {
        this.tag = tag;
        return self();
    }

    public X setContentView(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, decorView, true);
        return self();
    }

    public X setGravity(int gravity) {
        windowParams.gravity = gravity;
        return self();
    }

    public X setYOffset(int y) {
        windowParams.y = y;
        return self();
    }

    public X setDraggable(SpringBackDraggable draggable) {
        this.draggable = draggable;
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> X setOnClickListener(int id, OnClickListener<V> listener) {
        decorView.findViewById(id).setOnClickListener(v -> listener.onClick(this, (V) v));
        return self();
    }

    public X setOnWindowLifecycle(OnWindowLifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return self();
    }

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public <V extends View> V findViewById(int id) {
        return decorView.findViewById(id);
    }

    /** Places the window's top-left corner at (x, y) on the screen. */
    public void moveTo(int x, int y) {
        windowParams.gravity = Gravity.TOP | Gravity.START;
        windowParams.x = x;
        windowParams.y = y;
        if (showing) {
            windowManager.updateViewLayout(decorView, windowParams);
        }
    }

    public X show() {
        if (!showing) {
            windowManager.addView(decorView, windowParams);
            showing = true;
            SHOWING.add(this);
            if (lifecycle != null) {
                lifecycle.onWindowShow(this);
            }
        }
        return self();
    }

    public void cancel() {
        if (showing) {
            windowManager.removeViewImmediate(decorView);
            showing = false;
            SHOWING.remove(this);
            if (lifecycle != null) {
                lifecycle.onWindowCancel(this);
            }
        }
    }
}
