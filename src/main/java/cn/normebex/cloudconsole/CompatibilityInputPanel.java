/*
 * Builds a vertical input-settings panel with mode buttons, a switch for showing controls, two
 * sliders, three operation-mode cards and footer buttons. Each widget reports a choice through the
 * Actions callbacks, and selections then run the refresh Runnable. The panel reads State only
 * while it is being built, so its check marks and highlights change only if the caller rebuilds it
 * on refresh. Slider values reach Actions only when a drag ends.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

public final class CompatibilityInputPanel extends LinearLayout {
    /**
     * Callbacks the panel fires on user input; mouseMode receives 1, 2 or 4 from the mode cards,
     * and mouseGear receives a gear derived from the speed slider.
     */
    public interface Actions {
        void showControls(boolean visible);

        void selectGamepad(boolean selected);

        void mouseMode(int mode);

        void mouseGear(int gear);

        void opacity(int opacity);

        void edit();

        void legacySettings();

        void recharge();

        void guide();
    }

    public static final class State {
        public boolean controlsVisible;
        public boolean gamepadSelected;
        public boolean gamepadSupported;
        public int mouseMode;
        public int mouseGear;
        public int opacity;
    }

    public CompatibilityInputPanel(
            Context context,
            State state,
            Actions actions,
            Runnable refresh
    ) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(ConsoleUi.dp(context, 10), ConsoleUi.dp(context, 8), ConsoleUi.dp(context, 10), ConsoleUi.dp(context, 8));
        setBackground(ConsoleUi.bg(context, 0xf21a4762, 18));
        setClickable(true);

        TextView heading = ConsoleUi.text(context, "按键设置", 16);
        addView(heading, new LayoutParams(-1, ConsoleUi.dp(context, 32)));

        LinearLayout body = ConsoleUi.column(context);
        LinearLayout modes = ConsoleUi.row(context);
        TextView gamepad = ConsoleUi.button(context,
                "手柄" + (state.gamepadSelected ? " ✓" : ""),
                () -> {
                    actions.selectGamepad(true);
                    refresh.run();
                });
        // When gamepad is unsupported, the button is disabled and dimmed to 45% alpha; the
        // keyboard-and-mouse button has no such guard.
        gamepad.setEnabled(state.gamepadSupported);
        gamepad.setAlpha(state.gamepadSupported ? 1f : 0.45f);
        ConsoleUi.weight(modes, gamepad);
        ConsoleUi.weight(modes, ConsoleUi.button(context,
                "键鼠" + (state.gamepadSelected ? "" : " ✓"),
                () -> {
                    actions.selectGamepad(false);
                    refresh.run();
                }));
        ConsoleUi.weight(modes, ConsoleUi.button(context, "自定义按键", actions::edit));
        body.addView(modes);

        Switch show = new Switch(context);
        show.setText("显示游戏按键");
        show.setTextSize(14);
        show.setTextColor(0xffe7f5fa);
        show.setMinHeight(ConsoleUi.dp(context, 43));
        // The checked state is set before the listener is attached, so the initial value does not
        // call showControls or refresh.
        show.setChecked(state.controlsVisible);
        show.setOnCheckedChangeListener((ignored, visible) -> {
            actions.showControls(visible);
            refresh.run();
        });
        body.addView(show);

        // The slider shows the gear times five and commits round(value / 5); for example, gear 15
        // shows 75, releasing at 122 sends round(24.4) = 24, and releasing at 123 sends 25.
        body.addView(committedSlider(context, "鼠标速度 %", 0, 500, state.mouseGear * 5,
                value -> actions.mouseGear(Math.round(value / 5f))));
        ConsoleUi.gap(body, 6);
        // Opacity is capped at 90 here, so a stored opacity of 100 appears as 90 because of the
        // slider's clamp.
        body.addView(committedSlider(context, "按键透明度 %", 0, 90, state.opacity, actions::opacity));
        ConsoleUi.gap(body, 8);
        body.addView(ConsoleUi.text(context, "操作方式", 14));

        LinearLayout mouse = ConsoleUi.row(context);
        String[] labels = {"滑鼠点击", "屏幕触控", "关闭鼠标"};
        // modeIds is parallel to labels by index; the card whose id equals state.mouseMode gets
        // the brighter background and a check mark.
        int[] modeIds = {1, 2, 4};
        for (int i = 0; i < modeIds.length; i++) {
            final int index = i;
            final int id = modeIds[index];
            LinearLayout card = ConsoleUi.column(context);
            card.setPadding(ConsoleUi.dp(context, 2), ConsoleUi.dp(context, 4), ConsoleUi.dp(context, 2), ConsoleUi.dp(context, 3));
            card.setBackground(ConsoleUi.bg(context, state.mouseMode == id ? 0xff21627b : 0xee112f46, 9));
            TextView title = ConsoleUi.text(context, labels[index] + (state.mouseMode == id ? " ✓" : ""), 12);
            title.setGravity(Gravity.CENTER);
            card.addView(title);
            card.addView(new OperationDemoView(context, id), new LayoutParams(-1, ConsoleUi.dp(context, 42)));
            card.setContentDescription(labels[index]);
            card.setFocusable(true);
            card.setOnClickListener(ignored -> {
                actions.mouseMode(id);
                refresh.run();
            });
            ConsoleUi.weight(mouse, card);
        }
        body.addView(mouse);

        ConsoleUi.gap(body, 6);
        body.addView(ConsoleUi.button(context, "原按键编辑 / 恢复默认 / 更多设置", actions::legacySettings));
        // A height of 0 with weight 1 lets the scrolling body take whatever height the heading,
        // footer and note leave over.
        addView(ConsoleUi.scroll(context, body), new LayoutParams(-1, 0, 1));

        LinearLayout footer = ConsoleUi.row(context);
        ConsoleUi.weight(footer, ConsoleUi.button(context, "充值", actions::recharge));
        ConsoleUi.weight(footer, ConsoleUi.button(context, "新手指导", actions::guide));
        addView(footer);

        TextView note = ConsoleUi.text(context, "控制台v1.11 · 兼容原按键", 11);
        note.setTextColor(0xffaccddb);
        note.setGravity(Gravity.RIGHT);
        addView(note);
    }

    /**
     * Wraps a ConsoleUi.slider card so that commit runs only when a touch drag ends after a user
     * change, not on every progress step. It depends on the card's layout: child 0 is a label row
     * whose child 1 is the number TextView, and child 1 is the SeekBar.
     */
    private View committedSlider(
            Context context,
            String title,
            int minimum,
            int maximum,
            int initial,
            ConsoleUi.IntChange commit
    ) {
        // An initial value outside minimum..maximum is pinned to the nearest bound; for example,
        // 100 with a maximum of 90 becomes 90.
        final int clamped = Math.max(minimum, Math.min(maximum, initial));
        final int[] preview = {clamped};
        LinearLayout card = (LinearLayout) ConsoleUi.slider(context, title, minimum, maximum, clamped,
                value -> preview[0] = value);
        SeekBar bar = (SeekBar) card.getChildAt(1);
        LinearLayout labelRow = (LinearLayout) card.getChildAt(0);
        TextView number = (TextView) labelRow.getChildAt(1);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean changed;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress counts from zero, so adding minimum turns it back into the slider's
                    // value.
                    preview[0] = minimum + progress;
                    number.setText(String.valueOf(preview[0]));
                    changed = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // This is reset at each touch start, so a tap without movement commits nothing.
                changed = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (changed) {
                    changed = false;
                    commit.set(preview[0]);
                }
            }
        });
        return card;
    }
}
