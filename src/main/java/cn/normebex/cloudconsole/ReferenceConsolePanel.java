/*
 * Builds a two-card overlay inside a ReferenceUi.Stage. The left card holds the quality tier,
 * toggles, optional picture sliders and exit/repair buttons; the right card holds input device,
 * sliders and mouse-mode tiles. Most controls write through the ReferenceConsoleHost and then call
 * build(), which clears stage.content and recreates the whole tree from host state. Only
 * pictureExpanded, comparing and the left scroll offset live in the panel itself. A tick runnable
 * refreshes the time and debug code each second, and detaching sets disposed, stops the tick and
 * turns picture comparison off.
 */
package cn.normebex.cloudconsole;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Console overlay with game settings on the left card and input settings
 * on the right card.
 */
final class ReferenceConsolePanel extends FrameLayout {
    /**
     * Used to close the panel, open the layout list and read or change the network-status setting.
     */
    final CloudConsoleView owner;
    final ReferenceConsoleHost host;
    /**
     * Every place() coordinate below is relative to stage.content. Its height is fixed to 426 in
     * the constructor, and its width is read from stage.width.
     */
    final ReferenceUi.Stage stage;
    final Context c;
    /** Refreshes the remaining time and debug code every second while attached. */
    final Runnable tick = new Runnable() {
        @Override public void run() {
            // Ends the self-rescheduling chain once the panel is disposed or detached. build()
            // starts a new chain after each rebuild.
            if (disposed || !isAttachedToWindow()) return;
            time.setText(host.remainingTime());
            token.setText("调试码：" + host.debugCode());
            postDelayed(this, 1000);
        }
    };

    /**
     * Replaced on every build. The tick always writes to the views from the latest build.
     */
    TextView time;
    TextView token;
    ScrollView leftScroll;

    /**
     * Set only in onDetachedFromWindow. Both build() and the tick check it, so nothing is rebuilt
     * or refreshed afterwards.
     */
    boolean disposed;
    /**
     * Survives rebuilds and decides whether build() inserts the picture slider rows.
     */
    boolean pictureExpanded;
    /**
     * Tracks whether the host is showing the unadjusted picture. It picks the compare button's
     * label and is cleared whenever a slider moves, defaults are restored or the panel detaches.
     */
    boolean comparing;

    ReferenceConsolePanel(
            Context c,
            ReferenceConsoleHost host,
            CloudConsoleView owner) {
        super(c);
        this.c = c;
        this.host = host;
        this.owner = owner;
        stage = new ReferenceUi.Stage(c);
        stage.height = 426;
        addView(stage, new LayoutParams(-1, -1));
        // Deferred with post, so the first build runs on a later main-loop pass rather than inside
        // the constructor.
        post(this::build);
    }

    /**
     * Rebuilds the whole panel from current host state. Nearly every control calls it again after
     * changing a setting, so each call must be repeatable without leaving duplicate views or tick
     * chains.
     */
    void build() {
        if (disposed) return;
        // Without this, each rebuild would add another one-second tick chain on top of the running
        // one.
        removeCallbacks(tick);

        FrameLayout page = stage.content;
        page.removeAllViews();
        // A tap on empty page area closes the panel. Child views with their own click listeners
        // take their taps first.
        page.setOnClickListener(v -> owner.closePanel());

        final int w = stage.width;
        final int h = stage.height;

        FrameLayout leftCard = ReferenceUi.box(c);
        FrameLayout rightCard = ReferenceUi.box(c);
        leftCard.setBackground(ReferenceUi.bg(0xff123556, 0xff07516d, 12, 0x8022c7ec));
        rightCard.setBackground(ReferenceUi.bg(0xff123556, 0xff07516d, 12, 0x8022c7ec));
        // Both cards are 235 wide and sit 6 in from each edge, since (w - 241) + 235 = w - 6. At h
        // = 426 each is 419 tall.
        ReferenceUi.place(page, leftCard, 6, 3, 235, h - 7);
        ReferenceUi.place(page, rightCard, w - 241, 3, 235, h - 7);

        FrameLayout top = ReferenceUi.box(c);
        top.setBackground(ReferenceUi.bg(0xe608182f, 0xe608182f, 18, 0x5522c7ec));
        // Centres the 150-wide time pill. For example, with w = 800 it starts at x = 325.
        ReferenceUi.place(page, top, (w - 150) / 2, 5, 150, 33);
        time = ReferenceUi.text(c, host.remainingTime(), 10);
        ReferenceUi.place(top, time, 10, 0, 87, 33);
        TextView recharge = ReferenceUi.button(c, "充值", host::recharge);
        recharge.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
        recharge.setBackground(ReferenceUi.bg(0xffff9a19, 0xffff6500, 12, 0));
        ReferenceUi.place(top, recharge, 100, 6, 44, 22);

        FrameLayout debug = ReferenceUi.box(c);
        debug.setBackground(ReferenceUi.bg(0xcc08213c, 0xcc08213c, 19, 0x5522c7ec));
        ReferenceUi.place(leftCard, debug, 10, 8, 215, 34);
        ReferenceUi.Icon back = new ReferenceUi.Icon(c, "back");
        back.setOnClickListener(v -> owner.closePanel());
        ReferenceUi.place(debug, back, 2, 5, 22, 24);
        token = ReferenceUi.text(c, "调试码：" + host.debugCode(), 11);
        token.setSingleLine(true);
        token.setEllipsize(TextUtils.TruncateAt.END);
        ReferenceUi.place(debug, token, 28, 0, 156, 34);
        ReferenceUi.Icon copy = new ReferenceUi.Icon(c, "copy");
        copy.setOnClickListener(v -> {
            String text = host.debugCode();
            // An empty debug code copies nothing and shows no toast.
            if (!text.isEmpty()) {
                ClipboardManager manager =
                        (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText("调试码", text));
                Toast.makeText(c, "已复制调试码", Toast.LENGTH_SHORT).show();
            }
        });
        ReferenceUi.place(debug, copy, 184, 5, 24, 24);

        // Keep the left list's scroll position across rebuilds.
        final int scrollY = leftScroll == null ? 0 : leftScroll.getScrollY();
        ScrollView scroll = new ScrollView(c);
        leftScroll = scroll;
        scroll.setFillViewport(false);
        scroll.setClipToPadding(false);
        LinearLayout left = new LinearLayout(c);
        left.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(left, new LayoutParams(-1, -2));
        // The height h - 102 fits the list between the debug bar (top 48) and the footer buttons
        // at h - 43.
        ReferenceUi.place(leftCard, scroll, 11, 48, 213, h - 102);
        // Posted so the scroll runs after layout has measured the new list. ScrollView clamps
        // scrollTo to its child's size, so restoring earlier would land at 0.
        scroll.post(() -> scroll.scrollTo(0, scrollY));

        FrameLayout tabs = ReferenceUi.box(c);
        TextView strategy = ReferenceUi.button(c, "游戏攻略", () -> host.onGuideRequested());
        ReferenceUi.place(tabs, strategy, 0, 0, 98, 37);
        // This tab is the one already shown, so tapping it does nothing.
        TextView settings = ReferenceUi.button(c, "游戏设置", () -> { });
        ReferenceUi.selected(settings, true);
        ReferenceUi.place(tabs, settings, 99, 0, 98, 37);
        left.addView(tabs, new LinearLayout.LayoutParams(-1, 41));

        FrameLayout quality = ReferenceUi.box(c);
        String[] names = { "流畅", "标准", "高清", "蓝光" };
        int current = host.currentSettings().qualityTier;
        // Labels map to tiers in descending order: i = 0 gives tier 4 and i = 3 gives tier 1. The
        // highlighted button is the one whose tier equals the host's qualityTier.
        for (int i = 0; i < 4; i++) {
            final int tier = 4 - i;
            TextView item = ReferenceUi.button(c, names[i], () -> {
                host.requestLegacyQuality(tier);
                // Rebuild so the highlight follows the tier the host now reports.
                build();
            });
            ReferenceUi.selected(item, tier == current);
            ReferenceUi.place(quality, item, i * 50, 3, 44, 34);
        }
        left.addView(quality, new LinearLayout.LayoutParams(-1, 44));

        ConsoleSettings settings0 = host.currentSettings();
        left.addView(
                ReferenceUi.toggle(c, "全屏游戏", settings0.fullscreen, true,
                        host::onFullscreenChanged),
                new LinearLayout.LayoutParams(-1, 40));
        left.addView(
                ReferenceUi.toggle(c, "画面调节", settings0.pictureEnabled, true,
                        on -> {
                            // Reads fresh settings at tap time rather than using settings0, flips
                            // only pictureEnabled, persists it and rebuilds.
                            ConsoleSettings applied = host.currentSettings();
                            applied.pictureEnabled = on;
                            host.setPicture(applied, true);
                            build();
                        }),
                new LinearLayout.LayoutParams(-1, 40));
        // The label switches between its collapse and expand suffixes with pictureExpanded. The
        // run of spaces pushes the suffix to the right of the 197-wide button.
        TextView stream = ReferenceUi.button(c,
                "自定义画质                    " + (pictureExpanded ? "收起 −" : "展开 +"),
                () -> {
                    pictureExpanded = !pictureExpanded;
                    build();
                });
        stream.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
        left.addView(stream, new LinearLayout.LayoutParams(197, 36));
        // The picture rows go directly under this button and only while expanded.
        if (pictureExpanded) pictureOptions(left);
        // Unlike the other toggles, this one reads from and writes to the owner's settings rather
        // than the host.
        left.addView(
                ReferenceUi.toggle(c, "显示网络状态",
                        owner.getSettings().networkEnabled, true,
                        owner::setNetworkEnabled),
                new LinearLayout.LayoutParams(-1, 40));
        left.addView(
                ReferenceUi.toggle(c, "切换系统输入法", settings0.systemKeyboard, true,
                        host::onSystemKeyboardChanged),
                new LinearLayout.LayoutParams(-1, 40));
        TextView guide = ReferenceUi.button(c, "云游戏新手指导", host::guide);
        left.addView(guide, new LinearLayout.LayoutParams(197, 32));

        // The two 101-wide footers sit at x = 11 and x = 121. At y = h - 43 with height 32, they
        // end 11 above the page bottom, inside the h - 7 tall card.
        footer(leftCard, "exit", "退出游戏", 11, h - 43, host::onExitRequested);
        footer(leftCard, "repair", "修复游戏", 121, h - 43, host::onRepairRequested);

        input(rightCard, h);
        postDelayed(tick, 500);
    }

    /**
     * Adds one icon-and-label footer button to card at (x, y). The whole 101 × 32 box is the tap
     * target for action.
     */
    void footer(
            FrameLayout card,
            String icon,
            String label,
            int x,
            int y,
            Runnable action) {
        FrameLayout item = ReferenceUi.box(c);
        item.setBackground(ReferenceUi.bg(0xff0b344f, 0xff0b344f, 9, 0x8029c6e2));
        ReferenceUi.place(card, item, x, y, 101, 32);
        ReferenceUi.place(item, new ReferenceUi.Icon(c, icon), 7, 7, 18, 18);
        TextView text = ReferenceUi.text(c, label, 12);
        ReferenceUi.place(item, text, 29, 0, 70, 32);
        item.setOnClickListener(v -> action.run());
    }

    /**
     * Fills the right card from one inputState snapshot s. The lambdas read s as it was at build
     * time, which stays correct because every change made here is followed by a rebuild.
     */
    void input(FrameLayout card, int h) {
        CompatibilityInputPanel.State s = host.inputState();
        ReferenceUi.place(card,
                ReferenceUi.text(c, s.gamepadSelected ? "手柄设置" : "键鼠设置", 13),
                12, 8, 73, 30);
        // The reset flow asks for confirmation, then fetches the official layout for the selected
        // device. If there is none, it only shows a message and leaves existing keys alone.
        // Otherwise it activates the layout as an official pack.
        TextView reset = ReferenceUi.button(c, "修复按键", () ->
                confirm("恢复官方默认按键？", () -> {
                    String kind = s.gamepadSelected ? "xbox" : "keyboard";
                    String layout = host.layout(kind, true);
                    if (layout == null || layout.isEmpty()) {
                        message("暂无官方布局，未修改已有按键");
                        return;
                    }
                    host.activateLayout(kind, layout, true, (ok, message) ->
                            post(() -> {
                                // On failure the host's message is shown. A null message falls
                                // back to the generic text in message().
                                message(ok ? "已恢复官方按键" : message);
                                if (ok) build();
                            }));
                }));
        reset.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11);
        ReferenceUi.place(card, reset, 94, 10, 65, 26);
        ReferenceUi.Toggle visibility =
                new ReferenceUi.Toggle(c, "显示按键", s.controlsVisible, on -> {
                    host.showInput(on);
                    build();
                });
        ReferenceUi.place(card, visibility, 182, 10, 37, 22);

        ScrollView body = new ScrollView(c);
        FrameLayout group = ReferenceUi.box(c);
        // The fixed 355 height covers the lowest child, the hint at 331 + 19 = 350.
        body.addView(group, new LayoutParams(-1, 355));
        ReferenceUi.place(card, body, 12, 42, 213, h - 64);

        String[] deviceNames = { "手柄", "键鼠", "自定义" };
        String[] icons = { "gamepad", "keyboard", "settings" };
        for (int i = 0; i < 3; i++) {
            int index = i;
            FrameLayout tile = ReferenceUi.box(c);
            // Tile 0 is highlighted when a gamepad is selected and tile 1 when it is not. Tile 2
            // is never highlighted.
            boolean active = i != 2 && s.gamepadSelected == (i == 0);
            ReferenceUi.selected(tile, active);
            ReferenceUi.place(group, tile, i * 72, 0, 66, 58);
            TextView t = ReferenceUi.text(c, deviceNames[i], 13);
            t.setGravity(Gravity.CENTER);
            ReferenceUi.place(tile, t, 0, 3, 66, 18);
            ReferenceUi.place(tile, new ReferenceUi.Icon(c, icons[i]), 14, 25, 37, 27);
            tile.setOnClickListener(v -> {
                // The third tile opens the layout list instead of switching input type, and it
                // does not rebuild.
                if (index == 2) owner.showLayouts();
                else {
                    host.selectInput(index == 0);
                    build();
                }
            });
            // A disabled view does not run its click listener for touches, so the gamepad cannot
            // be chosen when unsupported. The lower alpha shows this.
            if (i == 0 && !s.gamepadSupported) {
                tile.setEnabled(false);
                tile.setAlpha(0.4f);
            }
        }

        // The slider spans 0–500 and starts at mouseGear * 5, so gear 20 shows 100. The first
        // callback receives previews and the second the committed value.
        ReferenceUi.place(group,
                ReferenceUi.slider(c, "鼠标速度", 0, 500, s.mouseGear * 5, true,
                        host::previewSpeed, host::setSpeed),
                0, 63, 213, 29);
        // The same setter is used for both: persist is false while previewing and true when
        // committing.
        ReferenceUi.place(group,
                ReferenceUi.slider(c, "鼠标大小", 50, 200,
                        host.currentSettings().mouseSize, true,
                        value -> host.setMouseSize(value, false),
                        value -> host.setMouseSize(value, true)),
                0, 95, 213, 29);
        ReferenceUi.place(group,
                ReferenceUi.slider(c, "按键透明度", 0, 100, s.opacity, true,
                        host::previewOpacity, host::setOpacity),
                0, 127, 213, 29);
        ReferenceUi.place(group,
                ReferenceUi.toggle(c, "按键震动", host.touchFeedbackEnabled(),
                        true, host::setTouchFeedbackEnabled),
                0, 160, 213, 38);

        ReferenceUi.place(group, ReferenceUi.text(c, "操作方式", 14), 0, 202, 213, 20);
        String[] modes = { "滑鼠点击", "屏幕触控", "触控不射击" };
        String[] descriptions = { "滑动移动 · 轻点点击", "点哪里 · 点哪里", "移动视角 · 不射击" };
        // Tile i applies ids[i]. The highlight compares s.mouseMode to this id, not to the tile
        // index.
        int[] ids = { 1, 2, 4 };
        for (int i = 0; i < 3; i++) {
            int mode = ids[i];
            FrameLayout tile = ReferenceUi.box(c);
            ReferenceUi.selected(tile, s.mouseMode == mode);
            ReferenceUi.place(group, tile, i * 72, 225, 66, 101);
            TextView title = ReferenceUi.text(c, modes[i], 10);
            title.setGravity(Gravity.CENTER);
            ReferenceUi.place(tile, title, 0, 5, 66, 17);
            ReferenceUi.place(tile, new ReferenceUi.Demo(c, mode), 2, 24, 62, 47);
            TextView description = ReferenceUi.text(c, descriptions[i], 8);
            description.setGravity(Gravity.CENTER);
            ReferenceUi.place(tile, description, 0, 76, 66, 20);
            tile.setOnClickListener(v -> {
                host.setMouseMode(mode);
                build();
            });
        }
        TextView hint = ReferenceUi.text(c, "轻点卡片切换操作方式", 9);
        hint.setTextColor(0xff93b3cb);
        hint.setGravity(Gravity.CENTER);
        ReferenceUi.place(group, hint, 0, 331, 213, 19);

        TextView version = ReferenceUi.text(c, "控制台v1.11", 9);
        version.setGravity(Gravity.RIGHT);
        version.setTextColor(0xff93b3cb);
        ReferenceUi.place(card, version, 110, h - 24, 112, 14);
    }

    /**
     * Shows value as a short toast. A null value is replaced by a generic "not completed" text.
     */
    void message(String value) {
        Toast.makeText(c, value == null ? "操作未完成" : value, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds one labelled slider row per entry of ConsoleSettings.PICTURE_IDS, followed by the
     * compare and restore buttons and two notes. Each SeekBar is offset by MIN[i]: its max is
     * MAX[i] - MIN[i], and the setting is MIN[i] + progress. For example, if MIN were 10 and MAX
     * 200, progress 0–190 would give values 10–200.
     */
    void pictureOptions(LinearLayout parent) {
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setClipToPadding(false);
        box.setPadding(9, 8, 9, 8);
        box.setBackground(ReferenceUi.bg(0xbb081f34, 0xbb081f34, 10, 0));
        LinearLayout.LayoutParams boxParams =
                new LinearLayout.LayoutParams(197, LinearLayout.LayoutParams.WRAP_CONTENT);
        boxParams.topMargin = 6;
        parent.addView(box, boxParams);

        ConsoleSettings settings = host.currentSettings();
        for (int i = 0; i < ConsoleSettings.PICTURE_IDS.length; i++) {
            final int index = i;
            FrameLayout row = ReferenceUi.box(c);
            row.setClipChildren(false);
            row.setClipToPadding(false);
            TextView title = ReferenceUi.text(c, ConsoleSettings.PICTURE_NAMES[i], 12);
            ReferenceUi.place(row, title, 0, 0, 135, 25);
            TextView value = ReferenceUi.text(c,
                    settings.picture[i] + (i == 4 ? "" : "%"), 11);
            value.setTextColor(0xff82dcec);
            value.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            ReferenceUi.place(row, value, 138, 0, 42, 25);

            SeekBar seek = new SeekBar(c);
            seek.setContentDescription(ConsoleSettings.PICTURE_NAMES[i]);
            seek.setPadding(8, 0, 8, 0);
            seek.setMax(ConsoleSettings.MAX[i] - ConsoleSettings.MIN[i]);
            seek.setProgress(settings.picture[i] - ConsoleSettings.MIN[i]);
            seek.setProgressTintList(ColorStateList.valueOf(0xff20ceea));
            seek.setProgressBackgroundTintList(ColorStateList.valueOf(0xff35566b));
            GradientDrawable thumb = ReferenceUi.bg(0xffffffff, 0xffffffff, 8, 0);
            thumb.setSize(16, 16);
            seek.setThumb(thumb);
            seek.setSplitTrack(false);
            ReferenceUi.place(row, seek, -8, 25, 196, 30);
            box.addView(row, new LinearLayout.LayoutParams(-1, 60));
            // Overrides the left margin and width that place() assigned, after the row has been
            // added.
            FrameLayout.LayoutParams seekParams =
                    (FrameLayout.LayoutParams) seek.getLayoutParams();
            seekParams.leftMargin = 0;
            seekParams.width = 180;
            seek.setLayoutParams(seekParams);
            seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override public void onProgressChanged(
                        SeekBar seekBar, int progress, boolean fromUser) {
                    // Ignores non-user changes, such as the setProgress call made while building.
                    if (!fromUser) return;
                    // Each drag step applies a non-persisted preview and forces pictureEnabled on.
                    // It also ends any comparison, so the adjusted picture is what the user sees
                    // while dragging.
                    ConsoleSettings next = host.currentSettings();
                    next.picture[index] = ConsoleSettings.MIN[index] + progress;
                    next.pictureEnabled = true;
                    comparing = false;
                    host.comparePicture(false);
                    host.setPicture(next, false);
                    value.setText(next.picture[index] + (index == 4 ? "" : "%"));
                }
                @Override public void onStartTrackingTouch(SeekBar seekBar) { }
                // On release the current settings are persisted once, then the panel is rebuilt,
                // which also refreshes the enabled-state note.
                @Override public void onStopTrackingTouch(SeekBar seekBar) {
                    host.setPicture(host.currentSettings(), true);
                    build();
                }
            });
        }

        FrameLayout actions = ReferenceUi.box(c);
        TextView compare = ReferenceUi.button(c,
                comparing ? "返回调节效果" : "对比原图",
                () -> {
                    // Flips between showing the unadjusted and the adjusted picture. The rebuild
                    // swaps the button label.
                    comparing = !comparing;
                    host.comparePicture(comparing);
                    build();
                });
        compare.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11);
        ReferenceUi.place(actions, compare, 0, 0, 86, 34);
        TextView restore = ReferenceUi.button(c, "恢复默认", () -> {
            ConsoleSettings next = host.currentSettings();
            // Cloned so that later edits to next.picture cannot change the shared DEFAULT array.
            next.picture = ConsoleSettings.DEFAULT.clone();
            // Restoring defaults also ends any comparison before saving, so the new values are
            // visible at once.
            comparing = false;
            host.comparePicture(false);
            host.setPicture(next, true);
            build();
        });
        restore.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11);
        ReferenceUi.place(actions, restore, 93, 0, 86, 34);
        box.addView(actions, new LinearLayout.LayoutParams(-1, 38));

        // The note text depends on whether picture adjustment is enabled in the settings read when
        // the rows were built.
        TextView note = ReferenceUi.text(c,
                settings.pictureEnabled
                        ? "实时生效 · 自动记住参数 · 仅影响游戏画面"
                        : "参数已记住，开启画面调节后生效",
                10);
        note.setTextColor(0xff8dbece);
        box.addView(note, new LinearLayout.LayoutParams(-1, 37));
        TextView note2 = ReferenceUi.text(c, "平滑会轻微软化细节；不是超分或补帧。", 10);
        note2.setTextColor(0xff8dbece);
        box.addView(note2, new LinearLayout.LayoutParams(-1, 32));
    }

    /**
     * Shows a modal prompt over the whole stage. Cancel just removes the mask, and confirm removes
     * it and then runs action. With w = 800 and h = 426, the 340 × 150 box lands at (230, 138).
     */
    void confirm(String message, Runnable action) {
        FrameLayout mask = ReferenceUi.box(c);
        mask.setBackgroundColor(0x88051020);
        ReferenceUi.place(stage.content, mask, 0, 0, stage.width, stage.height);
        FrameLayout box = ReferenceUi.box(c);
        box.setBackground(ReferenceUi.bg(0xff183755, 0xff0b253e, 20, 0xff4c849e));
        ReferenceUi.place(mask, box, (stage.width - 340) / 2,
                (stage.height - 150) / 2, 340, 150);
        TextView text = ReferenceUi.text(c, message, 18);
        text.setGravity(Gravity.CENTER);
        ReferenceUi.place(box, text, 15, 20, 310, 45);
        ReferenceUi.place(box, ReferenceUi.button(c, "取消",
                () -> stage.content.removeView(mask)), 30, 90, 125, 38);
        ReferenceUi.place(box, ReferenceUi.button(c, "确认", () -> {
            // The mask is removed before running action, so the prompt is already gone when the
            // action shows a toast or starts an asynchronous layout change.
            stage.content.removeView(mask);
            action.run();
        }), 185, 90, 125, 38);
    }

    /**
     * Marks the panel disposed so pending builds and ticks do nothing. Comparison is switched off
     * so the host does not keep showing the unadjusted picture after the panel closes.
     */
    @Override protected void onDetachedFromWindow() {
        disposed = true;
        host.comparePicture(false);
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
