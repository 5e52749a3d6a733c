package com.privilio.keyboard.sa.model;

public enum DirectionMode {
    DIRECTION_8
}
