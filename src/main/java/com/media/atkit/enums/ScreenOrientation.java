package com.media.atkit.enums;

public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
