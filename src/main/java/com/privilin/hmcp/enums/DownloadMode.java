package com.privilin.hmcp.enums;

public enum DownloadMode {
    NORMAL
}
