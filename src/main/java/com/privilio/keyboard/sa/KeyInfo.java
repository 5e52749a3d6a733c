package com.privilio.keyboard.sa;

import com.google.gson.Gson;

import java.util.List;

/**
 * 一个虚拟按键（按钮、摇杆、十字键、轮盘、容器）的配置；位置与尺寸为布局单位，透明度 0-100
 */
public class KeyInfo {
    private String id;
    private String type;
    private String text;
    private String labelTips;
    private String labelTipsBR;
    private String centerLabel;
    private String keyCode;
    private List<String> keyCodes;
    private int inputOp;
    private String mouseButton;
    private String mappingType;
    private int left;
    private int top;
    private int width;
    private int height;
    private int rawWidth;
    private int rawHeight;
    private float scale = 1f;
    private int opacity = 100;
    private int click;
    private float angle;
    private float expandRadius;
    private int longPressDelay;
    private String tipsTextColor;
    private String tipsBgColor;
    private String backgroundImage;
    private String backgroundImagePressed;
    private String foregroundImage;
    private String zoneBackgroundImage;
    private String stickBackgroundImage;
    private String imageUp;
    private String imageDown;
    private String imageLeft;
    private String imageRight;
    private List<KeyInfo> containerArr;

    public KeyInfo copy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), KeyInfo.class);
    }

    public void changePosition(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLabelTips() {
        return labelTips;
    }

    public void setLabelTips(String labelTips) {
        this.labelTips = labelTips;
    }

    public String getLabelTipsBR() {
        return labelTipsBR;
    }

    public void setLabelTipsBR(String labelTipsBR) {
        this.labelTipsBR = labelTipsBR;
    }

    public String getCenterLabel() {
        return centerLabel;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public List<String> getKeyCodes() {
        return keyCodes;
    }

    public int getInputOp() {
        return inputOp;
    }

    public String getMouseButton() {
        return mouseButton;
    }

    public String getMappingType() {
        return mappingType;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRawWidth() {
        return rawWidth;
    }

    public void setRawWidth(int rawWidth) {
        this.rawWidth = rawWidth;
    }

    public int getRawHeight() {
        return rawHeight;
    }

    public void setRawHeight(int rawHeight) {
        this.rawHeight = rawHeight;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getExpandRadius() {
        return expandRadius;
    }

    public int getLongPressDelay() {
        return longPressDelay;
    }

    public String getTipsTextColor() {
        return tipsTextColor;
    }

    public String getTipsBgColor() {
        return tipsBgColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundImagePressed() {
        return backgroundImagePressed;
    }

    public String getForegroundImage() {
        return foregroundImage;
    }

    public String getZoneBackgroundImage() {
        return zoneBackgroundImage;
    }

    public String getStickBackgroundImage() {
        return stickBackgroundImage;
    }

    public String getImageUp() {
        return imageUp;
    }

    public String getImageDown() {
        return imageDown;
    }

    public String getImageLeft() {
        return imageLeft;
    }

    public String getImageRight() {
        return imageRight;
    }

    public List<KeyInfo> getContainerArr() {
        return containerArr;
    }
}
