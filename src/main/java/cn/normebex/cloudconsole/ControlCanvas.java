/*
 * Draws an on-screen controller from a ConsoleLayout and turns multi-touch into ConsoleHost
 * events, or, while editing, into drags that move keys with snapping. Key positions are fractions
 * of the play area. drawingKeys turns them into pixels and adds the children of expanded menus,
 * and onDraw and hit testing share that list. Each pointer is tracked as a Finger from down to up,
 * and button presses go through an InputLedger to the host. Layout, bounds and edit-mode changes,
 * pausing, cancel and detaching all call releaseInputs, so nothing is left held.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ControlCanvas extends View {
    interface Selection { void selected(ControlKey key); }
    /**
     * Per-pointer state holds the key under the finger at touch-down (null for free surface) and
     * the start point for slop and drag offsets. It also keeps the latest point for per-move
     * deltas and the key's fractional position at touch-down, so a drag is measured from the start
     * rather than accumulated.
     */
    private static final class Finger {
        ControlKey key; float startX, startY, x, y, keyX, keyY; boolean moved;
        Finger(ControlKey k, float touchX, float touchY) {
            key = k; startX = x = touchX; startY = y = touchY;
            if (k != null) { keyX = k.x; keyY = k.y; }
        }
    }
    /**
     * A key resolved to a pixel centre and radius for the current area; children of expanded menus
     * get entries of their own.
     */
    private static final class DrawKey {
        ControlKey key; float x, y, radius;
        DrawKey(ControlKey k, float cx, float cy, float r) { key = k; x = cx; y = cy; radius = r; }
    }

    ConsoleLayout layout = ConsoleLayout.empty("keyboard");
    ConsoleHost host; Selection selection; ControlKey selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); private final RectF area = new RectF();
    private RectF customArea;
    private final Map<String, Bitmap> artworks = new HashMap<>();
    /**
     * expanded holds the ids of menus whose children are shown; latched holds the ids of
     * toggle-mode keys that are currently on.
     */
    private final Set<String> expanded = new HashSet<>(), latched = new HashSet<>();
    private final Map<Integer, Finger> fingers = new HashMap<>();
    /**
     * The ledger reports button changes through this callback, which checks host on each call, so
     * nothing is forwarded while host is null.
     */
    private final InputLedger ledger = new InputLedger((m, down) -> { if (host != null) host.onButton(m, down); });
    private final float density = getResources().getDisplayMetrics().density, slop;
    private float guideX = Float.NaN, guideY = Float.NaN;
    /**
     * Posted 650 ms after an editing finger lifts, to hide the alignment guides; a new editing
     * touch removes the pending post.
     */
    private final Runnable clearGuides = () -> { guideX = guideY = Float.NaN; invalidate(); };
    boolean editing, paused, controlsVisible = true; int opacity = 100;
    static final int CYAN = Color.rgb(0x53, 0xdf, 0xfa);

    ControlCanvas(Context c) {
        super(c); slop = ViewConfiguration.get(c).getScaledTouchSlop();
        setContentDescription("游戏按键；编辑时拖动按键，中心对齐会显示青色光线");
        setFocusable(true);
    }

    void bounds(RectF value) {
        releaseInputs();
        customArea = value == null ? null : new RectF(value); invalidate();
    }

    RectF area() {
        area.set(0, 0, getWidth(), getHeight());
        // Limits the area to the custom bounds, and falls back to the whole view when they do not
        // overlap it. The same RectF is refilled on every call, so a returned value changes on the
        // next call.
        if (customArea != null && !area.intersect(customArea)) area.set(0, 0, getWidth(), getHeight());
        return area;
    }

    void setLayout(ConsoleLayout next) {
        releaseInputs(); layout = next; selected = null; expanded.clear(); invalidate();
    }

    void artwork(String key, Bitmap bitmap) {
        if (bitmap == null) artworks.remove(key); else artworks.put(key, bitmap);
        invalidate();
    }

    void edit(boolean value) {
        releaseInputs(); editing = value; guideX = guideY = Float.NaN;
        selected = null; invalidate();
    }

    void pause(boolean value) { if (value) releaseInputs(); paused = value; }

    private List<DrawKey> drawingKeys() {
        RectF p = area(); ArrayList<DrawKey> out = new ArrayList<>();
        for (ControlKey k : layout.keys) {
            // k.size is in dp and is used as the diameter; the centre is passed through
            // SnapMath.clampCenter on each axis.
            float radius = k.size * density / 2f;
            float cx = p.left + SnapMath.clampCenter(k.x * p.width(), radius, p.width());
            float cy = p.top + SnapMath.clampCenter(k.y * p.height(), radius, p.height());
            out.add(new DrawKey(k, cx, cy, radius));
            if (k.kind.equals("menu") && expanded.contains(k.id)) {
                // Children sit on a grid with one diameter plus 8 dp between centres. With density
                // 2, size 50 (radius 50, gap 116), cx 500 and area right 1000, (1000-500-50)/116
                // gives 3 columns, so 7 children need 3 rows, and firstY lifts the grid so the
                // last row stays above the bottom.
                float gap = k.size * density + 8 * density;
                int columns = Math.max(1, (int) ((p.right - cx - radius) / gap));
                int rows = (k.children.size() + columns - 1) / columns;
                float firstY = Math.max(p.top + radius, Math.min(cy, p.bottom - radius - (rows - 1) * gap));
                for (int i = 0; i < k.children.size(); i++) {
                    float childX = Math.min(p.right - radius, cx + ((i % columns) + 1) * gap);
                    // When not even one column fits to the right, children go in the menu's own
                    // column, starting one gap below it.
                    if (cx + gap + radius > p.right) childX = cx;
                    float childY = firstY + (i / columns) * gap + (childX == cx ? gap : 0);
                    // A child that would pass the bottom edge is moved above the menu instead, (i
                    // + 1) gaps up.
                    if (childY + radius > p.bottom) childY = cy - (i + 1) * gap;
                    out.add(new DrawKey(k.children.get(i), childX, childY, radius));
                }
            }
        }
        return out;
    }

    private boolean isDown(ControlKey k) {
        // A key counts as down while it is toggled on, or while any tracked finger started on it.
        if (latched.contains(k.id)) return true;
        for (Finger f : fingers.values()) if (f.key == k) return true;
        return false;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Hidden controls are still drawn while editing so they can be arranged.
        if (!controlsVisible && !editing) return;
        List<DrawKey> keys = drawingKeys();
        for (DrawKey d : keys) drawKey(canvas, d);
        if (editing) {
            paint.setStyle(Paint.Style.STROKE); paint.setColor(CYAN); paint.setStrokeWidth(2 * density);
            if (!Float.isNaN(guideX)) { paint.setAlpha(35); paint.setStrokeWidth(10 * density); canvas.drawLine(guideX, 0, guideX, getHeight(), paint); paint.setAlpha(255); paint.setStrokeWidth(1 * density); canvas.drawLine(guideX, 0, guideX, getHeight(), paint); }
            if (!Float.isNaN(guideY)) { paint.setAlpha(35); paint.setStrokeWidth(10 * density); canvas.drawLine(0, guideY, getWidth(), guideY, paint); paint.setAlpha(255); paint.setStrokeWidth(1 * density); canvas.drawLine(0, guideY, getWidth(), guideY, paint); }
            if (!Float.isNaN(guideX) || !Float.isNaN(guideY)) { paint.setStyle(Paint.Style.FILL); paint.setTextSize(12 * density); paint.setTextAlign(Paint.Align.CENTER); canvas.drawText("中心已对齐", getWidth() / 2f, getHeight() / 2f - 15 * density, paint); }
        }
    }

    private void drawKey(Canvas c, DrawKey d) {
        // Alpha follows the opacity percentage. With opacity 60, 60*255/100 gives 153, and the
        // idle fill then uses 160*153/255 = 96. Pressed keys shrink to 93% of their radius.
        boolean active = !editing && isDown(d.key); int alpha = editing ? 255 : opacity * 255 / 100; float r = d.radius * (active ? .93f : 1);
        paint.setStyle(Paint.Style.FILL); paint.setColor(active ? 0xcc1592ac : 0x88203d51); paint.setAlpha((active ? 210 : 160) * alpha / 255);
        if (d.key.kind.equals("menu")) c.drawRoundRect(d.x - r, d.y - r, d.x + r, d.y + r, 12 * density, 12 * density, paint); else c.drawCircle(d.x, d.y, r, paint);
        paint.setColor(active || selected == d.key ? CYAN : 0xffd1e9ee); paint.setAlpha(alpha); paint.setStrokeWidth((active || selected == d.key ? 2.5f : 1) * density); paint.setStyle(Paint.Style.STROKE);
        if (d.key.kind.equals("menu")) c.drawRoundRect(d.x - r, d.y - r, d.x + r, d.y + r, 12 * density, 12 * density, paint); else c.drawCircle(d.x, d.y, r, paint);
        if (active) { paint.setAlpha(alpha / 3); paint.setStrokeWidth(6 * density); c.drawCircle(d.x, d.y, r + 4 * density, paint); }
        paint.setStyle(Paint.Style.FILL); paint.setColor(Color.WHITE); paint.setAlpha(alpha);
        Bitmap art = artworks.get(d.key.id);
        // Artwork is scaled to fit a square of 1.7 radii, keeping its aspect ratio, with the name
        // at the top right and the mapping label at the bottom right.
        if (art != null && !art.isRecycled()) { float scale = Math.min(r * 1.7f / art.getWidth(), r * 1.7f / art.getHeight()); float w = art.getWidth() * scale, h = art.getHeight() * scale; c.drawBitmap(art, null, new RectF(d.x - w / 2, d.y - h / 2, d.x + w / 2, d.y + h / 2), paint); paint.setTextSize(9 * density); paint.setTextAlign(Paint.Align.RIGHT); c.drawText(d.key.name, d.x + r, d.y - r + 8 * density, paint); c.drawText(d.key.mappingLabel(), d.x + r, d.y + r, paint); }
        else if (d.key.kind.equals("menu")) { paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(2 * density); if (expanded.contains(d.key.id)) { c.drawLine(d.x + 5 * density, d.y - 8 * density, d.x - 4 * density, d.y, paint); c.drawLine(d.x - 4 * density, d.y, d.x + 5 * density, d.y + 8 * density, paint); } else for (int i = -1; i <= 1; i++) c.drawLine(d.x - r * .4f, d.y + i * 7 * density, d.x + r * .4f, d.y + i * 7 * density, paint); }
        else if (d.key.kind.equals("stick")) { paint.setStyle(Paint.Style.STROKE); c.drawCircle(d.x, d.y, r * .7f, paint); paint.setStyle(Paint.Style.FILL); paint.setTextAlign(Paint.Align.CENTER); paint.setTextSize(10 * density); String[] directions = d.key.mappingLabel().equals("WASD") ? new String[]{"W", "D", "S", "A"} : new String[]{"↑", "→", "↓", "←"}; c.drawText(directions[0], d.x, d.y - .7f * r, paint); c.drawText(directions[1], d.x + .8f * r, d.y + 3 * density, paint); c.drawText(directions[2], d.x, d.y + .85f * r, paint); c.drawText(directions[3], d.x - .8f * r, d.y + 3 * density, paint); for (Finger f : fingers.values()) if (f.key == d.key && !editing) { paint.setColor(CYAN); c.drawCircle(d.x + Math.max(-r / 2, Math.min(r / 2, f.x - d.x)), d.y + Math.max(-r / 2, Math.min(r / 2, f.y - d.y)), .27f * r, paint); } }
        else { String label = d.key.name.isEmpty() ? d.key.mappingLabel() : d.key.name; paint.setTextSize(Math.min(15 * density, r * .55f)); paint.setTextAlign(Paint.Align.CENTER); float width = paint.measureText(label); if (width > r * 1.7f) paint.setTextSize(paint.getTextSize() * (r * 1.7f) / width); c.drawText(label, d.x, d.y - (paint.ascent() + paint.descent()) / 2, paint); }
    }

    private DrawKey hit(float x, float y) {
        if (!controlsVisible && !editing) return null;
        List<DrawKey> keys = drawingKeys();
        // The search runs from the end, so keys drawn later, such as menu children, win over those
        // under them. The test is a square two radii wide, so touches just outside a round key's
        // circle near its corners still hit it.
        for (int i = keys.size() - 1; i >= 0; i--) { DrawKey d = keys.get(i); if (Math.abs(x - d.x) <= d.radius && Math.abs(y - d.y) <= d.radius) return d; }
        return null;
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        // Returning false while paused leaves the touch unconsumed; editing still works when
        // paused.
        if (paused && !editing) return false;
        int action = e.getActionMasked(), index = e.getActionIndex(), id = e.getPointerId(index);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            DrawKey d = hit(e.getX(index), e.getY(index)); ControlKey k = d == null ? null : d.key;
            // Editing takes one finger at a time, and a second finger landing on a stick that is
            // already held is ignored. Both cases consume the touch without tracking it.
            if (editing && !fingers.isEmpty()) return true;
            if (!editing && k != null && k.kind.equals("stick")) for (Finger f : fingers.values()) if (f.key == k) return true;
            Finger f = new Finger(k, e.getX(index), e.getY(index)); fingers.put(id, f);
            // While editing, a touch selects the key under it, or clears the selection on empty
            // space. Otherwise empty space starts a surface touch, a menu waits for the lift, a
            // stick sends its first deflection, a toggle key flips its latched state and sends it,
            // and any other key presses.
            if (editing) { selected = k; if (selection != null) selection.selected(k); removeCallbacks(clearGuides); }
            else if (k == null) surface(id, MotionEvent.ACTION_DOWN, f.x, f.y);
            else if (k.kind.equals("menu")) { }
            else if (k.kind.equals("stick")) stick(k, f.x, f.y);
            else if (k.mode.equals("toggle")) { if (latched.remove(k.id)) send(k, false); else { latched.add(k.id); send(k, true); } }
            else send(k, true); invalidate(); return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < e.getPointerCount(); i++) {
                int pointerId = e.getPointerId(i); Finger f = fingers.get(pointerId); if (f == null) continue;
                // moveX and moveY are deltas since the previous event, while slop is measured from
                // touch-down and stays passed once exceeded.
                float ex = e.getX(i), ey = e.getY(i); float moveX = ex - f.x, moveY = ey - f.y;
                if (Math.hypot(ex - f.startX, ey - f.startY) > slop) f.moved = true;
                // Dragging waits until the finger passes the slop, so a tap only selects.
                if (editing && f.key != null && f.moved) drag(f, ex, ey);
                else if (!editing && host != null) {
                    // Once past the slop, a key that is not a stick or menu also drives the camera
                    // with its movement, for gamepad layouts or for keys in move mode.
                    if (f.key == null) surface(pointerId, MotionEvent.ACTION_MOVE, ex, ey);
                    else if (f.key.kind.equals("stick")) stick(f.key, ex, ey);
                    else if (f.moved && !f.key.kind.equals("menu") && (layout.inputType.equals("gamepad") || f.key.mode.equals("move"))) host.onCameraMove(pointerId, moveX, moveY);
                } f.x = ex; f.y = ey;
            }
            invalidate(); return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            Finger f = fingers.remove(id);
            if (f != null && !editing) {
                // On lift, a surface finger sends up, an unmoved tap opens or closes a menu, a
                // stick recentres to 0,0 and a momentary key releases; toggle keys stay latched
                // until tapped again.
                if (f.key == null) surface(id, MotionEvent.ACTION_UP, f.x, f.y);
                else if (f.key.kind.equals("menu")) { if (!f.moved && !expanded.remove(f.key.id)) expanded.add(f.key.id); }
                else if (f.key.kind.equals("stick")) { if (host != null && !f.key.mappings.isEmpty()) host.onStick(f.key.mappings.get(0), 0, 0); }
                else if (!f.key.mode.equals("toggle")) send(f.key, false);
            }
            if (editing) postDelayed(clearGuides, 650);
            // performClick runs only when the last finger lifts, once per gesture.
            if (action == MotionEvent.ACTION_UP) performClick();
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) { releaseInputs(); return true; }
        return true;
    }

    @Override public boolean performClick() { super.performClick(); return true; }

    private void drag(Finger f, float x, float y) {
        // This check leaves menu children out of dragging and also bounds the loop below. With the
        // key in the list, exactly size - 1 other centres fill slots 1 onward after the area
        // centre in slot 0.
        if (!layout.keys.contains(f.key)) return;
        RectF p = area(); if (p.width() <= 0 || p.height() <= 0) return;
        float radius = f.key.size * density / 2f;
        // The new centre is the key's start position plus the finger's offset from its own start,
        // in pixels relative to the area.
        float moveX = f.keyX * p.width() + x - f.startX;
        float moveY = f.keyY * p.height() + y - f.startY;
        // Snap targets: the area centre first, then every other key's centre.
        float[] xs = new float[layout.keys.size()], ys = new float[xs.length];
        xs[0] = p.width() / 2; ys[0] = p.height() / 2; int i = 1;
        for (ControlKey k : layout.keys) if (k != f.key) { xs[i] = k.x * p.width(); ys[i++] = k.y * p.height(); }
        float nearX = SnapMath.nearest(moveX, xs, 7 * density), nearY = SnapMath.nearest(moveY, ys, 7 * density);
        if (!Float.isNaN(nearX)) moveX = nearX; if (!Float.isNaN(nearY)) moveY = nearY;
        moveX = SnapMath.clampCenter(moveX, radius, p.width()); moveY = SnapMath.clampCenter(moveY, radius, p.height());
        // A guide shows only if the snapped value survived clamping, so no line appears when an
        // edge pushed the key off the target.
        guideX = !Float.isNaN(nearX) && Math.abs(moveX - nearX) < .1f ? p.left + moveX : Float.NaN;
        guideY = !Float.isNaN(nearY) && Math.abs(moveY - nearY) < .1f ? p.top + moveY : Float.NaN;
        // Stored back as fractions so the key keeps its relative place when the area changes size.
        f.key.x = moveX / p.width(); f.key.y = moveY / p.height();
    }

    private void surface(int id, int action, float x, float y) {
        RectF p = area();
        // Coordinates are sent as fractions from 0 to 1 of the area, clamped at the edges; the
        // divisor is at least 1, so an empty area causes no division by zero.
        if (host != null) host.onSurfaceTouch(id, action, Math.max(0, Math.min(1, (x - p.left) / Math.max(1, p.width()))), Math.max(0, Math.min(1, (y - p.top) / Math.max(1, p.height()))));
    }

    private void stick(ControlKey k, float x, float y) {
        if (host == null || k.mappings.isEmpty()) return;
        List<DrawKey> keys = drawingKeys();
        // The offset from the drawn centre is measured in radii and scaled down only when longer
        // than one, so (1.5, 2) becomes (0.6, 0.8) while (0.3, 0.2) passes through unchanged.
        for (DrawKey d : keys) if (d.key == k) { float dx = (x - d.x) / d.radius, dy = (y - d.y) / d.radius, length = (float) Math.max(1, Math.hypot(dx, dy)); host.onStick(k.mappings.get(0), dx / length, dy / length); break; }
    }

    private void send(ControlKey k, boolean down) { ledger.change(k.mappings, down); }
    void releaseInputs() {
        ledger.release();
        // Outside editing, surface fingers get a cancel and held sticks recentre before the finger
        // map is cleared; latched toggles are cleared as well.
        if (host != null && !editing) for (Map.Entry<Integer, Finger> e : fingers.entrySet()) {
            Finger f = e.getValue();
            if (f.key == null) surface(e.getKey(), MotionEvent.ACTION_CANCEL, f.x, f.y);
            else if (f.key.kind.equals("stick") && !f.key.mappings.isEmpty()) host.onStick(f.key.mappings.get(0), 0, 0);
        }
        fingers.clear(); latched.clear(); invalidate();
    }
    void dispose() { releaseInputs(); removeCallbacks(clearGuides); artworks.clear(); host = null; selection = null; }
    @Override protected void onDetachedFromWindow() { releaseInputs(); removeCallbacks(clearGuides); super.onDetachedFromWindow(); }
}
