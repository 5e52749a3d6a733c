package com.privilio.keyboard.sa.constants;

public enum ControllerStatus {
    Normal,
    Edit
}
