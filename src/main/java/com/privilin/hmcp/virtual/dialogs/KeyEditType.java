/*
 * Lists the three key-editing modes. Each carries a numeric value, a short label, prompt text and
 * an optional coloured highlight span, and fromIndex turns a number back into a mode.
 */
package com.privilin.hmcp.virtual.dialogs;

/**
 * 温馨提示的文案
 */
public enum KeyEditType {
    SINGLE_KEY(0, "单键", "点击下方按键可添加对应按键到主屏幕", -1, -1, null),                            // 单键
    COMBO_KEY(1, "组合键", "点击下方按键添加组合键，最多可选择3个按键", 17, 18, "#FF5A50"),                 // 组合键，高亮数字3
    DRAWER(2, "抽屉", "点击下方按键添加抽屉按键", -1, -1, null);                                 // 抽屉

    /**
     * Numeric id, equal to the number that fromIndex maps back to this constant.
     */
    private final int value;
    private final String description;
    private final String titleText; // 提示的文案
    /**
     * Highlight range and colour; the values -1, -1 and null mean no highlight.
     */
    private final int highlightStart;
    private final int highlightEnd;
    private final String highlightColor;

    KeyEditType(int value, String description, String titleText, int highlightStart, int highlightEnd, String highlightColor) {
        this.value = value;
        this.description = description;
        this.titleText = titleText;
        this.highlightStart = highlightStart;
        this.highlightEnd = highlightEnd;
        this.highlightColor = highlightColor;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * True only for a non-negative start, an end past the start and a non-null colour; among the
     * constants, only COMBO_KEY meets all three.
     */
    public boolean hasHighlight() {
        return highlightStart >= 0 && highlightEnd > highlightStart && highlightColor != null;
    }

    public int getHighlightStart() {
        return highlightStart;
    }

    public int getHighlightEnd() {
        return highlightEnd;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    /**
     * Maps 0, 1 and 2 to their constants. Any other index, including a negative one, falls back to
     * SINGLE_KEY rather than failing.
     */
    public static KeyEditType fromIndex(int index) {
        switch (index) {
            case 0:
                return SINGLE_KEY;
            case 1:
                return COMBO_KEY;
            case 2:
                return DRAWER;
            default:
                return SINGLE_KEY;
        }
    }
}
