package com.media.atkit.beans;

public class ResolutionChanged {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
