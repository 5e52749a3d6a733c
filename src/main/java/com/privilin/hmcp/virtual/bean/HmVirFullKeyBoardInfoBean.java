/*
 * Describes one keyboard key as a grid position and span, a label, a list of key entries and
 * display options: a flag the callers pass as isSpecial, an image resource id, a flag for using
 * that image outside Chinese input, and a text size. The shorter constructors delegate to the
 * six-argument code form or the six-argument list form and then overwrite the optional fields.
 * Options left out stay false or 0. A key built from one code always gets a fresh list holding
 * exactly one entry, while a key built from a list keeps the caller's list object. Only the
 * optional display fields have setters.
 */
package com.privilin.hmcp.virtual.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘按钮信息类
 * 键盘布局时按钮位置的行(row)与列(column)既包含单位也包含占位
 *
 */

public class HmVirFullKeyBoardInfoBean {
    int row;
    int column;
    /**
     * Height of the key in grid cells; every constructor without an explicit span uses 1 here and
     * for columnNum.
     */
    int rowNum;
    String name;
    int columnNum;
    boolean needChangeTxtColor;
    int imageResId;
    boolean useImageForNonChinese;
    /**
     * 0 unless a constructor or setTextSizeSp supplies a size.
     */
    float textSizeSp = 0;

    /**
     * Entries the key carries; either a one-element list made from name and code, or the exact
     * list handed to a list constructor.
     */
    List<HmVirtualViewBean.KeysDTO> keys;

    /**
     * Single-cell key; for example (2, 3, "A", 29) gives row 2, column 3, a 1 by 1 span, keys
     * holding one KeysDTO("A", 29), both flags false, image id 0 and text size 0.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, String name, int code) {
        this(row, column, 1, 1, name, code);
    }

    /**
     * The flag is set after delegation because the delegated constructor has no flag parameter and
     * leaves it false.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, String name, int code, boolean isSpecial) {
        this(row, column, 1, 1, name, code);
        this.needChangeTxtColor = isSpecial;
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, String name, int code, boolean isSpecial, float textSize) {
        this(row, column, 1, 1, name, code);
        this.textSizeSp = textSize;
        this.needChangeTxtColor = isSpecial;
    }

    /**
     * Core single-code constructor; the name is used both as the key's label and as the label of
     * its only KeysDTO, so both always match.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int code) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        keys = new ArrayList<>();
        HmVirtualViewBean.KeysDTO key = new HmVirtualViewBean.KeysDTO(name, code);
        keys.add(key);
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int code, boolean isSpecial) {
        this(row, column, rowNum, columnNum, name, code);
        this.needChangeTxtColor = isSpecial;
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int code, boolean isSpecial, float textSize) {
        this(row, column, rowNum, columnNum, name, code);
        this.textSizeSp = textSize;
        this.needChangeTxtColor = isSpecial;
    }

    /**
     * Stores the given list reference without copying it, so later edits to the caller's list show
     * through getKeys; a null list leaves keys null.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, List<HmVirtualViewBean.KeysDTO> keys) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        this.keys = keys;
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, List<HmVirtualViewBean.KeysDTO> keys, boolean isSpecial) {
        this(row, column, rowNum, columnNum, name, keys);
        this.needChangeTxtColor = isSpecial;
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, List<HmVirtualViewBean.KeysDTO> keys, boolean isSpecial, float textSize) {
        this(row, column, rowNum, columnNum, name, keys);
        this.textSizeSp = textSize;
        this.needChangeTxtColor = isSpecial;
    }

    /**
     * Sets its fields directly instead of delegating, and sets useImageForNonChinese to false
     * explicitly; any change to the core constructor must be repeated in this constructor and the
     * next two.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int code, boolean isSpecial, int imgResId) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        this.needChangeTxtColor = isSpecial;
        this.imageResId = imgResId;
        useImageForNonChinese = false;
        keys = new ArrayList<>();
        HmVirtualViewBean.KeysDTO key = new HmVirtualViewBean.KeysDTO(name, code);
        keys.add(key);
    }

    /**
     * Same as the previous form, but takes useImageForNonChinese from the caller; text size stays
     * 0.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int code, boolean isSpecial, int imgResId, boolean useImageForNonChinese) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        this.needChangeTxtColor = isSpecial;
        this.imageResId = imgResId;
        this.useImageForNonChinese = useImageForNonChinese;
        keys = new ArrayList<>();
        HmVirtualViewBean.KeysDTO key = new HmVirtualViewBean.KeysDTO(name, code);
        keys.add(key);
    }

    /**
     * Fullest single-code form; it is the only constructor that sets the image id, the image flag
     * and the text size together.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int code, boolean isSpecial, int imgResId, boolean useImageForNonChinese, float textSize) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        this.needChangeTxtColor = isSpecial;
        this.imageResId = imgResId;
        this.useImageForNonChinese = useImageForNonChinese;
        this.textSizeSp = textSize;
        keys = new ArrayList<>();
        HmVirtualViewBean.KeysDTO key = new HmVirtualViewBean.KeysDTO(name, code);
        keys.add(key);
    }

    public String getName() {
        return name;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public boolean isNeedChangeTxtColor() {
        return needChangeTxtColor;
    }

    public void setNeedChangeTxtColor(boolean needChangeTxtColor) {
        this.needChangeTxtColor = needChangeTxtColor;
    }

    /**
     * Returns the live list, so callers that change it change this key.
     */
    public List<HmVirtualViewBean.KeysDTO> getKeys() {
        return keys;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public boolean isUseImageForNonChinese() {
        return useImageForNonChinese;
    }

    public void setUseImageForNonChinese(boolean useImageForNonChinese) {
        this.useImageForNonChinese = useImageForNonChinese;
    }

    public float getTextSizeSp() {
        return textSizeSp;
    }

    public void setTextSizeSp(float textSizeSp) {
        this.textSizeSp = textSizeSp;
    }
}
