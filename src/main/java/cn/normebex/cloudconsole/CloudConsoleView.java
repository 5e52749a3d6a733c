/*
 * Builds a full-screen overlay for a cloud-game session: a control canvas at the bottom, then a
 * network-status label, a gear tab on the right edge and a movable keyboard button, with a
 * settings panel or a layout editor added on top when needed. bind attaches a host and a game id,
 * and the host's declared features decide which switches are enabled and which callbacks fire.
 * Compatibility and reference hosts take over the canvas, panels and editor paths. Settings and
 * per-game, per-input-type layouts are stored as JSON strings in private preferences, with
 * official layouts held in memory as the fallback. Most public methods must run on the UI thread
 * before release, and quality changes use a generation counter so that stale host replies and
 * timeouts are dropped.
 */
package cn.normebex.cloudconsole;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 云游戏统一控制台视图：悬浮入口、设置面板与按键布局编辑。
 */
public final class CloudConsoleView extends FrameLayout {
    /**
     * Shown as the right-aligned footer of the default input panel.
     */
    public static final String VERSION = "控制台v1.11";

    /**
     * Holds the "settings" JSON plus one entry per "layout/<gameId>/<inputType>", and timestamped
     * backups of overwritten layouts.
     */
    private final SharedPreferences prefs;
    /**
     * Added first, so every chrome view and panel draws above it; it is hidden while a
     * compatibility host is bound.
     */
    private final ControlCanvas canvas;
    private final TextView network;
    private final EdgeGear gear;
    private final TextView keyboard;
    /**
     * Null until bind and again after release; supports() treats a null host as one with no
     * features.
     */
    private ConsoleHost host;
    private ConsoleSettings settings;
    /**
     * At most one dialog is tracked: confirm, suggestQuality and showLayouts each dismiss the
     * previous one before showing another.
     */
    private AlertDialog activeDialog;
    /**
     * Non-null only while native layout editing is open; it blocks showPanel and setLayout, and it
     * hides the network label in saveSettings.
     */
    private NativeLayoutEditor editor;
    private ReferenceLayoutEditor referenceEditor;
    /**
     * Root of the open settings panel, or null when closed; isPanelShowing, resume and the resize
     * handler all rely on this null test.
     */
    private View panels;
    private String gameId = "default";
    private String gameName = "当前游戏";
    /**
     * Input type of the layout on the canvas; this class itself only sets it to "keyboard",
     * "gamepad" or the type of a layout it was handed.
     */
    private String type = "keyboard";
    /**
     * Official layouts keyed by input type for the current gameId; bind clears them only when the
     * game id actually changes.
     */
    private final Map<String, ConsoleLayout> official = new HashMap<>();
    /**
     * NaN means the handle was never dragged, so placeChrome uses its default spot; otherwise
     * placeChrome re-clamps the stored coordinate on every call.
     */
    private float gearY = Float.NaN;
    private float keyboardX = Float.NaN;
    private float keyboardY = Float.NaN;
    /**
     * Safe-area insets in pixels, never negative after setSafeInsets.
     */
    private int insetL;
    private int insetT;
    private int insetR;
    private int insetB;
    /**
     * True while a host quality request is pending; it disables the tier buttons and blocks
     * further requests.
     */
    private boolean qualityBusy;
    /**
     * Generation counter: each request captures the value after incrementing it, and any later
     * increment (reply, timeout, bind, release) turns the pending reply and timeout into no-ops.
     */
    private int qualityRequest;
    private boolean disposed;
    /**
     * Whether the custom picture section is expanded; kept as a field so that the state survives
     * panel rebuilds.
     */
    private boolean advanced;
    /**
     * Tier buttons of the panel currently shown, created from tier 4 down to 1, so index i stands
     * for tier 4 - i; cleared on every rebuild and close.
     */
    private final List<TextView> qualityButtons = new ArrayList<>();

    public CloudConsoleView(Context context) {
        this(context, null);
    }

    public CloudConsoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
        setBackgroundColor(Color.TRANSPARENT);
        prefs = context.getSharedPreferences("cloud-console-v111", Context.MODE_PRIVATE);
        // Falls back to parsing "{}" when no settings were ever stored.
        settings = ConsoleSettings.fromJson(prefs.getString("settings", "{}"));
        canvas = new ControlCanvas(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; positions of the chrome views are set later
        // by placeChrome, not by gravity.
        addView(canvas, new LayoutParams(-1, -1));
        network = ConsoleUi.text(context, "延迟检测中 · 丢包检测中", 11);
        network.setSingleLine(true);
        network.setTextColor(0xff89e4b1);
        network.setShadowLayer(ConsoleUi.dp(context, 2), 0, 0, 0xff000000);
        network.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(network, new LayoutParams(-2, ConsoleUi.dp(context, 22)));
        gear = new EdgeGear(context);
        gear.setContentDescription("打开控制台；可沿右边上下拖动");
        addView(gear, new LayoutParams(ConsoleUi.dp(context, 48), ConsoleUi.dp(context, 48)));
        // The gear can only be dragged vertically, and a tap without dragging opens or closes the
        // panel.
        dragHandle(gear, true, this::togglePanel);
        keyboard = ConsoleUi.text(context, "▤ 键盘", 12);
        keyboard.setGravity(Gravity.CENTER);
        keyboard.setContentDescription("打开键盘；可拖动");
        keyboard.setBackground(ConsoleUi.bg(context, 0x66314451, 5));
        addView(keyboard, new LayoutParams(ConsoleUi.dp(context, 60), ConsoleUi.dp(context, 32)));
        // The keyboard button moves in both axes; a tap passes the stored system-keyboard
        // preference to the host, or shows a toast when that feature is not offered.
        dragHandle(keyboard, false, () -> {
            if (supports(ConsoleHost.Feature.SYSTEM_KEYBOARD)) host.onKeyboardRequested(settings.systemKeyboard);
            else ConsoleUi.toast(context, "请接入安卓版键盘接口");
        });
        // Button visibility is not applied here; loadLayout and saveSettings copy controlsEnabled
        // onto the canvas.
        canvas.opacity = settings.opacity;
        network.setVisibility(settings.networkEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Guard used at the top of most public entry points: it throws when called off the UI thread
     * or after release.
     */
    private void main() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Call on Android UI thread");
        if (disposed) throw new IllegalStateException("Console already released");
    }

    /**
     * Resets session state before swapping hosts: it closes the panel, aborts editing, releases
     * held canvas input and bumps the quality generation so that replies meant for the previous
     * host are ignored.
     */
    public void bind(String gameId, String gameName, ConsoleHost host) {
        main();
        if (host == null) throw new IllegalArgumentException("host is required");
        closePanel();
        if (editor != null) editor.abort();
        canvas.releaseInputs();
        qualityRequest++;
        qualityBusy = false;
        // A null id is treated as "default" on both sides of the comparison, so bind(null) after
        // bind("default") keeps the official layouts, while switching from "a" to "b" clears them.
        if (!this.gameId.equals(gameId != null ? gameId : "default")) official.clear();
        this.gameId = gameId != null ? gameId : "default";
        this.gameName = gameName != null ? gameName : "当前游戏";
        this.host = host;
        canvas.host = host;
        // Compatibility hosts return early, before any layout load or feature callbacks, and leave
        // the canvas hidden with no host.
        CompatibilityHost compatibility = compat();
        if (compatibility != null) {
            // 兼容宿主：隐藏默认按键画布并同步宿主设置。
            canvas.host = null;
            canvas.setVisibility(View.GONE);
            syncCompatibilitySettings();
            return;
        }
        canvas.setVisibility(View.VISIBLE);
        // Fullscreen always starts off after a bind, and the host is told so, which keeps both
        // sides in agreement.
        settings.fullscreen = false;
        loadLayout(type);
        if (supports(ConsoleHost.Feature.INPUT_SETTINGS)) host.onInputSettingsChanged(settings.copy());
        if (supports(ConsoleHost.Feature.PICTURE)) host.onPictureChanged(settings.copy());
        if (supports(ConsoleHost.Feature.FULLSCREEN)) host.onFullscreenChanged(false);
        // Re-sends the stored tier with remember=false, so a successful reply updates the tier
        // without another save.
        if (supports(ConsoleHost.Feature.QUALITY)) requestQuality(settings.qualityTier, false);
    }

    /**
     * A null feature set counts as no features.
     */
    private boolean supports(ConsoleHost.Feature feature) {
        return host != null && host.features() != null && host.features().contains(feature);
    }

    private CompatibilityHost compat() { return host instanceof CompatibilityHost ? (CompatibilityHost) host : null; }
    /**
     * Replaces the local settings with the host's current settings while keeping the local network
     * switch; nothing is written to preferences here.
     */
    private void syncCompatibilitySettings() {
        if (compat() == null) return;
        boolean networkEnabled = settings.networkEnabled;
        settings = compat().currentSettings().copy();
        // 网络状态开关保留本地值，不被宿主设置覆盖。
        settings.networkEnabled = networkEnabled;
    }
    public boolean isPanelShowing() { return panels != null; }
    public void setGameName(String name) { main(); gameName = name == null || name.trim().isEmpty() ? "当前游戏" : name; }
    /**
     * Negative insets are clamped to 0; an open panel is rebuilt so that its margins follow the
     * new insets.
     */
    public void setSafeInsets(int l, int t, int r, int b) { main(); insetL = Math.max(0, l); insetT = Math.max(0, t); insetR = Math.max(0, r); insetB = Math.max(0, b); placeChrome(); if (panels != null) showPanel(); }
    public void setControlBounds(RectF bounds) { main(); canvas.bounds(bounds); }
    /**
     * Reloads only when the layout is for the current type and the user has no saved layout for
     * it, so saved customisations take priority over official updates.
     */
    public void setOfficialLayout(ConsoleLayout layout) { main(); if (layout == null) return; official.put(layout.inputType, layout.copy()); if (layout.inputType.equals(type) && !prefs.contains(layoutKey(type))) loadLayout(type); }
    /**
     * Only replaces what the canvas shows and the current type; nothing is persisted.
     */
    public void setLayout(ConsoleLayout layout) { main(); if (editor != null) throw new IllegalStateException("Finish editing before replacing layout"); canvas.setLayout(layout.copy()); type = layout.inputType; }
    public ConsoleLayout getLayout() { main(); return canvas.layout.copy(); }
    public ConsoleSettings getSettings() { main(); return settings.copy(); }
    public void setNetworkEnabled(boolean enabled) { settings.networkEnabled = enabled; saveSettings(); }
    public void setKeyArtwork(String keyId, Bitmap bitmap) { main(); canvas.artwork(keyId, bitmap); }

    /**
     * Callable from any thread: off-main calls repost themselves. Null, NaN, infinite or negative
     * values show the pending text; for example rtt 42.6 gives "43ms" and loss 3.14159 gives
     * "3.1%", and loss above 100 is capped at "100.0%".
     */
    public void updateNetwork(Double rtt, Double loss) {
        if (Looper.myLooper() != Looper.getMainLooper()) { post(() -> updateNetwork(rtt, loss)); return; }
        if (disposed) return;
        String ping = rtt == null || rtt.isNaN() || rtt.isInfinite() || rtt < 0 ? "检测中" : Math.round(rtt) + "ms";
        // Locale.ROOT keeps a dot as the decimal separator whatever the device locale.
        String packet = loss == null || loss.isNaN() || loss.isInfinite() || loss < 0 ? "检测中" : String.format(Locale.ROOT, "%.1f%%", Math.min(100, loss));
        network.setText("延迟 " + ping + " · 丢包 " + packet);
        // The label is right-aligned by its measured width, so new text needs a new position.
        placeChrome();
    }

    /**
     * Acts only for a numerically higher tier than the current one and only when the host offers
     * quality and no request is pending; with the current tier 2, suggesting 3 shows the dialog,
     * while 2 or 1 is ignored. Nothing is sent until the user confirms.
     */
    public void suggestQuality(int tier) {
        main();
        if (tier < 1 || tier > 4 || tier <= settings.qualityTier || qualityBusy || !supports(ConsoleHost.Feature.QUALITY)) return;
        dismissDialog();
        activeDialog = new AlertDialog.Builder(getContext()).setTitle("是否降低画质？").setMessage("检测到网络波动，建议切换为" + qualityName(tier) + "。未经确认，控制台不会发出降档请求。")
                .setNegativeButton("保持当前", null).setPositiveButton("确认降档", (d, w) -> requestQuality(tier, true)).show();
    }

    /**
     * Index 0 is padding so that tiers 1..4 index directly; out-of-range tiers are clamped, so 7
     * shows the tier 4 name.
     */
    private static String qualityName(int tier) { return new String[]{"", "蓝光", "高清", "标准", "流畅"}[ConsoleSettings.clamp(tier, 1, 4)]; }

    private void requestQuality(int tier, boolean remember) {
        // Compatibility hosts get a one-shot legacy request with no busy state or timeout, after
        // which the settings are re-read from the host.
        if (compat() != null) { compat().requestLegacyQuality(tier); syncCompatibilitySettings(); refreshQuality(); return; }
        if (qualityBusy || !supports(ConsoleHost.Feature.QUALITY)) return;
        qualityBusy = true;
        int request = ++qualityRequest;
        refreshQuality();
        // The reply is reposted to the UI thread and dropped if released or superseded; success
        // stores the tier and saves only when remember is set, and failure keeps the old tier and
        // shows the host's detail or a default message.
        host.onQualityRequested(tier, (ok, detail) -> post(() -> {
            if (disposed || request != qualityRequest) return;
            // Bumping the generation here makes the pending 10-second timeout find a mismatch and
            // do nothing.
            qualityRequest++;
            qualityBusy = false;
            if (ok) { settings.qualityTier = tier; if (remember) saveSettings(); }
            else ConsoleUi.toast(getContext(), detail == null ? "画质切换失败，未保存新档位" : detail);
            refreshQuality();
        }));
        // Watchdog: if this same request is still pending after 10 seconds, it clears the busy
        // state and bumps the generation so that a late reply is discarded.
        postDelayed(() -> {
            if (!disposed && request == qualityRequest && qualityBusy) {
                qualityRequest++;
                qualityBusy = false;
                refreshQuality();
                ConsoleUi.toast(getContext(), "画质接口未响应，请检查接入");
            }
        }, 10000);
    }

    private void refreshQuality() {
        for (int i = 0; i < qualityButtons.size(); i++) {
            // The check mark shows only for non-compatibility hosts; buttons are enabled when
            // nothing is pending and quality can be reached, and disabled ones are drawn at 45%
            // alpha.
            TextView b = qualityButtons.get(i); int tier = 4 - i; b.setText(qualityName(tier) + (compat() == null && tier == settings.qualityTier ? " ✓" : ""));
            b.setEnabled(!qualityBusy && (compat() != null || supports(ConsoleHost.Feature.QUALITY))); b.setAlpha(b.isEnabled() ? 1f : .45f);
        }
    }

    private void saveSettings() {
        // apply() writes asynchronously; opacity and controls visibility are then pushed to the
        // canvas and it is redrawn, so the settings take effect even without host support.
        prefs.edit().putString("settings", settings.toJson()).apply();
        canvas.opacity = settings.opacity;
        canvas.controlsVisible = settings.controlsEnabled;
        // 编辑布局期间不显示网络状态。
        network.setVisibility(settings.networkEnabled && editor == null ? View.VISIBLE : View.GONE);
        canvas.invalidate();
    }

    /**
     * Both helpers persist first and then forward the settings only to hosts that declare the
     * matching feature.
     */
    private void inputChanged() { saveSettings(); if (supports(ConsoleHost.Feature.INPUT_SETTINGS)) host.onInputSettingsChanged(settings.copy()); }
    private void pictureChanged() { saveSettings(); if (supports(ConsoleHost.Feature.PICTURE)) host.onPictureChanged(settings.copy()); }
    /**
     * For example game "g1" and type "gamepad" give "layout/g1/gamepad".
     */
    private String layoutKey(String inputType) { return "layout/" + gameId + "/" + inputType; }

    /**
     * Picks the saved layout first, then a copy of the official one, then an empty layout of that
     * type.
     */
    private void loadLayout(String inputType) {
        type = inputType;
        ConsoleLayout layout = official.containsKey(type) ? official.get(type).copy() : ConsoleLayout.empty(type);
        String saved = prefs.getString(layoutKey(type), null);
        // A parse failure leaves the fallback chosen above and keeps the stored string untouched.
        if (saved != null) {
            // 本地配置损坏时提示，保留原数据并使用默认布局。
            try { layout = ConsoleLayout.parse(saved); }
            catch (Exception malformed) { ConsoleUi.toast(getContext(), "本地布局读取失败，保留原数据并使用默认布局"); }
        }
        canvas.setLayout(layout);
        canvas.controlsVisible = settings.controlsEnabled;
    }

    /**
     * The touch listener consumes every event, so the click listener runs only through
     * performClick on a release without drag.
     */
    private void dragHandle(View view, boolean vertical, Runnable click) {
        view.setClickable(true); view.setFocusable(true); view.setOnClickListener(v -> click.run());
        view.setOnTouchListener(new OnTouchListener() {
            // Per-handle gesture state: the tracked pointer id, the raw touch start, the view's
            // start position and whether the slop was exceeded.
            int pointer = -1; float sx, sy, ox, oy; boolean moved;
            @Override public boolean onTouch(View target, MotionEvent e) {
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    pointer = e.getPointerId(0); sx = e.getRawX(); sy = e.getRawY(); ox = target.getX(); oy = target.getY(); moved = false;
                    return true;
                }
                // Non-move events from other pointers are swallowed, so a second finger lifting
                // neither clicks nor ends the gesture.
                if (e.getPointerId(e.getActionIndex()) != pointer && action != MotionEvent.ACTION_MOVE) return true;
                if (action == MotionEvent.ACTION_MOVE) {
                    float dx = e.getRawX() - sx, dy = e.getRawY() - sy;
                    // Once movement exceeds 5dp, moved stays true for the rest of the gesture, so
                    // the release will not click.
                    if (Math.hypot(dx, dy) > ConsoleUi.dp(getContext(), 5)) moved = true;
                    if (moved) {
                        // The gear ignores insets and only stays inside the view height; for
                        // example with height 400, a 48px gear, oy 100 and dy 350, y becomes 352.
                        if (vertical) gearY = Math.max(0, Math.min(getHeight() - target.getHeight(), oy + dy));
                        else {
                            // The keyboard button is kept inside the safe-area insets in both
                            // axes.
                            keyboardX = Math.max(insetL, Math.min(getWidth() - insetR - target.getWidth(), ox + dx));
                            keyboardY = Math.max(insetT, Math.min(getHeight() - insetB - target.getHeight(), oy + dy));
                        }
                        placeChrome();
                    }
                    return true;
                }
                if (action == MotionEvent.ACTION_UP) { if (!moved) target.performClick(); pointer = -1; return true; }
                // Cancel just forgets the pointer, with no click.
                if (action == MotionEvent.ACTION_CANCEL) pointer = -1;
                return true;
            }
        });
    }

    /**
     * Posted so that placement runs after the current layout pass; an open panel is rebuilt for
     * the new size.
     */
    @Override protected void onSizeChanged(int w, int h, int ow, int oh) { super.onSizeChanged(w, h, ow, oh); post(() -> { if (!disposed) { placeChrome(); if (panels != null) showPanel(); } }); }

    private void placeChrome() {
        // Returns until the view has a real size.
        int w = getWidth(); int h = getHeight(); if (w == 0 || h == 0) return; Context c = getContext();
        // Reference hosts scale all chrome from an 852x393 design: on a 1704x786 view s is 2, the
        // gear is 56px with half of it past the right edge, and its default y is 180.
        if (host instanceof ReferenceConsoleHost) {
            // 按 852x393 参考尺寸等比缩放。
            float s = Math.min(w / 852f, h / 393f);
            int s28 = Math.round(28 * s);
            gear.getLayoutParams().width = s28;
            gear.getLayoutParams().height = s28;
            gear.requestLayout();
            gear.setX(w - s28 / 2f); gear.setY(Float.isNaN(gearY) ? 90 * s : Math.min(Math.max(0, gearY), h - s28));
            network.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8 * s); network.setIncludeFontPadding(false); network.setGravity(Gravity.CENTER); network.setShadowLayer(0, 0, 0, 0); network.setPadding(Math.round(4 * s), 0, Math.round(4 * s), 0); if (network.getBackground() == null) network.setBackground(ConsoleUi.bg(c, 0xb3112630, 4));
            network.getLayoutParams().height = Math.round(16 * s); network.requestLayout();
            // Measured by hand because the x position needs the label width before the next layout
            // pass.
            network.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(Math.round(16 * s), MeasureSpec.EXACTLY));
            network.setX(w - network.getMeasuredWidth()); network.setY(0);
            keyboard.setText("键盘"); keyboard.setTextSize(TypedValue.COMPLEX_UNIT_PX, 9 * s); keyboard.getLayoutParams().width = Math.round(32 * s); keyboard.getLayoutParams().height = Math.round(20 * s); keyboard.requestLayout();
            keyboard.setX(Float.isNaN(keyboardX) ? insetL + 12 * s : Math.min(Math.max(insetL, keyboardX), w - insetR - 32 * s));
            keyboard.setY(Float.isNaN(keyboardY) ? h - insetB - 30 * s : Math.min(Math.max(insetT, keyboardY), h - insetB - 20 * s));
            return;
        }
        // 齿轮贴右边沿放置，部分超出视图。
        gear.setX(w - ConsoleUi.dp(c, 26)); gear.setY(Float.isNaN(gearY) ? insetT + ConsoleUi.dp(c, 27) : Math.min(Math.max(0, gearY), Math.max(0, h - ConsoleUi.dp(c, 48))));
        // The label width is capped at the space between the insets minus 38dp, then it is placed
        // 6dp inside the right inset but never left of the left inset.
        network.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - insetL - insetR - ConsoleUi.dp(c, 38)), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(ConsoleUi.dp(c, 22), MeasureSpec.EXACTLY));
        network.setX(Math.max(insetL, w - insetR - network.getMeasuredWidth() - ConsoleUi.dp(c, 6))); network.setY(insetT);
        // The outer Math.max keeps the button at the left or top inset when the screen is smaller
        // than the 60x32dp button.
        keyboard.setX(Float.isNaN(keyboardX) ? insetL + ConsoleUi.dp(c, 4) : Math.min(Math.max(insetL, keyboardX), Math.max(insetL, w - insetR - ConsoleUi.dp(c, 60))));
        keyboard.setY(Float.isNaN(keyboardY) ? Math.max(insetT, h - insetB - ConsoleUi.dp(c, 36)) : Math.min(Math.max(insetT, keyboardY), Math.max(insetT, h - insetB - ConsoleUi.dp(c, 32))));
    }

    private void togglePanel() { if (panels == null) showPanel(); else closePanel(); }

    /**
     * Does nothing while either editor is open; otherwise it rebuilds the whole panel on each
     * call, which is how other actions refresh it. wasVisible limits host notifications to the
     * hidden-to-shown change.
     */
    public void showPanel() {
        main(); if (editor != null || referenceEditor != null) return; boolean wasVisible = panels != null;
        if (panels != null) removeView(panels);
        canvas.pause(true); qualityButtons.clear();
        // Pulls the host settings before building so that switches show their current values.
        syncCompatibilitySettings();
        if (host instanceof ReferenceConsoleHost) {
            panels = new ReferenceConsolePanel(getContext(), (ReferenceConsoleHost) host, this);
            LayoutParams p = new LayoutParams(-1, -1);
            // The reference panel fills the view minus left, right and bottom insets, with no top
            // margin.
            p.setMargins(insetL, 0, insetR, insetB);
            addView(panels, p);
            if (!wasVisible) compat().onPanelVisibilityChanged(true);
            return;
        }
        // Taps that reach the shell itself, outside both cards, close the panel.
        Context c = getContext(); FrameLayout shell = new FrameLayout(c); panels = shell; shell.setOnClickListener(v -> closePanel());
        LayoutParams p = new LayoutParams(-1, -1); p.setMargins(insetL + ConsoleUi.dp(c, 8), insetT + ConsoleUi.dp(c, 24), insetR + ConsoleUi.dp(c, 8), insetB + ConsoleUi.dp(c, 8));
        addView(shell, p);
        // Width is at least 240dp; each card gets half of it minus an 8dp share of a 16dp gap,
        // capped at 310dp. For 400dp available, 192dp is under 210dp, so the cards become two
        // 392dp pages in a horizontal scroller; for 700dp they sit 310dp wide at the two edges.
        int available = Math.max(ConsoleUi.dp(c, 240), getWidth() - p.leftMargin - p.rightMargin);
        int twoWidth = Math.min(ConsoleUi.dp(c, 310), (available - ConsoleUi.dp(c, 16)) / 2);
        if (twoWidth < ConsoleUi.dp(c, 210)) {
            HorizontalScrollView scroller = new HorizontalScrollView(c); LinearLayout rail = ConsoleUi.row(c); int pageWidth = available - ConsoleUi.dp(c, 8);
            rail.addView(leftPanel(), new LinearLayout.LayoutParams(pageWidth, -1)); rail.addView(rightPanel(), new LinearLayout.LayoutParams(pageWidth, -1));
            scroller.addView(rail); shell.addView(scroller, new LayoutParams(-1, -1));
        } else {
            LayoutParams left = new LayoutParams(twoWidth, -1, Gravity.LEFT); LayoutParams right = new LayoutParams(twoWidth, -1, Gravity.RIGHT);
            shell.addView(leftPanel(), left); shell.addView(rightPanel(), right);
        }
        // Keeps the gear and label above the panel so the gear can still close it; refreshQuality
        // runs after leftPanel has filled qualityButtons.
        gear.bringToFront(); network.bringToFront(); refreshQuality();
        if (!wasVisible && compat() != null) compat().onPanelVisibilityChanged(true);
    }

    /**
     * The canvas is always unpaused, even when no panel was open; the host is told only when a
     * panel was actually removed.
     */
    public void closePanel() {
        boolean wasVisible = panels != null;
        if (panels != null) { removeView(panels); panels = null; qualityButtons.clear(); }
        canvas.pause(false);
        if (wasVisible && compat() != null) compat().onPanelVisibilityChanged(false);
    }

    /**
     * Shared card for both panels: a padded column on a rounded dark background.
     */
    private LinearLayout panel() {
        Context c = getContext(); LinearLayout l = ConsoleUi.column(c);
        l.setPadding(ConsoleUi.dp(c, 10), ConsoleUi.dp(c, 8), ConsoleUi.dp(c, 10), ConsoleUi.dp(c, 8));
        l.setBackground(ConsoleUi.bg(c, 0xf21a4762, 18));
        // 面板自身消费点击，避免触发外层的关闭。
        l.setClickable(true);
        return l;
    }

    /**
     * Builds the header, quality tiers, feature switches and exit and repair footer; switches for
     * features the host lacks are disabled and labelled as not connected.
     */
    private View leftPanel() {
        Context c = getContext(); LinearLayout p = panel();
        LinearLayout top = ConsoleUi.row(c); ConsoleUi.weight(top, ConsoleUi.button(c, "‹ 返回游戏", this::closePanel));
        TextView title = ConsoleUi.text(c, gameName, 13); title.setSingleLine(true); title.setEllipsize(TextUtils.TruncateAt.END); ConsoleUi.weight(top, title); p.addView(top);
        LinearLayout body = ConsoleUi.column(c);
        LinearLayout nav = ConsoleUi.row(c); TextView guide = ConsoleUi.button(c, "游戏攻略", () -> host.onGuideRequested()); guide.setEnabled(supports(ConsoleHost.Feature.GUIDE)); ConsoleUi.weight(nav, guide); ConsoleUi.weight(nav, ConsoleUi.text(c, "游戏设置", 15)); body.addView(nav);
        LinearLayout tiers = ConsoleUi.row(c);
        // Counting down makes button index i stand for tier 4 - i, and the local copy gives each
        // lambda its own tier.
        for (int id = 4; id >= 1; id--) { int tier = id; TextView b = ConsoleUi.button(c, qualityName(id), () -> requestQuality(tier, true)); qualityButtons.add(b); ConsoleUi.weight(tiers, b); }
        body.addView(tiers);
        // The fullscreen change goes straight to the host and is not saved; bind resets it to
        // false.
        body.addView(toggle("全屏游戏", settings.fullscreen, supports(ConsoleHost.Feature.FULLSCREEN), on -> { settings.fullscreen = on; host.onFullscreenChanged(on); }));
        // The picture section is always present for plain hosts, but for compatibility hosts only
        // when they declare picture support.
        if (compat() == null || supports(ConsoleHost.Feature.PICTURE)) {
            body.addView(toggle("画面调节", settings.pictureEnabled, supports(ConsoleHost.Feature.PICTURE), on -> { settings.pictureEnabled = on; pictureChanged(); }));
            LinearLayout adv = ConsoleUi.column(c);
            adv.setVisibility(advanced ? View.VISIBLE : View.GONE);
            // Expanding only flips visibility in place; the field remembers it for later rebuilds.
            body.addView(ConsoleUi.button(c, "自定义画质  " + (advanced ? "收起 −" : "展开 +"), () -> { advanced = !advanced; adv.setVisibility(advanced ? View.VISIBLE : View.GONE); }));
            body.addView(adv);
            // Sliders appear only for the parameter ids the host lists; a null or empty set leaves
            // the placeholder text.
            Set<String> allowed = host == null ? Collections.emptySet() : host.pictureParameters();
            for (int i = 0; i < ConsoleSettings.PICTURE_IDS.length; i++) {
                int at = i;
                if (allowed != null && allowed.contains(ConsoleSettings.PICTURE_IDS[i])) {
                    adv.addView(ConsoleUi.slider(c, ConsoleSettings.PICTURE_NAMES[i], ConsoleSettings.MIN[i], ConsoleSettings.MAX[i], settings.picture[i], n -> { settings.picture[at] = n; pictureChanged(); }));
                    ConsoleUi.gap(adv, 4);
                }
            }
            if (adv.getChildCount() == 0) adv.addView(ConsoleUi.text(c, "需安卓版接入实时视频滤镜接口", 12));
            // Cloning keeps later slider edits from writing into the shared DEFAULT array; the
            // rebuild then shows the reset values.
            adv.addView(ConsoleUi.button(c, "恢复画面默认值", () -> { settings.picture = ConsoleSettings.DEFAULT.clone(); pictureChanged(); showPanel(); }));
        }
        body.addView(toggle("显示网络状态", settings.networkEnabled, true, on -> { settings.networkEnabled = on; saveSettings(); }));
        body.addView(toggle("切换系统输入法", settings.systemKeyboard, supports(ConsoleHost.Feature.SYSTEM_KEYBOARD), on -> { settings.systemKeyboard = on; saveSettings(); if (compat() != null) compat().onSystemKeyboardChanged(on); }));
        if (compat() != null) {
            ConsoleUi.gap(body, 6);
            body.addView(ConsoleUi.button(c, "原版设置 · 画质 / 音量 / 按键", () -> { closePanel(); compat().openLegacyControls(); }));
        }
        p.addView(ConsoleUi.scroll(c, body), new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout foot = ConsoleUi.row(c);
        // Compatibility hosts exit or repair at once, while the others ask for confirmation first.
        TextView exit = ConsoleUi.button(c, "退出游戏", () -> { if (compat() != null) host.onExitRequested(); else confirm("退出游戏？", () -> host.onExitRequested()); }); exit.setEnabled(supports(ConsoleHost.Feature.EXIT));
        TextView repair = ConsoleUi.button(c, "修复游戏", () -> { if (compat() != null) host.onRepairRequested(); else confirm("确认修复游戏？", () -> host.onRepairRequested()); }); repair.setEnabled(supports(ConsoleHost.Feature.REPAIR));
        ConsoleUi.weight(foot, exit); ConsoleUi.weight(foot, repair); p.addView(foot);
        return p;
    }

    /**
     * Compatibility hosts supply their own input view; otherwise this builds the restore button,
     * layout switches, mouse sliders, operation cards and version footer.
     */
    private View rightPanel() {
        if (compat() != null) return compat().createInputPanel(getContext());
        Context c = getContext(); LinearLayout p = panel();
        LinearLayout createHead = ConsoleUi.row(c);
        TextView label = ConsoleUi.text(c, "键鼠设置", 16);
        ConsoleUi.weight(createHead, label);
        // Dropping the saved entry makes loadLayout fall back to the official or empty layout, and
        // then the panel is rebuilt.
        ConsoleUi.weight(createHead, ConsoleUi.button(c, "恢复按键", () -> confirm("恢复官方默认按键？", () -> { prefs.edit().remove(layoutKey(type)).apply(); loadLayout(type); showPanel(); })));
        p.addView(createHead);
        LinearLayout body = ConsoleUi.column(c);
        // Held canvas input is released before the controls are shown or hidden.
        body.addView(toggle("显示按键", settings.controlsEnabled, true, on -> { canvas.releaseInputs(); settings.controlsEnabled = on; saveSettings(); }));

        LinearLayout layouts = ConsoleUi.row(c);
        // Switching type loads that type's layout for this game and rebuilds the panel so that
        // labels follow.
        ConsoleUi.weight(layouts, ConsoleUi.button(c, "♧ 手柄", () -> { loadLayout("gamepad"); showPanel(); }));
        ConsoleUi.weight(layouts, ConsoleUi.button(c, "▦ 键鼠", () -> { loadLayout("keyboard"); showPanel(); }));
        ConsoleUi.weight(layouts, ConsoleUi.button(c, "自定义", this::showLayouts));
        body.addView(layouts);

        body.addView(ConsoleUi.slider(c, "鼠标速度", 1, 100, settings.mouseSpeed, n -> { settings.mouseSpeed = n; inputChanged(); }));
        ConsoleUi.gap(body, 5);
        body.addView(ConsoleUi.slider(c, "鼠标大小 %", 50, 200, settings.mouseSize, n -> { settings.mouseSize = n; inputChanged(); }));
        ConsoleUi.gap(body, 5);
        // Opacity also reaches the canvas through saveSettings, which is why it works without
        // input-settings support.
        body.addView(ConsoleUi.slider(c, "按键透明度 %", 0, 100, settings.opacity, n -> { settings.opacity = n; inputChanged(); }));
        ConsoleUi.gap(body, 6);
        body.addView(ConsoleUi.text(c, "操作方式", 14));
        LinearLayout ops = ConsoleUi.row(c);
        // Mode codes pair by index with the names below; the card whose code equals operationMode
        // is highlighted, and a tap saves and rebuilds to move the highlight.
        int[] modes = {1, 2, 4};
        String[] names = {"滑鼠点击", "屏幕触控", "触控不射击"};
        for (int i = 0; i < modes.length; i++) {
            int mode = modes[i];
            LinearLayout card = ConsoleUi.column(c); card.setPadding(ConsoleUi.dp(c, 3), ConsoleUi.dp(c, 3), ConsoleUi.dp(c, 3), ConsoleUi.dp(c, 3));
            card.setBackground(ConsoleUi.bg(c, settings.operationMode == mode ? 0xff21627b : 0xee112f46, 9));
            TextView l = ConsoleUi.text(c, names[i], 12); l.setGravity(Gravity.CENTER); card.addView(l);
            OperationDemoView demo = new OperationDemoView(c, mode); card.addView(demo, new LinearLayout.LayoutParams(-1, ConsoleUi.dp(c, 48)));
            card.setOnClickListener(v -> { settings.operationMode = mode; inputChanged(); showPanel(); });
            card.setContentDescription(names[i]); ConsoleUi.weight(ops, card);
        }
        body.addView(ops);
        if (!supports(ConsoleHost.Feature.INPUT_SETTINGS)) body.addView(ConsoleUi.text(c, "鼠标参数需宿主接入；透明度由组件生效", 11));
        p.addView(ConsoleUi.scroll(c, body), new LinearLayout.LayoutParams(-1, 0, 1));
        TextView version = ConsoleUi.text(c, VERSION, 11); version.setGravity(Gravity.RIGHT); version.setTextColor(0xffacdbdb); p.addView(version, new LinearLayout.LayoutParams(-1, ConsoleUi.dp(c, 23)));
        return p;
    }

    interface BoolChange { void set(boolean value); }

    /**
     * The listener is attached after setChecked, so setting the initial state fires no callback.
     */
    private View toggle(String label, boolean initial, boolean enabled, BoolChange change) {
        Switch value = new Switch(getContext()); value.setText(label + (enabled ? "" : "（未接入）")); value.setTextColor(0xffe7f5fa); value.setTextSize(14);
        value.setPadding(ConsoleUi.dp(getContext(), 4), 0, ConsoleUi.dp(getContext(), 3), 0); value.setMinHeight(ConsoleUi.dp(getContext(), 43));
        value.setChecked(initial); value.setEnabled(enabled); value.setOnCheckedChangeListener((b, checked) -> change.set(checked));
        return value;
    }

    /**
     * The negative button only dismisses, and yes runs only on confirmation.
     */
    private void confirm(String message, Runnable yes) { dismissDialog(); activeDialog = new AlertDialog.Builder(getContext()).setTitle(message).setNegativeButton("取消", null).setPositiveButton("确认", (d, w) -> yes.run()).show(); }
    private void dismissDialog() { if (activeDialog != null) { activeDialog.dismiss(); activeDialog = null; } }

    /**
     * Reference hosts get a full-screen editor that hides the chrome until its close callback;
     * compatibility hosts open their legacy controls; plain hosts get a choice list.
     */
    public void showLayouts() {
        if (host instanceof ReferenceConsoleHost) {
            main();
            closePanel();
            if (referenceEditor != null) return;
            gear.setVisibility(GONE); keyboard.setVisibility(GONE); network.setVisibility(GONE);
            // The close callback removes the editor and restores the chrome, with the network
            // label following its setting.
            referenceEditor = new ReferenceLayoutEditor(getContext(), (ReferenceConsoleHost) host, () -> {
                removeView(referenceEditor); referenceEditor = null;
                gear.setVisibility(VISIBLE); keyboard.setVisibility(VISIBLE); network.setVisibility(settings.networkEnabled ? VISIBLE : GONE);
            });
            addView(referenceEditor, new LayoutParams(-1, -1));
            return;
        }
        if (compat() != null) { closePanel(); compat().openLegacyControls(); return; }
        main(); closePanel(); dismissDialog();
        String[] items = {"编辑当前" + (type.equals("gamepad") ? "手柄" : "键鼠") + "布局", "新建键鼠布局", "新建手柄布局", "使用官方默认布局"};
        // Choice 0 edits a copy of the current layout, 1 and 2 start empty keyboard and gamepad
        // layouts, and 3 asks before dropping the saved layout for the current type.
        activeDialog = new AlertDialog.Builder(getContext()).setTitle("所有按键 · " + gameName).setItems(items, (d, which) -> {
            if (which == 0) startEditing(canvas.layout.copy());
            else if (which == 1 || which == 2) startEditing(ConsoleLayout.empty(which == 1 ? "keyboard" : "gamepad"));
            else confirm("替换为官方默认布局？", () -> { prefs.edit().remove(layoutKey(type)).apply(); loadLayout(type); });
        }).setNegativeButton("返回游戏", null).show();
        // Lightens the dim behind the list.
        if (activeDialog.getWindow() != null) activeDialog.getWindow().setDimAmount(.12f);
    }

    /**
     * Snapshots the current layout, puts a copy of the initial one on the canvas and hides the
     * chrome; the editor gets the official layout for that type, which may be null.
     */
    public void startEditing(ConsoleLayout initial) {
        if (compat() != null) throw new IllegalStateException("Host-managed layouts must use the legacy editor");
        main(); if (editor != null) return; closePanel(); dismissDialog();
        ConsoleLayout before = canvas.layout.copy(); canvas.setLayout(initial.copy()); canvas.setVisibility(VISIBLE); canvas.edit(true);
        network.setVisibility(GONE); gear.setVisibility(GONE); keyboard.setVisibility(GONE);
        if (host != null) host.onEditingChanged(true);
        editor = new NativeLayoutEditor(getContext(), canvas, official.get(initial.inputType), saved -> {
            removeView(editor); editor = null; canvas.edit(false);
            if (saved) {
                // The type follows the edited layout, so saving a new gamepad layout switches the
                // current type.
                type = canvas.layout.inputType; String key = layoutKey(type); String previous = prefs.getString(key, null);
                // Any previous saved string is copied to a key such as
                // "layout/g1/keyboard/backup/<millis>" in the same apply as the new value.
                SharedPreferences.Editor e = prefs.edit(); if (previous != null) e.putString(key + "/backup/" + System.currentTimeMillis(), previous); e.putString(key, canvas.layout.toJson()).apply();
                if (host != null) host.onLayoutSaved(gameId, type, canvas.layout.toJson());
            } else canvas.setLayout(before);
            canvas.controlsVisible = settings.controlsEnabled;
            gear.setVisibility(VISIBLE); keyboard.setVisibility(VISIBLE); network.setVisibility(settings.networkEnabled ? VISIBLE : GONE);
            if (host != null) host.onEditingChanged(false);
        });
        // The editor is kept inside the safe-area insets.
        LayoutParams p = new LayoutParams(-1, -1); p.setMargins(insetL, insetT, insetR, insetB); addView(editor, p);
    }

    @Override protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Held input is released whenever the window stops being visible.
        if (canvas != null && visibility != VISIBLE) canvas.releaseInputs();
    }

    public void pause() { if (!disposed) { canvas.releaseInputs(); canvas.pause(true); } }
    /**
     * The canvas stays paused while a panel is open.
     */
    public void resume() { main(); canvas.pause(panels != null); }
    /**
     * Back goes first to the reference editor, then cancels native editing, then closes the panel;
     * false means the caller should handle it.
     */
    public boolean handleBack() { main(); if (referenceEditor != null) return referenceEditor.back(); if (editor != null) { editor.cancel(); return true; } if (panels != null) { closePanel(); return true; } return false; }
    /**
     * Runs once: it tears down the dialog, editors and panel, disposes the canvas and bumps the
     * quality generation so pending replies and timeouts are ignored, after which main() throws.
     */
    public void release() { if (disposed) return; dismissDialog(); if (referenceEditor != null) referenceEditor.release(); if (editor != null) editor.abort(); closePanel(); canvas.dispose(); qualityRequest++; host = null; disposed = true; }

    /**
     * Draws a white outlined gear sized from the view width: a ring of radius 0.31w, a hub at 0.34
     * of that, and eight spokes every 45° from r out to 1.25r; at 48px r is about 14.9px and the
     * stroke about 3.1px.
     */
    private static final class EdgeGear extends View {
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        EdgeGear(Context c) { super(c); setClickable(true); }
        @Override protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = getWidth() * .31f;
            p.setColor(Color.WHITE); p.setStyle(Paint.Style.STROKE); p.setStrokeWidth(getWidth() * .065f);
            canvas.drawCircle(cx, cy, r, p); canvas.drawCircle(cx, cy, r * .34f, p);
            for (int i = 0; i < 8; i++) {
                double a = Math.PI * i / 4;
                canvas.drawLine(cx + (float)Math.cos(a) * r, cy + (float)Math.sin(a) * r, cx + (float)Math.cos(a) * r * 1.25f, cy + (float)Math.sin(a) * r * 1.25f, p);
            }
        }
    }
}
