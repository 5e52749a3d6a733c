/*
 * Holds one keyboard key as a grid position, a span, a label string, a single numeric code and an
 * image resource id. The two shorter constructors fill in a 1 by 1 span and an image id of 0
 * before reaching the full constructor. There are no setters, so the values stay fixed after
 * construction.
 */
package com.privilin.hmcp.virtual.bean;

/**
 * 键盘按钮信息类
 * 键盘布局时按钮位置的行(row)与列(column)既包含单位也包含占位
 *
 */

public class HmVirKeyboardInfoBean {
    int row;
    int column;
    int rowNum;
    int columnNum;
    String key;
    int code;
    int imageResId;

    public HmVirKeyboardInfoBean(int row, int column, String key, int code) {
        this(row, column, 1, 1, key, code);
    }

    public HmVirKeyboardInfoBean(int row, int column, int rowNum, int columnNum, String key, int code) {
        // An image id of 0 is used for keys built without an image.
        this(row, column, rowNum, columnNum, key, code, 0);
    }

    public HmVirKeyboardInfoBean(int row, int column, int rowNum, int columnNum, String key, int code, int imageResId) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.columnNum = columnNum;
        this.key = key;
        this.code = code;
        this.imageResId = imageResId;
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

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }

    public int getImageResId() {
        return imageResId;
    }
}
