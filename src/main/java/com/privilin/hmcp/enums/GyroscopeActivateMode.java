package com.privilin.hmcp.enums;

public enum GyroscopeActivateMode {
}
