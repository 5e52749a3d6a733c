/*
 * Shows a layer of on-screen game keys built from a JSON layout and splits each multi-touch
 * gesture between those keys and a separate gameplay view. Every pointer is claimed at its down
 * event by whichever side lies under it and is tracked in one of two pointer-id bitmasks. Each
 * incoming event is then re-dispatched as one copy per side, and the last copy sent to each side
 * is kept so that a later cancel can be sent to it. Keys translate touches into calls on the
 * shared Press and Sink: taps, relative mouse moves, stick or direction presses, expandable
 * containers and a long-press radial wheel. Each widget registers a cancel action, and
 * releaseInputs runs them all whenever the layout, size, target view, visibility or window
 * attachment changes.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReferenceGameControls extends FrameLayout {
    private final ReferenceInput.Sink sink;
    private final ReferenceInput.Press press;
    private final KeyTouchFeedback feedback;
    private final ReferenceUi.Stage stage;
    /**
     * Every artwork created by add, containers' children included, so opacity and releaseInputs
     * can reach each of them; cleared on each render.
     */
    private final List<ReferenceKeyArtwork> keys = new ArrayList<>();
    /**
     * Per-widget reset actions (container close, direction and radial cancel) that releaseInputs
     * runs; rebuilt on each render along with the views.
     */
    private final List<Runnable> cancels = new ArrayList<>();
    private String layoutJson;
    /**
     * Opacity percent from opacity(), or null to use each key's own style opacity; load resets it,
     * but a resize re-render keeps it.
     */
    private Integer opacityOverride;
    /**
     * Viewport passed to ReferenceLayout for positions and sizes; renderLayout replaces both
     * values with the stage size before any key is placed.
     */
    private float layoutWidth = 852;
    private float layoutHeight = 393;
    /**
     * Bitmasks with bit (1 << pointer id) set for each live pointer owned by the keys or by the
     * gameplay view; pointer id 2 sets bit value 4.
     */
    private int keyPointers;
    private int gamePointers;
    /**
     * Copies of the last event dispatched to each side, kept so cancelTouches can resend them as
     * ACTION_CANCEL; recycled when replaced.
     */
    private MotionEvent lastKeys;
    private MotionEvent lastGame;
    /**
     * Target for pointers that land outside every key; when null, those pointers are tracked but
     * dispatched nowhere.
     */
    private View gameplay;

    public ReferenceGameControls(Context context, ReferenceInput.Sink sink) {
        super(context);
        this.sink = sink;
        press = new ReferenceInput.Press(sink);
        feedback = new KeyTouchFeedback(context);
        stage = new ReferenceUi.Stage(context);
        addView(stage, new LayoutParams(-1, -1));
        // Splitting is enabled on all three levels so separate pointers can reach different key
        // views at once.
        setMotionEventSplittingEnabled(true);
        stage.setMotionEventSplittingEnabled(true);
        stage.content.setMotionEventSplittingEnabled(true);
        setTag("console-v111-game-input");
    }

    public void setTouchFeedbackEnabled(boolean enabled) {
        feedback.setEnabled(enabled);
    }

    public void load(String json) throws JSONException {
        // Parsing before the field is assigned means malformed JSON throws here and leaves the
        // current layout in place.
        ReferenceLayout.parse(json);
        layoutJson = json;
        opacityOverride = null;
        renderLayout();
    }

    private void renderLayout() throws JSONException {
        // Re-parses the stored JSON on every render, so a resize lays keys out against the new
        // stage size.
        ReferenceLayout layout = ReferenceLayout.parse(layoutJson);
        // Clamped to at least 1 so layout math never runs against a zero-sized stage before the
        // first measure.
        layoutWidth = Math.max(1, stage.width);
        layoutHeight = Math.max(1, stage.height);
        // Held presses and touch streams are released before their views are removed; otherwise
        // removed keys could leave inputs held down.
        releaseInputs();
        stage.content.removeAllViews();
        keys.clear();
        cancels.clear();
        for (int i = 0; i < layout.controls.length(); i++) {
            JSONObject key = layout.controls.optJSONObject(i);
            if (key != null) {
                add(key, ReferenceLayout.x(key, layoutWidth, layoutHeight),
                        ReferenceLayout.y(key, layoutWidth, layoutHeight), null);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Rebuilds only on a real, non-empty size change, so ordinary relayouts keep the existing
        // key views and their touch state.
        if (width > 0 && height > 0 && (stage.width != width || stage.height != height)) {
            stage.width = width;
            stage.height = height;
            if (layoutJson != null) {
                try {
                    renderLayout();
                } catch (JSONException error) {
                    // load already parsed this same string successfully, so a failure here is
                    // turned into an unchecked error instead of being declared by onLayout.
                    throw new IllegalStateException("Validated layout became invalid", error);
                }
            }
            // The stage gets an exact measure at the new size after its children were replaced,
            // before super lays it out.
            stage.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void opacity(int percent) {
        // Clamps to 0–100, so 150 becomes 100 (alpha 1.0) and -5 becomes 0 (alpha 0).
        opacityOverride = Math.max(0, Math.min(100, percent));
        for (ReferenceKeyArtwork key : keys) {
            key.setAlpha(opacityOverride / 100f);
        }
    }

    public void setGameplayView(View view) {
        // releaseInputs runs before the field changes, so the cancel for a still-active game
        // stream goes to the old view, not the new one.
        if (gameplay != view) releaseInputs();
        gameplay = view;
    }

    /**
     * Hit test against visible key artworks in stage.content, checking the topmost child first;
     * the radial wheel is a plain View and never matches.
     */
    private boolean keyAt(float x, float y) {
        float scale = stage.content.getScaleX();
        // Maps from this view's coordinates into content coordinates, using the X scale for both
        // axes.
        float localX = (x - stage.getX() - stage.content.getX()) / scale;
        float localY = (y - stage.getY() - stage.content.getY()) / scale;
        for (int i = stage.content.getChildCount() - 1; i >= 0; i--) {
            View child = stage.content.getChildAt(i);
            if (!(child instanceof ReferenceKeyArtwork) || child.getVisibility() != VISIBLE) continue;
            float artworkWidth = child.getWidth() * child.getScaleX();
            float artworkHeight = child.getHeight() * child.getScaleY();
            // Children scale around their center pivot (set in add), so the drawn box is centered
            // in the layout box: width 100 at scale 1.2 draws 120 wide, with left at x - 10.
            float left = child.getX() + (child.getWidth() - artworkWidth) / 2f;
            float top = child.getY() + (child.getHeight() - artworkHeight) / 2f;
            if (localX >= left && localX < left + artworkWidth
                    && localY >= top && localY < top + artworkHeight) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        // A cancel from the parent ends both streams and every held key at once, and nothing is
        // forwarded.
        if (action == MotionEvent.ACTION_CANCEL) {
            releaseInputs();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // Asks the system to deliver this gesture's moves without batching, for lower input
            // latency.
            requestUnbufferedDispatch(event);
            // A new first finger means any stream left over from an earlier gesture is cancelled
            // and both masks start empty.
            cancelTouches();
        }
        // Each new pointer is routed either to the key overlay or to the gameplay view.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
            // A pointer's owner is chosen only once, when it goes down, so dragging off a key
            // still keeps it with the keys.
            int pointer = 1 << event.getPointerId(index);
            if (keyAt(event.getX(index), event.getY(index))) keyPointers |= pointer;
            else gamePointers |= pointer;
        }
        // Computed now, while the new pointer's bit is still set, so feedback fires only for a
        // finger that lands on a key.
        boolean keyDown = (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
                && (keyPointers & (1 << event.getPointerId(index))) != 0;
        if (keyPointers != 0) {
            // ReferenceTouchSplit.copy receives the event and the key mask; when it returns null,
            // the keys get no event this time.
            MotionEvent copy = ReferenceTouchSplit.copy(event, keyPointers);
            if (copy != null) {
                if (lastKeys != null) lastKeys.recycle();
                lastKeys = MotionEvent.obtain(copy);
                super.dispatchTouchEvent(copy);
                copy.recycle();
            }
        }
        if (gamePointers != 0 && gameplay != null) {
            MotionEvent copy = ReferenceTouchSplit.copy(event, gamePointers);
            if (copy != null) {
                int[] surface = new int[2];
                int[] view = new int[2];
                getLocationOnScreen(surface);
                gameplay.getLocationOnScreen(view);
                // Shifts coordinates from this view's screen origin to the gameplay view's;
                // overlay at y=0 and gameplay at y=100 gives an offset of -100.
                copy.offsetLocation(surface[0] - view[0], surface[1] - view[1]);
                if (lastGame != null) lastGame.recycle();
                lastGame = MotionEvent.obtain(copy);
                gameplay.dispatchTouchEvent(copy);
                copy.recycle();
            }
        }
        // Bits are cleared only after dispatch, so the up event still reaches the side that owned
        // that pointer.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            int released = 1 << event.getPointerId(index);
            keyPointers &= ~released;
            gamePointers &= ~released;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            gamePointers = 0;
            keyPointers = 0;
        }
        if (keyDown) feedback.press();
        return true;
    }

    private void cancelTouches() {
        if (lastKeys != null) {
            // A cancel is sent only to a side that still had live pointers; the stored copy is
            // recycled either way.
            if (keyPointers != 0) {
                lastKeys.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(lastKeys);
            }
            lastKeys.recycle();
            lastKeys = null;
        }
        if (lastGame != null) {
            if (gamePointers != 0 && gameplay != null) {
                lastGame.setAction(MotionEvent.ACTION_CANCEL);
                gameplay.dispatchTouchEvent(lastGame);
            }
            lastGame.recycle();
            lastGame = null;
        }
        gamePointers = 0;
        keyPointers = 0;
    }

    /**
     * Creates one key view, sizes and places it, then attaches behaviour by type; recursion builds
     * container children, and siblings collects them for the parent container.
     */
    private View add(JSONObject key, float x, float y, List<View> siblings) {
        ReferenceKeyArtwork view = new ReferenceKeyArtwork(getContext(), key);
        view.setLabelViewport(layoutWidth, layoutHeight);
        keys.add(view);
        view.setContentDescription("游戏按键 " + key.optString("label",
                ReferenceLayout.mappingLabel(key)));
        view.setClickable(true);
        // Layout sizes are rounded and held at least 1 pixel, so a zero-size key still gets a
        // view.
        int width = Math.max(1, Math.round(ReferenceLayout.width(key, layoutWidth, layoutHeight)));
        int height = Math.max(1, Math.round(ReferenceLayout.height(key, layoutWidth, layoutHeight)));
        ReferenceUi.place(stage.content, view, Math.round(x), Math.round(y), width, height);
        float scale = ReferenceLayout.scale(key);
        view.setPivotX(width / 2f);
        view.setPivotY(height / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        // A live opacity override wins over the key's style opacity, which defaults to 1.
        view.setAlpha(opacityOverride == null
                ? (float) ReferenceLayout.object(key, "style").optDouble("opacity", 1)
                : opacityOverride / 100f);
        if (siblings != null) siblings.add(view);
        String type = key.optString("type");
        if (type.equals("kb-container")) {
            List<View> children = new ArrayList<>();
            JSONArray items = key.optJSONArray("containerArr");
            // Children sit in a row to the right, 8 px apart: a container at x=100 and 60 wide
            // puts its first child at 168, and after a 40-wide child the next one goes at 216.
            float childX = x + ReferenceLayout.width(key, layoutWidth, layoutHeight) + 8;
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject child = items.optJSONObject(i);
                    if (child == null) continue;
                    View childView = add(child, childX, y, children);
                    childX += childView.getLayoutParams().width + 8;
                    // Children start hidden and appear only when the container is opened.
                    childView.setVisibility(GONE);
                }
            }
            Runnable close = () -> {
                for (View child : children) {
                    // A child that is itself a container holds its own close action as its tag, so
                    // closing a parent also closes nested containers.
                    Object cancel = child.getTag();
                    if (cancel instanceof Runnable) ((Runnable) cancel).run();
                    // A synthetic cancel makes any child in the middle of a touch release its
                    // press before it is hidden.
                    MotionEvent event = MotionEvent.obtain(0, 0,
                            MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    child.dispatchTouchEvent(event);
                    event.recycle();
                    child.setVisibility(GONE);
                }
                view.show(false);
            };
            // The tag lets an enclosing container close this one; the cancels list lets
            // releaseInputs close it too.
            view.setTag(close);
            cancels.add(close);
            view.setOnClickListener(item -> {
                // The artwork's pressed state is the toggle: pressed means open, so a click closes
                // it, otherwise it shows the children.
                boolean next = !view.pressed;
                if (!next) close.run();
                else {
                    for (View child : children) child.setVisibility(VISIBLE);
                    view.show(true);
                }
            });
        } else if (type.equals("radial")) {
            radial(view, key);
        } else if (type.equals("gamepad_stick") || type.equals("joystick")
                || type.equals("gamepad_dpad") || type.equals("cross-pad") || type.equals("d-pad")) {
            directions(view, key);
        } else {
            view.setOnTouchListener(new OnTouchListener() {
                // Id of the pointer that pressed this key, or -1 while idle; lastX and lastY are
                // its previous local position.
                int pointer = -1;
                float lastX;
                float lastY;

                @Override
                public boolean onTouch(View target, MotionEvent event) {
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN) {
                        pointer = event.getPointerId(0);
                        lastX = event.getX();
                        lastY = event.getY();
                        view.show(press.down(view, key.optJSONObject("mapping")));
                        return true;
                    }
                    if (action == MotionEvent.ACTION_CANCEL) {
                        pointer = -1;
                        view.show(press.up(view, true));
                        return true;
                    }
                    boolean ended = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                            && event.getPointerId(event.getActionIndex()) == pointer;
                    // Moves of the pressing pointer become relative mouse motion, and the final
                    // position on release is still sent before the key goes up.
                    if ((action == MotionEvent.ACTION_MOVE || ended) && pointer != -1) {
                        int index = event.findPointerIndex(pointer);
                        if (index >= 0) {
                            float currentX = event.getX(index);
                            float currentY = event.getY(index);
                            if (currentX != lastX || currentY != lastY) {
                                // Local deltas are scaled back by the content and key scales: a 10
                                // px local move with content scale 0.5 and key scale 2 sends 10.
                                sink.mouseMove((currentX - lastX)
                                        * stage.content.getScaleX() * view.getScaleX(),
                                        (currentY - lastY)
                                                * stage.content.getScaleY() * view.getScaleY());
                            }
                            lastX = currentX;
                            lastY = currentY;
                        }
                    }
                    if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                            && event.getPointerId(event.getActionIndex()) == pointer) {
                        pointer = -1;
                        view.show(press.up(view, false));
                        return true;
                    }
                    // Keeps claiming the event stream only while a pointer is tracked.
                    return pointer != -1;
                }
            });
        }
        return view;
    }

    private void directions(ReferenceKeyArtwork view, JSONObject key) {
        // Stick side comes from mapping.target.stick and defaults to "left"; only "gamepad_stick"
        // sends analog values, and the other types press direction mappings.
        String side = ReferenceLayout.object(ReferenceLayout.object(key, "mapping"), "target")
                .optString("stick", "left");
        boolean analog = key.optString("type").equals("gamepad_stick");
        // One token object per direction, used as the Press owner, so each of the four directions
        // is held and released on its own.
        Map<String, Object> owners = new HashMap<>();
        Set<String> active = new HashSet<>();
        for (String direction : new String[]{"up", "down", "left", "right"}) {
            owners.put(direction, new Object());
        }
        Runnable cancel = () -> {
            for (Object owner : owners.values()) press.up(owner, true);
            active.clear();
            if (analog) sink.stick(side, 0, 0);
            view.show(false);
            view.direction("");
        };
        cancels.add(cancel);
        view.setOnTouchListener(new OnTouchListener() {
            int pointer = -1;

            @Override
            public boolean onTouch(View target, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) pointer = event.getPointerId(0);
                if (action == MotionEvent.ACTION_CANCEL || (action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_POINTER_UP)
                        && event.getPointerId(event.getActionIndex()) == pointer) {
                    pointer = -1;
                    cancel.run();
                    return true;
                }
                int index = event.findPointerIndex(pointer);
                // Returns false when the tracked pointer is absent from this event, for example
                // when no down was seen.
                if (index < 0) return false;
                // The offset from center is divided by 36% of the size, so on a 100-wide key a
                // touch at x=86 gives dx = 1 and one at x=68 gives 0.5.
                float dx = (event.getX(index) - view.getWidth() / 2f)
                        / (view.getWidth() * 0.36f);
                float dy = (event.getY(index) - view.getHeight() / 2f)
                        / (view.getHeight() * 0.36f);
                // Vectors longer than 1 are scaled down to unit length, and shorter ones are left
                // as they are.
                float length = (float) Math.max(1, Math.hypot(dx, dy));
                dx /= length;
                dy /= length;
                view.show(true);
                view.stick(dx, dy);
                if (analog) {
                    // Values under 0.12 on an axis snap to 0, and dy is negated so dragging up
                    // sends a positive value.
                    sink.stick(side, Math.abs(dx) < .12 ? 0 : dx,
                            Math.abs(dy) < .12 ? 0 : -dy);
                    return true;
                }
                Set<String> next = new HashSet<>();
                // Each axis beyond 0.28 adds a direction, so a diagonal holds two directions at
                // once.
                if (dy < -.28) next.add("up");
                if (dy > .28) next.add("down");
                if (dx < -.28) next.add("left");
                if (dx > .28) next.add("right");
                JSONObject mappings = key.optJSONObject("mappings");
                // Only changes are sent: newly entered directions go down, and directions that
                // were left go up.
                for (String direction : owners.keySet()) {
                    if (next.contains(direction) && !active.contains(direction)) {
                        press.down(owners.get(direction), mappings == null
                                ? null : mappings.optJSONObject(direction));
                    }
                    if (!next.contains(direction) && active.contains(direction)) {
                        press.up(owners.get(direction), true);
                    }
                }
                active.clear();
                active.addAll(next);
                // The highlighted direction is the dominant axis; a tie goes to left or right.
                view.direction(next.isEmpty() ? ""
                        : (Math.abs(dy) > Math.abs(dx) ? (dy < 0 ? "up" : "down")
                        : (dx < 0 ? "left" : "right")));
                return true;
            }
        });
    }

    private void radial(ReferenceKeyArtwork view, JSONObject key) {
        JSONArray itemsSource = key.optJSONArray("buttons");
        JSONArray buttons = itemsSource == null ? new JSONArray() : itemsSource;
        // Single-element arrays let the lambdas and the wheel view share and change this state.
        int[] selected = {-1};
        boolean[] expanded = {false};
        // The wheel radius is the key width times style expandRadius (default 1.8) and at least
        // 60: a 50-wide key gives 90.
        float radius = Math.max(60f, ReferenceLayout.width(key, layoutWidth, layoutHeight)
                * (float) ReferenceLayout.object(key, "style").optDouble("expandRadius", 1.8));
        View wheel = new View(getContext()) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                int count = buttons.length();
                if (count == 0) return;
                float center = getWidth() / 2f;
                for (int i = 0; i < count; i++) {
                    paint.setColor(i == selected[0] ? 0xCC007AFF : 0xBB061424);
                    RectF oval = new RectF(2, 2, getWidth() - 2, getHeight() - 2);
                    // Slices are equal and start at the top, going clockwise; each label sits at
                    // 66% of the radius in the middle of its slice.
                    canvas.drawArc(oval, -90 + i * 360f / count, 360f / count, true, paint);
                    JSONObject item = buttons.optJSONObject(i);
                    double angle = Math.toRadians(-90 + (i + .5) * 360.0 / count);
                    paint.setColor(0xFFFFFFFF);
                    paint.setTextSize(12);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(item == null ? "" : item.optString("label",
                                    ReferenceLayout.mappingLabel(item)),
                            center + (float) Math.cos(angle) * center * .66f,
                            center + (float) Math.sin(angle) * center * .66f, paint);
                }
                paint.setColor(0xFF122638);
                // The central hub covers 35% of the radius, which matches the no-selection zone
                // used while dragging.
                canvas.drawCircle(center, center, center * .35f, paint);
            }
        };
        // The wheel is centered on the key's center and is twice the radius on each side.
        ReferenceUi.place(stage.content, wheel,
                Math.round(ReferenceLayout.x(key, layoutWidth, layoutHeight)
                        + ReferenceLayout.width(key, layoutWidth, layoutHeight) / 2f - radius),
                Math.round(ReferenceLayout.y(key, layoutWidth, layoutHeight)
                        + ReferenceLayout.height(key, layoutWidth, layoutHeight) / 2f - radius),
                Math.round(radius * 2), Math.round(radius * 2));
        wheel.setVisibility(GONE);
        // The wheel is only drawn; touches keep going to the key, whose listener does the
        // selection.
        wheel.setClickable(false);
        Runnable open = () -> {
            expanded[0] = true;
            wheel.setVisibility(VISIBLE);
            wheel.bringToFront();
        };
        Runnable cancel = () -> {
            view.removeCallbacks(open);
            expanded[0] = false;
            selected[0] = -1;
            wheel.setVisibility(GONE);
            view.show(false);
        };
        cancels.add(cancel);
        view.setOnTouchListener((target, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                view.show(true);
                // The wheel opens only if the finger stays down for style longPressDelay ms
                // (default 300); a shorter tap ends in cancel without firing anything.
                view.postDelayed(open, ReferenceLayout.object(key, "style")
                        .optInt("longPressDelay", 300));
                return true;
            }
            if (action == MotionEvent.ACTION_MOVE && expanded[0]) {
                float dx = event.getX() - view.getWidth() / 2f;
                float dy = event.getY() - view.getHeight() / 2f;
                // Adding 450 and taking mod 360 turns atan2 into clockwise degrees from the top:
                // up gives 0 and right gives 90, so with 4 buttons, right selects index 1.
                double degrees = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
                selected[0] = Math.hypot(dx, dy) < radius * .35
                        ? -1 : Math.min(buttons.length() - 1,
                        (int) (degrees / 360 * buttons.length()));
                wheel.invalidate();
                return true;
            }
            if (action == MotionEvent.ACTION_UP) {
                if (expanded[0] && selected[0] >= 0) {
                    JSONObject item = buttons.optJSONObject(selected[0]);
                    if (item != null) {
                        // A selection is sent as a down immediately followed by an up, with the
                        // wheel as owner.
                        press.down(wheel, item.optJSONObject("mapping"));
                        press.up(wheel, true);
                    }
                }
                cancel.run();
                return true;
            }
            if (action == MotionEvent.ACTION_CANCEL) cancel.run();
            return true;
        });
    }

    /**
     * Order matters: both touch streams are cancelled first, then every widget's cancel runs, then
     * Press drops whatever it still holds, and last every key is drawn unpressed.
     */
    public void releaseInputs() {
        cancelTouches();
        for (Runnable cancel : cancels) cancel.run();
        press.release();
        for (ReferenceKeyArtwork key : keys) key.show(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseInputs();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // press is still null if this runs before the constructor has assigned it, so the release
        // is skipped in that case.
        if (press != null && visibility != VISIBLE) releaseInputs();
    }
}
