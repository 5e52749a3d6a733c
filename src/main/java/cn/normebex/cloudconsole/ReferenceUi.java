/*
 * Static factories build the app's controls in code from diagonal gradient backgrounds and raw
 * pixel sizes, and place() pins each child at a fixed pixel offset inside a FrameLayout through
 * its margins. The toggle and slider rows are each a clickable box holding a label plus a control,
 * and a disabled row is dimmed through its alpha. Toggle, Icon and Demo paint their graphics
 * straight onto a Canvas, Icon and Demo mostly from SVG-style path data. Demo reuses an Icon only
 * for its path helper and redraws itself every 33 ms while shown. Stage holds a fixed-size content
 * layer and scales and centers it to fit whatever size it is laid out at.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.PathParser;

import java.util.function.Consumer;

/** Vector controls whose assets and state changes are local to the app. */
final class ReferenceUi {
    /**
     * Shared palette: TEXT colors every label made by text() and the plain stroked icons, and CYAN
     * marks selected borders, slider progress and the slider thumb.
     */
    static final int CYAN = 0xff21d5ed;
    static final int TEXT = 0xffe2f1fc;
    static final int MUTED = 0xff93b3cb;

    /**
     * Gradient runs from a at the top-left to b at the bottom-right; stroke is a border color
     * drawn 1 px wide, and 0 means no border at all.
     */
    static GradientDrawable bg(int a, int b, int radius, int stroke) {
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{a, b});
        background.setCornerRadius(radius);
        if (stroke != 0) {
            background.setStroke(1, stroke);
        }
        return background;
    }

    /**
     * The size is set in raw pixels, so it does not follow the user's font scale. Font padding and
     * view padding are removed so the glyphs fit the tight heights that place() hands out.
     */
    static TextView text(Context context, String value, int sizePx) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(TEXT);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setIncludeFontPadding(false);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(0, 0, 0, 0);
        return view;
    }

    /**
     * The click listener drops the clicked view and just runs the action; focusable lets keyboard
     * or D-pad focus reach the button.
     */
    static TextView button(Context context, String value, Runnable action) {
        TextView view = text(context, value, 13);
        view.setGravity(Gravity.CENTER);
        view.setBackground(bg(0xff164460, 0xff10364f, 8, 0x66539bb2));
        view.setOnClickListener(ignored -> action.run());
        view.setFocusable(true);
        return view;
    }

    /**
     * Positioning is absolute: x and y become left and top margins in the parent FrameLayout.
     * Scroll containers also lose their overscroll effect and fading edges.
     */
    static void place(FrameLayout parent, View view, int x, int y, int width, int height) {
        if (view instanceof ScrollView || view instanceof HorizontalScrollView) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            view.setVerticalFadingEdgeEnabled(false);
            view.setHorizontalFadingEdgeEnabled(false);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        parent.addView(view, params);
    }

    /**
     * Being clickable, the box consumes touches that land on its empty areas, so they do not fall
     * through to views behind it.
     */
    static FrameLayout box(Context context) {
        FrameLayout value = new FrameLayout(context);
        value.setClickable(true);
        return value;
    }

    /**
     * Swaps the whole background each time; the selected state uses brighter fills and a CYAN
     * border instead of the muted one.
     */
    static void selected(View view, boolean value) {
        view.setBackground(bg(value ? 0xff105472 : 0xff0c2c46, value ? 0xff0b3e59 : 0xff09263e,
                9, value ? CYAN : 0x6649849b));
    }

    /**
     * Layout is a 155 px label with a 37×22 switch at x 156, y 8. When disabled, the switch
     * ignores clicks and the whole row is drawn at 48% opacity.
     */
    static View toggle(Context context, String label, boolean checked, boolean enabled,
                       Consumer<Boolean> change) {
        FrameLayout row = box(context);
        place(row, text(context, label, 13), 0, 0, 155, 38);
        Toggle toggle = new Toggle(context, label, checked, change);
        place(row, toggle, 156, 8, 37, 22);
        toggle.setEnabled(enabled);
        row.setAlpha(enabled ? 1f : 0.48f);
        return row;
    }

    /**
     * Single-callback form: the preview callback does nothing, so change sees only the value
     * committed at the end of a drag.
     */
    static View slider(Context context, String label, int min, int max, int value, boolean enabled,
                       Change change) {
        return slider(context, label, min, max, value, enabled, ignored -> {}, change);
    }

    /**
     * preview fires on every user-driven step while dragging, and commit fires once when the
     * finger lifts, and only if the value changed during that touch.
     */
    static View slider(Context context, String label, int min, int max, int value, boolean enabled,
                       Change preview, Change commit) {
        FrameLayout row = box(context);
        row.setBackground(bg(0xff0b2e49, 0xff0b2e49, 8, 0));
        place(row, text(context, label, 12), 5, 0, 64, 29);
        TextView number = text(context, value + "%", 11);
        number.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        place(row, number, 175, 0, 35, 29);
        SeekBar seek = new SeekBar(context);
        seek.setPadding(8, 0, 8, 0);
        // SeekBar counts from 0, so the range is shifted down by min and the start value is
        // clamped into it; e.g. min 50, max 150, value 200 gives max 100 and progress 100.
        seek.setMax(max - min);
        seek.setProgress(Math.max(min, Math.min(max, value)) - min);
        seek.setMinimumHeight(0);
        seek.setProgressTintList(ColorStateList.valueOf(CYAN));
        seek.setProgressBackgroundTintList(ColorStateList.valueOf(0xff244c66));
        GradientDrawable thumb = bg(CYAN, CYAN, 3, 0);
        // Sets the thumb's intrinsic size in pixels, so the SeekBar shows a 16×10 rounded bar
        // rather than a size taken from the drawable.
        thumb.setSize(16, 10);
        seek.setThumb(thumb);
        seek.setSplitTrack(false);
        seek.setEnabled(enabled);
        place(row, seek, 65, 0, 108, 29);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Listener state: pending holds the last value shown, starting at the initial value,
            // and changed records whether the user moved the bar during the current touch.
            int pending = value;
            boolean changed;

            @Override
            public void onProgressChanged(SeekBar v, int progress, boolean fromUser) {
                // Calls made in code to setProgress arrive with fromUser false and are ignored, so
                // only user input updates the label and reaches the callbacks.
                if (fromUser) {
                    pending = min + progress;
                    number.setText(pending + "%");
                    preview.set(pending);
                    changed = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar v) {
                // Reset at the start of every touch, so a tap that does not move the thumb commits
                // nothing.
                changed = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar v) {
                if (changed) {
                    commit.set(pending);
                }
            }
        });
        // A disabled row is dimmed and its content description becomes the label followed by a
        // fixed suffix, so accessibility services still announce something for it.
        row.setAlpha(enabled ? 1f : 0.45f);
        if (!enabled) {
            row.setContentDescription(label + "：当前播放器未提供接口");
        }
        return row;
    }

    interface Change {
        void set(int value);
    }

    /**
     * Draws a pill-shaped switch by hand. Its checked flag is the only state, and each click flips
     * it, redraws and passes the new value to the callback.
     */
    static final class Toggle extends View {
        final android.graphics.Paint paint = new android.graphics.Paint(
                android.graphics.Paint.ANTI_ALIAS_FLAG | android.graphics.Paint.FILTER_BITMAP_FLAG);
        boolean checked;

        Toggle(Context context, String label, boolean value, Consumer<Boolean> change) {
            super(context);
            checked = value;
            setContentDescription(label);
            setFocusable(true);
            setOnClickListener(ignored -> {
                checked = !checked;
                invalidate();
                change.accept(checked);
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Geometry comes from the view's height: for the 37×22 size used by toggle(), radius
            // is 11, and the knob is centered at x 26 when checked and at x 11 when not, inset 1
            // px.
            float radius = getHeight() / 2f;
            paint.setColor(checked ? 0xff20c7e6 : 0xffdae5e9);
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
            paint.setColor(0xffffffff);
            canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius - 1, paint);
        }

        /**
         * Reports itself as a Switch to accessibility services, and the node info below marks it
         * checkable with the current state, so screen readers announce it as on or off.
         */
        @Override
        public CharSequence getAccessibilityClassName() {
            return android.widget.Switch.class.getName();
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(info);
            info.setCheckable(true);
            info.setChecked(checked);
        }
    }

    /**
     * Draws a glyph chosen by kind within a 100×80 design space, and kind also becomes the content
     * description. Any unrecognized kind, including the empty one, falls through to the last
     * branch.
     */
    static final class Icon extends View {
        final android.graphics.Paint paint = new android.graphics.Paint(
                android.graphics.Paint.ANTI_ALIAS_FLAG | android.graphics.Paint.FILTER_BITMAP_FLAG);
        final String kind;

        Icon(Context context, String kind) {
            super(context);
            this.kind = kind;
            setContentDescription(kind);
        }

        /**
         * A stroke width of 0 selects fill, and anything else strokes with round caps and joins.
         * The path string is parsed again on every call.
         */
        void path(Canvas canvas, String data, int color, float stroke) {
            paint.setColor(color);
            paint.setStyle(stroke == 0 ? android.graphics.Paint.Style.FILL : android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
            paint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
            canvas.drawPath(PathParser.createPathFromPathData(data), paint);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            // The uniform scale fits 100×80 inside the view, and the leftover space is split
            // evenly; e.g. a 200×80 view gets scale 1 and is shifted 50 px to the right.
            float scale = Math.min(getWidth() / 100f, getHeight() / 80f);
            canvas.translate((getWidth() - 100 * scale) / 2f, (getHeight() - 80 * scale) / 2f);
            canvas.scale(scale, scale);
            if (kind.equals("keyboard")) {
                // Outlined shapes are drawn twice from the same data, first filled and then
                // stroked, giving a filled body with a lighter border.
                path(canvas, "M16 10H61Q70 10 70 19V50Q70 59 61 59H16Q7 59 7 50V19Q7 10 16 10Z",
                        0xff203e5e, 0);
                path(canvas, "M16 10H61Q70 10 70 19V50Q70 59 61 59H16Q7 59 7 50V19Q7 10 16 10Z",
                        0xffb5e4f3, 5);
                path(canvas, "M20 24h6m7 0h6m7 0h6M20 35h6m7 0h6m7 0h6M20 47h27", 0xff6fd9eb, 5);
                path(canvas, "M74 31C51 31 51 74 74 74C97 74 97 31 74 31Z", 0xff2884a8, 0);
                path(canvas, "M74 31C51 31 51 74 74 74C97 74 97 31 74 31Z", 0xffb5e4f3, 3);
                path(canvas, "M74 34v13", 0xffffffff, 4);
            } else if (kind.equals("gamepad")) {
                String body = "M29 19h42c10 0 14 6 17 17l7 25c3 12-8 16-15 8L68 55H32L20 69C13 77 2 73 5 61l7-25c3-11 7-17 17-17Z";
                path(canvas, body, 0xff246385, 0);
                path(canvas, body, 0xffaee5f5, 3);
                path(canvas, "M25 29v19M16 38h19", 0xffffffff, 6);
                int[] colors = {0xffc4edf6, 0xff66d9dd, 0xff91bee9, 0xff58c2e9};
                int[][] points = {{72, 30}, {81, 39}, {63, 39}, {72, 48}};
                // These four dots are drawn straight with drawCircle, so the fill style must be
                // set here instead of through path().
                paint.setStyle(android.graphics.Paint.Style.FILL);
                for (int i = 0; i < 4; i++) {
                    paint.setColor(colors[i]);
                    canvas.drawCircle(points[i][0], points[i][1], 4, paint);
                }
                paint.setColor(0xff102d43);
                canvas.drawCircle(39, 49, 7, paint);
                canvas.drawCircle(57, 49, 7, paint);
                path(canvas, "M44 32h12", 0xffb5e4f3, 3);
            } else if (kind.equals("radial")) {
                paint.setColor(0xff030a11);
                paint.setStyle(android.graphics.Paint.Style.FILL);
                canvas.drawCircle(50, 40, 38, paint);
                paint.setColor(0xffbacfdb);
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                canvas.drawCircle(50, 40, 38, paint);
                canvas.drawCircle(50, 40, 14, paint);
                path(canvas, "M50 2V26M50 54V78M12 40H36M64 40H88", 0xff9cb2c2, 1);
                paint.setStyle(android.graphics.Paint.Style.FILL);
                paint.setColor(0xff9cabb7);
                canvas.drawCircle(50, 40, 11, paint);
            } else if (kind.equals("close")) {
                path(canvas, "M29 19L71 61M71 19L29 61", TEXT, 5);
            } else if (kind.equals("back")) {
                path(canvas, "M60 14L33 40L60 66", TEXT, 5);
            } else if (kind.equals("copy")) {
                path(canvas, "M37 23V13H77V56H65M23 25H63V68H23Z", TEXT, 4);
            } else if (kind.equals("trash")) {
                path(canvas, "M27 25H73M40 25V15H60V25M32 27L35 68H65L68 27M44 36V58M56 36V58", TEXT, 4);
            } else if (kind.equals("restore")) {
                path(canvas, "M27 32A26 26 0 1 1 27 55M27 14V34H47", TEXT, 4);
            } else if (kind.equals("exit")) {
                path(canvas, "M52 13H77V67H52M15 40H61M27 27L14 40L27 53", TEXT, 4);
            } else if (kind.equals("repair")) {
                path(canvas, "M60 13L47 26L54 36L66 40L79 27Q84 53 59 52L30 73L20 63L45 39Q31 18 60 13Z",
                        TEXT, 3);
            } else {
                // Default glyph: two concentric circles with eight radial spokes.
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setColor(TEXT);
                paint.setStrokeWidth(5);
                canvas.drawCircle(50, 40, 20, paint);
                canvas.drawCircle(50, 40, 8, paint);
                // Spokes are 45° apart, starting at angle 0, and run from radius 20 out to radius
                // 29 around the center (50, 40).
                for (int i = 0; i < 8; i++) {
                    double angle = i * Math.PI / 4;
                    canvas.drawLine(50 + (float) Math.cos(angle) * 20,
                            40 + (float) Math.sin(angle) * 20,
                            50 + (float) Math.cos(angle) * 29,
                            40 + (float) Math.sin(angle) * 29, paint);
                }
            }
            canvas.restore();
        }
    }

    /**
     * An animated illustration whose content depends on mode: mode 2 drops the curve, mode 4 drops
     * the pulsing ring and adds a red mark, and mode 1 adds an extra pointer shape. The 100×76
     * design space is stretched to the view without keeping its aspect ratio.
     */
    static final class Demo extends View {
        final android.graphics.Paint paint = new android.graphics.Paint(
                android.graphics.Paint.ANTI_ALIAS_FLAG | android.graphics.Paint.FILTER_BITMAP_FLAG);
        final int mode;
        final Icon icon;

        Demo(Context context, int mode) {
            super(context);
            this.mode = mode;
            // This Icon is never attached to a layout and is used only for its path() helper.
            this.icon = new Icon(context, "");
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.scale(getWidth() / 100f, getHeight() / 76f);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setColor(0xff173d58);
            canvas.drawRoundRect(7, 8, 93, 68, 7, 7, paint);
            icon.path(canvas, "M16 24H84M16 40H84M35 15V59M59 15V59", 0x6652849a, 1);
            if (mode != 2) {
                icon.path(canvas, "M22 51Q50 62 72 30", 0xff22d5ef, 2);
            }
            // Phase repeats every 2800 ms, and the pulse eases from 0 to 1 and back: at phase 0 it
            // is 0, and at 1400 ms the phase is 0.5, cos(π) is -1, and the pulse is 1.
            float seconds = (SystemClock.uptimeMillis() % 2800) / 2800f;
            float pulse = (float) (0.5 - Math.cos(seconds * Math.PI * 2) * 0.5);
            if (mode != 4) {
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                paint.setColor(0xff28d9f0);
                // The ring grows from radius 5 to 21 while fading out. Alpha is restored
                // afterwards because the same Paint is reused for the later fills.
                paint.setAlpha((int) (180 * (1 - pulse)));
                canvas.drawCircle(61, 37, 5 + 16 * pulse, paint);
                paint.setAlpha(255);
            }
            if (mode == 1) {
                icon.path(canvas, "M28 24L28 44L34 38L39 47L43 44L38 36L46 36Z", 0xffe7f8ff, 0);
            }
            canvas.save();
            // Moves the final shape in time with the pulse: with mode other than 2, the offset
            // goes from (-14, 4) at pulse 0 to (0, -6) at pulse 1; with mode 2, it goes from (5,
            // 8) to (0, 0).
            canvas.translate(mode == 2 ? 5 * (1 - pulse) : -14 * (1 - pulse), mode == 2 ? 8 * (1 - pulse) : 4 - 10 * pulse);
            icon.path(canvas, "M61 35c-3-7-8-5-6 1l5 14-6-3c-5-2-7 2-3 5l13 12c4 3 12 0 15-4l3-8c1-4-3-6-6-5 0-4-5-5-7-2-1-5-6-5-7-2z", 0xfff7c49b, 0);
            canvas.restore();
            if (mode == 4) {
                icon.path(canvas, "M68 21H92M80 9V33M73 14L87 28", 0xffef6e75, 2);
            }
            canvas.restore();
            // Keeps the animation going at about 30 frames per second only while the view is
            // shown; once hidden, it waits for the next draw to start again.
            if (isShown()) {
                postInvalidateDelayed(33);
            }
        }
    }

    /**
     * Lays out its content at a fixed logical size and then scales that layer uniformly to fit, so
     * children placed with pixel offsets keep their proportions on any screen.
     */
    static final class Stage extends FrameLayout {
        /**
         * Logical design size in pixels. The fields are mutable, and onMeasure copies them into
         * the content's layout params on each pass.
         */
        int width = 852;
        int height = 393;
        final FrameLayout content;

        Stage(Context context) {
            super(context);
            content = new FrameLayout(context);
            content.setClipChildren(false);
            addView(content, new FrameLayout.LayoutParams(width, height));
            setClipChildren(false);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Copying the size before measuring lets a changed width or height take effect on the
            // next layout pass.
            content.getLayoutParams().width = width;
            content.getLayoutParams().height = height;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            updateViewport(getMeasuredWidth(), getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Runs again after layout, because the final bounds can differ from the measured size.
            updateViewport(right - left, bottom - top);
        }

        private void updateViewport(int widthPx, int heightPx) {
            float scale = Math.min(widthPx / (float) width, heightPx / (float) height);
            // A zero-sized stage, such as one not yet laid out, would give scale 0, so 1 is used
            // instead.
            if (scale <= 0) {
                scale = 1f;
            }
            // Scaling pivots on the top-left, so the translation alone centers the scaled layer;
            // e.g. a 1000×393 stage gets scale 1 and an x shift of (1000 - 852) / 2 = 74.
            content.setPivotX(0);
            content.setPivotY(0);
            content.setScaleX(scale);
            content.setScaleY(scale);
            content.setTranslationX((widthPx - width * scale) / 2f);
            content.setTranslationY((heightPx - height * scale) / 2f);
        }
    }
}
