/*
 * Builds styled Android views in code for the console screens: text labels, ripple buttons, rows
 * and columns, spacers, labelled sliders, scroll wrappers and toasts. Each builder takes a Context
 * and returns a ready view. The shared colour constants and the dp conversion keep tints and sizes
 * consistent, and the button and slider builders reuse text and bg.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/** Small shared widget builders with a common look. */
final class ConsoleUi {
    /**
     * Colours are packed ARGB ints whose top byte is opacity, so PANEL and CARD are slightly
     * translucent and the rest are opaque.
     */
    static final int TEXT = 0xffe7f5fa, MUTED = 0xffaccddb, PANEL = 0xf21a4762,
            CARD = 0xee112f46, CYAN = 0xff55dff5;
    interface IntChange { void set(int v); }

    /**
     * Converts dp to whole pixels with rounding, so 10 dp at density 2.75 gives 27.5, which rounds
     * to 28.
     */
    static int dp(Context c, float v) { return Math.round(c.getResources().getDisplayMetrics().density * v); }

    static GradientDrawable bg(Context c, int color, float radius) {
        // Both gradient stops use the same colour, which gives a flat fill with rounded corners
        // and a 1 dp translucent outline.
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{color, color});
        d.setCornerRadius(dp(c, radius)); d.setStroke(dp(c, 1), 0x557ce5f4);
        return d;
    }

    static TextView text(Context c, String s, int sp) {
        TextView t = new TextView(c); t.setText(s); t.setTextColor(TEXT); t.setTextSize(sp);
        t.setGravity(Gravity.CENTER_VERTICAL); return t;
    }

    static TextView button(Context c, String s, Runnable action) {
        TextView b = text(c, s, 14); b.setGravity(Gravity.CENTER);
        b.setPadding(dp(c, 10), dp(c, 8), dp(c, 10), dp(c, 8));
        b.setMinHeight(dp(c, 40));
        // The ripple is drawn over the rounded card background, and the listener runs the action
        // without using the clicked view.
        b.setBackground(new RippleDrawable(ColorStateList.valueOf(0x8855dff5), bg(c, CARD, 10), null));
        b.setClickable(true);
        b.setFocusable(true);
        b.setOnClickListener(v -> action.run());
        return b;
    }

    static LinearLayout column(Context c) {
        LinearLayout l = new LinearLayout(c); l.setOrientation(LinearLayout.VERTICAL); return l;
    }

    static LinearLayout row(Context c) {
        LinearLayout l = new LinearLayout(c); l.setGravity(Gravity.CENTER_VERTICAL); return l;
    }

    static void weight(LinearLayout row, View child) {
        // Width 0 with weight 1 and wrap-content height (-2) makes every child added this way
        // share the row's width equally, with 2 dp side margins and 3 dp vertical margins.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, -2, 1);
        p.setMargins(dp(row.getContext(), 2), dp(row.getContext(), 3), dp(row.getContext(), 2), dp(row.getContext(), 3));
        row.addView(child, p);
    }

    static void gap(LinearLayout col, int dp) {
        // The spacer is an empty view 1 px wide and dp tall, so in a column it adds only vertical
        // space.
        col.addView(new View(col.getContext()), new LinearLayout.LayoutParams(1, dp(col.getContext(), dp)));
    }

    /** A compact slider with immediate value feedback. */
    static View slider(Context c, String label, int min, int max, int value, IntChange change) {
        LinearLayout card = column(c); card.setPadding(dp(c, 10), dp(c, 5), dp(c, 10), dp(c, 4));
        card.setBackground(bg(c, CARD, 10));
        LinearLayout top = row(c);
        TextView name = text(c, label, 14); TextView number = text(c, String.valueOf(value), 13);
        number.setTextColor(CYAN);
        top.addView(name, new LinearLayout.LayoutParams(0, dp(c, 26), 1));
        top.addView(number); card.addView(top);
        // The SeekBar counts from 0, so its range is shifted by min. With min 10, max 50 and value
        // 20 it gets max 40 and progress 10, and a user move to progress 25 reports 35.
        SeekBar seek = new SeekBar(c); seek.setMax(max - min); seek.setProgress(value - min);
        seek.setProgressTintList(ColorStateList.valueOf(CYAN)); seek.setThumbTintList(ColorStateList.valueOf(CYAN));
        seek.setContentDescription(label); card.addView(seek, new LinearLayout.LayoutParams(-1, dp(c, 27)));
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int p, boolean f) {
                // Only changes made by the user (f true) update the shown number and reach the
                // callback.
                if (f) { int v = min + p; number.setText(String.valueOf(v)); change.set(v); }
            }
            @Override public void onStartTrackingTouch(SeekBar s) { }
            @Override public void onStopTrackingTouch(SeekBar s) { }
        });
        return card;
    }

    static ScrollView scroll(Context c, View body) {
        ScrollView s = new ScrollView(c); s.setFillViewport(false); s.setClipToPadding(false);
        s.addView(body); return s;
    }

    static void toast(Context c, String message) { Toast.makeText(c, message, Toast.LENGTH_SHORT).show(); }
}
