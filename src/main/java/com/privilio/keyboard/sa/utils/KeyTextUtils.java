package com.privilio.keyboard.sa.utils;

import android.util.TypedValue;

import androidx.core.widget.TextViewCompat;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按键文字：按控件宽度在给定字号范围内缩放
 */
public class KeyTextUtils {
    public static boolean containsCjk(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            if (script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                    || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL) {
                return true;
            }
        }
        return false;
    }

    public static void applySingleLineAutoSize(AppCompatTextView view, String text, float minSp, float maxSp) {
        view.setMaxLines(1);
        applyAutoSize(view, text, minSp, maxSp);
    }

    public static void applyMultiLineAutoSize(AppCompatTextView view, String text, int lines, float minSp, float maxSp) {
        view.setMaxLines(Math.max(1, lines));
        applyAutoSize(view, text, minSp, maxSp);
    }

    private static void applyAutoSize(AppCompatTextView view, String text, float minSp, float maxSp) {
        view.setText(text);
        int min = Math.round(minSp);
        int max = Math.round(Math.max(minSp, maxSp));
        if (max <= min) {
            view.setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, min);
        } else {
            view.setAutoSizeTextTypeUniformWithConfiguration(min, max, 1, TypedValue.COMPLEX_UNIT_SP);
        }
    }
}
