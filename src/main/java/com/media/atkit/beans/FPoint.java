package com.media.atkit.beans;

public class FPoint {
    public float x;
    public float y;
}
