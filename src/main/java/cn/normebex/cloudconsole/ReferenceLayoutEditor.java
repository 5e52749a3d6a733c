package cn.normebex.cloudconsole;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout page of the reference console. The list shows the official and custom layouts of both
 * kinds ("keyboard", "xbox") for the current game; a layout can be activated or edited as a copy.
 * While editing, keys are added, dragged to move, tapped to select, then removed or remapped, and
 * the copy is saved through the host.
 */
final class ReferenceLayoutEditor extends FrameLayout {
    static final String[] KEYS = {
            "KeyA", "KeyB", "KeyC", "KeyD", "KeyE", "KeyF", "KeyG", "KeyH", "KeyI", "KeyJ", "KeyK", "KeyL", "KeyM",
            "KeyN", "KeyO", "KeyP", "KeyQ", "KeyR", "KeyS", "KeyT", "KeyU", "KeyV", "KeyW", "KeyX", "KeyY", "KeyZ",
            "Digit0", "Digit1", "Digit2", "Digit3", "Digit4", "Digit5", "Digit6", "Digit7", "Digit8", "Digit9",
            "Space", "Enter", "Tab", "Escape", "Backspace", "ShiftLeft", "ControlLeft", "AltLeft",
            "ArrowUp", "ArrowDown", "ArrowLeft", "ArrowRight",
            "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12"};
    static final String[] BUTTONS = {
            "A", "B", "X", "Y", "LB", "RB", "LT", "RT", "LS", "RS", "BACK", "START",
            "DPAD_UP", "DPAD_DOWN", "DPAD_LEFT", "DPAD_RIGHT"};

    final ReferenceConsoleHost host;
    final Runnable closed;
    final ReferenceUi.Stage stage;
    final Context c;
    /** Copy being edited; null while the list is shown. */
    ReferenceLayout draft;
    String kind;
    JSONObject selected;
    ReferenceKeyArtwork selectedView;
    boolean busy;
    boolean released;
    AlertDialog dialog;

    ReferenceLayoutEditor(Context c, ReferenceConsoleHost host, Runnable closed) {
        super(c);
        this.c = c;
        this.host = host;
        this.closed = closed;
        setClickable(true);
        setBackgroundColor(0xf0061426);
        stage = new ReferenceUi.Stage(c);
        addView(stage, new LayoutParams(-1, -1));
        host.editing(true);
        list();
    }

    /** Back leaves the editing page for the list, and the list for the console. */
    boolean back() {
        if (released) return false;
        if (draft != null) list();
        else close();
        return true;
    }

    void release() {
        if (released) return;
        released = true;
        if (dialog != null) dialog.dismiss();
        host.editing(false);
    }

    private void close() {
        release();
        closed.run();
    }

    private void list() {
        draft = null;
        selected = null;
        selectedView = null;
        FrameLayout page = stage.content;
        page.removeAllViews();
        ReferenceUi.place(page, ReferenceUi.text(c, "按键布局", 16), 24, 12, 600, 36);
        ReferenceUi.Icon exit = new ReferenceUi.Icon(c, "close");
        exit.setOnClickListener(v -> close());
        ReferenceUi.place(page, exit, 800, 12, 36, 30);
        String[] kinds = {"keyboard", "xbox"};
        for (int i = 0; i < kinds.length; i++) {
            String type = kinds[i];
            FrameLayout card = ReferenceUi.box(c);
            card.setBackground(ReferenceUi.bg(0xff123556, 0xff07516d, 12, 0x8022c7ec));
            ReferenceUi.place(page, card, 24 + i * 408, 60, 396, 300);
            ReferenceUi.place(card, new ReferenceUi.Icon(c, type.equals("xbox") ? "gamepad" : "keyboard"), 14, 12, 40, 32);
            ReferenceUi.place(card, ReferenceUi.text(c, type.equals("xbox") ? "手柄布局" : "键鼠布局", 15), 62, 12, 200, 32);
            boolean custom = host.usingCustomLayout(type);
            row(card, 60, type, true, !custom);
            String mine = host.layout(type, false);
            if (mine != null && !mine.isEmpty()) row(card, 130, type, false, custom);
        }
    }

    /** One layout entry with its state and the 使用/编辑 actions. */
    private void row(FrameLayout card, int y, String type, boolean official, boolean active) {
        FrameLayout item = ReferenceUi.box(c);
        ReferenceUi.selected(item, active);
        ReferenceUi.place(card, item, 14, y, 368, 58);
        ReferenceUi.place(item, ReferenceUi.text(c, (official ? "官方布局" : "自定义布局") + (active ? "（使用中）" : ""), 13), 12, 0, 190, 58);
        ReferenceUi.place(item, ReferenceUi.button(c, "使用", () -> {
            String json = host.layout(type, official);
            if (json == null || json.isEmpty()) {
                toast("暂无可用布局");
                return;
            }
            if (busy) return;
            busy = true;
            host.activateLayout(type, json, official, (ok, message) -> {
                busy = false;
                if (released) return;
                toast(ok ? "已切换布局" : message);
                if (ok) list();
            });
        }), 210, 12, 70, 34);
        ReferenceUi.place(item, ReferenceUi.button(c, "编辑", () -> edit(type, host.layout(type, official))), 288, 12, 70, 34);
    }

    private void edit(String type, String json) {
        try {
            draft = json == null || json.isEmpty() ? ReferenceLayout.empty(type) : ReferenceLayout.parse(json);
        } catch (JSONException error) {
            toast(error.getMessage());
            return;
        }
        // The editor works on its own copy, so nothing reaches the host until it is saved.
        draft = copy(draft);
        kind = type;
        render();
    }

    private static ReferenceLayout copy(ReferenceLayout layout) {
        try {
            return ReferenceLayout.parse(layout.json());
        } catch (JSONException error) {
            throw new IllegalStateException(error);
        }
    }

    private void render() {
        selected = null;
        selectedView = null;
        FrameLayout page = stage.content;
        page.removeAllViews();
        for (int i = 0; i < draft.controls.length(); i++) {
            JSONObject key = draft.controls.optJSONObject(i);
            if (key != null) key(page, key);
        }
        FrameLayout bar = ReferenceUi.box(c);
        bar.setBackground(ReferenceUi.bg(0xe608182f, 0xe608182f, 18, 0x5522c7ec));
        ReferenceUi.place(page, bar, 142, 4, 568, 40);
        ReferenceUi.Icon back = new ReferenceUi.Icon(c, "back");
        back.setOnClickListener(v -> list());
        ReferenceUi.place(bar, back, 6, 8, 26, 24);
        ReferenceUi.place(bar, ReferenceUi.text(c, kind.equals("xbox") ? "编辑手柄" : "编辑键鼠", 13), 36, 0, 80, 40);
        ReferenceUi.place(bar, ReferenceUi.button(c, "添加按键", this::add), 118, 6, 80, 28);
        ReferenceUi.place(bar, ReferenceUi.button(c, "映射", this::map), 206, 6, 80, 28);
        ReferenceUi.Icon trash = new ReferenceUi.Icon(c, "trash");
        trash.setOnClickListener(v -> remove());
        ReferenceUi.place(bar, trash, 294, 6, 40, 28);
        ReferenceUi.Icon restore = new ReferenceUi.Icon(c, "restore");
        restore.setOnClickListener(v -> edit(kind, host.layout(kind, true)));
        ReferenceUi.place(bar, restore, 342, 6, 40, 28);
        ReferenceUi.place(bar, ReferenceUi.button(c, "保存", this::save), 394, 6, 80, 28);
        ReferenceUi.place(bar, ReferenceUi.button(c, "退出", this::close), 482, 6, 80, 28);
    }

    /** Places one key; a drag moves it in 852x393 design units, a tap selects it. */
    private void key(FrameLayout page, JSONObject key) {
        ReferenceKeyArtwork view = new ReferenceKeyArtwork(c, key);
        ReferenceUi.place(page, view, Math.round(ReferenceLayout.x(key)), Math.round(ReferenceLayout.y(key)),
                Math.max(1, Math.round(ReferenceLayout.width(key))), Math.max(1, Math.round(ReferenceLayout.height(key))));
        view.setOnTouchListener(new OnTouchListener() {
            float startX, startY, keyX, keyY;
            boolean moved;

            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                // Raw coordinates are divided by the stage scale, so a drag moves the key in
                // design units.
                float scale = page.getScaleX() <= 0 ? 1 : page.getScaleX();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startX = event.getRawX();
                    startY = event.getRawY();
                    keyX = v.getX();
                    keyY = v.getY();
                    moved = false;
                    select(key, view);
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    float dx = (event.getRawX() - startX) / scale;
                    float dy = (event.getRawY() - startY) / scale;
                    if (Math.abs(dx) + Math.abs(dy) > 3) moved = true;
                    v.setX(Math.max(0, Math.min(stage.width - v.getWidth(), keyX + dx)));
                    v.setY(Math.max(0, Math.min(stage.height - v.getHeight(), keyY + dy)));
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && moved) {
                    ReferenceLayout.move(key, v.getX(), v.getY());
                }
                return true;
            }
        });
    }

    private void select(JSONObject key, ReferenceKeyArtwork view) {
        if (selectedView != null) selectedView.select(false);
        selected = key;
        selectedView = view;
        view.select(true);
    }

    private void remove() {
        if (selected == null) {
            toast("请先选择按键");
            return;
        }
        ReferenceLayout.remove(draft.controls, selected);
        render();
    }

    /**
     * A new key is mapped first, then appended to the draft in the middle of the stage, where the
     * user drags it into place.
     */
    private void add() {
        JSONObject key = new JSONObject();
        ReferenceLayout.put(key, "type", "button");
        JSONObject size = ReferenceLayout.object(key, "size");
        ReferenceLayout.put(size, "width", "8vw");
        ReferenceLayout.move(key, (stage.width - ReferenceLayout.width(key)) / 2f, (stage.height - ReferenceLayout.height(key)) / 2f);
        map(key, true);
    }

    /** Keyboard layouts take one to four keys; gamepad layouts take one button. */
    private void map() {
        if (selected == null) {
            toast("请先选择按键");
            return;
        }
        map(selected, false);
    }

    private void map(JSONObject key, boolean append) {
        if (kind.equals("xbox")) {
            dialog = new AlertDialog.Builder(c).setTitle("选择手柄按键").setItems(BUTTONS, (d, which) -> {
                ReferenceLayout.mapGamepad(key, BUTTONS[which]);
                if (append) draft.controls.put(key);
                render();
            }).setNegativeButton("取消", null).show();
            return;
        }
        boolean[] checked = new boolean[KEYS.length];
        dialog = new AlertDialog.Builder(c).setTitle("选择 1 至 4 个按键")
                .setMultiChoiceItems(KEYS, checked, (d, which, on) -> checked[which] = on)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    List<String> codes = new ArrayList<>();
                    for (int i = 0; i < KEYS.length; i++) if (checked[i]) codes.add(KEYS[i]);
                    try {
                        ReferenceLayout.map(key, codes);
                        if (append) draft.controls.put(key);
                        render();
                    } catch (IllegalArgumentException error) {
                        toast(error.getMessage());
                    }
                }).show();
    }

    private void save() {
        if (busy) return;
        String json = draft.json();
        String reason = ReferencePlayerSupport.unsupported(json);
        if (reason != null) {
            toast(reason);
            return;
        }
        busy = true;
        host.saveLayout(kind, json, (ok, message) -> {
            busy = false;
            if (released) return;
            toast(ok ? "布局已保存" : message);
            if (ok) list();
        });
    }

    private void toast(String message) {
        if (message != null && !message.isEmpty()) Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
    }
}
