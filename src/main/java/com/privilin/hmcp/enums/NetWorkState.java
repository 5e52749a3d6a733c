package com.privilin.hmcp.enums;

public enum NetWorkState {
}
